/*
 * Fills SyncActivity's annotated fields from its layout and routes clicks on the cancel, download
 * and skip buttons to showCancelDialog, saveUserStepsData and skip; unbind undoes both. Each
 * lookup is required, so a missing id or a view of the wrong type fails at bind time instead of
 * later. Click listeners are DebouncingOnClickListener instances, which filter rapid repeated
 * clicks.
 */
package com.cytara.walknearn.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytara.walknearn.R;

public class SyncActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then serves as the marker that bindings are cleared.
   */
  public SyncActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the target's
   * fields are nulled.
   */
  public View btCancelView;

  public View btDownloadView;

  public View btSkipView;

  public SyncActivity_ViewBinding(SyncActivity target) {
    // Searches from the window's decor view, so the layout must already be set, as onCreate does
    // before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public SyncActivity_ViewBinding(final SyncActivity target, View source) {
    this.target = target;

    View view;
    target.imgCloud = Utils.findRequiredViewAsType(source, R.id.imgCloud, "field 'imgCloud'", ImageView.class);
    target.txNote = Utils.findRequiredViewAsType(source, R.id.txNote, "field 'txNote'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // One lookup serves both the field and the click listener; the description string is used in
    // the error message when the view is missing.
    view = Utils.findRequiredView(source, R.id.btCancel, "field 'btCancel' and method 'showCancelDialog'");
    target.btCancel = Utils.castView(view, R.id.btCancel, "field 'btCancel'", ImageButton.class);
    btCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.showCancelDialog();
      }
    });
    target.txDescription = Utils.findRequiredViewAsType(source, R.id.txDescription, "field 'txDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btDownload, "field 'btDownload' and method 'saveUserStepsData'");
    target.btDownload = Utils.castView(view, R.id.btDownload, "field 'btDownload'", Button.class);
    btDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.saveUserStepsData();
      }
    });
    view = Utils.findRequiredView(source, R.id.btSkip, "field 'btSkip' and method 'skip'");
    target.btSkip = Utils.castView(view, R.id.btSkip, "field 'btSkip'", Button.class);
    btSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.skip();
      }
    });
    target.top_relative_layout = Utils.findRequiredViewAsType(source, R.id.top_relative_layout, "field 'top_relative_layout'", RelativeLayout.class);
    target.bottom_relative_layout = Utils.findRequiredViewAsType(source, R.id.bottom_relative_layout, "field 'bottom_relative_layout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SyncActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCloud = null;
    target.txNote = null;
    target.progressBar = null;
    target.btCancel = null;
    target.txDescription = null;
    target.btDownload = null;
    target.btSkip = null;
    target.top_relative_layout = null;
    target.bottom_relative_layout = null;

    // Removing the listeners drops the views' references to the target held by the anonymous
    // listener classes.
    btCancelView.setOnClickListener(null);
    btCancelView = null;
    btDownloadView.setOnClickListener(null);
    btDownloadView = null;
    btSkipView.setOnClickListener(null);
    btSkipView = null;
  }
}
