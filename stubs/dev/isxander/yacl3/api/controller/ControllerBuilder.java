// Stand-in for YACL 3's controllers: turns what a user enters into an option's value, refusing what its widget could not give.
package dev.isxander.yacl3.api.controller;

/**
 * YACL's ControllerBuilder builds a widget; this one parses and formats text instead.
 */
public interface ControllerBuilder<T> {
    T parse(String text);

    String format(T value);
}
