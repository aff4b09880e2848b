/*
 * Classifies raw image bytes by their leading signature, testing JPEG, then PNG, then GIF, then
 * WebP, and returning the not-supported value when none matches. Each result comes from a Lazy
 * built on one of the format supplier singletons, so detect hands back the same ImageFormat
 * constants those suppliers return. Each test needs more bytes than it examines, so empty or short
 * arrays fall through to not supported; a null array throws.
 */
package app.imagecache;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Simple image detect.
 */
public final class ImageFormatDetector {

	public static final ImageFormatDetector INSTANCE = new ImageFormatDetector();
	/**
	 * The Lazy wrappers are created when the class loads. Each supplier runs at most once, on its
	 * first getter call, under Lazy's default synchronized mode.
	 */
	public static final Lazy notSupportedFormat$delegate = LazyKt.lazy( NotSupportedFormatSupplier.INSTANCE);
	public static final Lazy jpgFormat$delegate = LazyKt.lazy(JpgFormatSupplier.INSTANCE);
	public static final Lazy pngFormat$delegate = LazyKt.lazy(PngFormatSupplier.INSTANCE);
	public static final Lazy webpFormat$delegate = LazyKt.lazy(WebpFormatSupplier.INSTANCE);
	public static final Lazy gifFormat$delegate = LazyKt.lazy(GifFormatSupplier.INSTANCE);

	/**
	 * Detect image format from the leading magic bytes.
	 */
	public  final ImageFormat detect(byte[] bytes) {
		// check JPG
		return bytes.length > 2 && bytes[0] == (byte)-1 && bytes[1] == (byte)-40
				? this.getJpgFormat() /* Check PNG  */
				: (bytes.length > 8 && bytes[0] == (byte)-119 && bytes[1] == (byte)80
				&& bytes[2] == (byte)78 && bytes[3] == (byte)71 && bytes[4] == (byte)13
				&& bytes[5] == (byte)10 && bytes[6] == (byte)26 && bytes[7] == (byte)10
				? this.getPngFormat() /* Check GIF */
				: (bytes.length > 6 && bytes[0] == (byte)71 && bytes[1] == (byte)73
				&& bytes[2] == (byte)70 && bytes[3] == (byte)56 && (bytes[4] == (byte)57 || bytes[4] == (byte)55) && (bytes[5] == (byte)97)
				? this.getGifFormat() /* Check WebP. */
				: (bytes.length > 12 && bytes[0] == (byte)82 && bytes[1] == (byte)73
				&& bytes[2] == (byte)70 && bytes[3] == (byte)70 && bytes[8] == (byte)87
				&& bytes[9] == (byte)69 && bytes[10] == (byte)66 && bytes[11] == (byte)80
				? this.getWebpFormat() : this.getNotSupportedFormat())));
	}


	/**
	 * Each getter unwraps its Lazy, and detect returns its results through these getters.
	 */
	public  final ImageFormat getGifFormat() {
		return (ImageFormat)gifFormat$delegate.getValue();
	}

	public  final ImageFormat getJpgFormat() {
		return (ImageFormat)jpgFormat$delegate.getValue();
	}

	public  final ImageFormat getNotSupportedFormat() {
		return (ImageFormat)notSupportedFormat$delegate.getValue();
	}

	public  final ImageFormat getPngFormat() {
		return (ImageFormat)pngFormat$delegate.getValue();
	}

	public  final ImageFormat getWebpFormat() {
		return (ImageFormat)webpFormat$delegate.getValue();
	}
}
