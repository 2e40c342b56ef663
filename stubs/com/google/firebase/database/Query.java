// Stand-in for the Firebase Realtime Database client: reads the local database file (see
// FirebaseDatabase).
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

/**
 * Has no removeEventListener, so a listener once added cannot be taken off, unlike the client.
 */
public class Query {
    final FirebaseDatabase database;
    final String path;

    Query(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    /** Children always come in Firebase's key order (DataSnapshot.getChildren). */
    public Query orderByKey() {
        return new Query(database, path);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        deliver(listener);
    }

    /** The file does not change while the app runs, so the value comes once, as the first event. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        deliver(listener);
        return listener;
    }

    /** Like the real client, the value comes on the main thread after the call has returned. */
    private void deliver(final ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(new DataSnapshot(database.valueAt(path)));
            }
        });
    }
}
