/*
 * Shows a chat peer's profile (name, photo, gender and country), filling it in up to three stages.
 * The intent extras are shown first. A background read of the locally cached profile, or failing
 * that the conversation row, comes next. A single read of the peer's node under "Users" in
 * Firebase Realtime Database comes last. Each stage writes into the shared peer fields and re-runs
 * bindUi on the UI thread, and the database result is written back to the local cache and
 * conversation. On creation it may also record one profile view per peer per local day under
 * "profileViews", and its open-chat button launches ChatActivity with a thread id built from both
 * user ids.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.chat;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;
import jaltavo.randomlivecall.videocall.livechat.live.call.WEBrtc.module.UserCallName;
import jaltavo.randomlivecall.videocall.livechat.live.call.activities.BaseActivity;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.CountryResolver;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.LetterAvatar;

public class ChatPeerProfileActivity extends BaseActivity {

    /**
     * ChatActivity is started with these same keys by openChat below, and ChatPeerRouter.openChat
     * writes the same literal strings.
     */
    public static final String EXTRA_PEER_UID = "peerUid";
    public static final String EXTRA_PEER_NAME = "peerName";
    public static final String EXTRA_PEER_PHOTO = "peerPhoto";

    /**
     * Peer fields start as "" and are only ever assigned through safe, firstNonEmpty or non-empty
     * checks, so bindUi can call isEmpty without null checks; gender and country never come from
     * the extras.
     */
    String peerUid = "";
    String peerName = "";
    String peerPhoto = "";
    String peerGender = "";
    String peerCountry = "";

    private CircleImageView photoView;
    private TextView nameView;
    private TextView genderView;
    private TextView countryView;

    public static void open(@NonNull Context context,
                            @NonNull String peerUid,
                            @Nullable String peerName,
                            @Nullable String peerPhoto) {
        // Checked before building the intent so a disabled chat feature only shows a toast;
        // onCreate repeats the check for launches that do not go through this method.
        if (!ChatConfig.isChatEnabled()) {
            Toast.makeText(context, R.string.chat_disabled_toast, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(context, ChatPeerProfileActivity.class);
        intent.putExtra(EXTRA_PEER_UID, peerUid);
        intent.putExtra(EXTRA_PEER_NAME, peerName);
        intent.putExtra(EXTRA_PEER_PHOTO, peerPhoto);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!ChatConfig.isChatEnabled()) {
            Toast.makeText(this, R.string.chat_disabled_toast, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        setContentView(R.layout.activity_chat_peer_profile);
        // safe turns a missing extra into "" and trims it, so an absent or whitespace-only uid is
        // caught by the empty check below.
        peerUid = safe(getIntent().getStringExtra(EXTRA_PEER_UID));
        peerName = safe(getIntent().getStringExtra(EXTRA_PEER_NAME));
        peerPhoto = safe(getIntent().getStringExtra(EXTRA_PEER_PHOTO));
        if (peerUid.isEmpty()) {
            Toast.makeText(this, R.string.chat_error_session, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        photoView = findViewById(R.id.peerProfilePhoto);
        nameView = findViewById(R.id.peerProfileName);
        genderView = findViewById(R.id.peerProfileGender);
        countryView = findViewById(R.id.peerProfileCountry);
        findViewById(R.id.peerProfileBack).setOnClickListener(v -> finish());
        findViewById(R.id.peerProfileOpenChat).setOnClickListener(v -> openChat());
        // The views must be found before bindUi runs; binding the extras now puts something on
        // screen before the slower cache and network stages replace it.
        bindUi();
        loadCachedThenRefresh();
        maybeNotifyProfileView();
    }

    /**
     * Reads only the peer fields, so it can run again after each stage. An empty gender hides its
     * view with GONE rather than leaving a blank row. Without a photo URL a letter avatar is built
     * from the same display name shown in the name view, placeholder included.
     */
    final void bindUi() {
        String displayName = peerName.isEmpty()
                ? getString(R.string.random_call_partial_name)
                : peerName;
        nameView.setText(displayName);
        if (!peerPhoto.isEmpty()) {
            Glide.with(this)
                    .load(peerPhoto)
                    .placeholder(2131231710)
                    .error(2131232094)
                    .into(photoView);
        } else {
            LetterAvatar.bind(photoView, displayName);
        }
        if (!peerGender.isEmpty()) {
            genderView.setText(peerGender);
            genderView.setVisibility(View.VISIBLE);
        } else {
            genderView.setVisibility(View.GONE);
        }
        String countryLine = CountryResolver.displayName(peerCountry);
        // Visibility follows the resolver's output rather than peerCountry, so the line is hidden
        // whenever that output is empty.
        if (!TextUtils.isEmpty(countryLine)) {
            countryView.setText(countryLine);
            countryView.setVisibility(View.VISIBLE);
        } else {
            countryView.setVisibility(View.GONE);
        }
    }

    private void loadCachedThenRefresh() {
        // The cached profile takes priority and the conversation row is used only when there is no
        // cache entry, supplying just name and photo. Blank cached names and photos keep the
        // extras, e.g. extra "Ann" with cached " Bea " becomes "Bea", but cached "" keeps "Ann".
        // Gender and country are copied even when empty.
        ChatRepository.runIo(() -> {
            ChatProfileCacheEntity cached = ChatRepository.getCachedProfile(this, peerUid);
            ChatConversationEntity conv = ChatRepository.getConversation(this, peerUid);
            if (cached != null) {
                if (!safe(cached.name).isEmpty()) {
                    peerName = cached.name.trim();
                }
                if (!safe(cached.photo).isEmpty()) {
                    peerPhoto = cached.photo.trim();
                }
                peerGender = safe(cached.gender);
                peerCountry = safe(cached.country);
            } else if (conv != null) {
                if (!safe(conv.peerName).isEmpty()) {
                    peerName = conv.peerName.trim();
                }
                if (!safe(conv.peerPhoto).isEmpty()) {
                    peerPhoto = conv.peerPhoto.trim();
                }
            }
            runOnUiThread(() -> {
                // bindUi touches views, so it is posted to the UI thread and skipped once the
                // activity is closing.
                if (!isFinishing() && !isDestroyed()) {
                    bindUi();
                }
            });
            // Started only after the cache values are assigned, so the database values, which
            // arrive later, overwrite the cached ones and not the other way round.
            refreshFromUsers();
        });
    }

    private void refreshFromUsers() {
        FirebaseDatabase.getInstance().getReference("Users").child(peerUid)
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        // A missing user node leaves the cached UI untouched.
                        if (!snapshot.exists()) {
                            return;
                        }
                        UserCallName u = snapshot.getValue(UserCallName.class);
                        // Name falls back from the mapped model's full name to the raw "fullName"
                        // child and then "name"; photo takes the first non-blank of four possible
                        // keys.
                        String name = u != null ? safe(u.getFullName()) : "";
                        if (name.isEmpty()) {
                            name = firstNonEmpty(snapshot.child("fullName").getValue(String.class),
                                    snapshot.child("name").getValue(String.class));
                        }
                        String gender = u != null ? safe(u.getGender()) : "";
                        if (gender.isEmpty()) {
                            gender = safe(snapshot.child("gender").getValue(String.class));
                        }
                        String country = firstNonEmpty(snapshot.child("country").getValue(String.class));
                        String photo = firstNonEmpty(snapshot.child("image").getValue(String.class),
                                snapshot.child("profileUrl").getValue(String.class),
                                snapshot.child("profile").getValue(String.class),
                                snapshot.child("photo").getValue(String.class));
                        // Only non-empty database values replace the fields, so a sparse user
                        // record keeps whatever the cache or extras supplied.
                        if (!name.isEmpty()) {
                            peerName = name;
                        }
                        if (!photo.isEmpty()) {
                            peerPhoto = photo;
                        }
                        if (!gender.isEmpty()) {
                            peerGender = gender;
                        }
                        if (!country.isEmpty()) {
                            peerCountry = country;
                        }
                        // Lambdas need effectively final values; these copies also snapshot the
                        // merged state that gets persisted.
                        String finalName = peerName;
                        String finalPhoto = peerPhoto;
                        String finalGender = peerGender;
                        String finalCountry = peerCountry;
                        // Saving the merged values lets the next visit show them from cache before
                        // the network answers; the conversation row receives only name and photo.
                        ChatRepository.runIo(() -> {
                            ChatRepository.upsertProfile(ChatPeerProfileActivity.this, peerUid,
                                    finalName, finalPhoto, finalGender, finalCountry);
                            ChatRepository.applyPeerProfileToConversation(ChatPeerProfileActivity.this,
                                    peerUid, finalName, finalPhoto);
                        });
                        runOnUiThread(() -> {
                            if (!isFinishing() && !isDestroyed()) {
                                bindUi();
                            }
                        });
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        // Cache UI retained.
                    }
                });
    }

    private void openChat() {
        if (!ChatConfig.isChatEnabled()) {
            Toast.makeText(this, R.string.chat_disabled_toast, Toast.LENGTH_SHORT).show();
            return;
        }
        // Building the thread id needs the signed-in uid, so without a user the chat is not
        // opened.
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user == null) {
            Toast.makeText(this, R.string.chat_error_session, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("analyticsSource", "peer_profile");
        intent.putExtra(EXTRA_PEER_UID, peerUid);
        intent.putExtra(EXTRA_PEER_NAME, peerName);
        intent.putExtra(EXTRA_PEER_PHOTO, peerPhoto);
        intent.putExtra("threadId",
                ChatThreadId.build(user.getUid(), peerUid));
        startActivity(intent);
    }

    /**
     * Every exit logs profileView: true only after the database write succeeds, false when the
     * feature is off, the uid is empty, nobody is signed in, the viewer is the peer, today's view
     * is already recorded, or the write fails.
     */
    private void maybeNotifyProfileView() {
        if (!ChatConfig.isProfileViewNotifyEnabled()) {
            ChatCostLog.profileView(peerUid, false);
            return;
        }
        if (peerUid.isEmpty()) {
            ChatCostLog.profileView(peerUid, false);
            return;
        }
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user == null || peerUid.equals(user.getUid())) {
            ChatCostLog.profileView(peerUid, false);
            return;
        }
        String viewerUid = user.getUid();
        // Combining the peer uid with local midnight, e.g. "pv_abc_" plus that midnight's millis,
        // allows one write per peer per local calendar day.
        String dedupeKey = "pv_" + peerUid + "_" + localDayStamp();
        SharedPreferences prefs =
                getSharedPreferences("chat_profile_views", MODE_PRIVATE);
        if (prefs.getBoolean(dedupeKey, false)) {
            ChatCostLog.profileView(peerUid, false);
            return;
        }
        // updateChildren sets only lastViewedAt under profileViews/peer/viewer and leaves other
        // children of that node alone.
        Map<String, Object> payload = new HashMap<>();
        payload.put("lastViewedAt", System.currentTimeMillis());
        FirebaseDatabase.getInstance().getReference("profileViews")
                .child(peerUid)
                .child(viewerUid)
                .updateChildren(payload)
                .addOnSuccessListener(unused -> {
                    // The flag is stored only on success, so a failed write is tried again the
                    // next time the profile is opened that day.
                    prefs.edit().putBoolean(dedupeKey, true).apply();
                    ChatCostLog.profileView(peerUid, true);
                })
                .addOnFailureListener(e -> ChatCostLog.profileView(peerUid, false));
    }

    /**
     * Returns the epoch millis of today's midnight in the device's default time zone, so the value
     * changes at each local date change.
     */
    private static long localDayStamp() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    @NonNull
    static String firstNonEmpty(@Nullable String... values) {
        if (values == null) {
            return "";
        }
        for (String value : values) {
            if (value != null && !value.trim().isEmpty()) {
                return value.trim();
            }
        }
        return "";
    }

    @NonNull
    static String safe(@Nullable String value) {
        return value == null ? "" : value.trim();
    }
}
