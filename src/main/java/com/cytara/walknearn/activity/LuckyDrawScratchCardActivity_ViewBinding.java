/*
 * Finds the scratch-card screen's views under a root view, stores them in the activity's fields,
 * and routes clicks: imgClose and txDone both call close(), and txShare calls share(). Each lookup
 * is required and fails if its id is missing from the layout. unbind undoes this exactly once,
 * nulling the activity's fields and removing the three listeners through the view references kept
 * here.
 */
package com.cytara.walknearn.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytara.walknearn.R;

import in.myinnos.androidscratchcard.ScratchCard;

public class LuckyDrawScratchCardActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; unbind sets it to null, which blocks a second unbind.
   */
  public LuckyDrawScratchCardActivity target;

  /**
   * Clickable views are kept here so unbind can detach their listeners after it has cleared the
   * activity's fields.
   */
  public View imgCloseView;

  public View txShareView;

  public View txDoneView;

  public LuckyDrawScratchCardActivity_ViewBinding(LuckyDrawScratchCardActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LuckyDrawScratchCardActivity_ViewBinding(final LuckyDrawScratchCardActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up untyped first so it can be cast into the
    // field and also given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.imgClose, "field 'imgClose' and method 'close'");
    target.imgClose = Utils.castView(view, R.id.imgClose, "field 'imgClose'", ImageView.class);
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    target.scratchCard = Utils.findRequiredViewAsType(source, R.id.scratchCard, "field 'scratchCard'", ScratchCard.class);
    target.txDescription = Utils.findRequiredViewAsType(source, R.id.txDescription, "field 'txDescription'", TextView.class);
    target.txAmount = Utils.findRequiredViewAsType(source, R.id.txAmount, "field 'txAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txShare, "field 'txShare' and method 'share'");
    target.txShare = Utils.castView(view, R.id.txShare, "field 'txShare'", TextView.class);
    txShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.txDone, "field 'txDone' and method 'close'");
    target.txDone = Utils.castView(view, R.id.txDone, "field 'txDone'", TextView.class);
    txDoneView = view;
    // txDone uses the same close() handler as imgClose, so both buttons follow the same claim,
    // redeem or exit logic.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    LuckyDrawScratchCardActivity target = this.target;
    // The first call nulled target, so calling unbind again throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgClose = null;
    target.scratchCard = null;
    target.txDescription = null;
    target.txAmount = null;
    target.txShare = null;
    target.txDone = null;

    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    txShareView.setOnClickListener(null);
    txShareView = null;
    txDoneView.setOnClickListener(null);
    txDoneView = null;
  }
}
