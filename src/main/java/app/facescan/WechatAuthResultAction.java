/*
 * Singleton callback set on the QR-code login web view in WechatLoginFragment, receiving a union
 * id, token, member id and ticket. A blank token routes to SMS login with the union id; otherwise
 * the repository logs in with the token, member id and ticket.
 */
package app.facescan;

import app.classroom.AppNavigator;

import com.aldalix.onlineclassroom.App;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class WechatAuthResultAction extends Lambda<Unit> implements Function4<String, String, String, String, Unit> {
    public static final WechatAuthResultAction INSTANCE = new WechatAuthResultAction();

    public WechatAuthResultAction() {
        super(4);
    }

    @Override
    public Unit invoke(String unionId, String token, String memId, String ticket) {
        onAuthResult(unionId, token, memId, ticket);
        return Unit.INSTANCE;
    }

    // Without a token the account must first be bound via SMS login.
    public final void onAuthResult(String unionId, String token, String memId, String ticket) {
        // isBlank is true for empty and whitespace-only text, so a token of "  " also takes the
        // SMS route.
        if (StringsKt.isBlank(token)) {
            AppNavigator.gotoSmsLogin(unionId);
        } else {
            App.Companion.getRepository().loginWithToken(token, memId, ticket);
        }
    }
}
