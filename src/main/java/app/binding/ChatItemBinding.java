/*
 * Holds direct references to the views of the chat_item layout, so a chat row can be filled
 * without repeated lookups. Callers get an instance from inflate, which creates the layout and
 * then calls bind, or by calling bind on a view they already have. bind looks up each required
 * child by id in a fixed order. It throws a NullPointerException naming the first id it cannot
 * find. After a successful bind every field is set once and stays fixed, and rootLayout is the
 * same object as the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldalix.onlineclassroom.R;

public final class ChatItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnEnterTempClassroom;

  @NonNull
  public final Button btnFileDownload;

  @NonNull
  public final Button btnFileOpen;

  @NonNull
  public final Button btnFilePreview;

  @NonNull
  public final FrameLayout bubble;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView imgFailed;

  @NonNull
  public final ImageView imgContent;

  @NonNull
  public final ImageView imgFileIcon;

  /**
   * Typed as ImageButton, so the img_head element must be an ImageButton or a subclass; a plain
   * ImageView there fails the implicit cast in bind with a ClassCastException.
   */
  @NonNull
  public final ImageButton imgHead;

  @NonNull
  public final ImageView imgTempClassroom;

  @NonNull
  public final ConstraintLayout layoutFile;

  @NonNull
  public final ConstraintLayout layoutTempClassroom;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView txtText;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextView txtTips;

  @NonNull
  public final TextView txtFileName;

  @NonNull
  public final TextView txtFileSize;

  @NonNull
  public final TextView txtProgress;

  @NonNull
  public final TextView txtTempClassroomIntro;

  @NonNull
  public final TextView txtTempClassroomTime;

  @NonNull
  public final TextView txtTempClassroomTitle;

  /**
   * Stores the views without any checks; only bind guarantees that they are non-null and all found
   * under one root.
   */
  public ChatItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnEnterTempClassroom, @NonNull Button btnFileDownload,
      @NonNull Button btnFileOpen, @NonNull Button btnFilePreview, @NonNull FrameLayout bubble,
      @NonNull ConstraintLayout rootLayout, @NonNull ImageView imgFailed,
      @NonNull ImageView imgContent, @NonNull ImageView imgFileIcon, @NonNull ImageButton imgHead,
      @NonNull ImageView imgTempClassroom, @NonNull ConstraintLayout layoutFile,
      @NonNull ConstraintLayout layoutTempClassroom, @NonNull TextView txtName,
      @NonNull ProgressBar progressBar, @NonNull TextView txtText, @NonNull TextView txtTime,
      @NonNull TextView txtTips, @NonNull TextView txtFileName, @NonNull TextView txtFileSize,
      @NonNull TextView txtProgress, @NonNull TextView txtTempClassroomIntro,
      @NonNull TextView txtTempClassroomTime, @NonNull TextView txtTempClassroomTitle) {
    this.rootView = rootView;
    this.btnEnterTempClassroom = btnEnterTempClassroom;
    this.btnFileDownload = btnFileDownload;
    this.btnFileOpen = btnFileOpen;
    this.btnFilePreview = btnFilePreview;
    this.bubble = bubble;
    this.rootLayout = rootLayout;
    this.imgFailed = imgFailed;
    this.imgContent = imgContent;
    this.imgFileIcon = imgFileIcon;
    this.imgHead = imgHead;
    this.imgTempClassroom = imgTempClassroom;
    this.layoutFile = layoutFile;
    this.layoutTempClassroom = layoutTempClassroom;
    this.txtName = txtName;
    this.progressBar = progressBar;
    this.txtText = txtText;
    this.txtTime = txtTime;
    this.txtTips = txtTips;
    this.txtFileName = txtFileName;
    this.txtFileSize = txtFileSize;
    this.txtProgress = txtProgress;
    this.txtTempClassroomIntro = txtTempClassroomIntro;
    this.txtTempClassroomTime = txtTempClassroomTime;
    this.txtTempClassroomTitle = txtTempClassroomTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the chat_item root itself rather than the
    // parent, while still using the parent to build layout parameters. The separate addView then
    // attaches the root only when asked.
    View root = inflater.inflate(R.layout.chat_item, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; a null parent here throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed required lookup breaks out of this labeled block, which skips the constructor and
    // falls through to the error code after the block.
    missingId: {
      // id is assigned before every required search, so after a break it still holds the id that
      // was not found.
      id = R.id.btn_enter_temp_classroom;
      Button btnEnterTempClassroom = ViewBindings.findChildViewById(rootView, id);
      if (btnEnterTempClassroom == null) {
        break missingId;
      }

      id = R.id.btn_file_download;
      Button btnFileDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnFileDownload == null) {
        break missingId;
      }

      id = R.id.btn_file_open;
      Button btnFileOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnFileOpen == null) {
        break missingId;
      }

      id = R.id.btn_file_preview;
      Button btnFilePreview = ViewBindings.findChildViewById(rootView, id);
      if (btnFilePreview == null) {
        break missingId;
      }

      id = R.id.bubble;
      FrameLayout bubble = ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      // rootLayout needs no lookup because it is the root itself, cast to ConstraintLayout. A root
      // of any other type throws a ClassCastException here, once the five checks above have
      // passed.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.failed;
      ImageView imgFailed = ViewBindings.findChildViewById(rootView, id);
      if (imgFailed == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView imgContent = ViewBindings.findChildViewById(rootView, id);
      if (imgContent == null) {
        break missingId;
      }

      id = R.id.img_file_icon;
      ImageView imgFileIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgFileIcon == null) {
        break missingId;
      }

      id = R.id.img_head;
      ImageButton imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.img_temp_classroom;
      ImageView imgTempClassroom = ViewBindings.findChildViewById(rootView, id);
      if (imgTempClassroom == null) {
        break missingId;
      }

      id = R.id.layout_file;
      ConstraintLayout layoutFile = ViewBindings.findChildViewById(rootView, id);
      if (layoutFile == null) {
        break missingId;
      }

      id = R.id.layout_temp_classroom;
      ConstraintLayout layoutTempClassroom = ViewBindings.findChildViewById(rootView, id);
      if (layoutTempClassroom == null) {
        break missingId;
      }

      id = R.id.name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The ids for text and time come from another package's R class. The search uses only their
      // integer values, so those values must equal the ids set in chat_item for these lookups to
      // succeed.
      id = com.mobile.auth.R.id.text;
      TextView txtText = ViewBindings.findChildViewById(rootView, id);
      if (txtText == null) {
        break missingId;
      }

      id = com.mobile.auth.R.id.time;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView txtTips = ViewBindings.findChildViewById(rootView, id);
      if (txtTips == null) {
        break missingId;
      }

      id = R.id.txt_file_name;
      TextView txtFileName = ViewBindings.findChildViewById(rootView, id);
      if (txtFileName == null) {
        break missingId;
      }

      id = R.id.txt_file_size;
      TextView txtFileSize = ViewBindings.findChildViewById(rootView, id);
      if (txtFileSize == null) {
        break missingId;
      }

      id = R.id.txt_progress;
      TextView txtProgress = ViewBindings.findChildViewById(rootView, id);
      if (txtProgress == null) {
        break missingId;
      }

      id = R.id.txt_temp_classroom_intro;
      TextView txtTempClassroomIntro = ViewBindings.findChildViewById(rootView, id);
      if (txtTempClassroomIntro == null) {
        break missingId;
      }

      id = R.id.txt_temp_classroom_time;
      TextView txtTempClassroomTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTempClassroomTime == null) {
        break missingId;
      }

      id = R.id.txt_temp_classroom_title;
      TextView txtTempClassroomTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTempClassroomTitle == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; the same root object is passed twice, as
      // rootView and as rootLayout.
      return new ChatItemBinding((ConstraintLayout) rootView, btnEnterTempClassroom,
          btnFileDownload, btnFileOpen, btnFilePreview, bubble, rootLayout, imgFailed, imgContent,
          imgFileIcon, imgHead, imgTempClassroom, layoutFile, layoutTempClassroom, txtName,
          progressBar, txtText, txtTime, txtTips, txtFileName, txtFileSize, txtProgress,
          txtTempClassroomIntro, txtTempClassroomTime, txtTempClassroomTitle);
    }
    // getResourceName turns the failed id into its full resource name; for example, when the
    // bubble child is absent the message ends in id/bubble.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
