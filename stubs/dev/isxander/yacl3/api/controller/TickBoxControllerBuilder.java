// Stand-in for YACL 3's tick box: true or false.
package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;

public final class TickBoxControllerBuilder implements ControllerBuilder<Boolean> {
    public static TickBoxControllerBuilder create(Option<Boolean> option) {
        return new TickBoxControllerBuilder();
    }

    @Override
    public Boolean parse(String text) {
        if (!text.equals("true") && !text.equals("false")) {
            throw new IllegalArgumentException("a tick box is true or false, not " + text);
        }
        return Boolean.valueOf(text);
    }

    @Override
    public String format(Boolean value) {
        return value.toString();
    }
}
