/*
 * Stand-in for the Firebase Storage client (see FirebaseStorage).
 */
package com.google.firebase.storage;

import java.io.File;

public class StorageReference {
    private final String url;

    StorageReference(String url) {
        this.url = url;
    }

    /** Starts copying this reference's bytes into destinationFile. */
    public FileDownloadTask getFile(File destinationFile) {
        return new FileDownloadTask(url, destinationFile);
    }
}
