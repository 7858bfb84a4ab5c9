/*
 * Links a rewards-history row to the five views of RewardsHistoryRecyclerAdapter.MyViewHolder. The
 * constructor resolves each id from the row view as its declared type and fails if one is absent.
 * unbind nulls all five fields and clears target so the holder no longer refers to them.
 */
package com.cytara.walknearn.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytara.walknearn.R;

public class RewardsHistoryRecyclerAdapter$MyViewHolder_ViewBinding implements Unbinder {
  public RewardsHistoryRecyclerAdapter.MyViewHolder target;

  public RewardsHistoryRecyclerAdapter$MyViewHolder_ViewBinding(
      RewardsHistoryRecyclerAdapter.MyViewHolder target, View source) {
    this.target = target;

    // imgUnscratched and linearLayoutScratched are the pair the adapter switches between for each
    // row's scratch status.
    target.imgUnscratched = Utils.findRequiredViewAsType(source, R.id.imgUnscratched, "field 'imgUnscratched'", ImageView.class);
    target.linearLayoutScratched = Utils.findRequiredViewAsType(source, R.id.linearLayoutScratched, "field 'linearLayoutScratched'", LinearLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.txDiscription = Utils.findRequiredViewAsType(source, R.id.txDiscription, "field 'txDiscription'", TextView.class);
    target.txAmount = Utils.findRequiredViewAsType(source, R.id.txAmount, "field 'txAmount'", TextView.class);
  }

  @Override
  public void unbind() {
    RewardsHistoryRecyclerAdapter.MyViewHolder target = this.target;
    // A second unbind finds target already null and throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgUnscratched = null;
    target.linearLayoutScratched = null;
    target.imageView = null;
    target.txDiscription = null;
    target.txAmount = null;
  }
}
