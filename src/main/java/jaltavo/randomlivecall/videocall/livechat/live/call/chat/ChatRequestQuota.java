/*
 * Decides whether another chat request may go out today and records rewarded-ad extras. canSend
 * compares ChatRepository's count of today's outgoing requests with ChatOnlineConfig's daily limit
 * plus today's bonus. grantBonus adds REWARD_BONUS to that bonus and stores it in
 * SharedPreferences together with the day it belongs to, so a bonus saved on an earlier day reads
 * as zero.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.chat;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Daily chat request quota: requests sent since local midnight (Room) against the daily limit
 * plus the extras granted today by a rewarded ad. Reads Room, so call it off the main thread when
 * possible.
 */
public final class ChatRequestQuota {

    private static final String PREFS = "chat_request_quota";
    private static final String KEY_DAY = "bonus_day";
    private static final String KEY_BONUS = "bonus";
    /** Extra requests granted by one rewarded ad. */
    static final int REWARD_BONUS = 3;

    private ChatRequestQuota() {
    }

    public static boolean canSend(@NonNull Context context) {
        int allowed = ChatOnlineConfig.dailyRequestLimit() + bonusToday(context);
        return ChatRepository.countOutgoingToday(context) < allowed;
    }

    static void grantBonus(@NonNull Context context) {
        SharedPreferences p = prefs(context);
        // Adding to bonusToday rather than to the raw stored value makes the count restart on a
        // new day: two ads today give 6, and tomorrow's first ad gives 3, not 9.
        p.edit().putString(KEY_DAY, today())
                .putInt(KEY_BONUS, bonusToday(context) + REWARD_BONUS)
                .apply();
    }

    private static int bonusToday(@NonNull Context context) {
        SharedPreferences p = prefs(context);
        return today().equals(p.getString(KEY_DAY, "")) ? p.getInt(KEY_BONUS, 0) : 0;
    }

    private static SharedPreferences prefs(@NonNull Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @NonNull
    private static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }
}
