/*
 * Wraps the btn_emoticon_tab layout, whose root is a single ImageButton, so the binding exposes
 * that one view under two fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aldalix.onlineclassroom.R;

public final class EmoticonTabBinding
    implements ViewBinding {
  @NonNull
  public final ImageButton rootView;

  /**
   * The same object as rootView; bind passes the cast root for both.
   */
  @NonNull
  public final ImageButton button;

  public EmoticonTabBinding(@NonNull ImageButton rootView, @NonNull ImageButton button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public ImageButton getRoot() {
    return rootView;
  }

  @NonNull
  public static EmoticonTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given with attach false for layout params only; a null parent works only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.btn_emoticon_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmoticonTabBinding bind(@NonNull View rootView) {
    // Rejects a null root with a NullPointerException whose message is just rootView, before the
    // cast can fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's root view is the button itself.
    ImageButton button = (ImageButton) rootView;
    // If the root is not an ImageButton, the cast above throws ClassCastException; no child lookup
    // runs, so there is no missing-id error path here.
    return new EmoticonTabBinding(button, button);
  }
}
