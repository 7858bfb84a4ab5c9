/*
 * Connects SettingsActivity's toolbar and version label to their views and sends a click on each
 * of seven rows to its handler. The one-argument constructor uses the activity window's decor view
 * as the root. Each lookup fails with the quoted field or method name when an id is missing or has
 * the wrong type. unbind() clears the two fields and detaches every listener, and it can run only
 * once.
 */
package com.cytara.walknearn.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytara.walknearn.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  public SettingsActivity target;

  /**
   * In order: liEditProfile, liChangePassword, liTermsAndConditions, liPrivacyPolicy,
   * liHowItWorks, liRateUs, txLogout.
   */
  public View viewSource;
  public View viewSource1;
  public View viewSource2;
  public View viewSource3;
  public View viewSource4;
  public View viewSource5;
  public View viewSource6;

  public SettingsActivity_ViewBinding(SettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    // Only these two are stored on the activity; the rows below are bound for clicks alone and get
    // no field.
    target.txVersionName = Utils.findRequiredViewAsType(source, R.id.txVersionName, "field 'txVersionName'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The failure message names only the method, since no field is bound for this row.
    view = Utils.findRequiredView(source, R.id.liEditProfile, "method 'editProfile'");
    viewSource = view;
    // The debouncing wrapper ignores a click that comes too soon after another, so a quick double
    // tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editProfile();
      }
    });
    view = Utils.findRequiredView(source, R.id.liChangePassword, "method 'changePassword'");
    viewSource1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.liTermsAndConditions, "method 'termsAndConditions'");
    viewSource2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.termsAndConditions();
      }
    });
    view = Utils.findRequiredView(source, R.id.liPrivacyPolicy, "method 'privacyPolicy'");
    viewSource3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.privacyPolicy();
      }
    });
    view = Utils.findRequiredView(source, R.id.liHowItWorks, "method 'howitWorks'");
    viewSource4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.howitWorks();
      }
    });
    view = Utils.findRequiredView(source, R.id.liRateUs, "method 'rateUs'");
    viewSource5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rateUs();
      }
    });
    // Logout only opens the confirmation dialog; nothing is cleared until YES is pressed.
    view = Utils.findRequiredView(source, R.id.txLogout, "method 'logout'");
    viewSource6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
      }
    });
  }

  @Override
  public void unbind() {
    SettingsActivity target = this.target;
    // Clearing target first makes a repeat call throw instead of dereferencing views that are
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txVersionName = null;
    target.toolbar = null;

    // Each stored row has its listener removed so nothing keeps a reference to the activity.
    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource1.setOnClickListener(null);
    viewSource1 = null;
    viewSource2.setOnClickListener(null);
    viewSource2 = null;
    viewSource3.setOnClickListener(null);
    viewSource3 = null;
    viewSource4.setOnClickListener(null);
    viewSource4 = null;
    viewSource5.setOnClickListener(null);
    viewSource5 = null;
    viewSource6.setOnClickListener(null);
    viewSource6 = null;
  }
}
