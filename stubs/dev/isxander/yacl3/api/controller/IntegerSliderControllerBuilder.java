// Stand-in for YACL 3's integer slider: a whole number within its range and on its step.
package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;

public final class IntegerSliderControllerBuilder implements ControllerBuilder<Integer> {
    private int min;
    private int max;
    private int step;

    public static IntegerSliderControllerBuilder create(Option<Integer> option) {
        return new IntegerSliderControllerBuilder();
    }

    public IntegerSliderControllerBuilder range(Integer min, Integer max) {
        this.min = min;
        this.max = max;
        return this;
    }

    public IntegerSliderControllerBuilder step(Integer step) {
        this.step = step;
        return this;
    }

    @Override
    public Integer parse(String text) {
        int value = Integer.parseInt(text);
        if (value < min || value > max) {
            throw new IllegalArgumentException(value + " is outside the range " + min + " to " + max);
        }
        if ((value - min) % step != 0) {
            throw new IllegalArgumentException(value + " is not on a step of " + step + " from " + min);
        }
        return value;
    }

    @Override
    public String format(Integer value) {
        return value.toString();
    }
}
