/*
 * Shows a remote profile (name, age, country, main photo and two horizontal photo strips) built
 * from intent extras, and sends the viewer on to a call, a full-screen photo, a report or a block.
 * onCreate copies the extras into fields, and every later launch forwards those fields. Premium
 * status from SharedPref decides whether the call screen opens directly or behind
 * SubscriptionAdGateDialogHelper, where a purchase or a rewarded ad leads to DiscoveyCallActivity.
 * Taps on the public strip always open FullScreenImageActivity, while taps on the private strip
 * are gated on premium. Reporting and blocking each log through AppAnalytics, post a local
 * notification and show a toast, and leaving the screen goes through DiscoverNavigation.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.discovery;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.app.NotificationCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.database.DatabaseReference;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;
import jaltavo.randomlivecall.videocall.livechat.live.call.ads.CASRewardedManager;
import jaltavo.randomlivecall.videocall.livechat.live.call.activities.AppPurchaseActivity;
import jaltavo.randomlivecall.videocall.livechat.live.call.activities.BaseActivity;
import jaltavo.randomlivecall.videocall.livechat.live.call.adaptar.PictureAdapter;
import jaltavo.randomlivecall.videocall.livechat.live.call.adaptar.PictureAdapterVip;
import jaltavo.randomlivecall.videocall.livechat.live.call.module.Item;
import jaltavo.randomlivecall.videocall.livechat.live.call.module.UserPicture;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.AppAnalytics;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.DiscoverNavigation;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.FeatureAdoption;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.ReportSheetUi;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.SharedPref;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.SubscriptionAdGateDialogHelper;

/**
 * Implements both adapters' click listener interfaces, so taps on either photo strip come back to
 * onImageClick or onImageClickVip on this activity.
 */
public class Open_Profile extends BaseActivity implements PictureAdapter.OnImageClickListener, PictureAdapterVip.OnImageClickListener  {

    ImageView Uimage;

    RecyclerView recyclerView;

    RecyclerView recyclerViewPrivate;
    ImageView startLive;

    SharedPreferences sharedPreferences;

    SharedPreferences.Editor editor;

    RelativeLayout startLiveStream;
    TextView u_name,u_age,u_country;
    /**
     * Filled from the launching intent in onCreate and copied onto every intent this screen
     * starts, so they must be set before any click handler runs.
     */
    String image,name,vid,country;
    private DatabaseReference databaseReference;
    /**
     * Parsed from the "dataItem" JSON extra; Gson returns null for a null string, so this is null
     * when that extra is absent.
     */
    private Item dataItem;

    ImageView report;
    private PictureAdapter pictureAdapter;

    private PictureAdapterVip pictureAdapterVip;


    private List<UserPicture> itemList = new ArrayList<>();

    SharedPref sharedPref;

    /**
     * Read with getIntExtra and a default of 0, so a missing extra shows as age "0" rather than
     * failing.
     */
    int age,like;
    /**
     * Non-premium gate for starting a call: the helper's sheet offers a purchase or a rewarded ad,
     * and either route ends in DiscoveyCallActivity.
     */
    private void rewardVideoDialog() {
        SubscriptionAdGateDialogHelper.show(this, new SubscriptionAdGateDialogHelper.Callbacks() {
            @Override
            public void onPurchaseSuccess() {
                // Purchase route: the same profile extras go to the call screen, with like sent as
                // a String here, so the receiver must read it as a string.
                Intent intent = new Intent(Open_Profile.this, DiscoveyCallActivity.class);
                intent.putExtra("name", name);
                intent.putExtra("image", image);
                intent.putExtra("country", country);
                intent.putExtra("age", age);
                intent.putExtra("like", String.valueOf(like));
                intent.putExtra("video", vid);
                // Passes both the new intent and the one that opened this screen to
                // DiscoverNavigation before launching, and finish() removes this profile from the
                // back stack.
                DiscoverNavigation.copyDiscoverReturnExtra(intent, getIntent());
                startActivity(intent);
                finish();
            }

            @Override
            public void onWatchVideo(BottomSheetDialog dialog) {
                // Readiness is checked before dismissing, so when no ad is loaded the sheet stays
                // open and the user can still choose to buy.
                if (!CASRewardedManager.getInstance().isReady()) {
                    Toast.makeText(Open_Profile.this, "Ad not ready, try again", Toast.LENGTH_SHORT).show();
                    return;
                }
                SubscriptionAdGateDialogHelper.safeDismiss(dialog);
                // The ad is shown under the "profile_call_reward" placement; the first lambda
                // opens the call screen and the second receives a completion flag.
                CASRewardedManager.getInstance().show(Open_Profile.this, "profile_call_reward", () -> {
                            // Reward route builds the same intent as the premium path, with no
                            // like extra.
                            Intent intent = new Intent(Open_Profile.this, DiscoveyCallActivity.class);
                            intent.putExtra("video", vid);
                            intent.putExtra("image", image);
                            intent.putExtra("name", name);
                            intent.putExtra("country", country);
                            intent.putExtra("age", age);

                            DiscoverNavigation.copyDiscoverReturnExtra(intent, getIntent());
                            startActivity(intent);
                            finish();
                        }, completed -> {
                            // An incomplete view only shows a toast; the user stays on the profile
                            // and must start the gate again.
                            if (!completed) {
                                Toast.makeText(Open_Profile.this, "Watch complete video", Toast.LENGTH_SHORT).show();
                            }
                        }
                );
            }
        });
    }

    /**
     * Bottom sheet with six reason rows and single selection; the chosen row index is logged when
     * Submit is pressed.
     */
    private void showDialogReport()
    {
        BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.trans);
        dialog.setContentView(R.layout.report_new);
        ReportSheetUi.bind(dialog, null);
        dialog.setCancelable(true);
        RelativeLayout report1=dialog.findViewById(R.id.report1);
        RelativeLayout report2=dialog.findViewById(R.id.report2);
        RelativeLayout report3=dialog.findViewById(R.id.report3);
        RelativeLayout report4=dialog.findViewById(R.id.report4);
        RelativeLayout report5=dialog.findViewById(R.id.report5);
        AppCompatButton submit=dialog.findViewById(R.id.submit_button);
        RelativeLayout report6=dialog.findViewById(R.id.report6);
        ImageView img1=dialog.findViewById(R.id.img1);
        ImageView img2=dialog.findViewById(R.id.img2);
        ImageView img3=dialog.findViewById(R.id.img3);
        ImageView img4=dialog.findViewById(R.id.img4);
        ImageView img5=dialog.findViewById(R.id.img5);
        ImageView img6=dialog.findViewById(R.id.img6);
        // A one-element array lets the anonymous click listeners change the shared index, since
        // captured locals must be effectively final.
        final int[] selectedRow = {0}; // Default to the first row
        // The first box starts checked to match the default index 0, so Submit without any tap
        // reports the first reason.
        img1.setBackgroundResource(R.drawable.ic_checkbox_selected);
        img2.setBackgroundResource(R.drawable.ic_checkbox_un);
        img3.setBackgroundResource(R.drawable.ic_checkbox_un);
        img4.setBackgroundResource(R.drawable.ic_checkbox_un);
        img5.setBackgroundResource(R.drawable.ic_checkbox_un);
        img6.setBackgroundResource(R.drawable.ic_checkbox_un);
        // Rows absent from the inflated layout get no listener, but the img views are used without
        // such a check.
        if (report1 != null) {
            report1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each row handler stores its 0-based index and redraws all six boxes, so
                    // exactly one box appears selected, for example tapping report3 sets 2 and
                    // checks only img3.
                    selectedRow[0] = 0;
                    img1.setBackgroundResource(R.drawable.ic_checkbox_selected);
                    img2.setBackgroundResource(R.drawable.ic_checkbox_un);
                    img3.setBackgroundResource(R.drawable.ic_checkbox_un);
                    img4.setBackgroundResource(R.drawable.ic_checkbox_un);
                    img5.setBackgroundResource(R.drawable.ic_checkbox_un);
                    img6.setBackgroundResource(R.drawable.ic_checkbox_un);
                }
            });
        }

        if (report2 != null) {
            report2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectedRow[0] = 1;
                    img1.setBackgroundResource(R.drawable.ic_checkbox_un);

                    img2.setBackgroundResource(R.drawable.ic_checkbox_selected);
                    img3.setBackgroundResource(R.drawable.ic_checkbox_un);
                    img4.setBackgroundResource(R.drawable.ic_checkbox_un);
                    img5.setBackgroundResource(R.drawable.ic_checkbox_un);
                    img6.setBackgroundResource(R.drawable.ic_checkbox_un);
                }
            });
        }


        if (report3 != null) {
            report3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    img1.setBackgroundResource(R.drawable.ic_checkbox_un);
                    selectedRow[0] = 2;
                    img2.setBackgroundResource(R.drawable.ic_checkbox_un);
                    img3.setBackgroundResource(R.drawable.ic_checkbox_selected);
                    img4.setBackgroundResource(R.drawable.ic_checkbox_un);
                    img5.setBackgroundResource(R.drawable.ic_checkbox_un);
                    img6.setBackgroundResource(R.drawable.ic_checkbox_un);
                }
            });
        }

        if (report4 != null) {
            report4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    img1.setBackgroundResource(R.drawable.ic_checkbox_un);
                    img2.setBackgroundResource(R.drawable.ic_checkbox_un);
                    selectedRow[0] = 3;
                    img3.setBackgroundResource(R.drawable.ic_checkbox_un);
                    img4.setBackgroundResource(R.drawable.ic_checkbox_selected);
                    img5.setBackgroundResource(R.drawable.ic_checkbox_un);
                    img6.setBackgroundResource(R.drawable.ic_checkbox_un);
                }
            });
        }

        if (report5 != null) {
            report5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    img1.setBackgroundResource(R.drawable.ic_checkbox_un);
                    img2.setBackgroundResource(R.drawable.ic_checkbox_un);
                    img3.setBackgroundResource(R.drawable.ic_checkbox_un);
                    selectedRow[0] = 4;
                    img4.setBackgroundResource(R.drawable.ic_checkbox_un);
                    img5.setBackgroundResource(R.drawable.ic_checkbox_selected);
                    img6.setBackgroundResource(R.drawable.ic_checkbox_un);
                }
            });
        }

        if (report6 != null) {
            report6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    img1.setBackgroundResource(R.drawable.ic_checkbox_un);
                    img2.setBackgroundResource(R.drawable.ic_checkbox_un);
                    img3.setBackgroundResource(R.drawable.ic_checkbox_un);
                    img4.setBackgroundResource(R.drawable.ic_checkbox_un);
                    selectedRow[0] = 5;
                    img5.setBackgroundResource(R.drawable.ic_checkbox_un);
                    img6.setBackgroundResource(R.drawable.ic_checkbox_selected);
                }
            });
        }


        if(submit != null)
        {
            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The stored index (0 to 5) is turned into a token by
                    // FeatureAdoption.reportReasonToken and logged with the source "profile".
                    AppAnalytics.logUserReport(Open_Profile.this,
                            FeatureAdoption.reportReasonToken(selectedRow[0]),
                            "profile");
                    // The notification, the toast and the dismiss all run on every submit; nothing
                    // here waits on a server reply.
                    showNotification("Report Submitted","Your report has been successfully submitted.");

                    Toast.makeText(Open_Profile.this, "Report submitted successfully", Toast.LENGTH_SHORT).show();

                    dialog.dismiss();
                }
            });
        }
        dialog.show();

    }

    /**
     * Posts a local notification on the "report_channel" channel for the report flow.
     */
    private void showNotification(String title, String message) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // Create a NotificationChannel for Android 8.0 (Oreo) and above
        String channelId = "report_channel";
        String channelName = "Report Notifications";
        // Channels exist only from API 26; recreating a channel with an existing id keeps it, so
        // calling this on every report is harmless.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    channelId,
                    channelName,
                    NotificationManager.IMPORTANCE_DEFAULT
            );
            // On older devices this block is skipped, and the builder's channel id is ignored
            // there.
            notificationManager.createNotificationChannel(channel);
        }

        // Build the notification
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(2131755013)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT);

        // Show the notification
        notificationManager.notify(1, builder.build());
    }


    /**
     * Same as showNotification but on "block_channel"; both post with notification id 1, so a
     * newer one replaces an earlier one still showing.
     */
    private void showNotificationBlock(String title, String message) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // Create a NotificationChannel for Android 8.0 (Oreo) and above
        String channelId = "block_channel";
        String channelName = "Block Notifications";
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    channelId,
                    channelName,
                    NotificationManager.IMPORTANCE_DEFAULT
            );
            // As in showNotification, this only creates the channel on API 26 and above.
            notificationManager.createNotificationChannel(channel);
        }

        // Build the notification
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(2131755013) // Set the small icon for the notification
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true) // Automatically dismiss the notification when clicked
                .setPriority(NotificationCompat.PRIORITY_DEFAULT);

        // Show the notification
        notificationManager.notify(1, builder.build());
    }


    /**
     * Back is routed to DiscoverNavigation instead of the default finish, matching the on-screen
     * back button and the block action.
     */
    @Override
    public void onBackPressed() {
        DiscoverNavigation.returnToDiscover(this);
    }

    /**
     * Wires every control and fills the profile from intent extras; the call, report and photo
     * handlers all rely on the fields set here.
     */
    @SuppressLint("MissingInflatedId")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_profile);

        u_name = findViewById(R.id.name);
        u_age = findViewById(R.id.u_age);
        u_country = findViewById(R.id.u_country);
        Uimage = findViewById(R.id.u_image);

        report = findViewById(R.id.report);

        recyclerView = findViewById(R.id.recyclerView);

        startLiveStream = findViewById(R.id.voice_call_rel);

        sharedPref = new SharedPref(this);

        // The "YourAppNam" preference file is the one retrieveItemsFromSharedPreferences scans
        // later in this method.
        sharedPreferences = getSharedPreferences("YourAppNam", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();

        // Missing string extras leave these fields null, and they are forwarded as null; age and
        // like fall back to 0.
        image = getIntent().getStringExtra("image");
        name = getIntent().getStringExtra("name");
        vid = getIntent().getStringExtra("video");
        like = getIntent().getIntExtra("like",0);
        country = getIntent().getStringExtra("country");
        age = getIntent().getIntExtra("age",0);

        String dataItemString = getIntent().getStringExtra("dataItem");
        Gson gson = new Gson();
        // The decoded Item is kept in dataItem; a malformed string would make Gson throw here,
        // since this call is not wrapped in a try.
        dataItem = gson.fromJson(dataItemString, Item.class);

        u_name.setText(name);
        u_country.setText(country);
        u_age.setText(Integer.toString(age));

        // The main photo is requested at 720x1280 and center-cropped, and default_boy shows while
        // it loads.
        Glide.with(Open_Profile.this).load(image).override(720,1280).centerCrop().placeholder(R.drawable.default_boy).into(Uimage);


        // The on-screen back arrow takes the same route as the system back key.
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DiscoverNavigation.returnToDiscover(Open_Profile.this);
            }
        });


        // The flag icon first opens a confirm dialog whose Yes blocks, whose No closes, and whose
        // reports link switches to the report sheet.
        findViewById(R.id.report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog dialog = new Dialog(Open_Profile.this);
                dialog.setContentView(R.layout.layout_delete_conformation);
                TextView cancel = dialog.findViewById(R.id.btnNo);
                TextView done = dialog.findViewById(R.id.btnYes);
                TextView reports =dialog.findViewById(R.id.reports);

                // Blocking logs the event, notifies, toasts and leaves through DiscoverNavigation
                // without dismissing this dialog first.
                done.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AppAnalytics.logUserBlock(Open_Profile.this, "profile");

                        showNotificationBlock("User Blocked","User Blocked Successfully");

                        Toast.makeText(Open_Profile.this, "Successfully block this user", Toast.LENGTH_SHORT).show();
                        DiscoverNavigation.returnToDiscover(Open_Profile.this);
                    }
                });

                // The confirm dialog is dismissed before the report sheet opens, so the two are
                // never on screen together.
                reports.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        showDialogReport();
                    }
                });
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                // A transparent window background lets only the layout's own drawn shape show
                // around the dialog.
                dialog.getWindow().setBackgroundDrawable(
                        new ColorDrawable(Color.TRANSPARENT));
                // Any exception from show is caught and ignored, so a failed show simply leaves no
                // dialog.
                try {
                    dialog.show();
                } catch (Exception e) {
                }
            }
        });

        // The call button checks premium on each tap: premium users go straight to
        // DiscoveyCallActivity, others get rewardVideoDialog.
        startLiveStream.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sharedPref.getPremium()) {
                    Intent intent = new Intent(Open_Profile.this, DiscoveyCallActivity.class);
                    intent.putExtra("video", vid);
                    intent.putExtra("image", image);
                    intent.putExtra("name", name);
                    intent.putExtra("country", country);
                    intent.putExtra("age", age);

                    // As in the ad and purchase routes, the return data is copied and this screen
                    // finishes, so the call does not return here.
                    DiscoverNavigation.copyDiscoverReturnExtra(intent, getIntent());
                    startActivity(intent);
                    finish();
                } else {
                    rewardVideoDialog();
                }
            }
        });

        // The local list returned here is only tested for being non-empty; it decides whether this
        // first adapter setup runs.
        ArrayList<Item> itemList = retrieveItemsFromSharedPreferences();
        if (itemList != null && !itemList.isEmpty()) {
            recyclerView.setLayoutManager(new LinearLayoutManager(Open_Profile.this, RecyclerView.HORIZONTAL, false));
            // Public photo URLs come from the "pictures" extra and private ones from
            // "sec_pictures"; each adapter reports taps back to this activity.
            ArrayList<String> imageUrls = getIntent().getStringArrayListExtra("pictures");
            pictureAdapter = new PictureAdapter(imageUrls, Open_Profile.this);
            pictureAdapter.setOnImageClickListener(Open_Profile.this);
            recyclerView.setAdapter(pictureAdapter);


            recyclerViewPrivate = findViewById(R.id.visible_pic_rec1);
            recyclerViewPrivate.setLayoutManager(new LinearLayoutManager(Open_Profile.this, RecyclerView.HORIZONTAL, false));

            ArrayList<String> privateUrls = getIntent().getStringArrayListExtra("sec_pictures");
            pictureAdapterVip = new PictureAdapterVip(privateUrls, Open_Profile.this);
            pictureAdapterVip.setOnImageClickListener(Open_Profile.this);
            recyclerViewPrivate.setAdapter(pictureAdapterVip);
        }

        // This setup runs whatever the preference contents, and it assigns the same views and
        // fields as the block above, so the adapters built here are the ones left on screen.
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(Open_Profile.this, RecyclerView.HORIZONTAL, false));
        ArrayList<String> imageUrls = getIntent().getStringArrayListExtra("pictures");
        pictureAdapter = new PictureAdapter(imageUrls, Open_Profile.this);
        pictureAdapter.setOnImageClickListener(Open_Profile.this);
        recyclerView.setAdapter(pictureAdapter);


        recyclerViewPrivate = findViewById(R.id.visible_pic_rec1);
        recyclerViewPrivate.setLayoutManager(new LinearLayoutManager(Open_Profile.this, RecyclerView.HORIZONTAL, false));
        ArrayList<String> privateUrls = getIntent().getStringArrayListExtra("sec_pictures");
        pictureAdapterVip = new PictureAdapterVip(privateUrls, Open_Profile.this);
        pictureAdapterVip.setOnImageClickListener(Open_Profile.this);
        recyclerViewPrivate.setAdapter(pictureAdapterVip);


    }
    /**
     * Opens the tapped public photo full screen, passing the profile fields along (age is not
     * among them) and launching through DiscoverNavigation.startChildActivity.
     */
    @Override

    public void onImageClick(String imageUrl) {
        // Open full-screen image activity when an image is clicked
        Intent intent = new Intent(Open_Profile.this, FullScreenImageActivity.class);
        intent.putExtra("imageUrl", imageUrl);
        intent.putExtra("image", image);
        intent.putExtra("video",vid);
        intent.putExtra("name",name);
        intent.putExtra("like",like);
        intent.putExtra("country",country);

        DiscoverNavigation.startChildActivity(Open_Profile.this, intent);
    }

    /**
     * Private-strip taps open the photo only for premium users; otherwise a purchase prompt is
     * shown instead.
     */
    @Override
    public void onImageClickVip(String imageUrl) {
        // A new SharedPref is built on each tap and replaces the field set in onCreate.
        sharedPref=new SharedPref(Open_Profile.this);
        if (sharedPref.getPremium())
        {
            Intent intent = new Intent(Open_Profile.this, FullScreenImageActivity.class);
            intent.putExtra("imageUrl", imageUrl);
            intent.putExtra("image", image);
            intent.putExtra("video",vid);
            intent.putExtra("name",name);
            intent.putExtra("like",like);
            intent.putExtra("country",country);
            DiscoverNavigation.startChildActivity(Open_Profile.this, intent);
        }
        else
        {
            // The prompt comes from the pre_lay layout, with a close icon and a buy button.
            final Dialog dialog = new Dialog(Open_Profile.this);
            dialog.setContentView(R.layout.pre_lay);
            ImageView cancel=dialog.findViewById(R.id.btnNo);
            TextView buyNow=dialog.findViewById(R.id.buy_now);


            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            // Buy Now starts AppPurchaseActivity without dismissing the prompt, so the prompt is
            // still there when the user comes back.
            buyNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(Open_Profile.this,AppPurchaseActivity.class));
                }
            });

            // As with the block dialog, the window is transparent and any failure in show is
            // swallowed.
            dialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
            try {
                dialog.show();
            } catch (Exception e) {
            }
        }

    }
    /**
     * Returns every string entry in the "YourAppNam" preference file that Gson can parse as an
     * Item, and returns an empty list when the file is empty.
     */
    public ArrayList<Item> retrieveItemsFromSharedPreferences() {
        ArrayList<Item> loadedList = new ArrayList<>();

        Gson gson = new Gson();

        // Retrieve all items from SharedPreferences
        Map<String, ?> allEntries = sharedPreferences.getAll();

        // Keys are ignored; only the values are examined, in whatever order getAll's map yields
        // them.
        for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
            Object value = entry.getValue();
            // Only String values are treated as JSON; a stored int or boolean reaches the else
            // branch and is logged as unexpected.
            if (value instanceof String) {
                String jsonString = (String) value;
                try {
                    Item item = gson.fromJson(jsonString, Item.class);
                    loadedList.add(item);
                } catch (JsonSyntaxException e) {
                    Log.e("SharedPreferences", "Invalid JSON data: " + jsonString, e);
                }
            } else {
                Log.w("SharedPreferences", "Unexpected type in SharedPreferences: " + value.getClass());
            }
        }

        return loadedList;
    }

}
