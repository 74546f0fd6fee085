/*
 * Shows one streamed profile at a time from a Firebase Realtime Database list and pages through it
 * by key. getDataFromFireBase starts a load and fetchNextStreamProfile queries the next child
 * after the key saved in SharedPreferences, wrapping to the first key at the end.
 * applyStreamProfile fills the card and hands off to Glide, and a prefetch warms the cache for the
 * following image. Each load gets a request id, so callbacks from older loads or from a destroyed
 * view are dropped. Join opens the player screen directly for premium users and otherwise through
 * a purchase or rewarded-ad gate.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;
import jaltavo.randomlivecall.videocall.livechat.live.call.ads.AdBands;
import jaltavo.randomlivecall.videocall.livechat.live.call.ads.CASRewardedManager;
import jaltavo.randomlivecall.videocall.livechat.live.call.ads.CustomCASBannerView;
import jaltavo.randomlivecall.videocall.livechat.live.call.swipe.SwipLoadActivity;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.AppAnalytics;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.HomeMotion;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.MotionUtils;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.SharedPref;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.SubscriptionAdGateDialogHelper;

public class SwipeFragment extends Fragment {
    ImageView skip , like , join , contentImage;
    TextView contentName , contentAge;
    ShimmerFrameLayout shimmerLayout;
    CardView cardlayout;
    LinearLayout nameAgeLayout;
    View buttonsLayout;
    private String contentNameF;
    private int contentAgeF;
    private String contentImageF;
    private String contentCountryF;
    private String video;
    private DatabaseReference databaseReference;
    SharedPref sharedPref;
    private static final String STREAM_VIDEOS_PATH = "streamVideos";
    private static final String PREFS_STREAM_PAGINATION = "stream_video_pagination";
    private static final String KEY_LAST_STREAM_VIDEO_ID = "lastStreamVideoKey";
    private static final String TAG = "SwipeFragment";
    /**
     * Key of the profile on screen; prefetch starts after it, and it is null before the first
     * profile arrives.
     */
    private @Nullable String currentProfileKey;
    /**
     * Generation counter: each load and each onDestroyView increments it, and async callbacks
     * holding an older value return without touching the UI.
     */
    private int profileRequestId = 0;
    /**
     * Set once a profile image has been bound; it makes later loads keep the old card visible
     * under the shimmer instead of hiding it.
     */
    private boolean hasDisplayedProfile = false;
    /**
     * Blocks overlapping loads, so a double tap on skip or like cannot start two queries.
     */
    private boolean profileLoadInProgress = false;

    private static final int CROSSFADE_MS = 250;
    private static final int IMAGE_TARGET_SIZE_PX = 500;

    private SharedPreferences streamPaginationPrefs;
    private CustomCASBannerView bannerView;

    public SwipeFragment() {
    }

    // ================= Fetch & Display =================
    private void getDataFromFireBase() {
        // A second call during a load is ignored rather than queued.
        if (gone() || profileLoadInProgress) {
            return;
        }

        profileLoadInProgress = true;
        setSwipeButtonsEnabled(false);
        showProfileLoadingUi();
        // The incremented id is captured by this load's callbacks; any later load or view teardown
        // makes it stale.
        int loadId = ++profileRequestId;

        fetchNextStreamProfile(loadId, false);
    }

    private void fetchNextStreamProfile(int loadId, boolean wrappedToStart) {
        if (gone() || loadId != profileRequestId) {
            return;
        }

        // An empty default means no profile has been seen on this install, which selects the
        // random first pick below.
        String lastKey = streamPaginationPrefs.getString(KEY_LAST_STREAM_VIDEO_ID, "");
        Query query;
        // Branches: after wrapping take the first key; with no saved key pick the first or last
        // key at even odds; otherwise take the single key strictly after the saved one, e.g. saved
        // "k5" returns "k6".
        if (wrappedToStart) {
            query = databaseReference.orderByKey().limitToFirst(1);
        } else if (lastKey.isEmpty()) {
            if (Math.random() < 0.5) {
                query = databaseReference.orderByKey().limitToLast(1);
            } else {
                query = databaseReference.orderByKey().limitToFirst(1);
            }
        } else {
            query = databaseReference.orderByKey().startAfter(lastKey).limitToFirst(1);
        }

        query.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // Drops errors from a superseded load; finishProfileLoadingUi does its own check
                // for a detached view.
                if (loadId != profileRequestId) {
                    return;
                }
                finishProfileLoadingUi(false);
                Log.e(TAG, "Error fetching stream profile: " + error.getMessage());
            }

            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (gone() || loadId != profileRequestId) {
                    return;
                }

                DataSnapshot child = firstChildSnapshot(snapshot);
                if (child == null) {
                    // Reaching the end of the list, e.g. saved key is the last one, retries once
                    // from the first key; with wrappedToStart already true, or no saved key, an
                    // empty result means the list is empty.
                    if (!wrappedToStart && !lastKey.isEmpty()) {
                        fetchNextStreamProfile(loadId, true);
                        return;
                    }
                    finishProfileLoadingUi(false);
                    Toast.makeText(requireActivity(), "No profiles available", Toast.LENGTH_SHORT).show();
                    return;
                }

                String profileKey = child.getKey();
                // A result equal to the saved key would repeat the same profile, so it also
                // restarts from the first key.
                if (!wrappedToStart && profileKey != null && profileKey.equals(lastKey) && !lastKey.isEmpty()) {
                    fetchNextStreamProfile(loadId, true);
                    return;
                }

                applyStreamProfile(child);
            }
        });
    }

    private void applyStreamProfile(@NonNull DataSnapshot child) {
        // The key is saved before the image loads, so the next fetch moves past this profile even
        // if its image fails.
        currentProfileKey = child.getKey();
        if (currentProfileKey != null && !currentProfileKey.isEmpty()) {
            streamPaginationPrefs.edit().putString(KEY_LAST_STREAM_VIDEO_ID, currentProfileKey).apply();
        }

        contentNameF = child.child("name").getValue(String.class);
        contentCountryF = child.child("country").getValue(String.class);
        contentImageF = child.child("image").getValue(String.class);
        video = child.child("video").getValue(String.class);

        Integer age = child.child("age").getValue(Integer.class);
        // A missing age becomes 0, which is also what the card shows and what the player screen
        // receives.
        contentAgeF = age != null ? age : 0;

        if (contentName != null) {
            contentName.setText(contentNameF != null ? contentNameF : "");
        }
        if (contentAge != null) {
            contentAge.setText(String.valueOf(contentAgeF));
        }

        // Without an image URL the load still ends, but with imageOk false, so the shimmer is
        // hidden instead of bound to the card.
        if (contentImageF != null && !contentImageF.trim().isEmpty()) {
            loadProfileImage(contentImageF.trim());
        } else {
            finishProfileLoadingUi(false);
        }
    }

    private void loadProfileImage(String imageUrl) {
        if (gone()) {
            finishProfileLoadingUi(false);
            return;
        }

        // Loads at a fixed 500 px square with a 10 second timeout, and caches both source and
        // result on disk.
        Glide.with(this)
                .load(imageUrl)
                .override(IMAGE_TARGET_SIZE_PX, IMAGE_TARGET_SIZE_PX)
                .centerCrop()
                .timeout(10000)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transition(DrawableTransitionOptions.withCrossFade(CROSSFADE_MS))
                .placeholder(R.drawable.placeholder_card)
                .listener(new RequestListener<Drawable>() {
                    // Returning false from either callback lets Glide still update the target
                    // itself.
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        if (gone()) {
                            return false;
                        }
                        // The failure path also clears the loading state and re-enables the
                        // buttons, so a bad image cannot leave the card stuck.
                        finishProfileLoadingUi(true);
                        prefetchNextProfileImage(currentProfileKey);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (gone()) {
                            return false;
                        }
                        finishProfileLoadingUi(true);
                        // Prefetch uses the key set in applyStreamProfile, so it looks one step
                        // ahead of the card now on screen.
                        prefetchNextProfileImage(currentProfileKey);
                        if (dataSource == DataSource.MEMORY_CACHE || dataSource == DataSource.DATA_DISK_CACHE) {
                            Log.d(TAG, "Profile image served from cache");
                        }
                        return false;
                    }
                })
                .into(contentImage);
    }

    /**
     * Apart from onDestroyView, this is the only place profileLoadInProgress is cleared. If the
     * view is gone, it returns early and the flag stays set.
     */
    private void finishProfileLoadingUi(boolean imageOk) {
        // Returning early also skips re-enabling the buttons; onDestroyView resets the flag for
        // the next view.
        if (gone()) {
            return;
        }

        profileLoadInProgress = false;
        setSwipeButtonsEnabled(true);
        if (shimmerLayout != null) {
            shimmerLayout.stopShimmer();
        }

        if (imageOk && contentImage != null) {
            // Only a bound image counts as displayed, which changes how showProfileLoadingUi
            // behaves on the next load.
            HomeMotion.bindSwipeCard(shimmerLayout, contentImage);
            hasDisplayedProfile = true;
        } else if (shimmerLayout != null) {
            shimmerLayout.setVisibility(View.GONE);
        }
    }

    private void setSwipeButtonsEnabled(boolean enabled) {
        // Disabled buttons are dimmed to 40 percent opacity; disabled views also stop the join
        // button's click listener running during a load.
        float alpha = enabled ? 1f : 0.4f;
        if (skip != null) {
            skip.setEnabled(enabled);
            skip.setAlpha(alpha);
        }
        if (join != null) {
            join.setEnabled(enabled);
            join.setAlpha(alpha);
        }
        if (like != null) {
            like.setEnabled(enabled);
            like.setAlpha(alpha);
        }
    }

    @Nullable
    private DataSnapshot firstChildSnapshot(@NonNull DataSnapshot snapshot) {
        if (!snapshot.exists()) {
            return null;
        }
        for (DataSnapshot child : snapshot.getChildren()) {
            return child;
        }
        return null;
    }

    private boolean gone() {
        // True when the fragment is not attached or has no view or activity; async callbacks check
        // it before touching views or calling requireActivity.
        return !isAdded() || isDetached() || getView() == null || getActivity() == null;
    }

    private void showProfileLoadingUi() {
        if (shimmerLayout == null) {
            return;
        }

        shimmerLayout.startShimmer();
        shimmerLayout.setVisibility(View.VISIBLE);
        // On the first load the empty image is hidden behind the shimmer; on later loads the
        // previous image stays, with the shimmer and the name and age row raised above it.
        if (!hasDisplayedProfile && contentImage != null) {
            contentImage.setVisibility(View.INVISIBLE);
        } else if (shimmerLayout != null && contentImage != null) {
            shimmerLayout.bringToFront();
            if (nameAgeLayout != null) {
                nameAgeLayout.bringToFront();
            }
        }
    }

    private void prefetchNextProfileImage(@Nullable String afterKey) {
        if (gone()) {
            return;
        }

        Query next;
        // Mirrors fetchNextStreamProfile's paging: the child after the given key, or the first
        // child when no key is known.
        if (afterKey != null && !afterKey.isEmpty()) {
            next = databaseReference.orderByKey().startAfter(afterKey).limitToFirst(1);
        } else {
            next = databaseReference.orderByKey().limitToFirst(1);
        }

        next.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Log.w(TAG, "Prefetch profile query cancelled: " + error.getMessage());
            }

            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (gone()) {
                    return;
                }
                DataSnapshot child = firstChildSnapshot(snapshot);
                if (child != null) {
                    String nextImage = child.child("image").getValue(String.class);
                    preloadImageUrl(nextImage);
                } else if (afterKey != null && !afterKey.isEmpty()) {
                    prefetchWrappedProfileImage();
                }
            }
        });
    }

    private void prefetchWrappedProfileImage() {
        if (gone()) {
            return;
        }
        databaseReference.orderByKey().limitToFirst(1).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Log.w(TAG, "Prefetch wrap query cancelled: " + error.getMessage());
            }

            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (gone()) {
                    return;
                }
                DataSnapshot child = firstChildSnapshot(snapshot);
                if (child != null) {
                    String nextImage = child.child("image").getValue(String.class);
                    preloadImageUrl(nextImage);
                }
            }
        });
    }

    /**
     * Uses the same URL trimming, 500 px size and disk strategy as loadProfileImage, so the coming
     * load can be served from Glide's cache; blank URLs are skipped.
     */
    private void preloadImageUrl(@Nullable String url) {
        if (url == null || url.trim().isEmpty() || gone()) {
            return;
        }
        Glide.with(this)
                .load(url.trim())
                .override(IMAGE_TARGET_SIZE_PX, IMAGE_TARGET_SIZE_PX)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .preload(IMAGE_TARGET_SIZE_PX, IMAGE_TARGET_SIZE_PX);
    }

    // ================= Reward Dialog =================
    private void rewardVideoDialog() {
        Activity act = getActivity();
        // The gate dialog needs an AppCompatActivity, so any other host simply gets no dialog.
        if (!(act instanceof AppCompatActivity) || !isAdded()) {
            return;
        }

        SubscriptionAdGateDialogHelper.show((AppCompatActivity) act, new SubscriptionAdGateDialogHelper.Callbacks() {
            @Override
            public void onPurchaseSuccess() {
                if (isAdded()) {
                    startSwipLoadActivity();
                }
            }

            @Override
            public void onWatchVideo(BottomSheetDialog dialog) {
                Activity activity = getActivity();
                // If the host is gone or finishing, the dialog is closed and no ad is shown.
                if (activity == null || !isAdded() || activity.isFinishing()) {
                    SubscriptionAdGateDialogHelper.safeDismiss(dialog);
                    return;
                }
                CASRewardedManager rewarded = CASRewardedManager.getInstance();
                // The dialog stays open when no ad is ready, so the user can tap again.
                if (!rewarded.isReady()) {
                    Toast.makeText(activity, "Ad not ready, try again", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The dialog is dismissed before the ad so it is not left behind the full-screen
                // ad.
                SubscriptionAdGateDialogHelper.safeDismiss(dialog);
                rewarded.show(activity, "swipe_video_reward",
                        () -> {
                            if (isAdded()) {
                                startSwipLoadActivity();
                            }
                        },
                        completed -> {
                            if (!completed && isAdded() && getActivity() != null) {
                                Toast.makeText(getActivity(), "Watch complete video", Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        });
    }

    /**
     * Sends the fields from the last applied profile; before any profile loads they are null and
     * age is 0.
     */
    final void startSwipLoadActivity() {
        Intent i = new Intent(requireActivity(), SwipLoadActivity.class);
        i.putExtra("name", contentNameF);
        i.putExtra("age", contentAgeF);
        i.putExtra("image", contentImageF);
        i.putExtra("video", video);
        i.putExtra("country", contentCountryF);
        startActivity(i);
    }

    // ================= Lifecycle =================
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_swipe, container, false);
    }

    @Override
    public void onDestroyView() {
        // Invalidates every pending query and Glide callback from this view, and clears the flag
        // so the next view can start its own load.
        profileRequestId++;
        profileLoadInProgress = false;
        if (bannerView != null) {
            bannerView.destroy();
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The database reference and pagination prefs must exist before getDataFromFireBase below,
        // which reads both.
        databaseReference = FirebaseDatabase.getInstance().getReference(STREAM_VIDEOS_PATH);
        // The saved key lives in app-private prefs, so paging resumes where it stopped across
        // launches.
        streamPaginationPrefs = requireActivity().getSharedPreferences(PREFS_STREAM_PAGINATION, Context.MODE_PRIVATE);
        AppAnalytics.logScreenView(requireActivity(), "swipe");

        sharedPref = new SharedPref(requireActivity());

        skip = view.findViewById(R.id.btn_skip);
        like = view.findViewById(R.id.btn_follow);
        join = view.findViewById(R.id.btn_join);
        contentImage = view.findViewById(R.id.content_image);
        shimmerLayout = view.findViewById(R.id.shimmer_layout);
        contentName = view.findViewById(R.id.content_name);
        contentAge = view.findViewById(R.id.content_age);
        nameAgeLayout = view.findViewById(R.id.name_age_layout);
        cardlayout = view.findViewById(R.id.card);
        buttonsLayout = view.findViewById(R.id.buttonsLayout);
        AdBands.applyPremiumGate(view.findViewById(R.id.mrecAdContainer), requireContext());
        bannerView = view.findViewById(R.id.bannerContainer);

        MotionUtils.attachPressScale(skip, 0.94f);
        MotionUtils.attachPressScale(join, 0.94f);
        MotionUtils.attachPressScale(like, 0.94f);

        // The first profile loads as soon as the views are bound; skip and like stay disabled
        // until it finishes.
        getDataFromFireBase();

        like.setOnClickListener(v -> {
            // Skip and like both just advance to the next profile; the guard matches the disabled
            // state set during loading.
            if (profileLoadInProgress) {
                return;
            }
            getDataFromFireBase();
            AppAnalytics.logSwipeAction(requireActivity(), "swipe_like");
        });
        join.setOnClickListener(v -> {
            AppAnalytics.logSwipeAction(requireActivity(), "swipe_join_tap");
            // Join has no loading guard and uses whatever profile fields are set at that moment.
            if (sharedPref.getPremium()) {
                startSwipLoadActivity();
            } else {
                rewardVideoDialog();
            }
        });
        skip.setOnClickListener(v -> {
            if (profileLoadInProgress) {
                return;
            }
            getDataFromFireBase();
            AppAnalytics.logSwipeAction(requireActivity(), "swipe_skip");
        });
    }
}
