/*
 * Robolectric tests of the wallet screen. earn fills the wallet through the app's API with
 * scratched reward cards. wallet opens the activity and lays out its list, and drag scrolls that
 * list with raw touch events. The tests check the balance, the status tabs, paging 30 rows at a
 * time, and the withdraw path to RedeemActivity.
 */
package com.cytara.walknearn;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.cytara.walknearn.activity.RedeemActivity;
import com.cytara.walknearn.activity.WalletActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.Map;

import app.network.ApiService;
import backend.BackendServer;
import util.AppUtils;

public class WalletTest extends AppTest {

    /** Walks for 100 coins, then unlocks and scratches that many cards of the first reward through the app's API. */
    static void earn(BackendServer server, int cards, int rupees) throws Exception {
        // Each card is worth 100 / cards coins by integer division, so the cards stay within the
        // 100 coins walked. For example, 31 cards get 3 coins each, 93 in all.
        server.rewards.get(0).addProperty("value", 100 / cards);
        server.rewards.get(0).addProperty("rupees", rupees);
        RewardsTest.walk(10000);
        ApiService api = AppUtils.api();
        Map<String, Integer> form = new HashMap<>();
        form.put("reward_id", 1);
        form.put("rupees", rupees);
        for (int i = 0; i < cards; i++) {
            // The same form is reused for every card. reward_id and rupees stay fixed, and
            // wallet_id is overwritten with each new scratch result before the claim.
            form.put("wallet_id", api.scratchAmount(AppUtils.bearer(), form).execute().body().getWallet_id());
            api.claimCoins(AppUtils.bearer(), form).execute();
        }
    }

    static WalletActivity wallet(int rows) {
        WalletActivity w = Robolectric.buildActivity(WalletActivity.class).setup().visible().get();
        // Waits for the expected row count, then lays the list out at 1000 by 1000. This creates
        // view holders for findViewHolderForAdapterPosition and gives drag room to scroll.
        waitFor(() -> w.transactions.size() == rows);
        w.recyclerView.measure(0, 0);
        w.recyclerView.layout(0, 0, 1000, 1000);
        return w;
    }

    static void drag(WalletActivity w, int toY) {
        long t = SystemClock.uptimeMillis();
        // Presses at y = 900 and moves up in 50-pixel steps to toY, all with one timestamp. toY =
        // 850 makes a single move, while −2500 makes a long fling toward the end of the list.
        w.recyclerView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 900, 0));
        for (int y = 850; y >= toY; y -= 50)
            w.recyclerView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 500, y, 0));
        w.recyclerView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 500, toY, 0));
    }

    @Test
    public void walletShowsBalanceAndWithdrawOpensRedeemAfterTheAd() throws Exception {
        RewardsTest.user();
        earn(server, 1, 5);
        WalletActivity w = wallet(1);
        // One card of 5 rupees gives a balance of ₹5. Tab 1 then has no rows in progress.
        assertEquals("\u20B95", w.txWalletBalance.getText().toString());
        View row = w.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Scratch card", ((TextView) row.findViewById(R.id.txStatus)).getText().toString());
        w.tabs.getTabAt(1).select();
        waitFor(() -> w.txNoData.getVisibility() == View.VISIBLE);
        assertEquals("No transaction in progress", w.txNoData.getText().toString());
        w.withdrawal_layout.performClick();
        // RewardsTest.await waits for the activity started once the ad has finished.
        Intent redeem = RewardsTest.await(w);
        assertEquals(RedeemActivity.class.getName(), redeem.getComponent().getClassName());
        assertEquals("\u20B95", redeem.getStringExtra("Amount"));
        assertEquals(5, redeem.getIntExtra("AvailableAmount", 0));
    }

    @Test
    public void tabsFilterByStatusAndScrollingLoadsTheNextThirty() throws Exception {
        RewardsTest.user();
        // 31 cards and one payout request of 1 rupee, so the first page holds 30 of the rows.
        earn(server, 31, 1);
        Map<String, String> pay = new HashMap<>();
        pay.put("amount", "1");
        pay.put("paytm_mobile_number", "9876543210");
        pay.put("qr_code", "data:image/png;base64,");
        pay.put("payment_type", "1");
        AppUtils.api().requestPaytm(AppUtils.bearer(), pay).execute();
        WalletActivity w = wallet(30);
        // A short drag near the top loads nothing; one to the end loads the last page, after
        // which no drag asks for more.
        drag(w, 850);
        assertEquals(0, w.offset);
        drag(w, -2500);
        waitFor(() -> w.transactions.size() == 31);
        assertEquals(30, w.offset);
        drag(w, -2500);
        assertEquals(30, w.offset);
        // Tab 1 shows only the payout request, which has status "1". Tab 2 is empty, and tab 0
        // reloads a page of 30 whose first row has status "2".
        w.tabs.getTabAt(1).select();
        waitFor(() -> w.transactions.size() == 1);
        assertEquals("1", w.transactions.get(0).getStatus());
        w.tabs.getTabAt(2).select();
        waitFor(() -> w.transactions.isEmpty());
        assertEquals("No transactions yet", w.txNoData.getText().toString());
        w.tabs.getTabAt(0).select();
        waitFor(() -> w.transactions.size() == 30);
        assertEquals("2", w.transactions.get(0).getStatus());
    }
}
