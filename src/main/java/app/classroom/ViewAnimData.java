/*
 * Holds six nullable view animation values and gives them Kotlin data-class behaviour: copying,
 * value equality, hashing and a readable string form. The mask constructor and copy$default let
 * callers leave arguments out by setting bits, and both end in the plain constructor or copy. The
 * fields are public and can be changed, so changing one after an instance is stored as a hash key
 * changes its hash code.
 */
package app.classroom;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

public final class ViewAnimData {
  public Float alpha;
  public Integer beginVisibility;
  public Integer endVisibility;
  public Integer height;
  public Float translationY;
  public Integer width;

  /**
   * Stores each argument as given, and any of them may be null.
   */
  public ViewAnimData(Float f, Float f2, Integer num, Integer num2, Integer num3, Integer num4) {
    this.alpha = f;
    this.translationY = f2;
    this.width = num;
    this.height = num2;
    this.beginVisibility = num3;
    this.endVisibility = num4;
  }

  // Each set bit in i replaces the matching argument with null
  public ViewAnimData(Float f, Float f2, Integer num, Integer num2, Integer num3, Integer num4, int i, DefaultConstructorMarker defaultConstructorMarker) {
    // Bits follow argument order from 1 up to 32. For example, i = 5 (bits 1 and 4) nulls alpha
    // and width and keeps the other four arguments. The marker argument is not read.
    this((i & 1) != 0 ? (Float) null : f, (i & 2) != 0 ? (Float) null : f2, (i & 4) != 0 ? (Integer) null : num, (i & 8) != 0 ? (Integer) null : num2, (i & 16) != 0 ? (Integer) null : num3, (i & 32) != 0 ? (Integer) null : num4);
  }

  public final Float getAlpha() {
    return this.alpha;
  }

  public final void setAlpha(Float f) {
    this.alpha = f;
  }

  public final Float getTranslationY() {
    return this.translationY;
  }

  public final void setTranslationY(Float f) {
    this.translationY = f;
  }

  public final Integer getWidth() {
    return this.width;
  }

  public final void setWidth(Integer num) {
    this.width = num;
  }

  public final Integer getHeight() {
    return this.height;
  }

  public final void setHeight(Integer num) {
    this.height = num;
  }

  public final Integer getBeginVisibility() {
    return this.beginVisibility;
  }

  public final Integer getEndVisibility() {
    return this.endVisibility;
  }

  public final ViewAnimData copy(Float f, Float f2, Integer num, Integer num2, Integer num3, Integer num4) {
    return new ViewAnimData(f, f2, num, num2, num3, num4);
  }

  // Each set bit in i keeps the current value of the matching field
  public static ViewAnimData copy$default(ViewAnimData viewAnimData, Float f, Float f2, Integer num, Integer num2, Integer num3, Integer num4, int i, Object obj) {
    // For example, i = 3 keeps alpha and translationY from the source, and the other four come
    // from the passed arguments. With i = 63 the result is a copy equal to the source.
    if ((i & 1) != 0) {
      f = viewAnimData.alpha;
    }
    if ((i & 2) != 0) {
      f2 = viewAnimData.translationY;
    }
    Float f3 = f2;
    if ((i & 4) != 0) {
      num = viewAnimData.width;
    }
    Integer num5 = num;
    if ((i & 8) != 0) {
      num2 = viewAnimData.height;
    }
    Integer num6 = num2;
    if ((i & 16) != 0) {
      num3 = viewAnimData.beginVisibility;
    }
    Integer num7 = num3;
    if ((i & 32) != 0) {
      num4 = viewAnimData.endVisibility;
    }
    // The result is a new instance built through copy, and the source instance is left unchanged.
    return viewAnimData.copy(f, f3, num5, num6, num7, num4);
  }

  @Override
  public String toString() {
    // Produces text such as ViewAnimData(alpha=1.0, translationY=null, …) in declaration order,
    // and null fields print as null.
    StringBuilder append = new StringBuilder().append("ViewAnimData(alpha=").append(this.alpha).append(", translationY=").append(this.translationY).append(", width=").append(this.width).append(", height=").append(this.height).append(", beginVisibility=").append(this.beginVisibility).append(", endVisibility=");
    return append.append(this.endVisibility).append(')').toString();
  }

  @Override
  public int hashCode() {
    // This is the usual fold with multiplier 31 over the first five fields in order, where a null
    // field adds 0. Int overflow wraps around without an error.
    int result = (31 * ((31 * ((31 * ((31 * ((31 * (this.alpha == null ? 0 : this.alpha.hashCode())) + (this.translationY == null ? 0 : this.translationY.hashCode()))) + (this.width == null ? 0 : this.width.hashCode()))) + (this.height == null ? 0 : this.height.hashCode()))) + (this.beginVisibility == null ? 0 : this.beginVisibility.hashCode())));
    int i = 0;
    if (this.endVisibility != null) {
      i = this.endVisibility.hashCode();
    }
    // endVisibility is added last without being multiplied, which completes the fold, so an
    // instance with all six fields null hashes to 0.
    return result + i;
  }

  @Override
  public boolean equals(Object obj) {
    // The same reference is equal at once. Otherwise a match needs another ViewAnimData whose six
    // fields are pairwise equal under Intrinsics.areEqual, which treats two nulls as equal.
    if (this != obj) {
      if (obj instanceof ViewAnimData) {
        ViewAnimData viewAnimData = (ViewAnimData) obj;
        if (Intrinsics.areEqual(this.alpha, viewAnimData.alpha) && Intrinsics.areEqual(this.translationY, viewAnimData.translationY) && Intrinsics.areEqual(this.width, viewAnimData.width) && Intrinsics.areEqual(this.height, viewAnimData.height) && Intrinsics.areEqual(this.beginVisibility, viewAnimData.beginVisibility) && Intrinsics.areEqual(this.endVisibility, viewAnimData.endVisibility)) {
          return true;
        }
      }
      return false;
    }
    return true;
  }
}
