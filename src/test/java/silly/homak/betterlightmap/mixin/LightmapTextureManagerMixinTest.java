/*
 * Runs the lightmap update under different weather, height and biome settings and checks single
 * pixels of the printed 16x16 lightmap against hand-worked colours. Each start first sets the
 * weather mode to MULTIPLY and enables the mod, because settings saved by an earlier start persist
 * in the shared game directory.
 */
package silly.homak.betterlightmap.mixin;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import standin.Launch;

/** Expected colours worked out by hand. */
class LightmapTextureManagerMixinTest {
    private static List<String> start(String... options) throws Exception {
        List<String> args = new ArrayList<>(List.of("--gameDir", "target/game/lightmap",
                "--set", "Weather Colors/Weather Color Mode=MULTIPLY", "--set", "Main Config/Enable Mod=true"));
        // Extra options go after the defaults, so a --set of the same option is applied later and
        // wins.
        args.addAll(List.of(options));
        return Launch.run(args.toArray(String[]::new));
    }

    private static String pixel(List<String> out, int sky, int block) {
        // Launch prints sky rows from 15 down to 0 as the last sixteen lines, so sky 0 is the last
        // line. Counting from the end skips any Refused lines printed before them, and splitting
        // on spaces picks the block column.
        return out.get(out.size() - 1 - sky).split(" ")[block];
    }

    @Test
    void clearWeatherTintsDarkSkyAndBlockLightAndLeavesFullLight() throws Exception {
        // Rain at y 50 is expected to give the clear-weather colours, so a height of 50 counts as
        // below the weather minimum.
        for (List<String> out : List.of(start(), start("--rain", "1", "--y", "50"))) {
            assertEquals("#1B104F", pixel(out, 0, 0));
            assertEquals("#FFFDF0", pixel(out, 15, 0));
            assertEquals("#9A7CA4", pixel(out, 0, 15));
            assertEquals("#FFFFFF", pixel(out, 15, 15));
        }
    }

    @Test
    void rainAboveTheMinimumHeightBlendsTheWeatherColours() throws Exception {
        assertEquals("#020424", pixel(start("--rain", "1", "--y", "100"), 0, 0));
        // At y 65 the colour lies between the clear one and the full-rain one at y 100; for
        // example, red goes 0x1B, then 0x0E, then 0x02.
        assertEquals("#0E0A39", pixel(start("--rain", "1", "--y", "65"), 0, 0));
        assertEquals("#0B233B", pixel(start("--rain", "1", "--y", "100", "--set", "Weather Colors/Weather Color Mode=OVERRIDE"), 0, 0));
    }

    @Test
    void coldBiomesOverlayTheSnowColour() throws Exception {
        assertEquals("#0D0D4F", pixel(start("--cold"), 0, 0));
    }

    @Test
    void aDisabledModLeavesTheLightmapAlone() throws Exception {
        List<String> out = start("--set", "Main Config/Enable Mod=false");
        // With the mod off, the image keeps the plain grey the update writes, 17 times the larger
        // of sky and block light. That gives 0 at (0,0) and 255 where either light level is 15.
        assertEquals("#000000", pixel(out, 0, 0));
        assertEquals("#FFFFFF", pixel(out, 15, 0));
        assertEquals("#FFFFFF", pixel(out, 0, 15));
    }
}
