/*
 * Connects RedeemActivity's view fields to the views in its layout, wires click handlers on three
 * of them, and undoes all of it on unbind. The constructor finds each required view by id inside
 * the source view, casts it to the field's type and stores it on the target. A view that is
 * missing or of the wrong type throws at that point, with the quoted description in the message.
 * Clicks on the QR image, the QR title and the redeem button go through debouncing listeners to
 * pickQrCodeImage or redeem. Those three views are kept in fields so unbind can detach their
 * listeners, and unbind may run only once per binding.
 */
package com.cytara.walknearn.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytara.walknearn.R;

public class RedeemActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind; null here means the bindings were already
   * cleared.
   */
  public RedeemActivity target;

  public View viewImgQRCode;

  public View viewTxQrCodeTitle;

  public View viewBtRedeem;

  /**
   * Binds against the window's decor view, so ids resolve across the whole window; the content
   * view must already be set or the required lookups throw.
   */
  public RedeemActivity_ViewBinding(RedeemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RedeemActivity_ViewBinding(final RedeemActivity target, View source) {
    this.target = target;

    View view;
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.etPhoneNumber, "field 'etPhoneNumber'", EditText.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.etAmount, "field 'etAmount'", EditText.class);
    // imgQRCode and txQrCodeTitle both route clicks to pickQrCodeImage. The raw View is kept so
    // unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.imgQRCode, "field 'imgQRCode' and method 'pickQrCodeImage'");
    target.imgQRCode = Utils.castView(view, R.id.imgQRCode, "field 'imgQRCode'", ImageView.class);
    viewImgQRCode = view;
    // The debouncing listener suppresses rapid repeat clicks, so a fast double tap does not start
    // two image picks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pickQrCodeImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.txQrCodeTitle, "field 'txQrCodeTitle' and method 'pickQrCodeImage'");
    target.txQrCodeTitle = Utils.castView(view, R.id.txQrCodeTitle, "field 'txQrCodeTitle'", TextView.class);
    viewTxQrCodeTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pickQrCodeImage();
      }
    });
    // btRedeem is the only view here whose clicks reach redeem.
    view = Utils.findRequiredView(source, R.id.btRedeem, "field 'btRedeem' and method 'redeem'");
    target.btRedeem = Utils.castView(view, R.id.btRedeem, "field 'btRedeem'", Button.class);
    viewBtRedeem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.redeem();
      }
    });
    // The remaining views are bound as fields only, with no listeners, so unbind only has to null
    // them.
    target.web_view_instructions = Utils.findRequiredViewAsType(source, R.id.web_view_instructions, "field 'web_view_instructions'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txWalletBalance = Utils.findRequiredViewAsType(source, R.id.txWalletBalance, "field 'txWalletBalance'", TextView.class);
    target.loadProgressBar = Utils.findRequiredViewAsType(source, R.id.loadProgressBar, "field 'loadProgressBar'", ProgressBar.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.google_pay_radio_btn = Utils.findRequiredViewAsType(source, R.id.google_pay_radio_btn, "field 'google_pay_radio_btn'", RadioButton.class);
    target.paytm_radio_btn = Utils.findRequiredViewAsType(source, R.id.paytm_radio_btn, "field 'paytm_radio_btn'", RadioButton.class);
  }

  @Override
  public void unbind() {
    // Copying the target to a local and clearing the field first makes a second unbind throw
    // instead of running twice.
    RedeemActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhoneNumber = null;
    target.etAmount = null;
    target.imgQRCode = null;
    target.txQrCodeTitle = null;
    target.btRedeem = null;
    target.web_view_instructions = null;
    target.toolbar = null;
    target.txWalletBalance = null;
    target.loadProgressBar = null;
    target.checkbox = null;
    target.google_pay_radio_btn = null;
    target.paytm_radio_btn = null;

    // The listeners capture the target activity, so they are removed before the view references
    // are dropped; otherwise the views would keep the activity reachable.
    viewImgQRCode.setOnClickListener(null);
    viewImgQRCode = null;
    viewTxQrCodeTitle.setOnClickListener(null);
    viewTxQrCodeTitle = null;
    viewBtRedeem.setOnClickListener(null);
    viewBtRedeem = null;
  }
}
