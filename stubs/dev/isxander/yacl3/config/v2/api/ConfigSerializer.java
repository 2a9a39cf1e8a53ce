// Stand-in for YACL 3's config API: writes a handler's instance to its file and reads it back.
package dev.isxander.yacl3.config.v2.api;

public interface ConfigSerializer<T> {
    void serialize();

    void deserialize();
}
