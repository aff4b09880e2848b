/*
 * Holds typed references to the views of the top bar layout: a ConstraintLayout root, close,
 * maximize and refresh buttons, a maximize image, a title text, two guidelines and two plain
 * views. bind looks each child up by id and builds the binding only when all nine are found. The
 * constructor just stores what it is given, and getRoot hands back the root.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldalix.onlineclassroom.R;

public final class TopBarBinding
    implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnMaximize;

  @NonNull
  public final Button btnRefresh;

  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final Guideline glStart;

  @NonNull
  public final ImageView imgMaximize;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final View viewL;

  @NonNull
  public final View viewR;

  public TopBarBinding(@NonNull ConstraintLayout root, @NonNull Button btnClose,
      @NonNull Button btnMaximize, @NonNull Button btnRefresh, @NonNull Guideline glEnd,
      @NonNull Guideline glStart, @NonNull ImageView imgMaximize, @NonNull TextView txtTitle,
      @NonNull View viewL, @NonNull View viewR) {
    this.root = root;
    this.btnClose = btnClose;
    this.btnMaximize = btnMaximize;
    this.btnRefresh = btnRefresh;
    this.glEnd = glEnd;
    this.glStart = glStart;
    this.imgMaximize = imgMaximize;
    this.txtTitle = txtTitle;
    this.viewL = viewL;
    this.viewR = viewR;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Looks the children up in a fixed order, and id always holds the one being sought, so when a
   * lookup returns null the break leaves the labeled block with that id still set. Example: if
   * btn_refresh is absent, btn_close and btn_maximize are found first, id is R.id.btn_refresh at
   * the break, and the exception names it.
   */
  @NonNull
  public static TopBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_close;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_maximize;
      Button btnMaximize = ViewBindings.findChildViewById(rootView, id);
      if (btnMaximize == null) {
        break missingId;
      }

      id = R.id.btn_refresh;
      Button btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.gl_end;
      Guideline glEnd = ViewBindings.findChildViewById(rootView, id);
      if (glEnd == null) {
        break missingId;
      }

      id = R.id.gl_start;
      Guideline glStart = ViewBindings.findChildViewById(rootView, id);
      if (glStart == null) {
        break missingId;
      }

      id = R.id.img_maximize;
      ImageView imgMaximize = ViewBindings.findChildViewById(rootView, id);
      if (imgMaximize == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.view_l;
      View viewL = ViewBindings.findChildViewById(rootView, id);
      if (viewL == null) {
        break missingId;
      }

      id = R.id.view_r;
      View viewR = ViewBindings.findChildViewById(rootView, id);
      if (viewR == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new TopBarBinding((ConstraintLayout) rootView, btnClose, btnMaximize,
          btnRefresh, glEnd, glStart, imgMaximize, txtTitle, viewL, viewR);
    }
    // getResourceName gives the full package:type/entry name of the missing id, so the message
    // shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
