/*
 * On API 30 and later, reportLatest reads this package's recent process exit records, picks the
 * newest ANR and compares its timestamp with the one stored in the anr_exit_reporter prefs. A
 * newer ANR is marked as reported first. Its trace is then streamed and split into a preamble and
 * thread blocks by readTrace, and pushed into the Crashlytics log by logTrace, with the main
 * thread and notable packages first. Finally it is recorded as an AnrExitReport non-fatal with
 * custom keys. The stored timestamp is the only state kept between launches; when it is absent,
 * the run only writes a baseline.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.util;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.ApplicationExitInfo;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.crashlytics.CustomKeysAndValues;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Reports the most recent ANR exit record ({@code ApplicationExitInfo.REASON_ANR}) on startup: logs the trace into the
 * Crashlytics log within a character budget and records a non-fatal with custom keys, only for ANRs not already
 * reported. The first run only records a baseline timestamp.
 */
public final class AnrExitReporter {

  /** Non-fatal type recorded for a reported ANR exit; the message carries the ANR subject. */
  public static final class AnrExitReport extends Exception {
    AnrExitReport(@NonNull String msg) {
      super("P3-R138 ANR exit: " + msg);
    }
  }

  private static final String TAG = "AnrExitReporter";
  private static final String PREFS = "anr_exit_reporter";
  private static final String KEY_LAST_TS = "last_reported_ts";
  /**
   * Cap on the exit records requested from ActivityManager; an ANR older than the newest 16 exits
   * of any reason is never seen or counted.
   */
  private static final int MAX_EXITS = 16;
  /** Upper bound on trace characters read. */
  private static final int MAX_TRACE_READ = 1024 * 1024;
  /**
   * Per-value cap used by clip for the free-form custom keys; longer subject, description, process
   * and main-frame text is cut, not dropped.
   */
  private static final int KEY_VALUE_MAX = 1000;
  /** Total chars budgeted for the trace lines pushed into the Crashlytics log. */
  private static final int LOG_BUDGET_CHARS = 48 * 1024;

  /** Prefix of the description of a background ANR. */
  private static final String BG_ANR_PREFIX = "bg anr: ";

  /** Package prefixes whose thread blocks are logged ahead of the rest when the trace is budgeted. */
  private static final String[] NOTABLE = new String[] {
      "jaltavo.", "com.unity3d", "com.facebook.ads", "com.applovin", "com.mbridge",
      "com.bytedance", "com.pgl", "sg.bigo", "com.vungle", "com.cleveradssolutions",
      "com.google.android.gms.ads", "org.chromium", "com.google.firebase",
  };

  private AnrExitReporter() {}

  /** Bound a free-form value to {@link #KEY_VALUE_MAX} chars. */
  private static @NonNull String clip(@Nullable String s) {
    // A null value maps to an empty string, so every clipped key still gets a value.
    if (s == null) return "";
    return s.length() <= KEY_VALUE_MAX ? s : s.substring(0, KEY_VALUE_MAX);
  }

  private static boolean isNotable(@NonNull String block) {
    // A plain substring match over the whole block, so a package named anywhere in the block, in
    // its header line or any frame, makes it notable.
    for (String n : NOTABLE) if (block.contains(n)) return true;
    return false;
  }

  private static @NonNull String isoUtc(long epochMs) {
    // A new formatter is built per call, so no SimpleDateFormat state is shared; the pattern
    // always prints UTC with a literal Z suffix.
    SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
    f.setTimeZone(TimeZone.getTimeZone("UTC"));
    return f.format(new Date(epochMs));
  }

  /** Short importance bucket; anything above cached is {@code gone}. */
  private static @NonNull String importanceLabel(int importance) {
    // Importance values grow as the process matters less, so each test catches everything at or
    // below its threshold; a value between two constants falls into the next, less important
    // bucket.
    if (importance <= RunningAppProcessInfo.IMPORTANCE_FOREGROUND) return "foreground";
    if (importance <= RunningAppProcessInfo.IMPORTANCE_FOREGROUND_SERVICE) return "foreground_service";
    if (importance <= RunningAppProcessInfo.IMPORTANCE_VISIBLE) return "visible";
    if (importance <= RunningAppProcessInfo.IMPORTANCE_PERCEPTIBLE) return "perceptible";
    if (importance <= RunningAppProcessInfo.IMPORTANCE_SERVICE) return "service";
    if (importance <= RunningAppProcessInfo.IMPORTANCE_CACHED) return "cached";
    return "gone";
  }

  /**
   * Counts only ANR records strictly newer than afterTs; passing 0 counts every ANR whose
   * timestamp is positive.
   */
  private static int countAnrs(@NonNull List<ApplicationExitInfo> exits, long afterTs) {
    int n = 0;
    for (ApplicationExitInfo x : exits) {
      if (x.getReason() == ApplicationExitInfo.REASON_ANR && x.getTimestamp() > afterTs) n++;
    }
    return n;
  }

  /** Parsed pieces of an ANR trace file. */
  private static final class TraceParts {
    /** Text preceding the first thread block. */
    @NonNull String header = "";
    /**
     * Taken from the first trace line starting with "Subject:", with that eight-character prefix
     * removed and the rest trimmed; stays null when no such line is read.
     */
    @Nullable String subject;
    /**
     * The first block whose first line starts with "main" in double quotes; later blocks with that
     * name are kept only in threads.
     */
    @Nullable String mainBlock;
    @NonNull String mainTop = "";
    /**
     * Adds each line's length plus one, so it counts characters with one per line break rather
     * than encoded bytes.
     */
    int bytesRead;
    final List<String> threads = new ArrayList<>();

    void addBlock(@NonNull String block) {
      threads.add(block);
      // mainBlock is the same String object stored in threads, which logTrace relies on when it
      // skips it by reference.
      if (mainBlock == null && block.startsWith("\"main\"")) {
        mainBlock = block;
        String app = topFrames(block, "at ");
        // Java frames starting "at " are preferred; only when the main thread shows none are its
        // "native: " frames used, and mainTop stays empty when neither appears.
        mainTop = app.isEmpty() ? topFrames(block, "native: ") : app;
      }
    }

    /** First (up to) four trimmed stack lines starting with {@code prefix}. */
    private static @NonNull String topFrames(@NonNull String block, @NonNull String prefix) {
      StringBuilder sb = new StringBuilder();
      int n = 0;
      for (String l : block.split("\n")) {
        String t = l.trim();
        // Keeps the first four matching lines in order, joined with " <- "; e.g. "at
        // a.B.c(B.java:1)" then "at d.E.f(E.java:2)" gives "at a.B.c(B.java:1) <- at
        // d.E.f(E.java:2)". The loop still walks every remaining line.
        if (t.startsWith(prefix) && n < 4) {
          sb.append(n == 0 ? "" : " <- ").append(t);
          n++;
        }
      }
      return sb.toString();
    }
  }

  /** Stream the ANR trace, splitting it into preamble and thread blocks within a read bound. */
  private static @NonNull TraceParts readTrace(@NonNull ApplicationExitInfo info) {
    TraceParts parts = new TraceParts();
    StringBuilder pre = new StringBuilder();
    try (InputStream in = info.getTraceInputStream()) {
      // A null stream means the record has no trace; this path returns before the header
      // assignment below, so the placeholder text stays as the header.
      if (in == null) {
        parts.header = "(no trace available)";
        return parts;
      }
      BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
      StringBuilder cur = null;
      String line;
      while ((line = r.readLine()) != null) {
        // Checked before the line is counted, so the line that crosses the bound is still
        // processed and reading stops at the next one.
        if (parts.bytesRead >= MAX_TRACE_READ) break;
        parts.bytesRead += line.length() + 1;
        if (parts.subject == null && line.startsWith("Subject:")) parts.subject = line.substring(8).trim();
        // A line starting with a double quote opens a block and an empty line closes one; a block
        // not closed by a blank line is flushed when the next quoted line arrives or at end of
        // input.
        if (line.startsWith("\"")) {
          // A new thread block opens with a quoted name; flush the previous one.
          if (cur != null) parts.addBlock(cur.toString());
          cur = new StringBuilder();
        }
        if (cur != null) {
          if (line.isEmpty()) {
            parts.addBlock(cur.toString());
            cur = null;
          } else {
            cur.append(line).append('\n');
          }
        } else if (parts.threads.isEmpty() && pre.length() < 4096) {
          pre.append(line).append('\n');
        }
      }
      if (cur != null) parts.addBlock(cur.toString());
    } catch (Exception e) {
      pre.append("(trace read failed: ").append(e.getMessage()).append(")\n");
    }
    parts.header = pre.toString();
    return parts;
  }

  /** Emit the trace as Crashlytics log lines, main thread first then notable threads, within the budget. */
  private static int logTrace(@NonNull FirebaseCrashlytics crashlytics, @NonNull ApplicationExitInfo info,
      @NonNull TraceParts p) {
    List<String> order = new ArrayList<>();
    if (p.mainBlock != null) order.add(p.mainBlock);
    // The main block is excluded by reference, not by text, so a different block with identical
    // content is still logged.
    for (String t : p.threads) if (t != p.mainBlock && isNotable(t)) order.add(t);
    for (String t : p.threads) if (t != p.mainBlock && !isNotable(t)) order.add(t);

    StringBuilder header = new StringBuilder();
    header.append("P3-R138 ANR exit ").append(isoUtc(info.getTimestamp()))
        .append(" importance=").append(info.getImportance())
        .append(" process=").append(info.getProcessName())
        .append('\n').append(p.header);
    String headerText = header.toString();
    // The header is always logged, even when it alone exceeds the budget, and its length counts
    // against the budget.
    crashlytics.log(headerText);
    int logged = headerText.length();

    int omitted = 0;
    for (String block : order) {
      // A block that does not fit is skipped rather than ending the loop. E.g. a 2,000-char header
      // and a 10,000-char main block give 12,000; a 40,000-char block would reach 52,000, above
      // 49,152, and is omitted, while a following 5,000-char block fits for 17,000.
      if (logged + block.length() > LOG_BUDGET_CHARS) {
        omitted++;
        continue;
      }
      crashlytics.log(block);
      logged += block.length();
    }
    if (omitted > 0) {
      crashlytics.log("P3-R138: " + omitted + " more thread(s) omitted (log budget)");
    }
    // Header plus logged blocks, later reported as anr_trace_logged_chars.
    return logged;
  }

  /** Entry point. No-op below API 30; any failure is logged and swallowed. */
  public static void reportLatest(@NonNull Context context) {
    // ApplicationExitInfo requires API 30, the R level checked here.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) return;
    try {
      reportLatestApi30(context.getApplicationContext());
    } catch (Throwable t) {
      Log.w(TAG, "anr exit report failed: " + t.getMessage());
    }
  }

  private static void reportLatestApi30(@NonNull Context context) {
    ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    if (am == null) return;

    // pid 0 = records of all of this package's processes.
    List<ApplicationExitInfo> exits = am.getHistoricalProcessExitReasons(context.getPackageName(), 0, MAX_EXITS);
    ApplicationExitInfo latest = null;
    long latestTs = 0L;
    // latestTs stays 0 and latest stays null when the list holds no ANR; on equal timestamps the
    // first record seen is kept, because the comparison is strict.
    for (ApplicationExitInfo x : exits) {
      if (x.getReason() == ApplicationExitInfo.REASON_ANR && x.getTimestamp() > latestTs) {
        latestTs = x.getTimestamp();
        latest = x;
      }
    }

    SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    if (!prefs.contains(KEY_LAST_TS)) {
      // First run with the reporter: log the on-device history count but report nothing retroactively.
      prefs.edit().putLong(KEY_LAST_TS, latestTs).commit();
      // The baseline written above is the newest ANR timestamp, or 0 when none exists, so any ANR
      // with a later timestamp is treated as new on a later launch.
      Log.i(TAG, "evt=anr_exit_baseline existing_anrs=" + countAnrs(exits, 0L));
      return;
    }
    long lastTs = prefs.getLong(KEY_LAST_TS, 0L);
    // Equal timestamps count as already reported, so a record is never reported twice.
    if (latest == null || latestTs <= lastTs) {
      Log.i(TAG, "evt=anr_exit_none");
      return;
    }
    // Mark as reported before reporting, so a crash mid-report is not reported again.
    prefs.edit().putLong(KEY_LAST_TS, latestTs).commit();

    TraceParts parts = readTrace(latest);
    String desc = latest.getDescription() != null ? latest.getDescription() : "";
    // A description starting with "bg anr: " marks a background ANR; the prefix is stripped only
    // when the description is used as the subject.
    boolean bgAnr = desc.startsWith(BG_ANR_PREFIX);
    String subjectForLabel;
    String source;
    // The trace Subject line wins; otherwise the description is used, e.g. "bg anr: xyz" yields
    // subject "xyz" with source "description".
    if (parts.subject != null && !parts.subject.isEmpty()) {
      subjectForLabel = parts.subject;
      source = "trace";
    } else {
      subjectForLabel = bgAnr ? desc.substring(BG_ANR_PREFIX.length()) : desc;
      source = "description";
    }

    FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
    int logged = logTrace(crashlytics, latest, parts);

    // A null process name becomes the text "null" before clipping. The age is clamped at 0 when
    // the clock is behind the exit time. anr_unreported counts every ANR newer than the previous
    // mark, including this one, since only the newest is reported: with a mark at 100 and ANRs at
    // 150 and 200, 200 is reported and the count is 2.
    CustomKeysAndValues cv = new CustomKeysAndValues.Builder()
        .putString("anr_subject", clip(subjectForLabel))
        .putString("anr_subject_source", source)
        .putString("anr_description", clip(desc))
        .putInt("anr_importance", latest.getImportance())
        .putString("anr_importance_label", importanceLabel(latest.getImportance()))
        .putString("anr_process", clip(String.valueOf(latest.getProcessName())))
        .putString("anr_time_utc", isoUtc(latestTs))
        .putLong("anr_age_s", Math.max(0L, (System.currentTimeMillis() - latestTs) / 1000L))
        .putLong("anr_pss_kb", latest.getPss())
        .putLong("anr_rss_kb", latest.getRss())
        .putString("anr_main_top", clip(parts.mainTop))
        .putInt("anr_trace_threads", parts.threads.size())
        .putInt("anr_trace_bytes", parts.bytesRead)
        .putInt("anr_trace_logged_chars", logged)
        .putInt("anr_unreported", countAnrs(exits, lastTs))
        .build();

    // An empty subject falls back to the whole description, which may itself be empty.
    crashlytics.recordException(new AnrExitReport(subjectForLabel.isEmpty() ? desc : subjectForLabel), cv);
    Log.i(TAG, "evt=anr_exit_reported importance=" + latest.getImportance()
        + " threads=" + parts.threads.size() + " logged=" + logged + " subject=" + subjectForLabel);
  }
}
