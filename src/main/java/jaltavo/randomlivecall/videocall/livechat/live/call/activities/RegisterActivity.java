/*
 * Registers a new user from a name field and a gender radio group. Tapping next validates the
 * input and starts anonymous Firebase sign-in. Once sign-in succeeds, a UserModel with the uid,
 * messaging token, name and gender is written under Users/<uid> in the Realtime Database, and the
 * app then opens SelectAvatar. A spinner dialog covers the whole round trip and is dismissed on
 * each completion path of the two chained callbacks. If a Firebase user already exists when the
 * screen is created, it goes straight to MainActivity instead.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.activities;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.annotations.NotNull;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.Calendar;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;
import jaltavo.randomlivecall.videocall.livechat.live.call.module.UserModel;

public class RegisterActivity extends AppCompatActivity {
    private static final String TAG = "RegisterActivity";
    DatePickerDialog.OnDateSetListener date;
    FirebaseAnalytics firebaseAnalytics;
    private FirebaseAuth mAuth;
    private FirebaseUser currentUser;
    AppCompatButton registerNow;
    boolean bDFlag = false;
    Calendar myCalendar;
    Dialog per_dialog;
    AppCompatEditText password;
    RadioGroup gender;
    AppCompatEditText userEmail;
    AppCompatEditText userName;
    ProgressDialog progressDialog;
    ImageView imgMic;
    ImageView imgCamera;
    private final int REQUEST_CODE_ASK_PERMISSIONS = 10;
    private final int HANDLE_MSG_BIND_PB_SERVICE = 1;
    private boolean cameraPermission = false;
    private boolean micPermission = false;

    /**
     * Acts only when no user was cached in onCreate. The database write is chained after sign-in,
     * so a profile is written only after a successful sign-in, and each failure shows its own
     * toast.
     */
    private void registerNow(final String textFullName, final String textGender) {

        if (currentUser == null) {
            mAuth.signInAnonymously().addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {

                @Override
                public void onComplete(@NonNull Task<AuthResult> task) {
                    if (task.isSuccessful()) {
                        FirebaseUser user = mAuth.getCurrentUser();
                        // The model's uid comes from mAuth.getUid() and the child key from
                        // user.getUid(); after a successful sign-in both name the newly signed-in
                        // user.
                        UserModel userModel = new UserModel(mAuth.getUid(), FirebaseInstanceId.getInstance().getToken(), textFullName, textGender, "");
                        FirebaseDatabase.getInstance().getReference("Users").child(user.getUid()).setValue(userModel).addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(@NonNull @NotNull Task<Void> task) {
                                // Only a completed write leads to SelectAvatar; a failed write
                                // leaves the user on this screen with the dialog dismissed.
                                if (task.isSuccessful()) {
                                    Toast.makeText(RegisterActivity.this, "User Register Successfully", Toast.LENGTH_SHORT).show();
                                    startActivity(new Intent(RegisterActivity.this, SelectAvatar.class));
                                    finish();
                                    if (progressDialog != null) {
                                        progressDialog.dismiss();
                                    }
                                } else {
                                    Toast.makeText(RegisterActivity.this, "User Registered Failed", Toast.LENGTH_SHORT).show();
                                    if (progressDialog != null) {
                                        progressDialog.dismiss();
                                    }
                                }
                            }
                        });
                    } else {
                        Toast.makeText(RegisterActivity.this, "Authentication failed.", Toast.LENGTH_SHORT).show();
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                    }
                }
            });
        }
    }


    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((int) R.layout.activity_sign_in);

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        userName = findViewById(R.id.UserName);
        gender = findViewById(R.id.genderRg);
        registerNow = findViewById(R.id.btnNext);
        mAuth = FirebaseAuth.getInstance();
        myCalendar = Calendar.getInstance();
        // Captured once here; registerNow checks this cached value rather than asking FirebaseAuth
        // again.
        currentUser = mAuth.getCurrentUser();
        // finish() does not end onCreate, so the click listener below is still attached.
        if (mAuth.getCurrentUser() != null) {
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            finish();
        }
        registerNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns -1 when no radio button is checked.
                int selectGenderId = gender.getCheckedRadioButtonId();
                RadioButton setSelectGender = findViewById(selectGenderId);
                // The name is not trimmed, so TextUtils.isEmpty rejects only a completely empty
                // field.
                String textFullName = userName.getText().toString();
                // No button is found while no gender is checked.
                String textGender = setSelectGender != null ? setSelectGender.getText().toString().trim() : "";
                if (TextUtils.isEmpty(textFullName)) {
                    Toast.makeText(RegisterActivity.this, "Please enter full name", Toast.LENGTH_SHORT).show();
                    userName.setError("Full Name is Required");
                    userName.requestFocus();
                    return;
                } else if (gender.getCheckedRadioButtonId() == -1) {
                    Toast.makeText(RegisterActivity.this, "Please select your gender", Toast.LENGTH_SHORT).show();
                    if (setSelectGender != null) {
                        setSelectGender.setError("Gender is required");
                        setSelectGender.requestFocus();
                    }
                    return;
                }
                // The dialog is assigned after the request starts; the completion listeners run
                // later on the main thread, after this click handler returns, so they see it set.
                registerNow(textFullName, textGender);
                progressDialog = new ProgressDialog(RegisterActivity.this);
                progressDialog.setMessage("Loading...");
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.show();
                // Not cancelable, so only one of the completion callbacks can dismiss it.
                progressDialog.setCancelable(false);
            }
        });
    }
}
