/*
 * Starts the game three times in one game directory and checks the config file round trip. With no
 * file, the defaults are written as 17 entries. A hand-edited JSON5 file with a comment and an
 * unquoted key is then read back into BLConfig. Finally, a file that cannot be parsed leaves the
 * values from the previous read in place. The starts must run in this order, since each later
 * check depends on what the start before it wrote or read.
 */
package silly.homak.betterlightmap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

import silly.homak.betterlightmap.config.BLConfig;
import silly.homak.betterlightmap.config.WeatherMode;
import standin.Launch;

class BLClientTest {
    private static final String GAME_DIR = "target/game/start-up";
    private static final Path FILE = Path.of(GAME_DIR, "config", "betterlightmap.json5");

    @Test
    void firstStartWritesTheDefaultsAndLaterStartsReadTheFile() throws Exception {
        // Deleting the file first makes this start take the path where no file exists, so the
        // defaults get written; a file left over from an earlier run would be read instead.
        Files.deleteIfExists(FILE);
        Launch.run("--gameDir", GAME_DIR);
        JsonObject saved = JsonParser.parseString(Files.readString(FILE)).getAsJsonObject();
        assertEquals(17, saved.size());
        assertEquals(0xFF36219E, saved.get("darkColorOption").getAsInt());
        assertEquals(50, saved.get("darkColorFactorOption").getAsInt());
        assertEquals(70, saved.get("minWeatherYLevel").getAsInt());
        assertEquals("MULTIPLY", saved.get("weatherColorMode").getAsString());

        // The line comment and the unquoted key are accepted only because the file is read
        // leniently. darkColorFactorOption is left out so the check below shows that a missing key
        // leaves the field at its earlier value of 50.
        Files.writeString(FILE, "// edited by hand\n{ isEnabledOption: false, \"weatherColorMode\": \"OVERRIDE\" }\n");
        Launch.run("--gameDir", GAME_DIR);
        assertFalse(BLConfig.instance().isEnabledOption);
        assertEquals(WeatherMode.OVERRIDE, BLConfig.instance().weatherColorMode);
        assertEquals(50, BLConfig.instance().darkColorFactorOption);

        // Text that is not a JSON object makes loading fail; the asserts below expect the values
        // read from the hand-edited file to survive that failure.
        Files.writeString(FILE, "not a config");
        Launch.run("--gameDir", GAME_DIR);
        assertFalse(BLConfig.instance().isEnabledOption);
        assertEquals(WeatherMode.OVERRIDE, BLConfig.instance().weatherColorMode);
    }
}
