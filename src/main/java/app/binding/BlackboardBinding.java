/*
 * Binds a blackboard layout with a ConstraintLayout root. It keeps typed references to the board,
 * a GIF view, a resizer image and a web view, plus nested bindings for the top and bottom bars.
 * inflate builds the view tree and passes its root to bind. bind looks up each required child in a
 * fixed order, binds each bar as soon as it is found, and builds the instance only when every
 * lookup succeeds; otherwise it throws a NullPointerException naming the ID that was missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldalix.onlineclassroom.R;
import com.aldalix.onlineclassroom.view.classroom.CBlackboard;
import com.aldalix.view.NsbWebView;

import pl.droidsonroids.gif.GifImageView;

public final class BlackboardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CBlackboard blackboard;

  @NonNull
  public final QuestionPageBinding bottomBar;

  @NonNull
  public final GifImageView emotion;

  @NonNull
  public final TopBarBinding topBar;

  @NonNull
  public final ImageView viewResizer;

  @NonNull
  public final NsbWebView webView;

  public BlackboardBinding(@NonNull ConstraintLayout rootView, @NonNull CBlackboard blackboard,
      @NonNull QuestionPageBinding bottomBar, @NonNull GifImageView emotion,
      @NonNull TopBarBinding topBar, @NonNull ImageView viewResizer,
      @NonNull NsbWebView webView) {
    this.rootView = rootView;
    this.blackboard = blackboard;
    this.bottomBar = bottomBar;
    this.emotion = emotion;
    this.topBar = topBar;
    this.viewResizer = viewResizer;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlackboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply only layout params; attaching is
    // done by hand below, so passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.cww_nsbcw_s, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlackboardBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so a break out of the labeled block reports the view
    // that was missing.
    int id;
    missingId: {
      id = R.id.blackboard;
      CBlackboard blackboard = ViewBindings.findChildViewById(rootView, id);
      if (blackboard == null) {
        break missingId;
      }

      // The bottom bar is bound as soon as it is found, so any failure inside
      // QuestionPageBinding.bind happens before emotion and the later views are checked.
      id = R.id.bottom_bar;
      View bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }
      QuestionPageBinding bindingBottomBar = QuestionPageBinding.bind(bottomBar);

      id = R.id.emotion;
      GifImageView emotion = ViewBindings.findChildViewById(rootView, id);
      if (emotion == null) {
        break missingId;
      }

      id = R.id.top_bar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      TopBarBinding bindingTopBar = TopBarBinding.bind(topBar);

      id = R.id.view_resizer;
      ImageView viewResizer = ViewBindings.findChildViewById(rootView, id);
      if (viewResizer == null) {
        break missingId;
      }

      id = R.id.web_view;
      NsbWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type throws
      // ClassCastException here, after all children were found.
      return new BlackboardBinding((ConstraintLayout) rootView, blackboard, bindingBottomBar, emotion,
          bindingTopBar, viewResizer, webView);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
