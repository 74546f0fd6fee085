/*
 * Lets a signed-in user choose whom to be matched with (men, women or everyone) and then launches
 * LoadRealCallActivity. onCreate sends users with no Firebase user to SelectAvatar; otherwise it
 * binds the views and restores the last choice by clicking that card. onClick sets position,
 * restyles the cards and the call-to-action, and saves the choice. The start button launches
 * "everyone" directly, and launches men or women directly only for premium users; other users go
 * through rewardVideoDialog, where they either buy or watch a rewarded ad. Every start path logs
 * analytics and finishes this activity.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.WEBrtc;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import jaltavo.randomlivecall.videocall.livechat.live.call.App;
import jaltavo.randomlivecall.videocall.livechat.live.call.R;
import jaltavo.randomlivecall.videocall.livechat.live.call.activities.AppPurchaseActivity;
import jaltavo.randomlivecall.videocall.livechat.live.call.activities.BaseActivity;
import jaltavo.randomlivecall.videocall.livechat.live.call.activities.MainActivity;
import jaltavo.randomlivecall.videocall.livechat.live.call.activities.SelectAvatar;
import jaltavo.randomlivecall.videocall.livechat.live.call.ads.CASRewardedManager;
import jaltavo.randomlivecall.videocall.livechat.live.call.chat.ChatLauncher;
import jaltavo.randomlivecall.videocall.livechat.live.call.module.MatchedCallData;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.AppAnalytics;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.CallHistoryStore;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.CallMotion;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.RatingManager;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.SharedPref;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.SubscriptionAdGateDialogHelper;

/**
 * The activity itself is the click listener for the three filter cards, so those taps all land in
 * onClick.
 */
public class ReadyCallActivity extends BaseActivity implements  View.OnClickListener {
    ScrollView scrollView;
    private boolean handlerRun = true;
    LinearLayout letStartCall;
    ImageView back;
    /** 对齐 activity_ready_call.xml 中的内容根视图 */
    private static final int CANVAS_CONTENT_ROOT_ID = 2131363698;
    View men, women, both;
    FrameLayout menIconBg, womenIconBg, bothIconBg;
    TextView menChip, womenChip, bothChip, ctaLabel, ctaCaption;
    ImageView menPip, womenPip, bothPip, ctaPlayGlyph;
    FirebaseUser currentUser ;
    private String randomMatchedUser;
    private MatchedCallData matchedCallData;
    private FirebaseAuth mAuth;
    /**
     * Preferences file and key holding the last chosen filter index; the three index constants
     * match the position values set in onClick.
     */
    public static final String PREFS_NAME = "MyPrefsDailog";
    public static final String KEY_LAST_FILTER_CHOICE = "last_filter_choice";
    public static final int FILTER_CHOICE_INDEX_MEN = 0;
    public static final int FILTER_CHOICE_INDEX_WOMEN = 1;
    public static final int FILTER_CHOICE_INDEX_EVERYONE = 2;


     private Runnable runnable ;

     boolean isAvailable ;
    boolean isOkay = false;
    private final Handler handler = new Handler();
    /**
     * Stays -1 until a card is clicked; the start button refuses to launch while it is -1.
     */
    int position = -1;
    ImageView pro;
    static SharedPref sharedPref;

    /**
     * The placement tag depends on gender. Both a purchase and an earned reward lead to the same
     * start method.
     */
    private void rewardVideoDialog(boolean isFemale) {
        String placement = isFemale ? "ready_call_female_reward" : "ready_call_male_reward";
        SubscriptionAdGateDialogHelper.show(this, new SubscriptionAdGateDialogHelper.Callbacks() {
            @Override
            public void onPurchaseSuccess() {
                if (isFemale) {
                    startFemaleCall();
                } else {
                    startMaleCall("male");
                }
            }

            @Override
            public void onWatchVideo(BottomSheetDialog dialog) {
                // A user who is already premium skips the ad and starts at once.
                if (sharedPref.getPremium()) {
                    if (isFemale) startFemaleCall();
                    else startMaleCall("male");
                    return;
                }

                // If no ad is loaded, the user gets a toast and the dialog stays open so they can
                // try again or buy.
                if (!CASRewardedManager.getInstance().isReady()) {
                    Toast.makeText(ReadyCallActivity.this, R.string.filter_reward_not_ready, Toast.LENGTH_SHORT).show();
                    return;
                }

                SubscriptionAdGateDialogHelper.safeDismiss(dialog);
                // The first lambda runs when the reward is earned; the second shows a toast only
                // when the ad finishes without success.
                CASRewardedManager.getInstance().show(ReadyCallActivity.this, placement, () -> {
                            if (isFemale) startFemaleCall();
                            else startMaleCall("male");
                        }, success -> { if (!success) Toast.makeText(ReadyCallActivity.this, R.string.filter_ad_earn_failed, Toast.LENGTH_SHORT).show(); });
            }
        });
    }


    final void startFemaleCall() {
        // The analytics label is "reward" for any non-premium user.
        String premiumStatus = sharedPref.getPremium() ? "premium" : "reward";
        AppAnalytics.logCallStart(this, "female", premiumStatus);
        startActivity(new Intent(ReadyCallActivity.this, LoadRealCallActivity.class).putExtra("male_or_female", "female").putExtra("filter_choice", "women"));
        finish();
    }

    /**
     * purl is "male" or "both", and male_or_female is always "male". Tracing a non-premium user:
     * "both" logs "free" with filter "everyone", and "male" logs "reward" with filter "men".
     */
    final void startMaleCall(String purl) {
        String premiumStatus = sharedPref.getPremium() ? "premium" : ("both".equals(purl) ? "free" : "reward");
        AppAnalytics.logCallStart(this, purl, premiumStatus);
        startActivity(new Intent(ReadyCallActivity.this, LoadRealCallActivity.class).putExtra("male_or_female", "male").putExtra("filter_choice", "both".equals(purl) ? "everyone" : "men"));
        finish();
    }


    /**
     * Premium users see a plain "free" label with no background or icon; other users see a
     * rewarded label with a gift icon, on a background that changes when the card is selected.
     */
    private void styleGateChip(TextView chip, boolean premium, boolean selected) {
        if (chip == null) {
            return;
        }
        if (premium) {
            chip.setText(R.string.call_chip_free);
            chip.setBackground(null);
            chip.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            chip.setTextColor(ContextCompat.getColor(this, R.color.call_status_live));
        } else {
            chip.setText(R.string.call_chip_rewarded);
            chip.setBackgroundResource(selected ? R.drawable.bg_call_filter_gift_selected : R.drawable.bg_call_filter_gift_pilllit);
            chip.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_call_filter_gift, 0, 0, 0);
            chip.setTextColor(ContextCompat.getColor(this, R.color.call_video_label_under));
        }
    }

    /**
     * index is 0 for men, 1 for women and 2 for everyone. Only the men and women chips are
     * restyled.
     */
    private void updateSelectionUi(int index) {
        men.setBackgroundResource(index == 0 ? R.drawable.bg_call_filter_selected : R.drawable.bg_call_filter_card);
        women.setBackgroundResource(index == 1 ? R.drawable.bg_call_filter_selected : R.drawable.bg_call_filter_card);
        both.setBackgroundResource(index == 2 ? R.drawable.bg_call_filter_selected : R.drawable.bg_call_filter_card);

        if (menPip != null) menPip.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        if (womenPip != null) womenPip.setVisibility(index == 1 ? View.VISIBLE : View.GONE);
        if (bothPip != null) bothPip.setVisibility(index == 2 ? View.VISIBLE : View.GONE);

        boolean premium = sharedPref != null && sharedPref.getPremium();
        styleGateChip(menChip, premium, index == 0);
        styleGateChip(womenChip, premium, index == 1);

        boolean genPick = index == 0 || index == 1;
        // Non-premium users who pick men or women see the "watch ad" text and the play glyph; for
        // example, a non-premium user on index 2 gets adCta false and sees the free-start text.
        boolean adCta = !premium && genPick;
        if (ctaLabel != null) {
            ctaLabel.setText(adCta ? R.string.call_cta_watch_ad : R.string.call_cta_free_start);
        }
        if (ctaCaption != null) {
            ctaCaption.setText(adCta ? R.string.call_cta_watch_ad_caption : R.string.call_cta_free_caption);
        }
        if (ctaPlayGlyph != null) {
            ctaPlayGlyph.setVisibility(adCta ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // 当用户按下系统返回键时，执行此处的代码
        startActivity((new Intent(ReadyCallActivity.this , MainActivity.class)));
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        CallMotion.suppressWindowTransition(this);
        setContentView(R.layout.activity_ready_call);
        CallMotion.enterCanvas(findViewById(CANVAS_CONTENT_ROOT_ID));
        applyKeepScreenOnFlag();
        sharedPref=new SharedPref(this);
        mAuth = FirebaseAuth.getInstance();
        currentUser = mAuth.getCurrentUser();
        // Without a signed-in user, the method returns before any views are bound, so nothing
        // below runs.
        if (currentUser == null){
            startActivity(new Intent(ReadyCallActivity.this, SelectAvatar.class));
            finish();
            return;
        }

        AppAnalytics.logScreenView(this, "call_ready");
        CallHistoryStore.bindHistoryButton(this);
        ChatLauncher.bindChatButton(this);

        // 先隐藏这些视图（pro 按钮随后重新显示）
        int[] hideIds = {R.id.pro_click_button, R.id.whatsup, R.id.whatsup2};
        for (int id : hideIds) {
            View view = findViewById(id);
            if (view != null) view.setVisibility(View.GONE);
        }

        letStartCall = findViewById(R.id.letstartcall);
        men = findViewById(R.id.id_filter_men);
        women = findViewById(R.id.id_filter_women);
        both = findViewById(R.id.id_filter_both);
        menIconBg = findViewById(R.id.id_call_men_icon_bg);
        womenIconBg = findViewById(R.id.id_call_women_icon_bg);
        bothIconBg = findViewById(R.id.id_call_both_icon_bg);
        menChip = findViewById(R.id.id_call_men_chip);
        womenChip = findViewById(R.id.id_call_women_chip);
        bothChip = findViewById(R.id.id_call_both_chip);
        menPip = findViewById(R.id.id_call_men_pip);
        womenPip = findViewById(R.id.id_call_women_pip);
        bothPip = findViewById(R.id.id_call_both_pip);
        ctaLabel = findViewById(R.id.id_call_cta_label);
        ctaCaption = findViewById(R.id.id_call_cta_caption);
        ctaPlayGlyph = findViewById(R.id.id_call_watch_pill_play);

        back = findViewById(R.id.id_top_back_call);
         pro = findViewById(R.id.pro_click_button);

         sharedPref = new SharedPref(App.context);
         // pro was hidden together with the other ids above and is shown again here.
         if (pro != null)pro.setVisibility(View.VISIBLE);

        scrollView = findViewById(R.id.scrollcall);
        CallMotion.enterCanvas(findViewById(CANVAS_CONTENT_ROOT_ID));

        men.setOnClickListener(this);
        women.setOnClickListener(this);
        both.setOnClickListener(this);
        CallMotion.pressFeedbackAll(false, men, women, both, letStartCall);

        SharedPreferences prefs = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // performClick goes through onClick, so position, the card styling and the saved
        // preference all update as they would for a real tap. This only works because the
        // listeners were attached just above. Any stored value other than 0 or 1, including the
        // default 2, selects everyone.
        int lastChoice = prefs.getInt(KEY_LAST_FILTER_CHOICE, 2);
        if (lastChoice == 0) men.performClick();
        else if (lastChoice == 1) women.performClick();
        else both.performClick();

        back.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity((new Intent(ReadyCallActivity.this , MainActivity.class)));
                    finish();

            }
        });
        if(pro != null){
            pro.setOnClickListener(new  View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Check if this is a free user before redirecting to purchase page
                    if (sharedPref == null || !sharedPref.getPremium()) {
                        AppAnalytics.logCallVipTap(ReadyCallActivity.this, "call_ready");
                    }
                    startActivity((new Intent(ReadyCallActivity.this , AppPurchaseActivity.class)));
                }
            });}

        // 置顶滚动视图
        if (scrollView != null) {
            // Posting defers the scroll until after layout; the check skips it if the activity has
            // already finished or been destroyed.
            scrollView.post(() -> {
                if (!isFinishing() && !isDestroyed() && scrollView != null) {
                    scrollView.scrollTo(0, 0);
                }
            });
        }

        letStartCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position == -1) {
                    Toast.makeText(ReadyCallActivity.this, R.string.filter_please_select, Toast.LENGTH_SHORT).show();
                    return;
                }

                // Men and women are free only for premium users; other users go through the reward
                // gate.
                if (position == 0) {
                    AppAnalytics.logCallFilterSelect(ReadyCallActivity.this, "male");
                    if (sharedPref.getPremium()) startMaleCall("male");
                    else rewardVideoDialog(false);
                } else if (position == 1) {
                    AppAnalytics.logCallFilterSelect(ReadyCallActivity.this, "female");
                    if (sharedPref.getPremium()) startFemaleCall();
                    else rewardVideoDialog(true);
                } else if (position == 2) {
                    AppAnalytics.logCallFilterSelect(ReadyCallActivity.this, "both");
                    startMaleCall("both");
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        handlerRun = false;
        isAvailable = false;
        isOkay = true;
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        handlerRun = false;
        isAvailable = false;
        super.onPause();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so RatingManager decides whether the rating dialog is actually
        // shown.
        RatingManager.showRatingDialogIfNeeded(this);
    }

    @Override
    public void onStop() {
        // The flags are reset here as well as in onPause and onDestroy.
        handler.removeCallbacks(runnable);
        handlerRun = false;
        isAvailable = false;
        isOkay = true;
        super.onStop();
    }



    @Override
    public void onClick(View v) {

        int id = v.getId();
        // A view whose id is not one of the three cards leaves position unchanged.
        if (id == R.id.id_filter_men) {
            position = 0;
            updateSelectionUi(0);
        } else if (id == R.id.id_filter_women) {
            position = 1;
            updateSelectionUi(1);
        } else if (id == R.id.id_filter_both) {
            position = 2;
            updateSelectionUi(2);
        }

        // Only real selections are saved; apply() writes the preference in the background, so
        // onCreate reads it back the next time the screen opens.
        if (position >= 0) {
            getSharedPreferences(PREFS_NAME, MODE_PRIVATE).edit().putInt(KEY_LAST_FILTER_CHOICE, position).apply();
        }
    }
}
