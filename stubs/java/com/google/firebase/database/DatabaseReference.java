/*
 * Stand-in for Firebase Realtime Database's DatabaseReference: a location in the JSON tree that
 * FirebaseDatabase reads (see there).
 */
package com.google.firebase.database;

public class DatabaseReference extends Query {
    public DatabaseReference(FirebaseDatabase database, String path) {
        super(database, path);
    }
}
