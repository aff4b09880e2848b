/*
 * Runs a one-tap phone-number login page on top of the PhoneNumberAuthHelper SDK, hosted by a
 * fragment through the base delegate. createView inflates the layout, applies the
 * authorization-page UI config and wires the buttons; the next-step button, when the agreement box
 * is ticked, starts the debouncer, whose callback asks the SDK for a login token. The SDK answers
 * through the token listener, which forwards to handleTokenSuccess or handleTokenFailed; a success
 * forwards the token to the shared login view model. The view model's one-key login flow is
 * observed in createView, which shows the result and closes the SDK page. Every SDK-related object
 * is a lazy field, so each is built on first use and then reused.
 */
package app.facescan;

import app.animation.Debouncer;
import app.animation.JobBindingsKt;
import app.animation.JobState;
import app.animation.ResultBinder;
import app.binding.ActivityOneKeyLoginBinding;
import app.classroom.AppNavigator;
import app.display.AppUtilsKt;
import app.ui.BaseNavFragment;
import app.util.ToastHelper;
import app.util.ViewExtensionsKt;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.LifecycleOwner;

import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.aldalix.onlineclassroom.App;
import com.aldalix.onlineclassroom.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * 一键登录页面
 */
public final class OneKeyLoginPage extends BaseHostDelegate {

    /**
     * The fragment goes to the base delegate, which supplies the host context, activity, resources
     * and lifecycle owner that the lazy fields and createView read.
     */
    public OneKeyLoginPage(BaseNavFragment fragment) {
        super(fragment);
    }

    /**
     * 防抖执行的一键登录取号请求
     */
    public final Lazy loginTimerLazy = LazyKt.lazy(new Function0<Debouncer>() {

        /**
         * 发起一键登录请求获取token
         */
        private void requestToken() {
            // The second argument, 5000, is the timeout value handed to the SDK; the result
            // arrives later through the token listener, not as a return value.
            getAuthHelper().getLoginToken(getApp(), 5000);
        }

        @Override
        public Debouncer invoke() {
            // The first argument, 0L, is the delay given to the Debouncer; the wrapped action only
            // requests a token.
            return new Debouncer(0L, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    requestToken();
                    return Unit.INSTANCE;
                }
            }, 1, null);
        }

    });

    /**
     * Like the other getters here, this unwraps its Lazy: the first call builds the value and
     * every later call returns that same instance.
     */
    public Debouncer getLoginTimer() {
        return (Debouncer) loginTimerLazy.getValue();
    }

    /**
     * 一键登录token请求回调监听器
     */
    public final Lazy tokenListenerLazy = LazyKt.lazy(new Function0<TokenResultListener>() {
        @Override
        public TokenResultListener invoke() {

            // Built once, so the auth helper created in authHelperLazy and this page always share
            // the same listener instance.
            return new TokenResultListener() {

                @Override
                public void onTokenSuccess(String result) {
                    handleTokenSuccess(result);
                }

                @Override
                public void onTokenFailed(String result) {
                    handleTokenFailed(result);
                }

            };
        }

    });

    public TokenResultListener getTokenListener() {
        return (TokenResultListener) tokenListenerLazy.getValue();
    }

    /**
     * 登录按钮高度
     */
    public final Lazy logBtnHeightLazy = LazyKt.lazy(new Function0<Integer>() {
        @Override
        public Integer invoke() {
            // The resource holds a pixel value; pxToDpInt turns it into whole dp, because the
            // builder in configureAuthUi is given these sizes in dp.
            float px = getResources().getDimension(R.dimen.h_login_big_button);
            return AppUtilsKt.pxToDpInt(px);
        }
    });

    /**
     * pxToDp(getResources().getDimension(R.dimen.h_login_big_button))
     */
    public int getLogBtnHeight() {
        return (Integer) logBtnHeightLazy.getValue();
    }

    /**
     * 登录按钮的左右边距
     */
    public final Lazy logBtnMarginLazy = LazyKt.lazy(new Function0<Integer>() {
        @Override
        public Integer invoke() {
            float px = getResources().getDimension(R.dimen.margin_h_login_big_button);
            return AppUtilsKt.pxToDpInt(px);
        }
    });

    /**
     * pxToDp(getResources().getDimension(R.dimen.margin_h_login_big_button))
     */
    public int getLogBtnMargin() {
        return (Integer) logBtnMarginLazy.getValue();
    }

    /**
     * 登录按钮字体大小
     */
    public final Lazy logBtnTextSizeLazy = LazyKt.lazy(new Function0<Integer>() {
        @Override
        public Integer invoke() {
            float px = getResources().getDimension(R.dimen.font_size_login_big_button);
            return AppUtilsKt.pxToDpInt(px);
        }
    });

    /**
     * pxToDp(getResources().getDimension(R.dimen.font_size_login_big_button))
     */
    public int getLogBtnTextSize() {
        return (Integer) logBtnTextSizeLazy.getValue();
    }

    /**
     * SDK鉴权信息
     */
    public final Lazy authInfoLazy = LazyKt.lazy(new Function0<String>() {
        @Override
        public String invoke() {
            // Read from string resources and handed to setAuthSDKInfo in configureAuthUi.
            return getStringRes(R.string.CONFIG_ALI_PHONE_AUTH_INFO);
        }
    });

    /**
     * SDK鉴权信息
     */
    public String getAuthSdkInfo() {
        return (String) authInfoLazy.getValue();
    }

    /**
     * 号码字体颜色
     */
    public final Lazy numberColorLazy = LazyKt.lazy(new Function0<Integer>() {
        @Override
        public Integer invoke() {
            return getColor(R.color.text_color_subtitle_phone);
        }
    });

    public int getNumberColor() {
        return (Integer) numberColorLazy.getValue();
    }

    /**
     * 号码字体大小
     */
    public final Lazy numberSizeLazy = LazyKt.lazy(new Function0<Integer>() {
        @Override
        public Integer invoke() {
            float px = getResources().getDimension(R.dimen.font_size_subtitle_phone);
            return AppUtilsKt.pxToDpInt(px);
        }
    });

    public int getNumberSize() {
        return (Integer) numberSizeLazy.getValue();
    }

    /**
     * 自定义授权弹窗高度
     */
    public final Lazy dialogHeightLazy = LazyKt.lazy(new Function0<Integer>() {
        @Override
        public Integer invoke() {
            // A fixed 250, passed unchanged to setDialogHeight.
            return 250;
        }
    });

    /**
     * 自定义授权弹窗高度
     */
    public int getDialogHeight() {
        return (Integer) dialogHeightLazy.getValue();
    }

    /**
     * 取号&校验，调用授权页
     */
    public final Lazy authHelperLazy = LazyKt.lazy(new Function0<PhoneNumberAuthHelper>() {
        @Override
        public PhoneNumberAuthHelper invoke() {
            Context hc = getHostContext();
            // The first getAuthHelper call creates the helper and registers the token listener
            // with it, which also forces tokenListenerLazy.
            return PhoneNumberAuthHelper.getInstance(hc, getTokenListener());
        }

    });

    public PhoneNumberAuthHelper getAuthHelper() {
        return (PhoneNumberAuthHelper) authHelperLazy.getValue();
    }

    /**
     * 初始化一键登录界面
     */
    public void configureAuthUi() {
        /* SDK Debug开关 */
        getAuthHelper().getReporter().setLoggerEnable(true);
        /* 设置SDK鉴权信息 */
        getAuthHelper().setAuthSDKInfo(getAuthSdkInfo());
        /* 清理页面 */
        getAuthHelper().removeAuthRegisterXmlConfig();
        // Both custom XML and custom view registrations are removed before the new config is
        // applied, so earlier registrations do not stack up.
        getAuthHelper().removeAuthRegisterViewConfig();

        /* 授权页屏幕方向 */
        int screenOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT; //竖屏
        // Only on API level O exactly does the page follow the activity behind it; every other
        // version keeps sensor portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND; //跟随主页面
        }

        AuthUIConfig.Builder builder = new AuthUIConfig.Builder();
        //
        builder.setNumFieldOffsetY(0);
        builder.setNumberSizeDp(getNumberSize());
        builder.setNumberColor(getNumberColor());
        //
        builder.setSloganHidden(true);
        // The login button sits below the number by its font size plus 36, e.g. a number size of
        // 20 gives an offset of 56.
        builder.setLogBtnOffsetY(getNumberSize() + 36);
        builder.setSwitchAccHidden(true);
        builder.setLogBtnHeight(getLogBtnHeight());
        builder.setLogBtnMarginLeftAndRight(getLogBtnMargin());
        builder.setLogBtnBackgroundPath("btn_login_style_big");
        builder.setLogBtnTextSizeDp(getLogBtnTextSize());
        //
        builder.setAppPrivacyColor(Color.parseColor("#666666"), Color.parseColor("#212121"));
        builder.setDialogHeight(getDialogHeight());
        // Combined with setDialogHeight, this shows the authorization page as a dialog anchored to
        // the bottom.
        builder.setDialogBottom(true);

        /* 授权页屏幕方向 */
        builder.setScreenOrientation(screenOrientation);

        /* 改变 checkbox picture */
        builder.setCheckedImgDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_btn_ok_checked, null));
        builder.setUncheckedImgDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_btn_ok_normal, null));

        // The config must be applied before getLoginToken opens the authorization page, which is
        // why createView calls configureAuthUi before wiring the buttons.
        getAuthHelper().setAuthUIConfig(builder.create());
    }

    /**
     * 创建页面视图
     */
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // Inflated without attaching to the container; setBinding stores the binding in the base
        // delegate.
        ActivityOneKeyLoginBinding ui = ActivityOneKeyLoginBinding.inflate(inflater, container, false);
        setBinding(ui);

        configureAuthUi();
        // Replaces the debouncer's action with the same token request; onDestroyView and onDestroy
        // set it back to null.
        getLoginTimer().setCallback(() -> {
            getAuthHelper().getLoginToken(getApp(), 5000);
            return Unit.INSTANCE;
        });

        // 顶部标题栏的 返回按钮
        ImageButton btnBack = ui.btnBack;
        ViewExtensionsKt.setClickListener(btnBack, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View it) {
                // The host activity can be null once detached, so finish runs only when one is
                // present.
                Activity ha = getHostActivity();
                if (ha != null) {
                    ha.finish();
                }
                return Unit.INSTANCE;
            }
        });

        // 跳转到【微信登录页面】按钮
        if (!App.Companion.getWechat().isInstalled()) {
            // The WeChat button is only hidden when WeChat is missing; its click listener below is
            // still set.
            ui.btnGotoWechatLogin.setVisibility(View.GONE);
        }

        ViewExtensionsKt.setClickListener(ui.btnGotoWechatLogin, it -> {
            // The agreement checkbox gates the WeChat, face and next-step buttons; the
            // password-login button is not gated.
            if (ui.checkboxAgree.isChecked()) {
                AppNavigator.gotoWechatLogin(getHostActivity());
            } else {
                ToastHelper.showShortResToast(getHostContext(), R.string.you_must_read_agree_ua_pp, null);
            }
            return Unit.INSTANCE;
        });

        // 跳转到【人脸登录页面】按钮
        ViewExtensionsKt.setClickListener(ui.btnGotoFaceLogin, it -> {
            if (ui.checkboxAgree.isChecked()) {
                // The face-login button navigates to the SMS login phone step.
                AppNavigator.gotoSmsLoginPhonePart();
            } else {
                ToastHelper.showShortResToast(getHostContext(), R.string.you_must_read_agree_ua_pp, null);
            }
            return Unit.INSTANCE;
        });

        // 跳转到【密码登录页面】按钮
        ViewExtensionsKt.setClickListener(ui.btnGotoPasswordLogin, it -> {
            AppNavigator.gotoPasswordLogin();
            return Unit.INSTANCE;
        });

        // 弹出授权页下一步按钮
        ViewExtensionsKt.setClickListener(ui.btnNextStep, it -> {
            if (ui.checkboxAgree.isChecked()) {
                // Starts the debouncer with its default argument, which runs the token request set
                // above.
                Debouncer.start$default(getLoginTimer(), null, 1, null);
            } else {
                ToastHelper.showShortResToast(getHostContext(), R.string.you_must_read_agree_ua_pp, null);
            }
            return Unit.INSTANCE;
        });

        ViewExtensionsKt.setClickListener(ui.btnViewPrivacyPolicy, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View it) {
                AppNavigator.gotoPrivacyPolicy(getHostActivity());
                return Unit.INSTANCE;
            }
        });

        ViewExtensionsKt.setClickListener(ui.btnViewUserAgreement, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View it) {
                AppNavigator.gotoUserAgreement(getHostActivity());
                return Unit.INSTANCE;
            }
        });

        // 没有生命周期所有者时不监听登录结果
        LifecycleOwner owner = getLifecycleOwner();
        // Without a lifecycle owner the view is returned with no observer, so login results are
        // never shown on this page.
        if (owner == null) {
            return ui.getRoot();
        }

        // 【一键登录】结果监听
        ResultBinder.observe$default(JobBindingsKt.bind(App.Companion.getLoginViewModel().getLoginWithOneKeyFlow(), owner)
                .onResolved(new Function1<JobState.Resolved, Unit>() {
                    @Override
                    public Unit invoke(JobState.Resolved it) {
                        // A resolved login shows a success toast and navigates the host activity
                        // to home.
                        ToastHelper.showShortResToast(getApp(), R.string.login_succeed, null);
                        AppNavigator.gotoHome(getHostActivity());
                        return Unit.INSTANCE;
                    }
                })
                .onRejected(new Function1<JobState.Rejected, Unit>() {
                    @Override
                    public Unit invoke(JobState.Rejected it) {
                        // The rejected state is shown through showResultResId, with
                        // one_key_login_failed as the string resource passed in.
                        AppUtilsKt.showResultResId(it, getApp(), R.string.one_key_login_failed);
                        return Unit.INSTANCE;
                    }
                })
                .onFatal(new Function1<JobState.Fatal, Unit>() {
                    @Override
                    public Unit invoke(JobState.Fatal it) {
                        // A fatal state prints its error's stack trace before showing the same
                        // failure message as a rejection.
                        it.getError().printStackTrace();
                        AppUtilsKt.showResultResId(it, getApp(), R.string.one_key_login_failed);
                        return Unit.INSTANCE;
                    }
                })
                .onDone(new Function1<JobState, Unit>() {
                    @Override
                    public Unit invoke(JobState it) {
                        // onDone runs for whichever final state was reached, so the SDK page is
                        // closed after success, rejection or fatal error alike.
                        getAuthHelper().quitLoginPage();
                        return Unit.INSTANCE;
                    }
                }), false, 1, null);

        return ui.getRoot();
    }

    /**
     * 【一键登录】token请求失败后的回调方法
     *
     * @param result 结果
     */
    public void handleTokenFailed(String result) {
        final String tag = "OneKeyLogin";
        // The full failure payload is logged, unlike the success path, which logs no payload.
        Log.w(tag, "onTokenFailed " + result);

        TokenRet ret = null;
        try {
            // A payload that cannot be parsed shows the failure text with the exception appended,
            // closes the SDK page and returns.
            ret = TokenRet.fromJson(result);
        } catch (Exception ex) {
            ex.printStackTrace();

            final String str = getStringRes(R.string.failed_to_one_key_login_pls_login_with_others_way) + "\n" + ex + "}";
            ToastHelper.showShortToast(getApp(), str, null);
            getAuthHelper().quitLoginPage();
            return;
        }

        // A code of 700000 closes the page silently with no toast.
        if (Intrinsics.areEqual(ret.getCode(), "700000")) {
            getAuthHelper().quitLoginPage();
            return;
        }

        // Any other code is shown after the failure text, e.g. code "X" with message "Y" adds
        // "\n[X]Y".
        final String str = getStringRes(R.string.failed_to_one_key_login_pls_login_with_others_way) + "\n[" + ret.getCode() + "]" + ret.getMsg();
        ToastHelper.showShortToast(getApp(), str, null);

        // Each failure path ends with quitLoginPage, so no failed request leaves the SDK page
        // open.
        getAuthHelper().quitLoginPage();
    }

    /**
     * 【一键登录】token请求成功回调方法
     *
     * @param result 结果
     */
    public void handleTokenSuccess(String result) {
        final String tag = "OneKeyLogin";
        // 结果中含有登录token，不写入日志
        Log.d(tag, "onTokenSuccess");

        TokenRet ret = null;
        try {
            // An unparsable success payload is only printed; no toast is shown and the SDK page
            // stays open.
            ret = TokenRet.fromJson(result);
        } catch (Exception ex) {
            ex.printStackTrace();
            return;
        }

        // Only a code equal to 600000 forwards the token; any other code does nothing here. The
        // login outcome returns through the flow observed in createView, which closes the page.
        if (Intrinsics.areEqual(ret.getCode(), "600000")) {
            App.Companion.getLoginViewModel().loginWithOneKey(ret.getToken());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the callback set in createView once the view is gone, so the debouncer no longer
        // holds this page's token request.
        getLoginTimer().setCallback(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Also cleared on destroy, covering a teardown that reaches onDestroy.
        getLoginTimer().setCallback(null);
    }

    /**
     * Holds no members; it only backs the static Companion field.
     */
    public static final class Companion {
        private Companion() {
        }

    }

    public static final Companion Companion = new Companion();

}
