/*
 * Binds a conversation row: avatar image and avatar text, name, last message with its time, an
 * unread count over its background view, and a horizontal guideline. The root ConstraintLayout is
 * exposed both as rootView and as contentLayout. The three-argument inflate ends in bind, which
 * checks all eight children by id in order and throws on the first one missing. A layout edit that
 * drops any of them therefore fails at bind time.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldalix.onlineclassroom.R;

public final class ConversationListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Declared as a plain View, so any view type carrying the bg_unread_num id satisfies the lookup.
   */
  @NonNull
  public final View bgUnreadNum;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Guideline guidelineHMid;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final TextView lastMsg;

  @NonNull
  public final TextView lastMsgTime;

  @NonNull
  public final TextView txtHead;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtUnreadNum;

  public ConversationListItemBinding(@NonNull ConstraintLayout rootView, @NonNull View bgUnreadNum,
      @NonNull ConstraintLayout contentLayout, @NonNull Guideline guidelineHMid,
      @NonNull ImageView imgHead, @NonNull TextView lastMsg, @NonNull TextView lastMsgTime,
      @NonNull TextView txtHead, @NonNull TextView txtName, @NonNull TextView txtUnreadNum) {
    this.rootView = rootView;
    this.bgUnreadNum = bgUnreadNum;
    this.contentLayout = contentLayout;
    this.guidelineHMid = guidelineHMid;
    this.imgHead = imgHead;
    this.lastMsg = lastMsg;
    this.lastMsgTime = lastMsgTime;
    this.txtHead = txtHead;
    this.txtName = txtName;
    this.txtUnreadNum = txtUnreadNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater with attach set to false, which lets the root's layout
    // parameters be created for that parent. The actual attaching is the addView call that
    // follows.
    View root = inflater.inflate(R.layout.conversation_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bg_unread_num;
      View bgUnreadNum = ViewBindings.findChildViewById(rootView, id);
      if (bgUnreadNum == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws ClassCastException, unless
      // bg_unread_num was already missing, in which case the missing-view exception is thrown
      // first.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // The field is called guidelineHMid but its id is gl_h_mid, so an error message for it shows
      // gl_h_mid.
      id = R.id.gl_h_mid;
      Guideline guidelineHMid = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHMid == null) {
        break missingId;
      }

      id = R.id.img_head;
      ImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.last_msg;
      TextView lastMsg = ViewBindings.findChildViewById(rootView, id);
      if (lastMsg == null) {
        break missingId;
      }

      id = R.id.last_msg_time;
      TextView lastMsgTime = ViewBindings.findChildViewById(rootView, id);
      if (lastMsgTime == null) {
        break missingId;
      }

      id = R.id.txt_head;
      TextView txtHead = ViewBindings.findChildViewById(rootView, id);
      if (txtHead == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_unread_num;
      TextView txtUnreadNum = ViewBindings.findChildViewById(rootView, id);
      if (txtUnreadNum == null) {
        break missingId;
      }

      return new ConversationListItemBinding((ConstraintLayout) rootView, bgUnreadNum,
          contentLayout, guidelineHMid, imgHead, lastMsg, lastMsgTime, txtHead, txtName,
          txtUnreadNum);
    }
    // getResourceName turns the failed id into its full resource name. For example, a missing
    // txt_unread_num gives a message ending in that name together with its package and type
    // prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
