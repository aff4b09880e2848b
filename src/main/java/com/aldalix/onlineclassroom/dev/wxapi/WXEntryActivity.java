/*
 * Empty subclass placing WXEntryActivityBase's behavior under the dev.wxapi package.
 */
package com.aldalix.onlineclassroom.dev.wxapi;

import com.aldalix.onlineclassroom.activity.WXEntryActivityBase;

public final class WXEntryActivity extends WXEntryActivityBase {
}
