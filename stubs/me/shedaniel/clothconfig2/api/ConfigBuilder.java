/*
 * Unlike Cloth Config, build() here gives a screen that draws nothing; its type() acts as a user
 * typing and save() as the Save button.
 */
package me.shedaniel.clothconfig2.api;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/** Stand-in for Cloth Config's ConfigBuilder: build() gives a screen a user types into and saves. */
public class ConfigBuilder {
    private final Map<String, ConfigCategory> categories = new LinkedHashMap<>();
    private Screen parent;
    private Component title;
    private Runnable savingRunnable = () -> { };

    public static ConfigBuilder create() {
        return new ConfigBuilder();
    }

    public ConfigBuilder setParentScreen(Screen parent) {
        this.parent = parent;
        return this;
    }

    public ConfigBuilder setTitle(Component title) {
        this.title = title;
        return this;
    }

    public ConfigBuilder setSavingRunnable(Runnable savingRunnable) {
        this.savingRunnable = savingRunnable;
        return this;
    }

    public ConfigEntryBuilder entryBuilder() {
        return new ConfigEntryBuilder();
    }

    public ConfigCategory getOrCreateCategory(Component name) {
        return categories.computeIfAbsent(name.text(), key -> new ConfigCategory(name));
    }

    public Screen build() {
        return new ConfigScreen(this);
    }

    public static class ConfigScreen extends Screen {
        public final Screen parent;
        public final List<ConfigCategory> categories;
        private final Runnable savingRunnable;

        ConfigScreen(ConfigBuilder builder) {
            super(builder.title);
            this.parent = builder.parent;
            this.categories = new ArrayList<>(builder.categories.values());
            this.savingRunnable = builder.savingRunnable;
        }

        /** Types text into the entry with this label; false when there is none or it refuses the text. */
        public boolean type(String label, String text) {
            return categories.stream().flatMap(category -> category.entries.stream())
                    .filter(entry -> entry.label.text().equals(label) && entry.value != null)
                    .anyMatch(entry -> entry.type(text));
        }

        /** The Save button: every entry's save consumer, then the saving runnable. */
        public void save() {
            categories.forEach(category -> category.entries.forEach(ConfigEntryBuilder.Field::save));
            savingRunnable.run();
        }
    }
}
