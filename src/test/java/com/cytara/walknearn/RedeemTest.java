/*
 * Tests the payout screen end to end against the test server. A shared setup gives a user a ₹5
 * balance and a saved phone number, then opens the screen the way the wallet does. The tests cover
 * picking a QR image through the permission and picker flow, accepting the terms, submitting, and
 * the later balance and server records. They also cover the order of the input checks, and a
 * server refusal that signs the user out. Helpers open the terms dialog and answer it, and read
 * text from the latest dialog.
 */
package com.cytara.walknearn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.cytara.walknearn.activity.RedeemActivity;
import com.cytara.walknearn.loginFlow.MainActivity;
import com.karumi.dexter.DexterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import app.prefs.HelpRemember;
import app.prefs.PrefKeys;
import app.walk.core.auth.AuthManager;
import util.AppUtils;

public class RedeemTest extends AppTest {
    /**
     * Ten digits, the only length the validation cases accept.
     */
    static final String PHONE = "9876543210";

    /** A user with ₹5 and a saved phone number, on the redeem screen as the wallet opens it when showing the given balance. */
    RedeemActivity redeem(int shown) throws Exception {
        RewardsTest.user();
        // Gives the user the ₹5 that the screen later shows as the available balance. The shown
        // argument only sets the intent extras, so it can differ from the real balance.
        WalletTest.earn(server, 1, 5);
        Map<String, String> form = new HashMap<>();
        form.put("phone_number", PHONE);
        // Saves the phone number on the server for the signed-in user's id, so the screen prefills
        // it from the user record rather than from the test.
        AppUtils.api().updateUser(HelpRemember.getInt(PrefKeys.userId, 0), AppUtils.bearer(), form).execute();
        // Carries the balance twice, as display text with the rupee sign and as an int, which is
        // how the screen receives it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RedeemActivity.class)
                .putExtra("Amount", "\u20B9" + shown).putExtra("AvailableAmount", shown);
        RedeemActivity r = launch(RedeemActivity.class, intent);
        // Returns only after the phone field is filled, which shows that the user info request has
        // completed and the screen is in its loaded state.
        waitFor(() -> r.etPhoneNumber.length() > 0);
        return r;
    }

    /**
     * Runs everything already queued on the main looper without moving its clock forward.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Ticks the terms box and answers the dialog it opens. */
    static void terms(RedeemActivity r, int button) {
        r.checkbox.performClick();
        // Advances 200 ms so the dialog opened by the checkbox is showing before its button is
        // looked up. Idling afterwards lets the button's handler finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    /**
     * Assumes the latest dialog has a TextView with this id; otherwise the cast or the getText
     * call fails.
     */
    static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    @Test
    public void redeemSendsThePickedQrCodeAndShowsTheNewBalance() throws Exception {
        RedeemActivity r = redeem(5);
        assertEquals(PHONE, r.etPhoneNumber.getText().toString());
        assertEquals("Available balance: \u20B95", r.txWalletBalance.getText().toString());
        assertTrue(r.web_view_instructions.getText().toString().startsWith("Payouts"));
        assertNull(r.findViewById(R.id.btChange)); // no "Change" button that nothing wires
        r.imgQRCode.performClick();
        // Tapping the QR image first starts the permission activity. Only after that activity runs
        // with both storage permissions granted does the screen start the image picker for a
        // result.
        Intent dexter = next(r);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.buildActivity(DexterActivity.class, dexter).setup();
        ShadowActivity.IntentForResult picker = shadowOf(r).getNextStartedActivityForResult();
        // Request code 2 is the code the screen uses when it starts the picker, and the results
        // below are delivered against it.
        assertEquals(2, picker.requestCode);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        BufferedImage qr = new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB);
        // Fills all 16 pixels of the 4×4 image with pure green, indexing x = i % 4 and y = i / 4.
        // The later visit can then recognise the saved code by a pixel reading Color.GREEN.
        for (int i = 0; i < 16; i++) qr.setRGB(i % 4, i / 4, 0x00FF00);
        ImageIO.write(qr, "png", png);
        // An image that can't be read is refused and the screen stays.
        Uri lost = Uri.fromFile(new File(r.getCacheDir(), "deleted.png"));
        // Points at a cache file that was never written, so opening it fails and the screen shows
        // the toast instead of taking the image.
        shadowOf(r).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(lost));
        assertEquals("Could not read the selected image", ShadowToast.getTextOfLatestToast());
        Uri image = Uri.parse("content://com.android.providers.media.documents/document/image%3A7");
        // Registers the PNG bytes under a content URI on the shadow resolver, so the second result
        // can be opened and read.
        shadowOf(r.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(r).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(image));

        // The redeem button stays unclickable until the terms dialog is accepted. A negative
        // answer leaves it unclickable, as the next two asserts show.
        assertFalse(r.btRedeem.isClickable());
        terms(r, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(r.btRedeem.isClickable());
        terms(r, DialogInterface.BUTTON_POSITIVE);
        assertTrue(r.btRedeem.isClickable());

        r.paytm_radio_btn.performClick();
        r.etAmount.setText("3");
        idle();
        r.btRedeem.performClick();
        waitFor(() -> "Your redeem request has been submitted.".equals(ShadowToast.getTextOfLatestToast()));
        // The balance text becomes the remainder: ₹5 minus the 3 redeemed leaves "2".
        assertEquals("2", r.txWalletBalance.getText().toString());
        // The ad closes onto the rate dialog; closing that ends the screen.
        idle();
        assertFalse(r.isFinishing());
        ShadowDialog.getLatestDialog().findViewById(R.id.imgClose).performClick();
        waitFor(r::isFinishing);
        // The picked image reached the server as a PNG data URI stored on the user record.
        assertTrue(AppUtils.api().getUserInfo(AppUtils.bearer()).execute().body().getUser().getQr_code().startsWith("data:image/png;base64,iVBORw0KGgo"));
        // Filters the wallet history to status 1. The newest entry there carries the chosen payout
        // method as its remark.
        Map<String, Integer> inProgress = new HashMap<>();
        inProgress.put("status", 1);
        assertEquals("Paytm", AppUtils.api().getWalletHistory(AppUtils.bearer(), inProgress).execute().body().getWalletTransactions().get(0).getRemark());
        // the next visit shows the saved QR code and sends it again when no other is picked
        RedeemActivity again = launch(RedeemActivity.class, new Intent(r, RedeemActivity.class).putExtra("Amount", "\u20B92").putExtra("AvailableAmount", 2));
        // On the second visit no image is picked. The screen has to load the stored code itself,
        // which is confirmed when its first pixel is the green written above.
        waitFor(() -> again.imgQRCode.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) again.imgQRCode.getDrawable()).getBitmap().getPixel(0, 0) == Color.GREEN);
        terms(again, DialogInterface.BUTTON_POSITIVE);
        again.etAmount.setText("1");
        again.btRedeem.performClick();
        // The balance goes from 2 to 1. The server record still holds a PNG data URI, so the
        // stored code was submitted again.
        waitFor(() -> "1".equals(again.txWalletBalance.getText().toString()));
        assertTrue(AppUtils.api().getUserInfo(AppUtils.bearer()).execute().body().getUser().getQr_code().startsWith("data:image/png;base64,iVBORw0KGgo"));
    }

    @Test
    public void redeemChecksThePhoneThenTheAmount() throws Exception {
        RedeemActivity r = redeem(5);
        // Each row is phone, amount and expected toast, in the order the screen checks them: phone
        // missing, 5 digits, 11 digits, then amount missing, 0, and 6, which is above the ₹5
        // balance.
        String[][] cases = {
                {"", "", "Please enter phone number"},
                {"98765", "", "Please enter valid phone number"},
                {"98765432101", "", "Please enter valid phone number"},
                {PHONE, "", "Please enter amount to redeem"},
                {PHONE, "0", "Please enter valid amount to redeem"},
                {PHONE, "6", "Please enter amount less than Available balance"}};
        for (String[] c : cases) {
            r.etPhoneNumber.setText(c[0]);
            r.etAmount.setText(c[1]);
            r.btRedeem.performClick();
            idle();
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // After six refused submissions the button is still enabled, so a failed check does not
        // lock the form.
        assertTrue(r.btRedeem.isEnabled());
    }

    @Test
    public void overBalanceIsWarnedAndA422EndsTheSession() throws Exception {
        // Shows ₹50 while the real balance stays ₹5. An amount of 40 therefore passes the local
        // under-balance check but still draws the warning dialog.
        RedeemActivity r = redeem(50);
        r.etAmount.setText("40");
        r.btRedeem.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("Warning!", dialogText(R.id.text_title));
        assertEquals("Amount is more than your wallet balance.", dialogText(R.id.text_message));
        // The server answers 422 to a request without an amount.
        r.submitRedemption(PHONE, null, "", "1");
        // Polls until the session is cleared, which shows that the error response signs the user
        // out.
        waitFor(() -> !AuthManager.isLoggedIn());
        Intent main = next(r);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Masks the intent's flags down to these two, so other flags the intent may carry don't
        // affect the check that the task is cleared.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, main.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        assertEquals("", AuthManager.getAccessToken());
    }
}
