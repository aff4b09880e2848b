/*
 * Adapts the remote canvas handler to the classroom app. When the app says the blackboard should
 * persist, initialization restores the board from the manager's saved state for this canvas id,
 * and resetting edit state saves it back. Outgoing messages go through the classroom view model.
 * Incoming ones are dispatched by the view model's message router, which is fetched lazily.
 */
package app.blackboard.image;

import app.classroom3.ListenerDispatcher;

import com.google.protobuf.GeneratedMessage;
import com.aldalix.onlineclassroom.App;
import com.aldalix.onlineclassroom.view.classroom.CBlackboard;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * 远程画板控制器
 *
 */
public final class BlackboardController extends RemoteCanvasHandler {
    /**
     * Resolved on the first getMessageDispatcher call; the router is then cached for this
     * controller's lifetime.
     */
    public final Lazy storeLazy = LazyKt.lazy(BlackboardController.SessionProvider.INSTANCE);
    public BlackboardController(CBlackboard blackboard) {
        super(blackboard);
    }

    @Override
    public void initBlackboardState() {
        if (App.Companion.shouldPersistBlackboard()) {
            BlackboardManager.Companion.getInstance().loadBlackboard(
                    getCanvasId(), getBlackboard());
        }
    }

    @Override
    public void resetEditState() {
        if (App.Companion.shouldPersistBlackboard()) {
            BlackboardManager.Companion.getInstance().saveBlackboard(
                    getCanvasId(), getBlackboard());
        }
    }

    @Override
    public void sendMessage(short type, GeneratedMessage msg) {
        App.Companion.getClassroomViewModel().sendMessage(type, msg);
    }

    @Override
    public ListenerDispatcher getMessageDispatcher() {
        return (ListenerDispatcher)this.storeLazy.getValue();
    }

    /**
     * Zero-argument initializer for storeLazy.
     */
    private static final class SessionProvider extends Lambda implements Function0 {
        public static final BlackboardController.SessionProvider INSTANCE = new BlackboardController.SessionProvider();
        SessionProvider() {
            super(0);
        }

        @Override
        public final ListenerDispatcher invoke() {
            return App.Companion.getClassroomViewModel().getMessageRouter();
        }
    }
}
