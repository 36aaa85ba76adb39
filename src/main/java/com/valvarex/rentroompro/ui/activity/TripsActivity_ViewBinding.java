/*
 * Binds TripsActivity's tab strip and pager fields and sends clicks on the back button to
 * backPressed. The back button view is held in view7f080047 so unbind can remove its click
 * listener later. The one-argument constructor searches the window's decor view, so the layout
 * must be set first. unbind nulls the target before clearing, so calling it twice throws.
 */
package com.valvarex.rentroompro.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvarex.rentroompro.R;

public class TripsActivity_ViewBinding implements Unbinder {
    private TripsActivity target;

    private View view7f080047;

    @UiThread
    public TripsActivity_ViewBinding(TripsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TripsActivity_ViewBinding(final TripsActivity target, View source) {
        this.target = target;

        View view;
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.tripsPager, "field 'viewpager'", ViewPager.class);
        // The description names the method rather than a field, so a missing back_btn id produces
        // an error pointing at backPressed.
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'backPressed'");
        view7f080047 = view;
        // A debouncing listener ignores further clicks until the current one has been handled, so
        // a fast double tap calls backPressed once instead of going back twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.backPressed();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TripsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabs = null;
        target.viewpager = null;

        // Removing the listener drops the anonymous class's reference to the activity, so the view
        // no longer keeps the released target reachable.
        view7f080047.setOnClickListener(null);
        view7f080047 = null;
    }
}
