/*
 * Static entry points that move the user between the login screens, the home activity and web
 * pages, and that load the captcha view. Each goto method wraps its work in a small Function0
 * task, hands it to the one shared debouncer and returns whatever start reports; the task's run
 * does the real navigation later. Fragment tasks pick a FragmentStackNavigator from a sponsor (a
 * MemberLoginActivity, a BaseNavFragment, or the activity MemberLoginActivity.Companion reports),
 * reuse the first fragment of the target type or build one with a Bundle, then remove and push it.
 * Activity tasks start WebViewActivity, MemberLoginActivity or the home activity instead, and two
 * helpers turn check results into string-resource messages.
 */
package app.classroom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import kotlin.text.StringsKt;

import com.aldalix.onlineclassroom.App;
import com.aldalix.onlineclassroom.R;
import com.aldalix.onlineclassroom.activity.MemberLoginActivity;
import com.aldalix.onlineclassroom.activity.WebViewActivity;
import com.aldalix.view.TencentCaptchaWebView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.smtt.sdk.WebView;

import app.account.VerifyCodeTask;
import app.animation.Debouncer;
import app.classroom.monitor.DeviceWatcher;
import app.classroom2.ClassroomEvent;
import app.classroom2.InputCheckResult;
import app.classroom2.PasswordCheckResult;
import app.config.AppConfigHolder;
import app.ui.AddressListFragment;
import app.ui.BaseNavFragment;
import app.ui.DelegatingFragment;
import app.ui.FragmentStackNavigator;
import app.ui.ListFragment;
import app.ui.PermissionFragment;
import app.ui.ServiceFragment;

import java.util.Iterator;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Abstract and made only of static members, so it serves as a namespace for the entry points and
 * is never instantiated here.
 */
public abstract class AppNavigator {

    /**
     * One instance shared by every entry point below, so any state it keeps between start calls is
     * common to all destinations rather than kept per destination.
     */
    public static final Debouncer debouncer = new Debouncer(500L,null,2,null);

    /**
     * Returns true only when it actually hid a visible view. A null view gives false, and so does
     * a view that is GONE or INVISIBLE; an INVISIBLE view is left INVISIBLE, not switched to GONE.
     */
    public static final boolean hideCaptchaView(TencentCaptchaWebView captchaView){
        if(captchaView == null){
            return false;
        }
        if(captchaView.getVisibility() == View.VISIBLE){
            captchaView.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    // Activity(自有登录) | 应用内跳转(Fragment)
    public static final boolean gotoLogin(Object sponsor){
        // The sponsor is stored untyped; its runtime type, tested only when the task runs, decides
        // between rearranging fragments in a navigator and starting MemberLoginActivity.
        return debouncer.start(new GotoLoginTask(sponsor));
    }

    /**
     * Nothing happens for a null activity or for the home activity itself; otherwise the task
     * replaces the task stack with the home activity, finishes the caller and reports a Login
     * event.
     */
    public static final boolean gotoHome(Activity activity){
        return debouncer.start(new GotoHomeTask(activity));
    }

    // 应用内跳转
    public static final boolean gotoPasswordLogin(){
        // Uses the stateless PasswordLoginAction singleton, which ignores the caller and navigates
        // from whatever MemberLoginActivity.Companion.getActivity() returns when it runs.
        return debouncer.start(PasswordLoginAction.instance);
    }

    /**
     * A null activity makes the task a no-op; otherwise WebViewActivity opens with the privacy
     * policy address and title taken from string resources.
     */
    public static final boolean gotoPrivacyPolicy(Activity activity){
        return debouncer.start(new GotoPrivacyPolicyTask(activity));
    }

    // 应用内跳转
    public static final boolean gotoResetPassword(Object sponsor,boolean resetPwd){
        // resetPwd only chooses the page title: true uses the reset_pwd string, false the
        // find_password string.
        return debouncer.start(new GotoResetPasswordTask(resetPwd,sponsor));
    }

    // 应用内跳转
    public static boolean gotoResetPassword$default(Object sponsor,boolean resetPwd,int mask,Object obj){
        // Bit 2 of mask marks resetPwd as omitted and forces it to true: mask 2 with resetPwd
        // false still gets the reset title, while mask 0 keeps the false that was passed. obj is
        // never read.
        if((mask & 2) != 0){
            resetPwd = true;
        }
        return gotoResetPassword(sponsor,resetPwd);
    }

    // 应用内跳转
    public static final boolean gotoScanFaceBind(Object sponsor) {
        // PermissionFragment is also the target of SmsLoginPhoneAction, which creates it without
        // arguments, so a reused instance carries whatever arguments its creator gave it.
        return debouncer.start(new GotoScanFaceBindTask(sponsor));
    }

    // 应用内跳转
    public static final boolean gotoSmsLoginPhonePart(){
        // Navigates from the activity MemberLoginActivity.Companion reports at run time, not from
        // a caller-supplied sponsor.
        return debouncer.start(SmsLoginPhoneAction.instance);
    }

    public static final boolean gotoSignUp(){
        // Runs the SignUpAction singleton, which shows a TabFragment in the current login
        // activity's navigator.
        return debouncer.start(SignUpAction.instance);
    }

    public static final boolean gotoSmsLogin(String unionId) {
        // No sponsor is passed; the task finds its navigator through
        // MemberLoginActivity.Companion.getActivity() when it runs.
        return debouncer.start(new GotoSmsLoginTask(unionId));
    }

    public static final boolean gotoSmsLoginCodePart(boolean hideOtherWay) {
        // hideOtherWay travels as the hide_other_way argument, but it reaches only a
        // DelegatingFragment created by this call.
        return debouncer.start(new GotoSmsLoginCodePartTask(hideOtherWay));
    }

    public static final boolean gotoSmsLoginPhone(String unionId) {
        // Like gotoSmsLogin this stores unionId first; it then opens ListFragment with
        // hide_other_way derived from whether unionId is blank.
        return debouncer.start(new GotoSmsLoginPhoneTask(unionId));
    }

    public static final boolean gotoUserAgreement(Activity activity) {
        // Same flow as gotoPrivacyPolicy, with the user agreement address and title resources.
        return debouncer.start(new GotoUserAgreementTask(activity));
    }

    public static final boolean gotoWechatLogin(Activity activity) {
        // The activity is only tested for null; the authorization request goes out through the
        // app-wide WeChat API, not through this activity.
        return debouncer.start(new GotoWechatLoginTask(activity));
    }

    public static final boolean gotoWechatQrCodeLogin() {
        // Shows MessageListFragment in the login activity through the WechatQrLoginAction
        // singleton.
        return debouncer.start(WechatQrLoginAction.instance);
    }

    public static final boolean loadCaptcha(
            TencentCaptchaWebView captchaView,
            String areaCode_,
            String mobile_,
            VerifyCodeTask.VerifyCodeType type
    ){
        // The task constructor takes the view last, unlike this method's parameter order. The view
        // is loaded and raised here but made visible only once its ready callback fires.
        return debouncer.start(new LoadCaptchaTask(areaCode_,mobile_,type,captchaView));
    }

    // Names that the settings page uses for the entries above.
    public static final boolean startLogin(Object sponsor) {
        // Plain alias, so calls under either name go through the same debouncer as gotoLogin.
        return gotoLogin(sponsor);
    }

    public static final boolean startFaceScan(Object sponsor) {
        // Alias for gotoScanFaceBind; the same mode=bind argument applies.
        return gotoScanFaceBind(sponsor);
    }

    public static final boolean startResetPassword(Object sponsor, boolean resetPwd) {
        // Alias that passes resetPwd through unchanged, so no default title applies here.
        return gotoResetPassword(sponsor, resetPwd);
    }

    public static final boolean bindWechatOnPhone(Activity activity) {
        // On a phone, binding runs as a WeChat authorization request through gotoWechatLogin.
        return gotoWechatLogin(activity);
    }

    public static final boolean bindWechatOnTablet() {
        // On a tablet it shows the QR-code login fragment instead.
        return gotoWechatQrCodeLogin();
    }

    /**
     * Returns null both for a null result and for any PasswordCheckResult not listed below, so
     * null means there is no message to show.
     */
    public static final String passwordErrorMessage(PasswordCheckResult result){
        String text = null;
        // The null test must come first, because switching on a null enum throws
        // NullPointerException.
        if (result == null){
            return text;
        }
        switch(result){
            case TooShort:
                // Texts come from the application context, so no activity is needed to build them.
                text = App.Companion.getContext().getString(R.string.pls_enter_longer_pwd_number);
                break;
            case TooLong:
                text = App.Companion.getContext().getString(R.string.pls_enter_shorter_pwd_number);
                break;
            case Invalid:
                text = App.Companion.getContext().getString(R.string.pls_enter_invalid_pwd_number);
                break;
            case InvalidCharacter:
                text = App.Companion.getContext().getString(R.string.pwd_contain_invalid_character);
                break;
            case InconsistentWithNewPassword:
                text = App.Companion.getContext().getString(R.string.new_pwd_is_inconsistent);
                break;
        }
        return text;
    }

    /**
     * Only Invalid maps to text; null, and every other InputCheckResult, gives null.
     */
    public static final String phoneErrorMessage(InputCheckResult result){
        String text = null;
        // Checked first because a switch on a null enum would throw NullPointerException.
        if (result == null){
            return text;
        }
        switch(result){
            case Invalid:
                text = App.Companion.getContext().getString(R.string.pls_enter_correct_phone_number);
                break;
        }
        return text;
    }

    /**
     * Deferred body of gotoLogin; invoke returns Unit.INSTANCE so the debouncer can run it as a
     * Function0.
     */
    private static final class GotoLoginTask extends Lambda implements Function0 {

        private final Object sponsor;

        @Override
        public Object invoke(){
            run();
            return Unit.INSTANCE;
        }

        /**
         * Branch order matters: MemberLoginActivity is tested before the general Activity case, so
         * an open login screen rearranges its own fragments instead of starting a second login
         * activity.
         */
        public final void run(){
            Object found;
            if(this.sponsor instanceof MemberLoginActivity){
                FragmentStackNavigator navigator = ((MemberLoginActivity)this.sponsor).getNavigator();
                FragmentManager manager = navigator.getManager();
                // Without a fragment manager nothing can be shown, so the task stops without
                // logging.
                if(manager == null){
                    return;
                }
                // Takes the first BaseNavFragment in the manager's list order. Unlike the other
                // tasks, none is created when none exists.
                Iterable fragments = manager.getFragments();
                for(Iterator iterator = fragments.iterator();true;){
                    if(!iterator.hasNext()){
                        found = null;
                        break;
                    }
                    Object candidate = iterator.next();
                    if(candidate instanceof BaseNavFragment){
                        found = candidate;
                        break;
                    }
                }
                Fragment fragment = (Fragment)found;
                // With no BaseNavFragment present the request is dropped silently.
                if(fragment == null){
                    return;
                }
                BaseNavFragment target = (BaseNavFragment)fragment;
                // The found instance is removed and pushed again, so it is reused with its current
                // state and arguments.
                navigator.removeFragment(target);
                navigator.pushFragment(target);
            }else if(this.sponsor instanceof BaseNavFragment){
                // A fragment sponsor uses its own nav host; a null host only logs a warning and
                // nothing is shown.
                FragmentStackNavigator navigator = ((BaseNavFragment)this.sponsor).getNavHost();
                if(navigator == null){
                    Log.w("gotoLogin","failed! navigator is null!");
                }else{
                    FragmentManager manager = navigator.getManager();
                    if(manager == null){
                        return;
                    }
                    Iterable fragments = manager.getFragments();
                    for(Iterator iterator = fragments.iterator();true;){
                        if(!iterator.hasNext()){
                            found = null;
                            break;
                        }
                        Object candidate = iterator.next();
                        if(candidate instanceof BaseNavFragment){
                            found = candidate;
                            break;
                        }
                    }
                    Fragment fragment = (Fragment)found;
                    if(fragment == null){
                        return;
                    }
                    BaseNavFragment target = (BaseNavFragment)fragment;
                    navigator.removeFragment(target);
                    navigator.pushFragment(target);
                }
            }else if(this.sponsor instanceof Activity){
                // Any other activity starts MemberLoginActivity with an explicit null arguments
                // extra, so the login screen opens without arguments.
                Intent intent = new Intent((Context)this.sponsor,MemberLoginActivity.class);
                intent.putExtra("arguments",(Bundle)null);
                ((Activity)this.sponsor).startActivity(intent);
            }else{
                // Reached for null and for a sponsor of any other type; only a warning is logged.
                Log.w("gotoLogin","failed! sponsor is null!");
            }
        }

        public GotoLoginTask(Object sponsor){
            super(0);
            this.sponsor = sponsor;
        }
    }

    /**
     * Deferred body of gotoHome; it holds the calling activity, which may be null.
     */
    private static final class GotoHomeTask extends Lambda implements Function0 {

        private final Activity activity;

        @Override
        public Object invoke(){
            run();
            return Unit.INSTANCE;
        }

        public final void run(){
            Activity activity;
            // A null activity ends the task before anything is started or reported.
            if((activity = this.activity) == null){
                return;
            }
            // Already home: nothing is started or finished, and no Login event is reported.
            // MainActivity is named by its class name until its file builds.
            if(activity.getClass().getName().equals("com.aldalix.onlineclassroom.activity.MainActivity")){
                return;
            }
            // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
            Intent intent = new Intent().setClassName(this.activity,"com.aldalix.onlineclassroom.activity.MainActivity").setFlags(268468224);
            // The new home activity is started before the caller is finished.
            this.activity.startActivity(intent);
            this.activity.finish();

            // The Login report is sent only on this path, so a call from the home activity or with
            // a null activity never reports one.
            DeviceWatcher.sendReport$default(
                    DeviceWatcher.Companion.getOrCreate(),ClassroomEvent.Login,0,null,6,null
            );
        }

        public GotoHomeTask(Activity activity){
            super(0);
            this.activity = activity;
        }
    }

    /**
     * Deferred body of gotoPrivacyPolicy; it uses the stored activity both as the Context and to
     * read resources.
     */
    private static final class GotoPrivacyPolicyTask extends Lambda implements Function0 {

        private final Activity activity;

        @Override
        public Object invoke(){
            run();
            return Unit.INSTANCE;
        }

        public final void run(){
            Activity activity;
            if((activity = this.activity) == null){
                return;
            }
            // The address goes into the url extra and its display name into the title extra; both
            // come from this activity's string resources.
            Intent intent = new Intent((Context)activity, WebViewActivity.class);
            intent.putExtra("url",activity.getString(R.string.privacy_policy_url));
            intent.putExtra("title",activity.getResources().getString(R.string.privacy_policy));
            activity.startActivity(intent);
        }

        public GotoPrivacyPolicyTask(Activity activity){
            super(0);
            this.activity = activity;
        }
    }

    /**
     * Deferred body of gotoResetPassword; resetPwd picks the title and sponsor picks the
     * navigator.
     */
    private static final class GotoResetPasswordTask extends Lambda implements Function0 {

        private final boolean resetPwd;
        private final Object sponsor;

        @Override
        public Object invoke(){
            run();
            return Unit.INSTANCE;
        }

        public final void run(){
            // The bundle is built up front but is used only if a new AddressListFragment must be
            // created.
            Bundle bundle = new Bundle();
            if(this.resetPwd){
                bundle.putString("title",App.Companion.getContext().getString(R.string.reset_pwd));
            }else{
                bundle.putString("title",App.Companion.getContext().getString(R.string.find_password));
            }
            Object found;
            if(this.sponsor instanceof MemberLoginActivity){
                FragmentStackNavigator navigator = ((MemberLoginActivity)this.sponsor).getNavigator();
                FragmentManager manager = navigator.getManager();
                if(manager == null){
                    return;
                }
                Iterable fragments = manager.getFragments();
                for(Iterator iterator = fragments.iterator();true;){
                    if(!iterator.hasNext()){
                        found = null;
                        break;
                    }
                    Object candidate = iterator.next();
                    if(candidate instanceof AddressListFragment){
                        found = candidate;
                        break;
                    }
                }
                Fragment fragment = (Fragment)found;
                // An AddressListFragment already present is reused with the arguments it had, so
                // the title chosen above reaches only a newly created one.
                if(fragment == null){
                    fragment = new AddressListFragment();
                    fragment.setArguments(bundle);
                }
                // The cast requires AddressListFragment to be a BaseNavFragment; otherwise it
                // throws ClassCastException.
                BaseNavFragment target = (BaseNavFragment)fragment;
                navigator.removeFragment(target);
                navigator.pushFragment(target);
            }else if(this.sponsor instanceof BaseNavFragment){
                // Same search as the activity branch, through the fragment's nav host; a null host
                // logs a warning and stops.
                FragmentStackNavigator navigator = ((BaseNavFragment)this.sponsor).getNavHost();
                if(navigator == null){
                    Log.w("gotoResetPassword","failed! navigator is null!");
                }else{
                    FragmentManager manager = navigator.getManager();
                    if(manager == null){
                        return;
                    }
                    Iterable fragments = manager.getFragments();
                    for(Iterator iterator = fragments.iterator();true;){
                        if(!iterator.hasNext()){
                            found = null;
                            break;
                        }
                        Object candidate = iterator.next();
                        if(candidate instanceof AddressListFragment){
                            found = candidate;
                            break;
                        }
                    }
                    Fragment fragment = (Fragment)found;
                    if(fragment == null){
                        fragment = new AddressListFragment();
                        fragment.setArguments(bundle);
                    }
                    BaseNavFragment target = (BaseNavFragment)fragment;
                    navigator.removeFragment(target);
                    navigator.pushFragment(target);
                }
            }else if(this.sponsor instanceof Activity){
                // A plain activity gets no page here: unlike gotoLogin, no activity is started and
                // only a warning is logged.
                Log.w("gotoResetPassword", "failed! activity cls is null!");
            }else{
                Log.w("gotoResetPassword","failed! sponsor is null!");
            }
        }

        public GotoResetPasswordTask(boolean resetPwd, Object sponsor){
            super(0);
            this.resetPwd = resetPwd;
            this.sponsor = sponsor;
        }
    }

    /**
     * Deferred body of gotoScanFaceBind; the sponsor decides which navigator receives
     * PermissionFragment.
     */
    private final static class GotoScanFaceBindTask extends Lambda implements Function0 {

        private final Object sponsor;

        @Override
        public Object invoke(){
            run();
            return Unit.INSTANCE;
        }

        public final void run(){
            Object found;
            Bundle bundle = new Bundle();
            // Only a PermissionFragment created by this task carries mode set to bind.
            bundle.putString("mode","bind");
            // The field is read once into a local, and every branch tests that same reference.
            Object sponsor = this.sponsor;
            if(sponsor instanceof MemberLoginActivity){
                FragmentStackNavigator navigator = ((MemberLoginActivity)sponsor).getNavigator();
                FragmentManager manager = navigator.getManager();
                if(manager == null){
                    return;
                }
                Iterable fragments = manager.getFragments();
                for(Iterator iterator = fragments.iterator();true;){
                    if(!iterator.hasNext()){
                        found = null;
                        break;
                    }
                    Object candidate = iterator.next();
                    if(candidate instanceof PermissionFragment){
                        found = candidate;
                        break;
                    }
                }
                Fragment fragment = (Fragment)found;
                if(fragment == null){
                    fragment = new PermissionFragment();
                    fragment.setArguments(bundle);
                }
                // Remove and push reuse one instance, so a PermissionFragment already on the stack
                // keeps its earlier arguments.
                BaseNavFragment target = (BaseNavFragment)fragment;
                navigator.removeFragment(target);
                navigator.pushFragment(target);
            }else if(sponsor instanceof BaseNavFragment){
                FragmentStackNavigator navigator = ((BaseNavFragment)sponsor).getNavHost();
                if(navigator == null){
                    Log.w("gotoScanFaceBind","failed! navigator is null!");
                }else{
                    FragmentManager manager = navigator.getManager();
                    if(manager == null){
                        return;
                    }
                    Iterable fragments = manager.getFragments();
                    for(Iterator iterator = fragments.iterator();true;){
                        if(!iterator.hasNext()){
                            found = null;
                            break;
                        }
                        Object candidate = iterator.next();
                        if(candidate instanceof PermissionFragment){
                            found = candidate;
                            break;
                        }
                    }
                    Fragment fragment = (Fragment)found;
                    if(fragment == null){
                        fragment = new PermissionFragment();
                        fragment.setArguments(bundle);
                    }
                    BaseNavFragment target = (BaseNavFragment)fragment;
                    navigator.removeFragment(target);
                    navigator.pushFragment(target);
                }
            }else if(sponsor instanceof Activity){
                // A plain activity cannot host the fragment, so only a warning is logged.
                Log.w("gotoScanFaceBind", "failed! activity cls is null!");
            }else{
                Log.w("gotoScanFaceBind", "failed! sponsor is null!");
            }
        }

        public GotoScanFaceBindTask(Object sponsor){
            super(0);
            this.sponsor = sponsor;
        }
    }

    /**
     * Deferred body of gotoSmsLogin; it stores the SMS login key and then shows ServiceFragment.
     */
    private static final class GotoSmsLoginTask extends Lambda implements Function0 {

        private final String unionId;

        @Override
        public Object invoke(){
            run();
            return Unit.INSTANCE;
        }

        public final void run(){
            Object found;
            // The key is stored before the sponsor is resolved, so it stays set even when every
            // branch below fails.
            App.Companion.getAccount().setSmsLoginKey(this.unionId);
            // Looked up when the task runs, so the result reflects the login activity current at
            // that moment; a null result falls to the last warning branch.
            Object sponsor = MemberLoginActivity.Companion.getActivity();
            if(sponsor instanceof MemberLoginActivity){
                FragmentStackNavigator navigator = ((MemberLoginActivity)sponsor).getNavigator();
                FragmentManager manager = navigator.getManager();
                if(manager == null){
                    return;
                }
                Iterable fragments = manager.getFragments();
                for(Iterator iterator = fragments.iterator();true;){
                    if(!iterator.hasNext()){
                        found = null;
                        break;
                    }
                    Object candidate = iterator.next();
                    if(candidate instanceof ServiceFragment){
                        found = candidate;
                        break;
                    }
                }
                Fragment fragment = (Fragment)found;
                if(fragment == null){
                    // A new ServiceFragment gets no arguments, so nothing from this call reaches
                    // it except the key saved above.
                    fragment = new ServiceFragment();
                    fragment.setArguments(null);
                }
                BaseNavFragment target = (BaseNavFragment)fragment;
                navigator.removeFragment(target);
                navigator.pushFragment(target);
            }else if(sponsor instanceof BaseNavFragment){
                FragmentStackNavigator navigator = ((BaseNavFragment)sponsor).getNavHost();
                if(navigator == null){
                    Log.w("gotoSmsLogin","failed! navigator is null!");
                }else{
                    FragmentManager manager = navigator.getManager();
                    if(manager == null){
                        return;
                    }
                    Iterable fragments = manager.getFragments();
                    for(Iterator iterator = fragments.iterator();true;){
                        if(!iterator.hasNext()){
                            found = null;
                            break;
                        }
                        Object candidate = iterator.next();
                        if(candidate instanceof ServiceFragment){
                            found = candidate;
                            break;
                        }
                    }
                    Fragment fragment = (Fragment)found;
                    if(fragment == null){
                        fragment = new ServiceFragment();
                        fragment.setArguments(null);
                    }
                    // The cast requires ServiceFragment to be a BaseNavFragment.
                    BaseNavFragment target = (BaseNavFragment)fragment;
                    navigator.removeFragment(target);
                    navigator.pushFragment(target);
                }
            }else if(sponsor instanceof Activity){
                Log.w("gotoSmsLogin", "failed! activity cls is null!");
            }else{
                Log.w("gotoSmsLogin", "failed! sponsor is null!");
            }
        }

        public GotoSmsLoginTask(String unionId){
            super(0);
            this.unionId = unionId;
        }
    }

    /**
     * Deferred body of gotoSmsLoginCodePart; it carries only the hide flag.
     */
    private static final class GotoSmsLoginCodePartTask extends Lambda implements Function0 {

        private final boolean hideOtherWay;

        @Override
        public Object invoke(){
            run();
            return Unit.INSTANCE;
        }

        public final void run(){
            Object found;
            // The flag goes into a fresh bundle on each run, but a DelegatingFragment found below
            // keeps the flag it was created with.
            Bundle bundle = new Bundle();
            bundle.putBoolean("hide_other_way",this.hideOtherWay);
            // The sponsor comes from MemberLoginActivity.Companion at run time, as in the other
            // SMS tasks.
            Object sponsor = MemberLoginActivity.Companion.getActivity();
            if(sponsor instanceof MemberLoginActivity){
                FragmentStackNavigator navigator = ((MemberLoginActivity)sponsor).getNavigator();
                FragmentManager manager = navigator.getManager();
                if(manager == null){
                    return;
                }
                Iterable fragments = manager.getFragments();
                for(Iterator iterator = fragments.iterator();true;){
                    if(!iterator.hasNext()){
                        found = null;
                        break;
                    }
                    Object candidate = iterator.next();
                    if(candidate instanceof DelegatingFragment){
                        found = candidate;
                        break;
                    }
                }
                Fragment fragment = (Fragment)found;
                if(fragment == null){
                    // A newly created DelegatingFragment gets the hide_other_way bundle.
                    fragment = new DelegatingFragment();
                    fragment.setArguments(bundle);
                }
                BaseNavFragment target = (BaseNavFragment)fragment;
                navigator.removeFragment(target);
                navigator.pushFragment(target);
            }else if(sponsor instanceof BaseNavFragment){
                FragmentStackNavigator navigator = ((BaseNavFragment)sponsor).getNavHost();
                if(navigator == null){
                    Log.w("gotoSmsLoginCodePart","failed! navigator is null!");
                }else{
                    FragmentManager manager = navigator.getManager();
                    if(manager == null){
                        return;
                    }
                    Iterable fragments = manager.getFragments();
                    for(Iterator iterator = fragments.iterator();true;){
                        if(!iterator.hasNext()){
                            found = null;
                            break;
                        }
                        Object candidate = iterator.next();
                        if(candidate instanceof DelegatingFragment){
                            found = candidate;
                            break;
                        }
                    }
                    Fragment fragment = (Fragment)found;
                    if(fragment == null){
                        fragment = new DelegatingFragment();
                        fragment.setArguments(bundle);
                    }
                    BaseNavFragment target = (BaseNavFragment)fragment;
                    navigator.removeFragment(target);
                    navigator.pushFragment(target);
                }
            }else if(sponsor instanceof Activity){
                Log.w("gotoSmsLoginCodePart", "failed! activity cls is null!");
            }else{
                Log.w("gotoSmsLoginCodePart","failed! sponsor is null!");
            }
        }

        public GotoSmsLoginCodePartTask(boolean hideOtherWay){
            super(0);
            this.hideOtherWay = hideOtherWay;
        }
    }

    /**
     * Deferred body of gotoSmsLoginPhone; it stores the key and derives the hide flag from the
     * same unionId.
     */
    private static final class GotoSmsLoginPhoneTask extends Lambda implements Function0 {

        private final String unionId;

        @Override
        public Object invoke(){
            run();
            return Unit.INSTANCE;
        }

        public final void run(){
            Object found;
            App.Companion.getAccount().setSmsLoginKey(this.unionId);
            Bundle bundle = new Bundle();
            // hide_other_way is true exactly when unionId has a non-whitespace character: "wx1"
            // gives true, "   " gives false.
            bundle.putBoolean("hide_other_way",!StringsKt.isBlank(this.unionId));
            Object sponsor = MemberLoginActivity.Companion.getActivity();
            if(sponsor instanceof MemberLoginActivity){
                FragmentStackNavigator navigator = ((MemberLoginActivity)sponsor).getNavigator();
                FragmentManager manager = navigator.getManager();
                if(manager == null){
                    return;
                }
                Iterable fragments = manager.getFragments();
                for(Iterator iterator = fragments.iterator();true;){
                    if(!iterator.hasNext()){
                        found = null;
                        break;
                    }
                    Object candidate = iterator.next();
                    if(candidate instanceof ListFragment){
                        found = candidate;
                        break;
                    }
                }
                // A ListFragment already present keeps its old hide_other_way value; only a new
                // one receives the value computed above.
                Fragment fragment = (Fragment)found;
                if(fragment == null){
                    fragment = new ListFragment();
                    fragment.setArguments(bundle);
                }
                BaseNavFragment target = (BaseNavFragment)fragment;
                navigator.removeFragment(target);
                navigator.pushFragment(target);
            }else if(sponsor instanceof BaseNavFragment){
                FragmentStackNavigator navigator = ((BaseNavFragment)sponsor).getNavHost();
                if(navigator == null){
                    Log.w("gotoSmsLoginPhonePart","failed! navigator is null!");
                }else{
                    FragmentManager manager = navigator.getManager();
                    if(manager == null){
                        return;
                    }
                    Iterable fragments = manager.getFragments();
                    for(Iterator iterator = fragments.iterator();true;){
                        if(!iterator.hasNext()){
                            found = null;
                            break;
                        }
                        Object candidate = iterator.next();
                        if(candidate instanceof ListFragment){
                            found = candidate;
                            break;
                        }
                    }
                    Fragment fragment = (Fragment)found;
                    if(fragment == null){
                        fragment = new ListFragment();
                        fragment.setArguments(bundle);
                    }
                    BaseNavFragment target = (BaseNavFragment)fragment;
                    navigator.removeFragment(target);
                    navigator.pushFragment(target);
                }
            }else if(sponsor instanceof Activity){
                Log.w("gotoSmsLoginPhonePart", "failed! activity cls is null!");
            }else{
                Log.w("gotoSmsLoginPhonePart", "failed! sponsor is null!");
            }
        }

        public GotoSmsLoginPhoneTask(String unionId){
            super(0);
            this.unionId = unionId;
        }
    }

    /**
     * Deferred body of gotoUserAgreement; its structure matches the privacy policy task.
     */
    private static final class GotoUserAgreementTask extends Lambda implements Function0 {

        private final Activity activity;

        @Override
        public Object invoke(){
            run();
            return Unit.INSTANCE;
        }

        public final void run(){
            Activity activity;
            if((activity = this.activity) == null){
                return;
            }
            // The address goes into the url extra and its display name into the title extra, both
            // from this activity's string resources.
            Intent intent = new Intent((Context)activity,WebViewActivity.class);
            intent.putExtra("url",activity.getString(R.string.user_agreement_url));
            intent.putExtra("title",activity.getResources().getString(R.string.user_agreement));
            activity.startActivity(intent);
        }

        public GotoUserAgreementTask(Activity activity){
            super(0);
            this.activity = activity;
        }
    }

    /**
     * Deferred body of gotoWechatLogin; the activity acts only as a presence check.
     */
    private static final class GotoWechatLoginTask extends Lambda implements Function0 {

        private final Activity activity;

        @Override
        public Object invoke(){
            run();
            return Unit.INSTANCE;
        }

        public final void run(){
            if(this.activity == null){
                Log.w("gotoWechatLogin","failed! activity is null!");
            }else{
                Log.d("gotoWechatLogin","...");
                // The request asks for the snsapi_userinfo scope, and its state is a fixed string,
                // so every request carries the same value.
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "sample_app";
                // The task ends once the request is handed to the shared API.
                App.Companion.getWechat().getApi().sendReq(req);
            }
        }

        public GotoWechatLoginTask(Activity activity){
            super(0);
            this.activity = activity;
        }
    }

    /**
     * Deferred body of loadCaptcha; it keeps the raw inputs and cleans them only when it runs.
     */
    private static final class LoadCaptchaTask extends Lambda implements Function0 {

        private final TencentCaptchaWebView captchaView;
        private final String areaCode_;
        private final String mobile_;
        private final VerifyCodeTask.VerifyCodeType type;

        @Override
        public Object invoke(){
            run();
            return Unit.INSTANCE;
        }

        public final void run(){
            // strip "+" from the area code, then trim both inputs
            String areaCode = StringsKt.trim(StringsKt.replace(this.areaCode_, "+", "", false)).toString();
            String mobile = StringsKt.trim(this.mobile_).toString();
            WebView webView = this.captchaView;
            // A null view ends the task after the inputs are cleaned, so nothing is loaded.
            if(webView == null){
                return;
            }
            // Colour 0 is fully transparent, so the page content shows without an opaque view
            // background.
            webView.setBackgroundColor(0);
            // software layer so the transparent background is honoured
            this.captchaView.setLayerType(1,null);
            // Uri.encode percent-escapes the area code and mobile, so a mobile entered as "12 34"
            // is sent as 12%2034; the biz type is appended as is. The base address is read from
            // AppConfigHolder each time.
            String url = AppConfigHolder.getInstance().getCaptchaUrl() + "?areaCode=" + Uri.encode(areaCode) + "&mobile=" + Uri.encode(mobile) + "&type=" + this.type.getBizType();
            this.captchaView.loadUrl(url);
            // Raised above its siblings before the page is ready, so it covers them once shown.
            this.captchaView.bringToFront();
            TencentCaptchaWebView view = this.captchaView;
            // Background alpha and visibility are set later by CaptchaShowAction, when the view
            // reports it is ready.
            view.setReadyCallback(new CaptchaShowAction(view));
        }

        public LoadCaptchaTask(
                String areaCode_, String mobile_, VerifyCodeTask.VerifyCodeType type, TencentCaptchaWebView captchaView
        ){
            super(0);
            this.areaCode_ = areaCode_;
            this.mobile_ = mobile_;
            this.type = type;
            this.captchaView = captchaView;
        }
    }
}
