/*
 * Connects the views of one location row to the fields of a LocationViewHolder, and later clears
 * them. The constructor looks up each view by id inside the row's source view and stores it in the
 * holder. unbind nulls the same fields. The constructor must run before the holder reads any
 * field, and unbind may run only once for each binding.
 */
package com.valvarex.rentroompro.ui.adapter.recycler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvarex.rentroompro.R;
import com.google.android.gms.maps.MapView;

public class ListingQuestionsAdapter$LocationViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind. It is set back to null there, and that null is how a
   * second unbind call is detected.
   */
  private ListingQuestionsAdapter.LocationViewHolder target;

  @UiThread
  public ListingQuestionsAdapter$LocationViewHolder_ViewBinding(
      ListingQuestionsAdapter.LocationViewHolder target, View source) {
    this.target = target;

    // mapViewContainer and manualSearch stay plain View. The other fields are cast to their
    // declared types. A missing id or a wrong view type throws while binding, not later when the
    // field is used.
    target.mapViewContainer = Utils.findRequiredView(source, R.id.mapViewContainer, "field 'mapViewContainer'");
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.cityInput = Utils.findRequiredViewAsType(source, R.id.cityInput, "field 'cityInput'", EditText.class);
    target.stateInput = Utils.findRequiredViewAsType(source, R.id.stateInput, "field 'stateInput'", EditText.class);
    target.countryInput = Utils.findRequiredViewAsType(source, R.id.countryInput, "field 'countryInput'", EditText.class);
    target.streetInput = Utils.findRequiredViewAsType(source, R.id.streetInput, "field 'streetInput'", EditText.class);
    target.manualSearch = Utils.findRequiredView(source, R.id.manualSearch, "field 'manualSearch'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ListingQuestionsAdapter.LocationViewHolder target = this.target;
    // A second call finds target already null and throws, so unbind must be called exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapViewContainer = null;
    target.mapView = null;
    target.cityInput = null;
    target.stateInput = null;
    target.countryInput = null;
    target.streetInput = null;
    target.manualSearch = null;
  }
}
