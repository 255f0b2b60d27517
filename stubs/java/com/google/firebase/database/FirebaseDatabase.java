/*
 * Stand-in for Firebase Realtime Database's FirebaseDatabase (Firebase is not served here and its
 * server can't be had): the members the app calls. The database is a JSON tree read over HTTP from
 * the url that the "firebase.database.url" system property gives; <url>/<path>.json is a node.
 */
package com.google.firebase.database;

public class FirebaseDatabase {
    public static FirebaseDatabase instance;

    public final String url;

    public FirebaseDatabase(String url) {
        this.url = url;
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase(System.getProperty("firebase.database.url"));
        }
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }
}
