/*
 * Shows one profile image full screen and decides how the user moves on to a call screen. onCreate
 * copies the profile's intent extras into fields, loads the image with Glide and wires the back,
 * menu and start-live buttons. Premium users go straight to DiscoveyCallActivity with video,
 * image, name and country. Everyone else gets the subscription or ad gate, handled by
 * RewardedVideoCallbacks, which reads the same fields. The menu opens a block, report or cancel
 * dialog, and the report path opens a bottom sheet of reasons whose submit logs analytics, posts a
 * notification and shows a toast.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.discovery;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;
import jaltavo.randomlivecall.videocall.livechat.live.call.activities.BaseActivity;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.AppAnalytics;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.DiscoverNavigation;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.FeatureAdoption;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.ReportSheetUi;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.SharedPref;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.SubscriptionAdGateDialogHelper;

public class FullScreenImageActivity extends BaseActivity {

    /**
     * Set from intent extras in onCreate. RewardedVideoCallbacks reads these package-private
     * fields directly to build its call intent, so they must be filled before the gate dialog can
     * open.
     */
    String name,image,vid,country;
    RelativeLayout startLive;
    TextView userName;
    ImageView menu;
    TextView totalLike;
    /**
     * Read from the "like" extra and falls back to 0 when the intent has none.
     */
    int like;
    /**
     * Created in onCreate. Its getPremium result decides whether start-live skips the gate.
     */
    SharedPref sharedPref;
    ImageView videButton;
    private static int currentAdIndex = 0;

    /**
     * Builds the report bottom sheet as a single-choice list of six reasons. selectedRow holds the
     * chosen index: 0 nudity, 1 harassment, 2 fake account, 3 suicide, 4 violence, 5 others. On
     * submit that index is turned into a token by FeatureAdoption.reportReasonToken.
     */
    private void showDialogReport() {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this,R.style.BottomSheetDialogTheme);
        bottomSheetDialog.setContentView(R.layout.dialog_report);
        ReportSheetUi.bind(bottomSheetDialog, null);
        bottomSheetDialog.setCancelable(true);

        RelativeLayout nudity = bottomSheetDialog.findViewById(R.id.nudity);
        RelativeLayout harassment = bottomSheetDialog.findViewById(R.id.harassment);
        RelativeLayout fakeAccount = bottomSheetDialog.findViewById(R.id.fakeAccount);
        RelativeLayout suicide = bottomSheetDialog.findViewById(R.id.suicide);
        RelativeLayout violence = bottomSheetDialog.findViewById(R.id.violence);
        AppCompatButton submit = bottomSheetDialog.findViewById(R.id.report);
        RelativeLayout others = bottomSheetDialog.findViewById(R.id.others);
        ImageView nudityRadioButton = bottomSheetDialog.findViewById(R.id.nudityRadioButton);
        ImageView harassmentRadioButton = bottomSheetDialog.findViewById(R.id.harassmentRadioButton);
        ImageView fakeAccountRadioButton = bottomSheetDialog.findViewById(R.id.fakeAccountRadioButton);
        ImageView suicideRadioButton = bottomSheetDialog.findViewById(R.id.suicideRadioButton);
        ImageView violenceRadioButton = bottomSheetDialog.findViewById(R.id.violenceRadioButton);
        ImageView othersRadioButton = bottomSheetDialog.findViewById(R.id.othersRadioButton);

        // A one-element array lets the click lambdas change the selection while the local variable
        // stays effectively final. It starts at 0 to match nudity being drawn as selected below.
        final int[] selectedRow = {0};



        // Initial look: only nudity shows the selected drawable, which agrees with selectedRow
        // starting at 0. The six radio ImageViews are used without null checks, while the row
        // views are checked before use.
        nudityRadioButton.setBackgroundResource(R.drawable.radiobutton);
        harassmentRadioButton.setBackgroundResource(R.drawable.ic_radio_button);
        fakeAccountRadioButton.setBackgroundResource(R.drawable.ic_radio_button);
        suicideRadioButton.setBackgroundResource(R.drawable.ic_radio_button);
        violenceRadioButton.setBackgroundResource(R.drawable.ic_radio_button);
        othersRadioButton.setBackgroundResource(R.drawable.ic_radio_button);

        // Each row listener stores its index and repaints all six radios, so exactly one shows the
        // selected drawable. For example, tapping violence sets the index to 4 and gives only
        // violenceRadioButton the selected drawable.
        if (nudity != null) {
            nudity.setOnClickListener(v -> {
                selectedRow[0] = 0;
                nudityRadioButton.setBackgroundResource(R.drawable.radiobutton);
                harassmentRadioButton.setBackgroundResource(R.drawable.ic_radio_button);
                fakeAccountRadioButton.setBackgroundResource(R.drawable.ic_radio_button);
                suicideRadioButton.setBackgroundResource(R.drawable.ic_radio_button);
                violenceRadioButton.setBackgroundResource(R.drawable.ic_radio_button);
                othersRadioButton.setBackgroundResource(R.drawable.ic_radio_button);
            });
        }

        if (harassment != null) {
            harassment.setOnClickListener(v -> {
                selectedRow[0] = 1;
                nudityRadioButton.setBackgroundResource(R.drawable.ic_radio_button);
                harassmentRadioButton.setBackgroundResource(R.drawable.radiobutton);
                fakeAccountRadioButton.setBackgroundResource(R.drawable.ic_radio_button);
                suicideRadioButton.setBackgroundResource(R.drawable.ic_radio_button);
                violenceRadioButton.setBackgroundResource(R.drawable.ic_radio_button);
                othersRadioButton.setBackgroundResource(R.drawable.ic_radio_button);
            });
        }

        if (fakeAccount != null) {
            fakeAccount.setOnClickListener(v -> {
                selectedRow[0] = 2;
                nudityRadioButton.setBackgroundResource(R.drawable.ic_radio_button);
                harassmentRadioButton.setBackgroundResource(R.drawable.ic_radio_button);
                fakeAccountRadioButton.setBackgroundResource(R.drawable.radiobutton);
                suicideRadioButton.setBackgroundResource(R.drawable.ic_radio_button);
                violenceRadioButton.setBackgroundResource(R.drawable.ic_radio_button);
                othersRadioButton.setBackgroundResource(R.drawable.ic_radio_button);
            });
        }

        if (suicide != null) {
            suicide.setOnClickListener(v -> {
                nudityRadioButton.setBackgroundResource(R.drawable.ic_radio_button);
                harassmentRadioButton.setBackgroundResource(R.drawable.ic_radio_button);
                fakeAccountRadioButton.setBackgroundResource(R.drawable.ic_radio_button);
                selectedRow[0] = 3;
                suicideRadioButton.setBackgroundResource(R.drawable.radiobutton);
                violenceRadioButton.setBackgroundResource(R.drawable.ic_radio_button);
                othersRadioButton.setBackgroundResource(R.drawable.ic_radio_button);
            });
        }

        if (violence != null) {
            violence.setOnClickListener(v -> {
                nudityRadioButton.setBackgroundResource(R.drawable.ic_radio_button);
                harassmentRadioButton.setBackgroundResource(R.drawable.ic_radio_button);
                fakeAccountRadioButton.setBackgroundResource(R.drawable.ic_radio_button);
                suicideRadioButton.setBackgroundResource(R.drawable.ic_radio_button);
                selectedRow[0] = 4;
                violenceRadioButton.setBackgroundResource(R.drawable.radiobutton);
                othersRadioButton.setBackgroundResource(R.drawable.ic_radio_button);
            });
        }

        if (others != null) {
            others.setOnClickListener(v -> {
                selectedRow[0] = 5;
                nudityRadioButton.setBackgroundResource(R.drawable.ic_radio_button);
                harassmentRadioButton.setBackgroundResource(R.drawable.ic_radio_button);
                fakeAccountRadioButton.setBackgroundResource(R.drawable.ic_radio_button);
                suicideRadioButton.setBackgroundResource(R.drawable.ic_radio_button);
                violenceRadioButton.setBackgroundResource(R.drawable.ic_radio_button);
                othersRadioButton.setBackgroundResource(R.drawable.radiobutton);
            });
        }

        // Submit sends whatever index is current. If the user never taps a row, the report goes
        // out as index 0, nudity.
        if (submit != null) {
            submit.setOnClickListener(v -> {
                // Logs the reason token with the source "profile", the same source the block path
                // uses.
                AppAnalytics.logUserReport(this, FeatureAdoption.reportReasonToken(selectedRow[0]),
                        "profile");
                showNotification("Report Submitted", "Your report has been successfully submitted.");
                Toast.makeText(FullScreenImageActivity.this, "Report submitted successfully", Toast.LENGTH_SHORT).show();
                // The sheet closes only after the notification and toast have been issued.
                bottomSheetDialog.dismiss();
            });
        }

        bottomSheetDialog.show();
    }
    /**
     * Posts a local notification on the "report_channel" channel. On API 26 and later a
     * notification needs a channel, so the channel is registered first; registering the same id
     * again does not create a second channel. It uses notification id 1, which the block
     * notification also uses, so each one replaces the other.
     */
    private void showNotification(String title, String message) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Create a notification channel for Android Oreo and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("report_channel", "Report Notifications", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        // Build the notification
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "report_channel")
                .setSmallIcon(R.drawable.logo)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT);

        // Show the notification
        notificationManager.notify(1, builder.build());
    }
    /**
     * Same as showNotification, but on the "block_channel" channel. It also posts with id 1, so it
     * replaces a report notification that is still showing.
     */
    private void showNotificationBlock(String title, String message) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Create a notification channel for Android Oreo and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("block_channel", "Block Notifications", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        // Build the notification
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "block_channel")
                .setSmallIcon(R.drawable.logo)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT);

        // Show the notification
        notificationManager.notify(1, builder.build());
    }
    @Override
    public void onBackPressed() {
        // Back only finishes this screen.
        finish();

    }

    @SuppressLint("MissingInflatedId")

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below.
        setContentView(R.layout.activity_full_screen_image);
        sharedPref = new SharedPref(this);

        // imageUrl is kept local and used only for display here. The separate "image" extra is the
        // one stored and passed on to the call screen.
        String imageUrl = getIntent().getStringExtra("imageUrl");
        image = getIntent().getStringExtra("image");
        name = getIntent().getStringExtra("name");
        vid = getIntent().getStringExtra("video");
        country = getIntent().getStringExtra("country");
        like = getIntent().getIntExtra("like", 0);
        startLive = findViewById(R.id.startLive);

        menu = findViewById(R.id.menu);

        ImageView imageView = findViewById(R.id.images);
        // Glide scales to 1080x1920 with centerCrop and shows the default image while the load is
        // in progress.
        Glide.with(FullScreenImageActivity.this).load(imageUrl).override(1080,1920).centerCrop().placeholder(R.drawable.ic_default_image).into(imageView);
        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The menu leads to the block, report and cancel dialog.
        menu.setOnClickListener(view -> {
            reportProfile();
        });
        findViewById(R.id.startLive).setOnClickListener(view -> {
            // Premium users skip the gate entirely.
            if(sharedPref.getPremium()){
                Intent i = new Intent(FullScreenImageActivity.this, DiscoveyCallActivity.class);
                i.putExtra("video",vid);
                i.putExtra("image",image);
                i.putExtra("name",name);
                i.putExtra("country",country);
                // DiscoverNavigation.copyDiscoverReturnExtra is given both the new intent and this
                // screen's incoming intent.
                DiscoverNavigation.copyDiscoverReturnExtra(i, getIntent());
                startActivity(i);
                // Finishing means Back from the call screen does not return here.
                finish();
            }else {
                // Non-premium users get the subscription and rewarded-ad gate instead.
                rewardVideoDialog();
            }
        });

    }
    /**
     * Shows a plain Dialog with three actions. Block logs the event, posts a notification, shows a
     * toast and hands control to DiscoverNavigation.returnToDiscover. Report closes this dialog
     * and opens the reason sheet. Cancel only closes the dialog.
     */
    public void reportProfile() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_box);

        TextView cancelOption = dialog.findViewById(R.id.cancelOption);
        TextView blockButton = dialog.findViewById(R.id.blockButton);
        TextView reportOption = dialog.findViewById(R.id.reportOption);

        blockButton.setOnClickListener(v -> {
            // Logs the block with the source "profile", matching the report source.
            AppAnalytics.logUserBlock(this, "profile");
            showNotificationBlock("User Blocked", "User Blocked Successfully");
            Toast.makeText(FullScreenImageActivity.this, "Successfully block this user", Toast.LENGTH_SHORT).show();
            DiscoverNavigation.returnToDiscover(this);
        });

        reportOption.setOnClickListener(v -> {
            // Closes this dialog before the report sheet opens, so only one of the two is on
            // screen.
            dialog.dismiss();
            showDialogReport();
        });

        cancelOption.setOnClickListener(v -> dialog.dismiss());

        // A transparent window background lets the layout's own shape show. getWindow() is used
        // without a null check.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        try {
            dialog.show();
        }catch (Exception e){
            // failures to show the dialog are ignored
        }
    }
    /**
     * Passes RewardedVideoCallbacks bound to this activity, so the gate's outcomes can read its
     * fields and start the call screen.
     */
    private void rewardVideoDialog() {
        SubscriptionAdGateDialogHelper.show(this, new RewardedVideoCallbacks(this));
    }

}
