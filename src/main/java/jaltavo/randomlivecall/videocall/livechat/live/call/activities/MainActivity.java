/*
 * Hosts the app's main screen: a fixed header with a video/swipe mode switch, a four-tab bottom
 * nav, and a body container whose fragment is swapped as tabs and modes change. onCreate sends
 * signed-out users to SelectAvatar; otherwise it wires the chrome, applies any one-shot entry
 * extra and starts the permission, update and profile checks. onResume re-syncs the chrome,
 * premium state, permissions, billing and the notification primer. The fields currentTab and
 * swipeMode are the navigation state shared by selectTab, selectMode, applyChrome and the back
 * callback. Repeat animations are collected while the Home body lives, follow onStart/onStop, and
 * are cancelled when the body or the activity is destroyed.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.activities;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.Layout;
import android.text.TextPaint;
import android.util.Log;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.willy.ratingbar.BaseRatingBar;
import com.willy.ratingbar.ScaleRatingBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;
import jaltavo.randomlivecall.videocall.livechat.live.call.WEBrtc.CallHistoryActivity;
import jaltavo.randomlivecall.videocall.livechat.live.call.WEBrtc.ReadyCallActivity;
import jaltavo.randomlivecall.videocall.livechat.live.call.ads.AdBands;
import jaltavo.randomlivecall.videocall.livechat.live.call.ads.AdConfig;
import jaltavo.randomlivecall.videocall.livechat.live.call.ads.CASInterstitialManager;
import jaltavo.randomlivecall.videocall.livechat.live.call.ads.MyNativeAdView;
import jaltavo.randomlivecall.videocall.livechat.live.call.chat.ChatAppPresence;
import jaltavo.randomlivecall.videocall.livechat.live.call.chat.ChatConfig;
import jaltavo.randomlivecall.videocall.livechat.live.call.chat.ChatListFragment;
import jaltavo.randomlivecall.videocall.livechat.live.call.chat.ChatNavBadge;
import jaltavo.randomlivecall.videocall.livechat.live.call.fragment.ChatPlaceholderFragment;
import jaltavo.randomlivecall.videocall.livechat.live.call.fragment.FragmentDiscovery;
import jaltavo.randomlivecall.videocall.livechat.live.call.fragment.HomeFragment;
import jaltavo.randomlivecall.videocall.livechat.live.call.fragment.ProfileFragment;
import jaltavo.randomlivecall.videocall.livechat.live.call.fragment.SwipeFragment;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.AppAnalytics;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.AppVersion;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.ConnectionClass;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.Constants;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.DialogMotion;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.HomeMotion;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.MotionUtils;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.MyBackgroundService;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.NotificationPrimer;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.SafeExternalIntent;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.SharedPref;

/**
 * Implements NotificationPrimer.Host so the primer can ask this activity to launch the
 * notification permission request.
 */
public class MainActivity extends BaseActivity implements NotificationPrimer.Host {

    /**
     * setupHostChrome and applyModeSelection treat a null mode label as an absent switch, and
     * applyVipState skips a null vipButton.
     */
    TextView modeVideo, modeSwipe; ImageView ratingFace; ImageView btnCacncel; AppCompatButton randomCall; View vipButton; SharedPref sharedPref;
    /**
     * Accepted values of the EXTRA_CHECK extra: swipe opens swipe mode, chat opens the Chat tab
     * and discovery opens the Discover tab.
     */
    public static  final String CHECK_SWIPE = "swipe";
    public static  final String CHECK_CHAT = "chat";
    public static  final String CHECK_DISCOVER = "discovery";
    public static final String EXTRA_CHECK = "check";
    /**
     * Values stored in currentTab; applyNavVisuals pairs each one with its tab view, icon and
     * drawables.
     */
    static final int TAB_HOME = 0, TAB_DISCOVER = 1, TAB_CHAT = 2, TAB_PROFILE = 3;
    View tabHome, tabDiscover, tabChat, tabProfile;
    /**
     * billingSetupStarted stops onResume from scheduling billing setup more than once per activity
     * instance; billingClient stays null until the posted setup runs.
     */
    BillingClient billingClient; private boolean billingSetupStarted = false;
    /**
     * per_dialog lets permDailoge skip a duplicate sheet and lets onResume or the permission
     * result dismiss it. position records the last surface opened: 0 random call, 1 Discover, 2
     * swipe.
     */
    BottomSheetDialog per_dialog; int position; ImageView imgCamera, imgMic;
    boolean isSuccess = false;
   private final int REQUEST_CODE_ASK_PERMISSIONS = 10;
    private final int HANDLE_MSG_BIND_PB_SERVICE = 1;
    private FirebaseAuth mAuth;
    FirebaseUser currentUser;
    private Button btnSubmit; private TextView tvratingheading, tvratingdesc;private ScaleRatingBar simpleRatingBar;
    private DatabaseReference databaseReference;private boolean cameraPermission = false ,micPermission = false;
    private MyNativeAdView nativeView;
    /**
     * Non-null only between onStart, which registers it, and onStop, which unregisters it and
     * clears it.
     */
    @Nullable
    private BroadcastReceiver chatBadgeReceiver;
    /**
     * Read by isHomeLaunchDialogShowing to hold the notification primer back while the update
     * dialog is up.
     */
    @Nullable
    private Dialog updateDialog;

    @SuppressLint("MissingInflatedId")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity);
        // The Home body is committed before the sign-in check, so the container holds a fragment
        // even on the path that finishes at once.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, new HomeFragment())
                .commit();
        mAuth = FirebaseAuth.getInstance();
        currentUser = mAuth.getCurrentUser();
        // Without a signed-in Firebase user, the activity hands off to SelectAvatar and returns
        // before any chrome, billing or service work starts.
        if (currentUser == null) {

            startActivity(new Intent(MainActivity.this, SelectAvatar.class));
            finish();

            return;
        }
        sharedPref = new SharedPref(this);
        AppAnalytics.logScreenView(this, "home");
        if (currentUser != null) {
            String userId = currentUser.getUid();
            // Per-user node under Users; touchLastLoginDate and loadUserData both use it and do
            // nothing while it is null.
            databaseReference = FirebaseDatabase.getInstance().getReference("Users").child(userId);
            touchLastLoginDate();
        }
        SharedPreferences sharedPreferences = getSharedPreferences("JaltaVo", MODE_PRIVATE);
        String gender = sharedPreferences.getString("Gender", "Not Added");
        // Gender is fetched only while the local prefs still hold the Not Added default; once
        // loadUserData stores a value, later launches skip the read.
        if (gender.equals("Not Added")) {
            loadUserData();
        }
        checkForUpdate();

        vipButton = findViewById(R.id.btnGotoSubscription);
        // setupHostChrome must run before applyEntryMode, because the entry routing selects tabs
        // and modes whose views and listeners are set up there.
        setupHostChrome();
        applyEntryMode(getIntent());
        applyVipState();
        if (vipButton != null) {
            vipButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Premium users get no purchase screen; applyVipState also disables this
                    // button for them.
                    if (sharedPref.getPremium()){
                        return;
                    }
                    AppAnalytics.logHomeTap(MainActivity.this, "home_vip_tap");
                    startActivity(new Intent(MainActivity.this, AppPurchaseActivity.class));
                }
            });
        }
        acceptPermisionDailog();
        startService(new Intent(this, MyBackgroundService.class));

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see the newest extras, and the same one-shot
        // routing then runs for launches that reach an existing instance.
        setIntent(intent);
        applyEntryMode(intent);
    }

    /**
     * Routes an optional entry extra to the matching mode or tab.
     */
    private void applyEntryMode(@Nullable Intent intent) {
        if (intent == null) {
            return;
        }
        // An absent or unknown value matches no branch and leaves the current tab and mode
        // unchanged.
        String check = intent.getStringExtra(EXTRA_CHECK);
        if (CHECK_SWIPE.equals(check)) {
            intent.removeExtra(EXTRA_CHECK); // one-shot: consumed so it is not applied again
            selectMode(false);
        } else if (CHECK_CHAT.equals(check)) {
            intent.removeExtra(EXTRA_CHECK);
            selectTab(TAB_CHAT);
        } else if (CHECK_DISCOVER.equals(check)) {
            intent.removeExtra(EXTRA_CHECK);
            selectTab(TAB_DISCOVER);
        }
    }

    /** Wires the mode switch, the nav tabs and the header buttons. */
    private void setupHostChrome() {
        modeVideo = findViewById(R.id.modeVideo);
        modeSwipe = findViewById(R.id.modeSwipe);
        tabHome = findViewById(R.id.tabHome);
        tabDiscover = findViewById(R.id.tabDiscover);
        tabChat = findViewById(R.id.tabChat);
        tabProfile = findViewById(R.id.tabProfile);
        if (modeVideo != null) modeVideo.setOnClickListener(v -> selectMode(true));
        if (modeSwipe != null) modeSwipe.setOnClickListener(v -> selectMode(false));
        if (tabHome != null) tabHome.setOnClickListener(v -> selectTab(TAB_HOME));
        if (tabDiscover != null) tabDiscover.setOnClickListener(v -> selectTab(TAB_DISCOVER));
        if (tabChat != null) tabChat.setOnClickListener(v -> selectTab(TAB_CHAT));
        if (tabProfile != null) tabProfile.setOnClickListener(v -> selectTab(TAB_PROFILE));
        View history = findViewById(R.id.btnHistory);
        if (history != null) {
            history.setOnClickListener(v ->
                    startActivity(new Intent(MainActivity.this, CallHistoryActivity.class)));
        }
        applyHistoryBadge(0);
        // Start hidden; the chat provider reports the real unread count.
        applyChatBadge(0);
        // Runs after the badge is hidden, so disabled chat keeps it hidden and enabled chat lets
        // ChatNavBadge report a count.
        refreshChatNavBadge();
        // Registered with this activity as lifecycle owner, so the callback is active only while
        // the activity is started.
        registerBackChain();

        // Enlarge the header tap targets once the header has been laid out.
        View hostRoot = findViewById(R.id.headerSelector);
        if (hostRoot != null) {
            // Posting defers the delegate setup until the header is laid out; before that the tap
            // targets have no bounds to enlarge.
            hostRoot.post(this::installHeaderTouchDelegates);
        }
    }

    /** Back leaves swipe mode, then returns to the Home tab, then exits. */
    private void registerBackChain() {
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Example: from the Chat tab, the first back press selects Home, which also resets
                // swipe mode, and the second press reaches the exit step.
                if (currentTab == TAB_HOME && swipeMode) {
                    selectMode(true);
                    return;
                }
                if (currentTab != TAB_HOME) {
                    selectTab(TAB_HOME);
                    return;
                }
                AppAnalytics.logHomeTap(MainActivity.this, "home_back_press");
                // Premium users close the task at once; everyone else gets the confirmation sheet
                // from exit().
                if (sharedPref.getPremium()) {
                    finishAffinity();
                } else {
                    // Ask for confirmation before leaving.
                    exit();
                }
            }
        });
    }

    private void applyHistoryBadge(int count) {
        TextView badge = findViewById(R.id.historyBadge);
        if (badge == null) {
            return;
        }
        if (count <= 0) {
            badge.setVisibility(View.GONE);
            return;
        }
        boolean appearing = badge.getVisibility() != View.VISIBLE;
        // The label is capped, so a count of 12 shows 9+; the pop plays only when the badge goes
        // from hidden to shown, not on every count change.
        badge.setText(count > 9 ? "9+" : String.valueOf(count));
        badge.setVisibility(View.VISIBLE);
        if (appearing) {
            HomeMotion.badgePop(badge);
        }
    }

    /** Chat nav badge: unread count from the chat provider; 0 hides it. */
    private void applyChatBadge(int count) {
        TextView badge = findViewById(R.id.chatNavBadge);
        if (badge == null) {
            return;
        }
        if (count <= 0) {
            badge.setVisibility(View.GONE);
        } else {
            // Same 9+ cap as the history badge, with no pop animation.
            badge.setText(count > 9 ? "9+" : String.valueOf(count));
            badge.setVisibility(View.VISIBLE);
        }
        if (tabChat != null) {
            // The content description carries the number so screen readers announce the unread
            // count; a count of 0 or less falls back to the plain label.
            tabChat.setContentDescription(
                    count > 0 ? getString(R.string.a11y_nav_chat_count, count)
                            : getString(R.string.a11y_nav_chat));
        }
    }

    private void refreshChatNavBadge() {
        // With chat disabled, the badge is forced hidden and ChatNavBadge is not consulted. Counts
        // reach applyChatBadge through the listener and the NAV_BADGE receiver set up in onStart.
        if (!ChatConfig.isChatEnabled()) {
            applyChatBadge(0);
            return;
        }
        ChatNavBadge.notifyChanged(this);
    }

    private void refreshBlurSwitch() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // Only a HomeFragment body has a blur switch; any other body, or none, is left alone.
        if (fragment instanceof HomeFragment) {
            ((HomeFragment) fragment).syncBlurSwitchFromPrefs();
        }
    }

    public void exit() {
        // Shown from the back chain for non-premium users; dismissing the sheet keeps the app
        // open.
        final BottomSheetDialog bottom = new BottomSheetDialog(this);
        bottom.setContentView(R.layout.dialog_exit);
        bottom.setCancelable(true);
        bottom.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView dialogButton = bottom.findViewById(R.id.dialog_exibt);
        if (dialogButton != null) {
            dialogButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppAnalytics.logHomeTap(MainActivity.this, "home_exit_confirm");
                    // finishAffinity closes this activity and those below it in the task, so the
                    // whole stack exits, not just Home.
                    MainActivity.this.finishAffinity();
                    bottom.dismiss();
                }

            });
        }

        sharedPref = new SharedPref(this);

        DialogMotion.apply(bottom);
        bottom.show();
    }
    public void acceptPermisionDailog() {

        // The sheet is shown if the microphone or the camera is still missing; when both are
        // granted, nothing happens.
        List<String> permissionNeededs = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            permissionNeededs.add(android.Manifest.permission.RECORD_AUDIO);


        }
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            permissionNeededs.add(android.Manifest.permission.CAMERA);

        }

        if (!permissionNeededs.isEmpty()) {
            permDailoge();
        }
    }
    public void permDailoge() {



        // Ensure the activity is not finishing or already destroyed
        if (!isFinishing() && !isDestroyed()) {
            // A sheet already on screen is kept, so repeated calls from onCreate and from a denied
            // result show only one.
            if (per_dialog != null && per_dialog.isShowing()) {
                return;
            }
            per_dialog = new BottomSheetDialog(this, R.style.callSheetDialog);
            per_dialog.setContentView(R.layout.permission_popup);
            // It cannot be cancelled; it goes away only through the dismiss calls in onResume or
            // onRequestPermissionsResult once both permissions are granted.
            per_dialog.setCancelable(false);
            per_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            imgCamera = per_dialog.findViewById(R.id.imgCamera);
            imgMic = per_dialog.findViewById(R.id.imgMic);
            TextView dialogButton = per_dialog.findViewById(R.id.dialog_allowss);
            dialogButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Two system requests are allowed before the button opens app settings
                    // instead. Trace: count 0 becomes 1 and requests, 1 becomes 2 and requests,
                    // and at 2 the next tap opens settings. The count is saved every time, so it
                    // survives restarts.
                    if (storagePermissionRequestCount >= 2) {
                        navigateToAppSettings();
                    } else {
                        storagePermissionRequestCount++;
                        savePermissionRequestCount();
                        // Results arrive in onRequestPermissionsResult under
                        // CAMERA_AUDIO_PERMISSION_REQUEST_CODE, which either dismisses the sheet
                        // or offers it again.
                        requestPermissions(new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.RECORD_AUDIO}, CAMERA_AUDIO_PERMISSION_REQUEST_CODE);


                    }
                }
            });
            // Showing a window for an activity that is going away can throw, so the state is
            // checked again right before show and any exception is logged instead of crashing.
            try {
                if (!isFinishing() && !isDestroyed()) {

                    per_dialog.show();
                }
            } catch (Exception e) {
                Log.e("MainActivity", "Error showing permission dialog: " + e.getMessage());
            }
        }

    }

    /**
     * Prefs file and key backing storagePermissionRequestCount, kept apart from the JaltaVo
     * profile prefs.
     */
    private static final String PREFS_NAME = "permission_prefs";
    private static final String PERMISSION_REQUEST_COUNT_KEY = "storagePermissionRequestCount";
    /**
     * In-memory copy: loaded in onResume and incremented by each Allow tap that requests
     * permissions.
     */
    private int storagePermissionRequestCount = 0;

    private void loadPermissionRequestCount() {
        SharedPreferences prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        storagePermissionRequestCount = prefs.getInt(PERMISSION_REQUEST_COUNT_KEY, 0);
    }

    private void savePermissionRequestCount() {
        SharedPreferences prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(PERMISSION_REQUEST_COUNT_KEY, storagePermissionRequestCount);
        // apply() writes to disk in the background, but the in-memory prefs hold the value at
        // once, so the next load sees it.
        editor.apply();
    }

    private void resetPermissionRequestCount() {
        SharedPreferences prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Only the stored value is zeroed; the field picks it up on the next
        // loadPermissionRequestCount in onResume.
        editor.putInt(PERMISSION_REQUEST_COUNT_KEY, 0);
        editor.apply();
    }



    private PurchasesUpdatedListener purchaseUpdateListener = new PurchasesUpdatedListener() {

        @Override
        public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {


        }
    };



    private void setupBillingClientOnce() {
        // Setup is posted, so it can run after the activity started finishing; the null check
        // keeps one client per instance.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (billingClient != null) {
            return;
        }

        // The billing library requires pending-purchase support to be enabled on the builder
        // before build().
        billingClient = BillingClient.newBuilder(this)
                .setListener(purchaseUpdateListener)
                .enablePendingPurchases(
                        PendingPurchasesParams.newBuilder()
                                .enableOneTimeProducts()
                                .build())
                .build();

        initializeBillingClientAndCheckPurchases();
    }


    private void initializeBillingClientAndCheckPurchases(){

        // startConnection is asynchronous; purchases are queried only after a successful setup,
        // and a failed setup leaves the stored premium flag unchanged.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                    queryPurchases();
                }

            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });


    }


    private void queryPurchases() {
        // Only subscriptions are queried, so one-time products never affect the premium flag.
        QueryPurchasesParams querySubsParams = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build();
        billingClient.queryPurchasesAsync(querySubsParams, (billingResultSub, purchasesSub) -> {
            // A failed query or a null list leaves premium untouched. On success, any acknowledged
            // subscription makes the user premium, and a list with none acknowledged, empty ones
            // included, clears the flag.
            if (billingResultSub.getResponseCode() ==  BillingClient.BillingResponseCode.OK && purchasesSub != null) {
                boolean hasAcknowledged = false;

                for (Purchase purchase : purchasesSub) {
                    if (purchase != null && purchase.isAcknowledged()) {
                        hasAcknowledged = true;
                        break; // We found acknowledged purchase, no need to check further
                    }
                }
                updateSubscriptionStatus(hasAcknowledged);

            }
        });
    }


    private void updateSubscriptionStatus(boolean isSubscribed) {
        if (isSubscribed) {
            sharedPref.setPremium(true);
            // The static ConnectionClass.removeAds and premium flags are also set for this process
            // alongside the persisted flag.
            ConnectionClass.removeAds =  ConnectionClass.premium = true;

        } else {
           sharedPref.setPremium(false);
        }
    }
    /** Opens this app's settings page, falling back to the general settings screen. */
    public void navigateToAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The package: URI targets this app's details page, and NEW_TASK opens settings as its own
        // task.
        Uri uri = Uri.parse("package:" + getPackageName());
        intent.setData(uri);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            try {
                // When the details screen cannot be resolved, the general settings screen is
                // tried, and if that fails too the miss is only logged.
                Intent fallback = new Intent(Settings.ACTION_SETTINGS);
                fallback.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(fallback);
            } catch (ActivityNotFoundException fallbackError) {
                Log.w("MainActivity", "evt=open_settings_failed", fallbackError);
            }
        }
    }

    public void myRateDialog() {
        // Full-screen rating dialog that can't be cancelled; only the close icon or a submit
        // dismisses it.
        Dialog dailog = new Dialog(MainActivity.this, android.R.style.Theme_NoTitleBar_Fullscreen);
        dailog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dailog.setContentView(R.layout.new_rate_dialog);
        dailog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        dailog.setCanceledOnTouchOutside(false);

        dailog.setCancelable(false);


        ratingFace = dailog.findViewById(R.id.ratingFace);
        btnSubmit = dailog.findViewById(R.id.btnRateSubmit);
        btnCacncel = dailog.findViewById(R.id.imgReject);
        tvratingheading=dailog.findViewById(R.id.rateh1);
        tvratingdesc=dailog.findViewById(R.id.rateh2);
        simpleRatingBar=dailog.findViewById(R.id.rating);

        // Submit starts disabled and dimmed, so nothing is sent until the user picks a rating.
        btnSubmit.setEnabled(false);
        btnSubmit.setAlpha(0.5f);
        btnSubmit.setText(getResources().getString(R.string.text_rate));



        btnCacncel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dailog.dismiss();

            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ratings from 1 to 3 inclusive open an email chooser for feedback, and higher
                // ones open the store listing: 3.0 sends email while 3.5 opens the store. Launch
                // failures are swallowed, and the dialog closes either way.
                if (simpleRatingBar.getRating() >= 1.0f && simpleRatingBar.getRating() <= 3.0f) {
                    try {
                        Intent emailIntent = new Intent(Intent.ACTION_SENDTO,
                                Uri.fromParts("mailto", "feedback@mail.example", null));
                        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "JaltaVo");
                        startActivity(Intent.createChooser(emailIntent, null));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                    } catch (Exception e) {

                    }

                }
            dailog.dismiss();
            }
        });
        simpleRatingBar.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser) {
                // Any change enables submit first; the final else disables it again for ratings
                // outside 1 to 5.
                btnSubmit.setEnabled(true);
                btnSubmit.setAlpha(1.0f);

                // Face by rating: 1 gives hurt, up to 2 frown, up to 3 flat, up to 4 smile, up to
                // 5 love. So 2.5 shows flat and 4.5 shows love, and the heading and button text
                // switch at the 3 boundary.
                if (ratingBar.getRating() <= 3 && ratingBar.getRating() >= 1) {
                    tvratingheading.setText(R.string.txt_tryagain);
                    tvratingdesc.setText(R.string.txt_hint);
                    btnSubmit.setText(R.string.text_rate);
                    if (ratingBar.getRating() < 1) {
                        ratingFace.setImageResource(R.drawable.bad_emoji);
                    } else if (ratingBar.getRating() == 1) {
                        ratingFace.setImageResource(R.drawable.hurt_emoji);
                    } else if (ratingBar.getRating() <= 2) {
                        ratingFace.setImageResource(R.drawable.frown_emoji);
                    } else if (ratingBar.getRating() <= 3) {
                        ratingFace.setImageResource(R.drawable.flat_emoji);
                    }
                } else if (ratingBar.getRating() > 3 && ratingBar.getRating() <= 5) {
                    tvratingheading.setText(R.string.txt_great);
                    tvratingdesc.setText(R.string.txt_love);
                    btnSubmit.setText(R.string.btn_5star);

                    if (ratingBar.getRating() <= 4) {
                        ratingFace.setImageResource(R.drawable.smile_emoji);
                    } else if (ratingBar.getRating() <= 5) {
                        ratingFace.setImageResource(R.drawable.love_emoji);
                    }
                } else {
                    // Ratings outside 1 to 5, such as a bar cleared to 0, restore the disabled
                    // button and the prompt text.
                    btnSubmit.setEnabled(false);
                    btnSubmit.setAlpha(0.5f);
                    btnSubmit.setText(R.string.text_rate);
                    tvratingheading.setText(R.string.txt_working);
                    tvratingdesc.setText(R.string.txt_shake);
                    ratingFace.setImageResource(R.drawable.bad_emoji);
                }
            }
        });


        DialogMotion.apply(dailog);
        dailog.show();


    }

    @Override
    public void requestNotificationPermissionForPrimer() {
        // The result goes back to NotificationPrimer.onPermissionResult through
        // notifPrimerPermissionLauncher.
        notifPrimerPermissionLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS);
    }

    /** True while the permission sheet or the update dialog is on screen. */
    private boolean isHomeLaunchDialogShowing() {
        return (per_dialog != null && per_dialog.isShowing())
                || (updateDialog != null && updateDialog.isShowing());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Places the pill without animation from swipeMode, so the switch matches the stored mode
        // each time the screen returns.
        applyModeSelection(!swipeMode, false);
        applyChrome();
        applyVipState();

        refreshBlurSwitch();

        // Reloaded before any Allow tap can happen, so permDailoge's settings threshold uses the
        // persisted count.
        loadPermissionRequestCount();
        refreshChatNavBadge();
        // Permissions can change in system settings while the app is away, so both are checked on
        // every resume; once both hold, the retry counter resets, chat presence is joined and an
        // open sheet is dismissed.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, android.Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            resetPermissionRequestCount();
            // Permissions are granted: join chat presence.
            ChatAppPresence.get(this).tryJoin();
            if (per_dialog != null && per_dialog.isShowing()) {
                per_dialog.dismiss();
            }
        }
        // currentUser is captured once in onCreate, so this repeats that sign-in check.
        if (currentUser == null) {
            startActivity(new Intent(MainActivity.this, SelectAvatar.class));
            finish();
            return;
        }


        // Billing starts at most once per instance; posting to the decor view runs the connection
        // after the current frame work instead of inside onResume.
        if (!billingSetupStarted) {
            billingSetupStarted = true;
            getWindow().getDecorView().post(this::setupBillingClientOnce);
        }
        // The primer is never stacked on top of the permission sheet or the update dialog.
        if (!isHomeLaunchDialogShowing()) {
            NotificationPrimer.maybeShow(this);
        }
    }

    /**
     * Shared by permDailoge's request and the result handler below; other codes are left to the
     * superclass.
     */
    private static final int CAMERA_AUDIO_PERMISSION_REQUEST_CODE = 2001;
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == CAMERA_AUDIO_PERMISSION_REQUEST_CODE) {
            boolean allGranted = true;

            // Check if all permissions are granted
            for (int result : grantResults) {
                // A single denial marks the whole request as failed.
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
            }

            if (allGranted) {
                // Permissions granted: join chat presence.
                Toast.makeText(this, "Camera & Mic permissions granted!", Toast.LENGTH_SHORT).show();
                ChatAppPresence.get(MainActivity.this).tryJoin();
                if (per_dialog != null && per_dialog.isShowing()) {
                    per_dialog.dismiss();
                }
            } else {
                // Something was denied: show the permission prompt again.
                acceptPermisionDailog();

            }
        }
    }


    /**
     * registerForActivityResult must be called before the activity starts, which a field
     * initializer guarantees.
     */
    private final ActivityResultLauncher<String> notifPrimerPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> {
                NotificationPrimer.onPermissionResult(this, granted);
            });
    private void checkForUpdate() {
        // Joins the three change lines with blank lines between them for the dialog body.
        String cha = " " + Constants.change1 + "\n\n " + Constants.change2 + "\n\n " + Constants.change3;

        Log.d("TAG", "checkForUpdate: $cha"+cha);
        Log.d("TAG", "checkForUpdate: $cha"+Constants.latestVersion);


        // Three conditions: the remote values have been fetched, the dialog has not been shown yet
        // in this process, and the built-in version string is older than Constants.latestVersion
        // according to AppVersion.isOlderThan.
        if (AppVersion.isOlderThan("1.8.8.1", Constants.latestVersion) && Constants.isValueGet && !Constants.isDisplay) {
            showUpdateDialog(Constants.latestVersion, cha, Constants.buttonText);
        }
    }

    private void touchLastLoginDate() {

        if (databaseReference == null || currentUser == null) {
            return;
        }
        // Locale.US keeps the digits and separators ASCII whatever the device locale, and the
        // year-month-day order sorts by date.
        String todayDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        // setValue overwrites the single lastLoginDate child, so several launches on one day write
        // the same value.
        databaseReference.child("lastLoginDate").setValue(todayDate);
    }
    private void showUpdateDialog(String version, String changes, String buttontext) {
        AppAnalytics.logHomeUpdate(this, "home_update_shown", version);
        Dialog dialog = new Dialog(MainActivity.this, R.style.customDialogTheme);
        dialog.setContentView(R.layout.update_dialog);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // It cannot be cancelled: only Later closes it, and Update leaves it open while the store
        // opens.
        dialog.setCancelable(false);
        // Set before show, so later checkForUpdate calls in this process skip the dialog even
        // after it is closed.
        Constants.isDisplay = Boolean.TRUE;

        TextView ratingFace = dialog.findViewById(R.id.txtUpdateTitle);
        TextView tvratingdesc = dialog.findViewById(R.id.txtUpdateChanges);
        AppCompatButton btnSubmit = dialog.findViewById(R.id.btnUpdate);
        AppCompatButton btnCacncel = dialog.findViewById(R.id.btnLater);
        ratingFace.setText(getString(R.string.desc_update, version));
        tvratingdesc.setText(changes);

        // A null or blank remote label keeps the layout's default button text.
        if (buttontext != null && !buttontext.trim().isEmpty()) {
            btnSubmit.setText(buttontext);
        }

        btnCacncel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btnSubmit.setOnClickListener(v -> {
            AppAnalytics.logHomeUpdate(MainActivity.this, "home_update_tap", version);
            String packageName = MainActivity.this.getPackageName();
            // The market scheme is tried first; when SafeExternalIntent reports it could not open
            // it, the web listing is opened instead.
            boolean launched = SafeExternalIntent.openUrl(MainActivity.this,
                    "market://details?id=" + packageName);
            if (!launched) {
                SafeExternalIntent.openUrl(MainActivity.this,
                        "https://play.google.com/store/apps/details?id=" + packageName);
            }
        });

        DialogMotion.apply(dialog);
        // Kept so isHomeLaunchDialogShowing can hold back the notification primer while the dialog
        // is up.
        updateDialog = dialog;
        dialog.show();


    }
    private void loadUserData() {
        if (databaseReference != null) {
            // A single read of the user node; only gender is stored, lowercased with Locale.US so
            // locale-specific case rules cannot change it. A missing node or an empty gender
            // leaves the prefs at Not Added, so the next onCreate fetches again.
            databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    if (snapshot.exists()) {
                        String name = snapshot.child("name").getValue(String.class);
                        String gender = snapshot.child("gender").getValue(String.class);
                        Object ageObj = snapshot.child("age").getValue();
                        String age = ageObj != null ? String.valueOf(ageObj) : null;
                        String profileImage = snapshot.child("profileImage").getValue(String.class);

                        SharedPreferences sharedPreferences = getSharedPreferences("JaltaVo", MODE_PRIVATE);


                        if (gender != null && !gender.isEmpty()) {
                            sharedPreferences.edit().putString("Gender", gender.toLowerCase(java.util.Locale.US)).apply();
                        }
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            });
        }
    }

    private void applyChrome() {
        View videoBody = findViewById(R.id.modeSwitchTrack);
        TextView timerBadge = findViewById(R.id.txtCountdowdn);
        View historyBtn = findViewById(R.id.btnHistory);
        // Home shows the mode switch track and the history button and hides the title badge; other
        // tabs do the reverse. The badge shows nav_discover or nav_chat for those tabs, and
        // nav_profile for any other.
        boolean show = currentTab == TAB_HOME;
        if (videoBody != null) videoBody.setVisibility(show ? View.VISIBLE : View.GONE);
        if (historyBtn != null) historyBtn.setVisibility(show ? View.VISIBLE : View.GONE);
        if (timerBadge != null) {
            timerBadge.setVisibility(show ? View.GONE : View.VISIBLE);
            if (!show) {
                timerBadge.setText(currentTab == TAB_DISCOVER
                        ? R.string.nav_discover
                        : currentTab == TAB_CHAT
                        ? R.string.nav_chat : R.string.nav_profile);
            }
        }
        applyNavVisuals();
    }

    /** Marks the selected nav tab with the indicator background and the active
     *  icon and tint; all other tabs are drawn inactive. */
    private void applyNavVisuals() {
        // Each row holds the tab constant, tab view id, icon view id, active drawable and inactive
        // drawable, read by position below.
        int[][] tabs = {
                {TAB_HOME, R.id.pillHome, R.id.navHomeIcon, R.drawable.ic_home_tab_active, R.drawable.ic_home_tab_inactive},
                {TAB_DISCOVER, R.id.pillDiscover, R.id.navDiscoverIcon, R.drawable.ic_nav_discover_active, R.drawable.ic_nav_discover_inactive},
                {TAB_CHAT, R.id.pillChat, R.id.navChatIcon, R.drawable.ic_nav_chat_active, R.drawable.ic_nav_chat_inactive},
                {TAB_PROFILE, R.id.pillProfile, R.id.navProfileIcon, R.drawable.ic_nav_profile_active, R.drawable.ic_nav_profile_inactive}
        };
        int activeColor = ContextCompat.getColor(this, R.color.white);
        int inactiveColor = ContextCompat.getColor(this, R.color.textSub);
        for (int[] t : tabs) {
            View tab = findViewById(t[1]);
            ImageView icon = findViewById(t[2]);
            // Tabs missing from the layout are skipped rather than aborting the pass.
            if (tab == null || icon == null) {
                continue;
            }
            boolean active = currentTab == t[0];
            // Active = pill (tab_indicator) behind; inactive = no background.
            tab.setBackgroundResource(active ? R.drawable.tab_indicator : 0);
            icon.setImageResource(active ? t[3] : t[4]);
            icon.setColorFilter(active ? activeColor : inactiveColor);
            if (active) {
                // The pop plays for the active tab on every call, including those made from
                // onResume and on every tab change.
                HomeMotion.popTab(tab, icon);
            }
        }
    }

    /** VIP button: premium users see the premium mark and cannot tap it; everyone
     *  else gets the diamond with a shimmer. */
    private void applyVipState() {
        View vipIcon = findViewById(R.id.img);
        if (vipButton == null || vipIcon == null) {
            return;
        }
        // A null sharedPref counts as not premium.
        boolean premium = sharedPref != null && sharedPref.getPremium();
        vipButton.setBackgroundResource(premium
                ? R.drawable.vip_button_bg
                : R.drawable.left_button);
        ((ImageView) vipIcon).setImageResource(
                premium ? R.drawable.ic_premium_mark : R.drawable.ic_diamoond);
        ((ImageView) vipIcon).setColorFilter(ContextCompat.getColor(this, R.color.white));
        // Disabling the button for premium users backs up the early return in its click listener.
        vipButton.setClickable(!premium);
        vipButton.setEnabled(!premium);
        if (premium) {
            cancelVipShimmer();
        } else {
            // The shimmer starts after a post so the button has its laid-out size, and any
            // previous shimmer is cancelled first, so only one keeps running.
            vipButton.post(() -> {
                cancelVipShimmer();
                // premium may have been granted in the meantime
                if (sharedPref != null && sharedPref.getPremium()) {
                    return;
                }
                HomeMotion.VipShimmer sweep = HomeMotion.startVipShimmer(vipButton);
                if (sweep != null) {
                    vipShimmer = sweep;
                    if (!hostStarted) {
                        sweep.pause(); // resumed in onStart
                    }
                }
            });
        }
    }

    private void cancelVipShimmer() {
        if (vipShimmer != null) {
            vipShimmer.cancel();
            vipShimmer = null;
        }
    }

    /** True while the swipe body is shown on the Home tab. */
    private boolean swipeMode = false;

    /** Selected nav tab. */
    private int currentTab = TAB_HOME;

    /** Host lifecycle for repeat motion: loops follow STARTED, not RESUMED. */
    private boolean hostStarted;

    /** Host-attached vip shimmer, paused and resumed with the host like the
     *  body-owned loops. */
    @Nullable
    private HomeMotion.VipShimmer vipShimmer;

    /** Repeat loops owned by the Home body. */
    private final List<Animator> homeBodyAnimators =
            new ArrayList<>();

    /** The entrance motion runs only once. */
    private boolean entrancePlayed;

    // ---- Host-chrome motion ----

    /** Switches the Home tab between the video and the swipe body. */
    private void selectMode(boolean videoMode) {
        // Choosing a mode always returns to the Home tab, the only tab the switch applies to.
        if (currentTab != TAB_HOME) {
            currentTab = TAB_HOME;
        }
        // swipeMode == videoMode means the request differs from the current mode. Trace: in video
        // mode (swipeMode false), choosing swipe passes videoMode false, so changed is true and
        // the swipe surface opens.
        boolean changed = swipeMode == videoMode;
        swipeMode = !videoMode;
        applyModeSelection(videoMode, true); // sliding pill is the mode motion
        applyChrome();
        if (!changed) {
            showModeBody(videoMode); // same mode again: rebuild its body
        } else if (videoMode) {
            showModeBody(true);
        } else {
            openSwipeSurface(); // entering swipe mode may show an interstitial first
        }
    }

    /** Selects a nav tab; re-selecting the shown tab keeps its body. */
    private void selectTab(int tab) {
        // reselect is read before currentTab is overwritten; leavingSwipe marks the Home tap that
        // must rebuild the video body even though Home is already selected.
        boolean reselect = currentTab == tab;
        boolean leavingSwipe = tab == TAB_HOME && swipeMode;
        currentTab = tab;
        if (tab == TAB_HOME) {
            swipeMode = false;
            // Returning to Home always lands in video mode, with the pill placed without
            // animation.
            applyModeSelection(true, false);
        }
        if (reselect) {
            applyChrome();
        } else {
            // A real tab change swaps the header contents with motion and applies the chrome
            // through the callback; a reselect applies it directly.
            HomeMotion.swapHeaderContents(findViewById(R.id.headerSelector), this::applyChrome);
        }
        // Example: tapping Chat while on Chat stops here and keeps the list, while tapping Home in
        // swipe mode falls through to showModeBody(true).
        if (reselect && !leavingSwipe && getSupportFragmentManager().findFragmentById(R.id.content_frame) != null) {
            return;
        }
        if (tab == TAB_DISCOVER) {
            openDiscoverSurface();
        } else if (tab == TAB_CHAT) {
            // The real chat list is shown only when chat is enabled; otherwise a placeholder body
            // fills the tab.
            showBody(ChatConfig.isChatEnabled() ? new ChatListFragment() : new ChatPlaceholderFragment());
        } else if (tab == TAB_PROFILE) {
            AppAnalytics.logHomeTap(this, "home_profile_tap");
            showBody(new ProfileFragment());
        } else {
            showModeBody(true);
        }
    }

    private void openDiscoverSurface() {
        position = 1;
        AppAnalytics.logHomeTap(this, "home_discovery_tap");
        // Premium users skip the interstitial; for everyone else, the body is shown from the
        // callback given to CASInterstitialManager.
        if (sharedPref.getPremium()) {
            showBody(new FragmentDiscovery());
        } else {
            CASInterstitialManager.getInstance().show(this, "main_explore",
                    () -> showBody(new FragmentDiscovery()));
        }
    }

    /** Random call: shows an interstitial first unless the user is premium. */
    private void openRandomCallSurface() {
        position = 0;
        AppAnalytics.logHomeTap(this, "home_random_call_tap");
        if (sharedPref.getPremium()) {
            startActivity(new Intent(this, ReadyCallActivity.class));
        } else {
            CASInterstitialManager.getInstance().show(this, "main_random_call",
                    () -> startActivity(new Intent(this, ReadyCallActivity.class)));
        }
    }

    private void openSwipeSurface() {
        position = 2;
        AppAnalytics.logHomeTap(this, "home_swipe_tap");
        // Same premium split as Discover, with the swipe body built in the callback.
        if (sharedPref.getPremium()) {
            showModeBody(false);
        } else {
            CASInterstitialManager.getInstance().show(this, "main_discover",
                    () -> showModeBody(false));
        }
    }

    /** Mode switch: the active label is bold and tinted, and the pill moves under
     *  it (animated, or placed directly when animate is false). */
    private void applyModeSelection(boolean videoMode, boolean animate) {
        // Without both labels there is no switch to style.
        if (modeVideo == null || modeSwipe == null) {
            return;
        }
        TextView active = videoMode ? modeVideo : modeSwipe;
        TextView inactive = videoMode ? modeSwipe : modeVideo;
        Typeface bold = ResourcesCompat.getFont(this, R.font.poppins_bold);
        Typeface medium = ResourcesCompat.getFont(this, R.font.poppins_medium);
        // Weights are set before the pill check, so a layout without the pill still gets bold and
        // medium labels; colors change only inside place.
        active.setTypeface(bold);
        inactive.setTypeface(medium);
        int activeColor = ContextCompat.getColor(this, R.color.lime);
        int inactiveColor = ContextCompat.getColor(this, R.color.text_primary);

        View pill = findViewById(R.id.modePill);
        if (pill == null) {
            return;
        }
        View track = findViewById(R.id.modeSwitchTrack);
        Runnable place = () -> {
            // Each segment is measured in the weight it is about to have, since bold text is wider
            // than medium.
            int videoW = segmentWidth(modeVideo, videoMode ? bold : medium);
            int swipeW = segmentWidth(modeSwipe, videoMode ? medium : bold);
            // under RTL the segments are mirrored, so the video segment sits after the swipe one
            boolean rtlMirror = track != null
                    && track.getLayoutDirection() == android.util.LayoutDirection.RTL;
            int startPad = track == null ? 0 : track.getPaddingLeft();
            int targetW = videoMode ? videoW : swipeW;
            // Trace with start padding 8, video width 100 and swipe width 120: left-to-right,
            // video gives x 8 and width 100, swipe gives x 108 and width 120; right-to-left, video
            // gives x 128 and width 100, swipe gives x 8 and width 120.
            int targetX = rtlMirror
                    ? (videoMode ? startPad + swipeW : startPad)
                    : (videoMode ? startPad : startPad + videoW);
            if (animate) {
                HomeMotion.slideIndicator(pill, targetX, targetW);
                HomeMotion.crossfadeTextColor(active, activeColor);
                HomeMotion.crossfadeTextColor(inactive, inactiveColor);
            } else {
                HomeMotion.positionIndicator(pill, targetX, targetW);
                active.setTextColor(activeColor);
                inactive.setTextColor(inactiveColor);
            }
        };
        // measure now when laid out, otherwise after the next layout pass
        if (pill.isLaidOut() && track != null && track.isLaidOut()) {
            place.run();
        } else {
            // The posted path covers early calls such as the first onResume, before the views have
            // been measured.
            pill.post(place);
        }
    }

    /** Width of a segment label drawn in the given typeface, including padding. */
    private static int segmentWidth(TextView tv, Typeface typeface) {
        // A copy of the paint is used, so swapping its typeface leaves the label's own paint
        // unchanged.
        TextPaint paint = new TextPaint(tv.getPaint());
        paint.setTypeface(typeface);
        float width = Layout.getDesiredWidth(
                tv.getText(), paint);
        // Rounding up keeps a fractional width from clipping the last glyph; for example, 87.3px
        // of text with 12px padding per side gives 88 + 24 = 112.
        return (int) Math.ceil(width) + tv.getPaddingLeft() + tv.getPaddingRight();
    }

    /** Home tab body for the chosen mode. */
    private void showModeBody(boolean videoMode) {
        // A new instance each time, so choosing the same mode again rebuilds its body.
        showBody(videoMode ? new HomeFragment() : new SwipeFragment());
    }

    /** Swaps only the body fragment; header, nav and mode switch stay mounted.
     *  Does nothing once the activity is finishing or destroyed. */
    private void showBody(Fragment fragment) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // release the ad bands of the outgoing body before it is replaced
        AdBands.releaseBands(findViewById(R.id.content_frame));
        View body = findViewById(R.id.content_frame);
        if (body != null) {
            // stop any running body motion and reset it before the swap
            body.animate().cancel();
            body.setAlpha(1f);
            body.setTranslationY(0f);
        }
        // commitAllowingStateLoss lets a swap requested after onSaveInstanceState go through
        // instead of throwing, though that swap is not kept in saved state. The entrance is posted
        // so it runs on the laid-out new body.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, fragment)
                // the entrance motion runs once the new body is committed
                .runOnCommit(() -> {
                    View entered = findViewById(R.id.content_frame);
                    if (entered != null) {
                        entered.post(() -> HomeMotion.enterBody(entered));
                    }
                })
                .commitAllowingStateLoss();
    }

    // ---- Home body owner ----

    /** Called by HomeFragment once its view exists: wires the call button, the
     *  centerpiece, the ad row and the repeat loops. */
    public void onHomeBodyReady() {
        // The body's views are looked up from the window, so this must run after HomeFragment's
        // view exists, which is why the fragment calls it.
        randomCall = findViewById(R.id.btnRandomCall);
        if (randomCall != null) {
            randomCall.setOnClickListener(v -> openRandomCallSurface());
            MotionUtils.attachPressScale(randomCall);
            // The breath loop starts after layout and joins homeBodyAnimators, which onStop
            // pauses, onStart resumes and the destroy hooks cancel.
            randomCall.post(() -> {
                Animator breath = HomeMotion.startCtaBreath(randomCall);
                if (breath != null) {
                    homeBodyAnimators.add(breath);
                    // stays paused until the host is started
                    if (!hostStarted) {
                        breath.pause();
                    }
                }
            });
        }
        setupBloomCenterpiece();
        View adRow = findViewById(R.id.frameLayout);
        if (adRow != null) {
            // the ad row is only shown when ads are enabled and the user is not premium
            if (AdConfig.isAdsEnabled() && !sharedPref.getPremium()) {
                // Clipping to the outline keeps the ad content inside the row's background shape.
                adRow.setClipToOutline(true);
            } else {
                adRow.setVisibility(View.GONE);
            }
        }

        View bloomHost = findViewById(R.id.content_root);
        if (bloomHost != null) {
            // size the bloom zone once the body has been measured
            bloomHost.post(this::sizeBloomZone);
        }
        // The flag lives for the activity instance, so a Home body rebuilt later appears without
        // the entrance.
        if (!entrancePlayed) {
            entrancePlayed = true;
            HomeMotion.entrance(new View[]{findViewById(R.id.headerSelector)},
                    new View[]{findViewById(R.id.layoutBloom)},
                    new View[]{randomCall},
                    new View[]{findViewById(R.id.mode3backNew)},
                    new View[]{findViewById(R.id.txtUsersCOntText)});
        }

        // floating avatars: view id, duration, start delay
        int[][] avatarWaves = {
                {R.id.imgPlayer1, 3000, 0}, {R.id.imgPlayer2, 3400, 400},
                {R.id.imgPlayer3, 3200, 800}, {R.id.imgPlayer4, 3600, 1200},
                {R.id.imgFlash, 2800, 600}};
        // Each avatar gets its own duration and start delay, so the loops run out of phase; every
        // returned loop joins homeBodyAnimators and starts paused while the host is stopped.
        for (int[] wave : avatarWaves) {
            Animator a = HomeMotion.floatAvatar(
                    findViewById(wave[0]), wave[1], wave[2]);
            if (a != null) {
                homeBodyAnimators.add(a);
                if (!hostStarted) {
                    a.pause();
                }
            }
        }
    }

    /** Host lifecycle: stop looping work while the host is not visible. */
    @Override
    protected void onStop() {
        // Cleared first, so a breath loop or shimmer that a pending post creates later starts
        // paused.
        hostStarted = false;
        HomeMotion.pauseAll(homeBodyAnimators);
        if (vipShimmer != null) {
            vipShimmer.pause();
        }
        // Badge updates that arrive while stopped are dropped; onStart calls refreshChatNavBadge
        // to catch up.
        ChatNavBadge.setListener(null);
        if (chatBadgeReceiver != null) {
            try {
                unregisterReceiver(chatBadgeReceiver);
            } catch (Exception ignored) {
                // already unregistered
            }
            chatBadgeReceiver = null;
        }
        super.onStop();
    }

    /** Resumes the loops and listens for chat badge updates while started. */
    @Override
    protected void onStart() {
        super.onStart();
        // Set before the loops resume, so any loop created from here on runs at once.
        hostStarted = true;
        HomeMotion.resumeAll(homeBodyAnimators);
        if (vipShimmer != null) {
            vipShimmer.resume();
        }
        // Counts that arrive after the activity starts finishing are ignored.
        ChatNavBadge.setListener(count -> {
            if (!isFinishing() && !isDestroyed()) {
                applyChatBadge(count);
            }
        });
        // unread count broadcasts from the chat provider
        if (chatBadgeReceiver == null) {
            chatBadgeReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent != null && !isFinishing() && !isDestroyed()) {
                        // A missing count extra reads as 0, which hides the badge.
                        applyChatBadge(intent.getIntExtra("count", 0));
                    }
                }
            };
            IntentFilter filter = new IntentFilter(
                    "jaltavo.randomlivecall.videocall.livechat.live.call.chat.NAV_BADGE");
            // From Android 13 the receiver is registered as not exported, so broadcasts from other
            // apps do not reach it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(chatBadgeReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(chatBadgeReceiver, filter);
            }
        }
        refreshChatNavBadge();
    }

    /** Centerpiece animation; falls back to the static art when motion is reduced,
     *  battery saver is on, the device is low on RAM or the asset fails to load. */
    private void setupBloomCenterpiece() {
        LottieAnimationView proposal =
                findViewById(R.id.lotiiproposal);
        if (proposal == null) {
            return;
        }
        PowerManager powerManager =
                (PowerManager) getSystemService(Context.POWER_SERVICE);
        // A missing PowerManager is treated as battery saver being off.
        boolean powerSave = powerManager != null && powerManager.isPowerSaveMode();
        if (!MotionUtils.animationsEnabled() || powerSave || MotionUtils.isLowRamTier(this)) {
            proposal.setImageResource(R.drawable.bloom_centerpiece);
            return;
        }
        // The failure listener is set before setAnimation, so a raw asset that fails to load falls
        // back to the static art.
        proposal.setFailureListener(failure -> proposal.setImageResource(R.drawable.bloom_centerpiece));
        proposal.setAnimation(R.raw.lot_proposal);
        // Repeats forever; it is not in homeBodyAnimators, so onStop's pauseAll does not pause it.
        proposal.setRepeatCount(android.animation.ValueAnimator.INFINITE);
        proposal.playAnimation();
    }

    /** Makes the header's tap targets reach the 48dp minimum height through one
     *  composite TouchDelegate on the header. */
    private void installHeaderTouchDelegates() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        ViewGroup mapper = findViewById(R.id.headerSelector);
        // The posted call can run after the header has gone; a detached header is skipped.
        if (mapper == null || !mapper.isAttachedToWindow()) {
            return;
        }
        List<TouchDelegate> delegates = new ArrayList<>();
        // Only the two mode labels and the VIP button are enlarged, in that order.
        View[] tappables = new View[]{modeVideo, modeSwipe, vipButton};
        for (View tappable : tappables) {
            if (tappable == null) {
                continue;
            }
            // offsetDescendantRectToMyCoords throws for a view outside the header, so the parent
            // chain is checked first.
            if (!tappable.isAttachedToWindow() || !isDescendantOf(tappable, mapper)) {
                continue; // not inside the header, its rect would be meaningless
            }
            Rect bounds = new Rect();
            // getDrawingRect gives bounds in the view's own coordinates, which are then shifted
            // into the header's coordinates that TouchDelegate expects.
            tappable.getDrawingRect(bounds);
            mapper.offsetDescendantRectToMyCoords(tappable, bounds);
            // pad the visual height to the 48dp touch floor
            int minH = (int) (48 * getResources().getDisplayMetrics().density);
            if (bounds.height() < minH) {
                int grow = (minH - bounds.height()) / 2;
                bounds.top -= grow;
                bounds.bottom += grow;
            }
            delegates.add(new TouchDelegate(bounds, tappable));
        }
        // A view holds a single TouchDelegate, so all targets go through one composite, and
        // calling this again replaces the earlier set.
        mapper.setTouchDelegate(new CompositeTouchDelegate(mapper, delegates));
    }

    private static boolean isDescendantOf(View target, ViewGroup candidateAncestor) {
        // Starts from the parent, so a view never counts as its own descendant.
        ViewParent current = target.getParent();
        while (current != null) {
            if (current == candidateAncestor) {
                return true;
            }
            current = current.getParent();
        }
        return false;
    }

    /** Offers each event to several TouchDelegates in registration order; the
     *  first one that consumes it wins. */
    private static final class CompositeTouchDelegate extends TouchDelegate {
        private final List<TouchDelegate> delegates;

        CompositeTouchDelegate(View mapper, List<TouchDelegate> delegates) {
            // The base class gets an empty rect, which goes unused because onTouchEvent is
            // overridden.
            super(new Rect(), mapper);
            this.delegates = delegates;
        }

        @Override
        public boolean onTouchEvent(@NonNull MotionEvent event) {
            for (TouchDelegate delegate : delegates) {
                // each delegate re-maps coordinates in place, so every one gets its own copy
                MotionEvent copy = MotionEvent.obtain(event);
                boolean consumed = delegate.onTouchEvent(copy);
                // Each copy is recycled right after use, returning it to the MotionEvent pool.
                copy.recycle();
                // The first delegate that consumes wins, so where enlarged areas overlap, the
                // earlier target in the list gets the touch.
                if (consumed) {
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        // The Home loops and the shimmer are cancelled, so no animator keeps driving views of a
        // destroyed activity.
        HomeMotion.cancelAll(homeBodyAnimators);
        if (vipShimmer != null) {
            vipShimmer.cancel();
            vipShimmer = null;
        }
        super.onDestroy();
    }

    /** Body-destroy hook: the repeat loops die with the Home body's views. */
    public void onHomeBodyDestroyed() {
        // Only the body loops are cancelled; the VIP shimmer belongs to the header and keeps
        // running.
        HomeMotion.cancelAll(homeBodyAnimators);
    }

    /** Sizes the bloom zone from the body's measured height and hides the
     *  avatars that would fall outside it. */
    private void sizeBloomZone() {
        View bloom = findViewById(R.id.layoutBloom);
        View host = findViewById(R.id.content_root);
        // A height of 0 means the body has not been measured yet, so nothing is sized.
        if (bloom == null || host == null || host.getHeight() == 0) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        int bodyHeight = host.getHeight();
        int reserved = (int) (128 * density); // space kept below the bloom
        int idealBloom = (int) (260 * density);
        // The bloom gets the body height minus 128dp, but never less than 260dp. At density 2 with
        // a 1400px body, 1400 - 256 = 1144 beats 520, giving 1144px.
        int bloomHeight = Math.max(idealBloom, bodyHeight - reserved);
        // Layout is requested only when the height actually changes, saving a layout pass on
        // repeat calls.
        if (bloom.getLayoutParams().height != bloomHeight) {
            bloom.getLayoutParams().height = bloomHeight;
            bloom.requestLayout();
        }
        // avatars whose vertical span (dp) leaves the cropped frame are hidden
        int frame = (int) (304 * density);
        // crop is the part of the 304dp frame cut off at top and bottom. At density 2 with a 520px
        // bloom, the frame is 608px and crop is 44px, so the visible band runs from 44 to 564px. A
        // bloom taller than the frame gives crop 0.
        int crop = Math.max(0, (frame - bloomHeight) / 2);
        // Each row holds a view id and the avatar's top and bottom in dp within the frame.
        int[][] avatars = {
                {R.id.imgPlayer1, 46, 94}, {R.id.imgPlayer2, 72, 112},
                {R.id.imgPlayer3, 214, 258}, {R.id.imgPlayer4, 206, 246},
                {R.id.imgFlash, 4, 44}};
        for (int[] a : avatars) {
            View avatar = findViewById(a[0]);
            if (avatar != null) {
                // Continuing the density 2 example: imgFlash spans 8 to 88px and starts above 44,
                // so it is hidden, while imgPlayer1 at 92 to 188px stays visible.
                avatar.setVisibility(a[1] * density >= crop && a[2] * density
                        <= frame - crop ? View.VISIBLE : View.GONE);
            }
        }
    }

}
