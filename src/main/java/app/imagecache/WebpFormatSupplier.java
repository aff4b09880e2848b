/*
 * Zero-argument function returning ImageFormat.WEBP; its shared INSTANCE seeds the lazy WebP value
 * in ImageFormatDetector.
 */
package app.imagecache;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class WebpFormatSupplier extends Lambda implements Function0 {
	public static final WebpFormatSupplier INSTANCE = new WebpFormatSupplier();

	@Override
	public final ImageFormat invoke() {
		return ImageFormat.WEBP;
	}

	public WebpFormatSupplier() {
		super(0);
	}
}
