/*
 * Zero-argument function returning ImageFormat.JPG; its shared INSTANCE seeds the lazy JPEG value
 * in ImageFormatDetector.
 */
package app.imagecache;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class JpgFormatSupplier extends Lambda implements Function0 {
	public static final JpgFormatSupplier INSTANCE = new JpgFormatSupplier();

	@Override
	public final ImageFormat invoke() {
		return ImageFormat.JPG;
	}

	public JpgFormatSupplier() {
		super(0);
	}
}
