/*
 * Binds BookingsListActivity's only view, the toolbar, which is looked up from the given root and
 * checked to be a Toolbar. unbind nulls it and throws if run twice.
 */
package com.valvarex.rentroompro.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvarex.rentroompro.R;

public class BookingsListActivity_ViewBinding implements Unbinder {
    private BookingsListActivity target;

    @UiThread
    public BookingsListActivity_ViewBinding(BookingsListActivity target) {
        // The window's decor view serves as the lookup root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BookingsListActivity_ViewBinding(BookingsListActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BookingsListActivity target = this.target;
        // target is nulled on the first call, so a repeat is caught here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
    }
}
