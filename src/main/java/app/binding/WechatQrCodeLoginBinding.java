/*
 * Holds typed references to three children of page_wechat_qr_code_login: a Button, an ImageView
 * and a custom web view. inflate inflates the layout detached, optionally adds it to the parent,
 * then calls bind. bind requires all three views and throws NullPointerException naming the first
 * missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldalix.onlineclassroom.R;
import com.aldalix.view.WechatQrCodeLoginView;

public final class WechatQrCodeLoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnTextBack;

  @NonNull
  public final ImageView imgBtnBack;

  @NonNull
  public final WechatQrCodeLoginView webView;

  public WechatQrCodeLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnTextBack, @NonNull ImageView imgBtnBack,
      @NonNull WechatQrCodeLoginView webView) {
    this.rootView = rootView;
    this.btnTextBack = btnTextBack;
    this.imgBtnBack = imgBtnBack;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WechatQrCodeLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.page_wechat_qr_code_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WechatQrCodeLoginBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it holds the missing view's ID. For
    // example, an absent img_btn_back stops the search before web_view is looked up.
    missingId: {
      id = R.id.btn_text_back;
      Button btnTextBack = ViewBindings.findChildViewById(rootView, id);
      if (btnTextBack == null) {
        break missingId;
      }

      id = R.id.img_btn_back;
      ImageView imgBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnBack == null) {
        break missingId;
      }

      id = R.id.web_view;
      WechatQrCodeLoginView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root view is a ConstraintLayout.
      return new WechatQrCodeLoginBinding((ConstraintLayout) rootView, btnTextBack, imgBtnBack,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
