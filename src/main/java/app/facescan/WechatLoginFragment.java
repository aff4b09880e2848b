/*
 * Builds the QR-code login screen, whose web view reports authentication results to
 * WechatAuthResultAction. That action either routes to SMS login or starts a token login in the
 * repository. This fragment watches the token-login flow: it goes home on success, shows a failure
 * message on rejection or fatal error, and leaves the screen once the job is done.
 */
package app.facescan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.animation.JobBindingsKt;
import app.animation.JobState;
import app.animation.ResultBinder;
import app.binding.WechatQrCodeLoginBinding;
import app.classroom.AppNavigator;
import app.display.AppUtilsKt;
import app.ui.BaseNavFragment;
import app.util.ViewExtensionsKt;

import com.aldalix.onlineclassroom.App;
import com.aldalix.onlineclassroom.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class WechatLoginFragment extends BaseHostDelegate {
    public WechatLoginFragment(BaseNavFragment baseNavFragment) {
        super(baseNavFragment);
    }

    public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        final WechatQrCodeLoginBinding inflate = WechatQrCodeLoginBinding.inflate(layoutInflater, viewGroup, false);
        setBinding(inflate);
        Button button = inflate.btnTextBack;
        ViewExtensionsKt.setClickListener(button, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                goBack();
                return Unit.INSTANCE;
            }
        });
        // Only the resolved callback is set here; results reach this fragment through the
        // repository's login flow, not through the web view.
        inflate.webView.setResolvedCallback(WechatAuthResultAction.INSTANCE);
        ResultBinder.observe$default(JobBindingsKt.bind(App.Companion.getRepository().getLoginWithTokenFlow(), getLifecycleOwner()).onResolved(new Function1<JobState.Resolved, Unit>() {
            @Override
            public Unit invoke(JobState.Resolved resolved) {
                AppNavigator.gotoHome(getHostActivity());
                return Unit.INSTANCE;
            }
        }).onRejected(new Function1<JobState.Rejected, Unit>() {
            @Override
            public Unit invoke(JobState.Rejected rejected) {
                AppUtilsKt.showResultResId(rejected, getHostContext(), R.string.wechat_login_failed_cause_can_not_get_member_info);
                return Unit.INSTANCE;
            }
        }).onFatal(new Function1<JobState.Fatal, Unit>() {
            @Override
            public Unit invoke(JobState.Fatal fatal) {
                // The fatal error's stack trace is printed before showing the same fallback
                // message used for rejection.
                fatal.getError().printStackTrace();
                AppUtilsKt.showResultResId(fatal, getHostContext(), R.string.wechat_login_failed_cause_can_not_get_member_info);
                return Unit.INSTANCE;
            }
        }).onDone(new Function1<JobState, Unit>() {
            @Override
            public Unit invoke(JobState jobState) {
                // Pops this screen when the login job finishes, whatever its outcome.
                goBack();
                return Unit.INSTANCE;
            }
        }), false, 1, null);
        ConstraintLayout root = inflate.getRoot();
        return root;
    }
}
