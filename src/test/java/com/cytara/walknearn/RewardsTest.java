/*
 * Exercises the coin rewards features against the test server: the reward tiles, scratch cards,
 * rewards history, the lucky draw card, referral sharing and the ad rules around them. Helpers
 * build the shared state in a fixed order. A user is signed up and any screens started by sign-up
 * are dropped. Steps are uploaded to earn coins, and the rewards screen is opened and laid out so
 * its tiles can be tapped. A scratch helper sends a touch stroke over a card, then waits for both
 * the network and the main looper to settle before any assertion runs. Flags on the test rewarded
 * ad let tests play an ad to its end without granting the reward.
 */
package com.cytara.walknearn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cytara.walknearn.activity.HomeActivity;
import com.cytara.walknearn.activity.LuckyDrawScratchCardActivity;
import com.cytara.walknearn.activity.ReferEarnActivity;
import com.cytara.walknearn.activity.RewardActivity;
import com.cytara.walknearn.activity.RewardsHistoryActivity;
import com.cytara.walknearn.activity.ScratchCardActivity;
import com.cytara.walknearn.activity.WalletActivity;
import com.cytara.walknearn.model.StepsCounter;
import com.cytara.walknearn.model.StepsHistory;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.network.ApiService;
import app.network.RetrofitClient;
import app.prefs.HelpRemember;
import app.prefs.PrefKeys;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.rewarded.RewardedAd;
import in.myinnos.androidscratchcard.ScratchCard;
import util.AppUtils;

public class RewardsTest extends AppTest {

    /** Uploads the day's steps as the step screen does. */
    static void walk(int steps) throws Exception {
        // A single hourly entry with the given count and the current time is sent under today's
        // date. With 10000 steps the user ends up with the 100 coins the rewards tests expect.
        StepsHistory hour = new StepsHistory(steps, 9, steps, System.currentTimeMillis());
        assertTrue(RetrofitClient.getRetrofit().create(ApiService.class)
                .addSteps(AppUtils.bearer(), new StepsCounter(AppUtils.getToday(), Collections.singletonList(hour)))
                .execute().isSuccessful());
    }

    static Intent await(Activity activity) {
        // A lambda cannot assign a local variable, so a one-element array carries the intent out
        // of the polling condition.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = next(activity)) != null);
        return started[0];
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Signs a user up and drops the screens the sign-up started. */
    static void user() {
        signUp("Asha", "asha@example.com");
        // Clears the queue of started activities, so a later next() sees only intents started by
        // the test itself.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** A user with 100 coins on the rewards screen; the first reward costs the given coins, the others more. */
    RewardActivity rewards(int value) throws Exception {
        // Edits the server's first reward before the screen loads, so the tile shows this cost.
        // With 100 coins, a value of 100 or less leaves that tile unlocked.
        server.rewards.get(0).addProperty("value", value);
        user();
        walk(10000);
        RewardActivity a = Robolectric.buildActivity(RewardActivity.class).setup().visible().get();
        // Three items means the reward list has arrived. Measuring and laying out the list creates
        // the view holders that tap() and the assertions look up.
        waitFor(() -> a.adapter.getItemCount() == 3);
        a.recyclerView.measure(0, 0);
        a.recyclerView.layout(0, 0, 1000, 1000);
        return a;
    }

    static void tap(RewardActivity a, int position) {
        // Returns null and fails if the position has not been laid out, so rewards() must run
        // first.
        a.recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Taps the tile, then OK in its dialog, which plays the rewarded ad. */
    static void claim(RewardActivity a, int position) {
        tap(a, position);
        // The OK button is found in whatever dialog is latest, so the tap must open that dialog
        // without delay.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
    }

    /** Redeems the first reward and returns the scratch card screen it opens. */
    Intent scratchCard() throws Exception {
        RewardActivity a = rewards(100);
        claim(a, 0);
        return await(a);
    }

    /** One finger stroke row by row over a 600 px card, then waits until every request it caused is answered. */
    static void scratch(ScratchCard card, int touches) {
        // Fixes the card at 600×600 px so the touch grid below covers it evenly.
        card.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        card.layout(0, 0, 600, 600);
        long t = SystemClock.uptimeMillis();
        // Touch i lands at the centre of cell (i % 10, i / 10) on a 10×10 grid of 60 px cells. For
        // example, i = 0 goes down at (30, 30) and i = 11 moves to (90, 90). With 100 touches
        // every cell is visited; with 1 touch only the corner cell is.
        for (int i = 0; i < touches; i++)
            card.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE,
                    30 + 60 * (i % 10), 30 + 60 * (i / 10), 0));
        card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 30, 30, 0));
        // Takes the dispatcher of the client used for the scratch requests and waits until it has
        // no running calls. The main looper is then idled so their callbacks update the screen
        // before the test reads it.
        Dispatcher calls = ((OkHttpClient) RetrofitClient.getRetrofitPlain(true).callFactory()).dispatcher();
        waitFor(() -> calls.runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void unlockedTileRedeemsScratchCard() throws Exception {
        RewardActivity a = rewards(100);
        assertEquals("100", a.txRemainingCoinsCount.getText().toString());
        assertEquals("0", a.txWalletBalance.getText().toString());
        assertEquals("0", a.txTotalEarningsCount.getText().toString());
        RecyclerView.ViewHolder first = a.recyclerView.findViewHolderForAdapterPosition(0);
        assertEquals(View.VISIBLE, first.itemView.findViewById(R.id.unlock_card).getVisibility());
        assertEquals(View.VISIBLE, a.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.lock_card).getVisibility());
        claim(a, 0);
        Intent card = await(a);
        assertEquals(ScratchCardActivity.class.getName(), card.getComponent().getClassName());
        // The scratch card is created with wallet id 1 and up to ₹5, and the description text is
        // built from that amount.
        assertEquals(1, card.getIntExtra("wallet_id", 0));
        assertEquals(5, card.getIntExtra("rupees", 0));
        assertEquals("Scratch to win up to \u20B95", card.getStringExtra("description"));
        // A manual refresh reloads the coins. The 100 earned minus the 100 spent on the tile
        // leaves "0".
        a.onRefresh();
        waitFor(() -> a.txRemainingCoinsCount.getText().toString().equals("0"));
        a.linearLayoutRedeem.performClick();
        assertEquals(WalletActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void lockedTileClaimAndHistoryTapsCountTowardTheInterstitial() throws Exception {
        RewardActivity a = rewards(100);
        // The counter is static, so it is reset to keep earlier tests in the same process from
        // shifting when the ad shows.
        RewardActivity.claimCount = 0;
        // Nine taps, three of each kind: i = 0, 3, 6 tap the locked tile; i = 1, 4, 7 tap claim; i
        // = 2, 5, 8 tap history. After all nine no dialog has appeared and the interstitial is
        // loaded.
        for (int i = 0; i < 9; i++) {
            if (i % 3 == 0) tap(a, 1);
            else a.findViewById(i % 3 == 1 ? R.id.linearLayoutClaim : R.id.txHistory).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(a.interstitialAd.isLoaded());
        // The tenth tap shows the loaded interstitial, so it no longer reports loaded.
        tap(a, 1);
        assertFalse(a.interstitialAd.isLoaded());

        // A screen left within ten seconds shows no ad afterwards.
        ActivityController<RewardActivity> left = Robolectric.buildActivity(RewardActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        boolean[] shown = {false};
        left.get().interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
                shown[0] = true;
            }
        });
        left.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(shown[0]);
    }

    /** Plays the next rewarded ad to its end without the reward. */
    static void skipAd(View button) {
        Dialog before = ShadowDialog.getLatestDialog();
        // Makes the next rewarded ad end without its reward. The dialog is compared by identity
        // with the earlier one, so a new dialog is required.
        RewardedAd.skipNext = true;
        button.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != before);
        assertEquals("Don't skip the ad!", text(ShadowDialog.getLatestDialog(), R.id.text_title));
    }

    @Test
    public void aSkippedRewardedAdGivesNothing() throws Exception {
        RewardActivity a = rewards(100);
        // The skip flag is set before the claim, so the ad played from the tile's OK button ends
        // without the reward. The tile is then no longer marked as claiming.
        RewardedAd.skipNext = true;
        claim(a, 0);
        waitFor(() -> "Don't skip the ad!".equals(text(ShadowDialog.getLatestDialog(), R.id.text_title)));
        assertFalse(a.adapter.isClaiming);
        // The wallet's withdrawal and the referral share button both play a rewarded ad, and a
        // skip shows the same warning on each.
        skipAd(launch(WalletActivity.class, null).withdrawal_layout);
        skipAd(launch(ReferEarnActivity.class, null).btShare);
        // No screen was started from the rewards screen, so the skipped ad did not lead on to a
        // scratch card.
        assertNull(next(a));
    }

    @Test
    public void referShareOffersTheCodeAfterTheAd() throws Exception {
        user();
        // Before the settings are fetched, the screen shows its built-in note.
        assertEquals("Refer a friend & earn coins when your friend signs up.", launch(ReferEarnActivity.class, null).txNote.getText().toString());
        AppUtils.fetchSettings(null, RuntimeEnvironment.getApplication());
        // Polls until the fetched referral coins are cached. The next launch then shows the
        // server's referral text and puts the coin count into the share message.
        waitFor(() -> HelpRemember.getInt(PrefKeys.referAndEarnCoins, 0) == 100);
        ReferEarnActivity r = launch(ReferEarnActivity.class, null);
        assertEquals(server.settings.get("referal_text").getAsString(), r.txNote.getText().toString());
        assertEquals("ASH1001", r.txReferralCode.getText().toString());
        r.btShare.performClick();
        // The share is wrapped in a chooser intent, so the text is read from the intent carried in
        // EXTRA_INTENT.
        Intent share = await(r).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Use referral code ASH1001 while sign up and each will get 100 sweat coins"));
    }

    @Test
    public void redeemErrorShowsTheServersMessage() throws Exception {
        RewardActivity a = rewards(100);
        // Raises the cost on the server after the tile was shown as unlocked, so the server
        // refuses the claim and its message appears as a toast.
        server.rewards.get(0).addProperty("value", 500);
        claim(a, 0);
        waitFor(() -> "Not enough coins to unlock this reward.".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(next(a));
    }

    @Test
    public void scratchingPastAThirdClaimsTheCard() throws Exception {
        ScratchCardActivity s = Robolectric.buildActivity(ScratchCardActivity.class, scratchCard()).setup().get();
        assertEquals("Scratch to win up to \u20B95", s.txDescription.getText().toString());
        assertEquals(View.GONE, s.txShare.getVisibility());
        // The toast count is taken before scratching. Exactly one more toast means a single claim,
        // even though the stroke has 100 touches.
        int toasts = ShadowToast.shownToastCount();
        scratch(s.scratchCard, 100);
        assertEquals(View.GONE, s.scratchCard.getVisibility());
        // The cached total earnings become "5", the ₹5 of the claimed card.
        assertEquals("5", HelpRemember.getString(PrefKeys.totalEarnings, ""));
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("\u20B95 added to your wallet.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, s.txShare.getVisibility());
        s.txShare.performClick();
        Intent share = next(s).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("earned \u20B95 "));
        shadowOf(Looper.getMainLooper()).idle();
        s.imgClose.performClick();
        waitFor(s::isFinishing);
    }

    @Test
    public void closingAPartlyScratchedCardClaimsIt() throws Exception {
        ScratchCardActivity s = Robolectric.buildActivity(ScratchCardActivity.class, scratchCard()).setup().get();
        // One touch scratches only a small part. Closing the card still hides it and claims the
        // ₹5, but the screen waits out a delay before finishing.
        scratch(s.scratchCard, 1);
        s.imgClose.performClick();
        assertEquals(View.GONE, s.scratchCard.getVisibility());
        waitFor(() -> "5".equals(HelpRemember.getString(PrefKeys.totalEarnings, "")));
        assertFalse(s.isFinishing());
        // Advancing fifteen seconds lets the delayed finish run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        waitFor(s::isFinishing);
    }

    @Test
    public void historyListsTheCardsAndOpensThem() throws Exception {
        RewardActivity a = rewards(50);
        ApiService api = AppUtils.api();
        Map<String, Integer> form = new HashMap<>();
        form.put("reward_id", 1);
        // The first call, with reward_id only, creates the card with wallet 1. claimCoins pays 5
        // rupees to wallet 1. The second call creates a further card, wallet 2, which stays
        // unscratched.
        api.scratchAmount(AppUtils.bearer(), form).execute();
        form.put("wallet_id", 1);
        form.put("rupees", 5);
        api.claimCoins(AppUtils.bearer(), form).execute();
        api.scratchAmount(AppUtils.bearer(), form).execute();
        a.findViewById(R.id.txHistory).performClick();
        RewardsHistoryActivity h = Robolectric.buildActivity(RewardsHistoryActivity.class, next(a)).setup().visible().get();
        // Two items: the unscratched card at position 0, then the paid one at position 1.
        waitFor(() -> h.adapter.getItemCount() == 2);
        h.recyclerView.measure(0, 0);
        h.recyclerView.layout(0, 0, 1000, 2000);
        View unscratched = h.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        View paid = h.recyclerView.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(View.VISIBLE, unscratched.findViewById(R.id.imgUnscratched).getVisibility());
        assertEquals("\u20B9 5", ((TextView) paid.findViewById(R.id.txAmount)).getText().toString());
        unscratched.performClick();
        Intent card = next(h);
        // An unscratched card opens with scratch true and its own wallet id, 2. The paid card
        // opens with scratch false and shows the date it was paid instead of the scratch surface.
        assertTrue(card.getBooleanExtra("scratch", false));
        assertEquals(2, card.getIntExtra("wallet_id", 0));
        paid.performClick();
        card = next(h);
        assertFalse(card.getBooleanExtra("scratch", true));
        ScratchCardActivity s = Robolectric.buildActivity(ScratchCardActivity.class, card).setup().get();
        assertEquals("Paid on " + AppUtils.formatDateTime(h.rewards.get(1).getUpdated_at()), s.txDescription.getText().toString());
        assertEquals(View.GONE, s.scratchCard.getVisibility());
    }

    /** A user whose open lucky offer of 50 coins is cached as the splash caches it; Home opens the card. */
    Intent luckyOffer() {
        // The lucky coin setting leads the settings fetch to cache a luckyCouponFlag of "1". Home
        // then starts the lucky card with the 50 coins as an extra.
        server.settings.addProperty("lucky_coins", 50);
        user();
        AppUtils.fetchSettings(null, RuntimeEnvironment.getApplication());
        waitFor(() -> "1".equals(HelpRemember.getString(PrefKeys.luckyCouponFlag, "")));
        Intent lucky = next(launch(HomeActivity.class, null));
        assertEquals(50, lucky.getIntExtra("coins", 0));
        return lucky;
    }

    static String serverFlag() {
        // Reads the offer flag straight from the server. The checked IOException is rethrown
        // unchecked so the call can sit inside the waitFor lambdas below.
        try {
            return AppUtils.api().getSettings(AppUtils.bearer(), new HashMap<>()).execute().body().getFlag();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void scratchingTheLuckyCardTakesTheOffer() throws Exception {
        LuckyDrawScratchCardActivity l = Robolectric.buildActivity(LuckyDrawScratchCardActivity.class, luckyOffer()).setup().get();
        int toasts = ShadowToast.shownToastCount();
        scratch(l.scratchCard, 100);
        // Scratching takes the offer: the cached flag turns to "0", the server adds 50 coins, and
        // a later Home launch no longer opens the card.
        waitFor(() -> "0".equals(HelpRemember.getString(PrefKeys.luckyCouponFlag, "")));
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("Congratulations! 50 coins added to your account.", l.txDescription.getText().toString());
        assertEquals(50, AppUtils.api().getUserInfo(AppUtils.bearer()).execute().body().getUser().getAvailable_coins());
        assertNull(next(launch(HomeActivity.class, null)));
    }

    @Test
    public void closingOrGoingBackDeclinesTheLuckyOffer() throws Exception {
        Intent offer = luckyOffer();
        LuckyDrawScratchCardActivity l = Robolectric.buildActivity(LuckyDrawScratchCardActivity.class, offer).setup().get();
        l.imgClose.performClick();
        // Closing declines the offer, so the server flag becomes "0" and the cached flag follows.
        // The offer is then reopened on the server so the back press can be tested the same way;
        // after it the user still has 0 coins.
        waitFor(() -> "0".equals(serverFlag()));
        assertEquals("0", HelpRemember.getString(PrefKeys.luckyCouponFlag, ""));
        server.openLuckyOffer("asha@example.com", 50);
        Robolectric.buildActivity(LuckyDrawScratchCardActivity.class, offer).setup().get().onBackPressed();
        waitFor(() -> "0".equals(serverFlag()));
        assertEquals(0, AppUtils.api().getUserInfo(AppUtils.bearer()).execute().body().getUser().getAvailable_coins());
    }
}
