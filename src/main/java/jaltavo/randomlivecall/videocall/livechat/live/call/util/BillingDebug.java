/*
 * Holds no-op billing debug entry points that callers use to toggle and log the monthly trial
 * preview.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.util;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Debug hooks for the monthly trial offer preview; in this build they do nothing and the preview is always off.
 */
public final class BillingDebug {

  private static final String PREF = "billing_debug";
  private static final String KEY_MONTHLY_TRIAL_PREVIEW = "monthly_trial_preview";

  private BillingDebug() {
  }

  /**
   * Returns false for every context, including null, so callers never take the preview path.
   */
  public static boolean isMonthlyTrialPreviewOn( @Nullable Context ctx) {
    return false;
  }

  public static void debugSetMonthlyTrialPreview( @NonNull Context ctx, boolean on) {
  }

  public static void logChosenMonthlyOffer( @NonNull String source, @Nullable String orderId) {
  }
}
