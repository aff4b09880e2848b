/*
 * Defines document type constants with a code and a label, where TEST_PAPER and TEST_PAPER_2 share
 * a label but have distinct codes 2 and 3; the Companion maps a code back to a constant.
 */
package app.classroom2;

public enum DocumentType {

    UNKNOWN(-1, ""),
    STANDARD(0, "标准导学案"),
    NOT_STANDARD(1, "非标准导学案"),
    TEST_PAPER(2, "试卷"),
    TEST_PAPER_2(3, "试卷"),
    ;

    public final int code;
    public final String label;

    DocumentType(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public static DocumentType[] allValues() {
        return DocumentType.values();
    }

    public int getCode() {
        return this.code;
    }

    public static final class Companion {

        /**
         * Matches on code rather than label, so the two constants with the same label stay
         * distinguishable; any code outside -1 to 3 returns UNKNOWN.
         */
        public DocumentType findByCode(int code) {
            DocumentType[] values = DocumentType.values();
            DocumentType target = null;
            for (DocumentType obj : values) {
                if (obj.getCode() == code) {
                    target = obj;
                    break;
                }
            }
            return target == null ? DocumentType.UNKNOWN : target;
        }

    }


    public static final Companion Companion = new Companion();
}
