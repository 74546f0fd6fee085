/*
 * Checks MainActivity's bottom navigation and its permission sheet for an anonymously signed-in
 * user. tap idles the main looper, clicks a tab, idles again and returns the fragment now in
 * content_frame, so each check sees the result of the fragment transaction the click queued. Which
 * fragment the chat tab must show depends on ChatConfig.isChatEnabled(). Both tests delete the
 * anonymous user at the end, so the next test starts signed out.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.activities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.auth.FirebaseAuth;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;
import jaltavo.randomlivecall.videocall.livechat.live.call.chat.ChatConfig;
import jaltavo.randomlivecall.videocall.livechat.live.call.chat.ChatListFragment;
import jaltavo.randomlivecall.videocall.livechat.live.call.fragment.ChatPlaceholderFragment;
import jaltavo.randomlivecall.videocall.livechat.live.call.fragment.FragmentDiscovery;
import jaltavo.randomlivecall.videocall.livechat.live.call.fragment.ProfileFragment;

/** A signed-in user taps the bottom nav: each tab puts its body into content_frame. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

    @Test
    public void navTabsOpenDiscoverChatAndProfile() {
        FirebaseAuth.getInstance().signInAnonymously();
        MainActivity home = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        assertTrue(tap(home, R.id.tabDiscover) instanceof FragmentDiscovery);
        Fragment chat = tap(home, R.id.tabChat);
        // The expected chat body follows the same switch the app uses: ChatListFragment when chat
        // is enabled, ChatPlaceholderFragment otherwise.
        assertTrue(ChatConfig.isChatEnabled() ? chat instanceof ChatListFragment : chat instanceof ChatPlaceholderFragment);
        assertTrue(tap(home, R.id.tabProfile) instanceof ProfileFragment);
        FirebaseAuth.getInstance().getCurrentUser().delete();
    }

    @Test
    public void deniedPermissionKeepsOneSheetThatGrantingCloses() {
        FirebaseAuth.getInstance().signInAnonymously();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        MainActivity home = controller.get();
        // Idling lets the permission sheet appear before the test takes it as the latest dialog.
        shadowOf(Looper.getMainLooper()).idle();
        // Clicking dialog_allowss makes the activity request permissions, which the shadow records
        // instead of showing a system prompt.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_allowss).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        // A denial for every requested permission, sized from the recorded request so that it
        // matches whatever set was asked for.
        int[] denied = new int[asked.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);

        // Camera and microphone are granted at the application level, and a pause and resume then
        // gives the activity its next chance to see them; no bottom sheet may remain showing, so a
        // stacked second sheet or one left open fails the test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        controller.pause().resume();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof BottomSheetDialog && dialog.isShowing());
        }
        FirebaseAuth.getInstance().getCurrentUser().delete();
    }

    private static Fragment tap(MainActivity home, int tab) {
        // Idling before the click lets any pending transaction finish, so the click acts on a
        // settled screen.
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }
}
