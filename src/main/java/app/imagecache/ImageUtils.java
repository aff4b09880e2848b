/*
 * Bitmap helpers for decoding, downscaling, re-encoding and saving images. decodeProcessed decodes
 * bytes and hands the bitmap to scaleToConfig. scaleToConfig shrinks it to the ProcessConfig width
 * and height limits and, when maxSize is above 100, passes it to compressToMaxSize, which lowers
 * JPEG quality until the encoded bytes fit. compressToBytes and saveToTempFile encode at quality
 * 100, into memory or into a timestamped file in the app media directory.
 */
package app.imagecache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.display.AppUtilsKt;
import kotlin.internal.ProgressionUtilKt;
import app.util.DateUtilsKt;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

public abstract class ImageUtils {

	/**
	 * Returns null for a null bitmap or format, or when encoding throws.
	 */
	public static final byte[] compressToBytes(Bitmap bitmap, Bitmap.CompressFormat format) {
		if (bitmap == null) return null; 
		if (format == null) return null; 
		byte[] result = null;
		try
		{
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			bitmap.compress(format, 100, stream);
			result =  stream.toByteArray();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return result; 
	}

	/**
	 * Re-encodes the image as JPEG, lowering the quality step by step until the data
	 * fits into maxSize bytes.
	 *
	 * @param source  the image to compress
	 * @param maxSize the wanted size in bytes
	 * @return the decoded compressed image, or the source if compressing failed
	 */
	public static final Bitmap compressToMaxSize(Bitmap source, int maxSize) {
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		byte[] data = new byte[] {};

		// Lower the quality in steps of 10 down to the last step.
		int minQuality = ProgressionUtilKt.getProgressionLastElement(100, 0, -10);
		for (int quality = 100; quality >= minQuality; quality -= 10) {
			stream.reset();
			// If an encode fails, data keeps the previous attempt's bytes; if the first one fails,
			// data stays empty and the source is returned.
			if(!source.compress(Bitmap.CompressFormat.JPEG, quality, stream)) {
				break;
			} else {
				data = stream.toByteArray();
				// Stops at the first fit, or at quality 0 even if still too large; e.g. maxSize
				// 50000 with outputs 120000, 80000, 45000 stops at quality 80.
				if(data.length <= maxSize || quality == minQuality) {
					break;
				}
			}
		}

		if (data.length == 0) {
			return source;
		}

		// Generate compressed bitmap
		Bitmap compressedBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
		// Falls back to the source when the JPEG bytes cannot be decoded.
		if (compressedBitmap != null)
			return compressedBitmap;
		else
			return source;
	}

	/**
	 * Returns null when the bytes do not decode; the options are defaults, so the full-size bitmap
	 * is decoded before scaling.
	 */
	public static final Bitmap decodeProcessed(byte[] data, ProcessConfig cfg) {
		Bitmap ret;
		BitmapFactory.Options opts = new BitmapFactory.Options();
		ret = BitmapFactory.decodeByteArray(
				data, 0, data.length, opts);
		if (ret == null) return null;
		ret = scaleToConfig(ret, cfg);
		return ret;
	}

	public static final Bitmap scaleToConfig(final Bitmap src, ProcessConfig cfg) {
		int width = src.getWidth(); 
		int height = src.getHeight();

		// A limit of 0 or less means no limit on that side (factor 1). The smaller factor wins so
		// both limits hold, and a factor of 1 or more leaves the size unchanged. E.g. 2000x1000
		// with maxWidth 500 and maxHeight 0 gives 0.25, so 500x250.
		float scaleWidth = cfg.getMaxWidth() <= 0 ? 1 : (float)cfg.getMaxWidth() / width; 
		float scaleHeight = cfg.getMaxHeight() <= 0 ? 1 : (float)cfg.getMaxHeight() / height; 
		float scale = Math.min(scaleWidth, scaleHeight);

		Bitmap result, source;
		if (scale < 1) {
			// The compound assignment truncates the float product back to int.
			width *= scale;
			height *= scale;
			source = Bitmap.createScaledBitmap(src, width, height, true);
		} else {
			source = src;
		}

		// If we need to compress image
		if (cfg.getMaxSize() > 100) {
			// A maxSize of 100 or less skips recompression; otherwise the bitmap returned has gone
			// through JPEG encoding whatever its source format.
			result = compressToMaxSize(source, cfg.getMaxSize()); 
		} else {
			result = source;
		}
		return result;
	}

	public static final File saveToTempFile(Context ctx, Bitmap result,
											Bitmap.CompressFormat cpf) {
		if (ctx == null) return null; 

		if (result == null) return null; 

		File dir = AppUtilsKt.getMediaDir(ctx); 
		Calendar cal = Calendar.getInstance();
		String fd = DateUtilsKt.formatCalendar(cal, "yyyyMMdd_HHmmss"); 
		// The name ends in .jpg whatever cpf is, and saves within the same second get the same
		// name, so the later one overwrites.
		File f = new File(dir, "img_" + fd + "_temp.jpg"); 

		try (FileOutputStream fos = new FileOutputStream(f)) {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			result.compress(cpf, 100, baos);
			fos.write(baos.toByteArray());
			fos.flush();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The file is returned even when writing threw, because the exceptions are only printed.
		return f;
	}
}
