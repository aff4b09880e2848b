/*
 * Keeps a registry of weakly held video views, keyed first by StreamSource and then by an id the
 * caller supplies. createView builds a view with RtcEngine.CreateTextureView and records it
 * through addView. findView looks a view up, and removeView and removeAllViews drop entries. Views
 * are held through WeakReference, so a lookup can return null once the view has been collected
 * even though its entry is still there.
 */
package app.rtc;

import android.content.Context;
import android.util.Log;
import android.view.View;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.GLTextureView;
import io.agora.rtc.video.ViETextureView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AgoraVideoViewKeeper implements RtcSessionCleaner {
    public static final Companion Companion = new Companion(null);
    /**
     * The shared instance, which both Companion.getInstance and the static getInstance return.
     */
    public static final AgoraVideoViewKeeper INSTANCE = new AgoraVideoViewKeeper();
    /**
     * The outer key is the stream source and the inner key is the caller's id, logged as userId.
     * LinkedHashMap accepts a null id and keeps insertion order at both levels.
     */
    public final Map<StreamSource, Map<Object, WeakReference<View>>> views = new LinkedHashMap<>();

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final AgoraVideoViewKeeper getInstance() {
            return AgoraVideoViewKeeper.getInstance();
        }

        public Companion() {
        }
    }

    public static final AgoraVideoViewKeeper getInstance() {
        return INSTANCE;
    }

    /**
     * Scans every source and removes each id whose view equals the given one, so a view bound
     * under several ids or sources is unbound everywhere. Keys are gathered first and removed
     * after each scan, because removing during iteration over entrySet would throw
     * ConcurrentModificationException. Any source whose inner map ends up empty is then dropped,
     * including one that was already empty. A null argument matches entries whose view was already
     * collected, since Intrinsics.areEqual treats two nulls as equal.
     */
    @Override // app.rtc.RtcSessionCleaner
    public void removeView(View view) {
        Log.d("AgoraVideoViewKeeper", "removeViewByView(view:" + view + ")");
        Map<StreamSource, Map<Object, WeakReference<View>>> map = this.views;
        ArrayList<StreamSource> emptySources = new ArrayList<>();
        for (Map.Entry<StreamSource, Map<Object, WeakReference<View>>> entry : map.entrySet()) {
            Map<Object, WeakReference<View>> value = entry.getValue();
            // collect the user ids bound to this view, then drop them
            ArrayList<Object> boundIds = new ArrayList<>();
            for (Map.Entry<Object, WeakReference<View>> idEntry : value.entrySet()) {
                if (Intrinsics.areEqual(idEntry.getValue().get(), view)) {
                    boundIds.add(idEntry.getKey());
                }
            }
            for (Object key : boundIds) {
                entry.getValue().remove(key);
            }
            // a source left without views is removed as a whole
            StreamSource streamSource;
            if (!entry.getValue().isEmpty()) {
                streamSource = null;
            } else {
                streamSource = entry.getKey();
            }
            if (streamSource != null) {
                emptySources.add(streamSource);
            }
        }
        for (StreamSource streamSource : emptySources) {
            this.views.remove(streamSource);
        }
    }

    /**
     * Returns null and records nothing when no texture view can be created. Otherwise the new view
     * is registered under type and obj, replacing any earlier view for that pair.
     */
    @Override // app.rtc.RtcSessionCleaner
    public View createView(Context context, StreamSource type, Object obj) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(type, "type");
        View createTextureView = createTextureView(context);
        if (createTextureView == null) {
            return null;
        }
        addView(type, obj, createTextureView);
        return createTextureView;
    }

    @Override // app.rtc.RtcSessionCleaner
    public boolean isTextureView(View view) {
        // Only the two Agora texture view classes count, and null gives false.
        return view != null && ((view instanceof ViETextureView) || (view instanceof GLTextureView));
    }

    @Override // app.rtc.RtcSessionCleaner
    public View findView(StreamSource type, Object obj) {
        Intrinsics.checkNotNullParameter(type, "type");
        Log.d("AgoraVideoViewKeeper", "findView(type:" + type + ", userId:" + obj + ")");
        View view = null;
        // Yields null when the source has no map, when the id is absent, or when the view has been
        // garbage collected.
        Map<Object, WeakReference<View>> map = this.views.get(type);
        if (map != null) {
            WeakReference<View> weakReference = map.get(obj);
            if (weakReference != null) {
                view = weakReference.get();
            }
        }
        return view;
    }

    @Override // app.rtc.RtcSessionCleaner
    public void removeAllViews(StreamSource streamSource) {
        Log.d("AgoraVideoViewKeeper", "removeAllView(type:" + streamSource + ")");
        // A null source clears the whole registry, source keys included.
        if (streamSource == null) {
            this.views.clear();
            return;
        }
        Map<Object, WeakReference<View>> map = this.views.get(streamSource);
        if (map != null) {
            // For a given source only its inner map is emptied. Unlike in removeView, the source
            // key stays in views.
            map.clear();
        }
    }

    public boolean addView(StreamSource type, Object obj, View view) {
        Intrinsics.checkNotNullParameter(type, "type");
        Log.d("AgoraVideoViewKeeper", "addView(type:" + type + ", userId:" + obj + ", view:" + view + ")");
        // A null view is rejected with false and nothing is stored.
        if (view == null) {
            return false;
        }
        Map<Object, WeakReference<View>> map = this.views.get(type);
        // The inner map for a source is created on first use.
        if (map == null) {
            map = new LinkedHashMap<>();
            this.views.put(type, map);
        }
        // A later addView with the same type and id overwrites the earlier reference.
        map.put(obj, new WeakReference<>(view));
        return true;
    }

    public View createTextureView(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The application context is passed rather than the caller's context. Whatever
        // CreateTextureView returns, null included, goes back unchanged.
        return RtcEngine.CreateTextureView(context.getApplicationContext());
    }
}
