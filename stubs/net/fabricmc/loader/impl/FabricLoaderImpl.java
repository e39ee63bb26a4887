// Stand-in for Fabric Loader's start of the mods: reads every fabric.mod.json on the classpath, loads each class
// named in entrypoints.main and calls its onInitialize().
package net.fabricmc.loader.impl;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.fabricmc.api.ModInitializer;

public final class FabricLoaderImpl {
    /**
     * Only plain string entries in the first "main" array are read here, while Fabric Loader also
     * accepts object entries with an adapter and value, and Class::member references.
     */
    private static final Pattern MAIN_ENTRYPOINTS = Pattern.compile("\"main\"\\s*:\\s*\\[([^\\]]*)]");
    private static final Pattern CLASS_NAME = Pattern.compile("\"([^\"]+)\"");

    private FabricLoaderImpl() {}

    public static void initializeMods() throws Exception {
        for (URL modJson : Collections.list(FabricLoaderImpl.class.getClassLoader().getResources("fabric.mod.json"))) {
            String json;
            try (InputStream in = modJson.openStream()) {
                json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            Matcher entrypoints = MAIN_ENTRYPOINTS.matcher(json);
            if (!entrypoints.find()) continue;
            Matcher className = CLASS_NAME.matcher(entrypoints.group(1));
            while (className.find()) {
                Class<?> entrypoint = Class.forName(className.group(1));
                ((ModInitializer) entrypoint.getDeclaredConstructor().newInstance()).onInitialize();
            }
        }
    }
}
