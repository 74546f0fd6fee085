// Part of the in-process replacement of the Firebase Realtime Database: an unchanging copy of a location's data.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final DatabaseReference ref;
    private final Object node;

    DataSnapshot(DatabaseReference ref, Object node) {
        this.ref = ref;
        this.node = node;
    }

    public String getKey() {
        return ref.getKey();
    }

    public boolean exists() {
        // A missing location is held as a null node.
        return node != null;
    }

    public Object getValue() {
        return Repo.export(node);
    }

    public <T> T getValue(Class<T> valueType) {
        return Repo.as(node, valueType);
    }

    public DataSnapshot child(String path) {
        return new DataSnapshot(ref.child(path), Repo.get(node, Repo.join("", path)));
    }

    public long getChildrenCount() {
        return Repo.cast(node).size();
    }

    public Iterable<DataSnapshot> getChildren() {
        // A fresh list is built on each call, in the order Repo.cast gives.
        List<DataSnapshot> children = new ArrayList<>();
        for (Map.Entry<String, Object> e : Repo.cast(node).entrySet()) {
            children.add(new DataSnapshot(ref.child(e.getKey()), e.getValue()));
        }
        return children;
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + getKey() + ", value = " + getValue() + " }";
    }
}
