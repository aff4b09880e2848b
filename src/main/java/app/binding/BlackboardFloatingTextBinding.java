/*
 * Wraps the inflated blackboard_floating_text layout in a holder that exposes its FrameLayout root
 * and its one required text child as fields. inflate builds the tree and passes it to bind. bind
 * finds the child by id, casts the root and constructs the holder, or throws an exception that
 * names the absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldalix.onlineclassroom.R;

public final class BlackboardFloatingTextBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView floatingText;

  public BlackboardFloatingTextBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView floatingText) {
    this.rootView = rootView;
    this.floatingText = floatingText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlackboardFloatingTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root itself for bind to cast. parent
    // still supplies layout params, and attachToParent true requires a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.blackboard_floating_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlackboardFloatingTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.txt;
      AppCompatTextView floatingText = ViewBindings.findChildViewById(rootView, id);
      if (floatingText == null) {
        break missingId;
      }

      return new BlackboardFloatingTextBinding((FrameLayout) rootView, floatingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
