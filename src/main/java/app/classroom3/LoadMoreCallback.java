/*
 * Timer callback that, once the load-more delay has passed, posts a LoadMore message to the
 * presenter's RefreshHandler, so the next page is fetched on the main looper rather than inside
 * the timer callback.
 */
package app.classroom3;

import app.animation.CountdownTimer;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class LoadMoreCallback extends Lambda implements Function1
{
    public final ClassListPresenter presenter;

    public LoadMoreCallback(ClassListPresenter presenter_) {
        super(1);

        presenter = presenter_;
    }

    @Override
    public Object invoke(Object timer)
    {
        onLoadMore((CountdownTimer) timer);
        return Unit.INSTANCE;
    }

    public final void onLoadMore(CountdownTimer timer)
    {
        // The timer argument is used for nothing beyond this null check.
        Intrinsics.checkNotNullParameter(timer, "it");
        ClassListPresenter.access$getRefreshHandler$p(presenter).sendEmptyMessage(ClassListPresenter.ListAction.LoadMore.ordinal());
    }
}
