// Stand-in for YACL 3's enum dropdown: one of the enum's constants.
package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;

import java.util.Arrays;

public final class EnumDropdownControllerBuilder<E extends Enum<E>> implements ControllerBuilder<E> {
    private final Class<E> enumClass;

    private EnumDropdownControllerBuilder(Class<E> enumClass) {
        this.enumClass = enumClass;
    }

    public static <E extends Enum<E>> EnumDropdownControllerBuilder<E> create(Option<E> option) {
        return new EnumDropdownControllerBuilder<>(option.pendingValue().getDeclaringClass());
    }

    @Override
    public E parse(String text) {
        for (E constant : enumClass.getEnumConstants()) {
            if (constant.name().equals(text)) {
                return constant;
            }
        }
        throw new IllegalArgumentException(text + " is not one of " + Arrays.toString(enumClass.getEnumConstants()));
    }

    @Override
    public String format(E value) {
        return value.name();
    }
}
