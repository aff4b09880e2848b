/*
 * Binds a panel layout holding a close button, a show-events button, two guidelines and six pairs
 * of TextViews, each pair a key label and a value text for one measure, such as txt_app_cpu_usage
 * with txt_app_cpu_usage_key. bind resolves each child by id, throws a NullPointerException naming
 * the first one missing, and otherwise hands all of them to the constructor. The root is exposed
 * twice, as rootView and as layout.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldalix.onlineclassroom.R;

/**
 * Offers bind only, so the panel's tree must already exist when a caller binds it.
 */
public final class ClassroomQualityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  /**
   * Not looked up by id: bind casts rootView itself, so layout and rootView always reference the
   * same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final Guideline qualityGuideline0;

  @NonNull
  public final Guideline qualityGuideline1;

  /**
   * Value and key views come in pairs, e.g. cpuUsageText from txt_app_cpu_usage and cpuUsageKey
   * from txt_app_cpu_usage_key; in every pair the key's id is the value's id with _key appended.
   */
  @NonNull
  public final TextView cpuUsageText;

  @NonNull
  public final TextView cpuUsageKey;

  @NonNull
  public final TextView rttText;

  @NonNull
  public final TextView rttKey;

  @NonNull
  public final TextView memUsageText;

  @NonNull
  public final TextView memUsageKey;

  @NonNull
  public final TextView rtcLossText;

  @NonNull
  public final TextView rtcLossKey;

  @NonNull
  public final TextView rtcRttText;

  @NonNull
  public final TextView rtcRttKey;

  @NonNull
  public final TextView sysCpuUsageText;

  @NonNull
  public final TextView sysCpuUsageKey;

  /**
   * Declared last but passed second to the constructor, right after closeButton.
   */
  @NonNull
  public final Button showEventsButton;

  /**
   * Twelve TextView parameters sit in a row, alternating value and key, so swapping two compiles
   * yet puts a label where its value belongs; keep the call at the end of bind in step with this
   * order.
   */
  public ClassroomQualityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton closeButton,
      @NonNull Button showEventsButton, @NonNull ConstraintLayout layout,
      @NonNull Guideline qualityGuideline0,
      @NonNull Guideline qualityGuideline1, @NonNull TextView cpuUsageText,
      @NonNull TextView cpuUsageKey, @NonNull TextView rttText, @NonNull TextView rttKey,
      @NonNull TextView memUsageText, @NonNull TextView memUsageKey,
      @NonNull TextView rtcLossText, @NonNull TextView rtcLossKey, @NonNull TextView rtcRttText,
      @NonNull TextView rtcRttKey, @NonNull TextView sysCpuUsageText,
      @NonNull TextView sysCpuUsageKey) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.layout = layout;
    this.qualityGuideline0 = qualityGuideline0;
    this.qualityGuideline1 = qualityGuideline1;
    this.cpuUsageText = cpuUsageText;
    this.cpuUsageKey = cpuUsageKey;
    this.rttText = rttText;
    this.rttKey = rttKey;
    this.memUsageText = memUsageText;
    this.memUsageKey = memUsageKey;
    this.rtcLossText = rtcLossText;
    this.rtcLossKey = rtcLossKey;
    this.rtcRttText = rtcRttText;
    this.rtcRttKey = rtcRttKey;
    this.sysCpuUsageText = sysCpuUsageText;
    this.sysCpuUsageKey = sysCpuUsageKey;
    this.showEventsButton = showEventsButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClassroomQualityBinding bind(@NonNull View rootView) {
    // Leaves this block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.btn_show_events;
      Button showEventsButton = ViewBindings.findChildViewById(rootView, id);
      if (showEventsButton == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException here, before the guidelines and text
      // views are checked; a missing close or show-events button is still reported first, since
      // those lookups run earlier.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.gl_v_0_classroom_quality_view;
      Guideline qualityGuideline0 = ViewBindings.findChildViewById(rootView, id);
      if (qualityGuideline0 == null) {
        break missingId;
      }

      id = R.id.gl_v_1_classroom_quality_view;
      Guideline qualityGuideline1 = ViewBindings.findChildViewById(rootView, id);
      if (qualityGuideline1 == null) {
        break missingId;
      }

      id = R.id.txt_app_cpu_usage;
      TextView cpuUsageText = ViewBindings.findChildViewById(rootView, id);
      if (cpuUsageText == null) {
        break missingId;
      }

      id = R.id.txt_app_cpu_usage_key;
      TextView cpuUsageKey = ViewBindings.findChildViewById(rootView, id);
      if (cpuUsageKey == null) {
        break missingId;
      }

      id = R.id.txt_classroom_rtt;
      TextView rttText = ViewBindings.findChildViewById(rootView, id);
      if (rttText == null) {
        break missingId;
      }

      id = R.id.txt_classroom_rtt_key;
      TextView rttKey = ViewBindings.findChildViewById(rootView, id);
      if (rttKey == null) {
        break missingId;
      }

      id = R.id.txt_mem_usage;
      TextView memUsageText = ViewBindings.findChildViewById(rootView, id);
      if (memUsageText == null) {
        break missingId;
      }

      id = R.id.txt_mem_usage_key;
      TextView memUsageKey = ViewBindings.findChildViewById(rootView, id);
      if (memUsageKey == null) {
        break missingId;
      }

      id = R.id.txt_rtc_loss;
      TextView rtcLossText = ViewBindings.findChildViewById(rootView, id);
      if (rtcLossText == null) {
        break missingId;
      }

      id = R.id.txt_rtc_loss_key;
      TextView rtcLossKey = ViewBindings.findChildViewById(rootView, id);
      if (rtcLossKey == null) {
        break missingId;
      }

      id = R.id.txt_rtc_rtt;
      TextView rtcRttText = ViewBindings.findChildViewById(rootView, id);
      if (rtcRttText == null) {
        break missingId;
      }

      id = R.id.txt_rtc_rtt_key;
      TextView rtcRttKey = ViewBindings.findChildViewById(rootView, id);
      if (rtcRttKey == null) {
        break missingId;
      }

      id = R.id.txt_sys_cpu_usage;
      TextView sysCpuUsageText = ViewBindings.findChildViewById(rootView, id);
      if (sysCpuUsageText == null) {
        break missingId;
      }

      id = R.id.txt_sys_cpu_usage_key;
      TextView sysCpuUsageKey = ViewBindings.findChildViewById(rootView, id);
      if (sysCpuUsageKey == null) {
        break missingId;
      }

      // The second cast of rootView yields the same object as layout, so the first and fourth
      // constructor arguments are one view.
      return new ClassroomQualityBinding((ConstraintLayout) rootView, closeButton, showEventsButton,
          layout, qualityGuideline0, qualityGuideline1, cpuUsageText, cpuUsageKey, rttText, rttKey,
          memUsageText, memUsageKey, rtcLossText, rtcLossKey, rtcRttText, rtcRttKey, sysCpuUsageText,
          sysCpuUsageKey);
    }
    // Reached only through a break, with id holding the failed lookup; the message carries that
    // id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
