/*
 * Stand-in for the Tencent IM SDK (not served, native): the kinds of image an image message keeps.
 */
package com.tencent.imsdk;

public enum TIMImageType {
    Original(0),
    Thumb(1),
    Large(2);

    private final int value;

    TIMImageType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
