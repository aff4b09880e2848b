/*
 * Style attribute helpers that first try to load a referenced resource through AppCompatResources
 * and fall back to the TypedArray's own lookup.
 */
package app.textstyle;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import app.resources.AppCompatResources;

public abstract class TextAppearanceUtils {

	/**
	 * A non-zero resource id is loaded through AppCompatResources; an inline color, a missing
	 * attribute or a null load falls back to getColorStateList, which can return null.
	 */
	public static ColorStateList resolveColorStateList(Context context, TypedArray array, int index) {
		if (array.hasValue(index)) {
			int resourceId = array.getResourceId(index, 0);
			if (resourceId != 0) {
				ColorStateList result = AppCompatResources.loadColorStateList(context, resourceId);
				if (result != null) {
					return result;
				}
			}
		}
		return array.getColorStateList(index);
	}

	/**
	 * Same order as resolveColorStateList: a resource loaded by id first, then the TypedArray's
	 * own drawable.
	 */
	public static Drawable resolveDrawable(Context context, TypedArray array, int index) {
		if (array.hasValue(index)) {
			int resourceId = array.getResourceId(index, 0);
			if (resourceId != 0) {
				Drawable result = AppCompatResources.getDrawable(context, resourceId);
				if (result != null) {
					return result;
				}
			}
		}
		return array.getDrawable(index);
	}

	/**
	 * Returns the first index when that attribute has a value, otherwise the fallback index;
	 * TextAppearance uses it to choose between two fontFamily attributes.
	 */
	public static int getIndexOrDefault(TypedArray array, int index, int defaultIndex) {
		return array.hasValue(index) ? index : defaultIndex;
	}

	/**
	 * Null unless the attribute holds a non-zero resource id, which is then loaded as a text
	 * appearance style.
	 */
	public static TextAppearance createTextAppearance(Context context, TypedArray array, int index) {
		int id = array.getResourceId(index, 0);
		return array.hasValue(index) && id != 0 ? new TextAppearance(context, array.getResourceId(index, 0)) : null;
	}

}
