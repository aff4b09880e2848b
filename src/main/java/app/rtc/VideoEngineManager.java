/*
 * Presents a single AgoraWrapper facade that forwards each call to whichever engine wrapper is
 * current. That wrapper is chosen from a lazily built map holding TRTC and AGORA entries, and
 * AGORA is current at the start. The manager also keeps its own list of weakly held
 * RtcEventListeners, so they can be handed on when the engine changes. setType performs the
 * switch: it notifies listeners, tears down the old wrapper, initialises the new one, re-registers
 * the live listeners and copies the old settings across. When no wrapper is current, as after
 * switching to UNKNOWN, setters do nothing and getters return fixed fallback values.
 */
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

public final class VideoEngineManager implements AgoraWrapper {
    public static final Companion Companion = new Companion(null);
    /**
     * The process-wide instance is created on the first getValue through ManagerFactory, which
     * also calls init on it. PUBLICATION mode may run the factory on several racing threads, but
     * only the first result is kept and returned to all of them.
     */
    public static final Lazy<VideoEngineManager> instanceLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, ManagerFactory.INSTANCE);
    /**
     * Starts as AGORA and is changed only by setType, after the new wrapper has been set up.
     */
    public VideoEngineType currentType;
    public final Lazy engineMapLazy;
    /**
     * Weak references let listeners be collected while still registered. Cleared entries are never
     * pruned from the list, only skipped wherever the list is walked.
     */
    public List<WeakReference<RtcEventListener>> listeners;
    /**
     * Null when the current type has no entry in the engine map, which holds only TRTC and AGORA.
     * Every delegate below checks for this.
     */
    public AgoraWrapper currentEngine;

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final VideoEngineType getType() {
            // Goes through getInstance, so merely reading the type creates and initialises the
            // shared manager.
            return VideoEngineManager.Companion.getInstance().getType();
        }

        public final VideoEngineManager getInstance() {
            return (VideoEngineManager) VideoEngineManager.getInstanceLazy().getValue();
        }

        public final void setType(VideoEngineType videoEngineType) {
            Intrinsics.checkNotNullParameter(videoEngineType, "v");
            // Forwards to the shared instance's setType, which runs the full switch sequence.
            VideoEngineManager.Companion.getInstance().setType(videoEngineType);
        }

        public Companion() {
        }
    }

    public VideoEngineManager() {
        Lazy lazy;
        // Although the map is lazy, it is built during construction by the getEngines call below.
        lazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, EngineMapFactory.INSTANCE);
        this.engineMapLazy = lazy;
        this.currentType = VideoEngineType.AGORA;
        this.listeners = new ArrayList();
        // The AGORA wrapper becomes current without init being called here. ManagerFactory calls
        // init right after construction.
        this.currentEngine = getEngines().get(this.currentType);
    }

    public static final Lazy<VideoEngineManager> getInstanceLazy() {
        return instanceLazy;
    }

    public final VideoEngineType getType() {
        return this.currentType;
    }

    public final Map<VideoEngineType, AgoraWrapper> getEngines() {
        // Unchecked cast of the lazy value. The map holds the two wrappers from EngineMapFactory,
        // created once per manager.
        return (Map) this.engineMapLazy.getValue();
    }

    /**
     * Order of a switch: notify onInnerTypeAboutToChange, tear down the old engine, start the new one,
     * and hand it the live listeners and the previous state. The new engine is then published
     * before onInnerTypeChanged, so listeners already see it.
     */
    public final void setType(VideoEngineType newType) {
        Intrinsics.checkNotNullParameter(newType, "newType");
        VideoEngineType oldType = this.currentType;
        // Asking for the current type returns at once: no callbacks fire and the engine is not
        // restarted.
        if (oldType == newType) {
            return;
        }
        // Listeners whose referent was collected are skipped.
        for (WeakReference<RtcEventListener> weakReference : this.listeners) {
            RtcEventListener rtcEventListener = weakReference.get();
            if (rtcEventListener != null) {
                rtcEventListener.onInnerTypeAboutToChange(oldType, newType);
            }
        }
        AgoraWrapper oldEngine = this.currentEngine;
        boolean remoteAudioMuted = false;
        // Read before clearListeners() and release() tear the old engine down, then applied last through
        // setBackCamera.
        boolean isBackCamera = oldEngine == null ? false : oldEngine.isBackCamera();
        // Null for UNKNOWN. In that case all setup steps below are skipped and currentEngine ends
        // up null, so the facade stops forwarding.
        AgoraWrapper newEngine = getEngines().get(newType);
        if (oldEngine != null) {
            // Teardown runs in the order clearListeners, exitRoom, release. The return codes of
            // exitRoom and release are ignored.
            oldEngine.clearListeners();
        }
        if (oldEngine != null) {
            oldEngine.exitRoom();
        }
        if (oldEngine != null) {
            oldEngine.release();
        }
        if (newEngine != null) {
            // The result of init is not checked, and the switch goes on whatever it returns.
            newEngine.init();
        }
        if (newEngine != null) {
            List<WeakReference<RtcEventListener>> list = this.listeners;
            // A fresh list of the listeners that are still reachable. Cleared references are left
            // out of it but remain in this.listeners.
            ArrayList liveListeners = new ArrayList();
            for (WeakReference weakReference : list) {
                RtcEventListener rtcEventListener = (RtcEventListener) weakReference.get();
                if (rtcEventListener != null) {
                    liveListeners.add(rtcEventListener);
                }
            }
            newEngine.addListeners(liveListeners);
        }
        // carry the previous engine's settings over to the new one
        if (newEngine != null) {
            // These getters run on the old wrapper after its release, so they carry over whatever
            // it still reports at that point. Without an old wrapper the values are 0 and false.
            newEngine.setRotation(oldEngine == null ? 0 : oldEngine.getRotation());
        }
        if (newEngine != null) {
            newEngine.setVideoEnabled(oldEngine == null ? false : oldEngine.isVideoEnabled());
        }
        if (newEngine != null) {
            newEngine.setVideoMuted(oldEngine == null ? false : oldEngine.isVideoMuted());
        }
        if (newEngine != null) {
            // With no old wrapper the muted flags default to false here. The facade's own
            // isAudioMuted and isRemoteAudioMuted, by contrast, report true when it has no engine.
            newEngine.setAudioMuted(oldEngine == null ? false : oldEngine.isAudioMuted());
        }
        if (newEngine != null) {
            newEngine.setAudioEnabled(oldEngine == null ? false : oldEngine.isAudioEnabled());
        }
        if (newEngine != null) {
            newEngine.setLocalMirror(oldEngine == null ? false : oldEngine.isLocalMirror());
        }
        if (newEngine != null) {
            if (oldEngine != null) {
                remoteAudioMuted = oldEngine.isRemoteAudioMuted();
            }
            newEngine.setRemoteAudioMuted(remoteAudioMuted);
        }
        if (newEngine != null) {
            newEngine.setBackCamera(isBackCamera);
        }
        // Until this point every facade call still goes to the old wrapper, including calls made
        // from onInnerTypeAboutToChange.
        this.currentEngine = newEngine;
        this.currentType = newType;
        for (WeakReference<RtcEventListener> weakReference : this.listeners) {
            RtcEventListener rtcEventListener = weakReference.get();
            if (rtcEventListener != null) {
                rtcEventListener.onInnerTypeChanged(oldType, newType);
            }
        }
    }

    /**
     * Reports the current engine's getAudioPlayoutVolume(), or -1 when there is no engine.
     */
    public int getAudioLevel() {
        AgoraWrapper agoraWrapper = this.currentEngine;
        if (agoraWrapper == null) {
            return -1;
        }
        return agoraWrapper.getAudioPlayoutVolume();
    }

    @Override // app.rtc.AgoraWrapper
    public boolean isBackCamera() {
        AgoraWrapper agoraWrapper = this.currentEngine;
        return agoraWrapper == null ? false : agoraWrapper.isBackCamera();
    }

    @Override // app.rtc.AgoraWrapper
    public boolean isAudioEnabled() {
        // With no engine, isAudioEnabled reports true, as do isAudioMuted, isLocalMirror and isRemoteAudioMuted;
        // the other boolean getters report false.
        AgoraWrapper agoraWrapper = this.currentEngine;
        return agoraWrapper == null ? true : agoraWrapper.isAudioEnabled();
    }

    @Override // app.rtc.AgoraWrapper
    public void setAudioMuted(boolean z) {
        // As with every setter here, the call is dropped silently when no engine is current.
        AgoraWrapper agoraWrapper = this.currentEngine;
        if (agoraWrapper == null) {
            return;
        }
        agoraWrapper.setAudioMuted(z);
    }

    @Override // app.rtc.AgoraWrapper
    public void setRemoteAudioMuted(boolean z) {
        AgoraWrapper agoraWrapper = this.currentEngine;
        if (agoraWrapper == null) {
            return;
        }
        agoraWrapper.setRemoteAudioMuted(z);
    }

    @Override // app.rtc.AgoraWrapper
    public int startRemoteSubStreamView(Object obj) {
        // -1 signals that no engine is active, here and in the other int-returning delegates
        // except getAudioCaptureVolume, stopEchoTest and getRotation.
        AgoraWrapper agoraWrapper = this.currentEngine;
        if (agoraWrapper == null) {
            return -1;
        }
        return agoraWrapper.startRemoteSubStreamView(obj);
    }

    @Override // app.rtc.AgoraWrapper
    public boolean isAudioMuted() {
        AgoraWrapper agoraWrapper = this.currentEngine;
        return agoraWrapper == null ? true : agoraWrapper.isAudioMuted();
    }

    @Override // app.rtc.AgoraWrapper
    public boolean isVideoMuted() {
        AgoraWrapper agoraWrapper = this.currentEngine;
        return agoraWrapper == null ? false : agoraWrapper.isVideoMuted();
    }

    @Override // app.rtc.AgoraWrapper
    public int startView(Object obj) {
        AgoraWrapper agoraWrapper = this.currentEngine;
        if (agoraWrapper == null) {
            return -1;
        }
        return agoraWrapper.startView(obj);
    }

    @Override // app.rtc.AgoraWrapper
    public int stopRemoteSubStreamView(Object obj) {
        AgoraWrapper agoraWrapper = this.currentEngine;
        if (agoraWrapper == null) {
            return -1;
        }
        return agoraWrapper.stopRemoteSubStreamView(obj);
    }

    @Override // app.rtc.AgoraWrapper
    public int getAudioCaptureVolume() {
        AgoraWrapper agoraWrapper = this.currentEngine;
        // Zero rather than -1 when there is no engine, as with stopEchoTest and getRotation.
        return agoraWrapper == null ? 0 : agoraWrapper.getAudioCaptureVolume();
    }

    @Override // app.rtc.AgoraWrapper
    public void setRotation(int i) {
        AgoraWrapper agoraWrapper = this.currentEngine;
        if (agoraWrapper == null) {
            return;
        }
        agoraWrapper.setRotation(i);
    }

    @Override // app.rtc.AgoraWrapper
    public int exitRoom() {
        // Leaves the room on the current wrapper only. Unlike setType, it does not release the
        // wrapper.
        AgoraWrapper agoraWrapper = this.currentEngine;
        if (agoraWrapper == null) {
            return -1;
        }
        return agoraWrapper.exitRoom();
    }

    @Override // app.rtc.AgoraWrapper
    public int stopEchoTest() {
        AgoraWrapper agoraWrapper = this.currentEngine;
        return agoraWrapper == null ? 0 : agoraWrapper.stopEchoTest();
    }

    @Override // app.rtc.AgoraWrapper
    public void setVideoMuted(boolean z) {
        AgoraWrapper agoraWrapper = this.currentEngine;
        if (agoraWrapper == null) {
            return;
        }
        agoraWrapper.setVideoMuted(z);
    }

    @Override // app.rtc.AgoraWrapper
    public void setVideoEnabled(boolean z) {
        AgoraWrapper agoraWrapper = this.currentEngine;
        if (agoraWrapper == null) {
            return;
        }
        agoraWrapper.setVideoEnabled(z);
    }

    @Override // app.rtc.AgoraWrapper
    public void setLocalMirror(boolean z) {
        AgoraWrapper agoraWrapper = this.currentEngine;
        if (agoraWrapper == null) {
            return;
        }
        agoraWrapper.setLocalMirror(z);
    }

    @Override // app.rtc.AgoraWrapper
    public void clearListeners() {
        // Clears the manager's own list as well as the wrapper's, so a later setType hands no
        // listeners to the new wrapper.
        this.listeners.clear();
        AgoraWrapper agoraWrapper = this.currentEngine;
        if (agoraWrapper == null) {
            return;
        }
        agoraWrapper.clearListeners();
    }

    @Override // app.rtc.AgoraWrapper
    public void setAudioEnabled(boolean z) {
        AgoraWrapper agoraWrapper = this.currentEngine;
        if (agoraWrapper == null) {
            return;
        }
        agoraWrapper.setAudioEnabled(z);
    }

    @Override // app.rtc.AgoraWrapper
    public int stopPreview(Object obj) {
        AgoraWrapper agoraWrapper = this.currentEngine;
        if (agoraWrapper == null) {
            return -1;
        }
        return agoraWrapper.stopPreview(obj);
    }

    @Override // app.rtc.AgoraWrapper
    public int getAudioPlayoutVolume() {
        AgoraWrapper agoraWrapper = this.currentEngine;
        if (agoraWrapper == null) {
            return -1;
        }
        return agoraWrapper.getAudioPlayoutVolume();
    }

    @Override // app.rtc.AgoraWrapper
    public int enterRoom(Map<String, ? extends Object> params) {
        Intrinsics.checkNotNullParameter(params, "params");
        AgoraWrapper agoraWrapper = this.currentEngine;
        if (agoraWrapper == null) {
            return -1;
        }
        return agoraWrapper.enterRoom(params);
    }

    @Override // app.rtc.AgoraWrapper
    public int startEchoTest() {
        AgoraWrapper agoraWrapper = this.currentEngine;
        if (agoraWrapper == null) {
            return -1;
        }
        return agoraWrapper.startEchoTest();
    }

    @Override // app.rtc.AgoraWrapper
    public int release() {
        // Releases every wrapper in the map, not only the current one, and returns 0 whatever they
        // report. currentEngine and currentType stay as they were, so later calls still reach the
        // released wrapper.
        for (Map.Entry<VideoEngineType, AgoraWrapper> entry : getEngines().entrySet()) {
            entry.getValue().release();
        }
        return 0;
    }

    @Override // app.rtc.AgoraWrapper
    public void addListeners(List<? extends RtcEventListener> listeners) {
        Intrinsics.checkNotNullParameter(listeners, "listeners");
        // Each listener reaches the current engine twice: once through addListener and again in
        // the engine's own addListeners call.
        Iterator<? extends RtcEventListener> it = listeners.iterator();
        while (it.hasNext()) {
            addListener(it.next());
        }
        AgoraWrapper agoraWrapper = this.currentEngine;
        if (agoraWrapper == null) {
            return;
        }
        agoraWrapper.addListeners(listeners);
    }

    @Override // app.rtc.AgoraWrapper
    public int startSpeedTest(Map<String, ? extends Object> params) {
        Intrinsics.checkNotNullParameter(params, "params");
        AgoraWrapper agoraWrapper = this.currentEngine;
        if (agoraWrapper == null) {
            return -1;
        }
        return agoraWrapper.startSpeedTest(params);
    }

    @Override // app.rtc.AgoraWrapper
    public int getRotation() {
        AgoraWrapper agoraWrapper = this.currentEngine;
        if (agoraWrapper == null) {
            return 0;
        }
        return agoraWrapper.getRotation();
    }

    @Override // app.rtc.AgoraWrapper
    public boolean isLocalMirror() {
        AgoraWrapper agoraWrapper = this.currentEngine;
        return agoraWrapper == null ? true : agoraWrapper.isLocalMirror();
    }

    @Override // app.rtc.AgoraWrapper
    public void setBackCamera(boolean z) {
        AgoraWrapper agoraWrapper = this.currentEngine;
        if (agoraWrapper == null) {
            return;
        }
        agoraWrapper.setBackCamera(z);
    }

    @Override // app.rtc.AgoraWrapper
    public boolean isVideoEnabled() {
        AgoraWrapper agoraWrapper = this.currentEngine;
        if (agoraWrapper == null) {
            return false;
        }
        return agoraWrapper.isVideoEnabled();
    }

    @Override // app.rtc.AgoraWrapper
    public int init() {
        AgoraWrapper agoraWrapper = this.currentEngine;
        if (agoraWrapper == null) {
            return -1;
        }
        // Initialises only the current wrapper. The other wrapper in the map is initialised when
        // setType switches to it.
        return agoraWrapper.init();
    }

    @Override // app.rtc.AgoraWrapper
    public boolean isPublishing() {
        AgoraWrapper agoraWrapper = this.currentEngine;
        if (agoraWrapper == null) {
            return false;
        }
        return agoraWrapper.isPublishing();
    }

    @Override // app.rtc.AgoraWrapper
    public boolean isRemoteAudioMuted() {
        AgoraWrapper agoraWrapper = this.currentEngine;
        return agoraWrapper == null ? true : agoraWrapper.isRemoteAudioMuted();
    }

    @Override // app.rtc.AgoraWrapper
    public void addListener(RtcEventListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        // Searches the weak list for a reference to an equal listener, so the manager stores each
        // listener at most once.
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
            // The listener is added here only when absent. The current wrapper below is told
            // either way, so a repeated call reaches the wrapper again.
            this.listeners.add(new WeakReference<>(listener));
        }
        AgoraWrapper agoraWrapper = this.currentEngine;
        if (agoraWrapper == null) {
            return;
        }
        agoraWrapper.addListener(listener);
    }

    @Override // app.rtc.AgoraWrapper
    public boolean isCapturing() {
        AgoraWrapper agoraWrapper = this.currentEngine;
        return agoraWrapper == null ? false : agoraWrapper.isCapturing();
    }
}
