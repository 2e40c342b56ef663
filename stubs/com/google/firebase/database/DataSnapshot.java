// Stand-in for the Firebase Realtime Database client: a value read from the local database file
// (see FirebaseDatabase).
package com.google.firebase.database;

import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value == JSONObject.NULL ? null : value;
    }

    public boolean exists() {
        return value != null;
    }

    /**
     * A node is mapped onto a new object of the given class: each key sets the property of the same
     * name through its public setter. A leaf is returned as it is.
     */
    public <T> T getValue(Class<T> valueType) {
        if (!(value instanceof JSONObject)) {
            // A number comes back as the type org.json parsed it to. Asking for another numeric
            // type, or for a primitive such as int as a setter's type, fails this cast, where the
            // real client converts numbers.
            return valueType.cast(value);
        }
        JSONObject node = (JSONObject) value;
        try {
            T object = valueType.getDeclaredConstructor().newInstance();
            // Only public setters are used; the real client also fills public fields.
            for (Method method : valueType.getMethods()) {
                String name = method.getName();
                if (name.length() > 3 && name.startsWith("set") && method.getParameterCount() == 1) {
                    String property = Character.toLowerCase(name.charAt(3)) + name.substring(4);
                    if (node.has(property)) {
                        method.invoke(object, new DataSnapshot(node.opt(property)).getValue(method.getParameterTypes()[0]));
                    }
                }
            }
            return object;
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new IllegalArgumentException("cannot map " + value + " onto " + valueType.getName(), e);
        }
    }

    /** The children in Firebase's key order: 32-bit integer keys first, by number, then the rest. */
    public Iterable<DataSnapshot> getChildren() {
        List<String> keys = new ArrayList<>();
        if (value instanceof JSONObject) {
            for (Iterator<String> it = ((JSONObject) value).keys(); it.hasNext(); ) {
                keys.add(it.next());
            }
        }
        Collections.sort(keys, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                Integer x = integer(a), y = integer(b);
                if ((x == null) != (y == null)) {
                    return x != null ? -1 : 1;
                }
                return x != null && !x.equals(y) ? x.compareTo(y) : a.compareTo(b);
            }
        });
        List<DataSnapshot> children = new ArrayList<>();
        for (String key : keys) {
            children.add(new DataSnapshot(((JSONObject) value).opt(key)));
        }
        return children;
    }

    private static Integer integer(String key) {
        if (!key.matches("-?[0-9]{1,10}")) {
            return null;
        }
        long number = Long.parseLong(key);
        return number == (int) number ? (int) number : null;
    }
}
