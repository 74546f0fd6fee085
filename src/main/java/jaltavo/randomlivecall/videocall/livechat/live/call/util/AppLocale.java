/*
 * Keeps the app language in two stores: AppCompatDelegate's application locales and a legacy
 * "Lang" string in the "trans" prefs. apply writes both, and current and currentOrLegacy read them
 * with the AppCompat value winning. localizedContext builds a relabelled context below API 33.
 * onLauncherActivityCreated copies the legacy value into AppCompat once per install, then on every
 * launch copies an applied locale back into the legacy pref.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;

import java.util.Locale;

/**
 * App-locale handling on {@link AppCompatDelegate}. The legacy {@code "trans"} pref is written in lock-step with the
 * application locales.
 */
public final class AppLocale {

  private static final String TAG = "AppLocale";

  /** Legacy language store. */
  static final String LEGACY_PREFS = "trans";
  static final String LEGACY_KEY = "Lang";

  /** First-run migration marker, kept apart from {@link #LEGACY_PREFS}. */
  private static final String PREFS = "app_locale";
  private static final String KEY_MIGRATED = "migrated_to_appcompat_v1";

  private AppLocale() {
  }

  /** Apply {@code code} as the app locale and mirror it into the legacy pref. */
  public static void apply( @NonNull Context context, @NonNull String code) {
    // The legacy write comes first, so the pref holds the new code even if setApplicationLocales
    // throws.
    writeLegacy(context, code);
    AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(code));
    Log.d(TAG, "evt=app_locale_apply code=" + code);
  }

  /** Currently applied app language (normalised), or null when following the system default. */
  public static @Nullable String current() {
    LocaleListCompat list = AppCompatDelegate.getApplicationLocales();
    // An empty list means no per-app locale is set; otherwise only the first locale's language is
    // used and any region is dropped.
    if (list.isEmpty()) return null;
    Locale locale = list.get(0);
    return locale == null ? null : normalise(locale.getLanguage());
  }

  /** The applied app language, falling back to the legacy pref. */
  public static @Nullable String currentOrLegacy( @NonNull Context context) {
    String applied = current();
    if (applied != null) return applied;
    return readLegacy(context);
  }

  /**
   * Below API 33, returns a context whose configuration is a copy of the current one with only the locale changed;
   * from API 33 on, or with no stored language, returns {@code base} unchanged.
   */
  @SuppressLint("AppBundleLocaleChanges")
  public static @NonNull Context localizedContext( @NonNull Context base) {
    // On API 33 and above base is returned untouched, leaving the locale to AppCompatDelegate.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) return base;
    String code;
    try {
      code = currentOrLegacy(base);
      // A null code means neither store has a language, so the base context is kept.
      if (code == null) return base;
      Configuration cfg = new Configuration(base.getResources().getConfiguration());
      cfg.setLocale(Locale.forLanguageTag(code));
      return base.createConfigurationContext(cfg);
    } catch (RuntimeException rte) {
      Log.w(TAG, "evt=app_locale_context_failed", rte);
      return base;
    }
  }

  static @NonNull String normalise( @NonNull String lang) {
    // Rewrites "id" and "he" to "in" and "iw" and passes every other code through, so current()
    // always reports these two languages in the older form.
    if ("id".equals(lang)) return "in";
    if ("he".equals(lang)) return "iw";
    return lang;
  }

  /**
   * One-time migration of the legacy language into the application locales, then keeps the legacy pref in sync with
   * the applied locale. Returns true when the migration applied a locale.
   */
  public static boolean onLauncherActivityCreated( @NonNull Activity activity) {
    SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    String activeNow = current();
    String legacy = readLegacy(activity);
    if (!prefs.getBoolean(KEY_MIGRATED, false)) {
      // The marker is set first, so the migration runs at most once even if applying the locale
      // fails; apply stores it asynchronously.
      prefs.edit().putBoolean(KEY_MIGRATED, true).apply();
      // Migration only fills an empty AppCompat setting; an already applied locale is never
      // replaced by the legacy value.
      if (activeNow == null && legacy != null) {
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(legacy));
        Log.d(TAG, "evt=app_locale_migrated code=" + legacy);
        // Returns before the sync step; activeNow was null here, so there is nothing to copy back.
        return true;
      }
      Log.d(TAG, "evt=app_locale_migration_noop active=" + activeNow + " legacy=" + legacy);
    }
    // Copy an applied locale that differs from the legacy pref into it.
    if (activeNow != null && !activeNow.equals(legacy)) {
      writeLegacy(activity, activeNow);
      AppAnalytics.setLanguageProperty(activity, activeNow);
      Log.d(TAG, "evt=app_locale_legacy_synced code=" + activeNow);
    }
    return false;
  }

  private static @Nullable String readLegacy( @NonNull Context context) {
    String v = context.getSharedPreferences(LEGACY_PREFS, Context.MODE_PRIVATE).getString(LEGACY_KEY, null);
    // An empty stored string is treated the same as no value.
    return (v == null || v.isEmpty()) ? null : v;
  }

  private static void writeLegacy( @NonNull Context context, @NonNull String code) {
    context.getSharedPreferences(LEGACY_PREFS, Context.MODE_PRIVATE).edit().putString(LEGACY_KEY, code).apply();
  }
}
