// Part of the in-process replacement of the Firebase Realtime Database: atomic read-modify-write of one location.
package com.google.firebase.database;

public class Transaction {
    public interface Handler {
        Result doTransaction(MutableData currentData);

        void onComplete(DatabaseError error, boolean committed, DataSnapshot currentData);
    }

    public static class Result {
        final boolean success;
        final Object data;

        private Result(boolean success, Object data) {
            this.success = success;
            this.data = data;
        }
    }

    public static Result success(MutableData resultData) {
        return new Result(true, resultData.root[0]);
    }

    public static Result abort() {
        return new Result(false, null);
    }
}
