// Stand-in for Fabric Loader's launcher and for Mod Menu opening a config screen: starts the mod as the game would.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ModMenuApi;

import dev.isxander.yacl3.api.ConfigCategory;
import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.OptionGroup;
import dev.isxander.yacl3.gui.YACLScreen;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1959;
import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_765;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public final class Launch {
    private static JsonObject mod;

    public static void main(String[] args) throws Exception {
        run(args).forEach(System.out::println);
    }

    /** Starts the game with these options and gives back what it prints. */
    public static List<String> run(String... args) throws Exception {
        Path gameDir = Path.of("run");
        List<String> sets = new ArrayList<>();
        boolean menu = false;
        float rain = 0;
        double y = 64;
        boolean cold = false;
        for (int i = 0; i < args.length; i++) {
            switch (args[i]) {
                case "--gameDir" -> gameDir = Path.of(args[++i]);
                case "--set" -> sets.add(args[++i]);
                case "--menu" -> menu = true;
                case "--rain" -> rain = Float.parseFloat(args[++i]);
                case "--y" -> y = Double.parseDouble(args[++i]);
                case "--cold" -> cold = true;
                default -> throw new IllegalArgumentException("Unknown option " + args[i]);
            }
        }
        FabricLoader.getInstance().setGameDir(gameDir);
        // Fabric Loader starts a mod's entrypoints once per game launch. Here, each call builds
        // new entrypoint objects and runs them again, while the mixin configs are applied only on
        // the first call, through the static mod field.
        if (mod == null) {
            mod = loadMod();
        }
        List<String> out = new ArrayList<>();
        for (ClientModInitializer initializer : entrypoints("client", ClientModInitializer.class)) {
            initializer.onInitializeClient();
        }
        for (ModMenuApi api : entrypoints("modmenu", ModMenuApi.class)) {
            // Mod Menu builds a config screen only when the player opens it. Here the screen is
            // built, filled from the --set options and saved on every call, even when no --set is
            // given.
            YACLScreen screen = (YACLScreen) api.getModConfigScreenFactory().create(new class_437());
            Map<String, Option<?>> options = new LinkedHashMap<>();
            for (ConfigCategory category : screen.config.categories()) {
                for (OptionGroup group : category.groups()) {
                    group.options().forEach(option -> options.put(category.name().getString() + "/" + option.name().getString(), option));
                }
            }
            for (String set : sets) {
                String[] pathAndValue = set.split("=", 2);
                Option<?> option = options.get(pathAndValue[0]);
                try {
                    if (option == null || pathAndValue.length < 2) {
                        throw new IllegalArgumentException("no such option; give \"Category/Option=value\"");
                    }
                    request(option, pathAndValue[1]);
                } catch (IllegalArgumentException e) {
                    out.add("Refused " + set + ": " + e.getMessage());
                }
            }
            screen.finishOrSave();
            if (menu) {
                options.forEach((path, option) -> out.add(path + " = " + format(option)));
            }
        }

        class_310 client = new class_310();
        client.field_1687 = new class_638(rain, new class_1959(cold ? 0.0f : 0.8f));
        client.field_1724 = new class_746(y);
        class_765 lightmap = new class_765(client);
        lightmap.method_3313(1.0f);
        for (int sky = 15; sky >= 0; sky--) {
            StringBuilder line = new StringBuilder();
            for (int block = 0; block < 16; block++) {
                int abgr = lightmap.image.getColor(block, sky);
                line.append(block == 0 ? "" : " ").append(String.format("#%02X%02X%02X", abgr & 0xFF, abgr >> 8 & 0xFF, abgr >> 16 & 0xFF));
            }
            out.add(line.toString());
        }
        return out;
    }

    /** Reads fabric.mod.json and applies the mixin configs it names, before any Minecraft class loads. */
    private static JsonObject loadMod() throws Exception {
        byte[] file = Launch.class.getClassLoader().getResourceAsStream("fabric.mod.json").readAllBytes();
        JsonObject json = JsonParser.parseString(new String(file, StandardCharsets.UTF_8)).getAsJsonObject();
        MixinBootstrap.init();
        for (JsonElement config : json.getAsJsonArray("mixins")) {
            Mixins.addConfiguration(config.getAsString());
        }
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        return json;
    }

    private static <T> List<T> entrypoints(String key, Class<T> type) throws ReflectiveOperationException {
        List<T> entrypoints = new ArrayList<>();
        for (JsonElement name : mod.getAsJsonObject("entrypoints").getAsJsonArray(key)) {
            entrypoints.add(type.cast(Class.forName(name.getAsString(), true, Launch.class.getClassLoader()).getDeclaredConstructor().newInstance()));
        }
        return entrypoints;
    }

    private static <T> void request(Option<T> option, String text) {
        option.requestSet(option.controller().parse(text));
    }

    private static <T> String format(Option<T> option) {
        return option.controller().format(option.pendingValue());
    }
}
