/*
 * Binds the views of the classroom palette layout into final, typed fields: ten brush preset
 * buttons, ten stroke preset buttons, fourteen guidelines, a seek bar and two text labels under a
 * ConstraintLayout root. The class offers only bind, so a caller supplies a tree that is already
 * inflated. bind finds each required child by id in a fixed order, stops at the first one it
 * cannot find and throws a NullPointerException naming it, and otherwise passes every view to the
 * constructor. Fields are set once and never change, so a binding stays tied to the tree it was
 * made from.
 */
package app.binding;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldalix.onlineclassroom.R;
import com.aldalix.onlineclassroom.view.classroom.PaletteButton;

/**
 * ViewBinding requires only getRoot; the named public fields are the rest of what callers read.
 */
public final class ClassroomPaletteBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as the view passed to bind.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Guidelines are kept as fields although they draw nothing; bind still requires every one of
   * them, so dropping one from the layout makes bind fail even if no caller reads it.
   */
  @NonNull
  public final Guideline guideBrushText0;

  /**
   * Five column guidelines (0 to 4) and, below, four row guidelines (0 to 3); the counts differ,
   * so the two sets cannot be walked with one shared index range.
   */
  @NonNull
  public final Guideline guideColorCol0;

  @NonNull
  public final Guideline guideColorCol1;

  @NonNull
  public final Guideline guideColorCol2;

  @NonNull
  public final Guideline guideColorCol3;

  @NonNull
  public final Guideline guideColorCol4;

  @NonNull
  public final Guideline guideColorRow0;

  @NonNull
  public final Guideline guideColorRow1;

  @NonNull
  public final Guideline guideColorRow2;

  @NonNull
  public final Guideline guideColorRow3;

  /**
   * Bound from the ids guide_l and guide_r (and guideTop from guide_t), so searching the layout
   * for the field name will not find the id.
   */
  @NonNull
  public final Guideline guideLeft;

  @NonNull
  public final Guideline guideRight;

  @NonNull
  public final Guideline guideStrokeText0;

  @NonNull
  public final Guideline guideTop;

  /**
   * Brush presets 0 to 9 map one to one onto ids btn_preset_brush_0 to btn_preset_brush_9; the
   * index in the field name equals the digit in the id.
   */
  @NonNull
  public final PaletteButton brushPreset0;

  @NonNull
  public final PaletteButton brushPreset1;

  @NonNull
  public final PaletteButton brushPreset2;

  @NonNull
  public final PaletteButton brushPreset3;

  @NonNull
  public final PaletteButton brushPreset4;

  @NonNull
  public final PaletteButton brushPreset5;

  @NonNull
  public final PaletteButton brushPreset6;

  @NonNull
  public final PaletteButton brushPreset7;

  @NonNull
  public final PaletteButton brushPreset8;

  @NonNull
  public final PaletteButton brushPreset9;

  /**
   * Stroke presets follow the same scheme with btn_preset_stroke_N ids and share the PaletteButton
   * type, so the compiler cannot tell a brush button from a stroke button when arguments are
   * passed.
   */
  @NonNull
  public final PaletteButton strokePreset0;

  @NonNull
  public final PaletteButton strokePreset1;

  @NonNull
  public final PaletteButton strokePreset2;

  @NonNull
  public final PaletteButton strokePreset3;

  @NonNull
  public final PaletteButton strokePreset4;

  @NonNull
  public final PaletteButton strokePreset5;

  @NonNull
  public final PaletteButton strokePreset6;

  @NonNull
  public final PaletteButton strokePreset7;

  @NonNull
  public final PaletteButton strokePreset8;

  @NonNull
  public final PaletteButton strokePreset9;

  /**
   * Bound from stroke_weight_bar, with the two labels below from txt_stroke_weight_thick and
   * txt_stroke_weight_thin; this class sets no range or listener on the bar.
   */
  @NonNull
  public final SeekBar strokeWeightBar;

  @NonNull
  public final TextView strokeWeightThickText;

  @NonNull
  public final TextView strokeWeightThinText;

  /**
   * Parameters run root, brush presets 0 to 9, stroke presets 0 to 9, guidelines, seek bar, thick
   * label, thin label, which is not the order the fields are declared in; twenty PaletteButton and
   * fourteen Guideline parameters in a row mean a swap of two neighbours compiles and binds the
   * wrong view, so any change here must be matched in the call at the end of bind.
   */
  public ClassroomPaletteBinding(@NonNull ConstraintLayout rootView,
      @NonNull PaletteButton brushPreset0,
      @NonNull PaletteButton brushPreset1, @NonNull PaletteButton brushPreset2,
      @NonNull PaletteButton brushPreset3, @NonNull PaletteButton brushPreset4,
      @NonNull PaletteButton brushPreset5, @NonNull PaletteButton brushPreset6,
      @NonNull PaletteButton brushPreset7, @NonNull PaletteButton brushPreset8,
      @NonNull PaletteButton brushPreset9, @NonNull PaletteButton strokePreset0,
      @NonNull PaletteButton strokePreset1, @NonNull PaletteButton strokePreset2,
      @NonNull PaletteButton strokePreset3, @NonNull PaletteButton strokePreset4,
      @NonNull PaletteButton strokePreset5, @NonNull PaletteButton strokePreset6,
      @NonNull PaletteButton strokePreset7, @NonNull PaletteButton strokePreset8,
      @NonNull PaletteButton strokePreset9, @NonNull Guideline guideBrushText0,
      @NonNull Guideline guideColorCol0, @NonNull Guideline guideColorCol1,
      @NonNull Guideline guideColorCol2, @NonNull Guideline guideColorCol3,
      @NonNull Guideline guideColorCol4, @NonNull Guideline guideColorRow0,
      @NonNull Guideline guideColorRow1, @NonNull Guideline guideColorRow2,
      @NonNull Guideline guideColorRow3, @NonNull Guideline guideLeft,
      @NonNull Guideline guideRight, @NonNull Guideline guideStrokeText0,
      @NonNull Guideline guideTop, @NonNull SeekBar strokeWeightBar,
      @NonNull TextView strokeWeightThickText, @NonNull TextView strokeWeightThinText) {
    // Assignments follow field order, not parameter order; each only copies a reference, so no
    // view is created or changed here.
    this.rootView = rootView;
    this.guideBrushText0 = guideBrushText0;
    this.guideColorCol0 = guideColorCol0;
    this.guideColorCol1 = guideColorCol1;
    this.guideColorCol2 = guideColorCol2;
    this.guideColorCol3 = guideColorCol3;
    this.guideColorCol4 = guideColorCol4;
    this.guideColorRow0 = guideColorRow0;
    this.guideColorRow1 = guideColorRow1;
    this.guideColorRow2 = guideColorRow2;
    this.guideColorRow3 = guideColorRow3;
    this.guideLeft = guideLeft;
    this.guideRight = guideRight;
    this.guideStrokeText0 = guideStrokeText0;
    this.guideTop = guideTop;
    this.brushPreset0 = brushPreset0;
    this.brushPreset1 = brushPreset1;
    this.brushPreset2 = brushPreset2;
    this.brushPreset3 = brushPreset3;
    this.brushPreset4 = brushPreset4;
    this.brushPreset5 = brushPreset5;
    this.brushPreset6 = brushPreset6;
    this.brushPreset7 = brushPreset7;
    this.brushPreset8 = brushPreset8;
    this.brushPreset9 = brushPreset9;
    this.strokePreset0 = strokePreset0;
    this.strokePreset1 = strokePreset1;
    this.strokePreset2 = strokePreset2;
    this.strokePreset3 = strokePreset3;
    this.strokePreset4 = strokePreset4;
    this.strokePreset5 = strokePreset5;
    this.strokePreset6 = strokePreset6;
    this.strokePreset7 = strokePreset7;
    this.strokePreset8 = strokePreset8;
    this.strokePreset9 = strokePreset9;
    this.strokeWeightBar = strokeWeightBar;
    this.strokeWeightThickText = strokeWeightThickText;
    this.strokeWeightThinText = strokeWeightThinText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Performs 37 lookups against rootView, one per required child, and returns only when all
   * succeed; because the block is left at the first null, a failure costs only the lookups before
   * it.
   */
  @NonNull
  public static ClassroomPaletteBinding bind(@NonNull View rootView) {
    // Leaves this block with the id of the first required view that is missing.
    int id;
    // The labeled block lets each failed check jump straight to the error code below with id still
    // holding the failed lookup; control never falls off its end, because its last statement
    // returns.
    missingId: {
      // Lookups start with the brush presets, so if both btn_preset_brush_3 and guide_t are
      // absent, only btn_preset_brush_3 is named in the exception.
      id = R.id.btn_preset_brush_0;
      PaletteButton brushPreset0 = ViewBindings.findChildViewById(rootView, id);
      if (brushPreset0 == null) {
        break missingId;
      }

      id = R.id.btn_preset_brush_1;
      PaletteButton brushPreset1 = ViewBindings.findChildViewById(rootView, id);
      if (brushPreset1 == null) {
        break missingId;
      }

      id = R.id.btn_preset_brush_2;
      PaletteButton brushPreset2 = ViewBindings.findChildViewById(rootView, id);
      if (brushPreset2 == null) {
        break missingId;
      }

      id = R.id.btn_preset_brush_3;
      PaletteButton brushPreset3 = ViewBindings.findChildViewById(rootView, id);
      if (brushPreset3 == null) {
        break missingId;
      }

      id = R.id.btn_preset_brush_4;
      PaletteButton brushPreset4 = ViewBindings.findChildViewById(rootView, id);
      if (brushPreset4 == null) {
        break missingId;
      }

      id = R.id.btn_preset_brush_5;
      PaletteButton brushPreset5 = ViewBindings.findChildViewById(rootView, id);
      if (brushPreset5 == null) {
        break missingId;
      }

      id = R.id.btn_preset_brush_6;
      PaletteButton brushPreset6 = ViewBindings.findChildViewById(rootView, id);
      if (brushPreset6 == null) {
        break missingId;
      }

      id = R.id.btn_preset_brush_7;
      PaletteButton brushPreset7 = ViewBindings.findChildViewById(rootView, id);
      if (brushPreset7 == null) {
        break missingId;
      }

      id = R.id.btn_preset_brush_8;
      PaletteButton brushPreset8 = ViewBindings.findChildViewById(rootView, id);
      if (brushPreset8 == null) {
        break missingId;
      }

      id = R.id.btn_preset_brush_9;
      PaletteButton brushPreset9 = ViewBindings.findChildViewById(rootView, id);
      if (brushPreset9 == null) {
        break missingId;
      }

      id = R.id.btn_preset_stroke_0;
      PaletteButton strokePreset0 = ViewBindings.findChildViewById(rootView, id);
      if (strokePreset0 == null) {
        break missingId;
      }

      id = R.id.btn_preset_stroke_1;
      PaletteButton strokePreset1 = ViewBindings.findChildViewById(rootView, id);
      if (strokePreset1 == null) {
        break missingId;
      }

      id = R.id.btn_preset_stroke_2;
      PaletteButton strokePreset2 = ViewBindings.findChildViewById(rootView, id);
      if (strokePreset2 == null) {
        break missingId;
      }

      id = R.id.btn_preset_stroke_3;
      PaletteButton strokePreset3 = ViewBindings.findChildViewById(rootView, id);
      if (strokePreset3 == null) {
        break missingId;
      }

      id = R.id.btn_preset_stroke_4;
      PaletteButton strokePreset4 = ViewBindings.findChildViewById(rootView, id);
      if (strokePreset4 == null) {
        break missingId;
      }

      id = R.id.btn_preset_stroke_5;
      PaletteButton strokePreset5 = ViewBindings.findChildViewById(rootView, id);
      if (strokePreset5 == null) {
        break missingId;
      }

      id = R.id.btn_preset_stroke_6;
      PaletteButton strokePreset6 = ViewBindings.findChildViewById(rootView, id);
      if (strokePreset6 == null) {
        break missingId;
      }

      id = R.id.btn_preset_stroke_7;
      PaletteButton strokePreset7 = ViewBindings.findChildViewById(rootView, id);
      if (strokePreset7 == null) {
        break missingId;
      }

      id = R.id.btn_preset_stroke_8;
      PaletteButton strokePreset8 = ViewBindings.findChildViewById(rootView, id);
      if (strokePreset8 == null) {
        break missingId;
      }

      id = R.id.btn_preset_stroke_9;
      PaletteButton strokePreset9 = ViewBindings.findChildViewById(rootView, id);
      if (strokePreset9 == null) {
        break missingId;
      }

      // Guidelines come after all twenty preset buttons, and this order alone decides which
      // missing id is reported first.
      id = R.id.guide_brush_text_0;
      Guideline guideBrushText0 = ViewBindings.findChildViewById(rootView, id);
      if (guideBrushText0 == null) {
        break missingId;
      }

      id = R.id.guide_color_col_0;
      Guideline guideColorCol0 = ViewBindings.findChildViewById(rootView, id);
      if (guideColorCol0 == null) {
        break missingId;
      }

      id = R.id.guide_color_col_1;
      Guideline guideColorCol1 = ViewBindings.findChildViewById(rootView, id);
      if (guideColorCol1 == null) {
        break missingId;
      }

      id = R.id.guide_color_col_2;
      Guideline guideColorCol2 = ViewBindings.findChildViewById(rootView, id);
      if (guideColorCol2 == null) {
        break missingId;
      }

      id = R.id.guide_color_col_3;
      Guideline guideColorCol3 = ViewBindings.findChildViewById(rootView, id);
      if (guideColorCol3 == null) {
        break missingId;
      }

      id = R.id.guide_color_col_4;
      Guideline guideColorCol4 = ViewBindings.findChildViewById(rootView, id);
      if (guideColorCol4 == null) {
        break missingId;
      }

      id = R.id.guide_color_row_0;
      Guideline guideColorRow0 = ViewBindings.findChildViewById(rootView, id);
      if (guideColorRow0 == null) {
        break missingId;
      }

      id = R.id.guide_color_row_1;
      Guideline guideColorRow1 = ViewBindings.findChildViewById(rootView, id);
      if (guideColorRow1 == null) {
        break missingId;
      }

      id = R.id.guide_color_row_2;
      Guideline guideColorRow2 = ViewBindings.findChildViewById(rootView, id);
      if (guideColorRow2 == null) {
        break missingId;
      }

      id = R.id.guide_color_row_3;
      Guideline guideColorRow3 = ViewBindings.findChildViewById(rootView, id);
      if (guideColorRow3 == null) {
        break missingId;
      }

      id = R.id.guide_l;
      Guideline guideLeft = ViewBindings.findChildViewById(rootView, id);
      if (guideLeft == null) {
        break missingId;
      }

      id = R.id.guide_r;
      Guideline guideRight = ViewBindings.findChildViewById(rootView, id);
      if (guideRight == null) {
        break missingId;
      }

      id = R.id.guide_stroke_text_0;
      Guideline guideStrokeText0 = ViewBindings.findChildViewById(rootView, id);
      if (guideStrokeText0 == null) {
        break missingId;
      }

      id = R.id.guide_t;
      Guideline guideTop = ViewBindings.findChildViewById(rootView, id);
      if (guideTop == null) {
        break missingId;
      }

      // The seek bar and its two labels are checked last, so a missing stroke-weight view is
      // reported only once every button and guideline was found.
      id = R.id.stroke_weight_bar;
      SeekBar strokeWeightBar = ViewBindings.findChildViewById(rootView, id);
      if (strokeWeightBar == null) {
        break missingId;
      }

      id = R.id.txt_stroke_weight_thick;
      TextView strokeWeightThickText = ViewBindings.findChildViewById(rootView, id);
      if (strokeWeightThickText == null) {
        break missingId;
      }

      id = R.id.txt_stroke_weight_thin;
      TextView strokeWeightThinText = ViewBindings.findChildViewById(rootView, id);
      if (strokeWeightThinText == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only here, after every lookup succeeded; argument
      // order must match the constructor exactly.
      return new ClassroomPaletteBinding((ConstraintLayout) rootView, brushPreset0,
          brushPreset1, brushPreset2, brushPreset3, brushPreset4, brushPreset5, brushPreset6,
          brushPreset7, brushPreset8, brushPreset9, strokePreset0, strokePreset1, strokePreset2,
          strokePreset3, strokePreset4, strokePreset5, strokePreset6, strokePreset7, strokePreset8,
          strokePreset9, guideBrushText0, guideColorCol0, guideColorCol1, guideColorCol2,
          guideColorCol3, guideColorCol4, guideColorRow0, guideColorRow1, guideColorRow2,
          guideColorRow3, guideLeft, guideRight, guideStrokeText0, guideTop, strokeWeightBar,
          strokeWeightThickText, strokeWeightThinText);
    }
    // getResourceName maps the numeric id to a package:type/entry name for the message; the thrown
    // type is NullPointerException, so a caller handling a missing view must catch that rather
    // than a resources exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
