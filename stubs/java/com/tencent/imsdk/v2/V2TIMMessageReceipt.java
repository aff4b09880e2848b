/*
 * Stand-in for the Tencent IM SDK (not served, native): a read receipt, which callers only receive.
 */
package com.tencent.imsdk.v2;

public class V2TIMMessageReceipt {
}
