// Stand-in for YACL 3 (YetAnotherConfigLib): a built config, its title and categories, and the screen that shows it.
package dev.isxander.yacl3.api;

import dev.isxander.yacl3.gui.YACLScreen;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_437;

public record YetAnotherConfigLib(class_2561 title, List<ConfigCategory> categories) {
    public static Builder createBuilder() {
        return new Builder();
    }

    /**
     * parent is ignored here, while YACL's screen returns to it when closed.
     */
    public class_437 generateScreen(class_437 parent) {
        return new YACLScreen(this);
    }

    public static final class Builder {
        private class_2561 title;
        private final List<ConfigCategory> categories = new ArrayList<>();

        public Builder title(class_2561 title) {
            this.title = title;
            return this;
        }

        public Builder category(ConfigCategory category) {
            categories.add(category);
            return this;
        }

        public YetAnotherConfigLib build() {
            return new YetAnotherConfigLib(title, List.copyOf(categories));
        }
    }
}
