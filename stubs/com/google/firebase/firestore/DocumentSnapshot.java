// Stand-in for the Firestore client and server: one document, mapped onto a model class.
package com.google.firebase.firestore;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.Iterator;

public class DocumentSnapshot {

    private final JSONObject fields;

    DocumentSnapshot(JSONObject fields) {
        this.fields = fields;
    }

    /** Builds valueType with its empty constructor and sets the fields that the keys name. */
    public <T> T toObject(Class<T> valueType) {
        try {
            T object = valueType.getDeclaredConstructor().newInstance();
            for (Iterator<String> keys = fields.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // A key naming no declared field throws here; Firestore by default logs a warning
                // and ignores it.
                Field field = valueType.getDeclaredField(key);
                field.setAccessible(true);
                field.set(object, fields.get(key));
            }
            return object;
        } catch (ReflectiveOperationException | org.json.JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
