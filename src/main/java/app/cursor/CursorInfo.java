/*
 * Immutable value holding a cursor bitmap, the anchor point for that image and a second anchor for
 * text. equals and hashCode cover all five fields, the bitmap through its own equals and each
 * float by its bits, so infos built from the same bitmap object and anchors are equal and hash
 * alike.
 */
package app.cursor;

import android.graphics.Bitmap;

import kotlin.jvm.internal.Intrinsics;

public final class CursorInfo {
    public final Bitmap image;
    public final float imgAnchorX;
    public final float imgAnchorY;
    public final float txtAnchorX;
    public final float txtAnchorY;

    public CursorInfo(Bitmap img, float imgAnchorX, float imgAnchorY, float txtAnchorX, float txtAnchorY) {
        // A null bitmap throws here, so image is never null and hashCode's image.hashCode() never
        // meets null.
        Intrinsics.checkNotNullParameter(img, "img");
        this.image = img;
        this.imgAnchorX = imgAnchorX;
        this.imgAnchorY = imgAnchorY;
        this.txtAnchorX = txtAnchorX;
        this.txtAnchorY = txtAnchorY;
    }

    public final Bitmap getImage() {
        return image;
    }

    public final float getImgAnchorX() {
        return imgAnchorX;
    }

    public final float getImgAnchorY() {
        return imgAnchorY;
    }

    public final float getTxtAnchorX() {
        return txtAnchorX;
    }

    public final float getTxtAnchorY() {
        return txtAnchorY;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CursorInfo)) {
            return false;
        }
        CursorInfo cursorInfo = (CursorInfo) obj;
        if (!Intrinsics.areEqual(this.image, cursorInfo.image)) {
            return false;
        }
        // Boxed comparison uses Float.equals: NaN equals NaN while 0.0f and -0.0f differ, which
        // matches floatToIntBits in hashCode.
        if (!Intrinsics.areEqual(Float.valueOf(this.imgAnchorX), Float.valueOf(cursorInfo.imgAnchorX))) {
            return false;
        }
        if (!Intrinsics.areEqual(Float.valueOf(this.imgAnchorY), Float.valueOf(cursorInfo.imgAnchorY))) {
            return false;
        }
        if (!Intrinsics.areEqual(Float.valueOf(this.txtAnchorX), Float.valueOf(cursorInfo.txtAnchorX))) {
            return false;
        }
        if (Intrinsics.areEqual(Float.valueOf(this.txtAnchorY), Float.valueOf(cursorInfo.txtAnchorY))) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds with multiplier 31: start from the image hash h, then h*31 + bits(imgAnchorX),
        // that result times 31 plus bits(imgAnchorY), and so on.
        return (((((((this.image.hashCode() * 31) + Float.floatToIntBits(this.imgAnchorX)) * 31) + Float.floatToIntBits(this.imgAnchorY)) * 31) + Float.floatToIntBits(this.txtAnchorX)) * 31) + Float.floatToIntBits(this.txtAnchorY);
    }

    @Override
    public String toString() {
        return "CursorInfo(img=" + this.image + ", imgAnchorX=" + this.imgAnchorX + ", imgAnchorY=" + this.imgAnchorY + ", txtAnchorX=" + this.txtAnchorX + ", txtAnchorY=" + this.txtAnchorY + ")";
    }
}
