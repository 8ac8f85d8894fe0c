package ru.profit_group.scorocode_sdk.scorocode_objects;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the backend client's document (the client is not served by any registry): the
 * fields of one stored document. Numbers are Double, arrays JsonArray, objects JsonObject.
 */
public class DocumentInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private final HashMap<String, Object> fields;

    public DocumentInfo(Map<String, Object> fields) {
        this.fields = new HashMap<>(fields);
    }

    public Object get(String field) {
        return fields.get(field);
    }
}
