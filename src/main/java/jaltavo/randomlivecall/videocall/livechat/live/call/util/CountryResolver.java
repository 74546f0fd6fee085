/*
 * resolve tries the SIM country, then the network country, then the default locale's country, and
 * keeps the first value that valid accepts. displayName turns such a code into a localised country
 * name. valid is the one filter both use: it trims, upper-cases and requires exactly two letters.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.util;

import android.content.Context;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Locale;

/** The user's country (SIM, then network, then the device locale) and country display names. */
public final class CountryResolver {

    /** {@code code} is an upper-case ISO 3166 code, or null when nothing tells the country. */
    public static final class Result {
        @Nullable
        public final String code;

        Result(@Nullable String code) {
            this.code = code;
        }
    }

    private CountryResolver() {
    }

    /**
     * Never returns null, but the Result's code is null when none of the three sources gives two
     * letters.
     */
    @NonNull
    public static Result resolve(@NonNull Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String code = null;
        if (tm != null) {
            // An empty ISO string, as from a missing SIM, fails valid and falls through to the
            // network value.
            code = valid(tm.getSimCountryIso());
            if (code == null) code = valid(tm.getNetworkCountryIso());
        }
        if (code == null) code = valid(Locale.getDefault().getCountry());
        return new Result(code);
    }

    @Nullable
    private static String valid(@Nullable String iso) {
        if (iso == null) return null;
        // Locale.ROOT keeps the upper-casing independent of the user's language. For example, " us
        // " becomes "US", while "USA" and "1A" become null.
        String c = iso.trim().toUpperCase(Locale.ROOT);
        return c.length() == 2 && Character.isLetter(c.charAt(0)) && Character.isLetter(c.charAt(1)) ? c : null;
    }

    /** A two-letter code becomes its name in the user's language; other text is kept; null gives "". */
    @NonNull
    public static String displayName(@Nullable String countryCode) {
        if (countryCode == null) return "";
        String c = valid(countryCode);
        // Text that is not a two-letter code, such as a full country name, comes back trimmed as
        // it was passed in.
        if (c == null) return countryCode.trim();
        String name = new Locale("", c).getDisplayCountry();
        // A name that comes back empty falls back to the upper-cased code.
        return name == null || name.isEmpty() ? c : name;
    }
}
