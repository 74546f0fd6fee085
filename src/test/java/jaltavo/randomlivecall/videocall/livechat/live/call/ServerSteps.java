/*
 * Helpers shared by the Robolectric tests. read gets a database value through a single-value
 * listener and idles the main looper so the listener runs. signInAs swaps FirebaseAuth's current
 * user by reflection. settle alternates between the chat IO executor and the main looper until
 * work passed between them is done.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import jaltavo.randomlivecall.videocall.livechat.live.call.chat.ChatRepository;

/** What the tests share: reading a node of the Firebase replacement, switching users, settling work. */
public final class ServerSteps {

    private ServerSteps() {}

    /** The value at path once the main looper has delivered it. */
    public static Object read(String path) {
        // An array, so the anonymous listener can write the result; it stays null when the value
        // is absent, the read is cancelled or the idle delivers nothing.
        Object[] value = {null};
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return value[0];
    }

    /** Stands for a second device: the sign-in stand-in only makes fresh uids, so the user is set. */
    public static void signInAs(String uid) throws Exception {
        // Reflection on the private String constructor and the currentUser field, so that
        // FirebaseAuth.getInstance() reports this user from then on; it throws if either member is
        // missing.
        Constructor<FirebaseUser> user = FirebaseUser.class.getDeclaredConstructor(String.class);
        user.setAccessible(true);
        Field current = FirebaseAuth.class.getDeclaredField("currentUser");
        current.setAccessible(true);
        current.set(FirebaseAuth.getInstance(), user.newInstance(uid));
    }

    /** Runs the main looper and the chat IO executor, which may wait on each other, until both are done. */
    public static void settle() throws InterruptedException {
        // Ten rounds cover work that moves back and forth between the two threads up to ten times.
        for (int i = 0; i < 10; i++) {
            CountDownLatch io = new CountDownLatch(1);
            // A marker task: its countDown runs only once the executor reaches it.
            ChatRepository.runIo(io::countDown);
            long end = System.currentTimeMillis() + 5000;
            // Idles the main looper every 5 ms while waiting, because queued IO work may be
            // waiting on the main thread; after 5 seconds the assert fails the test.
            while (!io.await(5, TimeUnit.MILLISECONDS)) {
                shadowOf(Looper.getMainLooper()).idle();
                assertTrue(System.currentTimeMillis() < end);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
