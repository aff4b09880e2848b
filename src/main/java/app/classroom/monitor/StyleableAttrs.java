package app.classroom.monitor;

import com.aldalix.onlineclassroom.R;

/**
 * The attribute arrays that the custom views pass to obtainStyledAttributes, in place of
 * R.styleable arrays. Each view reads the values by their index in its array.
 */
public final class StyleableAttrs {
    /** Index 0: the initial checked state. */
    public static final int[] ToggleImageButton = {R.attr.isChecked};

    /** Index 0: the picked image; index 1: the images. */
    public static final int[] ImagesViewAttrs = {R.attr.index, R.attr.indexedImages};

    /** Index 0: the id of the linked text view. */
    public static final int[] AutoSizeEditTextAttrs = {R.attr.linkedTextView};

    private StyleableAttrs() {
    }
}
