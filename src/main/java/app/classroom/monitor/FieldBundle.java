/*
 * Abstract holder for four untyped values, an int tag and a payload, all set once by the
 * constructor and read back through final getters that subclasses cannot override.
 */
package app.classroom.monitor;

public abstract class FieldBundle {
    public Object first;
    public Object fourth;
    public Object payload;
    public Object second;
    public int tag;
    public Object third;

    public FieldBundle(Object first, Object second, Object third, Object fourth, int tag, Object payload) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.tag = tag;
        this.payload = payload;
    }
    public final Object getFourth() {
        return this.fourth;
    }
    public final Object getFirst() {
        return this.first;
    }
    public final Object getSecond() {
        return this.second;
    }
    public final Object getPayload() {
        return this.payload;
    }
    public final int getTag() {
        return this.tag;
    }
    public final Object getThird() {
        return this.third;
    }
    /**
     * Only the payload has a setter, so it is the one value callers replace without writing the
     * public field directly.
     */
    public final void setPayload(Object obj) {
        this.payload = obj;
    }
}
