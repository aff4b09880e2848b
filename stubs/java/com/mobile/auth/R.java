/*
 * Stand-in for the R class of the Aliyun one-key login SDK (not served: vendor AAR): the view ids
 * that the app's bindings read through this class are the app's own ids.
 */
package com.mobile.auth;

public final class R {
    public static final class id {
        public static final int progress_circular = com.aldalix.onlineclassroom.R.id.progress_circular;
        public static final int text = com.aldalix.onlineclassroom.R.id.text;
        public static final int time = com.aldalix.onlineclassroom.R.id.time;
        public static final int image = com.aldalix.onlineclassroom.R.id.image;
    }
}
