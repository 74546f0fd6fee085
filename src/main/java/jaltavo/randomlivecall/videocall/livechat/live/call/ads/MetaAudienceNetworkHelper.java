package jaltavo.randomlivecall.videocall.livechat.live.call.ads;

import android.util.Log;

import com.cleversolutions.ads.android.CAS;
import com.facebook.ads.AdSettings;

/**
 * Áp dụng chế độ LDU (Limited Data Use) cho Meta.
 *
 * <ul>
 *   <li><b>Full</b> — consent = 1, không giới hạn dữ liệu.
 *   <li><b>LDU</b> — consent = 2, bật "LDU".
 * </ul>
 */
public final class MetaAudienceNetworkHelper {

  private static final String TAG = "CASMetaLDU";

  /** Vendor ID của Meta trong additional consent. */
  private static final int META_VENDOR_ID = 89;

  private MetaAudienceNetworkHelper() {}

  /**
   * Đọc chế độ consent Meta và gọi
   * {@link AdSettings#setDataProcessingOptions(String[])} phù hợp.
   */
  public static void applyDataProcessingOptions() {
    try {
      int consent = CAS.settings.getAdditionalConsent(META_VENDOR_ID);

      if (consent == 1) {
        AdSettings.setDataProcessingOptions(new String[] {});
        Log.d(TAG, "evt=meta_ldu mode=full");
      } else if (consent == 2) {
        AdSettings.setDataProcessingOptions(new String[] {"LDU"});
        Log.d(TAG, "evt=meta_ldu mode=ldu");
      } else {
        AdSettings.setDataProcessingOptions(new String[] {});
        Log.d(TAG, "evt=meta_ldu mode=default consent=" + consent);
      }
    } catch (Exception e) {
      Log.e(TAG, "evt=meta_ldu_failed err=" + e.getMessage());
    }
  }
}
