/*
 * Main-looper handler that turns ListAction message codes into presenter calls: Refresh restarts
 * the list from page 1 through reload, LoadMore fetches the next page, and any other code is
 * ignored.
 */
package app.classroom3;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import kotlin.jvm.internal.Intrinsics;

public final class RefreshHandler extends Handler
{
    public final ClassListPresenter presenter;

    public RefreshHandler(ClassListPresenter presenter_, Looper looper) {
        super(looper);

        presenter = presenter_;
    }

    @Override
    public void handleMessage(Message msg)
    {
        Intrinsics.checkNotNullParameter(msg, "msg");
        if (msg.what == ClassListPresenter.ListAction.Refresh.ordinal()) {
            presenter.reload();
        }
        else if (msg.what == ClassListPresenter.ListAction.LoadMore.ordinal()) {
            ClassListPresenter.access$fetchNextPage(presenter);
        }
    }
}
