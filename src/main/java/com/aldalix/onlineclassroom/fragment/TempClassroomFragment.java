/*
 * Drives the temporary-classroom screen: the observed user type decides whether it shows a
 * teacher-side panel that fetches an invite code and offers a channel selector, or a student-side
 * form where a typed code is used to enter a classroom. Requests go through three debouncers:
 * refreshThrottle builds a get-or-refresh invite-code request, changeChannelThrottle sends the
 * selected channel, and enterThrottle looks up a classroom-entry job for the typed code. All of
 * them read and write the views through the shared nullable binding, which onCreateView sets, so
 * every view access is null-checked first. The channel spinner's selection callback is installed
 * only after a successful refresh, and that callback is what links spinner changes to
 * changeChannelThrottle.
 */
package com.aldalix.onlineclassroom.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.account.ClassroomEntryJob;
import app.account.TempClassroomLoader;
import app.animation.Debouncer;
import app.animation.JobState;
import app.animation.ResultHub;
import app.binding.TempClassroomBinding;
import app.classroom2.UserType;
import app.display.AppUtilsKt;
import app.ui.LayoutFragment;
import app.ui2.SpinAnimator;
import app.util.SpinnerKt;
import app.util.TextViewKt;
import app.util.ToastHelper;

import com.aldalix.onlineclassroom.App;
import com.aldalix.onlineclassroom.R;
import com.aldalix.onlineclassroom.activity.MainActivity;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

/**
 * <class>
 *     <name>Temp-classroom Controller</name>
 * </class>
 */
public final class TempClassroomFragment extends LayoutFragment {

    /**
     * <companion>
     *     <notes>
     *         <p>Static symbols container.</p>
     *     </notes>
     * </companion>
     */
    public static final class Companion {

        // Empty due to no functions needed.
    }

    public static final Companion companion2 = new Companion();

    /**
     * <member>
     *     <name>binding</name>
     *     <notes>
     *         <p>View binding of the temp-classroom layout.</p>
     *     </notes>
     * </member>
     */
    @Nullable public TempClassroomBinding binding;
    /**
     * Wraps the refresh button once onCreateView runs and is null before that; refreshInviteCode
     * refuses to start while it is null or spinning, and its spin is faded out by fatal refresh
     * outcomes and by every updateViewForState call.
     */
    @Nullable public SpinAnimator refreshButtonHelper;
    /**
     * Guards classroom entry; it is built with 5000 and no action, so enterClassroom hands it the
     * action on each start, while the two 500-value throttles below carry their actions from
     * construction.
     */
    public final Debouncer enterThrottle = new Debouncer(5000L, null, 2, null);

    /**
     * <action>
     *     <name>invoke refreshInviteCode()</name>
     *     <notes>
     *         <p>This action used on refresh invite code and update view binding.</p>
     *     </notes>
     * </action>
     */
    public Debouncer refreshThrottle = new Debouncer(500L, new Function0<Unit>() {

                @Override
                public Unit invoke() {
                    // A new loader is built on each run, so each refresh gets its own mode,
                    // callbacks and credentials, with the session's user id and token read when
                    // the action runs rather than when the throttle was created.
                    final TempClassroomLoader job = new TempClassroomLoader();
                    String storedInviteCode;
                    boolean isBlank;
                    if (binding == null || binding.edtInviteCode == null) {
                        storedInviteCode = null;

                    } else {

                        storedInviteCode = TextViewKt.getTextString(binding.edtInviteCode);
                    }
                    final String preservedInviteCode = storedInviteCode;
                    // Picks the mode from the field's current text: a missing binding or field, an
                    // empty string, or whitespace such as "  " all count as blank and ask for GET,
                    // while visible text such as "AB12" asks for REFRESH of the code already
                    // shown.
                    if (preservedInviteCode != null) {

                        if (StringsKt.isBlank(preservedInviteCode)) {

                            isBlank = true;

                        } else {

                            isBlank = false;
                        }

                    } else {

                        isBlank = true;
                    }
                    job.setMode(isBlank ? TempClassroomLoader.Mode.GET : TempClassroomLoader.Mode.REFRESH);
                    job.setUserId(App.Companion.getSession().getUserId());
                    job.setToken(App.Companion.getSession().getToken());
                    // The channel sent is whatever the spinner shows at this moment, mapped by
                    // getChannelType, so index 1 sends "S" and any other state sends "T".
                    job.setChannel(getChannelType());
                    job.newBuilder().onResolved(new Function2<TempClassroomLoader, JobState.Resolved, Unit>() {

                        @Override
                        public Unit invoke(TempClassroomLoader it, JobState.Resolved result) {
                            EditText edtInviteCode;

                            if (binding == null) {

                                edtInviteCode = null;

                            } else {

                                edtInviteCode = binding.edtInviteCode;
                            }
                            // Shows the code the loader returned; if the binding or field is gone
                            // by the time the result arrives, the code is simply not displayed.
                            if (edtInviteCode != null) {

                                TextViewKt.setTextString(edtInviteCode, it.getInviteCode());
                            }
                            // Turns the server's channel code into a spinner index, for example
                            // "S" or "s" gives 1 and "T" gives 0.
                            int currentIndex = isSecondChannelCode(it.getChannel());
                            // Detach the selection callback so restoring the selection does not change the channel.
                            if (binding != null) {
                                Spinner spinnerChannelType = binding.spinnerChannelType;
                                if (spinnerChannelType != null) {
                                    SpinnerKt.updateSelectionCallback(spinnerChannelType, new Function1<Integer, Unit>() {
                                        @Override
                                        public Unit invoke(Integer selected) {
                                            return Unit.INSTANCE;
                                        }
                                    });
                                }
                            }
                            // With the do-nothing callback in place, selecting the server's
                            // channel does not send a change-channel request back for the value
                            // just received.
                            if (binding != null) {
                                Spinner spinnerChannelType = binding.spinnerChannelType;
                                if (spinnerChannelType != null) {
                                    spinnerChannelType.setSelection(currentIndex);
                                }
                            }
                            // Re-arms the spinner so later user selections go through
                            // changeChannelThrottle; this is the only place in the class that
                            // installs that callback, so it is absent until the first successful
                            // refresh.
                            if (binding != null) {
                                Spinner spinnerChannelType = binding.spinnerChannelType;
                                if (spinnerChannelType != null) {
                                    SpinnerKt.updateSelectionCallback(spinnerChannelType, new Function1<Integer, Unit>() {
                                        /**
                                         * <invoke>
                                         *     <notes>
                                         *         <p>Send change channel task when select-item had changed.</p>
                                         *     </notes>
                                         * </invoke>
                                         */
                                        @Override
                                        public Unit invoke(Integer selected) {
                                            // Only triggers the throttle; the channel itself is
                                            // read from the spinner when the throttle's action
                                            // builds its request.
                                            Debouncer.start$default(changeChannelThrottle, null, 1, null);
                                            return Unit.INSTANCE;
                                        }
                                    });
                                }
                            }
                            // The same success toast is shown for GET and REFRESH runs; only
                            // onFatal below fades out the refresh button's spin, while this path
                            // and onRejected leave it as it is.
                            ToastHelper.showShortResToast(getContext(), R.string.success_to_refresh_temp_classroom, null);
                            return Unit.INSTANCE;
                        }
                    }).onRejected(new Function2<TempClassroomLoader, JobState, Unit>() {

                        @Override
                        public Unit invoke(TempClassroomLoader loader, JobState result) {
                            Log.w("TempClassroomFragment", "refreshInviteCode " + result);
                            // Hands the rejected state and the refresh-failure string to
                            // showResultResId, which reports the outcome to the user.
                            AppUtilsKt.showResultResId(result, getContext(), R.string.fail_to_refresh_temp_classroom);
                            return Unit.INSTANCE;
                        }
                    }).onFatal(new Function2<TempClassroomLoader, JobState, Unit>() {

                        @Override
                        public Unit invoke(TempClassroomLoader it, JobState result) {
                            SpinAnimator spinAnimator = refreshButtonHelper;
                            if (spinAnimator != null) {

                                spinAnimator.fadeOutSpin();
                            }
                            return Unit.INSTANCE;
                        }
                    }).build();
                    // Activation comes after build, so the handlers are attached to the job before
                    // it is started.
                    job.activate();
                    return Unit.INSTANCE;
                }
            });

    /**
     * <action>
     *     <name>invoke changeChannel()</name>
     *     <notes>
     *         <p>Sends a change-channel request with the selected channel.</p>
     *     </notes>
     * </action>
     */
    public Debouncer changeChannelThrottle = new Debouncer(500L, new Function0<Unit>() {

        @Override
        public Unit invoke() {
            // Unlike the refresh action, this one always uses CHANGE_CHANNEL mode and changes no
            // views; its outcomes only produce a log line and a message.
            final TempClassroomLoader job = new TempClassroomLoader();
            job.setMode(TempClassroomLoader.Mode.CHANGE_CHANNEL);
            job.setUserId(App.Companion.getSession().getUserId());
            job.setToken(App.Companion.getSession().getToken());
            // Read when the throttle runs this action, not when the selection changed, so the
            // request carries the spinner's selection at run time.
            job.setChannel(getChannelType());
            job.newBuilder().onResolved(new Function2<TempClassroomLoader, JobState.Resolved, Unit>() {
                @Override
                public Unit invoke(TempClassroomLoader it, JobState.Resolved result) {
                    Log.d("TempClassroomFragment", "changeChannel resolved.");
                    ToastHelper.showShortResToast(getContext(), R.string.success_to_change_channel, null);
                    return Unit.INSTANCE;
                }
            }).onRejected(new Function2<TempClassroomLoader, JobState, Unit>() {
                @Override
                public Unit invoke(TempClassroomLoader loader, JobState result) {
                    Log.w("TempClassroomFragment", "changeChannel: " + result);
                    // No onFatal handler is attached to this job, unlike the refresh and entry
                    // jobs.
                    AppUtilsKt.showResultResId(result, getContext(), R.string.fail_to_change_channel_key);
                    return Unit.INSTANCE;
                }
            }).build();
            job.activate();
            return Unit.INSTANCE;
        }
    });

    /**
     * Switches the screen between two layouts by user type: TEACHER, TRANSACTOR and CLASS_TEACHER
     * get the teacher side, every other value, null included, gets the student side. Both branches
     * stop the refresh spin and empty the invite-code field, so a role change never leaves a
     * running spinner or an old code on screen.
     */
    private void updateViewForState(UserType state) {
        View btnRefreshInviteCode;
        View spinnerChannelType;
        EditText edtInviteCode;
        TextView textView;

        if (state == UserType.TEACHER || state == UserType.TRANSACTOR || state == UserType.CLASS_TEACHER) {

            // Teacher roles ask for a code right away; the field is emptied a few steps below, so
            // whether this run goes out as GET or REFRESH depends on when the throttle runs its
            // action relative to that clearing.
            Debouncer.start$default(refreshThrottle, null, 1, null);
            SpinAnimator spinAnimator = refreshButtonHelper;
            if (spinAnimator != null) {
                spinAnimator.fadeOutSpin();
            }
            if (binding == null) {
                btnRefreshInviteCode = null;
            } else {
                btnRefreshInviteCode = binding.btnRefreshInviteCode;
            }
            if (btnRefreshInviteCode != null) {
                btnRefreshInviteCode.setVisibility(View.VISIBLE);
            }
            if (binding == null) {
                spinnerChannelType = null;
            } else {
                spinnerChannelType = binding.spinnerChannelType;
            }
            if (spinnerChannelType != null) {
                spinnerChannelType.setVisibility(View.VISIBLE);
            }
            if (binding == null) {
                edtInviteCode = null;
            } else {
                edtInviteCode = binding.edtInviteCode;
            }
            if (edtInviteCode != null) {
                // The field is display-only for teachers because its content comes from the
                // server.
                edtInviteCode.setEnabled(false);
            }
            if (binding == null) {
                edtInviteCode = null;
            } else {
                edtInviteCode = binding.edtInviteCode;
            }
            if (edtInviteCode != null) {
                TextViewKt.setTextString(edtInviteCode, "");
            }
            if (binding == null) {
                textView = null;
            } else {
                textView = binding.txtTempClassroomTitle;
            }
            if (textView != null) {
                textView.setText(getString(R.string.create_temp_classroom));
            }
            if (binding == null) {
                textView = null;
            } else {
                textView = binding.txtTipsOfInviteCode;
            }
            if (textView != null) {
                textView.setText(getString(R.string.invite_code));
            }
            if (binding == null) {
                textView = null;
            } else {
                textView = binding.txtTipsOfTempClassroom;
            }
            if (textView != null) {
                textView.setText(getString(R.string.tips_how_to_use_temp_classroom_invite_code));
            }
        } else {

            // Student side: no request is triggered, the refresh button and channel spinner are
            // removed from layout, and the field is enabled so a code can be typed for
            // enterClassroom.
            SpinAnimator spinAnimator = refreshButtonHelper;
            if (spinAnimator != null) {
                spinAnimator.fadeOutSpin();
            }
            if (binding == null) {
                btnRefreshInviteCode = null;
            } else {
                btnRefreshInviteCode = binding.btnRefreshInviteCode;
            }
            if (btnRefreshInviteCode != null) {
                btnRefreshInviteCode.setVisibility(View.GONE);
            }
            if (binding == null) {
                spinnerChannelType = null;
            } else {
                spinnerChannelType = binding.spinnerChannelType;
            }
            if (spinnerChannelType != null) {
                spinnerChannelType.setVisibility(View.GONE);
            }
            if (binding == null) {
                edtInviteCode = null;
            } else {
                edtInviteCode = binding.edtInviteCode;
            }
            if (edtInviteCode != null) {
                edtInviteCode.setEnabled(true);
            }
            if (binding == null) {
                edtInviteCode = null;
            } else {
                edtInviteCode = binding.edtInviteCode;
            }
            if (edtInviteCode != null) {
                TextViewKt.setTextString(edtInviteCode, "");
            }
            if (binding == null) {
                textView = null;
            } else {
                textView = binding.txtTempClassroomTitle;
            }
            if (textView != null) {
                textView.setText(getString(R.string.temp_classroom));
            }
            if (binding == null) {
                textView = null;
            } else {
                textView = binding.txtTipsOfInviteCode;
            }
            if (textView != null) {
                textView.setText(getString(R.string.tips_pls_enter_invite_code));
            }
            if (binding == null) {
                textView = null;
            } else {

                textView = binding.txtTipsOfTempClassroom;
            }
            if (textView != null) {

                textView.setText(getString(R.string.tips_student_enter_temp_classroom));
            }
        }
    }

    /**
     * <member>
     *     <name>stateObserver</name>
     *     <notes>
     *         <p>Updates the view whenever the user type changes.</p>
     *     </notes>
     * </member>
     */
    public final Observer<UserType> stateObserver = new Observer<UserType>() {

        @Override
        public void onChanged(UserType it) {
            // LiveData calls this for each new user-type value while the view lifecycle is at
            // least started.
            updateViewForState(it);
        }
    };

    /**
     * <setter>
     *     <name>onCreateView()</name>
     *     <param>
     *         <type>android.view.LayoutInflater</type>
     *         <name>inflater</name>
     *         <notes>
     *             <p>used for inflate related layout.</p>
     *         </notes>
     *     </param>
     *     <param>
     *         <type>android.view.ViewGroup</type>
     *         <name>container</name>
     *         <notes>
     *             <p>parent of the inflated layout.</p>
     *         </notes>
     *     </param>
     *     <param>
     *         <type>android.os.Bundle</type>
     *         <name>savedInstanceState</name>
     *         <notes>
     *             currently no use.
     *         </notes>
     *     </param>
     *     <notes>
     *         <p>setup view interaction for temporary-classroom.</p>
     *     </notes>
     * </setter>
     */
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container; the fragment framework attaches the
        // returned root view itself.
        binding = TempClassroomBinding.inflate(inflater, container, false);

        binding.btnEnterTempClassroom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterClassroom();
            }
        });
        binding.btnRefreshInviteCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshInviteCode();
            }
        });

        // Created before the root is returned, so it exists before any click on the refresh button
        // can reach refreshInviteCode.
        refreshButtonHelper = new SpinAnimator(binding.btnRefreshInviteCode);
        return binding.getRoot();
    }

    /**
     * <setter>
     *     <name>onViewCreated()</name>
     *     <notes>
     *         <p>hides the second fragment and starts observing the user type.</p>
     *     </notes>
     * </setter>
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Log.d("TempClassroomFragment", "onViewCreated");
        super.onViewCreated(view, savedInstanceState);
        MainActivity mainActivity = getMainActivity();
        if (mainActivity != null) {

            // Hides the second fragment each time this view is created; onHiddenChanged repeats
            // this when the fragment becomes visible again.
            mainActivity.hideSecondFragment();
        }
        // Bound to the view lifecycle, so updates stop when the view is destroyed, and the current
        // value, if one is set, is delivered once the view becomes active, which performs the
        // first updateViewForState.
        App.Companion.getApp().getStateLiveData().observe(getViewLifecycleOwner(), stateObserver);
    }

    /**
     * <setter>
     *     <name>onDestroy()</name>
     *     <notes>
     *         <p>just remove related observer.</p>
     *     </notes>
     * </setter>
     */
    @Override
    public void onDestroy() {
        Log.d("TempClassroomFragment", "onDestroy");
        super.onDestroy();

        // Removes the observer at the fragment's own destruction as well; the view-lifecycle
        // registration already ends when the view is destroyed.
        App.Companion.getApp().getStateLiveData().removeObserver(stateObserver);
    }

    /**
     * <setter>
     *     <name>onHiddenChanged(boolean)</name>
     *     <notes>
     *         <p>when the fragment is shown again, hides the second fragment.</p>
     *     </notes>
     * </setter>
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        Log.d("TempClassroomFragment", "onHiddenChanged(" + hidden + ')');
        super.onHiddenChanged(hidden);
        // Only the change to visible matters; hiding does nothing beyond the superclass call.
        if (!hidden) {

            MainActivity mainActivity = getMainActivity();
            if (mainActivity != null) {

                mainActivity.hideSecondFragment();
            }
        }
    }

    /**
     * <getter>
     *     <name>getChannelType()</name>
     *     <return>
     *         <type>java.lang.String</type>
     *         <name>code</name>
     *     </return>
     *     <notes>
     *         <p>return the current selected channel type code.</p>
     *     </notes>
     * </getter>
     */
    public final String getChannelType() {

        Spinner spinnerChannelType;
        Integer currentIndex;
        if (binding == null) {

            spinnerChannelType = null;
        } else {

            spinnerChannelType = binding.spinnerChannelType;
        }
        if (spinnerChannelType == null) {

            currentIndex = null;
        } else {

            currentIndex = spinnerChannelType.getSelectedItemPosition();
        }
        // Index 0 gives "T" and index 1 gives "S"; any other index, a missing binding or a missing
        // spinner all fall back to "T", so the result is never null.
        if (currentIndex != null && currentIndex == 0) {

            String code2 = "T";
            return code2;

        } else if (currentIndex != null && currentIndex == 1) {

            String code = "S";
            return code;
        }
        String code3 = "T";
        return code3;
    }

    /**
     * <action>
     *     <name>enterClassroom()</name>
     *     <notes>
     *         <p>pending a temp-classroom enter job and enter classroom.</p>
     *     </notes>
     * </action>
     */
    public final void enterClassroom() {
        // Does nothing without a binding or field. The code is captured at click time, so later
        // edits do not change what the throttled action looks up, and an empty code is passed on
        // as is.
        if (binding != null) {
            EditText edtInviteCode = binding.edtInviteCode;
            if (edtInviteCode != null) {
                final String inviteCode = edtInviteCode.getText().toString();
                enterThrottle.start(new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        // The hub is looked up per invite code; when none comes back the click
                        // ends here with no request and no message.
                        ResultHub hub = App.Companion.getResultHubs().getClassroomEntry(inviteCode);
                        if (hub == null) {
                            return Unit.INSTANCE;
                        }
                        ((ClassroomEntryJob) hub.newBuilder().onResolved(new Function2<ClassroomEntryJob, JobState.Resolved, Unit>() {
                            @Override
                            public Unit invoke(ClassroomEntryJob entryJob, JobState.Resolved result) {
                                Log.d("TempClassroomFragment", "[" + "onBtnEnterTempClassroomClicked" + "] Resolved.");
                                MainActivity mainActivity = getMainActivity();
                                if (mainActivity != null) {
                                    // Moves to the classroom screen only on success; if no
                                    // activity is available the success is only logged.
                                    mainActivity.turnToClassroomActivity();
                                }
                                return Unit.INSTANCE;
                            }
                        }).onRejected(new Function2<ClassroomEntryJob, JobState.Rejected, Unit>() {
                            @Override
                            public Unit invoke(ClassroomEntryJob entryJob, JobState.Rejected result) {
                                Log.w("TempClassroomFragment", "[" + "onBtnEnterTempClassroomClicked" + "] Rejected.[" + result + ".code]" + result + ".msg");
                                // Rejected and fatal outcomes both use the activity as context and
                                // the same enter-failure string; the fatal path also prints the
                                // error's stack trace first.
                                AppUtilsKt.showResultResId(result, getMainActivity(), R.string.failed_to_enter_classroom);
                                return Unit.INSTANCE;
                            }
                        }).onFatal(new Function2<ClassroomEntryJob, JobState.Fatal, Unit>() {
                            @Override
                            public Unit invoke(ClassroomEntryJob entryJob, JobState.Fatal result) {
                                Log.w("TempClassroomFragment", "[" + "onBtnEnterTempClassroomClicked" + "] Fatal.[" + result + ".code]" + result + ".err");
                                result.getError().printStackTrace();
                                AppUtilsKt.showResultResId(result, getMainActivity(), R.string.failed_to_enter_classroom);
                                return Unit.INSTANCE;
                            }
                        }).build()).activate();

                        return Unit.INSTANCE;
                    }
                });
            }
        }
    }

    /**
     * <action>
     *     <name>refreshInviteCode()</name>
     *     <notes>
     *         <p>starts refreshing the invite code when the refresh button is not spinning.</p>
     *     </notes>
     * </action>
     */
    public final void refreshInviteCode() {
        // Proceeds only when refreshButtonHelper exists and is not spinning; before onCreateView
        // or while it spins, a click is ignored.
        if (!(refreshButtonHelper != null && !refreshButtonHelper.isSpinning())) {

            return;
        }

        // Triggers refreshThrottle, whose constructor supplied the request-building action, so the
        // mode and channel are decided when that action runs.
        Debouncer.start$default(refreshThrottle, null, 1, null);

    }

    // Maps a channel code to its index in the channel spinner.
    public final int isSecondChannelCode(String code) {
        // Locale.ROOT keeps lower-casing independent of the device language, so "S" becomes "s" on
        // any device. A null code throws NullPointerException at the lower-casing step.
        Locale locale = Locale.ROOT;
        String lowerCode = code.toLowerCase(locale);
        // Only "s" maps to 1; "t", an empty string and any other code map to 0, matching the index
        // order getChannelType uses.
        return !lowerCode.equals("t") && lowerCode.equals("s") ? 1 : 0;
    }
}
