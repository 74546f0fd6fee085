// Replaces the Firebase Realtime Database with one in-process JSON tree (see Repo): it starts empty and keeps nothing between runs.
package com.google.firebase.database;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference("");
    }

    public DatabaseReference getReference(String path) {
        // Paths are not checked here, while Firebase rejects paths that contain '.', '#', '$', '['
        // or ']'.
        return new DatabaseReference(Repo.join("", path));
    }

    /** Nothing is kept on disk. */
    public void setPersistenceEnabled(boolean enabled) {
    }

    public void setPersistenceCacheSizeBytes(long bytes) {
    }

    /** Drops the connection: the server side runs every stored onDisconnect write. */
    public void goOffline() {
        Repo.disconnect();
    }
}
