/*
 * Hosts the member-login screens in a fragment container managed by FragmentStackNavigator and
 * picks the root fragment by screen size. Small screens get portrait orientation, top padding for
 * the status bar and a ChatTabFragment. Other screens get landscape and a ContactTabFragment. In
 * both cases a matching fragment the FragmentManager already holds is reused. The latest created
 * instance is published through a static weak reference that Companion.getActivity reads. Back
 * presses go first to the navigator, then through a double-press check. On each resume, crash
 * reporting is configured when getHasUuid is true and the device lists an ARM ABI.
 */
package com.aldalix.onlineclassroom.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.binding.MemberLoginBinding;
import app.display.AppUtilsKt;
import app.display.StatusBarHelper;
import app.ui.BaseNavFragment;
import app.ui.ChatTabFragment;
import app.ui.ContactTabFragment;
import app.ui.FragmentStackNavigator;
import app.util.ToastHelper;
import app.util.ViewExtensionsKt;

import kotlin.text.StringsKt;

import com.aldalix.onlineclassroom.R;
import com.tencent.bugly.crashreport.CrashReport;

import java.lang.ref.WeakReference;
import java.util.Iterator;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MemberLoginActivity extends NsbBaseActivity {
    public static final Companion Companion = new Companion(null);
    /**
     * A weak reference, so a finished activity can still be collected; get() may return null.
     */
    public static WeakReference<MemberLoginActivity> currentInstance = new WeakReference<>(null);
    /**
     * Built from the support FragmentManager and the binding's fragmentContainer id, so creating
     * it also inflates the binding.
     */
    public final Lazy navigatorLazy;
    public final Lazy bindingLazy;

    public MemberLoginActivity() {
        final class NavigatorFactory extends Lambda implements Function0 {
            public NavigatorFactory() {
                super(0);
            }

            @Override
            public final FragmentStackNavigator invoke() {
                FragmentManager supportFragmentManager = MemberLoginActivity.this.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                return new FragmentStackNavigator(supportFragmentManager, MemberLoginActivity.this.getBinding().fragmentContainer.getId());
            }
        }
        navigatorLazy = LazyKt.lazy(new NavigatorFactory());
        final class BindingFactory extends Lambda implements Function0 {
            public BindingFactory() {
                super(0);
            }

            @Override
            public final MemberLoginBinding invoke() {
                return MemberLoginBinding.inflate(MemberLoginActivity.this.getLayoutInflater());
            }
        }
        bindingLazy = LazyKt.lazy(new BindingFactory());
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final MemberLoginActivity getActivity() {
            return MemberLoginActivity.currentInstance.get();
        }
    }

    public final MemberLoginBinding getBinding() {
        return (MemberLoginBinding) this.bindingLazy.getValue();
    }

    public final FragmentStackNavigator getNavigator() {
        return (FragmentStackNavigator) this.navigatorLazy.getValue();
    }

    @Override
    public void onBackPressed() {
        // If the navigator handles the press, nothing else happens; otherwise the exit check runs.
        if (getNavigator().onBackPressed()) {
            return;
        }
        if (getDoubleBack().tryPass()) {
            finish();
        } else {
            // When getDoubleBack().tryPass() fails, the activity stays open and only the hint is
            // shown.
            ToastHelper.showShortResToast(this, R.string.back_again_to_exit_app, null);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        Fragment fragment;
        // Published before super.onCreate, so Companion.getActivity returns this instance from
        // here on.
        currentInstance = new WeakReference<>(this);
        boolean isSmallScreen = AppUtilsKt.isSmallScreen(this);
        // 1 is SCREEN_ORIENTATION_PORTRAIT and 6 is SCREEN_ORIENTATION_SENSOR_LANDSCAPE.
        setRequestedOrientation(isSmallScreen ? 1 : 6);
        StatusBarHelper.INSTANCE.applyStatusBarMode(this, true, false);
        super.onCreate(bundle);
        setContentView(getBinding().getRoot());
        getNavigator().setBackEnterAnim(R.anim.enter_from_left);
        getNavigator().setBackExitAnim(R.anim.leave_to_right);
        getNavigator().setForwardEnterAnim(R.anim.enter_from_right);
        getNavigator().setForwardExitAnim(R.anim.leave_to_left);
        if (isSmallScreen) {
            ConstraintLayout root = getBinding().getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "ui.root");
            // Top padding equal to the status bar height places the content below the status bar.
            ViewExtensionsKt.setPaddingTop(root, AppUtilsKt.getStatusBarHeight());
        }
        if (isSmallScreen) {
            FragmentStackNavigator navigator = getNavigator();
            FragmentManager supportFragmentManagerOrNull = navigator.getManager();
            // Without a manager, no root fragment is installed and onCreate ends here.
            if (supportFragmentManagerOrNull == null) {
                return;
            }
            Iterable<Fragment> fragments = supportFragmentManagerOrNull.getFragments();
            Intrinsics.checkNotNullExpressionValue(fragments, "mgr.fragments");
            // Reuse an existing instance of the fragment if one is already attached
            Iterator<Fragment> chatTabIterator = fragments.iterator();
            while (true) {
                if (!chatTabIterator.hasNext()) {
                    fragment = null;
                    break;
                } else {
                    fragment = chatTabIterator.next();
                    if (fragment instanceof ChatTabFragment) {
                        break;
                    }
                }
            }
            Fragment chatTab = fragment;
            if (chatTab == null) {
                chatTab = new ChatTabFragment();
            }
            // The cast requires ChatTabFragment to be a BaseNavFragment. replaceStack makes it the
            // navigator's root.
            navigator.replaceStack((BaseNavFragment) chatTab);
            return;
        }
        FragmentStackNavigator navigator2 = getNavigator();
        FragmentManager supportFragmentManagerOrNull2 = navigator2.getManager();
        if (supportFragmentManagerOrNull2 == null) {
            return;
        }
        Iterable<Fragment> fragments2 = supportFragmentManagerOrNull2.getFragments();
        Intrinsics.checkNotNullExpressionValue(fragments2, "mgr.fragments");
        // Same lookup as the small-screen branch, but for ContactTabFragment, so a recreated
        // activity reuses the restored fragment instead of adding a second one.
        Iterator<Fragment> contactTabIterator = fragments2.iterator();
        while (true) {
            if (!contactTabIterator.hasNext()) {
                fragment = null;
                break;
            } else {
                fragment = contactTabIterator.next();
                if (fragment instanceof ContactTabFragment) {
                    break;
                }
            }
        }
        Fragment contactTab = fragment;
        if (contactTab == null) {
            contactTab = new ContactTabFragment();
        }
        navigator2.replaceStack((BaseNavFragment) contactTab);
    }

    @Override
    public void onDestroy() {
        // Cleared only when the instance being destroyed is the one currently published.
        if (currentInstance.get() == this) {
            currentInstance = new WeakReference<>(null);
        }
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Crash reporting is only set up when an ARM ABI is supported
        boolean hasArmAbi = false;
        // Checks each supported ABI string in order. With ignoreCase false, "arm64-v8a" and
        // "armeabi-v7a" match while "x86_64" does not.
        String[] strArr = Build.SUPPORTED_ABIS;
        Intrinsics.checkNotNullExpressionValue(strArr, "SUPPORTED_ABIS");
        int length = strArr.length;
        int index = 0;
        while (true) {
            if (index >= length) {
                break;
            }
            String str = strArr[index];
            Intrinsics.checkNotNullExpressionValue(str, "it");
            // hasArmAbi is set by the first ABI that StringsKt.contains accepts with "arm", and the loop stops
            // there.
            if (StringsKt.contains(str, "arm", false)) {
                hasArmAbi = true;
                break;
            }
            index++;
        }
        // Both conditions must hold. The channel and app id come from string resources, and the
        // device model is reported as brand and model joined by a space.
        if (getHasUuid() && hasArmAbi) {
            String channelId = getResources().getString(R.string.CONFIG_CHANNEL_ID);
            Intrinsics.checkNotNullExpressionValue(channelId, "resources.getString(R.string.CONFIG_CHANNEL_ID)");
            String buglyAppId = getResources().getString(R.string.CONFIG_BUGLY_APPID);
            Intrinsics.checkNotNullExpressionValue(buglyAppId, "resources.getString(R.string.CONFIG_BUGLY_APPID)");
            // Crash reporting is initialized first, then tagged with the channel, device id and
            // model.
            CrashReport.initCrashReport(getApplicationContext(), buglyAppId, false);
            CrashReport.setAppChannel(getApplicationContext(), channelId);
            CrashReport.setDeviceId(getApplicationContext(), getUuid());
            CrashReport.setDeviceModel(getApplicationContext(), Build.BRAND + " " + Build.MODEL);
        }
        // The device id is made on the first resume (nothing else makes it), so crash reports start from the next.
        getUuid();
    }
}
