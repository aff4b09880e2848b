/*
 * Formats recognised by ImageFormatDetector, each pairing a MIME type, the Bitmap.CompressFormat
 * used to encode it, and a file extension.
 */
package app.imagecache;

import android.graphics.Bitmap;

import okhttp3.MediaType;

public enum ImageFormat {
	/**
	 * Fallback when no signature matches: no MIME type, an empty extension, and JPEG as the
	 * encoding.
	 */
	NOT_SUPPORTED(null, Bitmap.CompressFormat.JPEG, ""),
	JPG(MediaType.parse("image/jpeg"), Bitmap.CompressFormat.JPEG, "jpeg"),
	PNG(MediaType.parse("image/png"), Bitmap.CompressFormat.PNG, "png"),
	WEBP(MediaType.parse("image/webp"), Bitmap.CompressFormat.WEBP, "webp"),
	/**
	 * Bitmap.CompressFormat has no GIF constant, so bitmaps of this format encode as JPEG while
	 * keeping the GIF MIME type and extension.
	 */
	GIF(MediaType.parse("image/gif"), Bitmap.CompressFormat.JPEG, "gif");

	public final Bitmap.CompressFormat compressFormat;
	public final MediaType mimeType;
	public final String extension;

	public final MediaType getMimeType() {
		return mimeType;
	}

	public final Bitmap.CompressFormat getCompressFormat() {
		return compressFormat;
	}

	public final String getExtension() {
		return extension;
	}

	ImageFormat(MediaType mimeType, Bitmap.CompressFormat compressFormat, String extension) {
		this.mimeType = mimeType;
		this.compressFormat = compressFormat;
		this.extension = extension;
	}
}
