/*
 * Attaches TodayFragment's fields to the views of its layout and routes taps on the seven weekday
 * cells to the matching fragment methods, then reverses all of it in unbind. The constructor looks
 * up every field view by id with a type check, then fetches each weekday cell, keeps it here, and
 * gives it a debouncing listener calling sunday() through saturday(). unbind clears the target's
 * fields first and then the listeners, so nothing here still references the fragment or its views.
 */
package com.cytara.walknearn.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.db.chart.view.StackBarChartView;
import com.cytara.walknearn.R;

public class TodayFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here means the bindings were already released.
   */
  public TodayFragment target;

  /**
   * Kept only so unbind can remove their listeners; the fragment itself has no fields for these
   * cells.
   */
  public View sundayView;
  public View mondayView;
  public View tuesdayView;
  public View wednesdayView;
  public View thursdayView;
  public View fridayView;
  public View saturdayView;

  /**
   * Only this two-argument form exists, so the caller supplies the root view to search; every id
   * below must lie inside it.
   */
  public TodayFragment_ViewBinding(final TodayFragment target, View source) {
    this.target = target;

    View view;
    // Any id missing from source, or bound to a view of another type, fails here with the quoted
    // field name.
    target.imgStepAnimation = Utils.findRequiredViewAsType(source, R.id.imgStepAnimation, "field 'imgStepAnimation'", ImageView.class);
    target.txStepsCount = Utils.findRequiredViewAsType(source, R.id.txStepsCount, "field 'txStepsCount'", TextView.class);
    target.txDistance = Utils.findRequiredViewAsType(source, R.id.txDistance, "field 'txDistance'", TextView.class);
    target.txCoinsCount = Utils.findRequiredViewAsType(source, R.id.txCoinsCount, "field 'txCoinsCount'", TextView.class);
    target.txCaloriesCount = Utils.findRequiredViewAsType(source, R.id.txCaloriesCount, "field 'txCaloriesCount'", TextView.class);
    target.txGoalCount = Utils.findRequiredViewAsType(source, R.id.txGoalCount, "field 'txGoalCount'", TextView.class);
    target.txLastUpdate = Utils.findRequiredViewAsType(source, R.id.txLastUpdate, "field 'txLastUpdate'", TextView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    // Seven day icons, one per weekday from Sunday to Saturday, each bound independently of the
    // others.
    target.imgSunday = Utils.findRequiredViewAsType(source, R.id.imgSunday, "field 'imgSunday'", ImageView.class);
    target.imgMonday = Utils.findRequiredViewAsType(source, R.id.imgMonday, "field 'imgMonday'", ImageView.class);
    target.imgTuesday = Utils.findRequiredViewAsType(source, R.id.imgTuesday, "field 'imgTuesday'", ImageView.class);
    target.imgWednesday = Utils.findRequiredViewAsType(source, R.id.imgWednesday, "field 'imgWednesday'", ImageView.class);
    target.imgThursday = Utils.findRequiredViewAsType(source, R.id.imgThursday, "field 'imgThursday'", ImageView.class);
    target.imgFriday = Utils.findRequiredViewAsType(source, R.id.imgFriday, "field 'imgFriday'", ImageView.class);
    target.imgSaturday = Utils.findRequiredViewAsType(source, R.id.imgSaturday, "field 'imgSaturday'", ImageView.class);
    // Seven per-day progress bars, matching the icons above by weekday.
    target.sundayProgressBar = Utils.findRequiredViewAsType(source, R.id.sundayProgressBar, "field 'sundayProgressBar'", ProgressBar.class);
    target.mondayProgressBar = Utils.findRequiredViewAsType(source, R.id.mondayProgressBar, "field 'mondayProgressBar'", ProgressBar.class);
    target.tuesdayProgressBar = Utils.findRequiredViewAsType(source, R.id.tuesdayProgressBar, "field 'tuesdayProgressBar'", ProgressBar.class);
    target.wednesdayProgressBar = Utils.findRequiredViewAsType(source, R.id.wednesdayProgressBar, "field 'wednesdayProgressBar'", ProgressBar.class);
    target.thursdayProgressBar = Utils.findRequiredViewAsType(source, R.id.thursdayProgressBar, "field 'thursdayProgressBar'", ProgressBar.class);
    target.fridayProgressBar = Utils.findRequiredViewAsType(source, R.id.fridayProgressBar, "field 'fridayProgressBar'", ProgressBar.class);
    target.saturdayProgressBar = Utils.findRequiredViewAsType(source, R.id.saturdayProgressBar, "field 'saturdayProgressBar'", ProgressBar.class);
    target.txLatestWithdrawlRequest = Utils.findRequiredViewAsType(source, R.id.txLatestWithdrawlRequest, "field 'txLatestWithdrawlRequest'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // The day labels are bound in a different order from the icons, Tuesday first and Monday last;
    // each still maps to its own id.
    target.txTuesday = Utils.findRequiredViewAsType(source, R.id.txTuesday, "field 'txTuesday'", TextView.class);
    target.txWednesday = Utils.findRequiredViewAsType(source, R.id.txWednesday, "field 'txWednesday'", TextView.class);
    target.txThursday = Utils.findRequiredViewAsType(source, R.id.txThursday, "field 'txThursday'", TextView.class);
    target.txFriday = Utils.findRequiredViewAsType(source, R.id.txFriday, "field 'txFriday'", TextView.class);
    target.txSaturday = Utils.findRequiredViewAsType(source, R.id.txSaturday, "field 'txSaturday'", TextView.class);
    target.txSunday = Utils.findRequiredViewAsType(source, R.id.txSunday, "field 'txSunday'", TextView.class);
    target.txMonday = Utils.findRequiredViewAsType(source, R.id.txMonday, "field 'txMonday'", TextView.class);
    target.txNoChartData = Utils.findRequiredViewAsType(source, R.id.txNoChartData, "field 'txNoChartData'", TextView.class);
    target.txPullToRefresh = Utils.findRequiredViewAsType(source, R.id.txPullToRefresh, "field 'txPullToRefresh'", TextView.class);
    // The chart is checked against StackBarChartView from the com.db.chart library.
    target.stackBarChart = Utils.findRequiredViewAsType(source, R.id.stackBarChart, "field 'stackBarChart'", StackBarChartView.class);
    // The sunday cell only has a click method, no field, so it is fetched without a type check and
    // kept in sundayView.
    view = Utils.findRequiredView(source, R.id.sunday, "method 'sunday'");
    sundayView = view;
    // Debouncing ignores further taps until the main thread re-enables it, so a fast double tap on
    // a day calls sunday() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.sunday();
      }
    });
    // Same pattern as Sunday: look up, remember, attach a listener that calls monday().
    view = Utils.findRequiredView(source, R.id.monday, "method 'monday'");
    mondayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.monday();
      }
    });
    // Same pattern, calling tuesday().
    view = Utils.findRequiredView(source, R.id.tuesday, "method 'tuesday'");
    tuesdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.tuesday();
      }
    });
    // Same pattern, calling wednesday().
    view = Utils.findRequiredView(source, R.id.wednesday, "method 'wednesday'");
    wednesdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.wednesday();
      }
    });
    // Same pattern, calling thursday().
    view = Utils.findRequiredView(source, R.id.thursday, "method 'thursday'");
    thursdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.thursday();
      }
    });
    // Same pattern, calling friday().
    view = Utils.findRequiredView(source, R.id.friday, "method 'friday'");
    fridayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.friday();
      }
    });
    // Saturday is wired last; a failed lookup anywhere earlier aborts the constructor before this
    // point.
    view = Utils.findRequiredView(source, R.id.saturday, "method 'saturday'");
    saturdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.saturday();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be nulled before the fragment's fields are cleared.
    TodayFragment target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment stops holding its views; any later access to these fields sees null.
    target.imgStepAnimation = null;
    target.txStepsCount = null;
    target.txDistance = null;
    target.txCoinsCount = null;
    target.txCaloriesCount = null;
    target.txGoalCount = null;
    target.txLastUpdate = null;
    target.swipeRefresh = null;
    target.imgSunday = null;
    target.imgMonday = null;
    target.imgTuesday = null;
    target.imgWednesday = null;
    target.imgThursday = null;
    target.imgFriday = null;
    target.imgSaturday = null;
    target.sundayProgressBar = null;
    target.mondayProgressBar = null;
    target.tuesdayProgressBar = null;
    target.wednesdayProgressBar = null;
    target.thursdayProgressBar = null;
    target.fridayProgressBar = null;
    target.saturdayProgressBar = null;
    target.txLatestWithdrawlRequest = null;
    target.progressBar = null;
    target.txTuesday = null;
    target.txWednesday = null;
    target.txThursday = null;
    target.txFriday = null;
    target.txSaturday = null;
    target.txSunday = null;
    target.txMonday = null;
    target.txNoChartData = null;
    target.txPullToRefresh = null;
    target.stackBarChart = null;

    // Each listener is removed before its stored cell is dropped; the listeners hold the fragment,
    // so leaving them would keep it reachable from the views.
    sundayView.setOnClickListener(null);
    sundayView = null;
    mondayView.setOnClickListener(null);
    mondayView = null;
    tuesdayView.setOnClickListener(null);
    tuesdayView = null;
    wednesdayView.setOnClickListener(null);
    wednesdayView = null;
    thursdayView.setOnClickListener(null);
    thursdayView = null;
    fridayView.setOnClickListener(null);
    fridayView = null;
    saturdayView.setOnClickListener(null);
    saturdayView = null;
  }
}
