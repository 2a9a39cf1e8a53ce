// Stand-in for YACL 3's colour picker: a colour is #RRGGBB.
package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;

import java.awt.Color;

public final class ColorControllerBuilder implements ControllerBuilder<Color> {
    public static ColorControllerBuilder create(Option<Color> option) {
        return new ColorControllerBuilder();
    }

    @Override
    public Color parse(String text) {
        if (!text.matches("#[0-9A-Fa-f]{6}")) {
            throw new IllegalArgumentException("a colour is #RRGGBB, not " + text);
        }
        // Colours are always opaque here, while YACL's builder can be set to allow alpha.
        return new Color(Integer.parseInt(text.substring(1), 16));
    }

    @Override
    public String format(Color value) {
        return String.format("#%06X", value.getRGB() & 0xFFFFFF);
    }
}
