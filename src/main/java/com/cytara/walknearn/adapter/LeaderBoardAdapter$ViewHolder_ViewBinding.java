/*
 * Fills the three text fields of a leader-board ViewHolder from a row view and clears them again.
 * The constructor looks up each view by id and type, and unbind nulls the same fields so the
 * holder stops referring to the views.
 */
package com.cytara.walknearn.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytara.walknearn.R;

public class LeaderBoardAdapter$ViewHolder_ViewBinding implements Unbinder {
  public LeaderBoardAdapter.ViewHolder target;

  public LeaderBoardAdapter$ViewHolder_ViewBinding(LeaderBoardAdapter.ViewHolder target, View source) {
    this.target = target;

    target.txPosition = Utils.findRequiredViewAsType(source, R.id.txPosition, "field 'txPosition'", TextView.class);
    target.txName = Utils.findRequiredViewAsType(source, R.id.txName, "field 'txName'", TextView.class);
    target.txValue = Utils.findRequiredViewAsType(source, R.id.txValue, "field 'txValue'", TextView.class);
  }

  @Override
  public void unbind() {
    LeaderBoardAdapter.ViewHolder target = this.target;
    // unbind works once: the first call clears target, so any second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txPosition = null;
    target.txName = null;
    target.txValue = null;
  }
}
