/*
 * Runs when the captcha view reports ready: it mutates the view's background drawable so the
 * change does not spread to shared state, sets its alpha to 0 and makes the view visible.
 */
package app.classroom;

import android.view.View;

import com.aldalix.view.TencentCaptchaWebView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CaptchaShowAction extends Lambda implements Function0 {

    public final TencentCaptchaWebView view;

    @Override
    public Object invoke(){
        run();
        return Unit.INSTANCE;
    }

    public final void run(){
        view.getBackground().mutate().setAlpha(0);
        view.setVisibility(View.VISIBLE);
    }

    public CaptchaShowAction(TencentCaptchaWebView view){
        super(0);
        this.view = view;
    }
}
