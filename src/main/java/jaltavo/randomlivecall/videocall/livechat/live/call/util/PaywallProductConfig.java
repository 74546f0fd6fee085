/*
 * Decides which weekly product the ad-gate sheet sells, based on the Remote Config key
 * adgate_product. It maps that product to its sheet layout, base plan, offer id and the plan type
 * used in analytics. Every mapping treats weekly_intro80 as the only alternative. A null, empty or
 * unknown product id always falls back to the free-trial product and its resources.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.util;

import android.content.Context;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;

/**
 * The product of the "watch an ad or subscribe" sheet, chosen by Remote Config: the weekly plan
 * with a free trial ({@code weekly_trial}) or with an intro price ({@code weekly_intro80}), and
 * per product its sheet layout, base plan and promo offer.
 */
public final class PaywallProductConfig {

    static final String RC_ADGATE_PRODUCT = "adgate_product";
    public static final String PRODUCT_WEEKLY_TRIAL = "weekly_trial";
    public static final String PRODUCT_WEEKLY_INTRO80 = "weekly_intro80";
    private static final String BASE_PLAN_WEEKLY = "weekly";
    private static final String OFFER_FREE_TRIAL = "freetrial";
    private static final String OFFER_INTRO80 = "intro80";

    private PaywallProductConfig() {
    }

    @NonNull
    public static String resolveProductIdForAdGate(@NonNull Context context) {
        try {
            // Surrounding whitespace in the Remote Config string is ignored.
            String id = FirebaseRemoteConfig.getInstance().getValue(RC_ADGATE_PRODUCT).asString().trim();
            // Only an exact match selects the intro product. weekly_trial, an empty value or any
            // other string falls through to the trial product.
            if (PRODUCT_WEEKLY_INTRO80.equals(id)) return PRODUCT_WEEKLY_INTRO80;
        } catch (RuntimeException ignored) {
        }
        // This is also the result when reading Remote Config throws a runtime exception.
        return PRODUCT_WEEKLY_TRIAL;
    }

    /** "intro" or "trial", the plan type reported in analytics. */
    @NonNull
    public static String toPlanType(@Nullable String productId) {
        return PRODUCT_WEEKLY_INTRO80.equals(productId) ? "intro" : "trial";
    }

    @LayoutRes
    public static int getAdGateDialogLayout(@Nullable String productId) {
        return PRODUCT_WEEKLY_INTRO80.equals(productId)
                ? R.layout.dialog_ad_gate_intro : R.layout.dialog_ad_gate_trial;
    }

    @NonNull
    public static String getBasePlanId(@Nullable String productId) {
        // Both products share the weekly base plan; only the offer id tells them apart.
        return BASE_PLAN_WEEKLY;
    }

    @NonNull
    public static String getOfferId(@Nullable String productId) {
        // Each product pairs with its own promo offer. Anything other than weekly_intro80 gets the
        // free-trial offer.
        return PRODUCT_WEEKLY_INTRO80.equals(productId) ? OFFER_INTRO80 : OFFER_FREE_TRIAL;
    }
}
