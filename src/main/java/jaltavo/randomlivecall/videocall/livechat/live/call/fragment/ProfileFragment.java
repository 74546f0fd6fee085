/*
 * Shows the signed-in user's profile, with name and gender read once from the Realtime Database
 * under Users/<uid> and the avatar taken from the "profile" preferences. A stored image URI is
 * loaded with Glide; without one, a placeholder is built from the cached full name, which the
 * database read refreshes. The avatar is applied both when the view is created and on every
 * resume. A skeleton view stays up until finishProfileLoading hides it, when the read succeeds
 * with data, fails, or the view is destroyed. Buttons open the edit, purchase and settings
 * screens. logout shows a dialog whose continue button removes the user's database record and then
 * the auth account, and restarts onboarding.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.annotations.NotNull;

import de.hdodenhof.circleimageview.CircleImageView;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;
import jaltavo.randomlivecall.videocall.livechat.live.call.activities.AgeGateActivity;
import jaltavo.randomlivecall.videocall.livechat.live.call.activities.AppPurchaseActivity;
import jaltavo.randomlivecall.videocall.livechat.live.call.activities.EditProfileActivity;
import jaltavo.randomlivecall.videocall.livechat.live.call.activities.MainActivity;
import jaltavo.randomlivecall.videocall.livechat.live.call.activities.SelectAvatar;
import jaltavo.randomlivecall.videocall.livechat.live.call.activities.SetingActivity;
import jaltavo.randomlivecall.videocall.livechat.live.call.ads.AdBands;
import jaltavo.randomlivecall.videocall.livechat.live.call.module.UserModel;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.AppAnalytics;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.ProfileAvatar;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.SafeImages;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.SharedPref;

public class ProfileFragment extends Fragment {

    /**
     * fullName and gender hold the values from the last successful database read.
     */
    private String fullName, gender, DoB;
    FirebaseAuth authProfile;
    FirebaseUser firebaseUser;
    CircleImageView profile_img;
    TextView userName, userGender;
    View profileSkeleton;
    SharedPref sharedPref;
    View vip;
    View setting_btn;
    ImageView edit, back;
    Uri myUri;
    private SharedPreferences sharedPreferences, sharedPreferences1;
    private SharedPreferences.Editor editor, editor1;
    private final int REQUEST_CODE = 110;
    private static final String PREF_NAME = "MyPrefs";
    private static final String TOGGLE_STATE = "toggleState";
    boolean dpShown = false;
    /**
     * Set to true once onActivityResult stores a picked image.
     */
    boolean dpSet = false;
    public ProfileFragment() {
        // Required empty public constructor
    }

    public static ProfileFragment newInstance(String param1, String param2) {
        ProfileFragment fragment = new ProfileFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_profile, container, false);
        profile_img = v.findViewById(R.id.AdFrameLayout);
        userName = v.findViewById(R.id.userName);
        userGender = v.findViewById(R.id.userGender);
        setting_btn= v.findViewById(R.id.setting_btn);
        vip= v.findViewById(R.id.vip);
        edit= v.findViewById(R.id.edit);
        back= v.findViewById(R.id.back);
        // When hosted by MainActivity, the top action bar and glow ring are hidden and the back
        // button does nothing.
        boolean embeddedInMain = getActivity() instanceof MainActivity;
        View profileTopAction = v.findViewById(R.id.profileTopAction);
        View glowRing = v.findViewById(R.id.glowRing);
        if (embeddedInMain) {
            if (profileTopAction != null) profileTopAction.setVisibility(View.GONE);
            if (glowRing != null) glowRing.setVisibility(View.GONE);
        }
        profileSkeleton = v.findViewById(R.id.profileSkeleton);

        AppAnalytics.logScreenView(getActivity(), "profile");
        sharedPref = new SharedPref(getActivity());
        AdBands.applyPremiumGate(v.findViewById(R.id.profileTopAdBand), requireContext());
        if (vip != null) vip.setVisibility(View.VISIBLE);
        // Outside MainActivity, back opens MainActivity and finishes the current host.
        back.setOnClickListener(view -> {
            if (!embeddedInMain){
                startActivity(new Intent(getActivity(), MainActivity.class));
                getActivity().finish();
            }
        });

        //===============Show Profile Data===============//

        authProfile = FirebaseAuth.getInstance();
        firebaseUser = authProfile.getCurrentUser();

        // With no signed-in user, the avatar picker screen is opened and a toast shown, but the
        // remaining setup below still runs.
        if(firebaseUser == null){
            startActivity(new Intent(getActivity(), SelectAvatar.class));
            Toast.makeText(getActivity(), "Something went wrong! User details not available at this moment",Toast.LENGTH_LONG).show();
        }else {
            showUserProfile(firebaseUser);
        }

        // The "profile" preferences hold the avatar URI under imageVideoCall and the cached
        // fullName used for the placeholder.
        sharedPreferences = getActivity().getSharedPreferences("profile", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        if (sharedPreferences.getString("imageVideoCall", "").equals("")) {
            ProfileAvatar.bindPlaceholder(profile_img, sharedPreferences.getString("fullName", ""));
        } else {
            Glide.with(getActivity()).load(sharedPreferences.getString("imageVideoCall", null)).override(256).centerCrop().into(profile_img);
        }

        sharedPreferences1 = requireActivity().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        editor1 = sharedPreferences1.edit();

        edit.setOnClickListener(v1 -> {
            AppAnalytics.logProfileAction(getActivity(), "profile_edit_tap");
            startActivity(new Intent(getActivity(), EditProfileActivity.class));
        });

        vip.setOnClickListener(view -> {
            // Only non-premium users, or a missing SharedPref, log the tap; the purchase screen
            // opens in every case.
            if (sharedPref == null || !sharedPref.getPremium()) {
                AppAnalytics.logProfileAction(getActivity(), "profile_vip_tap");
            }
            startActivity(new Intent(getActivity(), AppPurchaseActivity.class));
        });

        setting_btn.setOnClickListener(view -> {
            AppAnalytics.logProfileAction(getActivity(), "profile_settings_tap");
            startActivity(new Intent(getActivity(),SetingActivity.class));
        });

        return v;
    }

    private void showUserProfile(FirebaseUser firebaseUser){

        String userID = firebaseUser.getUid();

        //Extracting Updates from the database
        DatabaseReference referenceProfile = FirebaseDatabase.getInstance().getReference("Users");
        // A single read, not a live listener, so later database changes appear only when the view
        // is recreated.
        referenceProfile.child(userID).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull @NotNull DataSnapshot snapshot) {
                // Results that arrive after the fragment is detached or the activity is finishing
                // are ignored.
                if (isAdded() && getActivity() != null && !getActivity().isFinishing()){
                    UserModel readUserDetails = snapshot.getValue(UserModel.class);
                    if(readUserDetails != null){
                        fullName = readUserDetails.fullName;
                        gender = readUserDetails.gender;

                        userName.setText(fullName);
                        userGender.setText(ProfileAvatar.genderLabel(getContext(), gender));
                        // Caching the name lets the placeholder avatar show the right name next
                        // time before the database answers.
                        if (editor != null && fullName != null) {
                            editor.putString("fullName", fullName).apply();
                        }
                        // The gender label is hidden when gender is null or blank.
                        if (gender != null && !gender.trim().isEmpty()) {
                            userGender.setVisibility(View.VISIBLE);
                        } else {
                            userGender.setVisibility(View.GONE);
                        }
                        // The skeleton is hidden only when a user record exists; a missing record
                        // leaves it showing.
                        try { finishProfileLoading(); } catch (Exception ignored) {}
                    }
                }
            }

            @Override
            public void onCancelled(@NonNull @NotNull DatabaseError error) {
                // On failure, the skeleton is hidden first, and the toast is shown only while the
                // fragment is still attached.
                try { finishProfileLoading(); } catch (Exception ignored) {}
                if(isAdded() && getActivity() != null){
                    Toast.makeText(getActivity(), "Something went wrong!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    /**
     * Not cancelable, so back presses and outside touches do not dismiss the dialog.
     */
    public void logout(){
           Dialog dialog = new Dialog(getActivity());

        // ✅ connect XML
        dialog.setContentView(R.layout.dialog_logout);

        dialog.setCancelable(false);

        // A ColorDrawable of 0 is fully transparent, so only the dialog layout's own background is
        // visible.
        dialog.getWindow().setBackgroundDrawable(
                new android.graphics.drawable.ColorDrawable(0)
        );

        TextView txtContinue =
                dialog.findViewById(R.id.txtContinue);

        txtContinue.setOnClickListener(view -> {
            // The database record at Users/<uid> is cleared first; the auth account is deleted
            // only after that write succeeds.
            FirebaseDatabase.getInstance().getReference()
                    .child("Users")
                    .child(firebaseUser.getUid())
                    .setValue(null)
                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void unused) {
                            firebaseUser.delete().addOnCompleteListener(new OnCompleteListener<Void>() {
                                @Override
                                public void onComplete(@NonNull Task<Void> task) {
                                    // After a successful deletion, onboarding starts from scratch
                                    // and the host activity is finished.
                                    if(task.isSuccessful()){
                                        AppAnalytics.logProfileAction(getActivity(), "profile_delete_success");
                                        AgeGateActivity.startFreshOnboarding(getActivity());
                                        if (getActivity() != null) {
                                            getActivity().finish();
                                        }
                                    }else {
                                        Toast.makeText(getActivity(),"error",Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        }
                    });
        });

        dialog.show();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any request code is accepted; only the result code is checked.
        if ( resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();

            // Save URI to SharedPreferences
            editor.putString("imageVideoCall", uri.toString().trim());
            // commit writes synchronously, so the onResume that follows the picker reads the new
            // URI.
            editor.commit();

            // Load image into ImageView
            SafeImages.loadAvatarUri(profile_img, uri, R.drawable.avatar);

            // Save URI for later use
            dpSet = true;
            myUri = uri;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on every resume so an avatar or name changed in another screen shows when the
        // user returns.
        if(sharedPreferences.getString("imageVideoCall","").equals("")){
            ProfileAvatar.bindPlaceholder(profile_img, sharedPreferences.getString("fullName", ""));
        }
        else{
            Glide.with(this).load(sharedPreferences.getString("imageVideoCall",null)).override(256).centerCrop().into(profile_img);
        }
    }

    @Override
    public void onDestroyView() {
        // The skeleton's shimmer is stopped before the view hierarchy is torn down.
        try { finishProfileLoading(); } catch (Exception ignored) {}
        super.onDestroyView();
    }

    /**
     * Stops the shimmer only when the skeleton is a ShimmerFrameLayout, then hides it and reveals
     * the name; any exception is swallowed, so calling it twice does no harm.
     */
    private void finishProfileLoading() {
        try {
            if (profileSkeleton != null) {
                if (profileSkeleton instanceof ShimmerFrameLayout) {
                    ((ShimmerFrameLayout) profileSkeleton).stopShimmer();
                }
                profileSkeleton.setVisibility(View.GONE);
            }
            if (userName != null) userName.setVisibility(View.VISIBLE);
        } catch (Exception ignored) {}
    }

}
