// Stand-in for the LuckPerms permission plugin (its API is the real net.luckperms:api jar): an in-memory store of the
// nodes granted to each UUID that registers itself with LuckPermsProvider, as the plugin does when it loads. Only the
// API methods that are called answer; a user is cached once loadUser has loaded it, as for an online player.
package me.lucko.luckperms;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import net.luckperms.api.LuckPerms;
import net.luckperms.api.LuckPermsProvider;
import net.luckperms.api.cacheddata.CachedDataManager;
import net.luckperms.api.cacheddata.CachedPermissionData;
import net.luckperms.api.model.user.User;
import net.luckperms.api.model.user.UserManager;
import net.luckperms.api.util.Tristate;

public final class LuckPermsPlugin {
    private final Map<UUID, Set<String>> granted = new ConcurrentHashMap<>();
    private final Map<UUID, User> loadedUsers = new ConcurrentHashMap<>();

    private LuckPermsPlugin() {}

    public static LuckPermsPlugin load() throws ReflectiveOperationException {
        LuckPermsPlugin plugin = new LuckPermsPlugin();
        UserManager userManager = answering(UserManager.class, Map.of(
                "getUser", args -> plugin.loadedUsers.get((UUID) args[0]),
                "loadUser", args -> CompletableFuture.completedFuture(
                        plugin.loadedUsers.computeIfAbsent((UUID) args[0], plugin::user))));
        LuckPerms api = answering(LuckPerms.class, Map.of("getUserManager", args -> userManager));
        Method register = LuckPermsProvider.class.getDeclaredMethod("register", LuckPerms.class);
        register.setAccessible(true);
        register.invoke(null, api);
        return plugin;
    }

    public void grant(UUID uuid, String node) {
        granted.computeIfAbsent(uuid, id -> ConcurrentHashMap.newKeySet()).add(node);
    }

    private User user(UUID uuid) {
        CachedPermissionData permissions = answering(CachedPermissionData.class, Map.of("checkPermission",
                args -> Tristate.of(granted.getOrDefault(uuid, Set.of()).contains((String) args[0]))));
        CachedDataManager cachedData = answering(CachedDataManager.class, Map.of("getPermissionData", args -> permissions));
        return answering(User.class, Map.of("getCachedData", args -> cachedData));
    }

    private static <T> T answering(Class<T> api, Map<String, Function<Object[], Object>> answers) {
        return api.cast(Proxy.newProxyInstance(api.getClassLoader(), new Class<?>[] {api}, (proxy, method, args) -> {
            Function<Object[], Object> answer = answers.get(method.getName());
            if (answer == null) throw new UnsupportedOperationException(api.getSimpleName() + "." + method.getName());
            return answer.apply(args);
        }));
    }
}
