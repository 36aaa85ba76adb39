/*
 * Binds a question image row's holder to its image view and its clear button, looking both up by
 * id in the row view. unbind releases them again and throws if called a second time.
 */
package com.valvarex.rentroompro.ui.adapter.recycler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvarex.rentroompro.R;

public class QuestionImagesAdapter$QuestionImageViewHolder_ViewBinding implements Unbinder {
  private QuestionImagesAdapter.QuestionImageViewHolder target;

  @UiThread
  public QuestionImagesAdapter$QuestionImageViewHolder_ViewBinding(
      QuestionImagesAdapter.QuestionImageViewHolder target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    // Uses findRequiredView with no type cast because the field is a plain View, so any widget
    // type with this id is accepted.
    target.clearImage = Utils.findRequiredView(source, R.id.clearImage, "field 'clearImage'");
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionImagesAdapter.QuestionImageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.clearImage = null;
  }
}
