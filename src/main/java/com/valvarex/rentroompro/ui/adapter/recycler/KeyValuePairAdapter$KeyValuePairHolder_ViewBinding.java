/*
 * Finds the title and description text views of an expandable key/value row and loads the up and
 * down arrow drawables from the row's context, storing all four on the holder.
 */
package com.valvarex.rentroompro.ui.adapter.recycler;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvarex.rentroompro.R;

public class KeyValuePairAdapter$KeyValuePairHolder_ViewBinding implements Unbinder {
  private KeyValuePairAdapter.KeyValuePairHolder target;

  @UiThread
  public KeyValuePairAdapter$KeyValuePairHolder_ViewBinding(
      KeyValuePairAdapter.KeyValuePairHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    // The drawables come from the view's own context, so they follow that context's theme and
    // resources.
    Context context = source.getContext();
    target.upIcon = ContextCompat.getDrawable(context, R.drawable.ic_arrow_up);
    target.downIcon = ContextCompat.getDrawable(context, R.drawable.ic_arrow_down);
  }

  @Override
  @CallSuper
  public void unbind() {
    KeyValuePairAdapter.KeyValuePairHolder target = this.target;
    // A second unbind fails because target was set to null by the first, and only the two view
    // fields are cleared here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.description = null;
  }
}
