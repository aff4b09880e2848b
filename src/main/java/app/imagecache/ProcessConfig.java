/*
 * Immutable limits read by ImageUtils.scaleToConfig: maximum width and height in pixels and a
 * target encoded size in bytes. equals, hashCode and toString are based on all three values.
 */
package app.imagecache;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ProcessConfig {

	public final int maxWidth;
	public final int maxHeight;

	public final  int maxSize;

	public ProcessConfig(int maxWidth, int maxHeight, int maxSize) {
		this.maxWidth = maxWidth;
		this.maxHeight = maxHeight;
		this.maxSize = maxSize;
	}

	/**
	 * In this bitmask constructor, bits 1, 2 and 4 replace maxWidth, maxHeight and maxSize with 0,
	 * which scaleToConfig treats as no limit; e.g. i = 5 keeps only maxHeight.
	 */
	public ProcessConfig(int maxWidth, int maxHeight, int maxSize, int i, DefaultConstructorMarker defaultConstructorMarker) {
		this.maxWidth = (i & 1) != 0 ? 0 : maxWidth;
		this.maxHeight = (i & 2) != 0 ? 0 : maxHeight;
		this.maxSize = (i & 4) != 0 ? 0 : maxSize;
	}

	public final int getMaxHeight() {
		return this.maxHeight;
	}

	public final int getMaxSize() {
		return this.maxSize;
	}

	public final int getMaxWidth() {
		return this.maxWidth;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		} else if (!(other instanceof ProcessConfig)) {
			return false;
		} else {
			ProcessConfig that = (ProcessConfig)other;
			if (this.maxWidth != that.maxWidth) {
				return false;
			} else if (this.maxHeight != that.maxHeight) {
				return false;
			} else {
				return this.maxSize == that.maxSize;
			}
		}
	}

	@Override
	public int hashCode() {
		// Folds the fields with multiplier 31 in declaration order, so configs that are equal get
		// equal hashes.
		int result = (this.maxWidth * 31 + this.maxHeight) * 31 + this.maxSize;
		return result;
	}

	@Override
	public String toString() {
		return "ProcessConfig(maxWidth=" + this.maxWidth + ", maxHeight=" + this.maxHeight + ", maxSize=" + this.maxSize + ")";
	}

}
