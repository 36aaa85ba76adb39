/*
 * Finds the transaction list screen's toolbar, loading view, recycler and empty-data layout under
 * a root view and assigns them to the activity's fields; unbind sets them all back to null. When
 * no root is passed, the window's decor view is searched, so the activity's layout must already be
 * inflated. Each binding may be released only once.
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

public class TransactionListActivity_ViewBinding implements Unbinder {
    private TransactionListActivity target;

    @UiThread
    public TransactionListActivity_ViewBinding(TransactionListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TransactionListActivity_ViewBinding(TransactionListActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // loading and emptyDataLayout are kept as untyped Views, so the activity can only toggle
        // generic View properties such as visibility on them without a cast.
        target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
        target.transactionRecycler = Utils.findRequiredViewAsType(source, R.id.transactionRecycler, "field 'transactionRecycler'", RecyclerView.class);
        target.emptyDataLayout = Utils.findRequiredView(source, R.id.empty_data_layout, "field 'emptyDataLayout'");
    }

    @Override
    @CallSuper
    public void unbind() {
        TransactionListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // With target already null, a later unbind call fails at the check above rather than
        // touching the activity again.
        this.target = null;

        target.toolbar = null;
        target.loading = null;
        target.transactionRecycler = null;
        target.emptyDataLayout = null;
    }
}
