/*
 * Zero-argument function returning ImageFormat.NOT_SUPPORTED; its shared INSTANCE seeds
 * ImageFormatDetector's lazy fallback value.
 */
package app.imagecache;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class NotSupportedFormatSupplier extends Lambda implements Function0 {
	public static final NotSupportedFormatSupplier INSTANCE = new NotSupportedFormatSupplier();

	@Override
	public final ImageFormat invoke() {
		return ImageFormat.NOT_SUPPORTED;
	}

	public NotSupportedFormatSupplier() {
		super(0);
	}
}
