package app.textstyle;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;

import attrs.CardViewAttrs;

import fonts.FontsCompat;

/**
 * This class represents a complete text appearance including color, typeface and style that can be
 * applied to {@link android.widget.TextView TextView} subclasses.
 */
public class TextAppearance {

	private static final String TAG = "TextAppearance";
	public final float textSize;
	public final ColorStateList textColor;
	public final ColorStateList textColorHint;
	public final ColorStateList textColorLink;
	public final int textStyle;
	public final int typefaceIndex;
	public final String fontFamily;
	public final int fontId;
	public final boolean textAllCaps;
	public final ColorStateList shadowColor;
	public final float shadowDx;
	public final float shadowDy;
	public final float shadowRadius;

	public boolean fontLoaded = false;
	public Typeface typeface;

	/**
	 * Reads every attribute up front so the TypedArray can be recycled before the constructor
	 * returns.
	 */
	public TextAppearance(Context context, int textAppearanceResourceId) {
		TypedArray appearance = context.obtainStyledAttributes(textAppearanceResourceId, CardViewAttrs.TextAppearance);
		textSize = appearance.getDimension(CardViewAttrs.TextAppearance_android_textSize, 0);
		textColor = TextAppearanceUtils.resolveColorStateList(context, appearance, CardViewAttrs.TextAppearance_android_textColor);
		textColorHint = TextAppearanceUtils.resolveColorStateList(context, appearance, CardViewAttrs.TextAppearance_android_textColorHint);
		textColorLink = TextAppearanceUtils.resolveColorStateList(context, appearance, CardViewAttrs.TextAppearance_android_textColorLink);
		textStyle = appearance.getInt(CardViewAttrs.TextAppearance_android_textStyle, 0);
		// Defaults to 1, which updateTypeface maps to Typeface.SANS_SERIF.
		typefaceIndex = appearance.getInt(CardViewAttrs.TextAppearance_android_typeface, 1);

		// The app fontFamily attribute wins over android:fontFamily when both are set. fontId and
		// fontFamily both read this one index.
		int fontFamilyResourceId =
				TextAppearanceUtils.getIndexOrDefault(
						appearance, CardViewAttrs.TextAppearance_fontFamily, CardViewAttrs.TextAppearance_android_fontFamily);
		// 0 when the family is given as a plain name rather than a font resource.
		fontId = appearance.getResourceId(fontFamilyResourceId, 0);
		fontFamily = appearance.getString(fontFamilyResourceId);

		textAllCaps = appearance.getBoolean(CardViewAttrs.TextAppearance_textAllCaps, false);

		shadowColor = TextAppearanceUtils.resolveColorStateList(context, appearance, CardViewAttrs.TextAppearance_android_shadowColor);
		shadowDx = appearance.getFloat(CardViewAttrs.TextAppearance_android_shadowDx, 0);
		shadowDy = appearance.getFloat(CardViewAttrs.TextAppearance_android_shadowDy, 0);
		shadowRadius = appearance.getFloat(CardViewAttrs.TextAppearance_android_shadowRadius, 0);

		// Must stay after the last read, because the array cannot be used once it is recycled.
		appearance.recycle();
	}

	/**
	 * Fills typeface only while it is still null, so a loaded font is never replaced. The family
	 * name is tried first, then typefaceIndex: 1 sans serif, 2 serif, 3 monospace, anything else
	 * default.
	 */
	public final void updateTypeface() {
		if (typeface == null && fontFamily != null) {
			typeface = Typeface.create(fontFamily, textStyle);
		}

		if (typeface == null) {
			switch (typefaceIndex) {
				case 1:
					typeface = Typeface.SANS_SERIF;
					break;
				case 2:
					typeface = Typeface.SERIF;
					break;
				case 3:
					typeface = Typeface.MONOSPACE;
					break;
				default:
					typeface = Typeface.DEFAULT;
					break;
			}
			if (typeface != null) {
				typeface = Typeface.create(typeface, textStyle);
			}
		}
	}

	/**
	 * Loads the font family and caches the Typeface. Returns TextAppearance.typeface if it is
	 * already set.
	 */
	public Typeface getFont(Context context) {
		// The result is cached after the first call, also when loading failed, and nothing here
		// resets fontLoaded.
		if (fontLoaded) {
			return typeface;
		}

		// A restricted context skips loading and falls through to the fallback typeface.
		if (!context.isRestricted()) {
			try {
				typeface = FontsCompat.loadFontSync(context, fontId);
				if (typeface != null) {
					typeface = Typeface.create(typeface, textStyle);
				}
			} catch (UnsupportedOperationException | Resources.NotFoundException e) {
				// Expected if it is not a font resource.
			} catch (Exception e) {
				Log.d(TAG, "Error loading font " + fontFamily, e);
			}
		}

		// Supplies the fallback typeface when the font could not be loaded.
		updateTypeface();
		fontLoaded = true;
		return typeface;
	}

	/**
	 * Requests the font family, applies it to the given paint and caches it for later use.
	 */
	public void fetchFont(Context context, final TextPaint textPaint,
				   FontsCompat.FontCallback fontCallback) {
		if (fontLoaded) {
			applyToPaint(textPaint, typeface);
			return;
		}

		// Sets a fallback typeface first, so the paint has one while the request is pending.
		updateTypeface();

		if (context.isRestricted()) {
			fontLoaded = true;
			applyToPaint(textPaint, typeface);
			return;
		}

		// If requestFont throws, fontLoaded stays false and the next call tries again.
		try {
			FontsCompat.requestFont(context, fontId, new FontsCompat.FontCallback() {
				@Override
				public void onFontRetrieved(Typeface typeface) {
					// The field keeps the styled typeface. applyToPaint below gets the callback's
					// unstyled one and fakes any missing bold or italic.
					TextAppearance.this.typeface = Typeface.create(typeface, textStyle);
					applyToPaint(textPaint, typeface);
					fontLoaded = true;
					fontCallback.onFontRetrieved(typeface);
				}

				@Override
				public void onFontRetrievalFailed(int reason) {
					updateTypeface();
					fontLoaded = true;
					fontCallback.onFontRetrievalFailed(reason);
				}
			}, null);
		} catch (UnsupportedOperationException | Resources.NotFoundException e) {
			// Expected if it is not a font resource.
		} catch (Exception e) {
			Log.d(TAG, "Error loading font " + fontFamily, e);
		}
	}

	/**
	 * Updates the given {@code textPaint} as {@link #updateMeasureState} does and also sets its
	 * text color and shadow. This should be used for drawing {@link android.text.Layout Layouts}.
	 */
	public void updateDrawState(
			Context context, TextPaint textPaint, FontsCompat.FontCallback fontCallback) {
		// Size and typeface are set before color and shadow.
		updateMeasureState(context, textPaint, fontCallback);

		// A missing text color list gives black, and a missing shadow color list gives a
		// transparent shadow.
		textPaint.setColor(textColor != null
				? textColor.getColorForState(textPaint.drawableState, textColor.getDefaultColor())
				: Color.BLACK);
		textPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy,
				shadowColor != null
						? shadowColor.getColorForState(textPaint.drawableState, shadowColor.getDefaultColor())
						: Color.TRANSPARENT);
	}

	/**
	 * Updates the given {@code textPaint}'s typeface, text style and text size to match this
	 * TextAppearance. This should be used for measuring text sizes.
	 */
	public void updateMeasureState(
			Context context, TextPaint textPaint, FontsCompat.FontCallback fontCallback) {
		// Enabled: load the font synchronously. Disabled: request it asynchronously and keep the
		// current typeface until it arrives.
		if (FeatureFlags.getEnabled()) {
			Typeface typeface = getFont(context);
			applyToPaint(textPaint, typeface);
		} else {
			fetchFont(context, textPaint, fontCallback);
			if (!fontLoaded) {
				applyToPaint(textPaint, typeface);
			}
		}
	}

	public void applyToPaint(TextPaint textPaint, Typeface typeface) {
		textPaint.setTypeface(typeface);

		// Emulate the requested styles that the typeface itself lacks.
		int fake = textStyle & ~typeface.getStyle();
		// Example: textStyle BOLD_ITALIC on a BOLD typeface leaves only ITALIC to fake, giving
		// skew -0.25 and no fake bold.
		textPaint.setFakeBoldText((fake & Typeface.BOLD) != 0);
		textPaint.setTextSkewX((fake & Typeface.ITALIC) != 0 ? -0.25f : 0f);
		textPaint.setTextSize(textSize);
	}

}
