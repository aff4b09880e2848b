/*
 * Defines stage status constants coded -1, 1 and 0, with ON_STAGE declared before ON_SEAT, so
 * codes do not follow declaration order; the Companion maps codes back with NOT_SURE as the
 * fallback.
 */
package app.classroom2;

public enum StageStatus {

    NOT_SURE(-1),
    ON_STAGE(1),
    ON_SEAT(0),
    ;

    public final int code;

    StageStatus(int code) {
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }

    /**
     * Only ON_STAGE returns true; NOT_SURE counts as not on stage.
     */
    public boolean isOnStage() {
        return this == ON_STAGE;
    }

    public static StageStatus[] allValues() {
        return StageStatus.values();
    }


    public static final class Companion {

        /**
         * Any code other than 0 or 1 yields NOT_SURE; for example 2 gives NOT_SURE.
         */
        public StageStatus findByCode(int code) {
            StageStatus[] values = StageStatus.values();
            StageStatus target = null;
            for (StageStatus it : values) {
                if (it.getCode() == code) {
                    target = it;
                    break;
                }
            }
            return target == null ? StageStatus.NOT_SURE : target;
        }
    }


    public static final Companion Companion = new Companion();
}
