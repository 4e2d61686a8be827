/*
 * Stand-in for the Firebase Storage client, which no registry here serves: a reference is a URL
 * whose bytes a download copies into a file.
 */
package com.google.firebase.storage;

public class FirebaseStorage {
    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    public StorageReference getReferenceFromUrl(String fullUrl) {
        return new StorageReference(fullUrl);
    }
}
