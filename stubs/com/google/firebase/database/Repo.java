// Part of the in-process replacement of the Firebase Realtime Database: the process's one JSON tree (empty at start, never saved), its listeners and value conversions.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.ToNumberPolicy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

final class Repo {
    static final Object LOCK = new Object();
    private static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
    /** Nodes are never changed once stored: a write copies the maps along its path. */
    private static Object root;
    private static final List<Reg> regs = new ArrayList<>();
    private static final Map<String, Object> onDisconnect = new LinkedHashMap<>();

    /** Keys that read as 32-bit integers sort first, by value; then the others as strings. */
    static final Comparator<String> KEYS = (a, b) -> {
        Integer x = intKey(a), y = intKey(b);
        if (x != null && y != null) return x.compareTo(y);
        if (x != null || y != null) return x != null ? -1 : 1;
        return a.compareTo(b);
    };

    static final class Reg {
        final Query query;
        final Object listener;
        Object raw, last;
        volatile boolean live = true;

        Reg(Query query, Object listener) {
            this.query = query;
            this.listener = listener;
        }
    }

    private Repo() {
    }

    static Integer intKey(String k) {
        if (!k.matches("-?(0|[1-9]\\d{0,9})")) return null;
        long v = Long.parseLong(k);
        return v == (int) v ? (int) v : null;
    }

    static String join(String base, String rel) {
        StringBuilder b = new StringBuilder(base);
        for (String s : rel.split("/")) {
            if (s.isEmpty()) continue;
            if (b.length() > 0) b.append('/');
            b.append(s);
        }
        return b.toString();
    }

    static Object get(Object node, String path) {
        if (path.isEmpty()) return node;
        for (String s : path.split("/")) {
            if (!(node instanceof Map)) return null;
            node = ((Map<?, ?>) node).get(s);
        }
        return node;
    }

    /** Returns a copy of {@code node} with {@code value} at {@code path}; null deletes, empty maps vanish. */
    static Object put(Object node, String path, Object value) {
        if (path.isEmpty()) return value;
        int slash = path.indexOf('/');
        String key = slash < 0 ? path : path.substring(0, slash);
        TreeMap<String, Object> m = new TreeMap<>(KEYS);
        if (node instanceof Map) m.putAll(cast(node));
        Object child = put(m.get(key), slash < 0 ? "" : path.substring(slash + 1), value);
        if (child == null) m.remove(key);
        else m.put(key, child);
        return m.isEmpty() ? null : m;
    }

    /** Turns any written value (POJO, map, list, number, server value) into the tree's form. */
    static Object norm(Object v, Object cur) {
        if (v == null || v instanceof String || v instanceof Boolean) return v;
        if (v instanceof Number) return num((Number) v);
        if (v instanceof Character) return v.toString();
        if (v instanceof Enum) return ((Enum<?>) v).name();
        if (v instanceof Map) {
            Map<?, ?> in = (Map<?, ?>) v;
            if (in.containsKey(".sv")) return server(in.get(".sv"), cur);
            TreeMap<String, Object> m = new TreeMap<>(KEYS);
            for (Map.Entry<?, ?> e : in.entrySet()) {
                String k = String.valueOf(e.getKey());
                Object c = norm(e.getValue(), get(cur, k));
                if (c != null) m.put(k, c);
            }
            return m.isEmpty() ? null : m;
        }
        // Arrays are stored as lists here, while Firebase's setValue rejects arrays and asks for
        // Lists.
        if (v instanceof Object[]) v = Arrays.asList((Object[]) v);
        if (v instanceof Collection) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Object o : (Collection<?>) v) m.put(String.valueOf(m.size()), o);
            return norm(m, cur);
        }
        if (v instanceof JsonElement) return norm(GSON.fromJson((JsonElement) v, Object.class), cur);
        // POJOs go through Gson here, which reads all non-transient fields, private ones too, and
        // ignores getters, while Firebase maps public fields and getters and honours @Exclude and
        // @PropertyName.
        return norm(GSON.toJsonTree(v), cur);
    }

    static Object num(Number n) {
        if (n instanceof Integer || n instanceof Long || n instanceof Short || n instanceof Byte) return n.longValue();
        double d = n.doubleValue();
        return d == Math.rint(d) && Math.abs(d) < 9.007199254740992E15 ? (Object) (long) d : (Object) d;
    }

    private static Object server(Object sv, Object cur) {
        if ("timestamp".equals(sv)) return System.currentTimeMillis();
        Object inc = sv instanceof Map ? ((Map<?, ?>) sv).get("increment") : null;
        if (!(inc instanceof Number)) throw new DatabaseException("Invalid server value: " + sv);
        Object d = num((Number) inc);
        if (!(cur instanceof Number)) return d;
        if (cur instanceof Long && d instanceof Long) return (Long) cur + (Long) d;
        return num(((Number) cur).doubleValue() + ((Number) d).doubleValue());
    }

    /** The value as the app sees it: fresh HashMaps, and Lists for array-like nodes, like Firebase. */
    static Object export(Object node) {
        if (!(node instanceof Map)) return node;
        Map<String, Object> m = cast(node);
        int max = -1;
        for (String k : m.keySet()) {
            Integer i = intKey(k);
            if (i == null || i < 0) {
                max = Integer.MAX_VALUE;
                break;
            }
            max = Math.max(max, i);
        }
        if (max < 2 * m.size()) {
            List<Object> l = new ArrayList<>(Collections.nCopies(max + 1, null));
            for (Map.Entry<String, Object> e : m.entrySet()) l.set(Integer.parseInt(e.getKey()), export(e.getValue()));
            return l;
        }
        Map<String, Object> h = new HashMap<>();
        for (Map.Entry<String, Object> e : m.entrySet()) h.put(e.getKey(), export(e.getValue()));
        return h;
    }

    @SuppressWarnings("unchecked")
    static <T> T as(Object node, Class<T> type) {
        Object v = export(node);
        if (v == null || type == Object.class) return (T) v;
        String fail = "Failed to convert value of type " + v.getClass().getName() + " to " + type.getSimpleName();
        if (type == String.class || type == Boolean.class || type == boolean.class) {
            if (type == String.class ? v instanceof String : v instanceof Boolean) return (T) v;
            throw new DatabaseException(fail);
        }
        if (type.isPrimitive() || Number.class.isAssignableFrom(type)) {
            if (!(v instanceof Number)) throw new DatabaseException(fail);
            Number n = (Number) v;
            // Out-of-range values wrap here through intValue, while Firebase throws
            // DatabaseException for numbers outside the 32-bit range.
            if (type == Integer.class || type == int.class) return (T) (Integer) n.intValue();
            if (type == Long.class || type == long.class) return (T) (Long) n.longValue();
            if (type == Double.class || type == double.class) return (T) (Double) n.doubleValue();
            if (type == Float.class || type == float.class) return (T) (Float) n.floatValue();
        }
        if (type.isInstance(v)) return (T) v;
        try {
            // Gson builds the object here and needs neither a no-arg constructor nor setters,
            // while Firebase's mapper throws without a no-arg constructor and fills only public
            // fields and setters.
            return GSON.fromJson(GSON.toJsonTree(v), type);
        } catch (RuntimeException e) {
            throw new DatabaseException(fail + ": " + e.getMessage());
        }
    }

    private static int rank(Object v) {
        return v == null ? 0 : v instanceof Boolean ? ((Boolean) v ? 2 : 1) : v instanceof Number ? 3 : v instanceof String ? 4 : 5;
    }

    /** Firebase's value order: null, false, true, numbers, strings, objects. */
    static int cmp(Object a, Object b) {
        int r = Integer.compare(rank(a), rank(b));
        if (r != 0) return r;
        if (a instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        return a instanceof String ? ((String) a).compareTo((String) b) : 0;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> cast(Object node) {
        return node instanceof Map ? (Map<String, Object>) node : Collections.emptyMap();
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static void post(Reg g, Runnable r) {
        post(() -> {
            if (g.live) r.run();
        });
    }

    /** Applies one atomic write (absolute path to value) and queues the events it causes. */
    static void write(Map<String, Object> updates) {
        synchronized (LOCK) {
            Object before = root, r = root;
            for (Map.Entry<String, Object> e : updates.entrySet()) {
                r = put(r, e.getKey(), norm(e.getValue(), get(before, e.getKey())));
            }
            root = r;
            for (Reg g : new ArrayList<>(regs)) {
                Object raw = get(root, g.query.path);
                if (raw == g.raw) continue;
                g.raw = raw;
                Object now = g.query.view(raw);
                if (Objects.equals(now, g.last)) continue;
                Object old = g.last;
                g.last = now;
                emit(g, old, now);
            }
        }
    }

    static void listen(Query q, Object listener, boolean once) {
        synchronized (LOCK) {
            Reg g = new Reg(q, listener);
            g.raw = get(root, q.path);
            g.last = q.view(g.raw);
            if (!once) regs.add(g);
            emit(g, null, g.last);
        }
    }

    static void unlisten(Object listener) {
        synchronized (LOCK) {
            for (int i = regs.size() - 1; i >= 0; i--) {
                if (regs.get(i).listener == listener) regs.remove(i).live = false;
            }
        }
    }

    private static void emit(Reg g, Object old, Object now) {
        DatabaseReference ref = g.query.getRef();
        if (g.listener instanceof ValueEventListener) {
            ValueEventListener l = (ValueEventListener) g.listener;
            post(g, () -> l.onDataChange(new DataSnapshot(ref, now)));
            return;
        }
        // onChildMoved is never sent here, while Firebase sends it when a child's position in the
        // query order changes.
        ChildEventListener l = (ChildEventListener) g.listener;
        Map<String, Object> o = cast(old), n = cast(now);
        for (Map.Entry<String, Object> e : o.entrySet()) {
            if (!n.containsKey(e.getKey())) post(g, () -> l.onChildRemoved(new DataSnapshot(ref.child(e.getKey()), e.getValue())));
        }
        String prev = null;
        for (Map.Entry<String, Object> e : n.entrySet()) {
            String p = prev;
            DataSnapshot s = new DataSnapshot(ref.child(e.getKey()), e.getValue());
            if (!o.containsKey(e.getKey())) post(g, () -> l.onChildAdded(s, p));
            else if (!Objects.equals(o.get(e.getKey()), e.getValue())) post(g, () -> l.onChildChanged(s, p));
            prev = e.getKey();
        }
    }

    static void transact(DatabaseReference ref, Transaction.Handler handler) {
        Transaction.Result result;
        Object after;
        synchronized (LOCK) {
            MutableData data = new MutableData(new Object[]{get(root, ref.path)}, "");
            try {
                // The handler runs exactly once here, on the calling thread and with the current
                // value, while Firebase may run it several times, first with a cached or null
                // value, and retries when the server data differs.
                result = handler.doTransaction(data);
            } catch (RuntimeException e) {
                post(() -> handler.onComplete(new DatabaseError(e.toString()), false, null));
                return;
            }
            if (result.success) write(Collections.singletonMap(ref.path, result.data));
            after = get(root, ref.path);
        }
        boolean committed = result.success;
        post(() -> handler.onComplete(null, committed, new DataSnapshot(ref, after)));
    }

    static void onDisconnect(String path, boolean set, Object value) {
        synchronized (LOCK) {
            if (set) {
                onDisconnect.put(path, value);
                return;
            }
            onDisconnect.keySet().removeIf(p -> path.isEmpty() || p.equals(path) || p.startsWith(path + "/"));
        }
    }

    /** What the server does when this client's connection drops: run the stored onDisconnect writes. */
    static void disconnect() {
        synchronized (LOCK) {
            Map<String, Object> ops = new LinkedHashMap<>(onDisconnect);
            onDisconnect.clear();
            write(ops);
        }
    }
}
