/*
 * Binds WalletActivity's annotated view fields to views found by id under a source view, and wires
 * the withdrawal layout's click to withdrawal(). The one-argument constructor uses the activity
 * window's decor view as the source. Each lookup is required, so a missing id or a view of the
 * wrong type fails at bind time rather than later. unbind clears every bound field and the click
 * listener, and may be called only once.
 */
package com.cytara.walknearn.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.cytara.walknearn.R;

public class WalletActivity_ViewBinding implements Unbinder {
    public WalletActivity target;
    /**
     * Keeps the withdrawal view so unbind can remove the click listener set on it.
     */
    public View view7f09029f;

    public WalletActivity_ViewBinding(WalletActivity target) {
        // Binds against the whole window, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public WalletActivity_ViewBinding(final WalletActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.txWalletBalance = Utils.findRequiredViewAsType(source, R.id.txWalletBalance, "field 'txWalletBalance'", TextView.class);
        target.txRedeem = Utils.findRequiredViewAsType(source, R.id.txRedeem, "field 'txRedeem'", TextView.class);
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabs'", TabLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.txNoData = Utils.findRequiredViewAsType(source, R.id.txNoData, "field 'txNoData'", TextView.class);
        // A single lookup serves both the withdrawal_layout field and the click binding.
        View view = Utils.findRequiredView(source, R.id.withdrawal_layout, "field 'withdrawal_layout' and method 'withdrawal'");
        target.withdrawal_layout = Utils.castView(view, R.id.withdrawal_layout, "field 'withdrawal_layout'", FrameLayout.class);
        view7f09029f = view;
        // A debouncing listener is used, so a burst of taps does not start several rewarded-ad
        // loads at once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.withdrawal();
            }
        });
        target.redeemProgressBar = Utils.findRequiredViewAsType(source, R.id.redeemProgressBar, "field 'redeemProgressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        WalletActivity target = this.target;
        // A second unbind throws, because the target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.txWalletBalance = null;
        target.txRedeem = null;
        target.tabs = null;
        target.progressBar = null;
        target.recyclerView = null;
        target.txNoData = null;
        target.withdrawal_layout = null;
        target.redeemProgressBar = null;

        // Removes the click listener so the view no longer calls into the activity.
        view7f09029f.setOnClickListener(null);
        view7f09029f = null;
    }
}
