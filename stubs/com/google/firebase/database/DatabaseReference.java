// Stand-in for the Firebase Realtime Database client: reads the local database file (see
// FirebaseDatabase).
package com.google.firebase.database;

public class DatabaseReference extends Query {
    DatabaseReference(FirebaseDatabase database, String path) {
        super(database, path);
    }

    public DatabaseReference child(String pathString) {
        // The path is not checked, where the client rejects invalid keys.
        return new DatabaseReference(database, path.isEmpty() ? pathString : path + "/" + pathString);
    }

    /** The local file is all the data there is, so there is nothing to keep in sync. */
    public void keepSynced(boolean keepSynced) {
    }
}
