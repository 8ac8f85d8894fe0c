package ru.profit_group.scorocode_sdk.scorocode_objects;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the backend client's query (the client is not served by any registry): the
 * documents of a collection whose fields equal the given values. The collection itself is named
 * again in the lookup call.
 */
public class Query {
    private final Map<String, Object> equalTo = new LinkedHashMap<>();

    public Query(String collection) {
        // the lookup names the collection itself
    }

    public Query equalTo(String field, Object value) {
        equalTo.put(field, value);
        return this;
    }

    public Map<String, Object> getConditions() {
        return equalTo;
    }
}
