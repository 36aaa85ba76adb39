/*
 * Looks up the notifications screen's toolbar, loading view, empty-data layout and list in a view
 * tree and stores them in the activity's fields. unbind() sets those fields back to null. The
 * one-argument constructor searches the activity window's decor view, so the content view must
 * already be set when it runs.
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

public class NotificationsActivity_ViewBinding implements Unbinder {
    private NotificationsActivity target;

    @UiThread
    public NotificationsActivity_ViewBinding(NotificationsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NotificationsActivity_ViewBinding(NotificationsActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The loading view and empty-data layout are kept as plain View with no cast. The required
        // lookups throw if an id is missing from the layout, so a layout change shows up as soon
        // as the screen binds.
        target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
        target.emptyDataLayout = Utils.findRequiredView(source, R.id.empty_data_layout, "field 'emptyDataLayout'");
        target.notificationsRecycler = Utils.findRequiredViewAsType(source, R.id.notificationsRecycler, "field 'notificationsRecycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NotificationsActivity target = this.target;
        // A binding can be cleared only once: the first unbind nulls target, so a second call
        // stops here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the views lets the activity drop its references to the inflated layout once
        // unbound.
        target.toolbar = null;
        target.loading = null;
        target.emptyDataLayout = null;
        target.notificationsRecycler = null;
    }
}
