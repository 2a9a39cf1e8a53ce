/*
 * Builds the Mod Menu settings screen for BLConfig with YetAnotherConfigLib. Mod Menu hands the
 * factory the screen to return to, and the factory describes a main category and a weather
 * category, each split into option groups, then generates a screen from that description. Each
 * option comes from a private helper that ties one widget to one field of the shared
 * BLConfig.instance() object: the getter reads the field, and the setter writes it and then calls
 * HANDLER.save(). Color fields are packed ints in BLConfig, so the color helpers wrap them in
 * java.awt.Color for the widget and unwrap them with getRGB().
 */
package silly.homak.betterlightmap.config;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import dev.isxander.yacl3.api.ConfigCategory;
import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.OptionDescription;
import dev.isxander.yacl3.api.OptionGroup;
import dev.isxander.yacl3.api.YetAnotherConfigLib;
import dev.isxander.yacl3.api.controller.ColorControllerBuilder;
import dev.isxander.yacl3.api.controller.EnumDropdownControllerBuilder;
import dev.isxander.yacl3.api.controller.IntegerSliderControllerBuilder;
import dev.isxander.yacl3.api.controller.TickBoxControllerBuilder;

import java.awt.Color;

import net.minecraft.class_2561;

public class ModMenuIntegration implements ModMenuApi {
    /**
     * Returns a lambda, not a finished screen, so the whole option tree is built again each time
     * the factory runs. Passing parent to generateScreen gives the built screen somewhere to go
     * back to when it closes.
     */
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // The main category binds the plain fields and the weather category binds the *Weather
        // fields plus the snow fields. Group titles such as Natural Light and Block Light repeat
        // between the two categories even though they write different fields.
        return parent -> YetAnotherConfigLib.createBuilder()
                .title(class_2561.method_43470("Better Lightmap Config"))
                .category(ConfigCategory.createBuilder()
                        .name(class_2561.method_43470("Main Config"))
                        .option(isEnabledOption())
                        .group(OptionGroup.createBuilder()
                                .name(class_2561.method_43470("Natural Light"))
                                .option(darkColorOption())
                                .option(darkFactorOption())
                                .option(lightColorOption())
                                .option(lightFactorOption())
                                .build())
                        .group(OptionGroup.createBuilder()
                                .name(class_2561.method_43470("Block Light"))
                                .option(blockColorOption())
                                .option(blockFactorOption())
                                .build())
                        .build())
                .category(ConfigCategory.createBuilder()
                        .name(class_2561.method_43470("Weather Colors"))
                        .option(weatherColorMode())
                        .option(minWeatherYLevel())
                        .group(OptionGroup.createBuilder()
                                .name(class_2561.method_43470("Natural Light"))
                                .option(weatherDarkColorOption())
                                .option(weatherDarkFactorOption())
                                .option(weatherLightColorOption())
                                .option(weatherLightFactorOption())
                                .build())
                        .group(OptionGroup.createBuilder()
                                .name(class_2561.method_43470("Block Light"))
                                .option(weatherBlockColorOption())
                                .option(weatherBlockFactorOption())
                                .build())
                        .group(OptionGroup.createBuilder()
                                .name(class_2561.method_43470("Cold Biomes"))
                                .option(snowColorOption())
                                .option(snowFactorOption())
                                .build())
                        .build())
                .build()
                .generateScreen(parent);
    }

    /**
     * The picker works with Color but the field holds an int. new Color(int) ignores the alpha
     * byte and getRGB() sets it to 255, so a round trip stays opaque; for example, picking (54,
     * 33, 158) stores 0xFF36219E.
     */
    private static Option<Color> darkColorOption() {
        // The first binding argument is the value the option resets to, the second reads the live
        // field, and the third stores the widget's result.
        return Option.<Color>createBuilder()
                .name(class_2561.method_43470("Dark Color"))
                .description(OptionDescription.of(class_2561.method_43470("The color that gets applied to darker areas.")))
                .binding(new Color(54, 33, 158), () -> new Color(BLConfig.instance().darkColorOption), newVal -> {
                    // getRGB() turns the picked Color back into the packed int that BLConfig
                    // serializes.
                    BLConfig.instance().darkColorOption = newVal.getRGB();
                    // The field is assigned before save(), so the written file holds the new
                    // value. Swapping these two lines would save the old one. Each time this
                    // setter runs, the whole config file is written again.
                    BLConfig.HANDLER.save();
                })
                .controller(ColorControllerBuilder::create)
                .build();
    }

    /**
     * Uses the same Color to int round trip as darkColorOption, here for lightColorOption.
     */
    private static Option<Color> lightColorOption() {
        return Option.<Color>createBuilder()
                .name(class_2561.method_43470("Light Color"))
                .description(OptionDescription.of(class_2561.method_43470("The color that gets applied to lighter areas.")))
                .binding(new Color(255, 249, 195), () -> new Color(BLConfig.instance().lightColorOption), newVal -> {
                    BLConfig.instance().lightColorOption = newVal.getRGB();
                    BLConfig.HANDLER.save();
                })
                .controller(ColorControllerBuilder::create)
                .build();
    }

    /**
     * Uses the same Color to int round trip, here for blockColorOption in the main category.
     */
    private static Option<Color> blockColorOption() {
        return Option.<Color>createBuilder()
                .name(class_2561.method_43470("Blocklight Color"))
                .description(OptionDescription.of(class_2561.method_43470("The color that gets applied to artificially lit areas.")))
                .binding(new Color(255, 157, 47), () -> new Color(BLConfig.instance().blockColorOption), newVal -> {
                    BLConfig.instance().blockColorOption = newVal.getRGB();
                    BLConfig.HANDLER.save();
                })
                .controller(ColorControllerBuilder::create)
                .build();
    }

    /**
     * The boolean isEnabledOption is bound directly with no conversion and shown as a tick box.
     */
    private static Option<Boolean> isEnabledOption() {
        return Option.<Boolean>createBuilder()
                .name(class_2561.method_43470("Enable Mod"))
                .description(OptionDescription.of(class_2561.method_43470("Whether the mod should apply it's effects or not.")))
                .binding(true, () -> BLConfig.instance().isEnabledOption, newVal -> {
                    // Autoboxing converts the Boolean from the widget to the primitive field.
                    BLConfig.instance().isEnabledOption = newVal;
                    BLConfig.HANDLER.save();
                })
                .controller(TickBoxControllerBuilder::create)
                .build();
    }

    /**
     * The slider allows 0 to 100 in steps of 1. That range belongs only to this widget; nothing in
     * BLConfig clamps the stored int, so a value edited by hand in the file is not checked here.
     */
    private static Option<Integer> darkFactorOption() {
        return Option.<Integer>createBuilder()
                .name(class_2561.method_43470("Dark Color Factor"))
                .description(OptionDescription.of(class_2561.method_43470("The influence of the darker color on minecraft's lightmap.")))
                .binding(50, () -> BLConfig.instance().darkColorFactorOption, newVal -> {
                    BLConfig.instance().darkColorFactorOption = newVal;
                    BLConfig.HANDLER.save();
                })
                .controller(integerOption -> IntegerSliderControllerBuilder.create(integerOption).range(0, 100).step(1))
                .build();
    }

    /**
     * Uses the same 0 to 100 slider as darkFactorOption, writing lightColorFactorOption.
     */
    private static Option<Integer> lightFactorOption() {
        return Option.<Integer>createBuilder()
                .name(class_2561.method_43470("Light Color Factor"))
                .description(OptionDescription.of(class_2561.method_43470("The influence of the lighter color on minecraft's lightmap.")))
                .binding(25, () -> BLConfig.instance().lightColorFactorOption, newVal -> {
                    BLConfig.instance().lightColorFactorOption = newVal;
                    BLConfig.HANDLER.save();
                })
                .controller(integerOption -> IntegerSliderControllerBuilder.create(integerOption).range(0, 100).step(1))
                .build();
    }

    /**
     * Uses a 0 to 100 slider writing blockColorFactorOption.
     */
    private static Option<Integer> blockFactorOption() {
        return Option.<Integer>createBuilder()
                .name(class_2561.method_43470("Blocklight Color Factor"))
                .description(OptionDescription.of(class_2561.method_43470("The influence of the blocklight color on minecraft's lightmap.")))
                .binding(50, () -> BLConfig.instance().blockColorFactorOption, newVal -> {
                    BLConfig.instance().blockColorFactorOption = newVal;
                    BLConfig.HANDLER.save();
                })
                .controller(integerOption -> IntegerSliderControllerBuilder.create(integerOption).range(0, 100).step(1))
                .build();
    }

    /**
     * The slider runs from -64 to 320 in steps of 1. As with the factors, that bound is enforced
     * only by the widget, not when the field is loaded from the file.
     */
    private static Option<Integer> minWeatherYLevel() {
        return Option.<Integer>createBuilder()
                .name(class_2561.method_43470("Min Y Level"))
                .description(OptionDescription.of(class_2561.method_43470("How high up you have to be for the effect to be applied. Use this to prevent weather light overrides in caves.")))
                .binding(70, () -> BLConfig.instance().minWeatherYLevel, newVal -> {
                    BLConfig.instance().minWeatherYLevel = newVal;
                    // save() writes the whole BLConfig object, not only minWeatherYLevel.
                    BLConfig.HANDLER.save();
                })
                .controller(integerOption -> IntegerSliderControllerBuilder.create(integerOption).range(-64, 320).step(1))
                .build();
    }

    /**
     * The dropdown lists every WeatherMode constant. The chosen constant itself is stored in the
     * field, so Gson writes its name to the file.
     */
    private static Option<WeatherMode> weatherColorMode() {
        return Option.<WeatherMode>createBuilder()
                .name(class_2561.method_43470("Weather Color Mode"))
                .description(OptionDescription.of(class_2561.method_43470("Whether to multiply the set colors by the ones here or to replace them fully.")))
                .binding(WeatherMode.MULTIPLY, () -> BLConfig.instance().weatherColorMode, newVal -> {
                    BLConfig.instance().weatherColorMode = newVal;
                    BLConfig.HANDLER.save();
                })
                .controller(EnumDropdownControllerBuilder::create)
                .build();
    }

    /**
     * Writes darkColorWeatherOption, not darkColorOption, using the same Color to int round trip
     * as the main category.
     */
    private static Option<Color> weatherDarkColorOption() {
        return Option.<Color>createBuilder()
                .name(class_2561.method_43470("Dark Color"))
                .description(OptionDescription.of(class_2561.method_43470("The color that gets applied to darker areas on weather.")))
                .binding(new Color(23, 71, 119), () -> new Color(BLConfig.instance().darkColorWeatherOption), newVal -> {
                    BLConfig.instance().darkColorWeatherOption = newVal.getRGB();
                    BLConfig.HANDLER.save();
                })
                .controller(ColorControllerBuilder::create)
                .build();
    }

    /**
     * Writes lightColorWeatherOption with the same Color to int round trip.
     */
    private static Option<Color> weatherLightColorOption() {
        return Option.<Color>createBuilder()
                .name(class_2561.method_43470("Light Color"))
                .description(OptionDescription.of(class_2561.method_43470("The color that gets applied to lighter areas on weather.")))
                .binding(new Color(84, 157, 229), () -> new Color(BLConfig.instance().lightColorWeatherOption), newVal -> {
                    BLConfig.instance().lightColorWeatherOption = newVal.getRGB();
                    BLConfig.HANDLER.save();
                })
                .controller(ColorControllerBuilder::create)
                .build();
    }

    /**
     * Writes blockColorWeatherOption with the same Color to int round trip.
     */
    private static Option<Color> weatherBlockColorOption() {
        return Option.<Color>createBuilder()
                .name(class_2561.method_43470("Blocklight Color"))
                .description(OptionDescription.of(class_2561.method_43470("The color that gets applied to artificially lit areas on weather.")))
                .binding(new Color(255, 150, 24), () -> new Color(BLConfig.instance().blockColorWeatherOption), newVal -> {
                    BLConfig.instance().blockColorWeatherOption = newVal.getRGB();
                    BLConfig.HANDLER.save();
                })
                .controller(ColorControllerBuilder::create)
                .build();
    }

    /**
     * Writes snowColorOption. It appears in the weather category's Cold Biomes group, but the
     * field has no Weather suffix.
     */
    private static Option<Color> snowColorOption() {
        return Option.<Color>createBuilder()
                .name(class_2561.method_43470("Snow Natural Light"))
                .description(OptionDescription.of(class_2561.method_43470("An overlay color to all the natural light in snowy biomes.")))
                .binding(new Color(100, 194, 255), () -> new Color(BLConfig.instance().snowColorOption), newVal -> {
                    BLConfig.instance().snowColorOption = newVal.getRGB();
                    BLConfig.HANDLER.save();
                })
                .controller(ColorControllerBuilder::create)
                .build();
    }

    /**
     * Uses a 0 to 100 slider writing snowColorFactorOption, which pairs with snowColorOption in
     * the Cold Biomes group.
     */
    private static Option<Integer> snowFactorOption() {
        return Option.<Integer>createBuilder()
                .name(class_2561.method_43470("Snow Color Factor"))
                .description(OptionDescription.of(class_2561.method_43470("The influence of the snowy color in cold biomes.")))
                .binding(50, () -> BLConfig.instance().snowColorFactorOption, newVal -> {
                    BLConfig.instance().snowColorFactorOption = newVal;
                    BLConfig.HANDLER.save();
                })
                .controller(integerOption -> IntegerSliderControllerBuilder.create(integerOption).range(0, 100).step(1))
                .build();
    }

    /**
     * Uses a 0 to 100 slider writing darkColorFactorWeatherOption.
     */
    private static Option<Integer> weatherDarkFactorOption() {
        return Option.<Integer>createBuilder()
                .name(class_2561.method_43470("Dark Color Factor"))
                .description(OptionDescription.of(class_2561.method_43470("The influence of the darker color on minecraft's lightmap on weather.")))
                .binding(50, () -> BLConfig.instance().darkColorFactorWeatherOption, newVal -> {
                    BLConfig.instance().darkColorFactorWeatherOption = newVal;
                    BLConfig.HANDLER.save();
                })
                .controller(integerOption -> IntegerSliderControllerBuilder.create(integerOption).range(0, 100).step(1))
                .build();
    }

    /**
     * Uses a 0 to 100 slider writing lightColorFactorWeatherOption.
     */
    private static Option<Integer> weatherLightFactorOption() {
        return Option.<Integer>createBuilder()
                .name(class_2561.method_43470("Light Color Factor"))
                .description(OptionDescription.of(class_2561.method_43470("The influence of the lighter color on minecraft's lightmap on weather.")))
                .binding(25, () -> BLConfig.instance().lightColorFactorWeatherOption, newVal -> {
                    BLConfig.instance().lightColorFactorWeatherOption = newVal;
                    BLConfig.HANDLER.save();
                })
                .controller(integerOption -> IntegerSliderControllerBuilder.create(integerOption).range(0, 100).step(1))
                .build();
    }

    /**
     * Uses a 0 to 100 slider writing blockColorFactorWeatherOption.
     */
    private static Option<Integer> weatherBlockFactorOption() {
        return Option.<Integer>createBuilder()
                .name(class_2561.method_43470("Blocklight Color Factor"))
                .description(OptionDescription.of(class_2561.method_43470("The influence of the blocklight color on minecraft's lightmap on weather.")))
                .binding(50, () -> BLConfig.instance().blockColorFactorWeatherOption, newVal -> {
                    BLConfig.instance().blockColorFactorWeatherOption = newVal;
                    BLConfig.HANDLER.save();
                })
                .controller(integerOption -> IntegerSliderControllerBuilder.create(integerOption).range(0, 100).step(1))
                .build();
    }
}
