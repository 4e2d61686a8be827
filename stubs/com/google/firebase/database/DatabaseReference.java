/*
 * Stand-in for the Firebase Realtime Database client (see FirebaseDatabase): a path into the tree
 * of the JSON file, read when a listener is added.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class DatabaseReference {
    private final String path;
    private final Handler main = new Handler(Looper.getMainLooper());

    DatabaseReference(String path) {
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(path + "/" + pathString);
    }

    /**
     * Hands the listener, on the main thread, the snapshot at this path, or a DatabaseError when
     * the file can't be read.
     */
    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        try {
            final DataSnapshot snapshot = new DataSnapshot(read());
            main.postAtTime(() -> listener.onDataChange(snapshot), listener, SystemClock.uptimeMillis());
        } catch (IOException | JSONException e) {
            final DatabaseError error = new DatabaseError("Can't read the database: " + e);
            main.postAtTime(() -> listener.onCancelled(error), listener, SystemClock.uptimeMillis());
        }
        return listener;
    }

    /** Drops the listener's answer if it has not been handed on yet. */
    public void removeEventListener(ValueEventListener listener) {
        main.removeCallbacksAndMessages(listener);
    }

    private Object read() throws IOException, JSONException {
        String file = System.getProperty(FirebaseDatabase.FILE_PROPERTY);
        if (file == null) {
            throw new IOException("the system property " + FirebaseDatabase.FILE_PROPERTY + " is not set");
        }
        Object node = new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
        for (String key : path.split("/")) {
            node = node instanceof JSONObject ? ((JSONObject) node).opt(key) : null;
        }
        return node;
    }
}
