/*
 * Walks a new guest through SelectLanguage, OnboardingGenderActivity, OnboardingNameActivity and
 * AgeGateActivity, clicking each screen's button and building the next activity from the Intent it
 * started. next checks the started class before start builds it, so a wrong route fails at the
 * step that took it. pickBirthYear picks a spinner position and presses continue. The adult case
 * then reads Users/<uid> back from the server, while the minor case checks that no account exists.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.activities;

import static jaltavo.randomlivecall.videocall.livechat.live.call.ServerSteps.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.firebase.auth.FirebaseAuth;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;
import jaltavo.randomlivecall.videocall.livechat.live.call.age.AgeBlockActivity;

/** A guest goes language, gender, name, age gate: an adult gets Users/<uid> and home, a minor is blocked. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    @Before
    @After
    public void signOut() {
        // Runs before and after each test, so both begin with no user and the adult's account is
        // not left behind; delete is only called when a user is signed in.
        if (FirebaseAuth.getInstance().getCurrentUser() != null) FirebaseAuth.getInstance().getCurrentUser().delete();
    }

    @Test
    public void adultIsCreatedAndLandsHome() {
        Activity language = start(SelectLanguage.class, new Intent(RuntimeEnvironment.getApplication(), SelectLanguage.class));
        language.findViewById(R.id.englishTextView).performClick();
        Activity gender = next(language, R.id.btnDone, OnboardingGenderActivity.class);
        gender.findViewById(R.id.optionFemale).performClick();
        Activity name = next(gender, R.id.btnContinue, OnboardingNameActivity.class);
        ((EditText) name.findViewById(R.id.etName)).setText("Lena Test");
        Activity age = next(name, R.id.btnContinueName, AgeGateActivity.class);
        // Spinner position 30; the age check below accepts 29 as well as 30.
        pickBirthYear(age, 30);
        assertEquals(MainActivity.class.getName(), shadowOf(age).getNextStartedActivity().getComponent().getClassName());

        Map<?, ?> user = (Map<?, ?>) read("Users/" + FirebaseAuth.getInstance().getCurrentUser().getUid());
        assertEquals("Lena Test", user.get("fullName"));
        assertEquals("female", user.get("gender"));
        // Firebase returns whole numbers as Long, so the value is read through Number before
        // comparing.
        assertTrue(((Number) user.get("age")).intValue() >= 29);
        assertNotNull(user.get("country"));
        assertNotNull(user.get("lastLoginDate"));
    }

    @Test
    public void minorIsBlockedWithoutAnAccount() {
        Activity age = start(AgeGateActivity.class, new Intent(RuntimeEnvironment.getApplication(), AgeGateActivity.class));
        // Position 15 must count as under age: AgeBlockActivity opens and no Firebase user is
        // created.
        pickBirthYear(age, 15);
        assertEquals(AgeBlockActivity.class.getName(), shadowOf(age).getNextStartedActivity().getComponent().getClassName());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    private static void pickBirthYear(Activity age, int yearsBack) {
        ((Spinner) age.findViewById(R.id.spinner_year)).setSelection(yearsBack);
        // Idling lets the selection listener run; the assert fails early if continue stays
        // disabled.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(age.findViewById(R.id.btn_continue).isEnabled());
        age.findViewById(R.id.btn_continue).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Activity next(Activity from, int button, Class<? extends Activity> expected) {
        // Idles before the click too, so the screen's own setup tasks have run before its button
        // is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        from.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return start(expected, intent);
    }

    private static Activity start(Class<? extends Activity> screen, Intent intent) {
        // setup runs create through resume, and the idle then runs the tasks those callbacks
        // queued.
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
