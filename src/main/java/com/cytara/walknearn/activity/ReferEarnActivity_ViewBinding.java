/*
 * Connects ReferEarnActivity's six bound fields to its layout and routes clicks on btShare to
 * showRewardedAds through a debouncing listener.
 */
package com.cytara.walknearn.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytara.walknearn.R;

public class ReferEarnActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind sees that and throws.
   */
  public ReferEarnActivity target;

  public View viewBtShare;

  public ReferEarnActivity_ViewBinding(ReferEarnActivity target) {
    // The decor view covers the whole window, so every id from the activity's content layout can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  public ReferEarnActivity_ViewBinding(final ReferEarnActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    target.txReferralCode = Utils.findRequiredViewAsType(source, R.id.txReferralCode, "field 'txReferralCode'", TextView.class);
    target.txNote = Utils.findRequiredViewAsType(source, R.id.txNote, "field 'txNote'", TextView.class);
    target.redeem_progressbar = Utils.findRequiredViewAsType(source, R.id.redeem_progressbar, "field 'redeem_progressbar'", ProgressBar.class);
    // btShare is cast to TextView to match the activity's field type, and its raw view is kept so
    // unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.btShare, "field 'btShare' and method 'showRewardedAds'");
    target.btShare = Utils.castView(view, R.id.btShare, "field 'btShare'", TextView.class);
    viewBtShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showRewardedAds();
      }
    });
  }

  @Override
  public void unbind() {
    ReferEarnActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // toolbarTitle and adView are not cleared here because the activity looks them up itself
    // instead of having them bound.
    target.toolbar = null;
    target.cardView = null;
    target.txReferralCode = null;
    target.txNote = null;
    target.redeem_progressbar = null;
    target.btShare = null;

    // The listener captures the activity, so it is detached before the view reference is dropped.
    viewBtShare.setOnClickListener(null);
    viewBtShare = null;
  }
}
