/*
 * Connects a reward-list row to the seven views held by RewardRecyclerAdapter.MyViewHolder. The
 * constructor resolves each id in the row view and casts it to the declared widget type, failing
 * if a view is missing. unbind hands the views back by nulling every field and clearing target.
 */
package com.cytara.walknearn.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytara.walknearn.R;

public class RewardRecyclerAdapter$MyViewHolder_ViewBinding implements Unbinder {
  public RewardRecyclerAdapter.MyViewHolder target;

  public RewardRecyclerAdapter$MyViewHolder_ViewBinding(RewardRecyclerAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup needs the row layout to contain this id with a matching type: LinearLayout here,
    // and CardView for the two cards.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.note_text = Utils.findRequiredViewAsType(source, R.id.note_text, "field 'note_text'", TextView.class);
    target.coins_text = Utils.findRequiredViewAsType(source, R.id.coins_text, "field 'coins_text'", TextView.class);
    target.reward_text = Utils.findRequiredViewAsType(source, R.id.reward_text, "field 'reward_text'", TextView.class);
    target.text_coins = Utils.findRequiredViewAsType(source, R.id.text_coins, "field 'text_coins'", TextView.class);
    target.lock_card = Utils.findRequiredViewAsType(source, R.id.lock_card, "field 'lock_card'", CardView.class);
    target.unlock_card = Utils.findRequiredViewAsType(source, R.id.unlock_card, "field 'unlock_card'", CardView.class);
  }

  @Override
  public void unbind() {
    RewardRecyclerAdapter.MyViewHolder target = this.target;
    // Guards against a second unbind: target is null once cleared, so a repeated call throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayout = null;
    target.note_text = null;
    target.coins_text = null;
    target.reward_text = null;
    target.text_coins = null;
    target.lock_card = null;
    target.unlock_card = null;
  }
}
