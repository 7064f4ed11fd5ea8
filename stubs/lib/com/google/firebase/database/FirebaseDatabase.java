// Stand-in for firebase-database (not served by any registry): a database at a URL, whose work
// is handed on to the legacy client com.firebase.client.Firebase.
package com.google.firebase.database;

import com.firebase.client.Firebase;

public class FirebaseDatabase {
    private final String url;

    private FirebaseDatabase(String url) {
        this.url = url;
    }

    /**
     * Creates a new object per call; the SDK returns one per URL.
     */
    public static FirebaseDatabase getInstance(String url) {
        return new FirebaseDatabase(url);
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(new Firebase(url));
    }
}
