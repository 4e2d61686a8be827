/*
 * Stand-in for the Firebase Storage client (see FirebaseStorage).
 */
package com.google.firebase.storage;

public interface OnProgressListener<ProgressT> {
    void onProgress(ProgressT snapshot);
}
