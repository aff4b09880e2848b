/*
 * Shows classroom members in a horizontal RecyclerView and lets a teacher change each member's
 * stage, speakable and actionable state. The view is its own LifecycleOwner, RESUMED on attach and
 * DESTROYED on detach, and the adapter hands it to every MemberViewHolder, whose RoomStateStore
 * LiveData observers are tied to that lifecycle. bind moves a recycled holder's observers from its
 * previous member id to the new one, and each observer caches a state and redraws toggles and
 * icons from it. A user press on a toggle builds an OperationMessage in applyOperation through one
 * of the setter functions and sends it via the classroom view model.
 */
package com.aldalix.onlineclassroom.view.classroom;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ClassroomMembersListItemBinding;
import app.binding.ClassroomMembersListViewBinding;
import app.config.AppConfigHolder;
import app.classroom.data.ClassEnterStatus;
import app.classroom.data.ClassroomMemberM;
import app.welletro.RoomStateStore;
import app.classroom2.MicState;
import app.classroom2.MuteScope;
import app.classroom2.StageStatus;
import app.util.ViewExtensionsKt;
import com.aldalix.base.TolerantLinearLayoutManager;
import com.aldalix.common.module.trail.proto.TrailModule;
import com.aldalix.onlineclassroom.App;
import com.aldalix.onlineclassroom.R;
import com.aldalix.view.ToggleImageButton;

import java.lang.ref.WeakReference;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import trail.builder.TrailBuilders;

/** 成员列表 */
public final class ClassroomMembersListView extends ConstraintLayout implements LifecycleOwner {

    /** 成员列表项控制器 */
    public static final class MemberViewHolder extends RecyclerView.ViewHolder {

        /**
         * Generated binding for one list item; every observer and toggle listener writes into
         * these views.
         */
        private final ClassroomMembersListItemBinding ui;
        /**
         * Weak so a holder does not keep the list view alive; once it is cleared, bind returns
         * without observing anything.
         */
        private final WeakReference<LifecycleOwner> parentRef;

        /**
         * Each observer is created once and reused across binds, so the same instance can be
         * removed from the old member's streams before it is added to the new one's.
         */
        private final Observer<StageStatus> stageStatusObserver;
        private final Observer<Integer> countObserver;
        private final Observer<Integer> handObserver;
        private final Observer<Integer> rankObserver;
        private final Observer<MuteScope> speakableObserver;
        private final Observer<MicState> speakableStateObserver;

        private final Observer<ClassEnterStatus> onlineStatusObserver;
        private final Observer<TrailModule.DeviceStatus> deviceStatusObserver;

        /**
         * Id of the member currently bound; the operation setters read it as the effected id, and
         * bind uses it to find the streams to detach from.
         */
        private String memberId;
        /**
         * These cached values let updateHandIcon and updateStageToggle combine states that arrive
         * through separate streams.
         */
        private MicState speakableState;
        private StageStatus stageStatus;
        private ClassEnterStatus onlineStatus;
        private TrailModule.DeviceStatus deviceStatus;

        public MemberViewHolder(@Nullable LifecycleOwner parent,
                                final @NonNull ClassroomMembersListItemBinding ui) {
            super(ui.getRoot());
            this.ui = ui;
            this.memberId = "";
            this.speakableState = MicState.NO;
            this.deviceStatus = TrailModule.DeviceStatus.DEVICE_STATUS_OFF;
            this.stageStatus = StageStatus.NOT_SURE;
            this.onlineStatus = ClassEnterStatus.OFFLINE;
            this.ui.toggleActionable.setOnCheckedChangeListener(new Function2<ToggleImageButton, Boolean, Unit>() {
                @Override
                public Unit invoke(@NonNull ToggleImageButton it, Boolean enabled) {
                    // Only a user press sends an operation; setChecked from speakableObserver also
                    // fires this listener and must not echo observed state back as a new command.
                    if (!it.isPressed()) {
                        return Unit.INSTANCE;
                    }
                    // enabled is the toggle's new state, so the message asks for exactly what the
                    // user selected.
                    applyOperation(new ActionableOperationSetter(MemberViewHolder.this, enabled));
                    return Unit.INSTANCE;
                }
            });
            // A plain click, not a check change: SpeakableOperationSetter derives the requested
            // value from the cached speakableState instead of from the button.
            ViewExtensionsKt.setClickListener(this.ui.toggleSpeakable, new Function1<View, Unit>() {
                @Override
                public Unit invoke(@NonNull View view) {
                    applyOperation(new SpeakableOperationSetter(MemberViewHolder.this));
                    return Unit.INSTANCE;
                }
            });
            this.ui.toggleStageStatus.setOnCheckedChangeListener(new Function2<ToggleImageButton, Boolean, Unit>() {
                @Override
                public Unit invoke(@NonNull ToggleImageButton view, Boolean enabled) {
                    // Same press guard as above, since updateStageToggle also checks this toggle
                    // from observed state.
                    if (!view.isPressed()) {
                        return Unit.INSTANCE;
                    }
                    // enabled is not used here; StageOperationSetter derives the value from the
                    // cached stageStatus.
                    applyOperation(new StageOperationSetter(MemberViewHolder.this));
                    return Unit.INSTANCE;
                }
            });

            this.parentRef = new WeakReference<>(parent);

            // Stage and online status both feed updateStageToggle, so a change to either refreshes
            // it.
            this.stageStatusObserver = new Observer<StageStatus>() {
                @Override
                public void onChanged(StageStatus position) {
                    stageStatus = position;
                    updateHandIcon();
                    updateStageToggle();
                }
            };
            this.speakableObserver = new Observer<MuteScope>() {
                @Override
                public void onChanged(MuteScope enabled) {
                    // Mirrors the muted flag into the actionable toggle; the press guard keeps
                    // this from sending anything.
                    ui.toggleActionable.setChecked(enabled.isMuted());
                }
            };
            // Only caches the mic state; the speak icon also depends on stage and device status.
            this.speakableStateObserver = new Observer<MicState>() {
                @Override
                public void onChanged(MicState speakable) {
                    speakableState = speakable;
                    updateHandIcon();
                }
            };
            this.countObserver = new Observer<Integer>() {
                @Override
                public void onChanged(Integer count) {
                    ui.txtTrophyCount.setText(String.valueOf(count));
                }
            };
            this.handObserver = new Observer<Integer>() {
                @Override
                public void onChanged(Integer hand) {
                    // Exactly 1 selects the raised-hand icon; null or any other number gives the
                    // normal one.
                    @DrawableRes int icon = hand != null && hand == 1 ? R.drawable.ic_mc_hand_ing :
                            R.drawable.ic_mc_hand_normal;
                    Drawable drawable = ResourcesCompat.getDrawable(
                            ui.imgHandUp.getResources(), icon, null);
                    ui.imgHandUp.setImageDrawable(drawable);
                }
            };
            this.rankObserver = new Observer<Integer>() {
                @Override
                public void onChanged(Integer rank) {
                    ui.txtHandUpCount.setText(String.valueOf(rank));
                }
            };

            // Online members get the three toggles; any other status hides them and shows the
            // placeholder views instead, so those members cannot be operated.
            this.onlineStatusObserver = new Observer<ClassEnterStatus>() {
                @Override
                public void onChanged(ClassEnterStatus it) {
                    ui.txtClassroomState.setText(it.getLabelRes());
                    onlineStatus = it;
                    final boolean isOnline = (it == ClassEnterStatus.ONLINE);
                    ui.noStageStatus.setVisibility(it == ClassEnterStatus.ONLINE ? GONE : VISIBLE);
                    ui.noActionable.setVisibility(isOnline ? GONE : VISIBLE);
                    ui.noSpeakable.setVisibility(isOnline ? GONE : VISIBLE);
                    ui.toggleActionable.setVisibility(isOnline ? VISIBLE : GONE);
                    ui.toggleStageStatus.setVisibility(isOnline ? VISIBLE : GONE);
                    ui.toggleSpeakable.setVisibility(isOnline ? VISIBLE : GONE);
                    // Both redraws run after onlineStatus is stored so they read the new value.
                    updateHandIcon();
                    updateStageToggle();
                }
            };
            this.deviceStatusObserver = new Observer<TrailModule.DeviceStatus>() {
                @Override
                public void onChanged(TrailModule.DeviceStatus it) {
                    deviceStatus = it;
                    updateHandIcon();
                }
            };

            // Observes the signed-in user's role, not the bound member's, so the toggles follow
            // the viewer's rights; skipped when no host is given, leaving the toggles as inflated.
            if (parent != null) {
                RoomStateStore.getMemberRole().getTrackedLiveData(App.Companion.getSession().getUserId()).observe(
                        parent, role -> applyRole((TrailModule.MemberRole) role)
                );
            }
        }

        /**
         * Static accessors used by the operation setters in this package to read the holder's
         * cached state when a press is sent.
         */
        public static StageStatus getStageStatus(MemberViewHolder holder) {
            return holder.stageStatus;
        }

        public static MicState getSpeakableState(MemberViewHolder holder) {
            return holder.speakableState;
        }

        public static String getMemberId(MemberViewHolder holder) {
            return holder.memberId;
        }

        // 只有老师可以操作成员的开关
        private void applyRole(TrailModule.MemberRole role) {
            // Any role other than teacher, including null, disables all three toggles.
            final boolean isTeacher = (role == TrailModule.MemberRole.MEMBER_ROLE_TEACHER);
            this.ui.toggleStageStatus.setEnabled(isTeacher);
            this.ui.toggleSpeakable.setEnabled(isTeacher);
            this.ui.toggleActionable.setEnabled(isTeacher);
        }

        /**
         * The given function fills the type, target id and one property; this method adds the
         * operator id and sends the built message on the active mode channel.
         */
        public void applyOperation(Function2 builder) {
            final short channel = AppConfigHolder.getInstance().getModeActive();
            // The builder and its props builder are cleared before use so no field set by an
            // earlier operation is sent again.
            TrailModule.OperationMessage.Builder msg = TrailBuilders.getOperationMessageBuilder();
            msg.clear();
            msg.addOperatorId(App.Companion.getSession().getUserId());
            msg.getPropsBuilder().clear();
            final TrailModule.MemberProps.Builder props = msg.getPropsBuilder();
            // For example ActionableOperationSetter with actionable true sets OPERATIONMSG_NORMAL,
            // adds the member id and sets actionable to 1.
            builder.invoke(msg, props);
            // The filled props are built and stored on the message before the message itself is
            // built.
            msg.setProps(msg.getPropsBuilder().build());
            final TrailModule.OperationMessage state = msg.build();
            App.Companion.getClassroomViewModel().sendMessage(channel, state);
        }

        /**
         * Called by the adapter for each position, on the main thread as LiveData.observe
         * requires.
         */
        public void bind(final @NonNull ClassroomMemberM data) {
            final LifecycleOwner parent = this.parentRef.get();
            if(null == parent){
                return;
            }
            // Asks RoomStateStore for each stream keyed by the previous memberId and, where one is
            // returned, removes the matching observer, so a recycled holder stops reacting to the
            // member it showed before; on the first bind memberId still holds its initial value.
            LiveData micVolumeData = RoomStateStore.observeMicVolume(this.memberId);
            if (micVolumeData != null) {
                micVolumeData.removeObserver(rankObserver);
            }

            LiveData volumeLevelData = RoomStateStore.observeVolumeLevel(this.memberId);
            if (volumeLevelData != null) {
                volumeLevelData.removeObserver(handObserver);
            }

            LiveData networkStateData = RoomStateStore.observeNetworkState(this.memberId);
            if (networkStateData != null) {
                networkStateData.removeObserver(speakableStateObserver);
            }

            LiveData camStateData = RoomStateStore.observeCamState(this.memberId);
            if (camStateData != null) {
                camStateData.removeObserver(speakableObserver);
            }

            LiveData speakingStateData = RoomStateStore.observeMember(this.memberId);
            if (speakingStateData != null) {
                speakingStateData.removeObserver(stageStatusObserver);
            }

            LiveData volumeData = RoomStateStore.observeVolume(this.memberId, 1);
            if (volumeData != null) {
                volumeData.removeObserver(countObserver);
            }

            LiveData netStatusData = RoomStateStore.observeNetStatus(this.memberId);
            if (netStatusData != null) {
                netStatusData.removeObserver(onlineStatusObserver);
            }

            LiveData deviceStatusData = RoomStateStore.getSecondaryDeviceStatus().getLiveData(this.memberId);
            if (deviceStatusData != null) {
                deviceStatusData.removeObserver(deviceStatusObserver);
            }

            // memberId must change only after the removals above, which look up streams by the old
            // id, and before the observe calls below.
            this.memberId = data.getId();
            // Observing with the host as owner ties each registration to its lifecycle: values
            // arrive only while the list view is attached, and LiveData drops the observers once
            // it is DESTROYED.
            RoomStateStore.observeMicVolume(this.memberId).observe(parent, rankObserver);
            RoomStateStore.getVolumeLevelValue(this.memberId).observe(parent, handObserver);

            RoomStateStore.trackNetworkState(this.memberId).observe(parent, speakableStateObserver);
            RoomStateStore.getBackCamFlow(this.memberId).observe(parent, speakableObserver);
            RoomStateStore.trackSpeakingState(this.memberId).observe(parent, stageStatusObserver);
            RoomStateStore.trackVolume(this.memberId, 1).observe(parent, countObserver);
            RoomStateStore.trackNetStatus(this.memberId).observe(parent, onlineStatusObserver);

            RoomStateStore.getSecondaryDeviceStatus().getTrackedLiveData(this.memberId)
                    .observe(parent, deviceStatusObserver);

            // UI更新
            this.ui.txtName.setText(data.getName());
        }

        /**
         * Off stage the icon is ic_mc_mkf_tx_normal only with device ON and mic YES, else
         * ic_mc_mkf_tx_jinyan; on stage a device not ON gives ic_mc_mkf_jinyin first, then mic not
         * YES gives ic_mc_mkf_jinyan, else ic_mc_mkf_normal. Example: ON_STAGE, DEVICE_STATUS_ON
         * and MicState.NO give ic_mc_mkf_jinyan.
         */
        public void updateHandIcon() {
            final boolean onStage = (this.stageStatus == StageStatus.ON_STAGE);
            final boolean canSpeak = (this.speakableState == MicState.YES) ;
            final boolean deviceNormal = (deviceStatus == TrailModule.DeviceStatus.DEVICE_STATUS_ON);
            @DrawableRes final int icon;
            if(!onStage && (!deviceNormal || !canSpeak)) {
                icon = R.drawable.ic_mc_mkf_tx_jinyan;
            } else if (!onStage && deviceNormal && canSpeak){
                icon = R.drawable.ic_mc_mkf_tx_normal;
            }else if(!deviceNormal) {
                icon = R.drawable.ic_mc_mkf_jinyin;
            }else if(!canSpeak) {
                icon = R.drawable.ic_mc_mkf_jinyan;
            } else {
                icon = R.drawable.ic_mc_mkf_normal;
            }
            // A failed drawable lookup is printed and leaves the previous icon in place.
            try {
                Resources res = this.ui.getRoot().getResources();
                Drawable drawable = ResourcesCompat.getDrawable(res, icon, null);
                this.ui.toggleSpeakable.setImageDrawable(drawable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Checked only while the member is ONLINE and its stage status reports on stage; the press
         * guard keeps this from sending anything.
         */
        public void updateStageToggle() {
            final boolean invitable = (ClassEnterStatus.ONLINE == this.onlineStatus) &&
                    this.stageStatus.isOnStage();
            ui.toggleStageStatus.setChecked(invitable);
        }
    }

    /** 成员列表项数据适配器 */
    public static final class MembersAdapter extends RecyclerView.Adapter {

        /**
         * Held weakly; onCreateViewHolder passes null to new holders once the host is gone.
         */
        private final WeakReference<LifecycleOwner> hostRef;

        public MembersAdapter(final LifecycleOwner host) {
            this.hostRef = new WeakReference<>(host);
            this.members = CollectionsKt.emptyList();
        }

        /**
         * Raw list of ClassroomMemberM, starting empty; bindItem casts each element.
         */
        private List members;

        public void bindItem(@NonNull MemberViewHolder holder, int position) {
            final ClassroomMemberM data = (ClassroomMemberM) this.members.get(position);
            holder.bind(data);
        }

        @NonNull
        @Override
        public MemberViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
            final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // attachToParent is false because RecyclerView adds the item view itself.
            final ClassroomMembersListItemBinding ui = ClassroomMembersListItemBinding.inflate(
                    inflater, parent, false);
            return new MemberViewHolder(hostRef.get(), ui);
        }

        /**
         * Keeps the given list itself and redraws every row, so each visible holder is rebound.
         */
        public void setMembers(final @NonNull List members) {
            this.members = members;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return this.members.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindItem((MemberViewHolder) holder, position);
        }
    }

    /**
     * The adapter field is initialised before this constructor body runs, so it exists when set on
     * the RecyclerView; the other two constructors do the same setup.
     */
    public ClassroomMembersListView(@NonNull Context context) {
        super(context);
        this.binding = ClassroomMembersListViewBinding.inflate(ViewExtensionsKt.getInflater(this), this, true);
        // Created before any view holder exists, since holders call getLifecycle when they
        // observe.
        lifecycleRegistry = new LifecycleRegistry(this);
        this.binding.membersList.setLayoutManager(
                new TolerantLinearLayoutManager(this.getContext(), RecyclerView.HORIZONTAL, false));
        this.binding.membersList.setAdapter(this.adapter);
    }

    public ClassroomMembersListView(@NonNull Context context, @NonNull AttributeSet attrs) {
        super(context, attrs);
        this.binding = ClassroomMembersListViewBinding.inflate(ViewExtensionsKt.getInflater(this), this, true);
        lifecycleRegistry = new LifecycleRegistry(this);
        this.binding.membersList.setLayoutManager(
                new TolerantLinearLayoutManager(this.getContext(), RecyclerView.HORIZONTAL, false));
        this.binding.membersList.setAdapter(this.adapter);
    }

    public ClassroomMembersListView(@NonNull Context context, @NonNull AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.binding = ClassroomMembersListViewBinding.inflate(ViewExtensionsKt.getInflater(this), this, true);
        lifecycleRegistry = new LifecycleRegistry(this);
        this.binding.membersList.setLayoutManager(
                new TolerantLinearLayoutManager(this.getContext(), RecyclerView.HORIZONTAL, false));
        this.binding.membersList.setAdapter(this.adapter);
    }

    @NonNull
    private final ClassroomMembersListViewBinding binding;

    @NonNull
    public ClassroomMembersListViewBinding getUi() {
        return this.binding;
    }

    @NonNull
    final private MembersAdapter adapter = new MembersAdapter(this);

    @NonNull
    public MembersAdapter getAdapter() {
        return this.adapter;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Moving to RESUMED lets LiveData deliver to every observer owned by this view.
        lifecycleRegistry.setCurrentState(Lifecycle.State.RESUMED);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // DESTROYED makes LiveData remove every observer owned by this view, including each
        // holder's and the role observer.
        lifecycleRegistry.setCurrentState(Lifecycle.State.DESTROYED);
    }

    private final LifecycleRegistry lifecycleRegistry;

    @NonNull
    @Override
    public LifecycleRegistry getLifecycle() {
        return this.lifecycleRegistry;
    }
}
