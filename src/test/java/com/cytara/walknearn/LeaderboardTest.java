/*
 * Drives the leaderboard from the home screen: a signed-up user taps the leaderboard entry, and
 * the test checks the toolbar title, that the three period choices act as a single selection, and
 * that the list fills. The screen is launched from the intent that home started.
 */
package com.cytara.walknearn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cytara.walknearn.activity.HomeActivity;
import com.cytara.walknearn.activity.LeaderboardActivity;

import org.junit.Test;

public class LeaderboardTest extends AppTest {

    @Test
    public void homeOpensLeaderboardWithChoicesAndList() {
        signUp("Ann", "ann@example.org");
        HomeActivity home = launch(HomeActivity.class, null);
        home.findViewById(R.id.txLeaderboard).performClick();
        LeaderboardActivity board = launch(LeaderboardActivity.class, next(home));
        assertEquals("Leaderboard", board.collapsingToolbarLayout.getTitle().toString());

        TextView[] choices = {board.txToday, board.txWeekly, board.txMonthly};
        assertTrue(board.txToday.isSelected());
        // Taps monthly, then weekly, then today. The first two taps move the selection away from
        // the default, so each pass proves that the tapped choice is the only one selected. For
        // example, after choices[2] is tapped only i == 2 passes.
        for (int chosen : new int[]{2, 1, 0}) {
            choices[chosen].performClick();
            // Runs whatever the click posted to the main looper before the selection states are
            // read.
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < 3; i++) assertEquals(i == chosen, choices[i].isSelected());
        }

        RecyclerView list = board.recyclerView;
        // A RecyclerView creates no child views until it is measured and laid out, so
        // getChildAt(0) would be null without these two calls.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(10, list.getAdapter().getItemCount());
        TextView name = list.getChildAt(0).findViewById(R.id.txName);
        assertEquals("Sam Rivers 0", name.getText().toString());
    }
}
