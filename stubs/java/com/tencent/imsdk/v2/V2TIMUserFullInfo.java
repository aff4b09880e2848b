package com.tencent.imsdk.v2;

/**
 * Stand-in for the Tencent IM SDK (not served, native): a user's profile, which callers only receive.
 */
public class V2TIMUserFullInfo {
}
