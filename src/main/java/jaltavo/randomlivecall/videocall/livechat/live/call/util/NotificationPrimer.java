/*
 * Decides when to ask for the notification permission on Android 13+ and runs the ask through a
 * bottom sheet, keeping its state in the notif_primer SharedPreferences file. onCallEnded marks an
 * ask as due after a long enough call, maybeShow later shows the Sheet and records the ask, and
 * the sheet's buttons route to onAllow or onNotNow. onAllow hands the system request to the
 * hosting activity through Host, which reports back via onPermissionResult. Each shown sheet opens
 * an open_trigger that finish settles once, clearing the request fields, updating granted or
 * declined state and logging the outcome; closeAbandoned settles a trigger left open when no
 * result arrived.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.util;

import android.Manifest;
import android.animation.Animator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;

/**
 * maybeShow；问后写 SharedPreferences（declined_at=now, asks+1）—封顶 2 次，重问间隔≥3 天。
 */
public final class NotificationPrimer {

    private static final String TAG = "NotificationPrimer";

    /** 通知引导的 SharedPreferences 文件名。 */
    public static final String PREFS = "notif_primer";
    private static final String KEY_GRANTED = "granted";
    private static final String KEY_ASKS = "asks";
    /**
     * Written both when the sheet is shown and when an ask settles without a grant; onCallEnded
     * measures the re-ask gap from it.
     */
    public static final String KEY_DECLINED_AT = "declined_at";
    /**
     * Set by onCallEnded, consumed and cleared by maybeShow, and also cleared whenever the
     * permission is found granted.
     */
    private static final String KEY_DUE = "due";
    /** 本次弹出的触发来源；非空表示有尚未结算的询问。 */
    private static final String KEY_OPEN_TRIGGER = "open_trigger";
    /**
     * SystemClock.elapsedRealtime() when onAllow hands off the request, so the 800 ms check
     * ignores wall-clock changes; a non-zero value also tells closeAbandoned the system request
     * was started.
     */
    private static final String KEY_REQUEST_AT = "request_at";
    /**
     * Whether a rationale was due just before the request, compared with the value after it in
     * onPermissionResult.
     */
    private static final String KEY_REQUEST_RATIONALE = "request_rationale";

    /** 封顶最多问几次：累计 N 次。 */
    private static final int MAX_ASKS = 2;

    /** 距上次询问至少 3 天(72h) 才重问。 */
    private static final long REASK_AFTER_MS = 3L * 24 * 60 * 60 * 1000;

    /** Remote Config：最小通话时长(秒) ≥ 才允许排队 ask（默认 10s）。 */
    public static final String RC_MIN_CALL_SEC = "notif_ask_min_call_sec";
    private static final long DEFAULT_MIN_CALL_SEC = 10L;

    /** POST_NOTIFICATIONS 权限 Key。 */
    public static final String PERMISSION = Manifest.permission.POST_NOTIFICATIONS;

    /** 入场动画时长。 */
    private static final long FADE_UP_MS = 450L;
    /** 入场位移（dp）。 */
    private static final float FADE_UP_RISE_DP = 16f;
    /** 铃铛浮动动画周期。 */
    private static final long FLOAT_MS = 2400L;
    /** Fragment tag。 */
    private static final String SHEET_TAG = "notif_primer_sheet";

    /** 请求后在此时间内即返回拒绝且前后都无 rationale ⇒ 视为系统未弹框（用户已永久拒绝）。 */
    private static final long NO_DIALOG_MAX_MS = 800L;

    private NotificationPrimer() {}

    /**
     * 上次弹出后未收到结果（如 Activity 已销毁）时，按当前状态结算。
     */
    private static void closeAbandoned(Context ctx, SharedPreferences prefs) {
        if (prefs.getString(KEY_OPEN_TRIGGER, null) == null) return;
        // With a trigger still open, a current grant settles as granted, a recorded request time
        // as denied (the request started but no result came back), and otherwise not_now;
        // stampDeclined is false, so declined_at keeps the time the sheet was shown.
        String outcome;
        if (isGranted(ctx)) {
            outcome = "granted";
        } else if (prefs.getLong(KEY_REQUEST_AT, 0L) > 0L) {
            outcome = "denied";
        } else {
            outcome = "not_now";
        }
        finish(ctx, prefs, outcome, false);
    }

    /**
     * 结算本次询问；幂等。清掉 open_trigger / request_at / request_rationale 并上报结果。
     */
    private static void finish(Context ctx, SharedPreferences prefs, String outcome,
                               boolean stampDeclined) {
        if (prefs.getString(KEY_OPEN_TRIGGER, null) == null) return; // 幂等：只结算本次 open
        SharedPreferences.Editor eb = prefs.edit()
                .remove(KEY_OPEN_TRIGGER)
                .remove(KEY_REQUEST_AT)
                .remove(KEY_REQUEST_RATIONALE);
        // A grant also clears due so no further ask is queued; a non-grant with stampDeclined
        // restarts the re-ask clock from now. asks is never decremented, so every shown sheet
        // counts toward MAX_ASKS whatever the outcome.
        if ("granted".equals(outcome)) {
            eb.putBoolean(KEY_GRANTED, true).putBoolean(KEY_DUE, false);
        } else if (stampDeclined) {
            // 未授权：declined_at 设"现在"，从此刻起算重问间隔
            eb.putLong(KEY_DECLINED_AT, System.currentTimeMillis());
        }
        eb.apply();
        // Reached only when a trigger was open, so each shown sheet produces one result event.
        AppAnalytics.logNotifPermResult(ctx, outcome);
    }

    /** 是否已持有 POST_NOTIFICATIONS 权限。 */
    private static boolean isGranted(Context ctx) {
        return ContextCompat.checkSelfPermission(ctx, PERMISSION)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 已授权（或 prefs 记录过已授权）则不再询问。实际已授权时同步修正 prefs（granted=true, due=false）。
     */
    private static boolean isSettled(Context ctx, SharedPreferences prefs) {
        boolean granted = prefs.getBoolean(KEY_GRANTED, false);
        // When the permission is not actually held, the stored granted flag alone decides the
        // result.
        if (!isGranted(ctx)) return granted;
        // Writes only when the stored state is out of date, avoiding a prefs write on every call.
        if (!granted || prefs.getBoolean(KEY_DUE, false)) {
            prefs.edit().putBoolean(KEY_GRANTED, true).putBoolean(KEY_DUE, false).apply();
        }
        return true;
    }

    /** 宿主回调—Primer 只拉起 UI，实际权限请求由宿主触发。 */
    public interface Host {
        /**
         * The implementation starts the system request; its result must come back through
         * onPermissionResult for the open ask to settle, otherwise closeAbandoned settles it on a
         * later maybeShow.
         */
        void requestNotificationPermissionForPrimer();
    }

    /** 通话结束后调用：满足时长、次数与间隔条件时标记下次可弹出（due）。 */
    public static void onCallEnded(@Nullable Context ctx, long seconds) {
        if (ctx == null) return;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return;
        try {
            // The application context is used for the prefs and permission checks so the caller's
            // context is not kept.
            Context appCtx = ctx.getApplicationContext();
            SharedPreferences prefs = prefs(appCtx);
            if (isSettled(appCtx, prefs)) return;
            // Example: with the default 10 s, a 9 s call queues nothing, while a 10 s call passes
            // this check.
            if (seconds < minCallSec()) return;
            // 有未结算的询问时不再排队
            if (prefs.getString(KEY_OPEN_TRIGGER, null) != null) return;
            int asks = prefs.getInt(KEY_ASKS, 0);
            if (asks >= MAX_ASKS) return;
            // Example: first sheet shown and refused a minute later; declined_at is that refusal
            // time, and a qualifying call marks due only once 72 h have passed since it.
            if (asks > 0) {
                long declinedAt = prefs.getLong(KEY_DECLINED_AT, 0L);
                // 重问需要上次时间有效且已过间隔
                if (declinedAt <= 0L || System.currentTimeMillis() - declinedAt < REASK_AFTER_MS) return;
            }
            // Only marks due; the sheet appears on the next maybeShow call.
            prefs.edit().putBoolean(KEY_DUE, true).apply();
        } catch (RuntimeException e) {
            Log.w(TAG, "evt=notif_primer_call_end_failed", e);
        }
    }

    /** Remote Config 的最小通话时长（秒）；读取失败或非正值时用默认值。 */
    private static long minCallSec() {
        try {
            long v = FirebaseRemoteConfig.getInstance().getLong(RC_MIN_CALL_SEC);
            if (v > 0) return v;
        } catch (RuntimeException e) {
            Log.w(TAG, RC_MIN_CALL_SEC + " read failed: " + e.getMessage());
        }
        return DEFAULT_MIN_CALL_SEC;
    }

    /**
     * due 且未封顶、宿主实现 Host 时弹出引导 Sheet。
     * 任意 RuntimeException 一律 swallow。
     */
    public static void maybeShow(@Nullable AppCompatActivity activity) {
        if (activity == null) return;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return;
        if (activity.isFinishing() || activity.isDestroyed()) return;
        try {
            FragmentManager fm = activity.getSupportFragmentManager();
            // A state-saved or destroyed FragmentManager cannot commit showNow, and an attached
            // sheet with SHEET_TAG blocks a second one.
            if (fm.isStateSaved() || fm.isDestroyed()) return;
            if (fm.findFragmentByTag(SHEET_TAG) != null) return;

            SharedPreferences prefs = prefs(activity);
            // Settling an abandoned ask first frees the open_trigger slot and, if the permission
            // was granted meanwhile, lets isSettled below return true.
            closeAbandoned(activity, prefs);
            if (isSettled(activity, prefs)) return;
            if (!prefs.getBoolean(KEY_DUE, false)) return;
            int asks = prefs.getInt(KEY_ASKS, 0);
            if (asks >= MAX_ASKS) {
                // 已封顶：只把 due 复位
                prefs.edit().putBoolean(KEY_DUE, false).apply();
                return;
            }

            // 宿主未实现 Host 时不弹
            if (!(activity instanceof Host)) return;
            // asks counts sheets already shown: 0 gives "first_call", 1 gives "reask"; values of
            // MAX_ASKS or more never reach here.
            String openTrigger =
                    asks == 0 ? "first_call"
                            : "reask";
            Sheet sheet = new Sheet();
            // If showNow throws, the catch below skips the prefs write, leaving due set and asks
            // unchanged; the ask is recorded only after the sheet is shown.
            sheet.showNow(fm, SHEET_TAG);
            // asks+1（累计）。declined_at 设"现在"⇒ 重问间隔从本次弹出起算。
            prefs.edit().putBoolean(KEY_DUE, false)
                    .putInt(KEY_ASKS, asks + 1)
                    .putLong(KEY_DECLINED_AT, System.currentTimeMillis())
                    .putString(KEY_OPEN_TRIGGER, openTrigger)
                    .apply();
            AppAnalytics.logNotifPermPrompt(activity, openTrigger);
        } catch (RuntimeException e) {
            Log.w(TAG, "evt=notif_primer_show_failed", e);
        }
    }

    /** 宿主拿到系统权限弹框结果后调用。 */
    public static void onPermissionResult(@Nullable AppCompatActivity activity, boolean granted) {
        if (activity == null) return;
        try {
            SharedPreferences prefs = prefs(activity);
            // A result with no open ask, because it was already settled or the primer never showed
            // a sheet, is ignored.
            if (prefs.getString(KEY_OPEN_TRIGGER, null) == null) return;
            // isGranted is checked as well so a grant is recorded even when the host passes false.
            if (granted || isGranted(activity)) {
                finish(activity, prefs, "granted", true);
                return;
            }
            long requestAt = prefs.getLong(KEY_REQUEST_AT, 0L);
            // Example: request at 1,000,000 ms and result at 1,000,300 ms gives 300 ms, under
            // NO_DIALOG_MAX_MS. requestAt > 0 confirms onAllow stamped a time, and elapsed ≥ 0
            // rejects a stamp that is larger than the current clock.
            long elapsed = SystemClock.elapsedRealtime() - requestAt;
            // 极快返回拒绝且前后都无 rationale ⇒ 系统没弹框，改去系统设置页
            if (requestAt > 0L && elapsed >= 0L && elapsed < NO_DIALOG_MAX_MS
                    && !prefs.getBoolean(KEY_REQUEST_RATIONALE, false)
                    && !shouldShowRationale(activity)) {
                openSettingsInstead(activity);
                return;
            }
            // A slower denial, or one where a rationale was due, counts as the user refusing in
            // the system dialog.
            finish(activity, prefs, "denied", true);
        } catch (RuntimeException e) {
            Log.w(TAG, "evt=notif_primer_result_failed", e);
        }
    }

    /** 结算为 settings 并打开系统通知设置。 */
    private static void openSettingsInstead(@NonNull FragmentActivity activity) {
        try {
            // Settled before opening settings so the ask is closed even if no settings screen
            // starts; "settings" is not "granted", so declined_at is stamped.
            finish(activity, prefs(activity), "settings", true);
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                NotificationStatus.openSystemSettings(activity);
            }
        } catch (RuntimeException e) {
            Log.w(TAG, "evt=notif_primer_settings_failed", e);
        }
    }

    /**
     * Always the application context's file, so calls from any activity share one state.
     */
    private static SharedPreferences prefs(Context ctx) {
        return ctx.getApplicationContext()
                .getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static boolean shouldShowRationale(FragmentActivity activity) {
        // The platform returns true after an earlier refusal and false both before any request and
        // after a permanent refusal, which is why onAllow and onPermissionResult each read it.
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, PERMISSION);
    }

    /** Allow：记录请求时刻与 rationale，交给宿主发起权限请求。 */
    private static void onAllow(@Nullable FragmentActivity activity) {
        if (activity == null) return;
        try {
            SharedPreferences prefs = prefs(activity);
            if (isGranted(activity)) {
                // 已授权：直接结算为 granted
                finish(activity, prefs, "granted", true);
                return;
            }
            // 请求前的 rationale 与请求时刻，供 onPermissionResult 判断系统是否真的弹框
            prefs.edit()
                    .putLong(KEY_REQUEST_AT, SystemClock.elapsedRealtime())
                    .putBoolean(KEY_REQUEST_RATIONALE, shouldShowRationale(activity))
                    .apply();
            // When the activity cannot request (not a Host, or finishing), the ask settles as
            // not_now, and finish removes the request_at just written.
            if (activity instanceof Host && !activity.isFinishing() && !activity.isDestroyed()) {
                ((Host) activity).requestNotificationPermissionForPrimer();
            } else {
                finish(activity, prefs, "not_now", true);
            }
        } catch (RuntimeException e) {
            Log.w(TAG, "evt=notif_primer_request_failed", e);
            // A failure during hand-off opens system settings instead, which settles the ask as
            // "settings".
            openSettingsInstead(activity);
        }
    }

    /** Not now：结算为 not_now。 */
    private static void onNotNow(@Nullable Context ctx) {
        if (ctx == null) return;
        try {
            SharedPreferences prefs = prefs(ctx);
            // stampDeclined true restarts the re-ask clock from this refusal.
            finish(ctx, prefs, "not_now", true);
        } catch (RuntimeException e) {
            Log.w(TAG, "evt=notif_primer_not_now_failed", e);
        }
    }

    /** 通知权限引导底部弹窗。 */
    public static final class Sheet extends BottomSheetDialogFragment {

        /**
         * Stops a second settle: a click followed by the cancel callback, or two quick clicks,
         * would otherwise each call into NotificationPrimer. As a plain field it starts false
         * again in a recreated fragment.
         */
        private boolean answered;
        /**
         * Held between onStart and onStop so the loop can be cancelled.
         */
        @Nullable private Animator bellFloat;

        @Override
        public int getTheme() {
            return R.style.ThemeOverlay_NotifPrimer_Sheet;
        }

        @Override
        @NonNull
        public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            Dialog dialog = super.onCreateDialog(savedInstanceState);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.Animation_NotifPrimer_Sheet);
            }
            if (dialog instanceof BottomSheetDialog) {
                BottomSheetBehavior<FrameLayout> behavior =
                        ((BottomSheetDialog) dialog).getBehavior();
                // Together these open the sheet at full height and let a drag down dismiss it
                // rather than stop at a peek height.
                behavior.setSkipCollapsed(true);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
            return dialog;
        }

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater,
                                 @Nullable ViewGroup container,
                                 @Nullable Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fragment_notif_prime, container, false);
        }

        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            View allow = view.findViewById(R.id.btnAllow);
            View notNow = view.findViewById(R.id.btnNotNow);
            if (allow != null) {
                allow.setOnClickListener(v -> {
                    if (answered) return;
                    answered = true;
                    // 在 dismiss 前抓 activity 引用
                    FragmentActivity act = getActivity();
                    dismissAllowingStateLoss();
                    NotificationPrimer.onAllow(act);
                });
                MotionUtils.attachPressScale(allow);
            }
            if (notNow != null) {
                notNow.setOnClickListener(v -> {
                    if (answered) return;
                    answered = true;
                    // Unlike Allow, this settles before dismissing; dismissing does not call
                    // onCancel, so this is the button's only settle.
                    NotificationPrimer.onNotNow(getContext());
                    dismissAllowingStateLoss();
                });
            }
            // 重建（如旋转）时不重播入场动画
            if (savedInstanceState == null) {
                fadeUp(view);
            }
        }

        /**
         * 淡入并上移的入场动画；用户关闭动画时直接设为最终值。
         */
        private static void fadeUp(@NonNull View v) {
            if (!MotionUtils.animationsEnabled()) {
                v.setAlpha(1f);
                v.setTranslationY(0f);
                return;
            }
            v.setAlpha(0f);
            // The offset is in pixels: 16 dp at density 2.0 starts the view 32 px lower.
            v.setTranslationY(FADE_UP_RISE_DP * v.getResources().getDisplayMetrics().density);
            v.animate()
                    .alpha(1f).translationY(0f)
                    .setDuration(FADE_UP_MS).setInterpolator(MotionUtils.DECELERATE)
                    .withEndAction(() -> {
                        v.setAlpha(1f); v.setTranslationY(0f);
                    })
                    .start();
        }

        @Override
        public void onStart() {
            super.onStart();
            // 铃铛浮动动画在可见期间运行，onStop 时取消
            View v = getView();
            // floatAvatar receives null when the view or bell is missing; the returned Animator is
            // kept so onStop can cancel it.
            bellFloat = HomeMotion.floatAvatar(v != null ? v.findViewById(R.id.notifBell) : null,
                    FLOAT_MS, 0L);
        }

        @Override
        public void onStop() {
            // 停止浮动动画并复位铃铛位置
            if (bellFloat != null) { bellFloat.cancel(); bellFloat = null; }
            View v = getView();
            if (v != null) {
                View bell = v.findViewById(R.id.notifBell);
                // Cancelling can leave the bell mid-float, so its offset is reset to rest.
                if (bell != null) bell.setTranslationY(0f);
            }
            super.onStop();
        }

        @Override
        public void onCancel(@NonNull DialogInterface dialog) {
            // 滑删 / 返回=Not now。
            super.onCancel(dialog);
            // answered is already true after a button was used, so only swipe or back reaches
            // onNotNow here.
            if (answered) return;
            answered = true;
            NotificationPrimer.onNotNow(getContext());
        }
    }
}
