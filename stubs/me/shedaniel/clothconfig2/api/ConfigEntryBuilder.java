/*
 * Unlike Cloth Config, values here arrive as typed text. The enum selector accepts a constant's
 * shown label or its name in any case, where Cloth Config cycles through the constants with a
 * button.
 */
package me.shedaniel.clothconfig2.api;

import java.util.Arrays;
import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.network.chat.Component;

/**
 * Stand-in for Cloth Config's ConfigEntryBuilder. Each start method gives a Field, which is both
 * the entry's builder and the built entry; a user types a value into it as text.
 */
public class ConfigEntryBuilder {
    public Field<Void> startTextDescription(Component text) {
        return new Field<>(text, null, null);
    }

    public Field<Boolean> startBooleanToggle(Component label, boolean value) {
        return new Field<>(label, value, Boolean::valueOf);
    }

    public Field<Integer> startIntField(Component label, int value) {
        return new Field<>(label, value, Integer::valueOf);
    }

    public Field<Double> startDoubleField(Component label, double value) {
        return new Field<>(label, value, Double::valueOf);
    }

    public Field<String> startTextField(Component label, String value) {
        return new Field<>(label, value, text -> text);
    }

    public <E extends Enum<E>> Field<E> startEnumSelector(Component label, Class<E> type, E value) {
        Field<E> field = new Field<>(label, value, null);
        field.parse = text -> Arrays.stream(type.getEnumConstants())
                .filter(constant -> field.shown(constant).equalsIgnoreCase(text) || constant.name().equalsIgnoreCase(text))
                .findFirst().orElse(null);
        return field;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static class Field<T> {
        public final Component label;
        public T value;
        public T defaultValue;
        public T min;
        public Component[] tooltip = {};
        private Function<String, T> parse;
        private Consumer<T> saveConsumer = value -> { };
        private Function<Enum, Component> nameProvider;

        Field(Component label, T value, Function<String, T> parse) {
            this.label = label;
            this.value = value;
            this.parse = parse;
        }

        public Field<T> setDefaultValue(T defaultValue) {
            this.defaultValue = defaultValue;
            return this;
        }

        public Field<T> setMin(T min) {
            this.min = min;
            return this;
        }

        public Field<T> setTooltip(Component... tooltip) {
            this.tooltip = tooltip;
            return this;
        }

        public Field<T> setSaveConsumer(Consumer<T> saveConsumer) {
            this.saveConsumer = saveConsumer;
            return this;
        }

        public Field<T> setEnumNameProvider(Function<Enum, Component> nameProvider) {
            this.nameProvider = nameProvider;
            return this;
        }

        public Field<T> build() {
            return this;
        }

        /** The value as the screen shows it. */
        public String shown(Object shownValue) {
            return nameProvider != null ? nameProvider.apply((Enum) shownValue).text() : String.valueOf(shownValue);
        }

        /** Takes typed text as the new value; text that does not parse, or a number below the min, is refused. */
        public boolean type(String text) {
            T typed;
            try {
                typed = parse.apply(text);
            } catch (RuntimeException e) {
                return false;
            }
            // Text below the min is refused here, whereas Cloth Config keeps it, shows an error
            // and blocks saving.
            if (typed == null || min != null && ((Comparable) min).compareTo(typed) > 0) {
                return false;
            }
            value = typed;
            return true;
        }

        void save() {
            saveConsumer.accept(value);
        }
    }
}
