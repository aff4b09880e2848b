/*
 * Binds the chat screen layout: a ConstraintLayout root holding a ViewFlipper, three
 * RecyclerViews, an EditText, a title TextView and several Buttons, ImageButtons and container
 * layouts. inflate builds the tree from R.layout.fragment_chat, adds it to a parent only if asked,
 * and then delegates to bind. bind finds each child by ID in a fixed order and builds the holder
 * only when all twenty are present; otherwise it throws naming the first absent ID. layoutChat is
 * not looked up: it is the root itself, so layoutChat and rootView refer to one object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldalix.onlineclassroom.R;

public final class ChatFragmentBinding implements ViewBinding {
  /**
   * The root passed to bind; getRoot returns it, and bind also stores it in layoutChat.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ViewFlipper bottomViewFlipper;

  @NonNull
  public final Button btnChatCloudDisc;

  @NonNull
  public final Button btnChatCreateTempClassroom;

  @NonNull
  public final Button btnChatPickPhotoAndSend;

  @NonNull
  public final Button btnChatTakePhotoAndSend;

  @NonNull
  public final ImageButton btnEmoticon;

  @NonNull
  public final ImageButton btnMore;

  @NonNull
  public final ImageButton btnOtherMessage;

  @NonNull
  public final Button btnSendMessage;

  @NonNull
  public final ImageButton btnTopBarBack;

  @NonNull
  public final RecyclerView chatRecyclerView;

  @NonNull
  public final EditText edtInputMessage;

  @NonNull
  public final RecyclerView emoticonContentRecyclerView;

  @NonNull
  public final RecyclerView emoticonTabRecyclerView;

  /**
   * Same object as rootView when built through bind, taken from the root by cast rather than found
   * among its children.
   */
  @NonNull
  public final ConstraintLayout layoutChat;

  /**
   * Typed as a plain View, so any widget class carrying this ID satisfies bind.
   */
  @NonNull
  public final View layoutChatBottomEmpty;

  @NonNull
  public final LinearLayout layoutChatBottomViewEmoticon;

  @NonNull
  public final ConstraintLayout layoutChatBottomViewMoreMessage;

  @NonNull
  public final LinearLayout layoutInputRow;

  /**
   * Filled from the top_bar ID, so that is the ID the layout must keep for this field to bind.
   */
  @NonNull
  public final ConstraintLayout llTitle;

  @NonNull
  public final TextView txtTitle;

  /**
   * Takes rootView and layoutChat separately even though bind passes the same root for both; a
   * direct caller could pass different views, and then getRoot and layoutChat would disagree.
   */
  public ChatFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewFlipper bottomViewFlipper, @NonNull Button btnChatCloudDisc,
      @NonNull Button btnChatCreateTempClassroom, @NonNull Button btnChatPickPhotoAndSend,
      @NonNull Button btnChatTakePhotoAndSend, @NonNull ImageButton btnEmoticon,
      @NonNull ImageButton btnMore, @NonNull ImageButton btnOtherMessage,
      @NonNull Button btnSendMessage, @NonNull ImageButton btnTopBarBack,
      @NonNull RecyclerView chatRecyclerView, @NonNull EditText edtInputMessage,
      @NonNull RecyclerView emoticonContentRecyclerView,
      @NonNull RecyclerView emoticonTabRecyclerView, @NonNull ConstraintLayout layoutChat,
      @NonNull View layoutChatBottomEmpty, @NonNull LinearLayout layoutChatBottomViewEmoticon,
      @NonNull ConstraintLayout layoutChatBottomViewMoreMessage,
      @NonNull LinearLayout layoutInputRow, @NonNull ConstraintLayout llTitle,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.bottomViewFlipper = bottomViewFlipper;
    this.btnChatCloudDisc = btnChatCloudDisc;
    this.btnChatCreateTempClassroom = btnChatCreateTempClassroom;
    this.btnChatPickPhotoAndSend = btnChatPickPhotoAndSend;
    this.btnChatTakePhotoAndSend = btnChatTakePhotoAndSend;
    this.btnEmoticon = btnEmoticon;
    this.btnMore = btnMore;
    this.btnOtherMessage = btnOtherMessage;
    this.btnSendMessage = btnSendMessage;
    this.btnTopBarBack = btnTopBarBack;
    this.chatRecyclerView = chatRecyclerView;
    this.edtInputMessage = edtInputMessage;
    this.emoticonContentRecyclerView = emoticonContentRecyclerView;
    this.emoticonTabRecyclerView = emoticonTabRecyclerView;
    this.layoutChat = layoutChat;
    this.layoutChatBottomEmpty = layoutChatBottomEmpty;
    this.layoutChatBottomViewEmoticon = layoutChatBottomViewEmoticon;
    this.layoutChatBottomViewMoreMessage = layoutChatBottomViewMoreMessage;
    this.layoutInputRow = layoutInputRow;
    this.llTitle = llTitle;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates fragment_chat with parent given but attach set to false, so the root takes layout
   * parameters from parent without being added yet. It is then added only when attachToParent is
   * true, and in that case parent must be non-null because addView is called on it. The result
   * comes from bind, so a layout missing any required ID fails here as well.
   */
  @NonNull
  public static ChatFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks twenty child IDs and stops at the first null. For example, if bottom_view_flipper is
   * found but btn_chat_cloud_disc is not, id still holds btn_chat_cloud_disc when the block is
   * left, and that name appears in the exception. No lookups after the failing one run.
   */
  @NonNull
  public static ChatFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the exception below.
    int id;
    missingId: {
      id = R.id.bottom_view_flipper;
      ViewFlipper bottomViewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (bottomViewFlipper == null) {
        break missingId;
      }

      id = R.id.btn_chat_cloud_disc;
      Button btnChatCloudDisc = ViewBindings.findChildViewById(rootView, id);
      if (btnChatCloudDisc == null) {
        break missingId;
      }

      id = R.id.btn_chat_create_temp_classroom;
      Button btnChatCreateTempClassroom = ViewBindings.findChildViewById(rootView, id);
      if (btnChatCreateTempClassroom == null) {
        break missingId;
      }

      id = R.id.btn_chat_pick_photo_and_send;
      Button btnChatPickPhotoAndSend = ViewBindings.findChildViewById(rootView, id);
      if (btnChatPickPhotoAndSend == null) {
        break missingId;
      }

      id = R.id.btn_chat_take_photo_and_send;
      Button btnChatTakePhotoAndSend = ViewBindings.findChildViewById(rootView, id);
      if (btnChatTakePhotoAndSend == null) {
        break missingId;
      }

      id = R.id.btn_emoticon;
      ImageButton btnEmoticon = ViewBindings.findChildViewById(rootView, id);
      if (btnEmoticon == null) {
        break missingId;
      }

      id = R.id.btn_more;
      ImageButton btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btn_other_message;
      ImageButton btnOtherMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnOtherMessage == null) {
        break missingId;
      }

      id = R.id.btn_send_message;
      Button btnSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnSendMessage == null) {
        break missingId;
      }

      id = R.id.btn_top_bar_back;
      ImageButton btnTopBarBack = ViewBindings.findChildViewById(rootView, id);
      if (btnTopBarBack == null) {
        break missingId;
      }

      id = R.id.chat_recycler_view;
      RecyclerView chatRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (chatRecyclerView == null) {
        break missingId;
      }

      id = R.id.edt_input_message;
      EditText edtInputMessage = ViewBindings.findChildViewById(rootView, id);
      if (edtInputMessage == null) {
        break missingId;
      }

      id = R.id.emoticon_content_recyclerview;
      RecyclerView emoticonContentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (emoticonContentRecyclerView == null) {
        break missingId;
      }

      id = R.id.emoticon_tab_recyclerview;
      RecyclerView emoticonTabRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (emoticonTabRecyclerView == null) {
        break missingId;
      }

      // Lookups through findChildViewById search beneath rootView, so the root itself is taken by
      // cast instead of by ID. A root that is not a ConstraintLayout throws ClassCastException at
      // this step, before the remaining lookups run.
      ConstraintLayout layoutChat = (ConstraintLayout) rootView;

      id = R.id.layout_chat_bottom_empty;
      View layoutChatBottomEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutChatBottomEmpty == null) {
        break missingId;
      }

      id = R.id.layout_chat_bottom_view_emoticon;
      LinearLayout layoutChatBottomViewEmoticon = ViewBindings.findChildViewById(rootView, id);
      if (layoutChatBottomViewEmoticon == null) {
        break missingId;
      }

      id = R.id.layout_chat_bottom_view_more_message;
      ConstraintLayout layoutChatBottomViewMoreMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutChatBottomViewMoreMessage == null) {
        break missingId;
      }

      id = R.id.layout_input_row;
      LinearLayout layoutInputRow = ViewBindings.findChildViewById(rootView, id);
      if (layoutInputRow == null) {
        break missingId;
      }

      id = R.id.top_bar;
      ConstraintLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Passes the root twice, as rootView and as layoutChat, once all twenty lookups succeeded;
      // this second cast of the same object cannot fail after the earlier one passed.
      return new ChatFragmentBinding((ConstraintLayout) rootView, bottomViewFlipper,
          btnChatCloudDisc, btnChatCreateTempClassroom, btnChatPickPhotoAndSend,
          btnChatTakePhotoAndSend, btnEmoticon, btnMore, btnOtherMessage, btnSendMessage,
          btnTopBarBack, chatRecyclerView, edtInputMessage, emoticonContentRecyclerView,
          emoticonTabRecyclerView, layoutChat, layoutChatBottomEmpty, layoutChatBottomViewEmoticon,
          layoutChatBottomViewMoreMessage, layoutInputRow, llTitle, txtTitle);
    }
    // Reports only the first missing ID in lookup order; other absent views stay unmentioned until
    // that one is present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
