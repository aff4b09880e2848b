/*
 * Draws a stroke around a MaterialCardView by giving it a rounded GradientDrawable as foreground,
 * and passes the card's content padding, each side grown by the stroke width, to the card's f
 * method. loadAttributes reads colour and width and then runs both updates. setStrokeColor reruns
 * only the foreground, while setStrokeWidth reruns both.
 */
package app.cardstyle;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.google.android.material.card.MaterialCardView;

import l2.k_2;

public class CardStrokeDelegate {
  public final MaterialCardView card;
  public int strokeWidth;
  public int strokeColor;

  public CardStrokeDelegate(MaterialCardView card) {
    this.card = card;
  }

  public void loadAttributes(TypedArray attributes) {
    // The default 0xFFFFFFFF is the int -1, which createForeground treats as no stroke. A card
    // without this attribute therefore gets a plain rounded foreground.
    strokeColor = attributes.getColor(k_2.f2, 0xFFFFFFFF);
    strokeWidth = attributes.getDimensionPixelSize(k_2.g2, 0);

    updateForeground();
    updateContentPadding();
  }

  public final Drawable createForeground() {
    GradientDrawable drawable = new GradientDrawable();
    // The radius is copied as a number when the drawable is built, so a later radius change shows
    // only after another updateForeground.
    drawable.setCornerRadius(card.getRadius());
    int strokeColor = this.strokeColor;
    if (strokeColor != -1) {
      drawable.setStroke(strokeWidth, strokeColor);
    }

    return drawable;
  }

  public final void updateContentPadding() {
    // Each side is the card's current content padding plus strokeWidth. For example, width 2 and
    // left padding 8 give 10.
    int left = strokeWidth + card.getContentPaddingLeft();
    int top = strokeWidth + card.getContentPaddingTop();
    int right = strokeWidth + card.getContentPaddingRight();
    int bottom = strokeWidth + card.getContentPaddingBottom();
    card.f(left, top, right, bottom);
  }

  public void updateForeground() {
    card.setForeground(createForeground());
  }

  public int getStrokeColor() {
    return strokeColor;
  }

  public int getStrokeWidth() {
    return strokeWidth;
  }

  public void setStrokeColor(int strokeColor) {
    this.strokeColor = strokeColor;
    updateForeground();
  }

  public void setStrokeWidth(int strokeWidth) {
    this.strokeWidth = strokeWidth;
    updateForeground();
    updateContentPadding();
  }
}
