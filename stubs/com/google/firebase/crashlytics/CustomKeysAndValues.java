// Stands in for Firebase Crashlytics' custom keys attached to one report.
package com.google.firebase.crashlytics;

import java.util.LinkedHashMap;
import java.util.Map;

public class CustomKeysAndValues {
    final Map<String, String> values;

    private CustomKeysAndValues(Map<String, String> values) {
        this.values = values;
    }

    public static class Builder {
        private final Map<String, String> values = new LinkedHashMap<>();

        public Builder putString(String key, String value) {
            values.put(key, value);
            return this;
        }

        public Builder putInt(String key, int value) {
            return putString(key, String.valueOf(value));
        }

        public Builder putLong(String key, long value) {
            return putString(key, String.valueOf(value));
        }

        public CustomKeysAndValues build() {
            // Copies the map, so later puts don't change built objects; insertion order kept.
            return new CustomKeysAndValues(new LinkedHashMap<>(values));
        }
    }
}
