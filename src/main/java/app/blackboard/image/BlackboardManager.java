/*
 * Keeps the process-wide set of open blackboards, the selected drawing tool, and file persistence
 * of board state. The single instance comes from instanceLazy. Each added board observes
 * toolController, so a setToolType call reaches every registered board. Board state is saved as
 * JSON text to a per-id file under the app files directory. On load it is read back and then
 * deleted.
 */
package app.blackboard.image;

import android.util.Log;

import app.animation.MutableLiveValue;
import app.animation.TrackingLiveData;
import app.whiteboard.ToolType;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.aldalix.onlineclassroom.App;
import com.aldalix.onlineclassroom.view.classroom.CBlackboard;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.Charsets;

public final class BlackboardManager {
    /**
     * Starts as Pen; updates fan out to the tool-type observers of the registered boards.
     */
    public final MutableLiveValue toolController;
    /**
     * Copy-on-write list, so iterating it for a snapshot sees a fixed array even if boards are
     * added or removed meanwhile.
     */
    public final CopyOnWriteArrayList blackboards;
    public static final BlackboardManager.Companion Companion = new BlackboardManager.Companion((DefaultConstructorMarker)null);
    public static final Lazy<BlackboardManager> instanceLazy;

    public BlackboardManager() {
        this.toolController = new MutableLiveValue(ToolType.Pen);
        this.blackboards = new CopyOnWriteArrayList();
    }

    public final void setToolType(ToolType toolType) {
        this.toolController.updateValue(toolType);
    }

    public final TrackingLiveData getToolController() {
        return this.toolController.asTrackingLiveData();
    }

    public final void addBlackboard(final CBlackboard blackboard) {
        // Drops any entry equal to this board first, so adding the same board twice leaves one
        // list entry.
        CollectionsKt.removeAll(this.blackboards, new Function1() {
            @Override
            public Object invoke(Object it) {
                return Intrinsics.areEqual(it, blackboard);
            }
        });
        this.blackboards.add(blackboard);
        this.toolController.observeForever(blackboard.getToolTypeObserver());
    }

    public final void removeBlackboard(final CBlackboard blackboard) {
        CollectionsKt.removeAll(this.blackboards, new Function1() {
            @Override
            public Object invoke(Object it) {
                return Intrinsics.areEqual(it, blackboard);
            }
        });
        // Detaches the board's observer so later tool changes no longer reach it.
        this.toolController.removeObserver(blackboard.getToolTypeObserver());
    }

    public final List<CBlackboard> getBlackboards() {
        // Returns a copy; changes to the result do not affect the registered list.
        return CollectionsKt.toList(this.blackboards);
    }

    public final void saveBlackboard(final String id, CBlackboard blackboard) {
        try {
            // Exceptions thrown by saveState are caught here; file errors are already caught
            // inside saveBlackboardData.
            this.saveBlackboardData(id, blackboard.saveState());
        } catch (Exception e) {
            Log.w("BlackboardMgr", "saveBlackboard failed! id:" + id);
            e.printStackTrace();
        }
    }

    public final void loadBlackboard(final String id, CBlackboard blackboard) {
        try {
            // Stays empty when no saved file exists, so the board is still given a state to apply.
            JsonObject data = new JsonObject();
            // For id "7" this is <files dir>/blackboard_data/blackboard_7, the same path
            // saveBlackboardData writes.
            String path = App.Companion.getContext().getFilesDir().getPath() + "/blackboard_data/blackboard_" + id;
            File file = new File(path);
            if (file.exists()) {
                FileInputStream stream = new FileInputStream(file);
                Throwable cause = null;
                try {
                    data = JsonParser.parseReader(new InputStreamReader(stream, Charsets.UTF_8)).getAsJsonObject();
                } catch (Throwable e) {
                    cause = e;
                    throw e;
                } finally {
                    // Closes the stream, attaching any close failure to the primary exception when
                    // one was thrown.
                    CloseableKt.closeFinally(stream, cause);
                }
                // the saved state is consumed once loaded
                file.delete();
            }
            blackboard.applyState(data);
        } catch (Exception e) {
            Log.w("BlackboardMgr", "loadBlackboard failed! id:" + id);
            e.printStackTrace();
            new JsonObject();
        }
    }

    public final void saveBlackboardData(String id, JsonObject jObj) {
        try {
            String data_path = App.Companion.getContext().getFilesDir().getPath() + "/blackboard_data";
            (new File(data_path)).mkdirs();
            FileOutputStream stream = new FileOutputStream(new File(data_path + "/blackboard_" + id));
            Throwable cause = null;

            try {
                String json = jObj.toString();
                stream.write(json.getBytes(Charsets.UTF_8));
            } catch (Throwable e) {
                cause = e;
                throw e;
            } finally {
                CloseableKt.closeFinally(stream, cause);
            }
        } catch (Exception e) {
            Log.w("BlackboardMgr", "saveBlackboard failed! id:" + id);
            e.printStackTrace();
        }
    }
    static {
        // PUBLICATION mode lets concurrent first callers each run the factory, but only one
        // instance is published and returned to all of them.
        instanceLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, BlackboardManager.ManagerFactory.INSTANCE);
    }

    public static final class Companion {
        public Companion() {
        }

        public final BlackboardManager getInstance() {
            return (BlackboardManager)BlackboardManager.instanceLazy.getValue();
        }

        /**
         * Returns a fresh list copy of the registered boards.
         */
        public final List<CBlackboard> getBlackboards() {
            return CollectionsKt.toList(this.getInstance().getBlackboards());
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    private static final class ManagerFactory extends Lambda implements Function0 {
        public static final BlackboardManager.ManagerFactory INSTANCE = new BlackboardManager.ManagerFactory();
        ManagerFactory() {
            super(0);
        }

        @Override
        public final BlackboardManager invoke() {
            return new BlackboardManager();
        }
    }
}
