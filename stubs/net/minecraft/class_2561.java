// Stand-in for Minecraft 1.21.1's Text (class_2561): a literal text whose string can be read back.
package net.minecraft;

public interface class_2561 {
    String getString();

    static class_2561 method_43470(String string) {
        return () -> string;
    }
}
