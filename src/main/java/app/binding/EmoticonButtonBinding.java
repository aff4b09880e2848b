/*
 * Gives typed access to a LinearLayout root and its image and name children. inflate builds the
 * view from btn_emoticon_content and hands the root to bind. bind casts the root, looks up both
 * children by id, and either returns a binding or throws naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldalix.onlineclassroom.R;

public final class EmoticonButtonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final ImageView imgEmoticon;

  @NonNull
  public final TextView txtEmoticonName;

  public EmoticonButtonBinding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout layout,
      @NonNull ImageView imgEmoticon, @NonNull TextView txtEmoticonName) {
    this.rootLayout = rootLayout;
    this.layout = layout;
    this.imgEmoticon = imgEmoticon;
    this.txtEmoticonName = txtEmoticonName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static EmoticonButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than parent, which
    // bind needs. parent still supplies layout params, and the view is added by hand afterwards.
    View root = inflater.inflate(R.layout.btn_emoticon_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmoticonButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another class fails with ClassCastException
      // at once. rootLayout and layout end up as the same object.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.img_emoticon;
      ImageView imgEmoticon = ViewBindings.findChildViewById(rootView, id);
      if (imgEmoticon == null) {
        break missingId;
      }

      id = R.id.txt_emoticon_name;
      TextView txtEmoticonName = ViewBindings.findChildViewById(rootView, id);
      if (txtEmoticonName == null) {
        break missingId;
      }

      return new EmoticonButtonBinding((LinearLayout) rootView, layout, imgEmoticon,
          txtEmoticonName);
    }
    // id still holds the lookup that failed, e.g. R.id.txt_emoticon_name when only the text child
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
