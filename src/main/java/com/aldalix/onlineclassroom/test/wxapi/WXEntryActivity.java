/*
 * Empty activity class; all of its behavior is inherited from WXEntryActivityBase.
 */
package com.aldalix.onlineclassroom.test.wxapi;

import com.aldalix.onlineclassroom.activity.WXEntryActivityBase;

public final class WXEntryActivity extends WXEntryActivityBase {}
