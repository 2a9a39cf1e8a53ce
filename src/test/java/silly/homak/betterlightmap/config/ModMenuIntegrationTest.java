/*
 * Drives the config screen through Launch's --set options, each written as Category/Option=value,
 * and checks both BLConfig's live values and the saved betterlightmap.json5. A value the option's
 * controller accepts is applied on save and written to the file. A refused value leaves both
 * unchanged and shows up as a Refused line in the printed output. The tests use their own game
 * directory, so their saves don't reach the other test classes, but within this class a value
 * saved by one start stays for the next.
 */
package silly.homak.betterlightmap.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

import standin.Launch;

class ModMenuIntegrationTest {
    private static final String GAME_DIR = "target/game/config-screen";

    /**
     * Reads the file anew on each call, so it shows what the latest start wrote.
     */
    private static JsonObject saved() throws Exception {
        return JsonParser.parseString(Files.readString(Path.of(GAME_DIR, "config", "betterlightmap.json5"))).getAsJsonObject();
    }

    @Test
    void aSliderValueIsSavedWithinItsRangeOnly() throws Exception {
        // --menu makes Launch print every option as "Category/Option = value" after saving, which
        // is the line the next assert looks for.
        List<String> out = Launch.run("--gameDir", GAME_DIR, "--set", "Main Config/Dark Color Factor=80", "--menu");
        assertTrue(out.contains("Main Config/Dark Color Factor = 80"));
        assertEquals(80, BLConfig.instance().darkColorFactorOption);
        assertEquals(80, saved().get("darkColorFactorOption").getAsInt());

        // 150 is above the slider's range of 0 to 100, so parsing throws and Launch prints a
        // Refused line instead of setting the value. Both the live value and the file keep the 80
        // saved by the start above.
        out = Launch.run("--gameDir", GAME_DIR, "--set", "Main Config/Dark Color Factor=150");
        assertTrue(out.contains("Refused Main Config/Dark Color Factor=150: 150 is outside the range 0 to 100"));
        assertEquals(80, BLConfig.instance().darkColorFactorOption);
        assertEquals(80, saved().get("darkColorFactorOption").getAsInt());
    }

    @Test
    void colourTickBoxDropdownAndHeightAreSaved() throws Exception {
        // Min Y Level is requested twice. Since -64 is what gets saved, the later 321 is expected
        // to be refused and leave the earlier request in place. The #FF0000 text is saved with
        // full alpha, as 0xFFFF0000.
        Launch.run("--gameDir", GAME_DIR, "--set", "Weather Colors/Weather Color Mode=OVERRIDE", "--set", "Main Config/Dark Color=#FF0000",
                "--set", "Main Config/Enable Mod=false", "--set", "Weather Colors/Min Y Level=-64", "--set", "Weather Colors/Min Y Level=321");
        JsonObject saved = saved();
        assertEquals(WeatherMode.OVERRIDE, BLConfig.instance().weatherColorMode);
        assertEquals("OVERRIDE", saved.get("weatherColorMode").getAsString());
        assertEquals(0xFFFF0000, saved.get("darkColorOption").getAsInt());
        assertFalse(saved.get("isEnabledOption").getAsBoolean());
        assertEquals(-64, saved.get("minWeatherYLevel").getAsInt());
    }
}
