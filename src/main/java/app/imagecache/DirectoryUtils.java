/*
 * Recursive java.io.File helpers: one deletes a directory tree including the directory, the other
 * sums the lengths of all regular files beneath one.
 */
package app.imagecache;

import java.io.File;

public final class DirectoryUtils {
	public static final DirectoryUtils INSTANCE = new DirectoryUtils();

	/**
	 * Returns whether the top directory itself was removed; results for children are ignored, and
	 * null, a plain file or an unlistable directory return false with nothing deleted.
	 */
	public final boolean deleteRecursively(File dir) {
		if (dir != null && dir.isDirectory()) {
			String[] children = dir.list();
			if (children == null) return false;

			int length = children.length;
			for (int index = 0; index < length; ++index) {
				String chld = children[index];
				File file = new File(dir, chld);
				if (file.isDirectory()) {
					INSTANCE.deleteRecursively(file);
				} else {
					file.delete();
				}
			}

			return dir.delete();
		} else {
			return false;
		}
	}

	public final long sizeRecursively(File dir) {
		long result = 0L;
		if (dir == null) return result;

		File[] files = dir.listFiles();
		if (files == null) return result;

		File[] entries = files;
		int length = files.length;

		for (int index = 0; index < length; ++index) {
			File it = entries[index];
			result += it.isDirectory() ? INSTANCE.sizeRecursively(it) : it.length();
		}

		return result;
	}
}
