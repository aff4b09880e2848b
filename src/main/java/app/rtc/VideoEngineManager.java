package app.rtc;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Delegates every call to the engine selected by currentType. When no engine is mapped for that
 * type, getters fall back to fixed defaults and setters do nothing.
 */
public final class VideoEngineManager implements AgoraWrapper {
    public static final Companion Companion = new Companion(null);
    /**
     * PUBLICATION lets several threads run ManagerFactory at once. Only the first finished
     * instance is kept; the others are built and initialized, then dropped.
     */
    public static final Lazy<VideoEngineManager> instanceLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, ManagerFactory.INSTANCE);
    public VideoEngineType currentType;
    public final Lazy engineMapLazy;
    /**
     * Entries are never pruned. A collected listener leaves a reference whose get() returns null,
     * and every loop skips it.
     */
    public List<WeakReference<RtcEventListener>> listeners;
    public AgoraWrapper currentEngine;

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final VideoEngineType getType() {
            return VideoEngineManager.Companion.getInstance().getType();
        }

        public final VideoEngineManager getInstance() {
            return (VideoEngineManager) VideoEngineManager.getInstanceLazy().getValue();
        }

        public final void setType(VideoEngineType videoEngineType) {
            Intrinsics.checkNotNullParameter(videoEngineType, "v");
            VideoEngineManager.Companion.getInstance().setType(videoEngineType);
        }

        public Companion() {
        }
    }

    public VideoEngineManager() {
        Lazy lazy;
        lazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, EngineMapFactory.INSTANCE);
        this.engineMapLazy = lazy;
        this.currentType = VideoEngineType.AGORA;
        this.listeners = new ArrayList();
        // Forces the engine map, so both wrappers exist as soon as the manager does; AGORA is the
        // starting type.
        this.currentEngine = getEngines().get(this.currentType);
    }

    public static final Lazy<VideoEngineManager> getInstanceLazy() {
        return instanceLazy;
    }

    public final VideoEngineType getType() {
        return this.currentType;
    }

    public final Map<VideoEngineType, AgoraWrapper> getEngines() {
        return (Map) this.engineMapLazy.getValue();
    }

    /**
     * Order of a switch: notify onEngineTypeChanging, tear down the old engine, start the new one,
     * and hand it the live listeners and the previous state. The new engine is then published
     * before onEngineTypeChanged, so listeners already see it.
     */
    public final void setType(VideoEngineType videoEngineType) {
        Intrinsics.checkNotNullParameter(videoEngineType, "newType");
        VideoEngineType videoEngineType2 = this.currentType;
        // Setting the current type again is a no-op and sends no notifications.
        if (videoEngineType2 == videoEngineType) {
            return;
        }
        for (WeakReference<RtcEventListener> weakReference : this.listeners) {
            RtcEventListener rtcEventListener = weakReference.get();
            if (rtcEventListener != null) {
                rtcEventListener.onEngineTypeChanging(videoEngineType2, videoEngineType);
            }
        }
        AgoraWrapper agoraWrapper = this.currentEngine;
        boolean z = false;
        // Read before reset() and release() tear the old engine down, then applied last through
        // setFrontCamera.
        boolean isPreviewing = agoraWrapper == null ? false : agoraWrapper.isPreviewing();
        // Null for a type with no entry, such as UNKNOWN. The switch then leaves currentEngine
        // null, and every delegate returns its default.
        AgoraWrapper agoraWrapper2 = getEngines().get(videoEngineType);
        if (agoraWrapper != null) {
            agoraWrapper.reset();
        }
        if (agoraWrapper != null) {
            agoraWrapper.getPriority();
        }
        if (agoraWrapper != null) {
            agoraWrapper.release();
        }
        if (agoraWrapper2 != null) {
            agoraWrapper2.initialize();
        }
        if (agoraWrapper2 != null) {
            // Only listeners that are still reachable are passed on; cleared references stay in
            // this.listeners.
            List<WeakReference<RtcEventListener>> list = this.listeners;
            ArrayList arrayList = new ArrayList();
            for (WeakReference weakReference : list) {
                RtcEventListener rtcEventListener2 = (RtcEventListener) weakReference.get();
                if (rtcEventListener2 != null) {
                    arrayList.add(rtcEventListener2);
                }
            }
            agoraWrapper2.attachListeners(arrayList);
        }
        // carry the previous engine's settings over to the new one
        if (agoraWrapper2 != null) {
            agoraWrapper2.setVolume(agoraWrapper == null ? 0 : agoraWrapper.getBitrate());
        }
        if (agoraWrapper2 != null) {
            agoraWrapper2.setLowLatency(agoraWrapper == null ? false : agoraWrapper.isStarted());
        }
        if (agoraWrapper2 != null) {
            agoraWrapper2.setStereo(agoraWrapper == null ? false : agoraWrapper.isRecording());
        }
        if (agoraWrapper2 != null) {
            agoraWrapper2.setLocalMuted(agoraWrapper == null ? false : agoraWrapper.isSpeakerOn());
        }
        if (agoraWrapper2 != null) {
            agoraWrapper2.setSpeakerphone(agoraWrapper == null ? false : agoraWrapper.isMuted());
        }
        if (agoraWrapper2 != null) {
            agoraWrapper2.setLoopback(agoraWrapper == null ? false : agoraWrapper.isAutoRotate());
        }
        if (agoraWrapper2 != null) {
            if (agoraWrapper != null) {
                z = agoraWrapper.isMirrored();
            }
            agoraWrapper2.setRemoteMuted(z);
        }
        if (agoraWrapper2 != null) {
            agoraWrapper2.setFrontCamera(isPreviewing);
        }
        this.currentEngine = agoraWrapper2;
        this.currentType = videoEngineType;
        for (WeakReference<RtcEventListener> weakReference2 : this.listeners) {
            RtcEventListener rtcEventListener3 = weakReference2.get();
            if (rtcEventListener3 != null) {
                rtcEventListener3.onEngineTypeChanged(videoEngineType2, videoEngineType);
            }
        }
    }

    /**
     * Reports the current engine's getFrameRate(), or -1 when there is no engine.
     */
    public int getAudioLevel() {
        AgoraWrapper agoraWrapper = this.currentEngine;
        if (agoraWrapper == null) {
            return -1;
        }
        return agoraWrapper.getFrameRate();
    }

    @Override // app.rtc.AgoraWrapper
    public boolean isPreviewing() {
        AgoraWrapper agoraWrapper = this.currentEngine;
        return agoraWrapper == null ? false : agoraWrapper.isPreviewing();
    }

    @Override // app.rtc.AgoraWrapper
    public boolean isMuted() {
        // With no engine, isMuted reports true, as do isSpeakerOn, isAutoRotate and isMirrored;
        // the other boolean getters report false.
        AgoraWrapper agoraWrapper = this.currentEngine;
        return agoraWrapper == null ? true : agoraWrapper.isMuted();
    }

    @Override // app.rtc.AgoraWrapper
    public void setLocalMuted(boolean z) {
        AgoraWrapper agoraWrapper = this.currentEngine;
        if (agoraWrapper == null) {
            return;
        }
        agoraWrapper.setLocalMuted(z);
    }

    @Override // app.rtc.AgoraWrapper
    public void setRemoteMuted(boolean z) {
        AgoraWrapper agoraWrapper = this.currentEngine;
        if (agoraWrapper == null) {
            return;
        }
        agoraWrapper.setRemoteMuted(z);
    }

    @Override // app.rtc.AgoraWrapper
    public int indexOfUser(Object obj) {
        // -1 signals that no engine is active, here and in the other int-returning delegates
        // except getCount, getQuality and getBitrate.
        AgoraWrapper agoraWrapper = this.currentEngine;
        if (agoraWrapper == null) {
            return -1;
        }
        return agoraWrapper.indexOfUser(obj);
    }

    @Override // app.rtc.AgoraWrapper
    public boolean isSpeakerOn() {
        AgoraWrapper agoraWrapper = this.currentEngine;
        return agoraWrapper == null ? true : agoraWrapper.isSpeakerOn();
    }

    @Override // app.rtc.AgoraWrapper
    public boolean isRecording() {
        AgoraWrapper agoraWrapper = this.currentEngine;
        return agoraWrapper == null ? false : agoraWrapper.isRecording();
    }

    @Override // app.rtc.AgoraWrapper
    public int indexOfStream(Object obj) {
        AgoraWrapper agoraWrapper = this.currentEngine;
        if (agoraWrapper == null) {
            return -1;
        }
        return agoraWrapper.indexOfStream(obj);
    }

    @Override // app.rtc.AgoraWrapper
    public int indexOfPeer(Object obj) {
        AgoraWrapper agoraWrapper = this.currentEngine;
        if (agoraWrapper == null) {
            return -1;
        }
        return agoraWrapper.indexOfPeer(obj);
    }

    @Override // app.rtc.AgoraWrapper
    public int getCount() {
        AgoraWrapper agoraWrapper = this.currentEngine;
        // Zero rather than -1 when there is no engine, as with getQuality and getBitrate.
        return agoraWrapper == null ? 0 : agoraWrapper.getCount();
    }

    @Override // app.rtc.AgoraWrapper
    public void setVolume(int i) {
        AgoraWrapper agoraWrapper = this.currentEngine;
        if (agoraWrapper == null) {
            return;
        }
        agoraWrapper.setVolume(i);
    }

    @Override // app.rtc.AgoraWrapper
    public int getPriority() {
        AgoraWrapper agoraWrapper = this.currentEngine;
        if (agoraWrapper == null) {
            return -1;
        }
        return agoraWrapper.getPriority();
    }

    @Override // app.rtc.AgoraWrapper
    public int getQuality() {
        AgoraWrapper agoraWrapper = this.currentEngine;
        return agoraWrapper == null ? 0 : agoraWrapper.getQuality();
    }

    @Override // app.rtc.AgoraWrapper
    public void setStereo(boolean z) {
        AgoraWrapper agoraWrapper = this.currentEngine;
        if (agoraWrapper == null) {
            return;
        }
        agoraWrapper.setStereo(z);
    }

    @Override // app.rtc.AgoraWrapper
    public void setLowLatency(boolean z) {
        AgoraWrapper agoraWrapper = this.currentEngine;
        if (agoraWrapper == null) {
            return;
        }
        agoraWrapper.setLowLatency(z);
    }

    @Override // app.rtc.AgoraWrapper
    public void setLoopback(boolean z) {
        AgoraWrapper agoraWrapper = this.currentEngine;
        if (agoraWrapper == null) {
            return;
        }
        agoraWrapper.setLoopback(z);
    }

    @Override // app.rtc.AgoraWrapper
    public void reset() {
        // The listener list is emptied before the engine resets, so listeners must be added again
        // afterwards.
        this.listeners.clear();
        AgoraWrapper agoraWrapper = this.currentEngine;
        if (agoraWrapper == null) {
            return;
        }
        agoraWrapper.reset();
    }

    @Override // app.rtc.AgoraWrapper
    public void setSpeakerphone(boolean z) {
        AgoraWrapper agoraWrapper = this.currentEngine;
        if (agoraWrapper == null) {
            return;
        }
        agoraWrapper.setSpeakerphone(z);
    }

    @Override // app.rtc.AgoraWrapper
    public int indexOfView(Object obj) {
        AgoraWrapper agoraWrapper = this.currentEngine;
        if (agoraWrapper == null) {
            return -1;
        }
        return agoraWrapper.indexOfView(obj);
    }

    @Override // app.rtc.AgoraWrapper
    public int getFrameRate() {
        AgoraWrapper agoraWrapper = this.currentEngine;
        if (agoraWrapper == null) {
            return -1;
        }
        return agoraWrapper.getFrameRate();
    }

    @Override // app.rtc.AgoraWrapper
    public int configure(Map<String, ? extends Object> params) {
        Intrinsics.checkNotNullParameter(params, "params");
        AgoraWrapper agoraWrapper = this.currentEngine;
        if (agoraWrapper == null) {
            return -1;
        }
        return agoraWrapper.configure(params);
    }

    @Override // app.rtc.AgoraWrapper
    public int startPreview() {
        AgoraWrapper agoraWrapper = this.currentEngine;
        if (agoraWrapper == null) {
            return -1;
        }
        return agoraWrapper.startPreview();
    }

    @Override // app.rtc.AgoraWrapper
    public int release() {
        // Releases every mapped engine, not just the current one, and always returns 0;
        // currentEngine stays set.
        for (Map.Entry<VideoEngineType, AgoraWrapper> entry : getEngines().entrySet()) {
            entry.getValue().release();
        }
        return 0;
    }

    @Override // app.rtc.AgoraWrapper
    public void attachListeners(List<? extends RtcEventListener> listeners) {
        Intrinsics.checkNotNullParameter(listeners, "listeners");
        // Each listener reaches the current engine twice: once through addListener and again in
        // the engine's own attachListeners call.
        Iterator<? extends RtcEventListener> it = listeners.iterator();
        while (it.hasNext()) {
            addListener(it.next());
        }
        AgoraWrapper agoraWrapper = this.currentEngine;
        if (agoraWrapper == null) {
            return;
        }
        agoraWrapper.attachListeners(listeners);
    }

    @Override // app.rtc.AgoraWrapper
    public int applyParams(Map<String, ? extends Object> params) {
        Intrinsics.checkNotNullParameter(params, "params");
        AgoraWrapper agoraWrapper = this.currentEngine;
        if (agoraWrapper == null) {
            return -1;
        }
        return agoraWrapper.applyParams(params);
    }

    @Override // app.rtc.AgoraWrapper
    public int getBitrate() {
        AgoraWrapper agoraWrapper = this.currentEngine;
        if (agoraWrapper == null) {
            return 0;
        }
        return agoraWrapper.getBitrate();
    }

    @Override // app.rtc.AgoraWrapper
    public boolean isAutoRotate() {
        AgoraWrapper agoraWrapper = this.currentEngine;
        return agoraWrapper == null ? true : agoraWrapper.isAutoRotate();
    }

    @Override // app.rtc.AgoraWrapper
    public void setFrontCamera(boolean z) {
        AgoraWrapper agoraWrapper = this.currentEngine;
        if (agoraWrapper == null) {
            return;
        }
        agoraWrapper.setFrontCamera(z);
    }

    @Override // app.rtc.AgoraWrapper
    public boolean isStarted() {
        AgoraWrapper agoraWrapper = this.currentEngine;
        if (agoraWrapper == null) {
            return false;
        }
        return agoraWrapper.isStarted();
    }

    @Override // app.rtc.AgoraWrapper
    public int initialize() {
        AgoraWrapper agoraWrapper = this.currentEngine;
        if (agoraWrapper == null) {
            return -1;
        }
        return agoraWrapper.initialize();
    }

    @Override // app.rtc.AgoraWrapper
    public boolean isEnabled() {
        AgoraWrapper agoraWrapper = this.currentEngine;
        if (agoraWrapper == null) {
            return false;
        }
        return agoraWrapper.isEnabled();
    }

    @Override // app.rtc.AgoraWrapper
    public boolean isMirrored() {
        AgoraWrapper agoraWrapper = this.currentEngine;
        return agoraWrapper == null ? true : agoraWrapper.isMirrored();
    }

    @Override // app.rtc.AgoraWrapper
    public void addListener(RtcEventListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        // Duplicates are found by the referent, compared with equals, so registering the same
        // listener twice stores only one weak reference.
        Iterator<WeakReference<RtcEventListener>> it = this.listeners.iterator();
        Object obj = null;
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Object next = it.next();
            if (Intrinsics.areEqual(((WeakReference) next).get(), listener)) {
                obj = next;
                break;
            }
        }
        WeakReference weakReference = (WeakReference) obj;
        if (weakReference == null) {
            this.listeners.add(new WeakReference<>(listener));
        }
        // Forwarded to the engine even when the listener was already in the list.
        AgoraWrapper agoraWrapper = this.currentEngine;
        if (agoraWrapper == null) {
            return;
        }
        agoraWrapper.addListener(listener);
    }

    @Override // app.rtc.AgoraWrapper
    public boolean isPaused() {
        AgoraWrapper agoraWrapper = this.currentEngine;
        return agoraWrapper == null ? false : agoraWrapper.isPaused();
    }
}
