// Stand-in for the Firebase Realtime Database client: its server can't be had here. The whole
// database is read from a JSON file in the shape of a Firebase database export (nested objects whose
// keys are node names). The system property "firebase.database.file" names that file; without it
// the database is empty.
package com.google.firebase.database;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class FirebaseDatabase {
    public static final String FILE_SETTING = "firebase.database.file";

    private static FirebaseDatabase instance;

    private final String file;
    private final JSONObject root;

    private FirebaseDatabase(String file) {
        this.file = file;
        try {
            root = file.isEmpty() ? new JSONObject()
                    : new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("cannot read the database file " + file, e);
        }
    }

    /** The database of the file that the setting names now; it is read again when that changes. */
    public static synchronized FirebaseDatabase getInstance() {
        // Needs no FirebaseApp setup, where the real getInstance fails without an initialized
        // default app.
        String file = System.getProperty(FILE_SETTING, "");
        if (instance == null || !instance.file.equals(file)) {
            instance = new FirebaseDatabase(file);
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    /** The value at the path ("a/b/c"), or null where the tree has none. */
    Object valueAt(String path) {
        Object value = root;
        for (String key : path.isEmpty() ? new String[0] : path.split("/")) {
            value = value instanceof JSONObject ? ((JSONObject) value).opt(key) : null;
        }
        return value;
    }
}
