/*
 * Looks up the payments screen's toolbar, loading view, empty-data layout and card list in the
 * activity's view tree and stores them in its fields. It also routes taps on the add-card view to
 * openAddCard(). unbind() undoes both steps, and it must run after the constructor and at most
 * once.
 */
package com.valvarex.rentroompro.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvarex.rentroompro.R;

public class PaymentsActivity_ViewBinding implements Unbinder {
    private PaymentsActivity target;

    /**
     * Kept only so unbind() can detach the click listener, because the activity has no field for
     * this view.
     */
    private View addCardView;

    @UiThread
    public PaymentsActivity_ViewBinding(PaymentsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PaymentsActivity_ViewBinding(final PaymentsActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
        target.emptyDataLayout = Utils.findRequiredView(source, R.id.empty_data_layout, "field 'emptyDataLayout'");
        target.cardsRecycler = Utils.findRequiredViewAsType(source, R.id.cardsRecycler, "field 'cardsRecycler'", RecyclerView.class);
        // The description string names the handler method, so a lookup failure points at
        // openAddCard rather than at a field.
        view = Utils.findRequiredView(source, R.id.addCard, "method 'openAddCard'");
        addCardView = view;
        // The debouncing listener ignores a tap that follows another in quick succession, so a
        // double tap opens the add-card flow once instead of twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openAddCard();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PaymentsActivity target = this.target;
        // target is nulled before the fields are cleared, so a repeated unbind throws instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.loading = null;
        target.emptyDataLayout = null;
        target.cardsRecycler = null;

        // Removing the listener stops the view's anonymous listener from holding on to the
        // activity after unbind.
        addCardView.setOnClickListener(null);
        addCardView = null;
    }
}
