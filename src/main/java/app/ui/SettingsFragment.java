/*
 * Builds the settings screen from a view binding and wires each row to its action: logout, cache
 * size and clearing, account pages, face scan, WeChat binding and password reset. Row subtitles
 * come from user-manager live values observed on the view lifecycle, plus a cache-size callback,
 * and the WeChat observer also caches the bound flag so the click handler can pick between an
 * unbind dialog and a bind flow. Three rows reuse one pattern: find an existing fragment of the
 * target type in the host's manager or create one, then remove and push it. A CountdownTimer
 * started in onCreateView refreshes the eye-care label through TimeLabelUpdater and is reset in
 * onDestroyView.
 */
package app.ui;

import app.binding.FragmentSettingsBinding;
import app.animation.CountdownTimer;
import app.animation.JobBindingsKt;
import app.animation.JobState;
import app.animation.ResultBinder;
import app.classroom.AppNavigator;
import app.display.AppUtilsKt;
import app.util.ToastHelper;
import app.util.ViewExtensionsKt;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.aldalix.onlineclassroom.App;
import com.aldalix.onlineclassroom.R;

import java.util.Calendar;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

public final class SettingsFragment extends ToolbarFragment {

    public static final Companion Companion = new Companion(null);

    /**
     * Set in onCreateView and null before it, so getNavView and the cache-size callback both check
     * it before touching views.
     */
    public FragmentSettingsBinding binding;
    public final CountdownTimer timer = new CountdownTimer();
    /**
     * Kept in step with the user manager's WeChat-bound value by the observer in onCreateView; it
     * decides whether the WeChat row opens the unbind dialog or a bind flow.
     */
    public boolean wechatBound;

    @Override
    public ImageButton getNavView() {
        // Returns null until onCreateView has set the binding.
        return (binding != null) ? binding.btnBack : null;
    }

    /**
     * Hands the cache manager a callback that receives a size in bytes and writes it, formatted,
     * as the hint of the clear-cache subtitle; the started Thread is returned to the caller.
     */
    public final Thread loadCacheSize() {
        return App.Companion.getCacheManager().clearCacheWithCallback(
                getHostActivity(),
                new Function1<Long, Unit>() {
                    @Override
                    public Unit invoke(Long aLong) {
                        setCacheSizeHint(aLong);
                        return Unit.INSTANCE;
                    }

                    private void setCacheSizeHint(final long size) {
                        // The binding is read at callback time, not captured, so a callback
                        // arriving before the view exists does nothing.
                        FragmentSettingsBinding ui = binding;
                        if (ui != null) {
                            if (null != ui.txtSubtitleBtnClearCache) {
                                final TextView widget = ui.txtSubtitleBtnClearCache;
                                widget.setHint(AppUtilsKt.formatFileSize(size));
                            }
                        }
                    }
                }
        );
    }

    public final void onCancelTheAccountClick() {
        Log.d("SettingsFragment", "onClickCancelTheAccount");
    }

    /**
     * Passes two callbacks: the first receives a size and shows the starting toast, the second
     * receives a size after clearing and shows the success toast.
     */
    public final Thread clearCache() {
        return App.Companion.getCacheManager().clearCacheAsync(
                getHostActivity(),
                new Function1<Long, Unit>() {
                    @Override
                    public Unit invoke(Long aLong) {
                        showCacheSize(aLong);
                        return Unit.INSTANCE;
                    }

                    private void showCacheSize(final long size) {
                        // A size of 0 or less gets the plain starting toast; for example 2048
                        // bytes gets the longer one with the formatted size appended.
                        if (size > 0) {
                            ToastHelper.showShortToast(getContext(), "开始清理缓存，共" + AppUtilsKt.formatFileSize(size), null);
                        } else {
                            ToastHelper.showShortToast(getContext(), "开始清理缓存", null);
                        }
                    }
                },
                new Function1<Long, Unit>() {
                    @Override
                    public Unit invoke(Long size) {
                        showSuccess(size);
                        return Unit.INSTANCE;
                    }

                    private void showSuccess(long s) {
                        ToastHelper.showShortToast(getContext(), "清理成功", null);
                        // Reloading the size afterwards refreshes the clear-cache subtitle with
                        // the new value.
                        SettingsFragment.this.loadCacheSize();
                    }
                }
        );
    }

    public final void logout() {
        Log.d("SettingsFragment", "onClickLogout");
        // Nothing is cleared unless the login screen was started; on true the toast is shown, then
        // session, classroom state and user login are cleared in that order before the host
        // activity is finished.
        if (AppNavigator.startLogin(getHostActivity())) {
            ToastHelper.showShortToast(getHostActivity(), "你已退出登录", null);
            App.Companion.getSession().clear();
            App.Companion.getRoomManager().resetClassroomState();
            App.Companion.getUserManager().logout();
            Activity activity = getHostActivity();
            if (activity != null) activity.finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("SettingsFragment", "onCreateView");

        // Passes true in portrait and false in any other orientation.
        setVisibleState(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT);

        FragmentSettingsBinding ui = FragmentSettingsBinding.inflate(inflater, container, false);
        binding = ui;

        ViewExtensionsKt.setClickListener(ui.btnLogout, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                onClick(view);
                return Unit.INSTANCE;
            }

            private void onClick(View it) {
                SettingsFragment.this.logout();
            }
        });

        ViewExtensionsKt.setClickListener(ui.btnContactUs, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                onClick(view);
                return Unit.INSTANCE;
            }

            private void onClick(View it) {
                Log.d("SettingsFragment", "btnContactUs clicked");

                // Same pattern as the bind-phone and delivery-address rows: look for a
                // ContactUsFragment already in the host's manager and reuse it, otherwise create
                // one.
                final FragmentStackNavigator host = getNavHost();
                if (host != null) {
                    final FragmentManager mgr = host.getManager();
                    if (mgr != null) {
                        Iterable<Fragment> fragments = mgr.getFragments();
                        Iterator<Fragment> iterator = fragments.iterator();
                        Fragment existing = null;

                        while (iterator.hasNext()) {
                            Fragment candidate = iterator.next();
                            if (candidate instanceof ContactUsFragment) {
                                existing = candidate;
                                break;
                            }
                        }

                        BaseNavFragment found = (BaseNavFragment) existing;
                        BaseNavFragment fragment = found != null ? found : new ContactUsFragment();
                        // The same instance is removed and then pushed, so a fragment found in the
                        // manager is reused instead of a second one being created.
                        host.removeFragment(fragment);
                        host.pushFragment(fragment);
                    }
                }
            }
        });

        ViewExtensionsKt.setClickListener(ui.btnCancelTheAccount, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                onClick(view);
                return Unit.INSTANCE;
            }

            private void onClick(View it) {
                SettingsFragment.this.onCancelTheAccountClick();
            }
        });

        ViewExtensionsKt.setClickListener(ui.btnClearCache, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                onClick(view);
                return Unit.INSTANCE;
            }

            private void onClick(View it) {
                SettingsFragment.this.clearCache();
            }
        });

        ViewExtensionsKt.setClickListener(ui.btnFaceScan, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                onClick(view);
                return Unit.INSTANCE;
            }

            private void onClick(View it) {
                Log.d("SettingsFragment", "btnFaceScan clicked");
                AppNavigator.startFaceScan(SettingsFragment.this);
            }
        });

        ViewExtensionsKt.setClickListener(ui.btnBindPhone, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                onClick(view);
                return Unit.INSTANCE;
            }

            private void onClick(View it) {
                Log.d("SettingsFragment", "btnBindPhone clicked");

                final FragmentStackNavigator host = getNavHost();
                if (host != null) {
                    final FragmentManager mgr = host.getManager();
                    if (mgr != null) {
                        Iterable<Fragment> fragments = mgr.getFragments();
                        Iterator<Fragment> iterator = fragments.iterator();
                        Fragment existing = null;

                        while (iterator.hasNext()) {
                            Fragment candidate = iterator.next();
                            if (candidate instanceof ToolbarListFragment) {
                                existing = candidate;
                                break;
                            }
                        }

                        BaseNavFragment found = (BaseNavFragment) existing;
                        BaseNavFragment fragment = found != null ? found : new ToolbarListFragment();
                        host.removeFragment(fragment);
                        host.pushFragment(fragment);
                    }
                }
            }
        });

        ViewExtensionsKt.setClickListener(ui.btnBindWechat, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                onClick(view);
                return Unit.INSTANCE;
            }

            private void onClick(final View it) {
                Log.d("SettingsFragment", "btnBindWechat clicked");

                // The flag comes from the WeChat-bound observer below; when bound, confirmation in
                // the dialog asks the user manager to unbind, and the result is reported by
                // UnbindSuccess or UnbindFailed.
                if (wechatBound) {
                    Context context = it.getContext();
                    AppUtilsKt.createAlertDialog(
                                    context,
                                    R.string.unbind,
                                    R.string.are_you_sure_unbind_wx)
                            .setCancelable(true)
                            .setPositiveButton(R.string.confirm_unbind, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    App.Companion.getUserManager().unbindWechat();
                                }
                            })
                            .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                            .show()
                            .setCanceledOnTouchOutside(true);
                } else {
                    // Small screens start the bind flow with the host activity; other screens use
                    // the tablet route, which takes no argument.
                    boolean mobile = AppUtilsKt.isSmallScreen(App.Companion.getContext());
                    if (mobile) {
                        AppNavigator.bindWechatOnPhone(SettingsFragment.this.getHostActivity());
                    } else {
                        AppNavigator.bindWechatOnTablet();
                    }
                }
            }
        });

        ViewExtensionsKt.setClickListener(ui.btnDeliveryAddress, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                onClick(view);
                return Unit.INSTANCE;
            }

            private void onClick(View it) {
                final FragmentStackNavigator host = getNavHost();
                if (host != null) {
                    final FragmentManager mgr = host.getManager();
                    if (mgr != null) {
                        Iterable<Fragment> fragments = mgr.getFragments();
                        Iterator<Fragment> iterator = fragments.iterator();
                        Fragment existing = null;

                        while (iterator.hasNext()) {
                            Fragment candidate = iterator.next();
                            if (candidate instanceof AddressListFragment2) {
                                existing = candidate;
                                break;
                            }
                        }

                        BaseNavFragment found = (BaseNavFragment) existing;
                        BaseNavFragment fragment = found != null ? found : new AddressListFragment2();
                        host.removeFragment(fragment);
                        host.pushFragment(fragment);
                    }
                }
            }
        });

        ViewExtensionsKt.setClickListener(ui.btnResetPwd, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                onClick(view);
                return Unit.INSTANCE;
            }

            private void onClick(View it) {
                AppNavigator.startResetPassword(SettingsFragment.this, true);
            }
        });

        // Ties the user manager's unbind job to this view's lifecycle owner: a resolved state
        // shows the success toast, a rejected or fatal one the failure message.
        ResultBinder.observe$default(
                JobBindingsKt.bind(App.Companion.getUserManager().getUnbindWechatJob(), getViewLifecycleOwner())
                        .onResolved(new UnbindSuccess())
                        .onRejectedOrFatal(new UnbindFailed()),
                false, 1, null);

        // Each new phone number value replaces the bind-phone subtitle hint.
        App.Companion.getUserManager().getPhoneNumber().observe(getViewLifecycleOwner(), it -> ui.txtSubtitleBtnBindPhone.setHint((String) it));

        App.Companion.getUserManager().getWechatBound().observe(getViewLifecycleOwner(), it -> {
            boolean value = (Boolean) it;
            // Stored before the hint is set so the next WeChat click sees the latest state.
            wechatBound = value;
            ui.txtSubtitleBtnBindWechat.setHint(value ? R.string.had_bind : R.string.had_not_bind);
        });

        App.Companion.getUserManager().getFacePassed().observe(getViewLifecycleOwner(), it ->
                ui.txtSubtitleBtnFaceScan.setHint((Boolean) it ? R.string.passed : R.string.not_passed));

        // Fills the clear-cache subtitle when the view is created.
        loadCacheSize();

        // This one Calendar is reused by TimeLabelUpdater on every tick, and the three strings are
        // its seconds, minutes and hours formats for the eye-care label.
        final Calendar date = Calendar.getInstance();
        String format1 = ui.getRoot().getResources().getText(R.string.eye_care_mode_has_turn_on_s).toString();
        String format2 = ui.getRoot().getResources().getText(R.string.eye_care_mode_has_turn_on_m).toString();
        String format3 = ui.getRoot().getResources().getText(R.string.eye_care_mode_has_turn_on_h).toString();
        // mask 4: the third argument takes its default value
        CountdownTimer.scheduleOnActivityDefault(timer, getHostActivity(), 1000L, 0L, new TimeLabelUpdater(date, ui, format1, format2, format3), 4, null);

        ConstraintLayout root = ui.getRoot();
        return root;
    }

    /**
     * Shows the success toast when the unbind job resolves; the argument is cast to
     * JobState.Resolved.
     */
    private class UnbindSuccess extends Lambda implements Function1 {
        UnbindSuccess() {
            super(1);
        }

        private void showSuccess(JobState.Resolved it) {
            ToastHelper.showShortResToast(SettingsFragment.this.getContext(), R.string.success_to_unbind_wx, null);
        }

        @Override
        public Object invoke(Object o) {
            showSuccess((JobState.Resolved) o);
            return Unit.INSTANCE;
        }
    }

    /**
     * Passes the failed job state and the failure string to showResultResId for both rejected and
     * fatal outcomes.
     */
    private class UnbindFailed extends Lambda implements Function1 {
        UnbindFailed() {
            super(1);
        }

        private void showError(JobState it) {
            AppUtilsKt.showResultResId(it, SettingsFragment.this.getContext(), R.string.failed_to_unbind_wx);
        }

        @Override
        public Object invoke(Object o) {
            showError((JobState) o);
            return Unit.INSTANCE;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each new view schedules the timer again in onCreateView, so resetting the same field
        // here pairs with that call.
        timer.reset();
    }

    /**
     * Holds no members beyond its constructors; the second one only delegates to the first.
     */
    public static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
