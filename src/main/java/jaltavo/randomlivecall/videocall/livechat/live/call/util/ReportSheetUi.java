/*
 * Applies the shared behaviour of every report bottom sheet after its layout is set. The sheet
 * opens fully expanded, Cancel dismisses it, and the block link and its divider appear only when a
 * block action is given. Each view is looked up by id and skipped when the layout lacks it.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.util;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;

/**
 * Common wiring of the report sheets: opened fully expanded, Cancel closes it, and the block link
 * (with its divider) shows only when a block action is given.
 */
public final class ReportSheetUi {

    private ReportSheetUi() {}

    public static void bind(@NonNull BottomSheetDialog sheet, @Nullable Runnable onBlock) {
        // Skipping the collapsed state means a downward drag dismisses the sheet instead of
        // stopping at peek height.
        sheet.getBehavior().setSkipCollapsed(true);
        sheet.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        View cancel = sheet.findViewById(R.id.reportCancel);
        if (cancel != null) cancel.setOnClickListener(v -> sheet.dismiss());
        View link = sheet.findViewById(R.id.reportBlockLink);
        View divider = sheet.findViewById(R.id.reportBlockDivider);
        if (link != null) {
            link.setVisibility(onBlock != null ? View.VISIBLE : View.GONE);
            // The block action does not dismiss the sheet; onBlock decides that.
            if (onBlock != null) link.setOnClickListener(v -> onBlock.run());
        }
        // The divider follows the same rule as the link, so it never shows without a block action.
        if (divider != null) divider.setVisibility(onBlock != null ? View.VISIBLE : View.GONE);
    }
}
