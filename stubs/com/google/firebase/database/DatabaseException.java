// Part of the in-process replacement of the Firebase Realtime Database: thrown for values it cannot store or convert.
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {
    DatabaseException(String message) {
        super(message);
    }
}
