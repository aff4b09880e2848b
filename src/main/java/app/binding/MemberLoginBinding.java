/*
 * Inflates or binds the member login page and exposes its fragment container and illustration
 * images as typed fields. Both inflate overloads funnel into bind after inflation, so every path
 * applies the same required-view check. Only the fragment container is required; the two images
 * are left null when the layout lacks them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldalix.onlineclassroom.R;

public final class MemberLoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @Nullable
  public final ImageView imgIllustration;

  @Nullable
  public final ImageView imgBrandIllustration;

  public MemberLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentContainer, @Nullable ImageView imgIllustration,
      @Nullable ImageView imgBrandIllustration) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.imgIllustration = imgIllustration;
    this.imgBrandIllustration = imgBrandIllustration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets it supply layout params during inflation, while the
    // attach decision stays with attachToParent. The parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.page_member_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns the binding when fragment_container is found. Otherwise it throws NullPointerException
   * naming that id, since it is the only checked view.
   */
  @NonNull
  public static MemberLoginBinding bind(@NonNull View rootView) {
    // On a missing required view, control leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      ImageView imgIllustration = ViewBindings.findChildViewById(rootView, R.id.img_illustration);

      // Filled from the img_nsb_illustration id and, like imgIllustration, never checked, so it is
      // null when the view is absent.
      ImageView imgBrandIllustration =
          ViewBindings.findChildViewById(rootView, R.id.img_nsb_illustration);

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new MemberLoginBinding((ConstraintLayout) rootView, fragmentContainer,
          imgIllustration, imgBrandIllustration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
