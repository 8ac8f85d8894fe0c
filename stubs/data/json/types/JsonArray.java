package data.json.types;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for an outside JSON library that no registry serves: an array value inside a server
 * document, iterated in order.
 */
public class JsonArray implements Iterable<Object>, Serializable {
    private static final long serialVersionUID = 1L;

    private final List<Object> values = new ArrayList<>();

    public JsonArray add(Object value) {
        values.add(value);
        return this;
    }

    @Override
    public Iterator<Object> iterator() {
        return values.iterator();
    }
}
