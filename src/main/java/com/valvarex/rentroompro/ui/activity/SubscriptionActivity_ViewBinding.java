/*
 * Looks up the subscription screen's toolbar, loading indicator, empty-state layout and recycler
 * by id under a root view, stores them in the activity's fields, and clears them on unbind. The
 * one-argument constructor uses the window's decor view as that root, so it needs the content view
 * already set. unbind works once per binding, since it nulls its target first and any second call
 * throws.
 */
package com.valvarex.rentroompro.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvarex.rentroompro.R;

public class SubscriptionActivity_ViewBinding implements Unbinder {
    private SubscriptionActivity target;

    @UiThread
    public SubscriptionActivity_ViewBinding(SubscriptionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SubscriptionActivity_ViewBinding(SubscriptionActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // These two are bound as plain Views with no type check, so any widget class under these
        // ids is accepted; a missing id still makes the lookup throw with the quoted field name.
        target.loadingView = Utils.findRequiredView(source, R.id.loading, "field 'loadingView'");
        target.noResultView = Utils.findRequiredView(source, R.id.empty_data_layout, "field 'noResultView'");
        target.subscriptionRecycler = Utils.findRequiredViewAsType(source, R.id.subscriptionRecycler, "field 'subscriptionRecycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SubscriptionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target before the fields is what makes a repeated unbind reach the
        // exception above instead of silently running again.
        this.target = null;

        target.toolbar = null;
        target.loadingView = null;
        target.noResultView = null;
        target.subscriptionRecycler = null;
    }
}
