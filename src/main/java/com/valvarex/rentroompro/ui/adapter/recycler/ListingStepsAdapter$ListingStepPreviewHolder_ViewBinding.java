/*
 * Attaches the five views of a listing-step row to its holder and detaches them on unbind, so
 * every field becomes null.
 */
package com.valvarex.rentroompro.ui.adapter.recycler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvarex.rentroompro.R;

public class ListingStepsAdapter$ListingStepPreviewHolder_ViewBinding implements Unbinder {
  private ListingStepsAdapter.ListingStepPreviewHolder target;

  @UiThread
  public ListingStepsAdapter$ListingStepPreviewHolder_ViewBinding(
      ListingStepsAdapter.ListingStepPreviewHolder target, View source) {
    this.target = target;

    target.previewTitle = Utils.findRequiredViewAsType(source, R.id.previewTitle, "field 'previewTitle'", TextView.class);
    target.previewDescription = Utils.findRequiredViewAsType(source, R.id.previewDescription, "field 'previewDescription'", TextView.class);
    // The layout id is continue_step while the holder field is continueStep. The quoted field name
    // only appears in the exception if the lookup fails.
    target.continueStep = Utils.findRequiredViewAsType(source, R.id.continue_step, "field 'continueStep'", Button.class);
    target.previewCompleted = Utils.findRequiredViewAsType(source, R.id.previewCompleted, "field 'previewCompleted'", ImageView.class);
    // The root is fetched as a plain View because the adapter only sets click listeners on it.
    target.stepPreviewRoot = Utils.findRequiredView(source, R.id.stepPreviewRoot, "field 'stepPreviewRoot'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ListingStepsAdapter.ListingStepPreviewHolder target = this.target;
    // unbind may run once per binding, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.previewTitle = null;
    target.previewDescription = null;
    target.continueStep = null;
    target.previewCompleted = null;
    target.stepPreviewRoot = null;
  }
}
