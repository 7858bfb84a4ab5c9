/*
 * Connects RewardActivity's fields and click handlers to views in its layout, and undoes that on
 * unbind. The constructor looks up each required view by id, casts it, stores it in the target,
 * and attaches debouncing listeners that call claim, openWallet, onPressedBack and history.
 * Clickable views are also kept here so unbind can detach their listeners after clearing the
 * target's fields.
 */
package com.cytara.walknearn.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytara.walknearn.R;

public class RewardActivity_ViewBinding implements Unbinder {
  public RewardActivity target;

  public View linearLayoutClaimView;
  public View linearLayoutRedeemView;
  public View imgBackView;
  public View txHistoryView;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's window can be
   * found.
   */
  public RewardActivity_ViewBinding(RewardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RewardActivity_ViewBinding(final RewardActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted field name when the id is absent or the view has another
    // type, so a layout change shows up when the screen binds rather than as a later null.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.txTotalEarningsCount = Utils.findRequiredViewAsType(source, R.id.txTotalEarningsCount, "field 'txTotalEarningsCount'", TextView.class);
    target.txRemainingCoinsCount = Utils.findRequiredViewAsType(source, R.id.txRemainingCoinsCount, "field 'txRemainingCoinsCount'", TextView.class);
    target.redeem_icon = Utils.findRequiredViewAsType(source, R.id.redeem_icon, "field 'redeem_icon'", ImageView.class);
    target.txWalletBalance = Utils.findRequiredViewAsType(source, R.id.txWalletBalance, "field 'txWalletBalance'", TextView.class);
    target.claim_icon = Utils.findRequiredViewAsType(source, R.id.claim_icon, "field 'claim_icon'", ImageView.class);
    // This view is both a field and a click target, so it is fetched once and then cast; the
    // description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.linearLayoutClaim, "field 'linearLayoutClaim' and method 'claim'");
    target.linearLayoutClaim = Utils.castView(view, R.id.linearLayoutClaim, "field 'linearLayoutClaim'", LinearLayout.class);
    linearLayoutClaimView = view;
    // The debouncing listener ignores further taps until the main thread re-enables it, so a quick
    // double tap calls claim once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.claim();
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayoutRedeem, "field 'linearLayoutRedeem' and method 'openWallet'");
    target.linearLayoutRedeem = Utils.castView(view, R.id.linearLayoutRedeem, "field 'linearLayoutRedeem'", LinearLayout.class);
    linearLayoutRedeemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.openWallet();
      }
    });
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    // imgBack and txHistory only carry click handlers, so they are not stored on the target.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onPressedBack'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onPressedBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.txHistory, "method 'history'");
    txHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.history();
      }
    });
  }

  @Override
  public void unbind() {
    RewardActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressBar = null;
    target.txTotalEarningsCount = null;
    target.txRemainingCoinsCount = null;
    target.redeem_icon = null;
    target.txWalletBalance = null;
    target.claim_icon = null;
    target.linearLayoutClaim = null;
    target.linearLayoutRedeem = null;
    target.swipeRefresh = null;

    // Listeners are removed because each one holds the target activity; leaving them would keep it
    // reachable through the views.
    linearLayoutClaimView.setOnClickListener(null);
    linearLayoutClaimView = null;
    linearLayoutRedeemView.setOnClickListener(null);
    linearLayoutRedeemView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    txHistoryView.setOnClickListener(null);
    txHistoryView = null;
  }
}
