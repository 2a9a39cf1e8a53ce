// Stand-in for YACL 3's Gson serializer: @SerialEntry fields as JSON, read leniently for JSON5.
package dev.isxander.yacl3.config.v2.api.serializer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.Strictness;
import com.google.gson.stream.JsonReader;

import dev.isxander.yacl3.config.v2.api.ConfigClassHandler;
import dev.isxander.yacl3.config.v2.api.ConfigSerializer;
import dev.isxander.yacl3.config.v2.api.SerialEntry;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class GsonConfigSerializerBuilder<T> {
    private static final Logger LOGGER = LoggerFactory.getLogger("YACL");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private final ConfigClassHandler<T> config;
    private Path path;
    private boolean json5;

    private GsonConfigSerializerBuilder(ConfigClassHandler<T> config) {
        this.config = config;
    }

    public static <T> GsonConfigSerializerBuilder<T> create(ConfigClassHandler<T> config) {
        return new GsonConfigSerializerBuilder<>(config);
    }

    public GsonConfigSerializerBuilder<T> setPath(Path path) {
        this.path = path;
        return this;
    }

    public GsonConfigSerializerBuilder<T> setJson5(boolean json5) {
        this.json5 = json5;
        return this;
    }

    public ConfigSerializer<T> build() {
        // json5 only makes reading lenient here, and the file is written as plain JSON. YACL in
        // JSON5 mode also writes the field comments given on @SerialEntry, which this stub's
        // annotation has no place for.
        Strictness strictness = json5 ? Strictness.LENIENT : Strictness.STRICT;
        List<Field> fields = Arrays.stream(config.configClass().getDeclaredFields())
                .filter(field -> field.isAnnotationPresent(SerialEntry.class))
                .toList();
        return new ConfigSerializer<>() {
            @Override
            public void serialize() {
                JsonObject json = new JsonObject();
                try {
                    for (Field field : fields) {
                        json.add(field.getName(), GSON.toJsonTree(field.get(config.instance()), field.getGenericType()));
                    }
                    Files.createDirectories(path.getParent());
                    Files.writeString(path, GSON.toJson(json));
                } catch (IOException | IllegalAccessException e) {
                    LOGGER.error("Could not save config {}", path, e);
                }
            }

            @Override
            public void deserialize() {
                if (!Files.exists(path)) {
                    serialize();
                    return;
                }
                try (JsonReader reader = new JsonReader(Files.newBufferedReader(path))) {
                    reader.setStrictness(strictness);
                    JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                    Map<Field, Object> values = new LinkedHashMap<>();
                    for (Field field : fields) {
                        if (json.has(field.getName())) {
                            values.put(field, GSON.fromJson(json.get(field.getName()), field.getGenericType()));
                        }
                    }
                    for (Map.Entry<Field, Object> value : values.entrySet()) {
                        value.getKey().set(config.instance(), value.getValue());
                    }
                } catch (IOException | IllegalAccessException | RuntimeException e) {
                    LOGGER.error("Could not load config {}, keeping the values it has: {}", path, e.toString());
                }
            }
        };
    }
}
