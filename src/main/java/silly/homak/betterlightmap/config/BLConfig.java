/*
 * Holds the lightmap tint settings as public fields of one BLConfig object. HANDLER creates that
 * object, loads it from a JSON5 file in the game's config directory and saves it back there. Other
 * code reads the current values through instance(), and each @SerialEntry field is written to and
 * read from the file under its field name.
 */
package silly.homak.betterlightmap.config;

import dev.isxander.yacl3.config.v2.api.ConfigClassHandler;
import dev.isxander.yacl3.config.v2.api.SerialEntry;
import dev.isxander.yacl3.config.v2.api.serializer.GsonConfigSerializerBuilder;

import java.awt.Color;

import net.fabricmc.loader.api.FabricLoader;

import silly.homak.betterlightmap.BLClient;

public class BLConfig {
    /**
     * The serializer builds betterlightmap.json5 inside Fabric's config directory with JSON5
     * output turned on, and BLClient calls load() on this handler during client start-up.
     */
    public static ConfigClassHandler<BLConfig> HANDLER = ConfigClassHandler.createBuilder(BLConfig.class)
            .id(BLClient.id("config"))
            .serializer(config -> GsonConfigSerializerBuilder.create(config)
                    .setPath(FabricLoader.getInstance().getConfigDir().resolve("betterlightmap.json5"))
                    .setJson5(true)
                    .build())
            .build();

    /**
     * Returns the handler's live object, so changes made through it are shared with the settings
     * screen and with save().
     */
    public static BLConfig instance() {
        return HANDLER.instance();
    }

    /**
     * Colors are stored as packed ARGB ints from Color.getRGB(), which always has alpha 255. For
     * example (54, 33, 158) becomes 0xFF36219E, which is a negative int.
     */
    @SerialEntry
    public int darkColorOption = new Color(54, 33, 158).getRGB();
    /**
     * Factors are plain ints. Only the settings screen slider keeps them between 0 and 100.
     */
    @SerialEntry
    public int darkColorFactorOption = 50;
    @SerialEntry
    public int lightColorOption = new Color(255, 249, 195).getRGB();
    @SerialEntry
    public int lightColorFactorOption = 25;
    @SerialEntry
    public int blockColorOption = new Color(255, 157, 47).getRGB();
    @SerialEntry
    public int blockColorFactorOption = 40;
    @SerialEntry
    public boolean isEnabledOption = true;

    /**
     * The settings screen limits this value to -64 through 320, and this class does not clamp it.
     */
    @SerialEntry
    public int minWeatherYLevel = 70;
    /**
     * Gson writes this enum by its constant name.
     */
    @SerialEntry
    public WeatherMode weatherColorMode = WeatherMode.MULTIPLY;

    @SerialEntry
    public int darkColorWeatherOption = new Color(23, 71, 119).getRGB();
    @SerialEntry
    public int darkColorFactorWeatherOption = 50;
    @SerialEntry
    public int lightColorWeatherOption = new Color(84, 157, 229).getRGB();
    @SerialEntry
    public int lightColorFactorWeatherOption = 35;
    @SerialEntry
    public int blockColorWeatherOption = new Color(255, 150, 24).getRGB();
    @SerialEntry
    public int blockColorFactorWeatherOption = 50;

    @SerialEntry
    public int snowColorOption = new Color(100, 194, 255).getRGB();
    @SerialEntry
    public int snowColorFactorOption = 80;
}
