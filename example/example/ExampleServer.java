// Example: plays Fabric's and the server's part on the stand-ins of stubs/, then uses the library once as a
// dependent mod would. Run it with: mvn -B -q compile exec:java [-Dexec.args=Alex]
package example;

import ca.landonjw.gooeylibs2.api.UIManager;
import ca.landonjw.gooeylibs2.api.button.Button;
import ca.landonjw.gooeylibs2.api.page.GooeyPage;

import com.cobblemon.mod.common.api.pokemon.PokemonSpecies;
import com.cobblemon.mod.common.api.pokemon.egg.EggGroup;
import com.cobblemon.mod.common.api.types.ElementalType;
import com.cobblemon.mod.common.pokemon.FormData;
import com.cobblemon.mod.common.pokemon.Species;
import com.lantalin.cobblelibs.ui.builder.PaginatedUIBuilder;
import com.lantalin.cobblelibs.util.cobblemon.MaterialResolver;
import com.lantalin.cobblelibs.util.rewards.RewardExecutor;
import com.mojang.authlib.GameProfile;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_5903;
import net.minecraft.class_5904;
import net.minecraft.server.MinecraftServer;

public final class ExampleServer {
    public static void main(String[] args) throws Exception {
        // Fabric's part: start every mod named by a fabric.mod.json on the classpath.
        FabricLoaderImpl.initializeMods();
        // Cobblemon's part: one species in its registry. The server's part: a world with one player, started.
        PokemonSpecies.register(new Species("Pikachu", 25,
                new FormData("Normal", new ElementalType("Electric"), null, List.of()), Set.of(EggGroup.FIELD)));
        MinecraftServer server = new MinecraftServer();
        class_3222 player = new class_3222(server, server.getOverworld(),
                new GameProfile(UUID.randomUUID(), args.length > 0 ? args[0] : "Steve"));
        server.start();

        // A dependent mod's part: rewards, and a paginated menu whose next button the player clicks.
        new RewardExecutor(player).execute(List.of(
                "[message] &#55FF55Welcome, %player%! &7You won &6%prize%",
                "[title] &#FFAA00Reward | &bEnjoy it",
                "[delay]20 [command] give %player% diamond 1"), Map.of("%prize%", "a diamond"));
        PaginatedUIBuilder menu = PaginatedUIBuilder.create(3, "Prizes");
        for (String name : List.of("paper", "Arrow", "minecraft:emerald", "redstone", "gray dye", "lime stained glass pane",
                "gray_stained_glass_pane", "pikachu", "pokemon:shiny:pikachu", "PIKACHU", "diamond", "not an item!")) {
            menu.addItem(MaterialResolver.resolveMaterial(name, 1)).addItem(MaterialResolver.resolveMaterial(name, 2));
        }
        menu.open(player);
        UIManager.click(player, 26);

        List<String> commands = server.method_3734().method_9235().getExecuted();
        for (int tick = 1; tick <= 40; tick++) {
            int ran = commands.size();
            server.tick();
            if (commands.size() > ran) System.out.println("tick " + tick + ": the server ran " + commands.subList(ran, commands.size()));
        }

        player.getMessages().forEach(message -> System.out.println("message:  " + colored(message)));
        player.field_13987.getSent().forEach(packet -> {
            if (packet instanceof class_5904 title) System.out.println("title:    " + colored(title.text()));
            if (packet instanceof class_5903 subtitle) System.out.println("subtitle: " + colored(subtitle.text()));
        });
        GooeyPage page = UIManager.getOpenPage(player);
        System.out.println("open page: " + page.getTitle().getString());
        for (int slot = 0; slot < page.getTemplate().getRows() * 9; slot++) {
            Button button = page.getTemplate().get(slot);
            if (button != null) System.out.println("  slot " + slot + ": " + button.getDisplay());
        }
    }

    /** Each part of the text after its colour, e.g. [#55FF55]ʜɪ. */
    private static String colored(class_2561 text) {
        StringBuilder out = new StringBuilder();
        for (class_2561 part : text.getSiblings()) {
            out.append(String.format("[#%06X]", part.getStyle().color().rgb())).append(part.getString());
        }
        return out.toString();
    }
}
