/*
 * Zero-argument function returning ImageFormat.GIF; its shared INSTANCE seeds the lazy GIF value
 * in ImageFormatDetector.
 */
package app.imagecache;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class GifFormatSupplier extends Lambda implements Function0 {
	public static final GifFormatSupplier INSTANCE = new GifFormatSupplier();

	@Override
	public final ImageFormat invoke() {
		return ImageFormat.GIF;
	}

	public GifFormatSupplier() {
		super(0);
	}
}
