/*
 * Stand-in for the Tencent IM SDK (not served, native): connection events of the SDK. An interface
 * with empty defaults, as the Kotlin callers implement it without a constructor call.
 */
package com.tencent.imsdk.v2;

public interface V2TIMSDKListener {
    default void onConnecting() {
    }

    default void onConnectSuccess() {
    }

    default void onConnectFailed(int code, String error) {
    }

    default void onKickedOffline() {
    }

    default void onUserSigExpired() {
    }

    default void onSelfInfoUpdated(V2TIMUserFullInfo info) {
    }
}
