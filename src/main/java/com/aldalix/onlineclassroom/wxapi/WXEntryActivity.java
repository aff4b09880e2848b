/*
 * Declares a final activity class that adds nothing to WXEntryActivityBase.
 */
package com.aldalix.onlineclassroom.wxapi;

import com.aldalix.onlineclassroom.activity.WXEntryActivityBase;

public final class WXEntryActivity extends WXEntryActivityBase {
}
