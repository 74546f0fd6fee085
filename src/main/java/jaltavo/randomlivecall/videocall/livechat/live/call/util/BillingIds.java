/*
 * Holds the Play Billing offer id constant shared by the billing code.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.util;

/**
 * Billing ids used by the app.
 */
public final class BillingIds {

  /** The monthly free-trial offer id. */
  public static final String OFFER_MONTHLY_TRIAL = "monthlyfreetrial";

  private BillingIds() {
  }
}
