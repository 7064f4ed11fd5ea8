// Stand-in for firebase-database (not served by any registry): writes and removes through the
// legacy client com.firebase.client.Firebase, each completing a real Task.
package com.google.firebase.database;

import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class DatabaseReference {
    private final Firebase ref;

    DatabaseReference(Firebase ref) {
        this.ref = ref;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(ref.child(pathString));
    }

    public Task<Void> setValue(Object value) {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        ref.setValue(value, completeWith(source));
        return source.getTask();
    }

    public Task<Void> removeValue() {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        ref.removeValue(completeWith(source));
        return source.getTask();
    }

    private static Firebase.CompletionListener completeWith(final TaskCompletionSource<Void> source) {
        return new Firebase.CompletionListener() {
            @Override
            public void onComplete(FirebaseError firebaseError, Firebase firebase) {
                if (firebaseError == null) {
                    source.setResult(null);
                } else {
                    // Fails with the legacy FirebaseException, where the SDK gives
                    // DatabaseException.
                    source.setException(firebaseError.toException());
                }
            }
        };
    }
}
