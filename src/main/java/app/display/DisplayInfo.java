/*
 * Immutable holder for a display's width, height, area and aspect ratio. The constructor stores
 * all four exactly as given and does not derive area or ratio from width and height. Equality and
 * hashing both use all four fields. Because comparisons go through Double.compare, two NaN values
 * count as equal, while 0.0 and -0.0 count as different.
 */
package app.display;

import kotlin.jvm.internal.Intrinsics;

public final class DisplayInfo {
   public final double width;
   public final double height;
   public final double area;
   public final double aspectRatio;

   public DisplayInfo(double width, double height, double area, double aspectRatio) {
      this.width = width;
      this.height = height;
      this.area = area;
      this.aspectRatio = aspectRatio;
   }

   public final double getHeight() {
      return this.height;
   }

   public final double getWidth() {
      return this.width;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof DisplayInfo)) {
         return false;
      } else {
         DisplayInfo that = (DisplayInfo)other;
         if (Double.compare(this.width, that.width) != 0) {
            return false;
         } else if (Double.compare(this.height, that.height) != 0) {
            return false;
         } else if (Double.compare(this.area, that.area) != 0) {
            return false;
         } else {
            return Double.compare(this.aspectRatio, that.aspectRatio) == 0;
         }
      }
   }

   @Override
   public int hashCode() {
      // Fields are folded in the same order equals checks them, each multiplied by 31, so equal
      // objects always produce the same hash.
      int result = Double.hashCode(this.width);
      result = result * 31 + Double.hashCode(this.height);
      result = result * 31 + Double.hashCode(this.area);
      return result * 31 + Double.hashCode(this.aspectRatio);
   }

   @Override
   public String toString() {
      return "DisplayInfo(width=" + this.width + ", height=" + this.height + ", area=" + this.area + ", aspectRatio=" + this.aspectRatio + ')';
   }
}
