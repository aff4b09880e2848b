/*
 * Zero-argument function returning ImageFormat.PNG; its shared INSTANCE seeds the lazy PNG value
 * in ImageFormatDetector.
 */
package app.imagecache;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class PngFormatSupplier extends Lambda implements Function0 {
	public static final PngFormatSupplier INSTANCE = new PngFormatSupplier();

	@Override
	public final ImageFormat invoke() {
		return ImageFormat.PNG;
	}

	public PngFormatSupplier() {
		super(0);
	}
}
