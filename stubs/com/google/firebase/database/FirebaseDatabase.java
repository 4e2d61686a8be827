/*
 * Stand-in for the Firebase Realtime Database client, which no registry here serves. The whole
 * database is the JSON file that the system property "firebase.database.json" names.
 */
package com.google.firebase.database;

public class FirebaseDatabase {
    /** The system property that names the database's JSON file. */
    public static final String FILE_PROPERTY = "firebase.database.json";
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(path);
    }
}
