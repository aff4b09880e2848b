/*
 * Deferred action that passes its stored code and message to the job's sendFailure when invoked;
 * DeviceReportJob runs it once retries are used up.
 */
package app.account;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ErrorReport extends Lambda<Unit> implements Function0<Unit> {

    public final DeviceReportJob job;
    public final int code;
    public final String message;

    public ErrorReport(DeviceReportJob job, int code, String message) {
        // Arity 0 for the Kotlin Lambda base, matching Function0.
        super(0);
        this.job = job;
        this.code = code;
        this.message = message;
    }

    @Override
    public Unit invoke() {
        reportMessage();
        return Unit.INSTANCE;
    }

    public final void reportMessage() {
        job.sendFailure(code, message);
    }
}
