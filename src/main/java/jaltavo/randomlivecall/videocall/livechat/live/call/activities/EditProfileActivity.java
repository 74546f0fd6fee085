/*
 * Shows and edits the signed-in user's profile name and gender, plus an avatar kept only on the
 * device. onCreate binds the views, builds the reusable name dialog, loads the stored record from
 * the Realtime Database node Users/<uid> through showProfile, stamps lastLoginDate and shows any
 * avatar URI cached in the "profile" preferences. The gender dialog routes row clicks to onClick,
 * which sets pos and the u_gender label. onBtnSave then reads the name dialog's text and that
 * label and writes a whole UserModel over the user node. An image chosen through ImagePicker comes
 * back in onActivityResult and is stored only as a URI string in preferences. The save writes no
 * image field.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.activities;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.UserProfileChangeRequest;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.annotations.NotNull;
import com.google.firebase.iid.FirebaseInstanceId;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import com.github.dhaval2404.imagepicker.ImagePicker;
import jaltavo.randomlivecall.videocall.livechat.live.call.R;
import jaltavo.randomlivecall.videocall.livechat.live.call.databinding.ActivityEditProfileBinding;
import jaltavo.randomlivecall.videocall.livechat.live.call.module.UserModel;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.AppAnalytics;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.SafeImages;

public class EditProfileActivity extends BaseActivity implements View.OnClickListener {

    TextView txtUserId;
    AppCompatEditText txtUserName;
    FirebaseUser firebaseUser;

    private FirebaseAuth authProfile;
    LinearLayout name;
    TextView u_gender;
    ColorDrawable background;
    private String fullName, gender, age;
    /**
     * Gender index set by onClick: 0 male, 1 female, 2 other. It starts at 0 and is never read
     * back from the database.
     */
    int pos;
    ImageView imgCamera, imgMic;
    RadioGroup genderRadioGroup;
    RelativeLayout male, female, other;
    /**
     * Rebuilt on every opening by dailogGend, so male, female and other always point at the rows
     * of the latest dialog.
     */
    Dialog dialogGend;
    private final int request_code = 25;
    Uri myUri;
    private static final String USERS_NODE = "Users";
    private static final String DATE_KEY = "lastLoginDate";
    private Calendar myCalendar;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private ActivityEditProfileBinding binding;
    private boolean dpShown = false;
    private boolean dpSet = false;
    private final int REQUEST_CODE_ASK_PERMISSIONS = 10;
    private final int HANDLE_MSG_BIND_PB_SERVICE = 1;
    private boolean cameraPermission = false;
    private boolean micPermission = false;
    ProgressDialog progressDialog;
    ImageView close;
    Dialog dialog;
    RadioGroup genderRadio;
    String textGender;
    ImageView edit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= DataBindingUtil.setContentView(this, R.layout.activity_edit_profile);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        AppAnalytics.logScreenView(this, "profile_edit");

        // finish() does not end onCreate, so the view binding and database reads below still run
        // before the activity closes.
        if (!isNetworkAvailable()) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        }

        authProfile = FirebaseAuth.getInstance();
        firebaseUser = authProfile.getCurrentUser();
        genderRadio = findViewById(R.id.gender_Radio);
        name = findViewById(R.id.name_ll);
        txtUserId = findViewById(R.id.user_id);
        // The name dialog is built once and reused, so the text typed into txtUserName survives
        // closing it. saveUserData reads that text even when the dialog is hidden.
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.item_username);
        txtUserName = dialog.findViewById(R.id.et_user_name);
        u_gender = findViewById(R.id.txt_gender);
        close = dialog.findViewById(R.id.close_btn);
        edit=findViewById(R.id.edit);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });

        name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the dialog window's default background so only the layout's own drawing
                // is visible.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Any exception from show is swallowed, so a failure just leaves the dialog
                // closed.
                try {
                    dialog.show();
                }catch (Exception e){}
            }
        });

        findViewById(R.id.gend).setOnClickListener(v -> dailogGend());

        // With no signed-in user, getUid throws inside showProfile's try block and is swallowed,
        // so the name and gender fields stay empty.
        showProfile(firebaseUser);

        if (firebaseUser != null){
            updateLastLoginDate(firebaseUser.getUid());
        }

        sharedPreferences = getSharedPreferences("profile", MODE_PRIVATE);
        editor = sharedPreferences.edit();

        // The default "" covers both a missing key and a stored empty string, and either case
        // shows the default avatar.
        if (sharedPreferences.getString("imageVideoCall", "").equals("")) {
            binding.imgProfile.setImageResource(R.drawable.default_avatar);
        } else {
            Glide.with(this).load(sharedPreferences.getString("imageVideoCall", null)).into(binding.imgProfile);
            edit.setVisibility(View.VISIBLE);
        }

        myCalendar = Calendar.getInstance();
        binding.rolEditProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageUploadWarningDialog();
            }
        });
    }

    /**
     * Overwrites only the lastLoginDate child of Users/<uid>, with no completion listener. A
     * failed write goes unnoticed.
     */
    private void updateLastLoginDate(String userId) {
        FirebaseDatabase.getInstance().getReference()
                .child(USERS_NODE)
                .child(userId)
                .child(DATE_KEY)
                .setValue(getCurrentDate());
    }

    /**
     * Uses the pattern yyyy-MM-dd: a four-digit year, then a two-digit month and day.
     * Locale.getDefault decides which digits are used, and saveUserData reuses this string as
     * lastActive.
     */
    private String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result is treated as an image pick whatever the request code, and data is assumed
        // non-null. commit writes the URI synchronously before the image is shown.
        if (resultCode == Activity.RESULT_OK) {
            Uri fileUri = data.getData();
            editor.putString("imageVideoCall", fileUri.toString().trim());
            editor.commit();
            SafeImages.loadAvatarUri(binding.imgProfile, fileUri, R.drawable.profile_placeholder);
            edit.setVisibility(View.VISIBLE);
            dpSet = true;
            myUri = fileUri;
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // permissions and grantResults are matched by index. Only CAMERA and RECORD_AUDIO are
        // acted on, and a denial leaves both flags and icons unchanged.
        if (requestCode == REQUEST_CODE_ASK_PERMISSIONS) {
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                boolean isGranted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                if (Manifest.permission.CAMERA.equals(permission)) {
                    if (isGranted) {
                        cameraPermission = true;
                        imgCamera.setImageResource(R.drawable.green_tick);
                    }
                }
                if (Manifest.permission.RECORD_AUDIO.equals(permission)) {
                    if (isGranted) {
                        micPermission = true;
                        imgMic.setImageResource(R.drawable.green_tick);
                    }
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Repeats the onCreate check on every return to the foreground, so losing the network
        // while away sends the user to MainActivity.
        if (!isNetworkAvailable()) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Get current user details from authProfile
        FirebaseUser firebaseUser = authProfile.getCurrentUser();

        if (firebaseUser != null) {
            // Retrieve the full UID of the current user
            String userId = firebaseUser.getUid();

            // Show the first 15 characters of the UID on the UI
            String displayedUserId = userId.length() > 15 ? userId.substring(0, 15) + "..." : userId;
            txtUserId.setText(displayedUserId); // Set text on the UI
        } else {
            // No user is signed in
            txtUserId.setText("No user signed in");
        }
    }

    @Override
    public void onBackPressed() {
        // Closes directly without calling super, so the screen always finishes however it was
        // reached.
        finish();
    }

    /**
     * Public with a single View parameter so it can act as a click handler. Both back paths simply
     * finish.
     */
    public void onBtnBack(View v) {
        finish();
    }

    public void onBtnSave(View view) {
        onBtnSaveClick();
    }

    private void onBtnSaveClick() {
        // Whitespace-only names pass this check, because only the raw length is tested. The
        // progress dialog shown here is dismissed when the write in saveUserData completes.
        if (txtUserName.getText().length() > 0) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            saveUserData(firebaseUser);
        } else {
            Toast.makeText(this, "Please Enter your Name!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View view) {
        // Only the three rows of the gender dialog register this listener. A tap updates pos and
        // the label and highlights the tapped row with bg_gender, but leaves the dialog open until
        // close or a successful save.
        int id = view.getId();
        if (id == R.id.male) {
            pos = 0;
            u_gender.setText("Male");
            male.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_gender));
            female.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_unselected));
            other.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_unselected));
        } else if (id == R.id.female) {
            pos = 1;
            u_gender.setText("Female");
            male.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_unselected));
            female.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_gender));
            other.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_unselected));
        } else if (id == R.id.other) {
            pos = 2;
            u_gender.setText("Other");
            male.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_unselected));
            female.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_unselected));
            other.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_gender));
        }
    }

    /**
     * Each call builds a fresh dialog, so rows start with the layout's own backgrounds and the
     * earlier highlight is not restored. Only the row matching pos gets its text reset.
     */
    private void dailogGend() {
        dialogGend = new Dialog(EditProfileActivity.this);
        dialogGend.setContentView(R.layout.gender_dailog);
        TextView male_textView =(AppCompatTextView) dialogGend.findViewById(R.id.male_textView);
        TextView female_textView =(AppCompatTextView) dialogGend.findViewById(R.id.female_textView);
        TextView other_textView =(AppCompatTextView) dialogGend.findViewById(R.id.other_textView);
        male = dialogGend.findViewById(R.id.male);
        female = dialogGend.findViewById(R.id.female);
        other = dialogGend.findViewById(R.id.other);
        ImageView close_btn= dialogGend.findViewById(R.id.close_btn);

        close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogGend.dismiss();
            }
        });
        male.setOnClickListener(this);
        female.setOnClickListener(this);
        other.setOnClickListener(this);

        if (pos==0){
            male_textView.setText("Male");
        } else if (pos==1) {
            female_textView.setText("Female");
        } else if (pos==2) {
            other_textView.setText("Other");
        }

        dialogGend.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        try {
            dialogGend.show();
        } catch (Exception ignored) {}
    }

    /**
     * The name is read untrimmed and the gender trimmed. The empty-name branch cannot be reached
     * from onBtnSaveClick, which already requires a non-zero length.
     */
    private void saveUserData(FirebaseUser firebaseUser) {
        String textFullName = txtUserName.getText().toString();
        textGender = u_gender.getText().toString().trim();

        if (TextUtils.isEmpty(textFullName)) {
            Toast.makeText(this, "Please enter full name", Toast.LENGTH_SHORT).show();
            txtUserName.setError("Full Name is Required");
            txtUserName.requestFocus();
            return;
        }

        fullName = txtUserName.getText().toString();
        String lastActive = getCurrentDate();

        // The model takes the Auth UID, the current messaging token, the name, the gender and
        // today's date, in that order.
        UserModel userModel = new UserModel(
                authProfile.getUid(),
                FirebaseInstanceId.getInstance().getToken(),
                fullName,
                textGender,
                lastActive

        );

        // setValue replaces everything under Users/<uid> with the model's fields. The progress
        // dialog from onBtnSaveClick is closed only in this listener.
        FirebaseDatabase.getInstance().getReference(USERS_NODE)
                .child(firebaseUser.getUid())
                .setValue(userModel)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull @NotNull Task<Void> task) {
                        // Skips the whole callback once the activity is closing, so no toast or
                        // dialog call touches a dead window.
                        if (isFinishing() || isDestroyed()) return;
                        // The Auth display name, the local cache and the name and gender dialog
                        // dismissal all happen only after the database write succeeds.
                        if (task.isSuccessful()) {

                            UserProfileChangeRequest profileUpdates = new UserProfileChangeRequest.Builder()
                                    .setDisplayName(fullName)
                                    .build();

                            UserProfileChangeRequest ageUpdates = new UserProfileChangeRequest.Builder()
                                    .setDisplayName(age)
                                    .build();

                            // updateProfile calls are asynchronous and their results are not
                            // awaited. Both are issued in order right after the database write.
                            firebaseUser.updateProfile(profileUpdates);
                            // A null age would clear the display name just set
                            if (age != null) {
                                firebaseUser.updateProfile(ageUpdates);
                            }

                            Toast.makeText(EditProfileActivity.this, "Update Successful", Toast.LENGTH_SHORT).show();

                            // Also cache fullName locally for quick access
                            if (fullName != null) {
                                getSharedPreferences("profile", MODE_PRIVATE).edit()
                                        .putString("fullName", fullName).apply();
                            }
                            AppAnalytics.log(EditProfileActivity.this, "profile_save_success", AppAnalytics.base(EditProfileActivity.this, "profile_edit"));

                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            if (dialogGend != null && dialogGend.isShowing()) {
                                dialogGend.dismiss();
                            }

                            // dismiss can throw IllegalArgumentException when the dialog's window
                            // is no longer attached. That case is ignored.
                            if (progressDialog != null && progressDialog.isShowing()) {
                                try {
                                    progressDialog.dismiss();
                                } catch (IllegalArgumentException e) {
                                }
                            }
                        } else {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                try {
                                    progressDialog.dismiss();
                                } catch (IllegalArgumentException e) {
                                }
                            }
                            Toast.makeText(EditProfileActivity.this, "Update Failed", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * A single read of Users/<uid> fills the dialog's edit text, the header name and the gender
     * label, and caches the name. A missing node gives a null model and the error toast.
     */
    private void showProfile(FirebaseUser firebaseUser) {
        try {
            String uid = firebaseUser.getUid();
            FirebaseDatabase.getInstance().getReference(USERS_NODE).child(uid)
                    .addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NotNull DataSnapshot snapshot) {
                            UserModel userModel = snapshot.getValue(UserModel.class);
                            if (userModel != null) {
                                fullName = userModel.fullName;
                                gender = userModel.gender;
                                txtUserName.setText(fullName);
                                binding.txtUserNam.setText(fullName);
                                u_gender.setText(gender);
                                // Cache fullName for quick access
                                if (fullName != null) {
                                    getSharedPreferences("profile", MODE_PRIVATE).edit()
                                            .putString("fullName", fullName).apply();
                                }
                            } else {
                                Toast.makeText(EditProfileActivity.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onCancelled(@NotNull DatabaseError error) {
                            Toast.makeText(EditProfileActivity.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                        }
                    });
        } catch (Exception e) {
        }
    }
    /**
     * Confirming asks for READ_EXTERNAL_STORAGE and then opens the gallery picker at once, without
     * waiting for the permission answer. The picked image comes back through onActivityResult.
     */
    private void imageUploadWarningDialog() {
        Dialog warningDialog = new Dialog(this);
        warningDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        warningDialog.setContentView(R.layout.dialog_image_upload_warning);
        warningDialog.setCancelable(true);

        AppCompatButton btnConfirm = warningDialog.findViewById(R.id.btnConfirmImageUpload);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                warningDialog.dismiss();
                requestPermissions(
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        REQUEST_CODE_ASK_PERMISSIONS);
                try {
                    // Asks the picker for a cropped, compressed, gallery-only image no larger than
                    // 1080 by 1080 pixels. Any exception while starting it becomes a toast.
                    ImagePicker.with(EditProfileActivity.this)
                            .crop()
                            .compress(1024)
                            .maxResultSize(1080, 1080)
                            .galleryOnly().start();
                } catch (Exception e) {
                    Toast.makeText(EditProfileActivity.this, "Unable to open image picker", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Copies the window's current attributes and widens them to MATCH_PARENT, so the warning
        // spans the screen width at its content height.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(warningDialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        warningDialog.getWindow().setAttributes(lp);
        warningDialog.show();
    }

    /**
     * A null active network counts as offline, as does one that exists but is not connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
