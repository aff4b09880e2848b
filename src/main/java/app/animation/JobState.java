/*
 * Models a job's progress as immutable value objects: Standby, Processing with done and total
 * counters, Resolved with a value and an extra object, Rejected with a code and message, and Fatal
 * with a code and exception. Processing, Rejected and Fatal also carry an optional payload. Each
 * subclass compares all of its fields in equals and hashCode. toString gives a short label that
 * never includes the payload, value or extra. isDone marks the last three as finished outcomes,
 * and static singletons hold default instances built through the mask constructors. ResultBinder
 * dispatches on these subclasses with instanceof checks.
 */
package app.animation;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * sealed class for job result states.
 */
public abstract class JobState {
    public JobState() {
    }

    /**
     * Initial state. Its optional value is the only field that equals and hashCode compare, and
     * toString ignores it.
     */
    public static final class Standby extends JobState {
        public final Object value;

        public Standby(Object value) {
            super();
            this.value = value;
        }

        /**
         * Kotlin default-argument constructor: bit 1 of mask replaces value with null, so STANDBY
         * below passes mask 1 and gets a null value whatever the first argument is.
         */
        public /* synthetic */ Standby(Object value, int mask, DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? null : value);
        }

        @Override
        public String toString() {
            return "JobState.Standby";
        }

        @Override
        public int hashCode() {
            Object value = this.value;
            return value == null ? 0 : value.hashCode();
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Standby)) return false;
            Standby other = (Standby) o;
            if (!Intrinsics.areEqual(this.value, other.value)) return false;
            return true;
        }
    }

    /**
     * Progress state with done and total counters plus an optional payload; nothing here checks
     * that done stays within total or that either count is non-negative.
     */
    public static final class Processing extends JobState {
        public final long done;
        public final long total;
        public final Object payload;

        public Processing(long done, long total, Object payload) {
            super();
            this.done = done;
            this.total = total;
            this.payload = payload;
        }

        /**
         * Each mask bit resets one argument in order, with bit 1 for done, bit 2 for total and bit
         * 4 for payload, so mask 7 as used by PROCESSING yields 0, 0 and null.
         */
        public /* synthetic */ Processing(long done, long total, Object payload, int mask, DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? 0L : done, (mask & 2) != 0 ? 0L : total, (mask & 4) != 0 ? null : payload);
        }

        public final long getTotal() {
            return this.total;
        }

        /**
         * Prints only the counters, so done 3 and total 10 gives JobState.Processing [3/10];
         * because the payload is left out, two unequal states can print the same text.
         */
        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("JobState.Processing [");
            sb.append(this.done);
            sb.append("/");
            sb.append(this.total);
            sb.append("]");
            return sb.toString();
        }

        @Override
        public int hashCode() {
            // Combines all three fields with multiplier 31; for done 1, total 2 and a null payload
            // the result is (1 * 31 + 2) * 31 + 0 = 1023.
            int hash = Long.hashCode(this.done);
            int totalHash = Long.hashCode(this.total);
            Object payload = this.payload;
            return (((hash * 31) + totalHash) * 31) + (payload == null ? 0 : payload.hashCode());
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Processing)) return false;
            Processing other = (Processing) o;
            if (this.done != other.done) return false;
            if (this.total != other.total) return false;
            if (!Intrinsics.areEqual(this.payload, other.payload)) return false;
            return true;
        }
    }

    /**
     * Success state with a value and an extra object, both nullable and both compared by equals.
     */
    public static final class Resolved extends JobState {
        public final Object value;
        public final Object extra;

        public Resolved(Object value, Object extra) {
            super();
            this.value = value;
            this.extra = extra;
        }

        public /* synthetic */ Resolved(Object value, Object extra, int mask, DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? null : value, (mask & 2) != 0 ? null : extra);
        }

        /**
         * Default-argument helper for copy: a set mask bit keeps the existing field instead of the
         * passed one, so mask 1 with arguments x and y yields a Resolved of the old value and y.
         */
        public static /* synthetic */ Resolved copy$default(Resolved resolved, Object value, Object extra, int mask, Object obj) {
            return resolved.copy((mask & 1) != 0 ? resolved.value : value, (mask & 2) != 0 ? resolved.extra : extra);
        }

        /**
         * Builds a new instance instead of changing this one; all fields are final, so existing
         * states never change.
         */
        public final Resolved copy(Object value, Object extra) {
            return new Resolved(value, extra);
        }

        public final Object getExtra() {
            return this.extra;
        }

        @Override
        public String toString() {
            return "JobState.Resolved";
        }

        @Override
        public int hashCode() {
            Object value = this.value;
            int hash = (value == null ? 0 : value.hashCode()) * 31;
            Object extra = this.extra;
            return hash + (extra == null ? 0 : extra.hashCode());
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Resolved)) return false;
            Resolved other = (Resolved) o;
            if (!Intrinsics.areEqual(this.value, other.value)) return false;
            if (!Intrinsics.areEqual(this.extra, other.extra)) return false;
            return true;
        }
    }

    /**
     * Failure state with an integer code, a message that must not be null, and an optional
     * payload.
     */
    public static final class Rejected extends JobState {
        public final int code;
        public final String message;
        public final Object payload;

        public Rejected(int code, String msg, Object payload) {
            super();
            Intrinsics.checkNotNullParameter(msg, "msg");
            this.code = code;
            this.message = msg;
            this.payload = payload;
        }

        /**
         * Defaults are applied before the delegated constructor checks msg, so REJECTED below can
         * pass null for the message with mask 7 and still get a non-null default string, code 0
         * and a null payload.
         */
        public /* synthetic */ Rejected(int code, String msg, Object payload, int mask, DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? 0 : code, (mask & 2) != 0 ? "" : msg, (mask & 4) != 0 ? null : payload);
        }

        public final int getCode() {
            return this.code;
        }

        public final String getMessage() {
            return this.message;
        }

        /**
         * Code then message, so code 4 with message x prints JobState.Rejected, [4]x with no space
         * after the bracket; the payload is not printed.
         */
        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("JobState.Rejected, [");
            sb.append(this.code);
            sb.append("]");
            sb.append(this.message);
            return sb.toString();
        }

        @Override
        public int hashCode() {
            int codeHash = this.code;
            // The message is dereferenced directly because the constructor rejects null, unlike
            // the payload, which is checked for null.
            int messageHash = this.message.hashCode();
            Object payload = this.payload;
            return (((codeHash * 31) + messageHash) * 31) + (payload == null ? 0 : payload.hashCode());
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Rejected)) return false;
            Rejected other = (Rejected) o;
            if (this.code != other.code) return false;
            if (!Intrinsics.areEqual(this.message, other.message)) return false;
            if (!Intrinsics.areEqual(this.payload, other.payload)) return false;
            return true;
        }
    }

    /**
     * Error state holding an integer code, a non-null Exception and an optional payload.
     */
    public static final class Fatal extends JobState {
        public final int code;
        public final Exception error;
        public final Object payload;

        public Fatal(int code, Exception err, Object payload) {
            super();
            Intrinsics.checkNotNullParameter(err, "err");
            this.code = code;
            this.error = err;
            this.payload = payload;
        }

        public /* synthetic */ Fatal(int code, Exception err, Object payload, int mask, DefaultConstructorMarker marker) {
            // A set bit 2 creates a fresh Exception, which is how FATAL below gets past the
            // non-null check on err while passing null.
            this((mask & 1) != 0 ? 0 : code, (mask & 2) != 0 ? new Exception() : err, (mask & 4) != 0 ? null : payload);
        }

        public final int getCode() {
            return this.code;
        }

        public final Exception getError() {
            return this.error;
        }

        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("JobState.Fatal, [");
            sb.append(this.code);
            sb.append("]");
            // Appends the exception's own toString, which is its class name and any message, after
            // the bracketed code.
            sb.append(this.error);
            return sb.toString();
        }

        public int hashCode() {
            int codeHash = this.code;
            int errorHash = this.error.hashCode();
            Object payload = this.payload;
            return (((codeHash * 31) + errorHash) * 31) + (payload == null ? 0 : payload.hashCode());
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Fatal)) return false;
            Fatal other = (Fatal) o;
            if (this.code != other.code) return false;
            // Exception itself does not override equals, so unless a subclass does, two Fatal
            // states match only when they hold the very same exception object.
            if (!Intrinsics.areEqual(this.error, other.error)) return false;
            if (!Intrinsics.areEqual(this.payload, other.payload)) return false;
            return true;
        }
    }

    /**
     * True for the three outcome states and false for Standby and Processing; ResultBinder fires
     * its done callback for the same three.
     */
    public final boolean isDone() {
        return this instanceof Resolved || this instanceof Rejected || this instanceof Fatal;
    }

    /**
     * Companion-style accessor object; its getters return the shared static singletons below,
     * never new instances.
     */
    public static final Companion2 COMPANION = new Companion2();

    public static final class Companion2 {
        public Companion2() {
        }

        public final Standby getStandby() {
            return JobState.getStandby();
        }

        public final Processing getProcessing() {
            return JobState.getProcessing();
        }

        public final Resolved getResolved() {
            return JobState.getResolved();
        }
    }

    public static final Standby getStandby() {
        return STANDBY;
    }

    /**
     * Shared default instances built through the mask constructors; every field is final, so one
     * instance can be handed to any number of observers.
     */
    public static final Standby STANDBY = new Standby(null, 1, null);

    public static final Processing getProcessing() {
        return PROCESSING;
    }

    public static final Processing PROCESSING = new Processing(0, 0, null, 7, null);

    public static final Resolved getResolved() {
        return RESOLVED;
    }

    public static final Resolved RESOLVED = new Resolved(null, null, 3, null);

    /**
     * REJECTED and FATAL have no getters and are read through these fields directly.
     */
    public static final Rejected REJECTED = new Rejected(0, null, null, 7, null);

    public static final Fatal FATAL = new Fatal(0, null, null, 7, null);
}
