/*
 * Stand-in for Firebase Realtime Database's DataSnapshot: one node of the JSON tree.
 */
package com.google.firebase.database;

import org.json.JSONObject;

public class DataSnapshot {
    public final String key;
    public final Object value;

    public DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    /**
     * A missing child is a snapshot whose value is null.
     */
    public DataSnapshot child(String path) {
        Object child = value instanceof JSONObject ? ((JSONObject) value).opt(path) : null;
        return new DataSnapshot(path, child);
    }

    public <T> T getValue(Class<T> valueType) {
        if (value == null || value == JSONObject.NULL) {
            return null;
        }
        // Casts only; Firebase itself converts numbers and maps classes.
        return valueType.cast(value);
    }
}
