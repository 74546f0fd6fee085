/*
 * Builds a random display name from per-country name pools stored as JSON under assets/namepools/.
 * generate resolves a country code to a pool id through the lazily loaded country_pool_map.json,
 * then loads and caches that pool, falling back to the default pool when the target cannot be
 * loaded. It then calls compose up to three times to avoid a given repeat. The country map, the
 * default pool id and the pool cache are static state shared by all callers and guarded by LOCK,
 * and resetCache clears them so the next call reloads from assets. Failures end in a null result
 * rather than an exception.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.util;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 随机名字生成：按国家映射选名字池（assets/namepools/），按 性别/姓名格式/单名概率/避重
 * 现场拼装出一个名字。
 */
public final class NamePoolProvider {

    private static final String TAG = "NamePoolProvider";

    public static final String GENDER_FEMALE = "female";
    public static final String GENDER_MALE = "male";
    /** 非 female/male（如 prefer_not 或 null）时随机选性别。 */
    public static final String GENDER_PREFER_NOT = "prefer_not";

    private static final String DIR = "namepools/";
    private static final String MAP_FILE = "country_pool_map.json";
    // 生成结果与要避开的名字相同时，最多拼装的次数。
    private static final int RETRY_AVOID_REPEAT = 3;

    /** 保护下面的映射与名字池缓存。 */
    private static final Object LOCK = new Object();
    /** 国家代码（大写）→ 名字池 id（来自 country_pool_map.json）。 */
    private static Map<String, String> sCountryMap;
    /**
     * Replaced by the map file's "default" entry once ensureMap succeeds; resetCache restores
     * "intl".
     */
    private static String sDefaultPool = "intl";
    /**
     * Keyed by the pool's own id from its JSON "pool" field, which may differ from the id it was
     * requested under.
     */
    private static final Map<String, Pool> sPools = new HashMap<>();

    private NamePoolProvider() { }

    /**
     * 按国家选池并拼装一个名字；与 avoid 相同时重试。任何失败返回 null。
     */
    @Nullable
    public static String generate(Context ctx, @Nullable String country, @Nullable String gender,
                                  @Nullable String avoid, int maxLen, Random rnd) {
        try {
            // ensureMap inside poolForCountry throws when the map file is missing or malformed;
            // the catch below turns that into null.
            Pool pool = poolForCountry(ctx, country);
            if (pool == null) return null;
            String name = null;
            // Each attempt draws fresh random choices; with RETRY_AVOID_REPEAT = 3, if all three
            // results equal avoid, the last one is returned anyway, so avoid lowers the chance of
            // a repeat without ruling it out.
            for (int attempt = 0; attempt < RETRY_AVOID_REPEAT; attempt++) {
                name = compose(pool, gender, maxLen, rnd);
                // A null from compose ends generation at once rather than being retried.
                if (name == null) return null;
                if (avoid == null || !name.equals(avoid)) return name;
            }
            return name;
        } catch (Exception e) {
            Log.w(TAG, "evt=namepool_generate_failed err=" + e.getMessage());
            return null;
        }
    }

    /**
     * 从池里拼装一个名字：名（可带中间名）+ 可选的姓。
     * 全名超长时退回只用名；结果仍超长或不足 2 个字符时返回 null。
     */
    @Nullable
    static String compose(Pool pool, @Nullable String gender, int maxLen, Random rnd) {
        boolean female;
        if (GENDER_FEMALE.equals(gender)) {
            female = true;
        } else if (GENDER_MALE.equals(gender)) {
            female = false;
        } else {
            female = rnd.nextBoolean();
        }
        List<String> given = female ? pool.female : pool.male;
        List<String> middle = female ? pool.femaleMiddle : pool.maleMiddle;
        // loadPool rejects a pool only when both gender lists are empty, so a request for a gender
        // whose list is empty yields null here.
        if (given.isEmpty()) return null;
        String first = pick(given, rnd);
        // With compose_given set, a middle entry is placed before the given name, e.g. given
        // "Mary" and middle "Anne" give "Anne Mary"; this combined string is what the length
        // fallback below keeps.
        if (pool.composeGiven && !middle.isEmpty()) {
            first = pick(middle, rnd) + " " + first;
        }
        String full;
        // A surname is added unless rnd.nextDouble() falls below singleNameProbability: 0.0 always
        // adds one when surnames exist, 0.25 leaves about a quarter as single names, and 1.0 never
        // adds one because nextDouble is always below 1.
        if (!pool.surnames.isEmpty() && !(rnd.nextDouble() < pool.singleNameProbability)) {
            String surname = pick(pool.surnames, rnd);
            // Only the exact value "surname_first" puts the surname ahead; any other format,
            // including loadPool's default "first_surname", puts it after.
            if ("surname_first".equals(pool.format)) {
                full = surname + " " + first;
            } else {
                full = first + " " + surname;
            }
        } else {
            full = first;
        }
        // Example: first "Anna", full "Anna Smith" (10 chars) with maxLen 8 falls back to "Anna";
        // with maxLen 3 "Anna" is still too long and null is returned. The fallback drops the
        // surname but keeps any middle name.
        String name = full.length() <= maxLen ? full : first;
        // The length limit is checked on the untrimmed string and the 2-character minimum on the
        // trimmed one; pool entries are already trimmed by toList.
        if (name.length() <= maxLen && name.trim().length() >= 2) {
            return name.trim();
        }
        return null;
    }

    /**
     * The list must be non-empty, since nextInt(0) throws; every caller checks isEmpty before
     * picking.
     */
    private static String pick(List<String> list, Random rnd) {
        return list.get(rnd.nextInt(list.size()));
    }

    /** 从 assets 读一个 utf-8 文本文件（整读）。 */
    private static String readAsset(Context ctx, String relPath) throws Exception {
        // Reads to the end in 8 KB chunks and decodes the whole byte array once, so a multi-byte
        // UTF-8 character split across chunks still decodes correctly; try-with-resources closes
        // the stream.
        try (InputStream in = ctx.getAssets().open(relPath)) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream(16 * 1024);
            byte[] tmp = new byte[8192];
            int n;
            while ((n = in.read(tmp)) != -1) {
                buf.write(tmp, 0, n);
            }
            return new String(buf.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /**
     * 确保 country→pool 映射已加载。抛出时调用方按"生成失败"降级。
     */
    private static void ensureMap(Context ctx) throws Exception {
        // LOCK is held only for the null check and for publishing the result, not while the file
        // is read and parsed.
        synchronized (LOCK) {
            if (sCountryMap != null) return;
        }
        JSONObject root = new JSONObject(readAsset(ctx, DIR + MAP_FILE));
        Map<String, String> map = new HashMap<>();
        // getJSONObject throws when "map" is absent, so such a file fails generation; keys are
        // upper-cased with Locale.ROOT to match resolvePoolId, e.g. "br" becomes "BR".
        JSONObject m = root.getJSONObject("map");
        Iterator<String> it = m.keys();
        while (it.hasNext()) {
            String k = it.next();
            map.put(k.toUpperCase(Locale.ROOT), m.getString(k));
        }
        String def = root.optString("default", "intl");
        synchronized (LOCK) {
            sCountryMap = map;
            sDefaultPool = def;
        }
        Log.d(TAG, "evt=namepool_map_loaded entries=" + map.size() + " default=" + def);
    }

    /**
     * Example: " us " is looked up as "US"; when the map has no such entry or is not loaded, the
     * default pool id is returned.
     */
    private static String resolvePoolId(@Nullable String country) {
        if (country == null) return sDefaultPool;
        String c = country.trim().toUpperCase(Locale.ROOT);
        String id = sCountryMap != null ? sCountryMap.get(c) : null;
        return id != null ? id : sDefaultPool;
    }

    private static Pool poolForCountry(Context ctx, @Nullable String country)
            throws Exception {
        ensureMap(ctx);
        String id = resolvePoolId(country);
        synchronized (LOCK) {
            Pool cached = sPools.get(id);
            if (cached != null) return cached;
        }
        // Loaded outside LOCK; the fallback runs only when the target is not itself the default,
        // and a pool that fails to load is not cached, so later calls read the asset again.
        Pool p = loadPool(ctx, id);
        if (p == null && !id.equals(sDefaultPool)) {
            p = loadPool(ctx, sDefaultPool); // 目标池缺失 ⇒ 降级默认池
        }
        if (p != null) {
            synchronized (LOCK) {
                // Stored under p.id, so a pool reached through the fallback is cached as the
                // default pool, not under the requested id.
                sPools.put(p.id, p);
            }
        }
        return p;
    }

    /** 读取并解析一个名字池；缺失、无名字或解析失败时返回 null。 */
    @Nullable
    private static Pool loadPool(Context ctx, String id) {
        try {
            JSONObject root = new JSONObject(readAsset(ctx, DIR + id + ".json"));
            Pool p = new Pool();
            // Missing optional fields take defaults: format "first_surname", single-name
            // probability 0.0, compose_given false, and absent arrays become empty lists.
            p.id = root.optString("pool", id);
            p.format = root.optString("format", "first_surname");
            p.singleNameProbability = root.optDouble("single_name_probability", 0.0);
            p.composeGiven = root.optBoolean("compose_given", false);
            p.female = toList(root.optJSONArray("female"));
            p.male = toList(root.optJSONArray("male"));
            p.surnames = toList(root.optJSONArray("surnames"));
            p.femaleMiddle = toList(root.optJSONArray("female_middle"));
            p.maleMiddle = toList(root.optJSONArray("male_middle"));
            // A pool with surnames but no given names cannot produce a name, so it is rejected;
            // one empty gender list is allowed.
            if (p.female.isEmpty() && p.male.isEmpty()) {
                Log.w(TAG, "evt=namepool_empty pool=" + id);
                return null;
            }
            Log.d(TAG, "evt=namepool_loaded pool=" + p.id + " f=" + p.female.size() + " m=" + p.male.size()
                    + " s=" + p.surnames.size() + " format=" + p.format + " mono=" + p.singleNameProbability);
            return p;
        } catch (Exception e) {
            Log.w(TAG, "evt=namepool_load_failed pool=" + id + " err=" + e.getMessage());
            return null;
        }
    }

    /** 解析国家代码 → 名字池 id（未映射时为默认池）。失败返回 null。 */
    @Nullable
    public static String poolIdForCountry(Context ctx, @Nullable String sourceCountry) {
        // Same lookup generate performs, but no pool is loaded, so the returned id may name a pool
        // file that is missing or fails to load.
        try {
            ensureMap(ctx);
            return resolvePoolId(sourceCountry);
        } catch (Exception e) {
            return null;
        }
    }

    /** 清空映射与名字池缓存。 */
    static void resetCache() {
        // The next generate or poolIdForCountry call reads the map file and pools from assets
        // again.
        synchronized (LOCK) {
            sCountryMap = null;
            sDefaultPool = "intl";
            sPools.clear();
        }
    }

    private static List<String> toList(@Nullable JSONArray a) {
        List<String> out = new ArrayList<>();
        if (a == null) return out;
        for (int i = 0; i < a.length(); i++) {
            // Entries are trimmed and blank ones dropped, so "  Ana " becomes "Ana" and "" is
            // skipped.
            String s = a.optString(i, null);
            if (s != null) {
                s = s.trim();
                if (!s.isEmpty()) out.add(s);
            }
        }
        return out;
    }

    /** 单个名字池（namepools/&lt;id&gt;.json）。 */
    static final class Pool {
        /**
         * Fields are filled once by loadPool and then only read; the list fields start empty so
         * compose's isEmpty checks hold for any Pool.
         */
        String id;
        String format;
        double singleNameProbability;
        boolean composeGiven;
        List<String> female = new ArrayList<>();
        List<String> male = new ArrayList<>();
        List<String> surnames = new ArrayList<>();
        List<String> femaleMiddle = new ArrayList<>();
        List<String> maleMiddle = new ArrayList<>();
    }

}
