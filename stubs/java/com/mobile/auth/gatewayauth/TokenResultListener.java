/*
 * Stand-in for the Aliyun one-key login SDK (not served: vendor AAR, carrier sign-in service): the
 * answer to a token request, a TokenRet as JSON.
 */
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String result);

    void onTokenFailed(String result);
}
