/*
 * Sends the app's analytics events and user properties to Firebase Analytics and writes a debug
 * line to logcat for each one that succeeds. Each typed helper starts a Bundle with base(), which
 * adds the screen keys and is_premium, then fills in its own params with defaults for missing
 * values and passes the result to log(). Some helpers also update user properties. Funnel stage
 * and chat usage only move forward through ordered arrays, and the highest value reached is kept
 * in static fields for the life of the process. The first-call type is written at most once and
 * guarded by SharedPreferences. Features used accumulate on one background executor behind a
 * volatile cache.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Single Firebase Analytics façade. Every event and user property is also mirrored to logcat
 * (tag AppAnalytics).
 */
public final class AppAnalytics {

    /**
     * Logcat tag shared by the event mirror in log(), the user-property lines and every failure
     * message, so filtering on it shows the whole analytics stream in order.
     */
    private static final String TAG = "AppAnalytics";

    /** SharedPreferences used to remember the first-call type across launches. */
    private static final String FIRST_CALL_PREFS = "first_call_type";
    /**
     * Key inside the first-call preferences file. setFirstCallTypeOnce treats the key's presence
     * as already decided, whatever value it holds, the pre-existing marker included.
     */
    private static final String FIRST_CALL_KEY = "value";
    /** Stored when a match already happened before the first-call type was recorded. */
    private static final String FIRST_CALL_PRE_EXISTING = "pre_existing";
    /**
     * Separate preferences file that holds the accumulated features_used string. storeFeatureUsed
     * reads it only while the cached field is still null; after that the cache is the working copy
     * and the file is only written.
     */
    private static final String FEATURES_USED_PREFS = "features_used";
    private static final String FEATURES_USED_KEY = "value";
    /**
     * Single-threaded executor. All storeFeatureUsed tasks run one after another on this thread,
     * so their read-update-write of featuresUsedValue never interleaves. It also keeps the
     * SharedPreferences read off whatever thread called markFeatureUsed.
     */
    private static final Executor FEATURES_USED_IO = Executors.newSingleThreadExecutor();
    /**
     * In-memory copy of the features_used value, null until the first storeFeatureUsed task has
     * run. It is written on the executor thread and read by markFeatureUsed on any thread, which
     * is why it is volatile.
     */
    private static volatile String featuresUsedValue = null;

    /** Onboarding funnel stages in order. */
    public static final String[] FUNNEL_ORDER = {"splash", "language", "gender", "name", "age", "complete", "home"};
    /**
     * Highest funnel stage written in this process. It lives only in static memory, so after a
     * restart it is null (index -1) and the first setFunnelStage call passes with any known stage.
     * For example, a user already at home who restarts and sees splash gets funnel_stage=splash
     * written again.
     */
    private static String lastFunnelStage = null;

    /**
     * Generic screen-view event sent by logScreenView; for the home screen it also advances the
     * funnel stage.
     */
    public static final String EVENT_SCREEN_VIEW = "app_screen_view";

    /**
     * Onboarding event names. Screen views go through logOnboardingScreenView, which also moves
     * the funnel stage; the others only log.
     */
    public static final String EVENT_ONBOARDING_SCREEN_VIEW = "onboarding_screen_view";
    public static final String EVENT_ONBOARDING_LANGUAGE_SELECT = "onboarding_language_select";
    public static final String EVENT_ONBOARDING_GENDER_SELECT = "onboarding_gender_select";
    public static final String EVENT_ONBOARDING_NAME_RANDOMIZE = "onboarding_name_randomize";
    public static final String EVENT_ONBOARDING_STEP_CONTINUE = "onboarding_step_continue";
    public static final String EVENT_ONBOARDING_COMPLETE = "onboarding_complete";
    public static final String EVENT_ONBOARDING_FAILED = "onboarding_failed";
    public static final String EVENT_ONBOARDING_AGE_BLOCKED = "onboarding_age_blocked";
    public static final String EVENT_ONBOARDING_FAST_LOGIN = "onboarding_fast_login";
    /**
     * Values for the step param. They equal the matching SCREEN_ names and FUNNEL_ORDER entries,
     * but only the screen name, never the step, is passed to setFunnelStage.
     */
    public static final String STEP_LANGUAGE = "language";
    public static final String STEP_GENDER = "gender";
    public static final String STEP_NAME = "name";
    public static final String STEP_AGE = "age";

    /**
     * Home tap events. logHomeTap sends them with only the base params, while the two update
     * events go through logHomeUpdate so they can carry a version.
     */
    public static final String EVENT_HOME_RANDOM_CALL_TAP = "home_random_call_tap";
    public static final String EVENT_HOME_PROFILE_TAP = "home_profile_tap";
    public static final String EVENT_HOME_DISCOVERY_TAP = "home_discovery_tap";
    public static final String EVENT_HOME_SWIPE_TAP = "home_swipe_tap";
    public static final String EVENT_HOME_VIP_TAP = "home_vip_tap";
    public static final String EVENT_HOME_UPDATE_SHOWN = "home_update_shown";
    public static final String EVENT_HOME_UPDATE_TAP = "home_update_tap";

    public static final String EVENT_COUNTRY_SELECT = "country_select";

    /**
     * Filter values copied into the filter param by logCallFilterSelect, logCallMatched,
     * logCallStart and logCallFakeFallback. None of these checks the value: any non-null string is
     * copied as is.
     */
    public static final String EVENT_CALL_FILTER_SELECT = "call_filter_select";
    public static final String FILTER_MALE = "male";
    public static final String FILTER_FEMALE = "female";
    public static final String FILTER_BOTH = "both";

    /**
     * call_matched is always tagged real and sent from the call_loading screen; call_start is sent
     * from call_ready.
     */
    public static final String EVENT_CALL_MATCHED = "call_matched";
    public static final String EVENT_CALL_START = "call_start";

    /**
     * Tap events on the call screens. The disconnect tap takes its screen and optional call type
     * from the caller; the reconnect tap is fixed to call_reconnect.
     */
    public static final String EVENT_CALL_DISCONNECT_TAP = "call_disconnect_tap";
    public static final String EVENT_CALL_RECONNECT_TAP = "call_reconnect_tap";

    public static final String EVENT_CALL_VIP_TAP = "call_vip_tap";

    /**
     * call_signaling is built only by logCallSignaling. The two fake-fallback events are built
     * only by their own helpers, which limit reason and action to the constants below.
     */
    public static final String EVENT_CALL_SIGNALING = "call_signaling";
    public static final String EVENT_CALL_FAKE_FALLBACK = "call_fake_fallback";
    public static final String EVENT_CALL_FAKE_FALLBACK_ACTION = "call_fake_fallback_action";
    /**
     * The only two reasons logCallFakeFallback keeps. Any other string, and null, is rewritten to
     * FAKE_REASON_OTHER.
     */
    public static final String FAKE_REASON_NO_MATCH_TIMEOUT = "no_match_timeout";
    public static final String FAKE_REASON_EVERY_6TH_SEARCH = "every_6th_search";
    public static final String FAKE_REASON_OTHER = "other";
    /**
     * logCallFakeFallbackAction sends the event only for these two actions and silently drops
     * every other value.
     */
    public static final String FAKE_ACTION_END = "end";
    public static final String FAKE_ACTION_STAYED_10S = "stayed_10s";

    /**
     * setFirstCallTypeOnce accepts only these two values. logCallMatched always tags real and
     * logCallFakeFallback always tags fake.
     */
    public static final String CALL_TYPE_REAL = "real";
    public static final String CALL_TYPE_FAKE = "fake";
    /**
     * Values of the side argument of logCallEnd. random and chat pick the call_active screen and
     * fake picks call_fake. discovery, swipe or any other value leaves the screen keys out of the
     * bundle.
     */
    public static final String CALL_KIND_RANDOM = "random";
    public static final String CALL_KIND_CHAT = "chat";
    public static final String CALL_KIND_DISCOVERY = "discovery";
    public static final String CALL_KIND_SWIPE = "swipe";
    public static final String CALL_KIND_FAKE = "fake";

    /**
     * End reasons for logCallEnd. It substitutes CALL_END_OTHER only when the reason is null; any
     * other non-null string is sent unchanged.
     */
    public static final String EVENT_CALL_END = "call_end";
    public static final String CALL_END_USER_HANGUP = "user_hangup";
    public static final String CALL_END_PEER_LEFT = "peer_left";
    public static final String CALL_END_NETWORK = "network";
    public static final String CALL_END_TIMEOUT = "timeout";
    public static final String CALL_END_NEXT = "next";
    public static final String CALL_END_OTHER = "other";

    /**
     * Retry tap on the network screen; it carries only the base params.
     */
    public static final String EVENT_NETWORK_RETRY = "network_retry";

    public static final String EVENT_HISTORY_OPEN = "history_open";
    public static final String EVENT_HISTORY_ITEM_TAP = "history_item_tap";

    /**
     * Swipe events sent through logSwipeAction. Only like and skip also mark the swipe feature as
     * used.
     */
    public static final String EVENT_SWIPE_LIKE = "swipe_like";
    public static final String EVENT_SWIPE_SKIP = "swipe_skip";
    public static final String EVENT_SWIPE_VIP_TAP = "swipe_vip_tap";
    public static final String EVENT_SWIPE_JOIN_TAP = "swipe_join_tap";
    public static final String EVENT_SWIPE_BACK = "swipe_back";
    public static final String EVENT_HOME_BACK_PRESS = "home_back_press";
    public static final String EVENT_HOME_EXIT_CONFIRM = "home_exit_confirm";

    /** Chat tab events (Matched / Requests / Chats). */
    public static final String EVENT_CHAT_OPEN = "chat_open";
    /**
     * Request accept, decline and send go through logChatRequest. Only the send event marks the
     * chat feature as used.
     */
    public static final String EVENT_CHAT_REQUEST_ACCEPT = "chat_request_accept";
    public static final String EVENT_CHAT_REQUEST_DECLINE = "chat_request_decline";
    public static final String EVENT_CHAT_THREAD_OPEN = "chat_thread_open";
    public static final String EVENT_CHAT_MESSAGE_SEND = "chat_message_send";
    public static final String EVENT_CHAT_MESSAGE_RECEIVED = "chat_message_received";
    public static final String EVENT_CHAT_MODERATE = "chat_moderate";
    public static final String EVENT_CHAT_REQUEST_SEND = "chat_request_send";
    public static final String EVENT_CHAT_REPLY_SENT = "chat_reply_sent";
    public static final String EVENT_CHAT_CALL_INVITE = "chat_call_invite";
    public static final String EVENT_CHAT_CALL_RING = "chat_call_ring";
    public static final String EVENT_CHAT_CALL_ANSWER = "chat_call_answer";
    public static final String EVENT_CHAT_CALL_OUTCOME = "chat_call_outcome";
    public static final String EVENT_CHAT_CALL_CONNECTED = "chat_call_connected";

    /**
     * Values for the action, reason, role, source and via params of the chat helpers. The helpers
     * copy any non-null string without checking it against these.
     */
    public static final String CHAT_ACTION_ACCEPT = "accept";
    public static final String CHAT_ACTION_DECLINE = "decline";
    public static final String CHAT_MOD_BLOCK = "block";
    public static final String CHAT_MOD_DELETE_THREAD = "delete_thread";
    public static final String CHAT_MOD_MUTE = "mute";
    public static final String CHAT_MOD_REPORT = "report";
    public static final String CHAT_MOD_UNMUTE = "unmute";
    public static final String CHAT_REASON_CANCELLED = "cancelled";
    public static final String CHAT_REASON_DECLINED = "declined";
    public static final String CHAT_REASON_ENDED_LOCAL = "ended_local";
    public static final String CHAT_REASON_ENDED_REMOTE = "ended_remote";
    public static final String CHAT_REASON_ERROR = "error";
    public static final String CHAT_REASON_FAILED = "failed";
    public static final String CHAT_REASON_TIMEOUT = "timeout";
    public static final String CHAT_ROLE_CALLEE = "callee";
    public static final String CHAT_ROLE_CALLER = "caller";
    public static final String CHAT_SRC_CHATS_TAB = "chats_tab";
    public static final String CHAT_SRC_MATCHED_TAB = "matched_tab";
    public static final String CHAT_SRC_NOTIFICATION = "notification";
    public static final String CHAT_SRC_ONLINE_STRIP = "online_strip";
    public static final String CHAT_SRC_PEER_PROFILE = "peer_profile";
    public static final String CHAT_SRC_REQUESTS_TAB = "requests_tab";
    public static final String CHAT_SRC_REQUEST_ACCEPT = "request_accept";
    /**
     * These must equal the entries of CHAT_USAGE_ORDER: setChatUsage looks each value up in that
     * array and drops any value it cannot find.
     */
    public static final String CHAT_USAGE_CALL_CONNECTED = "call_connected";
    public static final String CHAT_USAGE_MESSAGED = "messaged";
    public static final String CHAT_USAGE_OPENED = "opened";
    public static final String CHAT_VIA_IN_APP = "in_app";
    public static final String CHAT_VIA_NOTIFICATION = "notification";

    /**
     * source is written by logCallStart, logChatRequest and logChatThreadOpen. from is written by
     * the block, report and notification-settings helpers.
     */
    public static final String PARAM_SOURCE = "source";
    public static final String SOURCE_AD_GATE = "ad_gate";
    public static final String SOURCE_REWARD = "reward";
    public static final String SOURCE_PREMIUM = "premium";
    public static final String PARAM_FROM = "from";

    /** Moderation entry points. */
    public static final String EVENT_USER_BLOCK = "user_block";
    public static final String EVENT_USER_REPORT = "user_report";
    /**
     * Values for the from param of logUserBlock and logUserReport.
     */
    public static final String SAFETY_FROM_CALL = "call";
    public static final String SAFETY_FROM_CHAT = "chat";
    public static final String SAFETY_FROM_PROFILE = "profile";

    /** {@code reason} param for {@link #EVENT_USER_REPORT}. */
    public static final String REPORT_REASON_FRAUD = "fraud";
    /**
     * Report reasons. logUserReport falls back to REPORT_REASON_OTHER only when the reason is
     * null.
     */
    public static final String REPORT_REASON_GENDER = "gender_discrepancy";
    public static final String REPORT_REASON_LANGUAGE = "language_attack";
    public static final String REPORT_REASON_NUDITY = "pornographic_nudity";
    public static final String REPORT_REASON_UNDER_AGE = "under_age";
    public static final String REPORT_REASON_OTHER = "other";

    /**
     * Sent by logAdviceCategory with an optional category param.
     */
    public static final String EVENT_ADVICE_CATEGORY = "advice_category";

    /**
     * Profile events sent through logProfileAction, all with the profile screen and no extra
     * params.
     */
    public static final String EVENT_PROFILE_DELETE_SUCCESS = "profile_delete_success";
    public static final String EVENT_PROFILE_EDIT_TAP = "profile_edit_tap";
    public static final String EVENT_PROFILE_SAVE_SUCCESS = "profile_save_success";
    public static final String EVENT_PROFILE_SETTINGS_TAP = "profile_settings_tap";
    public static final String EVENT_PROFILE_VIP_TAP = "profile_vip_tap";

    /**
     * Settings events sent through logSettingsAction. The privacy-blur event has its own helper so
     * it can add the enabled flag.
     */
    public static final String EVENT_SETTINGS_BACK = "settings_back";
    public static final String EVENT_SETTINGS_BLOCKLIST_TAP = "settings_blocklist_tap";
    public static final String EVENT_SETTINGS_CHILD_SAFETY = "settings_child_safety";
    public static final String EVENT_SETTINGS_DELETE_GUIDE = "settings_delete_guide";
    public static final String EVENT_SETTINGS_DELETE_SUCCESS = "settings_delete_success";
    public static final String EVENT_SETTINGS_GUIDELINES = "settings_guidelines";
    public static final String EVENT_SETTINGS_LANGUAGE_TAP = "settings_language_tap";
    public static final String EVENT_SETTINGS_MANAGE_SUB = "settings_manage_sub";
    public static final String EVENT_SETTINGS_PRIVACY_BLUR = "settings_privacy_blur";
    public static final String EVENT_SETTINGS_PRIVACY_POLICY = "settings_privacy_policy";
    public static final String EVENT_SETTINGS_REFUND_POLICY = "settings_refund_policy";
    public static final String EVENT_SETTINGS_TERMS = "settings_terms";

    /**
     * The only three event names logLocalPush accepts; it drops any other name before building a
     * bundle.
     */
    public static final String EVENT_LOCAL_PUSH_OPENED = "local_push_opened";
    public static final String EVENT_LOCAL_PUSH_POSTED = "local_push_posted";
    public static final String EVENT_LOCAL_PUSH_SCHEDULED = "local_push_scheduled";

    /**
     * Notification-permission events. The trigger, result and from values are copied unchecked
     * when non-null.
     */
    public static final String EVENT_NOTIF_PERM_PROMPT = "notif_perm_prompt";
    public static final String EVENT_NOTIF_PERM_RESULT = "notif_perm_result";
    public static final String EVENT_NOTIF_SETTINGS_OPEN = "notif_settings_open";
    public static final String NOTIF_RESULT_DENIED = "denied";
    public static final String NOTIF_RESULT_GRANTED = "granted";
    public static final String NOTIF_RESULT_NOT_NOW = "not_now";
    public static final String NOTIF_RESULT_SETTINGS = "settings";
    public static final String NOTIF_TRIGGER_FIRST_CALL = "first_call";
    public static final String NOTIF_TRIGGER_REASK = "reask";

    /**
     * Values for the error_type param of logOnboardingFailed.
     */
    public static final String ERROR_AUTH = "auth";
    public static final String ERROR_PROFILE = "profile";

    /**
     * setPushGroupProperty writes only these two groups; null or any other group is ignored.
     */
    public static final String PUSH_GROUP_CONTROL = "control";
    public static final String PUSH_GROUP_TEST = "test";

    /**
     * Screen names that base() writes into both screen and screen_name. splash, language, gender,
     * name, age and home also appear in FUNNEL_ORDER, so they are the only screen names that can
     * move the funnel when passed to logOnboardingScreenView.
     */
    public static final String SCREEN_ADVICE = "advice";
    public static final String SCREEN_AGE = "age";
    public static final String SCREEN_BLOCK_LIST = "block_list";
    public static final String SCREEN_CALL_ACTIVE = "call_active";
    public static final String SCREEN_CALL_FAKE = "call_fake";
    public static final String SCREEN_CALL_HISTORY = "call_history";
    public static final String SCREEN_CALL_LOADING = "call_loading";
    public static final String SCREEN_CALL_READY = "call_ready";
    public static final String SCREEN_CALL_RECONNECT = "call_reconnect";
    public static final String SCREEN_CHAT = "chat";
    public static final String SCREEN_CHAT_INCOMING = "chat_incoming_call";
    public static final String SCREEN_CHAT_THREAD = "chat_thread";
    public static final String SCREEN_COUNTRY = "country";
    public static final String SCREEN_DISCOVERY = "discovery";
    public static final String SCREEN_GENDER = "gender";
    public static final String SCREEN_HOME = "home";
    public static final String SCREEN_LANGUAGE = "language";
    public static final String SCREEN_NAME = "name";
    public static final String SCREEN_NETWORK = "network";
    public static final String SCREEN_PROFILE = "profile";
    public static final String SCREEN_PROFILE_EDIT = "profile_edit";
    public static final String SCREEN_SETTINGS = "settings";
    public static final String SCREEN_SPLASH = "splash";
    public static final String SCREEN_SWIPE = "swipe";

    /**
     * Param keys. base() writes "screen" and "is_premium" as literals that match PARAM_SCREEN and
     * PARAM_IS_PREMIUM, so events built with or without those constants share the same keys.
     */
    public static final String PARAM_AGE = "age";
    public static final String PARAM_GENDER = "gender";
    public static final String PARAM_GENDER_UI = "gender_ui";
    public static final String PARAM_LANGUAGE = "language";
    public static final String PARAM_COUNTRY = "country";
    public static final String PARAM_FILTER = "filter";
    public static final String PARAM_MATCHER = "matcher";
    public static final String PARAM_CALL_TYPE = "call_type";
    public static final String PARAM_CATEGORY = "category";
    public static final String PARAM_ERROR_TYPE = "error_type";
    /**
     * sanitizeSignalingError returns this for null or blank input, and also lets it through when
     * it is sent explicitly.
     */
    public static final String SIGNALING_ERROR_NONE = "none";
    /** {@code ready|timeout|error}. */
    public static final String PARAM_OUTCOME = "outcome";
    /** {@code pre_open|in_call}. */
    public static final String PARAM_PHASE = "phase";
    /**
     * Defaults used by logCallSignaling when an argument is null: outcome becomes error, call type
     * becomes random and phase becomes pre_open.
     */
    public static final String SIGNALING_OUTCOME_READY = "ready";
    public static final String SIGNALING_OUTCOME_TIMEOUT = "timeout";
    public static final String SIGNALING_OUTCOME_ERROR = "error";
    public static final String SIGNALING_PHASE_PRE_OPEN = "pre_open";
    public static final String SIGNALING_PHASE_IN_CALL = "in_call";
    public static final String SIGNALING_CALL_RANDOM = "random";
    public static final String SIGNALING_CALL_FRIEND = "friend";
    /**
     * Keys for single-purpose params, each written by one or a few helpers below.
     */
    public static final String PARAM_ENABLED = "enabled";
    public static final String PARAM_ACTION = "action";
    public static final String PARAM_REASON = "reason";
    public static final String PARAM_IS_FIRST_IN_THREAD = "is_first_in_thread";
    public static final String PARAM_THREAD_MSG_COUNT = "thread_msg_count";
    public static final String PARAM_SCREEN = "screen";
    public static final String PARAM_STEP = "step";
    public static final String PARAM_CONNECTED = "connected";
    public static final String PARAM_DAY = "day";
    public static final String PARAM_DURATION_SEC = "duration_sec";
    public static final String PARAM_IS_PREMIUM = "is_premium";
    public static final String PARAM_LATENCY_MS = "latency_ms";
    public static final String PARAM_MATCHED_COUNT = "matched_count";
    public static final String PARAM_ONLINE_COUNT = "online_count";
    public static final String PARAM_REQUEST_COUNT = "request_count";
    public static final String PARAM_THREAD_COUNT = "thread_count";
    public static final String PARAM_RESULT = "result";
    public static final String PARAM_ROLE = "role";
    public static final String PARAM_TRIGGER = "trigger";
    public static final String PARAM_VERSION = "version";
    public static final String PARAM_VIA = "via";

    /** Name onboarding step: counts/enums only, never the name itself. */
    public static final String PARAM_NAME_LENGTH = "name_length";
    /**
     * Name-step params. logNameRandomize fills a missing pool with "unknown" and a missing source
     * with NAME_SOURCE_LEGACY; logStepContinueName fills a missing choice with NAME_CHOICE_TYPED.
     */
    public static final String PARAM_NAME_SOURCE = "name_source";
    public static final String PARAM_NAME_POOL = "name_pool";
    public static final String PARAM_NAME_CHOICE = "name_choice";
    public static final String NAME_CHOICE_EDITED = "suggested_edited";
    public static final String NAME_CHOICE_KEPT = "suggested_kept";
    public static final String NAME_CHOICE_TYPED = "typed";
    public static final String NAME_SOURCE_LEGACY = "legacy_fallback";
    public static final String NAME_SOURCE_POOL = "pool";

    /** user_property: coarse funnel stage. */
    public static final String UP_FUNNEL_STAGE = "funnel_stage";
    /**
     * User-property names. Every one is written through setUserProperty, so each write is also
     * mirrored to logcat.
     */
    public static final String UP_APP_LANGUAGE = "app_language";
    public static final String UP_CHAT_USAGE = "chat_usage";
    public static final String UP_FEATURES_USED = "features_used";
    public static final String UP_FIRST_CALL_TYPE = "first_call_type";
    public static final String UP_IS_PREMIUM = "is_premium";
    public static final String UP_PAYWALL_PRODUCT = "paywall_product";
    public static final String UP_PUSH_GROUP = "push_group";
    public static final String UP_USER_COUNTRY = "user_country";
    public static final String UP_USER_GENDER = "user_gender";

    /**
     * Private constructor: the class holds only static members and state.
     */
    private AppAnalytics() {
    }

    /** Base params: {@code screen} / {@code screen_name} and a {@code is_premium} boolean. */
    public static Bundle base(Context context, String screenName) {
        // Every helper starts from a new bundle built here, so each event carries is_premium and,
        // when a screen is given, the custom screen key and Firebase's standard screen_name key
        // with the same value.
        Bundle params = new Bundle();
        // A null screen leaves out both keys rather than writing null. logChatMessageReceived,
        // logUserBlock, logUserReport and the notification helpers rely on this.
        if (screenName != null) {
            params.putString("screen", screenName);
            params.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
        }
        try {
            // Reads premium status from SharedPref on every call. An exception from constructing
            // or reading it yields is_premium=false, so the event is still sent.
            params.putBoolean("is_premium", new SharedPref(context).getPremium());
        } catch (Exception ex) {
            params.putBoolean("is_premium", false);
        }
        return params;
    }

    /**
     * Formats a bundle for the logcat mirror only, for example {screen=home, screen_name=home,
     * is_premium=false}. Keys appear in keySet iteration order, which need not match the order
     * they were put in.
     */
    private static String bundleToString(Bundle bundle) {
        // Null and empty bundles both print as {}.
        if (bundle == null || bundle.isEmpty()) {
            return "{}";
        }

        StringBuilder builder = new StringBuilder();
        builder.append('{');

        // The first flag puts ", " only between entries, never before the first one.
        boolean first = true;
        for (String key : bundle.keySet()) {
            if (!first) {
                builder.append(", ");
            }
            first = false;

            builder.append(key);
            builder.append('=');
            // Values are appended as objects through String.valueOf, so a long prints as 42 and a
            // boolean as true.
            builder.append(bundle.get(key));
        }

        builder.append('}');
        return builder.toString();
    }

    public static void log(Context context, String event, @Nullable Bundle params) {
        // A missing context, or a null or empty event name, drops the event silently, without even
        // a logcat line.
        if (context == null || event == null || event.isEmpty()) {
            return;
        }
        try {
            // Firebase receives an empty bundle instead of null, and the mirror prints {}.
            if (params == null) {
                params = new Bundle();
            }
            // Looks up the Firebase instance through the application context rather than the
            // passed-in context.
            FirebaseAnalytics.getInstance(context.getApplicationContext()).logEvent(event, params);

            // Mirror every event to logcat.
            Log.d(TAG, event + " " + bundleToString(params));
        } catch (Exception ex) {
            // Exceptions are logged and not rethrown. If Firebase throws, the debug mirror line
            // above is skipped, so the mirror shows only events that reached logEvent.
            Log.e(TAG, "Failed to log " + event + ": " + ex.getMessage());
        }
    }

    public static void logOnboardingScreenView(Context context, String screenName, String step) {
        // The screen name does double duty: it is the screen param and also the funnel stage.
        Bundle params = base(context, screenName);
        if (step != null) {
            params.putString(PARAM_STEP, step);
        }
        log(context, EVENT_ONBOARDING_SCREEN_VIEW, params);

        // Runs after the event is sent, so the event is logged even when the stage is dropped as
        // unknown or as a step backwards. For example, after reaching name (index 3), a view of
        // gender (index 2) is logged but leaves funnel_stage unchanged.
        setFunnelStage(context, screenName);
    }

    public static void logLanguageSelect(Context context, String language) {
        // The screen and step are fixed to language, and the chosen language is added only when
        // non-null.
        Bundle params = base(context, SCREEN_LANGUAGE);
        params.putString(PARAM_STEP, STEP_LANGUAGE);
        if (language != null) {
            params.putString(PARAM_LANGUAGE, language);
        }
        log(context, EVENT_ONBOARDING_LANGUAGE_SELECT, params);
    }

    public static void logGenderSelect(Context context, String gender, String genderForUi) {
        // Carries both the stored gender value and the UI label; each is added only when non-null.
        Bundle params = base(context, SCREEN_GENDER);
        params.putString(PARAM_STEP, STEP_GENDER);
        if (gender != null) {
            params.putString(PARAM_GENDER, gender);
        }
        if (genderForUi != null) {
            params.putString(PARAM_GENDER_UI, genderForUi);
        }
        log(context, EVENT_ONBOARDING_GENDER_SELECT, params);
    }

    public static void logNameRandomize(Context context, @Nullable String pool, @Nullable String source, int length) {
        // The name itself is never sent; only its pool, source and length. putLong widens the int
        // length.
        Bundle params = base(context, SCREEN_NAME);
        params.putString(PARAM_STEP, STEP_NAME);
        params.putString(PARAM_NAME_POOL, pool != null ? pool : "unknown");
        params.putString(PARAM_NAME_SOURCE, source != null ? source : NAME_SOURCE_LEGACY);
        params.putLong(PARAM_NAME_LENGTH, length);
        log(context, EVENT_ONBOARDING_NAME_RANDOMIZE, params);
    }

    public static void logStepContinueName(Context context, int length, @Nullable String pool, @Nullable String choice) {
        // Continue event for the name step, carrying the same length and pool fields as randomize
        // plus the way the name was chosen.
        Bundle params = base(context, SCREEN_NAME);
        params.putString(PARAM_STEP, STEP_NAME);
        params.putLong(PARAM_NAME_LENGTH, length);
        params.putString(PARAM_NAME_POOL, pool != null ? pool : "unknown");
        params.putString(PARAM_NAME_CHOICE, choice != null ? choice : NAME_CHOICE_TYPED);
        log(context, EVENT_ONBOARDING_STEP_CONTINUE, params);
    }

    public static void logStepContinueAge(Context context, int age) {
        // Continue event for the age step, carrying the entered age as a long.
        Bundle params = base(context, SCREEN_AGE);
        params.putString(PARAM_STEP, STEP_AGE);
        params.putLong(PARAM_AGE, age);
        log(context, EVENT_ONBOARDING_STEP_CONTINUE, params);
    }

    public static void logStepContinue(Context context, String screenName, String step) {
        // Continue event for steps that have no extra data. A null step leaves the step param out.
        Bundle params = base(context, screenName);
        if (step != null) {
            params.putString(PARAM_STEP, step);
        }
        log(context, EVENT_ONBOARDING_STEP_CONTINUE, params);
    }

    public static void logOnboardingComplete(Context context, @Nullable String gender, int age) {
        // Completion is reported on the age screen with step age. It then forces the funnel to
        // complete (index 5), which setFunnelStage drops if the process has already reached home
        // (index 6).
        Bundle params = base(context, SCREEN_AGE);
        params.putString(PARAM_STEP, STEP_AGE);
        if (gender != null) {
            params.putString(PARAM_GENDER, gender);
        }
        params.putLong(PARAM_AGE, age);
        log(context, EVENT_ONBOARDING_COMPLETE, params);

        setFunnelStage(context, "complete");
    }

    public static void logOnboardingFailed(Context context, String errorType) {
        // Failure during the final age step. A null error type leaves error_type out.
        Bundle params = base(context, SCREEN_AGE);
        params.putString(PARAM_STEP, STEP_AGE);
        if (errorType != null) {
            params.putString(PARAM_ERROR_TYPE, errorType);
        }
        log(context, EVENT_ONBOARDING_FAILED, params);
    }

    public static void logScreenView(Context context, String screenName) {
        // Every screen view logs, whatever the screen name.
        log(context, EVENT_SCREEN_VIEW, base(context, screenName));

        // Only the home screen moves the funnel from this path; other screens just log the event.
        if (SCREEN_HOME.equals(screenName)) {
            setFunnelStage(context, SCREEN_HOME);
        }
    }

    public static void logHomeTap(Context context, String event) {
        // The event name comes from the caller and is not checked; the bundle always carries the
        // home screen.
        log(context, event, base(context, SCREEN_HOME));
    }

    public static void logCountrySelect(Context context, @Nullable String country) {
        // A null country leaves the country param out; the event is still sent from the country
        // screen.
        Bundle params = base(context, SCREEN_COUNTRY);
        if (country != null) {
            params.putString(PARAM_COUNTRY, country);
        }
        log(context, EVENT_COUNTRY_SELECT, params);
    }

    public static void logCallFilterSelect(Context context, String filter) {
        // Filter choice made on the call_ready screen.
        Bundle params = base(context, SCREEN_CALL_READY);
        if (filter != null) {
            params.putString(PARAM_FILTER, filter);
        }
        log(context, EVENT_CALL_FILTER_SELECT, params);
    }

    /** A real peer was matched; always tagged {@code call_type=real}. */
    public static void logCallMatched(Context context, String filter, String matcher) {
        // Match found while on the loading screen. filter and matcher are optional; call_type is
        // fixed.
        Bundle params = base(context, SCREEN_CALL_LOADING);
        if (filter != null) {
            params.putString(PARAM_FILTER, filter);
        }
        if (matcher != null) {
            params.putString(PARAM_MATCHER, matcher);
        }
        params.putString(PARAM_CALL_TYPE, CALL_TYPE_REAL);
        log(context, EVENT_CALL_MATCHED, params);
    }

    public static void logCallStart(Context context, String filter, @Nullable String source) {
        // Call start on the ready screen, with optional filter and source.
        Bundle params = base(context, SCREEN_CALL_READY);
        if (filter != null) {
            params.putString(PARAM_FILTER, filter);
        }
        if (source != null) {
            params.putString(PARAM_SOURCE, source);
        }
        log(context, EVENT_CALL_START, params);

    }

    public static void logCallVipTap(Context context, String screenName) {
        // The VIP tap screen comes from the caller because the tap can come from more than one
        // call screen.
        log(context, EVENT_CALL_VIP_TAP, base(context, screenName));
    }

    public static void logCallDisconnect(Context context, String screenName, @Nullable String callType) {
        // Disconnect tap with a caller-given screen and an optional call type.
        Bundle params = base(context, screenName);
        if (callType != null) {
            params.putString(PARAM_CALL_TYPE, callType);
        }
        log(context, EVENT_CALL_DISCONNECT_TAP, params);
    }

    public static void logCallReconnectTap(Context context) {
        // Reconnect tap, fixed to the call_reconnect screen with no extra params.
        log(context, EVENT_CALL_RECONNECT_TAP, base(context, SCREEN_CALL_RECONNECT));
    }

    public static void logCallEnd(Context context, String side, long durationSec, @Nullable String reason) {
        String screen;
        // Picks the screen from the side argument. For example, side "swipe" matches neither
        // branch, so base() gets null and the event has call_type=swipe but no screen keys.
        if (CALL_KIND_RANDOM.equals(side) || CALL_KIND_CHAT.equals(side)) {
            screen = SCREEN_CALL_ACTIVE;
        } else if (CALL_KIND_FAKE.equals(side)) {
            screen = SCREEN_CALL_FAKE;
        } else {
            screen = null;
        }
        Bundle params = base(context, screen);
        if (side != null) {
            params.putString(PARAM_CALL_TYPE, side);
        }
        // Negative durations are clamped, so -3 is sent as 0 and 45 as 45.
        params.putLong(PARAM_DURATION_SEC, Math.max(0, durationSec));
        params.putString(PARAM_REASON, reason != null ? reason : CALL_END_OTHER);
        log(context, EVENT_CALL_END, params);
    }

    public static void logCallSignaling(Context context, String outcome, @Nullable String errorType,
                                        String callType, String phase, long latencyMs) {
        // Always sent from call_active, whatever the phase.
        Bundle params = base(context, SCREEN_CALL_ACTIVE);
        params.putString(PARAM_OUTCOME, outcome != null ? outcome : SIGNALING_OUTCOME_ERROR);
        // Only known error categories pass through; anything else becomes "unknown".
        params.putString(PARAM_ERROR_TYPE, sanitizeSignalingError(errorType));
        params.putString(PARAM_CALL_TYPE, callType != null ? callType : SIGNALING_CALL_RANDOM);
        params.putString(PARAM_PHASE, phase != null ? phase : SIGNALING_PHASE_PRE_OPEN);
        // A negative latency, such as -1, leaves latency_ms out; 0 is kept.
        if (latencyMs >= 0) {
            params.putLong(PARAM_LATENCY_MS, latencyMs);
        }
        log(context, EVENT_CALL_SIGNALING, params);
    }

    /** Maps a signaling error to a fixed category: blank is "none", anything unlisted is "unknown". */
    public static String sanitizeSignalingError(String errorType) {
        // Null or whitespace-only input, such as "  ", maps to none.
        if (errorType == null || errorType.trim().isEmpty()) {
            return SIGNALING_ERROR_NONE;
        }
        // The trimmed text is used both for matching and as the return value, so " network " comes
        // back as "network". Matching is case-sensitive: "Network" becomes unknown.
        String trimmed = errorType.trim();
        switch (trimmed) {
            case "invalid-id":
            case "ssl-unavailable":
            case "peer-unavailable":
            case "disconnected":
            case "socket-closed":
            case "socket-error":
            case "invalid-key":
            case "webrtc":
            case "none":
            case "unavailable-id":
            case "server-error":
            case "browser-incompatible":
            case "network":
                return trimmed;
            default:
                return "unknown";
        }
    }

    public static void logNetworkRetry(Context context) {
        // Retry tap on the network screen with only the base params.
        log(context, EVENT_NETWORK_RETRY, base(context, SCREEN_NETWORK));
    }

    public static void logCallFakeFallback(Context context, String filter, String reason) {
        // Fallback to a fake call, decided on the loading screen; call_type is fixed to fake.
        Bundle params = base(context, SCREEN_CALL_LOADING);
        if (filter != null) {
            params.putString(PARAM_FILTER, filter);
        }
        params.putString(PARAM_CALL_TYPE, CALL_TYPE_FAKE);
        // Normalises the reason. A null reason fails both equals checks and becomes other,
        // "every_6th_search" is kept, and "error" becomes other.
        params.putString(PARAM_REASON, !FAKE_REASON_NO_MATCH_TIMEOUT.equals(reason)
                && !FAKE_REASON_EVERY_6TH_SEARCH.equals(reason) ? FAKE_REASON_OTHER : reason);
        log(context, EVENT_CALL_FAKE_FALLBACK, params);
    }

    public static void logCallFakeFallbackAction(Context context, String action) {
        // Any action other than end or stayed_10s, null included, returns before a bundle is
        // built.
        if (!FAKE_ACTION_END.equals(action) && !FAKE_ACTION_STAYED_10S.equals(action)) {
            return;
        }
        Bundle params = base(context, SCREEN_CALL_FAKE);
        params.putString(PARAM_ACTION, action);
        log(context, EVENT_CALL_FAKE_FALLBACK_ACTION, params);
    }

    public static void logHistoryItemTap(Context context) {
        // Tap on a history entry, with only the base params.
        log(context, EVENT_HISTORY_ITEM_TAP, base(context, SCREEN_CALL_HISTORY));
    }

    public static void logSwipeAction(Context context, String event) {
        // Every event is logged, but only like and skip mark swipe as a used feature; back, VIP
        // and join taps do not.
        log(context, event, base(context, SCREEN_SWIPE));
        // Only Like/Skip count as using the swipe feature.
        if (EVENT_SWIPE_LIKE.equals(event) || EVENT_SWIPE_SKIP.equals(event)) {
            markFeatureUsed(context, "swipe");
        }
    }

    /** Entry into the Chat tab with the totals at that moment. */
    public static void logChatOpen(Context context, int online, int matched, int threads, int requests) {
        // Four counts from the moment the Chat tab opens, each widened to long.
        Bundle params = base(context, SCREEN_CHAT);
        params.putLong(PARAM_ONLINE_COUNT, online);
        params.putLong(PARAM_MATCHED_COUNT, matched);
        params.putLong(PARAM_THREAD_COUNT, threads);
        params.putLong(PARAM_REQUEST_COUNT, requests);
        log(context, EVENT_CHAT_OPEN, params);
        // Raises chat_usage to opened; setChatUsage ignores it once a higher level has been
        // reached in this process.
        setChatUsage(context, CHAT_USAGE_OPENED);
    }

    public static void logChatRequest(Context context, String event, @Nullable String source) {
        // The event name is chosen by the caller among the request events; source is optional.
        Bundle params = base(context, SCREEN_CHAT);
        if (source != null) {
            params.putString(PARAM_SOURCE, source);
        }
        log(context, event, params);
        // Only the send event counts as using chat; accept and decline do not.
        if (EVENT_CHAT_REQUEST_SEND.equals(event)) {
            markFeatureUsed(context, "chat");
        }
    }

    public static void logChatThreadOpen(Context context, @Nullable String source) {
        // Thread opened, with an optional source such as a tab or a notification.
        Bundle params = base(context, SCREEN_CHAT_THREAD);
        if (source != null) {
            params.putString(PARAM_SOURCE, source);
        }
        log(context, EVENT_CHAT_THREAD_OPEN, params);
    }

    public static void logChatMessageSend(Context context, boolean first, int msgCount) {
        // Sends whether this is the first message in the thread and the thread's message count.
        Bundle params = base(context, SCREEN_CHAT_THREAD);
        params.putBoolean(PARAM_IS_FIRST_IN_THREAD, first);
        params.putLong(PARAM_THREAD_MSG_COUNT, msgCount);
        log(context, EVENT_CHAT_MESSAGE_SEND, params);
        // A sent message raises chat usage to messaged and also marks the chat feature; both
        // updates skip work when already recorded.
        setChatUsage(context, CHAT_USAGE_MESSAGED);
        markFeatureUsed(context, "chat");
    }

    public static void logChatMessageReceived(Context context) {
        // No screen keys: base() gets null here.
        log(context, EVENT_CHAT_MESSAGE_RECEIVED, base(context, null));
    }

    public static void logChatModerate(Context context, @Nullable String action) {
        // Moderation action from the chat screen, sent only when non-null.
        Bundle params = base(context, SCREEN_CHAT);
        if (action != null) {
            params.putString(PARAM_ACTION, action);
        }
        log(context, EVENT_CHAT_MODERATE, params);
    }

    public static void logUserBlock(Context context, @Nullable String source) {
        // No screen keys. The source goes under the from key, not source.
        Bundle params = base(context, null);
        if (source != null) {
            params.putString(PARAM_FROM, source);
        }
        log(context, EVENT_USER_BLOCK, params);
    }

    public static void logUserReport(Context context, @Nullable String reason, @Nullable String source) {
        Bundle params = base(context, null);
        // The reason is always present, falling back to other when null; from is optional.
        params.putString(PARAM_REASON, reason != null ? reason : REPORT_REASON_OTHER);
        if (source != null) {
            params.putString(PARAM_FROM, source);
        }
        log(context, EVENT_USER_REPORT, params);
    }

    public static void logChatReplySent(Context context) {
        // Reply sent in a thread, with only the base params.
        log(context, EVENT_CHAT_REPLY_SENT, base(context, SCREEN_CHAT_THREAD));
    }

    public static void logChatCallInvite(Context context) {
        // Call invite sent from a thread, with only the base params.
        log(context, EVENT_CHAT_CALL_INVITE, base(context, SCREEN_CHAT_THREAD));
    }

    public static void logChatCallRing(Context context, @Nullable String via) {
        // Incoming chat call ring, with an optional via param.
        Bundle params = base(context, SCREEN_CHAT_INCOMING);
        if (via != null) {
            params.putString(PARAM_VIA, via);
        }
        log(context, EVENT_CHAT_CALL_RING, params);
    }

    public static void logChatCallAnswer(Context context, @Nullable String action, @Nullable String via) {
        // Answer or decline of an incoming chat call; action and via are each optional.
        Bundle params = base(context, SCREEN_CHAT_INCOMING);
        if (action != null) {
            params.putString(PARAM_ACTION, action);
        }
        if (via != null) {
            params.putString(PARAM_VIA, via);
        }
        log(context, EVENT_CHAT_CALL_ANSWER, params);
    }

    public static void logChatCallConnected(Context context, @Nullable String role) {
        // Connected chat call, with an optional role.
        Bundle params = base(context, SCREEN_CALL_ACTIVE);
        if (role != null) {
            params.putString(PARAM_ROLE, role);
        }
        log(context, EVENT_CHAT_CALL_CONNECTED, params);
        // Raises chat usage to its highest level, call_connected; lower levels sent later in this
        // process are ignored.
        setChatUsage(context, CHAT_USAGE_CALL_CONNECTED);
    }

    public static void logChatCallOutcome(Context context, @Nullable String role, boolean connected,
                                          @Nullable String reason, long durationSec) {
        // Final result of a chat call, whether it connected or not. The duration is clamped at 0
        // like in logCallEnd, and a null reason leaves the reason param out.
        Bundle params = base(context, SCREEN_CALL_ACTIVE);
        if (role != null) {
            params.putString(PARAM_ROLE, role);
        }
        params.putBoolean(PARAM_CONNECTED, connected);
        if (reason != null) {
            params.putString(PARAM_REASON, reason);
        }
        params.putLong(PARAM_DURATION_SEC, Math.max(0, durationSec));
        log(context, EVENT_CHAT_CALL_OUTCOME, params);
    }

    public static void logProfileAction(Context context, String event) {
        // Profile events carry only the base params and the profile screen.
        log(context, event, base(context, SCREEN_PROFILE));
    }

    public static void logAdviceCategory(Context context, @Nullable String category) {
        // Advice category choice; a null category leaves the param out.
        Bundle params = base(context, SCREEN_ADVICE);
        if (category != null) {
            params.putString(PARAM_CATEGORY, category);
        }
        log(context, EVENT_ADVICE_CATEGORY, params);
    }

    public static void logAgeBlocked(Context context, int age) {
        // Age below the allowed range on the age step; the entered age is still reported.
        Bundle params = base(context, SCREEN_AGE);
        params.putString(PARAM_STEP, STEP_AGE);
        params.putLong(PARAM_AGE, age);
        log(context, EVENT_ONBOARDING_AGE_BLOCKED, params);
    }

    public static void logFastLogin(Context context) {
        // Fast login seen on the splash screen.
        log(context, EVENT_ONBOARDING_FAST_LOGIN, base(context, SCREEN_SPLASH));
    }

    public static void logSettingsAction(Context context, String event) {
        // The event name comes from the caller; only the screen is fixed.
        log(context, event, base(context, SCREEN_SETTINGS));
    }

    public static void logSettingsPrivacyBlur(Context context, boolean enabled) {
        // Privacy-blur toggle, carrying the new enabled state.
        Bundle params = base(context, SCREEN_SETTINGS);
        params.putBoolean(PARAM_ENABLED, enabled);
        log(context, EVENT_SETTINGS_PRIVACY_BLUR, params);
    }

    public static void logHistoryOpen(Context context) {
        // Opening the history marks the history feature as used.
        log(context, EVENT_HISTORY_OPEN, base(context, SCREEN_CALL_HISTORY));
        markFeatureUsed(context, "history");
    }

    public static void logHomeUpdate(Context context, String event, @Nullable String version) {
        // Update shown or tapped on home, with an optional version.
        Bundle params = base(context, SCREEN_HOME);
        if (version != null) {
            params.putString(PARAM_VERSION, version);
        }
        log(context, event, params);
    }

    public static void logLocalPush(Context context, String event, int day) {
        // Only the three local-push events pass this check.
        if (!EVENT_LOCAL_PUSH_SCHEDULED.equals(event)
                && !EVENT_LOCAL_PUSH_POSTED.equals(event)
                && !EVENT_LOCAL_PUSH_OPENED.equals(event)) {
            return;
        }
        // Builds a plain bundle instead of base(), so these events carry only day, with no screen
        // and no is_premium.
        Bundle params = new Bundle();
        params.putLong(PARAM_DAY, day);
        log(context, event, params);
    }

    public static void logNotifPermPrompt(Context context, String trigger) {
        // No screen keys. The trigger is copied when non-null.
        Bundle params = base(context, null);
        if (trigger != null) {
            params.putString(PARAM_TRIGGER, trigger);
        }
        log(context, EVENT_NOTIF_PERM_PROMPT, params);
    }

    public static void logNotifPermResult(Context context, String result) {
        // No screen keys. The result is copied when non-null.
        Bundle params = base(context, null);
        if (result != null) {
            params.putString(PARAM_RESULT, result);
        }
        log(context, EVENT_NOTIF_PERM_RESULT, params);
    }

    public static void logNotifSettingsOpen(Context context, String from) {
        // No screen keys. The from value is copied when non-null.
        Bundle params = base(context, null);
        if (from != null) {
            params.putString(PARAM_FROM, from);
        }
        log(context, EVENT_NOTIF_SETTINGS_OPEN, params);
    }

    public static void setCountryProperty(Context context, @Nullable String country) {
        // Null, empty and the literal "unknown" are skipped, so a known country already set is not
        // overwritten by them.
        if (country == null || country.isEmpty() || "unknown".equals(country)) {
            return;
        }
        setUserProperty(context, UP_USER_COUNTRY, country);
    }

    public static void setGenderProperty(Context context, @Nullable String gender) {
        // Null or empty gender writes nothing.
        if (gender == null || gender.isEmpty()) {
            return;
        }
        setUserProperty(context, UP_USER_GENDER, gender);
    }

    public static void setLanguageProperty(Context context, @Nullable String language) {
        // Null or empty language writes nothing, and CrashKeys is not updated either.
        if (language == null || language.isEmpty()) {
            return;
        }
        setUserProperty(context, UP_APP_LANGUAGE, language);
        // The same language is also passed to CrashKeys.setLanguage, after the user property.
        CrashKeys.setLanguage(language);
    }

    public static void setPaywallProductProperty(Context context, @Nullable String product) {
        // Null or empty product writes nothing.
        if (product == null || product.isEmpty()) {
            return;
        }
        setUserProperty(context, UP_PAYWALL_PRODUCT, product);
        // The same product is also passed to CrashKeys.setPaywallProduct.
        CrashKeys.setPaywallProduct(product);
    }

    public static void setPremiumProperty(Context context, boolean isPremium) {
        // The flag is sent as the text "true" or "false" because setUserProperty takes a String.
        // It is written on every call, with no check that the value changed.
        setUserProperty(context, UP_IS_PREMIUM, isPremium ? "true" : "false");
        CrashKeys.setPremium(isPremium);
    }

    public static void setPushGroupProperty(Context context, @Nullable String group) {
        // Null or any group other than control or test returns early.
        if (!PUSH_GROUP_CONTROL.equals(group) && !PUSH_GROUP_TEST.equals(group)) {
            return;
        }
        setUserProperty(context, UP_PUSH_GROUP, group);
    }

    /** user_property: type of the user's first call. Set only once. */
    public static synchronized void setFirstCallTypeOnce(Context context, String callType) {
        // Needs a context and a callType of exactly real or fake. The method is synchronized on
        // the class, so two calls cannot both pass the contains check below.
        if (context == null || !(CALL_TYPE_REAL.equals(callType) || CALL_TYPE_FAKE.equals(callType))) {
            return;
        }
        try {
            context = context.getApplicationContext();
            SharedPreferences prefs =
                    context.getSharedPreferences(FIRST_CALL_PREFS, Context.MODE_PRIVATE);
            // Any stored value counts, including the pre-existing marker, so the property is
            // written at most once per install.
            if (prefs.contains(FIRST_CALL_KEY)) {
                // Already recorded.
                return;
            }
            // If LastMatchStore reports a match time above 0, an earlier call predates this
            // tracking. The marker is stored so later calls stop at the contains check, and
            // first_call_type is never sent for this user.
            if (LastMatchStore.lastMatchSeconds(context) > 0) {
                // A match happened before this was recorded; mark as pre-existing and skip.
                prefs.edit().putString(FIRST_CALL_KEY, FIRST_CALL_PRE_EXISTING).apply();
                Log.d(TAG, "user_property " + UP_FIRST_CALL_TYPE + " skipped=" + FIRST_CALL_PRE_EXISTING);
                return;
            }
            // The preference is written before the user property. apply() updates the in-memory
            // preferences at once, so the next call sees the key even before the disk write
            // finishes.
            prefs.edit().putString(FIRST_CALL_KEY, callType).apply();
            setUserProperty(context, UP_FIRST_CALL_TYPE, callType);
        } catch (Exception ex) {
            // Any failure is logged; since no preference may have been stored, a later call can
            // try again.
            Log.e(TAG, "Failed to set " + UP_FIRST_CALL_TYPE + ": " + ex.getMessage());
        }
    }

    /** Records first use of a feature; the SharedPreferences work runs on a background executor. */
    public static void markFeatureUsed(Context context, String feature) {
        // Returns early without a context or when FeatureAdoption.isFeature rejects the name.
        if (context == null || !FeatureAdoption.isFeature(feature)) {
            return;
        }
        String cached = featuresUsedValue;
        // Fast path without a thread hop. If the cached value already contains the feature,
        // nothing is queued. A null cache (nothing stored yet this process) always queues a task.
        if (cached != null && FeatureAdoption.hasFeature(cached, feature)) {
            return;
        }
        try {
            Context appContext = context.getApplicationContext();
            // Only the application context is captured by the queued task.
            FEATURES_USED_IO.execute(() -> storeFeatureUsed(appContext, feature));
        } catch (Exception ex) {
            // Only a failure to queue is caught here; errors inside the task are handled in
            // storeFeatureUsed.
            Log.e(TAG, "Failed to queue " + UP_FEATURES_USED + ": " + ex.getMessage());
        }
    }

    private static void storeFeatureUsed(Context context, String feature) {
        try {
            // Runs only on FEATURES_USED_IO, one task at a time.
            SharedPreferences prefs =
                    context.getSharedPreferences(FEATURES_USED_PREFS, Context.MODE_PRIVATE);
            String current = featuresUsedValue;
            // On the first task of the process, the stored string is loaded and passed through
            // FeatureAdoption.addFeature with a null feature before this task's feature is added.
            if (current == null) {
                current = FeatureAdoption.addFeature(prefs.getString(FEATURES_USED_KEY, ""), null);
            }
            String updated = FeatureAdoption.addFeature(current, feature);
            // The cache is updated even when nothing changed, so markFeatureUsed can skip later
            // calls for this feature without queuing.
            featuresUsedValue = updated;
            // If adding the feature left the string unchanged, nothing is written and no property
            // is sent.
            if (updated.equals(current)) {
                return;
            }
            // The preference is saved before the user property is set.
            prefs.edit().putString(FEATURES_USED_KEY, updated).apply();
            setUserProperty(context, UP_FEATURES_USED, updated);
        } catch (Exception ex) {
            Log.e(TAG, "Failed to set " + UP_FEATURES_USED + ": " + ex.getMessage());
        }
    }

    /** Chat usage levels in order. */
    public static final String[] CHAT_USAGE_ORDER = {"opened", "messaged", "call_connected"};
    /**
     * Highest chat-usage level written in this process. Like lastFunnelStage, it is in memory only
     * and starts again from null after a restart.
     */
    private static String lastChatUsage = null;

    private static int indexOfChatUsage(@Nullable String value) {
        // Position of a value in CHAT_USAGE_ORDER, or -1 for null or an unlisted value.
        if (value == null) return -1;
        for (int i = 0; i < CHAT_USAGE_ORDER.length; i++)
            if (CHAT_USAGE_ORDER[i].equals(value)) return i;
        return -1;
    }

    private static void setChatUsage(Context context, @Nullable String value) {
        if (value == null) return;
        // Unlisted values return before anything is written.
        int idx = indexOfChatUsage(value);
        if (idx < 0) return;
        int lastIdx = indexOfChatUsage(lastChatUsage);
        // Equal levels pass and are written again. For example, after messaged (1), opened (0) is
        // dropped but a second messaged is re-sent.
        if (idx < lastIdx) return;
        lastChatUsage = value;
        setUserProperty(context, UP_CHAT_USAGE, value);
    }

    private static int indexOfStage(@Nullable String stage) {
        // Position of a stage in FUNNEL_ORDER, or -1 for null or an unlisted stage, so a null
        // lastFunnelStage lets any known stage through.
        if (stage == null) return -1;
        for (int i = 0; i < FUNNEL_ORDER.length; i++) {
            if (FUNNEL_ORDER[i].equals(stage)) return i;
        }
        return -1;
    }

    /** No regression: only the same or a later stage is written; earlier or unknown stages are dropped. */
    public static void setFunnelStage(Context context, @Nullable String stage) {
        if (stage == null) return;
        int idx = indexOfStage(stage);
        if (idx < 0) return; // unknown stage — drop, don't write
        int lastIdx = indexOfStage(lastFunnelStage);
        if (idx < lastIdx) return; // regression — drop
        // The field is updated before Firebase is called, so a failed property write still counts
        // as reached for later comparisons in this process.
        lastFunnelStage = stage;
        setUserProperty(context, UP_FUNNEL_STAGE, stage);
        // The same stage is also passed to CrashKeys.setOnboardingStep.
        CrashKeys.setOnboardingStep(stage);
    }

    private static void setUserProperty(Context context, String property, @Nullable String value) {
        // A null context or property name drops the write. A null value is passed on to Firebase.
        if (context == null || property == null) {
            return;
        }
        try {
            FirebaseAnalytics.getInstance(context.getApplicationContext())
                    .setUserProperty(property, value);
            Log.d(TAG, "user_property " + property + "=" + value);
        } catch (Exception ex) {
            // Failures are logged and not rethrown, so callers continue after this method returns.
            Log.e(TAG, "Failed to set user property " + property + ": " + ex.getMessage());
        }
    }
}
