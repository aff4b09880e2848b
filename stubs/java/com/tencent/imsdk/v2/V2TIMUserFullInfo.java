/*
 * Stand-in for the Tencent IM SDK (not served, native): a user's profile, which callers only receive.
 */
package com.tencent.imsdk.v2;

public class V2TIMUserFullInfo {
}
