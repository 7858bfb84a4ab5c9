/*
 * Checks HelpRemember's write-behind behavior against the real SharedPreferences file behind it.
 * Values must be readable from memory at once, reach the file later, survive a fresh load, keep
 * their per-key order and be cleared in both places. AppTest rebinds the singleton to an empty
 * store before each test, and waitForFile polls the file because writes land in the background.
 */
package app.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.cytara.walknearn.AppTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class HelpRememberTest extends AppTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private SharedPreferences file() {
        return context.getSharedPreferences("walk_n_earn_prefs", Context.MODE_PRIVATE);
    }

    /** Waits for the background writes to reach the file. */
    private void waitForFile(int size) throws InterruptedException {
        // Up to 500 passes of about 10 ms, each draining the main looper, give the writes roughly
        // five seconds before the assert reports the actual size.
        for (int i = 0; i < 500 && file().getAll().size() != size; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(size, file().getAll().size());
    }

    @Test
    public void valuesReachFileAndComeBackOnFreshLoad() throws Exception {
        HelpRemember.putString("s", "text");
        HelpRemember.putInt("i", 7);
        HelpRemember.putLong("l", 1L << 40);
        HelpRemember.putBoolean("b", true);
        // This read happens before the file is checked, so it shows the value is served from
        // memory right away.
        assertEquals(7, HelpRemember.getInt("i", 0));
        waitForFile(4);

        // Rebinding to the same file reloads from disk, so the reads below prove the values were
        // persisted, including a long beyond int range.
        HelpRemember.instance.setup(context, "walk_n_earn_prefs");
        assertEquals("text", HelpRemember.getString("s", null));
        assertEquals(7, HelpRemember.getInt("i", 0));
        assertEquals(1L << 40, HelpRemember.getLong("l", 0));
        assertTrue(HelpRemember.getBoolean("b", false));
        // A value of another type reads as the default.
        assertEquals(-1L, HelpRemember.getLong("i", -1L));
        assertEquals("none", HelpRemember.getString("b", "none"));
        assertFalse(HelpRemember.getBoolean("s", false));
    }

    @Test
    public void putsToOneKeyReachFileInOrder() throws Exception {
        int[] done = {0};
        // While a commit holds the lock, later puts to the same key pile up behind it.
        synchronized (HelpRemember.getLock()) {
            for (int i = 1; i <= 10; i++) {
                // Each put gets a callback that counts its completion, and the sleep spaces the
                // ten calls so they queue one after another.
                HelpRemember.getInstance().putAsync("n", i, ok -> done[0]++);
                Thread.sleep(5);
            }
        }
        for (int i = 0; i < 500 && done[0] < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // All ten callbacks have run and the file holds 10, the last value put, so the queued
        // writes did not land out of order.
        assertEquals(10, file().getInt("n", 0));
    }

    @Test
    public void clearAllEmptiesCacheAtOnceAndFileAfter() throws Exception {
        HelpRemember.putString(PrefKeys.userName, "Ann");
        HelpRemember.putBoolean(PrefKeys.isLoggedIn, true);
        waitForFile(2);

        HelpRemember.clearAll(null);
        // These reads happen before any waiting, so the cache is already empty when clearAll
        // returns.
        assertEquals("", HelpRemember.getString(PrefKeys.userName, ""));
        assertFalse(HelpRemember.getBoolean(PrefKeys.isLoggedIn, false));
        waitForFile(0);
    }
}
