/*
 * Posts a device report as JSON and retries it on failure. The report holds the stored reason,
 * code, message and collected stats, plus the session user id. The firstCommit input picks the
 * endpoint: save for the first report, update after that. A request that errors or fails goes
 * through retryOrFail, which reruns onActivate after retryDelay until maxRetries retries are used
 * up. Then a deferred report object hands the last error to the caller.
 */
package app.account;

import app.animation.CountdownTimer;
import app.animation.ResultHub;
import app.classroom.monitor.DeviceStats;
import app.classroom2.ClassroomEvent;
import app.config.AppConfigHolder;
import app.net.HttpConfig;
import app.net.HttpRequester;
import com.google.gson.JsonObject;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.Charsets;
import com.aldalix.onlineclassroom.App;

public final class DeviceReportJob extends ResultHub {

    public int maxRetries = 3;
    public long retryDelay = 1_000L;
    public int retryCount = 0;

    public ClassroomEvent getReason() {
        return (ClassroomEvent) putInputIfAbsent("reason", ClassroomEvent.Invalid);
    }
    public int getCode() {
        return ((Number) putInputIfAbsent("code", 0)).intValue();
    }
    public String getMsg() {
        return (String) putInputIfAbsent("msg", "");
    }
    public DeviceStats getCollection() {
        return (DeviceStats) putInputIfAbsent("collection", new DeviceStats());
    }
    /**
     * Defaults to true, and nothing in this class sets it to false, so the update endpoint is used
     * only after a caller sets it.
     */
    public boolean isFirstCommit() {
        return (boolean) putInputIfAbsent("firstCommit", true);
    }

    public void setReason(ClassroomEvent event) {
        putInput("reason", event);
    }
    public void setCode(int code) {
        putInput("code", code);
    }
    public void setMsg(String msg) {
        putInput("msg", msg);
    }
    public void setCollection(DeviceStats stats) {
        putInput("collection", stats);
    }
    public void setFirstCommit(boolean firstCommit) {
        putInput("firstCommit", firstCommit);
    }

    public final HttpRequester client = new HttpRequester();

    /**
     * Also resets the retry timer and zeroes retryCount, so a fresh activation starts with the
     * full retry budget.
     */
    @Override
    public void onDeactivate() {
        client.reset();
        chain.resetTimer();
        retryCount = 0;
    }

    public final ResultHub.Callback callback = new ResultHub.Callback() {
        @Override
        public void onError(int code, Exception err) {
            // onError is wrapped in FailureReport, which ends in sendError, and onFailure in
            // ErrorReport, which ends in sendFailure. Either one runs only when no retries are
            // left.
            retryOrFail(new FailureReport(DeviceReportJob.this, code, err));
        }

        @Override
        public void onFailure(int code,String msg) {
            retryOrFail(new ErrorReport(DeviceReportJob.this, code, msg));
        }

        @Override
        public void onComplete() {
            sendStart();
        }
    };

    @Override
    public void onActivate() {
        onDeactivate();

        HttpRequester client = this.client;
        HttpConfig config = client.getConfig();

        var umbrellaApi = AppConfigHolder.getInstance().getBaseUrl();
        config.setUrl(umbrellaApi + (isFirstCommit() ? "monitor/userDevice/save" : "monitor/userDevice/update"));
        config.setMethod("POST");
        config.setContentType("application/json");

        var root = new JsonObject();

        root.addProperty("userId", App.Companion.getSession().getUserId());
        root.addProperty("reason", getReason().getCode());
        root.addProperty("code", getCode());
        root.addProperty("msg", getMsg());

        root.add("changes", getCollection().toJsonObject());
        client.getConfig().setBody(root.toString().getBytes(Charsets.UTF_8));
        client.setCallback(callback).execute();
    }

    public CountdownTimer chain = new CountdownTimer();
    public final void retryOrFail(Function0<Unit> failAction) {
        // With maxRetries 3, failures at counts 0, 1 and 2 each schedule a rerun and raise the
        // count to 1, 2 and 3. The request is thus sent four times before the next failure invokes
        // failAction. The count rises after scheduling, so the value saved inside the callback
        // already includes this retry.
        if (retryCount < maxRetries) {
            chain.scheduleOnce(retryDelay, new Function1<CountdownTimer,Unit>() {
                @Override
                public Unit invoke(CountdownTimer countdownTimer) {
                    // onActivate() resets the retry counter, keep it across the retry
                    int attempts = retryCount;
                    onActivate();
                    retryCount = attempts;
                    return Unit.INSTANCE;
                }
            });
            retryCount++;
        } else {
            failAction.invoke();
        }
    }
}
