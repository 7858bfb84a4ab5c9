/*
 * Finds the leaderboard screen's views under a root view, stores them in the activity's fields,
 * and wires the three period labels (today, weekly, monthly) so a click calls the matching
 * leaderboard method on the activity. The constructor must run after the activity's layout is
 * inflated, because every lookup is required and fails if the id is missing. unbind undoes this
 * exactly once: it clears the activity's fields and removes the three click listeners through the
 * view references this object kept.
 */
package com.cytara.walknearn.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.cytara.walknearn.R;

public class LeaderboardActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; unbind sets this to null, which marks the binding as already
   * cleared.
   */
  public LeaderboardActivity target;

  /**
   * The txToday view is held here as well, so unbind can still remove its listener after it has
   * nulled the activity's field.
   */
  public View txTodayView;

  public View txWeeklyView;

  public View txMonthlyView;

  /**
   * Searches from the window's decor view, so ids anywhere in the activity's inflated layout are
   * found.
   */
  public LeaderboardActivity_ViewBinding(LeaderboardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LeaderboardActivity_ViewBinding(final LeaderboardActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Reused for each clickable view: it is fetched untyped first so the same object can be cast
    // into the activity's field and also given a click listener.
    View view;
    view = Utils.findRequiredView(source, R.id.txToday, "field 'txToday' and method 'getTodayLeaderBoard'");
    target.txToday = Utils.castView(view, R.id.txToday, "field 'txToday'", TextView.class);
    txTodayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getTodayLeaderBoard();
      }
    });
    view = Utils.findRequiredView(source, R.id.txWeekly, "field 'txWeekly' and method 'getWeeklyLeaderBoard'");
    target.txWeekly = Utils.castView(view, R.id.txWeekly, "field 'txWeekly'", TextView.class);
    txWeeklyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getWeeklyLeaderBoard();
      }
    });
    view = Utils.findRequiredView(source, R.id.txMonthly, "field 'txMonthly' and method 'getMonthlyLeaderBoard'");
    target.txMonthly = Utils.castView(view, R.id.txMonthly, "field 'txMonthly'", TextView.class);
    txMonthlyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getMonthlyLeaderBoard();
      }
    });
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LeaderboardActivity target = this.target;
    // Because target was nulled on the first call, a second unbind throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.txToday = null;
    target.txWeekly = null;
    target.txMonthly = null;
    target.appBarLayout = null;
    target.collapsingToolbarLayout = null;
    target.recyclerView = null;

    // These listeners are removed here because the activity's fields have already been set to null
    // above.
    txTodayView.setOnClickListener(null);
    txTodayView = null;
    txWeeklyView.setOnClickListener(null);
    txWeeklyView = null;
    txMonthlyView.setOnClickListener(null);
    txMonthlyView = null;
  }
}
