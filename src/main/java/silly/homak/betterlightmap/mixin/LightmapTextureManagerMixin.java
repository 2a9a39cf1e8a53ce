/*
 * Rewrites the packed color that method_3313 passes to each method_4305 call, using a Mixin
 * @ModifyArgs hook. The first two int arguments are read as block and sky levels on a 0–15 scale.
 * The color is blended in three passes toward configured block, light and dark tints, each
 * weighted by its level and a percentage factor. Base and weather versions of each tint are mixed
 * by a weather influence taken from field_4137's world and player. A snow tint applies when
 * method_33599 returns true, and MULTIPLY mode folds each base color into its weather color.
 */
package silly.homak.betterlightmap.mixin;

import java.awt.Color;

import net.minecraft.class_1959;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_765;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArgs;
import org.spongepowered.asm.mixin.injection.invoke.arg.Args;

import silly.homak.betterlightmap.config.BLConfig;
import silly.homak.betterlightmap.config.WeatherMode;

@Mixin(class_765.class)
public abstract class LightmapTextureManagerMixin {
    /**
     * Read for field_1687 and field_1724, which are null-checked before any use.
     */
    @Shadow @Final private class_310 field_4137;

    @Unique
    private Color multiplyColors(Color base, Color weather) {
        return new Color(
                base.getRed() * weather.getRed() / 255,
                base.getGreen() * weather.getGreen() / 255,
                base.getBlue() * weather.getBlue() / 255
        );
    }

    @Unique
    private Color multiplyAndBlend(Color base, Color overlay, float factor) {
        Color multiplied = multiplyColors(base, overlay);
        return new Color(
                (int)lerp(base.getRed(), multiplied.getRed(), factor),
                (int)lerp(base.getGreen(), multiplied.getGreen(), factor),
                (int)lerp(base.getBlue(), multiplied.getBlue(), factor)
        );
    }

    @Unique
    private float lerp(float start, float end, float delta) {
        return start + (end - start) * delta;
    }

    @ModifyArgs(
            method = "method_3313",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_1011;method_4305(III)V"
            )
    )
    private void modifyColor(Args args) {
        // Returning without calling args.set keeps the color that was passed in.
        if (!BLConfig.instance().isEnabledOption) {
            return;
        }

        int blockLight = args.get(0);
        int skyLight = args.get(1);

        // Pixels at full block and full sky level are left unchanged.
        if (blockLight == 15 && skyLight == 15) {
            return;
        }

        // Lightmap pixels are packed as ABGR
        int color = args.get(2);
        int alpha = (color >> 24) & 0xFF;
        int blue = (color >> 16) & 0xFF;
        int green = (color >> 8) & 0xFF;
        int red = color & 0xFF;

        BLConfig config = BLConfig.instance();
        // Without a world or player, influence stays 0, so only base colors and no snow apply.
        float weatherInfluence = 0.0f;
        boolean isColdBiome = false;

        if (this.field_4137.field_1687 != null && this.field_4137.field_1724 != null) {
            float rainGradient = this.field_4137.field_1687.method_8430(1.0f);


            float playerY = (float)this.field_4137.field_1724.method_23318();
            float minY = config.minWeatherYLevel;
            // Ramps from 0 at minY − 10 or below up to 1 at minY or above. With minY 60 and
            // playerY 55, (55 − 50) / 10 = 0.5.
            float yLerp = Math.clamp(
                    (playerY - (minY - 10)) / 10,
                    0, 1
            );

            // A rainGradient of 0.8 at yLerp 0.5 gives an influence of 0.4.
            weatherInfluence = rainGradient * yLerp;

            class_2338 playerPos = this.field_4137.field_1724.method_24515();
            class_1959 biomeValue = this.field_4137.field_1687.method_23753(playerPos).comp_349();
            isColdBiome = biomeValue.method_33599(playerPos);
        }

        Color baseBlock = new Color(config.blockColorOption);
        // Config factors are percentages, so 50 becomes 0.5.
        float baseBlockFactor = config.blockColorFactorOption / 100.0f;

        Color baseLight = new Color(config.lightColorOption);
        float baseLightFactor = config.lightColorFactorOption / 100.0f;

        Color baseDark = new Color(config.darkColorOption);
        float baseDarkFactor = config.darkColorFactorOption / 100.0f;

        Color weatherBlock = new Color(config.blockColorWeatherOption);
        float weatherBlockFactor = config.blockColorFactorWeatherOption / 100.0f;

        Color weatherLight = new Color(config.lightColorWeatherOption);
        float weatherLightFactor = config.lightColorFactorWeatherOption / 100.0f;

        Color weatherDark = new Color(config.darkColorWeatherOption);
        float weatherDarkFactor = config.darkColorFactorWeatherOption / 100.0f;


        // Snow tints the light and dark colors of both sets, but not the block colors.
        if (isColdBiome) {
            Color snowColor = new Color(config.snowColorOption);
            float snowFactor = config.snowColorFactorOption / 100.0f;

            baseLight = multiplyAndBlend(baseLight, snowColor, snowFactor);
            baseDark = multiplyAndBlend(baseDark, snowColor, snowFactor);
            weatherLight = multiplyAndBlend(weatherLight, snowColor, snowFactor);
            weatherDark = multiplyAndBlend(weatherDark, snowColor, snowFactor);
        }

        // This runs after the snow step, so the base colors multiplied here already include snow.
        if (config.weatherColorMode == WeatherMode.MULTIPLY) {
            weatherBlock = multiplyColors(baseBlock, weatherBlock);
            weatherLight = multiplyColors(baseLight, weatherLight);
            weatherDark = multiplyColors(baseDark, weatherDark);
        }

        // Each channel and each factor slides from its base value to its weather value by the
        // influence.
        float blockR = lerp(baseBlock.getRed(), weatherBlock.getRed(), weatherInfluence);
        float blockG = lerp(baseBlock.getGreen(), weatherBlock.getGreen(), weatherInfluence);
        float blockB = lerp(baseBlock.getBlue(), weatherBlock.getBlue(), weatherInfluence);
        float blockFactor = lerp(baseBlockFactor, weatherBlockFactor, weatherInfluence);

        float lightR = lerp(baseLight.getRed(), weatherLight.getRed(), weatherInfluence);
        float lightG = lerp(baseLight.getGreen(), weatherLight.getGreen(), weatherInfluence);
        float lightB = lerp(baseLight.getBlue(), weatherLight.getBlue(), weatherInfluence);
        float lightFactor = lerp(baseLightFactor, weatherLightFactor, weatherInfluence);

        float darkR = lerp(baseDark.getRed(), weatherDark.getRed(), weatherInfluence);
        float darkG = lerp(baseDark.getGreen(), weatherDark.getGreen(), weatherInfluence);
        float darkB = lerp(baseDark.getBlue(), weatherDark.getBlue(), weatherInfluence);
        float darkFactor = lerp(baseDarkFactor, weatherDarkFactor, weatherInfluence);

        // At blockLight 15 with factor 0.5, the ratio is 0.5. At skyLight 5, darkRatio is (10 /
        // 15) × darkFactor.
        float blockRatio = (blockLight / 15.0f) * blockFactor;
        float lightRatio = (skyLight / 15.0f) * lightFactor;
        float darkRatio = ((15 - skyLight) / 15.0f) * darkFactor;

        float finalR = red;
        float finalG = green;
        float finalB = blue;

        // Each pass moves the current color toward its tint by its ratio, starting from the
        // previous pass's result, so the dark pass has the final say. For example, red 200 toward
        // 255 at ratio 0.5 gives 227.5.
        finalR = finalR * (1 - blockRatio) + blockR * blockRatio;
        finalG = finalG * (1 - blockRatio) + blockG * blockRatio;
        finalB = finalB * (1 - blockRatio) + blockB * blockRatio;

        finalR = finalR * (1 - lightRatio) + lightR * lightRatio;
        finalG = finalG * (1 - lightRatio) + lightG * lightRatio;
        finalB = finalB * (1 - lightRatio) + lightB * lightRatio;

        finalR = finalR * (1 - darkRatio) + darkR * darkRatio;
        finalG = finalG * (1 - darkRatio) + darkG * darkRatio;
        finalB = finalB * (1 - darkRatio) + darkB * darkRatio;

        // Values are truncated, then clamped, because factors over 100% can push a channel outside
        // 0–255.
        red = Math.clamp((int)finalR, 0, 255);
        green = Math.clamp((int)finalG, 0,255);
        blue = Math.clamp((int)finalB, 0,255);

        // Repacks the channels in ABGR order with the original alpha.
        int newColor = (alpha << 24) | (blue << 16) | (green << 8) | red;
        args.set(2, newColor);
    }
}
