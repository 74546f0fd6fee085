/*
 * A single test follows a signed-in user from the profile tab, through editing the profile, to the
 * settings screen and account deletion. A Users/<uid> node is seeded and shown by MainActivity's
 * profile tab. EditProfileActivity's name and gender dialogs then write back to the server, and
 * SetingActivity's rows are clicked one by one, each checked by the next Intent recorded on it.
 * open takes the Intent the previous screen started and builds that screen, next pops one recorded
 * Intent, and save clicks the last child of a dialog's row group, so every step depends on the one
 * before it.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.activities;

import static jaltavo.randomlivecall.videocall.livechat.live.call.ServerSteps.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;
import jaltavo.randomlivecall.videocall.livechat.live.call.WEBrtc.BlockActivity;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.ProfileAvatar;

@RunWith(RobolectricTestRunner.class)
public class ProfileSettingsTest {

    @Test
    public void profileShowsAndSavesUserAndSettingsRouteGateAndDeleteAccount() {
        FirebaseAuth.getInstance().signInAnonymously();
        // Idling lets the anonymous sign-in finish, so getUid returns the new user's id.
        idle();
        String uid = FirebaseAuth.getInstance().getUid();
        Map<String, Object> user = new HashMap<>();
        user.put("fullName", "Ann");
        user.put("gender", "female");
        FirebaseDatabase.getInstance().getReference("Users").child(uid).setValue(user);

        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        home.findViewById(R.id.tabProfile).performClick();
        idle();
        View profile = home.findViewById(R.id.content_frame);
        assertEquals("Ann", ((TextView) profile.findViewById(R.id.userName)).getText().toString());
        // The gender line is compared with ProfileAvatar.genderLabel, so the test expects the same
        // label the screen builds.
        assertEquals(ProfileAvatar.genderLabel(home, "female").toString(), ((TextView) profile.findViewById(R.id.userGender)).getText().toString());

        // Drops the Intents MainActivity started while loading, so open reads the one caused by
        // the edit click.
        shadowOf(home).clearNextStartedActivities();
        profile.findViewById(R.id.edit).performClick();
        Activity edit = open(home, EditProfileActivity.class);
        edit.findViewById(R.id.name_ll).performClick();
        EditText name = ShadowDialog.getLatestDialog().findViewById(R.id.et_user_name);
        name.setText("Bea");
        save(name);
        assertEquals("Bea", read("Users/" + uid + "/fullName"));
        assertEquals("female", read("Users/" + uid + "/gender")); // kept when only the name changes
        edit.findViewById(R.id.gend).performClick();
        View male = ShadowDialog.getLatestDialog().findViewById(R.id.male);
        male.performClick();
        save(male);
        // The gender dialog stores Male with a capital M, unlike the seeded lower-case value.
        assertEquals("Male", read("Users/" + uid + "/gender"));

        profile.findViewById(R.id.setting_btn).performClick();
        Activity settings = open(home, SetingActivity.class);
        CompoundButton blurMyself = settings.findViewById(R.id.blurMyselfSwitch);
        blurMyself.performClick();
        // When the user is not premium, the switch flips back, so it reads unchecked right after
        // the click.
        assertFalse(blurMyself.isChecked()); // not premium: refused
        CompoundButton muteAll = settings.findViewById(R.id.muteAllChatsSwitch);
        muteAll.performClick();
        assertFalse(muteAll.isChecked());
        // The positive button of the dialog shown after the refused mute switch leads to
        // AppPurchaseActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        assertEquals(AppPurchaseActivity.class.getName(), next(settings).getComponent().getClassName());
        settings.findViewById(R.id.shareLl).performClick();
        assertEquals(SelectLanguage.class.getName(), next(settings).getComponent().getClassName());
        settings.findViewById(R.id.block).performClick();
        assertEquals(BlockActivity.class.getName(), next(settings).getComponent().getClassName());

        settings.findViewById(R.id.deletAc).performClick();
        Dialog delete = ShadowDialog.getLatestDialog();
        ((CheckBox) delete.findViewById(R.id.confirmCheckbox)).setChecked(true);
        delete.findViewById(R.id.deleteAccountButton).performClick();
        idle();
        // After deletion, both the Users node and the Firebase user are gone.
        assertNull(read("Users/" + uid));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        Intent restart = next(settings);
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        // Masking with FLAG_ACTIVITY_CLEAR_TASK checks that this one flag is set, whatever other
        // flags the Intent carries.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    private static Activity open(Activity from, Class<? extends Activity> screen) {
        Intent intent = next(from);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /** Clicks the Save button at the bottom of the dialog that holds the view. */
    private static void save(View inDialog) {
        // Save is taken as the last child of the view's parent, so adding a child after Save in
        // that layout would make this click something else.
        ViewGroup rows = (ViewGroup) inDialog.getParent();
        rows.getChildAt(rows.getChildCount() - 1).performClick();
        idle();
    }

    private static Intent next(Activity from) {
        // Returns and removes the oldest recorded started Intent, or null when none is left.
        return shadowOf(from).getNextStartedActivity();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
