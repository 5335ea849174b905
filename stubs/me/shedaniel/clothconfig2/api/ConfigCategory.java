/*
 * A bare entry list here; Cloth Config draws it.
 */
package me.shedaniel.clothconfig2.api;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

/** Stand-in for Cloth Config's ConfigCategory: a named list of entries. */
public class ConfigCategory {
    public final Component name;
    public final List<ConfigEntryBuilder.Field<?>> entries = new ArrayList<>();

    ConfigCategory(Component name) {
        this.name = name;
    }

    public ConfigCategory addEntry(ConfigEntryBuilder.Field<?> entry) {
        entries.add(entry);
        return this;
    }
}
