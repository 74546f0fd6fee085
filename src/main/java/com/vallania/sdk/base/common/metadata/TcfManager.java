/*
 * Keeps an in-memory copy of the IAB TCF, US Privacy and GPP values held in SharedPreferences and
 * derives gdprAgreed from them, which it pushes to VallaNiaAds.setGdprStatus. The singleton loads
 * every value once in its constructor, chooses which preferences file to watch, and then registers
 * itself as the change listener. Each change goes through TcfChangeTask on RunnableExecutor to
 * onPreferenceKeyChanged, which re-reads only that key. Changes to purpose or vendor consents,
 * legitimate interests or gdprApplies re-run updateGdprStatus, and other keys only refresh their
 * field. The fields are volatile because updates arrive on the executor's thread.
 */
package com.vallania.sdk.base.common.metadata;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.vallania.sdk.base.common.ContextHolder;
import com.vallania.sdk.base.common.VallaNiaAds;
import com.vallania.sdk.base.common.executor.RunnableExecutor;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.setting.SdkSettings;
import com.vallania.sdk.base.common.setting.SettingsHolder;

public final class TcfManager implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Created once when the class initializes, so values come from whatever context ContextHolder
     * holds at that moment.
     */
    public static final TcfManager instance = new TcfManager();

    /**
     * Starts true. Only updateGdprStatus with gdprApplies equal to 1 can make it false.
     */
    public volatile boolean gdprAgreed = true;
    public volatile SharedPreferences prefs;
    public volatile String tcString;
    public volatile String usPrivacyString;
    public volatile String gppString;
    public volatile String gppSid;
    public volatile int gdprApplies;
    public volatile int cmpSdkId;
    public volatile int cmpSdkVersion;
    public volatile int policyVersion;
    public volatile String purposeLegitimateInterests;
    public volatile String purposeConsents;
    public volatile String vendorConsents;
    public volatile String vendorLegitimateInterests;

    /**
     * With no context, every field keeps its default (gdprAgreed true, strings null, ints 0) and
     * no listener is registered. An exception partway through is logged and leaves the later
     * fields unset.
     */
    public TcfManager() {
        try {
            Context context = ContextHolder.getInstance().getContext();
            if (context != null) {
                this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
                this.tcString = this.prefs.getString("IABTCF_TCString", null);
                // If the default file holds no TC string, the package-named file is tried, and it
                // becomes prefs only when it holds one, so all later reads and the listener follow
                // it.
                if (TextUtils.isEmpty(this.tcString)) {
                    SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName() + "_preferences", 0);
                    this.tcString = sharedPreferences.getString("IABTCF_TCString", null);
                    if (!TextUtils.isEmpty(this.tcString)) {
                        this.prefs = sharedPreferences;
                    }
                }
                // The "IABTCF" file supplies only the TC string. prefs is not switched to it, so
                // every other key and every change notification still come from the file chosen
                // above.
                if (TextUtils.isEmpty(this.tcString)) {
                    this.tcString = context.getSharedPreferences("IABTCF", 0).getString("IABTCF_TCString", null);
                }
                // Missing string keys load as "" and missing int keys as 0, so gdprApplies
                // defaults to not 1 and the purpose checks are skipped.
                this.usPrivacyString = this.prefs.getString("IABUSPrivacy_String", "");
                this.gppString = this.prefs.getString("IABGPP_HDR_GppString", "");
                this.gppSid = this.prefs.getString("IABGPP_GppSID", "");
                this.gdprApplies = this.prefs.getInt("IABTCF_gdprApplies", 0);
                this.cmpSdkId = this.prefs.getInt("IABTCF_CmpSdkID", 0);
                this.cmpSdkVersion = this.prefs.getInt("IABTCF_CmpSdkVersion", 0);
                this.policyVersion = this.prefs.getInt("IABTCF_PolicyVersion", 0);
                this.purposeLegitimateInterests = this.prefs.getString("IABTCF_PurposeLegitimateInterests", "");
                this.purposeConsents = this.prefs.getString("IABTCF_PurposeConsents", "");
                this.vendorConsents = this.prefs.getString("IABTCF_VendorConsents", "");
                this.vendorLegitimateInterests = this.prefs.getString("IABTCF_VendorLegitimateInterests", "");
                // Status is computed from the loaded values before the listener is registered, so
                // the first push to VallaNiaAds reflects the stored state.
                updateGdprStatus();
                this.prefs.registerOnSharedPreferenceChangeListener(this);
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "TcfManager tcfConfig gdprApplies=" + this.gdprApplies + " purposeLegitimateInterests=" + this.purposeLegitimateInterests + " purposeConsents=" + this.purposeConsents + " tcString=" + this.tcString + " gpp=" + this.gppString + " gppsid=" + this.gppSid);
            }
        } catch (Throwable th) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, "TcfManager init TcfManager error", th);
        }
    }

    /**
     * Returns false only for a string of nothing but '0' and '1' that is longer than 802
     * characters and has '0' at index 802. An empty string, any other character, or a shorter
     * binary string all give true. For example, "01" gives true and 803 zeros give false.
     */
    public static boolean isTcStringValid(String str) {
        if (TextUtils.isEmpty(str)) {
            return true;
        }
        int length = str.length();
        for (int i = 0; i < length; i++) {
            char charAt = str.charAt(i);
            if (charAt != '0' && charAt != '1') {
                return true;
            }
        }
        if (str.length() > 802) {
            return str.charAt(802) == '1';
        }
        return true;
    }

    /**
     * The index is zero-based and callers pass purpose numbers directly. For example, "0100000000"
     * with index 1 gives true, and the same string with index 10 gives false because it is too
     * short.
     */
    public static boolean isPurposeSet(int index, String str) {
        return !TextUtils.isEmpty(str) && str.length() > index && str.charAt(index) == '1';
    }

    /**
     * Purposes are checked only when gdprApplies is 1. Otherwise gdprAgreed is true and is pushed
     * to VallaNiaAds only when a TC string exists.
     */
    public final void updateGdprStatus() {
        boolean purposesConsented;
        boolean purposesAllowed;
        if (this.gdprApplies == 1) {
            int checkMode;
            // checkMode is 2 without a config, and any value other than 1 takes the second branch
            // below.
            SdkSettings sdkSettings = SettingsHolder.settings;
            if (sdkSettings.config == null) {
                checkMode = 2;
            } else {
                checkMode = sdkSettings.config.gdprCheckMode;
            }
            String consents = this.purposeConsents;
            try {
                // Needs at least 11 characters with '1' at indexes 0, 2 and 3. For example,
                // "10110000000" passes and "1011" fails on length.
                if (!TextUtils.isEmpty(consents) && consents.length() >= 11 && consents.charAt(0) == '1' && consents.charAt(2) == '1' && consents.charAt(3) == '1') {
                    purposesConsented = true;
                } else {
                    purposesConsented = false;
                }
            } catch (Exception e) {
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, "TcfManager isPurposeConsented error", e);
                purposesConsented = false;
            }
            // Mode 1 also requires vendorConsents to pass isTcStringValid. Then each of indexes 1,
            // 6, 8 and 9 must be set either in purpose consents with valid vendor consents, or in
            // legitimate interests with valid vendor legitimate interests.
            if (checkMode == 1) {
                if (!purposesConsented || !isTcStringValid(this.vendorConsents)) {
                    purposesConsented = false;
                } else {
                    purposesConsented = true;
                }
                String str = this.purposeConsents;
                String str2 = this.purposeLegitimateInterests;
                String str3 = this.vendorConsents;
                String str4 = this.vendorLegitimateInterests;
                boolean vendorConsentValid = isTcStringValid(str3);
                boolean vendorLegitimateValid = isTcStringValid(str4);
                int[] purposes = {1, 6, 8, 9};
                purposesAllowed = true;
                for (int purpose : purposes) {
                    boolean consented = isPurposeSet(purpose, str) && vendorConsentValid;
                    boolean legitimate = isPurposeSet(purpose, str2) && vendorLegitimateValid;
                    if (!consented && !legitimate) {
                        purposesAllowed = false;
                    }
                }
            } else {
                String str = this.purposeConsents;
                String str2 = this.purposeLegitimateInterests;
                try {
                    if (!TextUtils.isEmpty(str) || !TextUtils.isEmpty(str2)) {
                        boolean purpose1 = isPurposeSet(1, str) || isPurposeSet(1, str2);
                        boolean purpose6 = isPurposeSet(6, str) || isPurposeSet(6, str2);
                        boolean purpose8 = isPurposeSet(8, str) || isPurposeSet(8, str2);
                        boolean purpose9 = isPurposeSet(9, str) || isPurposeSet(9, str2);
                        purposesAllowed = purpose1 && purpose6 && purpose8 && purpose9;
                    } else {
                        purposesAllowed = false;
                    }
                } catch (Exception e2) {
                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, "TcfManager isPurposeLegitimateInterestsOrPurposeConsented error", e2);
                    purposesAllowed = false;
                }
            }
            // Both the base consent check and the per-purpose check must hold.
            this.gdprAgreed = purposesConsented && purposesAllowed;
        } else {
            this.gdprAgreed = true;
            if (!TextUtils.isEmpty(this.tcString)) {
                VallaNiaAds.setGdprStatus(this.gdprAgreed);
            }
            return;
        }
        // When gdprApplies is 1, the result is pushed on every run whether or not a TC string
        // exists.
        VallaNiaAds.setGdprStatus(this.gdprAgreed);
        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "TcfManager agreeGDPRPrivacy=" + this.gdprAgreed);
    }

    /**
     * Hands off so that reading prefs and recomputing status happen on RunnableExecutor. If
     * execute returns false, the change is dropped and the field keeps its old value until that
     * key changes again.
     */
    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (!RunnableExecutor.execute(new TcfChangeTask(this, key))) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "TcfManager onSharedPreferenceChanged execute runnable failed");
        }
    }

    public final void onPreferenceKeyChanged(String key) {
        // A null key signals cleared preferences. Every field resets and gdprAgreed returns to
        // true without being pushed to VallaNiaAds.
        if (key == null) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "TcfManager SharedPreferences are cleared - setting all stored TC data to null");
            this.tcString = null;
            this.policyVersion = 0;
            this.cmpSdkVersion = 0;
            this.cmpSdkId = 0;
            this.gdprApplies = 0;
            this.usPrivacyString = null;
            this.gppString = null;
            this.gppSid = null;
            this.purposeConsents = "";
            this.purposeLegitimateInterests = "";
            this.vendorConsents = "";
            this.vendorLegitimateInterests = "";
            this.gdprAgreed = true;
            return;
        }
        // Maps the key to an index first and dispatches on the index second. Keys not listed stay
        // at -1 and reach the empty default, so they change nothing.
        int keyIndex = -1;
        switch (key) {
            case "IABTCF_VendorLegitimateInterests":
                keyIndex = 4;
                break;
            case "IABTCF_PurposeLegitimateInterests":
                keyIndex = 3;
                break;
            case "IABUSPrivacy_String":
                keyIndex = 7;
                break;
            case "IABGPP_HDR_GppString":
                keyIndex = 11;
                break;
            case "IABTCF_PolicyVersion":
                keyIndex = 1;
                break;
            case "IABTCF_CmpSdkVersion":
                keyIndex = 2;
                break;
            case "IABTCF_VendorConsents":
                keyIndex = 10;
                break;
            case "IABTCF_TCString":
                keyIndex = 9;
                break;
            case "IABTCF_PurposeConsents":
                keyIndex = 0;
                break;
            case "IABGPP_GppSID":
                keyIndex = 6;
                break;
            case "IABTCF_gdprApplies":
                keyIndex = 5;
                break;
            case "IABTCF_CmpSdkID":
                keyIndex = 8;
                break;
            default:
                break;
        }
        switch (keyIndex) {
            case 0:
                // The two purpose strings re-read with a null default, unlike the "" used by the
                // constructor. isPurposeSet and the emptiness checks treat null as empty.
                this.purposeConsents = this.prefs.getString("IABTCF_PurposeConsents", null);
                updateGdprStatus();
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "TcfManager SharedPreferences entry updated - key: " + key + ", value: " + this.purposeConsents);
                return;
            case 1:
                this.policyVersion = this.prefs.getInt("IABTCF_PolicyVersion", 0);
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "TcfManager SharedPreferences entry updated - key: " + key + ", value: " + this.policyVersion);
                return;
            case 2:
                this.cmpSdkVersion = this.prefs.getInt("IABTCF_CmpSdkVersion", 0);
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "TcfManager SharedPreferences entry updated - key: " + key + ", value: " + this.cmpSdkVersion);
                return;
            case 3:
                this.purposeLegitimateInterests = this.prefs.getString("IABTCF_PurposeLegitimateInterests", null);
                updateGdprStatus();
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "TcfManager SharedPreferences entry updated - key: " + key + ", value: " + this.purposeLegitimateInterests);
                return;
            case 4:
                this.vendorLegitimateInterests = this.prefs.getString("IABTCF_VendorLegitimateInterests", "");
                updateGdprStatus();
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "TcfManager SharedPreferences entry updated - key: " + key + ", value: " + this.vendorLegitimateInterests);
                return;
            case 5:
                // Re-running status here lets a switch of gdprApplies to or from 1 take effect at
                // once.
                this.gdprApplies = this.prefs.getInt("IABTCF_gdprApplies", 0);
                updateGdprStatus();
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "TcfManager SharedPreferences entry updated - key: " + key + ", value: " + this.gdprApplies);
                return;
            case 6:
                this.gppSid = this.prefs.getString("IABGPP_GppSID", "");
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "TcfManager SharedPreferences entry updated - key: " + key + ", value: " + this.gppSid);
                return;
            case 7:
                this.usPrivacyString = this.prefs.getString("IABUSPrivacy_String", "");
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "TcfManager SharedPreferences entry updated - key: " + key + ", value: " + this.usPrivacyString);
                return;
            case 8:
                this.cmpSdkId = this.prefs.getInt("IABTCF_CmpSdkID", 0);
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "TcfManager SharedPreferences entry updated - key: " + key + ", value: " + this.cmpSdkId);
                return;
            case 9:
                // A TC string change does not re-run updateGdprStatus. When gdprApplies is not 1,
                // a newly written TC string is therefore not pushed until a key that triggers the
                // status check changes.
                this.tcString = this.prefs.getString("IABTCF_TCString", null);
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "TcfManager SharedPreferences entry updated - key: " + key + ", value: " + this.tcString);
                return;
            case 10:
                this.vendorConsents = this.prefs.getString("IABTCF_VendorConsents", "");
                updateGdprStatus();
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "TcfManager SharedPreferences entry updated - key: " + key + ", value: " + this.vendorConsents);
                return;
            case 11:
                this.gppString = this.prefs.getString("IABGPP_HDR_GppString", "");
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "TcfManager SharedPreferences entry updated - key: " + key + ", value: " + this.gppString);
                return;
            default:
        }
    }
}
