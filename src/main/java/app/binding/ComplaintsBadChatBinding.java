/*
 * Binds the complaint-reason panel built from complaints_bad_chat_panel: a LinearLayoutCompat root
 * holding a title text, eight reason buttons and a cancel button. inflate inflates that layout and
 * passes the root to bind. bind finds all ten children by id before it constructs the binding, and
 * the root is cast, not looked up. The first absent id in lookup order aborts binding with a
 * NullPointerException that names it. All fields are final, so a binding keeps the same view
 * instances for its whole life.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldalix.onlineclassroom.R;

/**
 * Every field is final and assigned only by the constructor, so the set of bound views cannot
 * change once built.
 */
public final class ComplaintsBadChatBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final Button adDrainageButton;

  @NonNull
  public final Button attackAndAbuseButton;

  @NonNull
  public final Button bloodyViolenceButton;

  /**
   * Bound from btn_cancel; it sits among the reason buttons in both the field order and the lookup
   * order.
   */
  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button illegalInformationButton;

  @NonNull
  public final Button invasionOfPrivacyButton;

  @NonNull
  public final Button politicallySensitiveButton;

  /**
   * Bound from btn_suspected_of_fraud, whose id is worded differently from the field name.
   */
  @NonNull
  public final Button suspectedFraudButton;

  @NonNull
  public final Button vulgarPornographyButton;

  /**
   * Bound from txt_title_complaints_reason, the only child here that is not a Button.
   */
  @NonNull
  public final TextView complaintsReasonTitleText;

  /**
   * Copies the references without checks; a binding that came from bind never receives a null
   * here.
   */
  public ComplaintsBadChatBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull Button adDrainageButton, @NonNull Button attackAndAbuseButton,
      @NonNull Button bloodyViolenceButton, @NonNull Button cancelButton,
      @NonNull Button illegalInformationButton, @NonNull Button invasionOfPrivacyButton,
      @NonNull Button politicallySensitiveButton, @NonNull Button suspectedFraudButton,
      @NonNull Button vulgarPornographyButton, @NonNull TextView complaintsReasonTitleText) {
    this.rootView = rootView;
    this.adDrainageButton = adDrainageButton;
    this.attackAndAbuseButton = attackAndAbuseButton;
    this.bloodyViolenceButton = bloodyViolenceButton;
    this.cancelButton = cancelButton;
    this.illegalInformationButton = illegalInformationButton;
    this.invasionOfPrivacyButton = invasionOfPrivacyButton;
    this.politicallySensitiveButton = politicallySensitiveButton;
    this.suspectedFraudButton = suspectedFraudButton;
    this.vulgarPornographyButton = vulgarPornographyButton;
    this.complaintsReasonTitleText = complaintsReasonTitleText;
  }

  /**
   * Returns the stored root typed as LinearLayoutCompat rather than plain View.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ComplaintsBadChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the root take layout params from parent, and
    // the call still returns the root rather than parent.
    View root = inflater.inflate(R.layout.complaints_bad_chat_panel, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, since addView is called on it
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComplaintsBadChatBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // Each lookup first stores its id, so a break always leaves id pointing at the view that
      // failed.
      id = R.id.btn_ad_drainage;
      Button adDrainageButton = ViewBindings.findChildViewById(rootView, id);
      if (adDrainageButton == null) {
        break missingId;
      }

      id = R.id.btn_attack_and_abuse;
      Button attackAndAbuseButton = ViewBindings.findChildViewById(rootView, id);
      if (attackAndAbuseButton == null) {
        break missingId;
      }

      id = R.id.btn_bloody_violence;
      Button bloodyViolenceButton = ViewBindings.findChildViewById(rootView, id);
      if (bloodyViolenceButton == null) {
        break missingId;
      }

      // Example: if btn_ad_drainage through btn_bloody_violence are found but btn_cancel is not,
      // id holds btn_cancel at the break and the six lookups after it never run.
      id = R.id.btn_cancel;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btn_illegal_information;
      Button illegalInformationButton = ViewBindings.findChildViewById(rootView, id);
      if (illegalInformationButton == null) {
        break missingId;
      }

      id = R.id.btn_invasion_of_privacy;
      Button invasionOfPrivacyButton = ViewBindings.findChildViewById(rootView, id);
      if (invasionOfPrivacyButton == null) {
        break missingId;
      }

      id = R.id.btn_politically_sensitive;
      Button politicallySensitiveButton = ViewBindings.findChildViewById(rootView, id);
      if (politicallySensitiveButton == null) {
        break missingId;
      }

      id = R.id.btn_suspected_of_fraud;
      Button suspectedFraudButton = ViewBindings.findChildViewById(rootView, id);
      if (suspectedFraudButton == null) {
        break missingId;
      }

      id = R.id.btn_vulgar_pornography;
      Button vulgarPornographyButton = ViewBindings.findChildViewById(rootView, id);
      if (vulgarPornographyButton == null) {
        break missingId;
      }

      id = R.id.txt_title_complaints_reason;
      TextView complaintsReasonTitleText = ViewBindings.findChildViewById(rootView, id);
      if (complaintsReasonTitleText == null) {
        break missingId;
      }

      // The root cast runs only after all ten children are found; a root of another type throws
      // ClassCastException here.
      return new ComplaintsBadChatBinding((LinearLayoutCompat) rootView, adDrainageButton,
          attackAndAbuseButton, bloodyViolenceButton, cancelButton, illegalInformationButton,
          invasionOfPrivacyButton, politicallySensitiveButton, suspectedFraudButton,
          vulgarPornographyButton, complaintsReasonTitleText);
    }
    // The error message is built from the resource name, so it reads as the layout id that is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
