/*
 * Wires an AddListingActivity to its layout. The constructor finds the toolbar, steps list,
 * loading view and preview button and stores them in the activity's fields. It also gives the
 * preview button a click listener that calls onPreviewClicked. unbind undoes all of this and may
 * run only once.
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

public class AddListingActivity_ViewBinding implements Unbinder {
  private AddListingActivity target;

  private View previewView;

  @UiThread
  public AddListingActivity_ViewBinding(AddListingActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddListingActivity_ViewBinding(final AddListingActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.stepsRecycler = Utils.findRequiredViewAsType(source, R.id.stepsRecycler, "field 'stepsRecycler'", RecyclerView.class);
    target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
    // findRequiredView throws when the id is absent, quoting this text in the error. The view is
    // also kept in previewView so that unbind can remove its listener after the activity field is
    // cleared.
    view = Utils.findRequiredView(source, R.id.preview, "field 'preview' and method 'onPreviewClicked'");
    target.preview = view;
    previewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPreviewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddListingActivity target = this.target;
    // The first unbind nulls target, so a second call is refused here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.stepsRecycler = null;
    target.loading = null;
    target.preview = null;

    previewView.setOnClickListener(null);
    previewView = null;
  }
}
