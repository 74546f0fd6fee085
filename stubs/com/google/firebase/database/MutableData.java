// Part of the in-process replacement of the Firebase Realtime Database: the data a transaction reads and changes.
package com.google.firebase.database;

public class MutableData {
    final Object[] root;
    private final String path;

    MutableData(Object[] root, String path) {
        this.root = root;
        this.path = path;
    }

    public Object getValue() {
        return Repo.export(Repo.get(root[0], path));
    }

    public <T> T getValue(Class<T> valueType) {
        return Repo.as(Repo.get(root[0], path), valueType);
    }

    public MutableData child(String path) {
        return new MutableData(root, Repo.join(this.path, path));
    }

    public void setValue(Object value) {
        root[0] = Repo.put(root[0], path, Repo.norm(value, Repo.get(root[0], path)));
    }
}
