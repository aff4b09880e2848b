/*
 * Deferred action that passes its stored code and exception to the job's sendError when invoked;
 * DeviceReportJob runs it once retries are used up.
 */
package app.account;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FailureReport extends Lambda<Unit> implements Function0<Unit> {

    public final DeviceReportJob job;
    public final int code;
    public final Exception error;

    public FailureReport(DeviceReportJob job, int code, Exception error) {
        // Arity 0 for the Kotlin Lambda base, matching Function0.
        super(0);
        this.job = job;
        this.code = code;
        this.error = error;
    }

    @Override
    public Unit invoke() {
        reportError();
        return Unit.INSTANCE;
    }

    public final void reportError() {
        job.sendError(code, error);
    }
}
