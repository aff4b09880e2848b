/*
 * Loads ColorStateList resources. On API 23 and above it asks the Context directly; below that it
 * inflates the XML itself and caches the result per Context and resource ID. Each cache entry
 * keeps the Configuration in force when it was stored, and a lookup under a different
 * configuration drops the entry so it gets inflated again. Cache access goes through cacheLock,
 * while getTypedValue hands each thread one reusable TypedValue for resource checks.
 */
package app.resources;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import androidx.appcompat.widget.ResourceManagerInternal;

import java.util.WeakHashMap;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ColorStateListInflaterCompat;

// API 23以下自行解析并按Context缓存ColorStateList
public abstract class AppCompatResources {

    /**
     * Pairs a cached list with the Configuration it was inflated under, which
     * getCachedColorStateList compares on each hit.
     */
    public static class ColorStateListEntry {
        public final Configuration configuration;
        public final ColorStateList colorStateList;

        public ColorStateListEntry(ColorStateList colorStateList, Configuration configuration) {
            this.colorStateList = colorStateList;
            this.configuration = configuration;
        }
    }

    // 保护colorStateListCaches的锁
    public static final Object cacheLock = new Object();

    /**
     * Holds one TypedValue per thread, reused across calls; each isColorResource call on that
     * thread overwrites its contents.
     */
    public static final ThreadLocal typedValueCache = new ThreadLocal();
    // 每个Context对应一个 resId -> ColorStateListEntry 的缓存
    public static final WeakHashMap colorStateListCaches = new WeakHashMap(0);


    public static TypedValue getTypedValue() {
        TypedValue tv = (TypedValue) typedValueCache.get();
        if (tv == null) {
            tv = new TypedValue();
            typedValueCache.set(tv);
        }
        return tv;
    }

    public static void addColorStateList(Context context, int resId, ColorStateList csl) {
        synchronized (cacheLock) {
            SparseArray entries = (SparseArray) colorStateListCaches.get(context);
            if (entries == null) {
                entries = new SparseArray();
                colorStateListCaches.put(context, entries);
            }

            // SparseArray.append replaces any entry already stored under the same resId, and the
            // new entry records the configuration at the time of storing.
            entries.append(resId, new ColorStateListEntry(csl, context.getResources().getConfiguration()));
        }
    }

    public static ColorStateList getCachedColorStateList(Context context, int resId) {
        synchronized (cacheLock) {
            SparseArray entries = (SparseArray) colorStateListCaches.get(context);
            if (entries != null && entries.size() > 0) {
                ColorStateListEntry entry = (ColorStateListEntry) entries.get(resId);
                if (entry != null) {
                    // Example: a list cached in portrait is looked up after rotation; the
                    // configurations differ, so the entry is removed and null returned, and
                    // loadColorStateList inflates it again.
                    if (entry.configuration.equals(context.getResources().getConfiguration())) {
                        return entry.colorStateList;
                    }

                    entries.remove(resId);
                }
            }

            return null;
        }
    }

    public static Drawable getDrawable(Context context, int resId) {
        return ResourceManagerInternal.get().j(context, resId);
    }

    /**
     * API 23 and above use the framework directly. Below that, the order is cache, then own
     * inflation, then ContextCompat.c when inflation returns null.
     */
    public static ColorStateList loadColorStateList(Context context, int resId) {
        if (Build.VERSION.SDK_INT >= 23) {
            return context.getColorStateList(resId);
        } else {
            ColorStateList csl = getCachedColorStateList(context, resId);
            if (csl != null) {
                return csl;
            } else {
                // A null from inflation, for a plain color value or failed XML, is not cached, so
                // the fallback runs on every call for that resId.
                csl = inflateColorStateList(context, resId);
                if (csl != null) {
                    addColorStateList(context, resId, csl);
                    return csl;
                } else {
                    return ContextCompat.c(context, resId);
                }
            }
        }
    }

    public static ColorStateList inflateColorStateList(Context context, int resId) {
        // Plain color values have no XML to parse, so they return null and leave the work to the
        // fallback in loadColorStateList.
        if (!isColorResource(context, resId)) {
            Resources r = context.getResources();
            XmlResourceParser xml = r.getXml(resId);

            try {
                return ColorStateListInflaterCompat.createFromXml(r, xml, context.getTheme());
            } catch (Exception e) {
                Log.e("AppCompatResources", "Failed to inflate ColorStateList, leaving it to the framework", e);
                return null;
            }
        } else {
            return null;
        }
    }

    // TypedValue的type在28~31之间表示直接的颜色值
    public static boolean isColorResource(Context context, int resId) {
        Resources r = context.getResources();
        TypedValue value = getTypedValue();
        // resolveRefs is true, so a reference to another resource is followed and only the final
        // type is checked.
        r.getValue(resId, value, true);
        return value.type >= 28 && value.type <= 31;
    }


}
