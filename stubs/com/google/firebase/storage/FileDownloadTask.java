/*
 * Stand-in for the Firebase Storage client (see FirebaseStorage): copies a URL's bytes into a file
 * on a background thread and reports progress, success or failure to the listeners on the main
 * thread.
 */
package com.google.firebase.storage;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * Listeners are read only when each posted callback runs on the main looper, so a listener added
 * after the result has been handed on is never called in this stub, unlike Firebase, whose
 * finished tasks still call listeners added late.
 */
public class FileDownloadTask {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<OnSuccessListener<? super TaskSnapshot>> successListeners = new ArrayList<>();
    private final List<OnProgressListener<? super TaskSnapshot>> progressListeners = new ArrayList<>();
    private final List<OnFailureListener> failureListeners = new ArrayList<>();

    public class TaskSnapshot {
        private final long totalByteCount;
        private final long bytesTransferred;

        TaskSnapshot(long totalByteCount, long bytesTransferred) {
            this.totalByteCount = totalByteCount;
            this.bytesTransferred = bytesTransferred;
        }

        public long getTotalByteCount() {
            return totalByteCount;
        }

        public long getBytesTransferred() {
            return bytesTransferred;
        }
    }

    FileDownloadTask(final String url, final File destinationFile) {
        new Thread(() -> copy(url, destinationFile)).start();
    }

    public FileDownloadTask addOnSuccessListener(OnSuccessListener<? super TaskSnapshot> listener) {
        successListeners.add(listener);
        return this;
    }

    public FileDownloadTask addOnProgressListener(OnProgressListener<? super TaskSnapshot> listener) {
        progressListeners.add(listener);
        return this;
    }

    public FileDownloadTask addOnFailureListener(OnFailureListener listener) {
        failureListeners.add(listener);
        return this;
    }

    private void copy(String url, File destinationFile) {
        try {
            URLConnection connection = new URL(url).openConnection();
            long total = connection.getContentLengthLong();
            long done = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(destinationFile)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    final TaskSnapshot progress = new TaskSnapshot(total < 0 ? done : total, done);
                    main.post(() -> {
                        for (OnProgressListener<? super TaskSnapshot> listener : progressListeners) {
                            listener.onProgress(progress);
                        }
                    });
                }
            }
            final TaskSnapshot result = new TaskSnapshot(done, done);
            main.post(() -> {
                for (OnSuccessListener<? super TaskSnapshot> listener : successListeners) {
                    listener.onSuccess(result);
                }
            });
        } catch (IOException e) {
            main.post(() -> {
                for (OnFailureListener listener : failureListeners) {
                    listener.onFailure(e);
                }
            });
        }
    }
}
