/*
 * Compares dotted numeric version strings segment by segment, treating any malformed input as not
 * older.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.util;

import androidx.annotation.Nullable;

/**
 * Numeric dotted-version comparison.
 */
public final class AppVersion {

  private AppVersion() {}

  /**
   * Returns {@code true} when {@code current} is numerically below {@code maxKill}. If either value is unparseable
   * (null/empty/non-numeric/overlong), returns {@code false}. Missing segments count as zero.
   */
  public static boolean isOlderThan(@Nullable String current, @Nullable String maxKill) {
    int[] c = parse(current);
    int[] m = parse(maxKill);
    if (c == null || m == null) return false;
    int n = Math.max(c.length, m.length);
    for (int i = 0; i < n; i++) {
      int ci = i < c.length ? c[i] : 0;
      int mi = i < m.length ? m[i] : 0;
      // The first differing segment decides: "1.2" against "1.2.1" matches 1 and 2, then 0 < 1, so
      // true; "1.10" against "1.9" is false since 10 > 9.
      if (ci != mi) return ci < mi;
    }
    // Equal after zero-padding.
    return false;
  }

  /** Strict numeric parse of up to six dot-separated segments. Returns {@code null} if unparseable. */
  private static @Nullable int[] parse(@Nullable String version) {
    if (version == null) return null;
    String v = version.trim();
    // Surrounding whitespace is ignored; more than 32 characters after trimming is rejected.
    if (v.isEmpty() || v.length() > 32) return null;
    // The -1 limit keeps trailing empty parts, so "1.2." yields an empty segment and is rejected.
    String[] parts = v.split("\\.", -1);
    if (parts.length > 6) return null;
    int[] out = new int[parts.length];
    for (int i = 0; i < parts.length; i++) {
      String p = parts[i];
      if (p.isEmpty() || p.length() > 6)
        return null; // <=6 digits caps Integer.parseInt input - no overflow path by construction
      for (int j = 0; j < p.length(); j++) {
        char ch = p.charAt(j);
        if (ch < '0' || ch > '9') return null; // rejects negatives and all non-digits
      }
      out[i] = Integer.parseInt(p);
    }
    return out;
  }
}
