// Part of the in-process replacement of the Firebase Realtime Database: called with a location's whole data, on the main thread.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
