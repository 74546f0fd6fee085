// Part of the in-process replacement of the Firebase Realtime Database: a location with ordering, range and limit.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Query {
    private static final int BY_PRIORITY = 0, BY_KEY = 1, BY_CHILD = 2;
    final String path;
    private int order;
    private String childPath;
    private boolean hasStart, startAfter, hasEnd, limitLast;
    private Object start, end;
    private int limit;

    Query(String path) {
        this.path = path;
    }

    private Query copy() {
        Query q = new Query(path);
        q.order = order;
        q.childPath = childPath;
        q.hasStart = hasStart;
        q.startAfter = startAfter;
        q.hasEnd = hasEnd;
        q.limitLast = limitLast;
        q.start = start;
        q.end = end;
        q.limit = limit;
        return q;
    }

    public Query orderByKey() {
        Query q = copy();
        // A second orderBy call replaces the first here, while Firebase throws
        // IllegalArgumentException when orderBy calls are combined.
        q.order = BY_KEY;
        return q;
    }

    public Query orderByChild(String path) {
        Query q = copy();
        q.order = BY_CHILD;
        q.childPath = Repo.join("", path);
        return q;
    }

    private Query from(Object value, boolean after) {
        Query q = copy();
        q.hasStart = true;
        q.startAfter = after;
        q.start = value;
        return q;
    }

    public Query startAt(String value) {
        return from(value, false);
    }

    public Query startAt(double value) {
        return from(Repo.num(value), false);
    }

    public Query startAfter(String value) {
        return from(value, true);
    }

    public Query equalTo(double value) {
        Query q = from(Repo.num(value), false);
        q.hasEnd = true;
        q.end = q.start;
        return q;
    }

    private Query limit(int n, boolean last) {
        Query q = copy();
        // A zero or negative limit just means no limit here, while Firebase throws
        // IllegalArgumentException for it and for setting a second limit.
        q.limit = n;
        q.limitLast = last;
        return q;
    }

    public Query limitToFirst(int limit) {
        return limit(limit, false);
    }

    public Query limitToLast(int limit) {
        return limit(limit, true);
    }

    /** Everything is in memory already. */
    public void keepSynced(boolean keepSynced) {
    }

    public DatabaseReference getRef() {
        return new DatabaseReference(path);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        Repo.listen(this, listener, false);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        Repo.listen(this, listener, true);
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        Repo.listen(this, listener, false);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        Repo.unlisten(listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        Repo.unlisten(listener);
    }

    private Object sortValue(String key, Object value) {
        return order == BY_KEY ? key : order == BY_CHILD ? Repo.get(value, childPath) : null;
    }

    private int compare(String key, Object value, Object bound) {
        return order == BY_KEY ? Repo.KEYS.compare(key, String.valueOf(bound)) : Repo.cmp(sortValue(key, value), bound);
    }

    /** The part of {@code node} this query sees, in its order; null when nothing matches. */
    Object view(Object node) {
        if (order == BY_PRIORITY && !hasStart && !hasEnd && limit == 0) return node;
        if (!(node instanceof Map)) return null;
        List<Map.Entry<String, Object>> list = new ArrayList<>(Repo.cast(node).entrySet());
        list.sort((a, b) -> {
            int c = order == BY_KEY ? 0 : Repo.cmp(sortValue(a.getKey(), a.getValue()), sortValue(b.getKey(), b.getValue()));
            return c != 0 ? c : Repo.KEYS.compare(a.getKey(), b.getKey());
        });
        list.removeIf(e -> {
            int s = hasStart ? compare(e.getKey(), e.getValue(), start) : 1;
            return s < 0 || (s == 0 && startAfter) || (hasEnd && compare(e.getKey(), e.getValue(), end) > 0);
        });
        if (limit > 0 && list.size() > limit) {
            list = limitLast ? list.subList(list.size() - limit, list.size()) : list.subList(0, limit);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : list) m.put(e.getKey(), e.getValue());
        return m.isEmpty() ? null : m;
    }
}
