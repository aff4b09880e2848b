/*
 * Static helpers for an Android app. They copy files into a downloads location and open files in a
 * viewer, check and mask phone numbers for a few calling codes, and show date pickers, result
 * toasts and alert dialogs. They also manage the soft keyboard and read screen size and density.
 * Many helpers use the application context from App.Companion rather than a passed one. The dp/px
 * conversions share displayMetricsHolder, which is filled once on first use, while the real-size
 * helpers query the activity's display on every call. showResultMessage combines getResultCode,
 * getResultDetail and getErrorHint into one toast.
 */
package app.display;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.aldalix.onlineclassroom.App;
import com.aldalix.onlineclassroom.R;
import com.aldalix.onlineclassroom.activity.MediaActivity;
import com.tencent.smtt.sdk.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.animation.JobState;
import app.util.ToastHelper;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

public abstract class AppUtilsKt {
    // Lazily loaded display metrics of the application context
    public static final Lazy displayMetricsHolder = LazyKt.lazy(DisplayMetricsLoader.INSTANCE);

    /**
     * Copies everything from x to y through a 4 KB buffer, then closes both streams whether or not
     * the copy failed. If either stream is null nothing is copied, but the non-null one is still
     * closed, so callers must not reuse the streams afterwards.
     */
    public static final void copyStream(java.io.InputStream x, java.io.OutputStream y) {
        if (x != null && y != null)
        {
            try {
                byte[] buffer = new byte[4096];

                // Read bytes from the input stream and write them to the output stream
                int bytesRead;
                // read returns -1 only at end of stream, and the write uses bytesRead so a short
                // final chunk is not padded with stale buffer bytes.
                while ((bytesRead = x.read(buffer)) != -1) {
                    y.write(buffer, 0, bytesRead);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (x != null)
        {
            try {
                x.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (y != null)
        {
            try {
                y.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    public static final java.io.File getDownloadDir(android.content.Context context) {
        android.os.Environment.getExternalStorageDirectory();
        // Returns the app-specific Downloads folder under external storage, not the shared public
        // one.
        return context.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS);
    }
    public static final void openFile(java.io.File file) {
        // From API 24 a content URI is built through FileProvider with authority package name plus
        // ".provider", which the manifest must declare. Older versions use a plain file URI.
        android.net.Uri fileUri = android.os.Build.VERSION.SDK_INT >= 24 ? androidx.core.content.FileProvider.getUriForFile(App.Companion.getContext(), (App.Companion.getContext().getPackageName() + ".provider"), file) : android.net.Uri.fromFile(file);
        com.tencent.smtt.sdk.MimeTypeMap dd = com.tencent.smtt.sdk.MimeTypeMap.getSingleton();
        String rval;
        // The MIME type is looked up from the file extension; an unknown extension falls back to
        // text/plain, so the viewer intent always has a type.
        String ext = FilesKt.getExtension(file);
        rval = dd.getMimeTypeFromExtension(ext);
        rval =(rval==null) ?"text/plain" :  rval;

        // Video and audio files are played in the app's own media activity
        if (java.util.Objects.equals(rval, "video/mp4") ? true : java.util.Objects.equals(rval, "audio/mpeg"))
                {
                android.content.Intent intent = new android.content.Intent(App.Companion.getContext(), MediaActivity.class);
        // NEW_TASK is required because the application context, not an activity, starts the
        // activity.
        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        // The URI is passed as a string extra together with the file name as the title;
        // MediaActivity reads these keys.
        intent.putExtra("uri",fileUri.toString());
        intent.putExtra("title",file.getName());

        try {
            App.Companion.getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // Shows a short toast with a fixed message when no activity could be started.
            ToastHelper.showShortToast(App.Companion.getContext(), "\u6c92\u6709\u627e\u5230\u53ef\u6253\u5f00\u6b64\u6587\u4ef6\u7684\u5e94\u7528", null);
        }

        // Returning here keeps media files from also being sent to the generic viewer.
        return;
    }



        android.content.Intent intent = new android.content.Intent();
        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        // The read grant lets the receiving app open the FileProvider content URI.
        intent.addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setAction(android.content.Intent.ACTION_VIEW);
        intent.setDataAndType(fileUri, rval);

        try {
            App.Companion.getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastHelper.showShortToast(App.Companion.getContext(), "\u6c92\u6709\u627e\u5230\u53ef\u6253\u5f00\u6b64\u6587\u4ef6\u7684\u5e94\u7528", null);
        }

    }

    public static final Uri copyToDownloads(Context context, String srcPath, String dstName) {
        // From API 29 the file goes through MediaStore into the shared Downloads collection; below
        // that it is written directly to a folder on external storage.
        return Build.VERSION.SDK_INT >= 29 ? copyToMediaStoreDownloads(context, srcPath, dstName) : copyToExternalDownloads(context, srcPath, dstName);
    }

    /**
     * Inserts a Downloads row named dstName and streams srcPath into it. The returned URI is the
     * inserted row even if the copy failed, and it is null when the insert itself failed.
     */
    public static final Uri copyToMediaStoreDownloads(Context context, String srcPath, String dstName) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, dstName);
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(FilesKt.getExtension(new File(dstName)));
        // An extension with no known MIME type is stored as an empty string rather than null.
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType == null ? "" : mimeType);
        values.put(MediaStore.MediaColumns.TITLE, dstName);
        // RELATIVE_PATH places the entry in the top-level Downloads folder.
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS);
        Uri collection = MediaStore.Downloads.EXTERNAL_CONTENT_URI;
        ContentResolver resolver = context.getContentResolver();
        Uri inserted = resolver.insert(collection, values);
        try {
            FileInputStream stream = new FileInputStream(new File(srcPath));
            java.io.OutputStream out;
            try {
                // When insert returned null, out stays null, so copyStream only closes the input
                // stream.
                out = inserted != null ? resolver.openOutputStream(inserted) : null;
            } catch (Exception e) {
                // Closes the input stream before rethrowing, because copyStream, which would
                // normally close it, is never reached.
                stream.close();
                throw e;
            }
            copyStream(stream, out);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return inserted;
    }

    /**
     * Copies srcPath into a fixed subfolder of external storage under dstName and returns a file
     * URI. If the source cannot be opened, target is still the source file, so the source's own
     * URI is returned.
     */
    public static final Uri copyToExternalDownloads(Context context, String srcPath, String dstName) {
        File file = new File(srcPath);
        File target = file;
        try {
            FileInputStream stream = new FileInputStream(file);
            File storageDir = Environment.getExternalStorageDirectory();
            File downloadDir = new File(storageDir, "acme/download/");
            // mkdirs also creates any missing parent folders; its result is not checked.
            if (!downloadDir.exists()) {
                downloadDir.mkdirs();
            }
            target = new File(downloadDir, dstName);
            // An existing file of the same name is deleted first, so the copy replaces it.
            if (target.exists()) {
                target.delete();
            }
            FileOutputStream out;
            try {
                out = new FileOutputStream(target);
            } catch (Exception e) {
                // Closes the input stream before rethrowing, since copyStream never runs on this
                // path.
                stream.close();
                throw e;
            }
            copyStream(stream, out);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Uri.fromFile(target);
    }

    /**
     * Both inputs are trimmed, and the phone must match the whole pattern for its calling code.
     * Unlisted codes return false. For example, "+86" with "13812345678" passes, being a 1
     * followed by ten digits.
     */
    public static final boolean isValidPhoneNumber(java.lang.String areaCode_, java.lang.String phone_) {
        java.lang.String phone = StringsKt.trim((CharSequence) phone_).toString();

        java.lang.String regex;
        switch (StringsKt.trim((CharSequence) areaCode_).toString()) {
            case "+86":
                regex = "^[1]\\d{10}$";
                break;
            case "+886":
                // Ten digits starting with 09, consistent with getPhoneNumberLength returning 10.
                regex = "^[0][9]\\d{8}$";
                break;
            case "+853":
                // Eight digits, starting with 68 or 66.
                regex = "^[6](8|6)\\d{6}$";
                break;
            case "+852":
                regex = "^(5|6|8|9)\\d{7}$";
                break;
            case "+65":
                regex = "^(6|8|9)\\d{7}$";
                break;
            default:
                return false;
        }
        return java.util.regex.Pattern.compile(regex).matcher(phone).matches();
    }
    /**
     * Returns the full digit count each pattern in isValidPhoneNumber accepts, or 0 for an
     * unlisted code.
     */
    public static final int getPhoneNumberLength(java.lang.String areaCode_) {
        switch (StringsKt.trim((CharSequence) areaCode_).toString()) {
            case "+86":
                return 11;
            case "+886":
                return 10;
            case "+853":
                return 8;
            case "+852":
                return 8;
            case "+65":
                return 8;
        }
        return 0;
    }

    /**
     * Replaces a fixed run of digit positions with '*'. For "+86" and "13812345678", indices 3 to
     * 6 give "138****5678". Unlisted codes return the trimmed number unchanged.
     */
    public static final java.lang.String maskPhoneNumber(java.lang.String areaCode_, java.lang.String phone_) {
        java.lang.String areaCode = StringsKt.trim((CharSequence) areaCode_).toString();
        char[] digits = StringsKt.trim((CharSequence) phone_).toString().toCharArray();
        // range of digit positions to hide
        IntProgression range;
        switch (areaCode) {
            case "+86":
                range = new IntRange(3, 6);
                break;
            case "+886":
                range = new IntRange(6, 9);
                break;
            case "+65":
            case "+852":
            case "+853":
                range = new IntRange(4, 7);
                break;
            default:
                return new java.lang.String(digits);
        }
        int first = range.getFirst();
        int last = range.getLast();
        if (first <= last) {
            // The loop stops at the array end as well as at last, so a number shorter than the
            // range is masked only up to its length without an index error.
            for (; first <= digits.length - 1; first++) {
                digits[first] = '*';
                if (first == last) {
                    break;
                }
            }
        }
        return new java.lang.String(digits);
    }

    public static final boolean isPasswordLengthValid(java.lang.String password_) {
        int len = StringsKt.trim((CharSequence) password_).toString().length();
        // Accepts 4 to 32 characters after trimming; surrounding spaces do not count.
        return (4 <= len) && (len < 33);
    }



    /**
     * A null context silently does nothing. The dialog opens at the year, month and day of
     * current, and cb receives a new Calendar holding the picked date with the time of day taken
     * from now.
     */
    public static final void showDatePicker(android.content.Context c, java.util.Calendar current, Function1 cb) {
        if (c == null)
            return;
        new android.app.DatePickerDialog(c, (picker, year, monthOfYear, dayOfMonth) ->
        {
            java.util.Calendar picked = java.util.Calendar.getInstance();
            // monthOfYear from the dialog is zero-based, like Calendar's own month field, so it
            // can be set directly.
            picked.set(year, monthOfYear, dayOfMonth);
            cb.invoke(picked);
        }, current.get(java.util.Calendar.YEAR), current.get(java.util.Calendar.MONTH), current.get(java.util.Calendar.DATE)).show();
    }

    /**
     * Builds the toast text as message, then "[code]" when the code is nonzero, then ",hint" and a
     * new line plus the detail when each is non-blank. For example, Fatal code 404 on "Upload
     * failed" gives "Upload failed[404]," followed by the help hint, with no detail line.
     */
    public static final void showResultMessage(JobState x, android.content.Context c, String message) {
       String subMsg;
       String detail;
       subMsg = AppUtilsKt.getErrorHint(x);
       detail = AppUtilsKt.getResultDetail(x);
       int code = AppUtilsKt.getResultCode(x);
       message += code != 0 ? "[" + code + "]" : "";
       message += !StringsKt.isBlank(subMsg)  ?  "," + subMsg : "";
       message += !StringsKt.isBlank(detail) ?  "\n" + detail : "";
       // The third argument, 1, is the duration passed to ToastHelper.showToast.
       ToastHelper.showToast(c, message, 1, null);
    }

    public static final void showResultResId(JobState x, android.content.Context c, int id) {
       if (c == null)
           return;
       String y;
       try {
           // If the resource id cannot be resolved, an empty base message is used and the code,
           // hint and detail are still shown.
           y = c.getResources().getString(id);
       } catch (Exception e) {
           e.printStackTrace();
           y = "";
       }
       AppUtilsKt.showResultMessage(x, c, y);


    }

    public static void showDatePickerWithDefaults(android.content.Context c, java.util.Calendar current, Function1 cb, int mask, Object marker) {
       // bit 2 of the mask: no date given, start from today
       if ((mask & 2) != 0) {
           current = java.util.Calendar.getInstance();
       }
       AppUtilsKt.showDatePicker(c, current, cb);
    }


    /**
     * Returns false when no InputMethodManager is available; otherwise returns what showSoftInput
     * reports.
     */
    public static final boolean showSoftKeyboard(final android.view.View view) {
        android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager)((java.lang.Object)view.getContext().getSystemService("input_method"));
        if (imm == null) {
            return false;
        }
        return imm.showSoftInput(view, 0);

    }

    public static final boolean hideSoftKeyboard(final android.view.View view) {
        android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager)((java.lang.Object)view.getContext().getSystemService("input_method"));
        if (imm == null) {
            return false;
        }
        // Hiding uses the view's window token, so a view that is not attached to a window has
        // nothing to hide.
        return imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * A fragment without a created view returns false.
     */
    public static final boolean hideFragmentKeyboard(final androidx.fragment.app.Fragment fragment) {
        final android.view.View view = fragment.getView();
        if (view == null) {
            return false;
        }
        return AppUtilsKt.hideSoftKeyboard(view);
    }

    /**
     * A fragment that is not added, or is being removed or detached, is inactive.
     */
    public static final boolean isFragmentInactive(final androidx.fragment.app.Fragment fragment) {
        return !fragment.isAdded() || fragment.isRemoving() || fragment.isDetached();
    }
    public static final int getNavigationBarHeight() {
        try {
            // Looks up the platform's own dimension by name. If the lookup or the conversion to
            // pixels throws, the catch below makes the method return 0.
            int h = App.Companion.getContext().getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            return App.Companion.getContext().getResources().getDimensionPixelSize(h);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static final int getStatusBarHeight() {
        try {
            int h = App.Companion.getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
            return App.Companion.getContext().getResources().getDimensionPixelSize(h);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
    /**
     * Screen size buckets below LARGE, including undefined, count as small; isLargeScreen returns
     * exactly the opposite.
     */
    public static final boolean isSmallScreen(final android.content.Context c) {
        int size = (c.getResources().getConfiguration().screenLayout & android.content.res.Configuration.SCREENLAYOUT_SIZE_MASK);
        return  (size < android.content.res.Configuration.SCREENLAYOUT_SIZE_LARGE );
    }

    public static final boolean isLargeScreen(final android.content.Context c) {
        int size = (c.getResources().getConfiguration().screenLayout & android.content.res.Configuration.SCREENLAYOUT_SIZE_MASK);
        return  !(size < android.content.res.Configuration.SCREENLAYOUT_SIZE_LARGE );
    }

    /**
     * Prefers the first external media directory when storage is mounted and one exists. Otherwise
     * it uses the app-specific Pictures folder.
     */
    public static final File getMediaDir(Context context) {
        File file;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File[] externalMediaDirs = context.getExternalMediaDirs();
            file = externalMediaDirs.length != 0 ? context.getExternalMediaDirs()[0]
                    : context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        } else {
            file = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        }
        return file;
    }


    /**
     * Width divided by height of the full physical display, including system bars. A portrait
     * screen gives a value below 1.
     */
    public static final double getScreenAspectRatio(final android.app.Activity a) {
        double width = getRealDisplayMetrics(a).widthPixels;
        double height = getRealDisplayMetrics(a).heightPixels;
        return width / height;
    }
    public static final int getScreenHeight(final android.app.Activity a) {
        return getRealDisplayMetrics(a).heightPixels;
    }

    /**
     * Splits length items into rows of near-equal size and returns one {left, top, width, height}
     * array per item, row by row. Here rows holds the items per row, and cols holds the row count
     * used for cell height.
     */
    public static final java.util.List<Float[]> computeGridCells(int length, float width_, float height_) {
        int rows = 1;
        int cols;
        int total = length;
        // Example with 5 items: cols is floor(sqrt 5) = 2 and rows is ceil(5 / 2) = 3. A length of
        // 0 leads to an empty result.
        cols = (int)Math.floor(Math.sqrt(total));/// used to make symetric, ex 4x4
        rows = (int)Math.ceil(total / (double)cols);


        //根据情况增加某些行的item
        final java.util.List<Integer> list = new java.util.ArrayList<>();
        final java.util.List<Float[]> result = new ArrayList<>();
        // l2 is the count left for the last row. With 5 items it is 5 - 2*2 = 1, so a single
        // leftover item would sit alone.
        final int l2 = (total - (cols * (rows - 1)));
        if (1 == l2 && 1 < total) {
            // Shrinks the per-row count and folds the lone leftover into the last row. With 5
            // items the list becomes [2, 3]; with 10 items it becomes [3, 3, 4].
            rows -= 1;
            for (; 1 < total; total -= rows) {
                boolean val = rows + 1 == total;
                final int add = val ? total : rows;
                list.add(add);
            }
        } else {
            // Otherwise every row is full except possibly the last. For example, 7 items give [4,
            // 3].
            for (; total > 0; total -= rows) {
                boolean val = (rows < total);
                final int add = val ? rows : total;
                list.add(add);
            }
        }

        float cellWidth = 0f;
        // Every row has the same height, the total height divided by the row count.
        float cellHeight = (height_ / cols);

        int rowIndex = 0;
        float x = 0f;
        final Iterator it = list.iterator();
        while (it.hasNext()) {
            int rowItems = ((Number) it.next()).intValue();
            int colIndex = 0;
            // Width is divided per row, so a row with fewer items gets wider cells.
            cellWidth = width_ / rowItems;
            while ((colIndex++) < rowItems) {
                Float[] rect = {x * cellWidth, rowIndex * cellHeight, cellWidth, cellHeight};
                result.add(rect);
                x++;
            }
            x = 0;
            rowIndex++;
        }
        return result;

    }
    public static final DisplayInfo getScreenInfo(final android.app.Activity a) {
        final android.util.DisplayMetrics metrics = getRealDisplayMetrics(a);
        // Carries width, height, their product as pixel area, and width divided by height.
        return new DisplayInfo(metrics.widthPixels,
                               metrics.heightPixels,
                               (((double)(metrics.widthPixels)) * ((double)(metrics.heightPixels))),
                               (((double) (metrics.widthPixels)) / ((double) (metrics.heightPixels))));
    }

    public static final android.util.DisplayMetrics getDisplayMetrics() {
        return (android.util.DisplayMetrics)(displayMetricsHolder.getValue());
    }

    public static final android.util.DisplayMetrics getRealDisplayMetrics(final android.app.Activity a) {
        android.view.Display display = getDefaultDisplay2(a);
         android.util.DisplayMetrics metrics = new android.util.DisplayMetrics();
        display.getRealMetrics(metrics);
        return metrics;
    }

    public static final int dpToPx(Number dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 10 dp at density
        // 2.75 gives 27.5 + 0.5, which becomes 28.
        return (int)((dp.doubleValue() * AppUtilsKt.getDisplayMetrics().density) + 0.5d);
    }
    public static final float pxToDp(java.lang.Number px) {
        return (float)(px.doubleValue() / AppUtilsKt.getDisplayMetrics().density);
    }
    public static final int pxToDpInt(java.lang.Number px) {
        // Truncates rather than rounds, so 28 px at density 2.75 (about 10.18) gives 10.
        return (int)(px.doubleValue() / AppUtilsKt.getDisplayMetrics().density);
    }

    /**
     * Call this from an activity's touch dispatch. On a finger-down outside the focused view,
     * while the keyboard appears open, focus is cleared and the keyboard hidden.
     */
    public static final void hideKeyboardOnOutsideTouch(Activity activity, MotionEvent event, List<WeakReference<View>> excludeViews) {
        if (!(event != null && event.getAction() == MotionEvent.ACTION_DOWN)) {
            return;
        }
        // touches on the excluded views keep the keyboard open
        for (WeakReference<View> reference : excludeViews) {
            // Views are held weakly; references already cleared are skipped.
            View view = reference.get();
            if (view != null && isTouchInsideView(view, event)) {
                return;
            }
        }
        View currentFocus = activity.getCurrentFocus();
        if (currentFocus == null) {
            return;
        }
        if (!isTouchInsideView(currentFocus, event) && isSoftKeyboardShown(currentFocus)) {
            currentFocus.clearFocus();
            hideSoftKeyboard(currentFocus);
        }
    }

    public static final java.lang.String formatFileSize(final long size_) {
        // Each unit is 1024 of the one before. The smallest unit whose next-larger value is below
        // 1 is used, so sizes under 1 KB still show in KB. For example, 512 gives "0.50KB" and
        // 1536 gives "1.50KB".
        double ksize = (double)size_ / (double)1024;
        double size = ksize / (double)1024;
        double gsize = (size/(double)1024);
        double tsize = (gsize/(double)1024);
        if ((size)<((double)1d)) {
            return (new java.math.BigDecimal(java.lang.String.valueOf(ksize))).setScale(2, java.math.BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        if ((gsize)<((double)1d)) {
            return (new java.math.BigDecimal(java.lang.String.valueOf(size))).setScale(2, java.math.BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        if ((tsize)<((double)1d)) {
            return (new java.math.BigDecimal(java.lang.String.valueOf(gsize))).setScale(2, java.math.BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        return (new java.math.BigDecimal(java.lang.String.valueOf(tsize))).setScale(2, java.math.BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }

    /**
     * Only Fatal and Rejected carry a code; any other state gives 0, which showResultMessage
     * omits.
     */
    public static final int getResultCode(JobState x) {
        return x instanceof JobState.Fatal ? ((JobState.Fatal) x).getCode()
                : x instanceof JobState.Rejected ? ((JobState.Rejected) x).getCode() : 0;
    }

    public static final String getResultDetail(JobState x) {
        String detail = "";
        if (x instanceof JobState.Fatal) {
            JobState.Fatal failure = (JobState.Fatal) x;
            int code = failure.getCode();
            // known network and HTTP error codes are described by the hint instead
            boolean known = code == -3 || code == -2 || code == -1 || (400 <= code && code < 500) || (500 <= code && code < 600);
            if (!known) {
                detail = failure.getError().toString();
            }
        } else if (x instanceof JobState.Rejected) {
            detail = ((JobState.Rejected) x).getMessage();
        }
        return detail;
    }

    public static final String getErrorHint(JobState x) {
        String hint;
        if (x instanceof JobState.Fatal) {
            int code = ((JobState.Fatal) x).getCode();
            // -1 and -2 ask the user to check the network; -3 and HTTP 4xx/5xx ask to retry or
            // seek help; other codes just ask to retry.
            if (code == -1 || code == -2) {
                hint = App.Companion.getContext().getString(R.string.pls_check_network_then_try_ag);
            } else if (code == -3 || (400 <= code && code < 500) || (500 <= code && code < 600)) {
                hint = App.Companion.getContext().getString(R.string.pls_try_ag_or_call_for_help);
            } else {
                hint = App.Companion.getContext().getString(R.string.pls_try_ag);
            }
        } else if (x instanceof JobState.Rejected && StringsKt.isBlank(((JobState.Rejected) x).getMessage())) {
            hint = App.Companion.getContext().getString(R.string.pls_try_ag);
        } else {
            hint = "";
        }
        return hint;
    }

    // title_ and content_ may be strings or string resource ids
    public static final AlertDialog.Builder createAlertDialog(final android.content.Context ctx, java.lang.Object title_, java.lang.Object content_) {
        java.lang.String title;
        if (title_ instanceof java.lang.String) {
            title = (java.lang.String) title_;
        } else if (title_ instanceof java.lang.Integer) {
            try {
                title = ctx.getString(((java.lang.Number) title_).intValue());
            } catch (Exception e) {
                title = java.lang.String.valueOf(((java.lang.Number) title_).intValue());
            }
        } else {
            title = java.lang.String.valueOf(title_);
        }
        java.lang.String content;
        if (content_ instanceof java.lang.String) {
            content = (java.lang.String) content_;
        } else if (content_ instanceof java.lang.Integer) {
            try {
                content = ctx.getString(((java.lang.Number) content_).intValue());
            } catch (Exception e) {
                content = java.lang.String.valueOf(((java.lang.Number) content_).intValue());
            }
        } else {
            content = java.lang.String.valueOf(content_);
        }


        return new AlertDialog.Builder(ctx)
                                          .setTitle(title)
                                          .setMessage(content);
    }

    public static final android.view.Display  getDefaultDisplay2(android.app.Activity a) {
        if ( android.os.Build.VERSION.SDK_INT >= 30) {
            // From API 30 the activity's own display is preferred, falling back to the window
            // manager's default display when it is null.
            return a.getDisplay()!=null ? a.getDisplay() : a.getWindowManager().getDefaultDisplay();
        }
        return (a.getWindowManager().getDefaultDisplay());
    }

    public static final boolean isTouchInsideView(android.view.View view_, android.view.MotionEvent event_) {
        android.view.MotionEvent event = (android.view.MotionEvent)event_;
        int[] location = {0, 0};
        view_.getLocationInWindow(location);
        int h = view_.getHeight();
        int w = view_.getWidth();
        int x = location[(int)0];
        int y = location[(int)1];
        // Edges are exclusive, so a touch exactly on the border counts as outside. The view's
        // window location is compared against raw event coordinates.
        boolean value = event.getRawX() > x && event.getRawX() < (w + x) && event.getRawY() > y && event.getRawY() < (h + y);
        return value;
    }

    public static final boolean isSoftKeyboardShown(android.view.View v) {
        Context context = v.getContext();
        // Only a view whose context is itself an Activity can be checked; any other context
        // reports the keyboard as hidden.
        android.app.Activity activity = ((java.lang.Object)(context)) instanceof android.app.Activity ? (android.app.Activity)context : null;
        if (activity == null) {
            return false;
        }
        return AppUtilsKt.isKeyboardVisible(activity);

    }

    public static final boolean isKeyboardVisible(android.app.Activity activity) {
        int heightDiff = activity.getWindow().getDecorView().getHeight();
        android.graphics.Rect r = new android.graphics.Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        // The keyboard counts as visible when the visible frame's bottom lies above two-thirds of
        // the decor view height. For example, with a decor height of 1920 the threshold is 1280,
        // so a bottom of 1100 means visible.
        boolean value = heightDiff * 2 / 3 > r.bottom;
        return value;
    }
}
