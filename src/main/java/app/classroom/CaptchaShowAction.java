package app.classroom;

import android.view.View;

import com.aldalix.view.TencentCaptchaWebView;

import l5.m_2;
import u5.a_2;
import app.collections.i_2;

public final class CaptchaShowAction extends i_2 implements a_2 {

    public final TencentCaptchaWebView view;

    @Override
    public Object a(){
        run();
        return m_2.a;
    }

    public final void run(){
        // mutate() keeps the alpha change from reaching other views that share this drawable. This
        // throws if the view has no background.
        view.getBackground().mutate().setAlpha(0);
        view.setVisibility(View.VISIBLE);
    }

    public CaptchaShowAction(TencentCaptchaWebView view){
        super(0);
        this.view = view;
    }
}
