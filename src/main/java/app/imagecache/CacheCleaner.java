/*
 * Estimates and clears the app's own storage: the internal cache directory, the external cache and
 * media directories when external storage is mounted, and the app-specific external files
 * directories for a list of standard directory types. computeCacheSize adds up file sizes across
 * these places. clearCacheAsync deletes them on a new thread and reports the size before and after
 * to the caller's callbacks on the activity's UI thread. The context is held weakly, so once it
 * has been collected the size becomes 0 and clearing is skipped.
 */
package app.imagecache;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Environment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.concurrent.ThreadsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;

public final class CacheCleaner {
	/**
	 * The dirs to clear
	 */
	public final List cacheDirs;

	/**
	 * Weak so this object does not keep an Activity alive; read through getContext, which returns
	 * null after collection.
	 */
	public WeakReference contextRef;

	public CacheCleaner(Context ctx) {
		contextRef = new WeakReference(ctx);

		cacheDirs = CollectionsKt.mutableListOf(new String[]{Environment.DIRECTORY_DOCUMENTS, Environment.DIRECTORY_DCIM,
				Environment.DIRECTORY_DOWNLOADS, Environment.DIRECTORY_MOVIES, Environment.DIRECTORY_PICTURES,
				Environment.DIRECTORY_NOTIFICATIONS, Environment.DIRECTORY_ALARMS, Environment.DIRECTORY_RINGTONES,
				Environment.DIRECTORY_PODCASTS, Environment.DIRECTORY_MUSIC});

		// The audiobooks and screenshots directory types exist only from API 29, so they are
		// appended only on those versions.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			cacheDirs.addAll(Arrays.asList(Environment.DIRECTORY_AUDIOBOOKS, Environment.DIRECTORY_SCREENSHOTS));
		}
	}

	public static final long getCacheSize(CacheCleaner cleaner) {
		return cleaner.computeCacheSize();
	}

	public static final List getCacheDirs(CacheCleaner cleaner) {
		return cleaner.cacheDirs;
	}

	/**
	 * Starts a non-daemon thread at once and returns it. from receives the size before deletion
	 * and to the size after, both on the UI thread. Neither is called when activity is null.
	 */
	public final Thread clearCacheAsync(Activity activity, Function1 from, Function1 to) {
		return ThreadsKt.thread(true, false, null, null, -1, new Function0() {
			public final Object invoke() {
				clearAllCaches();
				return Unit.INSTANCE;
			}

			private final void clearAllCaches() {
				Context ctx = getContext();
				// With the context collected, nothing is deleted and neither callback fires.
				if (ctx == null) return;

				// Measured before any deletion, so from gets the pre-clear total.
				long size = getCacheSize(CacheCleaner.this);

				if (activity != null) {
					// The callback is posted, not awaited, so deletion goes on while the UI thread
					// handles it.
					activity.runOnUiThread(() -> notifyFrom(from,size));
				}

				DirectoryUtils instance = DirectoryUtils.INSTANCE;

				// deleteRecursively removes the cache directory itself as well as its contents.
				instance.deleteRecursively(ctx.getCacheDir());

				// External locations are touched only when the storage state equals "mounted"; any
				// other state skips them.
				if (Intrinsics.areEqual(Environment.getExternalStorageState(), "mounted")) {
					instance.deleteRecursively(ctx.getExternalCacheDir());

					File[] extDirs = ctx.getExternalMediaDirs();

					// Delete the cache files. 
					for (File it : extDirs) {
						DirectoryUtils.INSTANCE.deleteRecursively(it);
					}
				}

				// Same directory types as computeCacheSize, so the after-size covers the same
				// places; a null from getExternalFilesDir skips that type.
				for (Object s : CacheCleaner.getCacheDirs(CacheCleaner.this)) {
					File dir = ctx.getExternalFilesDir((String) s);
					if (dir == null) continue;

					DirectoryUtils.INSTANCE.deleteRecursively(dir);
				}

				// The WebView databases are removed by name; computeCacheSize does not measure
				// them, so they do not change the reported sizes.
				ctx.deleteDatabase("webview.db");
				ctx.deleteDatabase("webviewCache.db");

				long afterSize = getCacheSize(CacheCleaner.this);

				if (activity != null) {
					activity.runOnUiThread(() -> notifyTo(to,afterSize));
				}
			}

			private final void notifyTo(Function1 to,long afterSize) {
				to.invoke(afterSize);
			}

			private final void notifyFrom(Function1 from,long size) {
				from.invoke(size);
			}
		});
	}

	/**
	 * Thread body for clearCacheWithCallback. It posts a call to the UI thread that computes the
	 * cache size there and passes it to the callback. With a null activity it does nothing.
	 */
	private final static class ClearCallbackTask extends Lambda implements Function0 {
		private final Activity activity;
		private final CacheCleaner cleaner;

		private final Function1 callback;

		public ClearCallbackTask(Activity activity, Function1 callback, CacheCleaner cleaner) {
			super(0);
			this.activity = activity;
			this.callback = callback;
			this.cleaner = cleaner;
		}

		public final Object invoke() {
			runOnUiCallback();
			return Unit.INSTANCE;
		}

		private final void runOnUiCallback() {
			if (activity != null) {
				activity.runOnUiThread(() -> dispatchCallback(callback,cleaner));
			}
		}

		public static final void dispatchCallback(Function1 callback,CacheCleaner cleaner) {
			callback.invoke(CacheCleaner.getCacheSize(cleaner));
		}
	}

	/**
	 * Returns a started non-daemon thread running ClearCallbackTask; the callback gets the current
	 * size, or 0 if the context is gone.
	 */
	public final Thread clearCacheWithCallback(Activity activity, Function1 callback) {
		return ThreadsKt.thread(true, false, null, null, -1, new ClearCallbackTask(activity, callback, this));
	}

	/**
	 * Total bytes of regular files under the same places clearCacheAsync deletes; a null or
	 * unlistable directory counts as 0.
	 */
	public final long computeCacheSize() {
		long size = 0;

		Context ctx = getContext();
		if (ctx == null) return 0; 

		// Calc cache  files  size. 
		size += DirectoryUtils.INSTANCE.sizeRecursively(ctx.getCacheDir());

		// If sdcard is mounted, then add the external cache files' size
		if (Intrinsics.areEqual(Environment.getExternalStorageState(), "mounted")) {
			size += DirectoryUtils.INSTANCE.sizeRecursively(ctx.getExternalCacheDir());

			File[] extDirs = ctx.getExternalMediaDirs();

			// Add the media dirs' size. 
			for (File it : extDirs) {
				size += DirectoryUtils.INSTANCE.sizeRecursively(it);
			}
		}

		for (Object s : cacheDirs) {
			File dir = ctx.getExternalFilesDir((String) s);
			if (dir == null) continue;

			size += DirectoryUtils.INSTANCE.sizeRecursively(dir);
		}

		return size;
	}

	public final Context getContext() {
		return (Context) contextRef.get(); 
	}
}
