/*
 * Builds the map from WeChat auth error codes to message string resources, covering user cancel
 * and auth denied. The single shared instance is handed to LazyKt.lazy in WXEntryActivityBase, so
 * each activity builds its map on the first getErrorMessages call. Codes missing from the map fall
 * back to a generic message there.
 */
package com.aldalix.onlineclassroom.activity;

import com.aldalix.onlineclassroom.R;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlin.collections.MapsKt;

public final class WXEntryActivityBase$ErrorMessagesInitializer extends Lambda<Map<Integer, ? extends Integer>> implements Function0<Map<Integer, ? extends Integer>> {
    public static final WXEntryActivityBase$ErrorMessagesInitializer instance = new WXEntryActivityBase$ErrorMessagesInitializer();

    public WXEntryActivityBase$ErrorMessagesInitializer() {
        super(0);
    }

    @Override
    public final Map<Integer, ? extends Integer> invoke() {
        return MapsKt.mapOf(TuplesKt.to(BaseResp.ErrCode.ERR_USER_CANCEL, Integer.valueOf(R.string.user_cancel_wechat_login)), TuplesKt.to(BaseResp.ErrCode.ERR_AUTH_DENIED, Integer.valueOf(R.string.user_denied_wechat_login)));
    }
}
