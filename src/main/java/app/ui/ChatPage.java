/*
 * Shows one class's details: its name, organisation, grade, subject, start date, head image and
 * member list, plus two buttons that each look up a chat group for the class. Data comes from a
 * ClassDetailViewModel that the App instance supplies for the current classId. Three LiveData
 * streams feed three observer fields, and those observers write into the ClassDetailBinding.
 * Changing the class moves these subscriptions to the new view model, and a swipe triggers new
 * fetches. A GroupInfoLoader request passes the group id and name to one of two callbacks, and a
 * shared pendingRequest field lets only one request run at a time.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.account.GroupInfoLoader;
import app.animation.JobState;
import app.binding.ClassDetailBinding;
import app.classroom.data.ClassDetailData;
import app.classroom3.ClassDetailViewModel;
import app.display.AppUtilsKt;
import app.facescan.BaseHostDelegate;
import app.ui.widget.DashedDividerDecoration;
import app.util.ViewExtensionsKt;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.aldalix.base.TolerantLinearLayoutManager;
import com.aldalix.onlineclassroom.App;
import com.aldalix.onlineclassroom.R;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class ChatPage extends BaseHostDelegate {

    /**
     * A single stateless factory handed to LazyKt.lazy, so the member adapter is built on the
     * first getAdapter call and not when the page is constructed.
     */
    public static final class AdapterFactory extends Lambda<ItemListAdapter> implements Function0<ItemListAdapter> {
        public static final AdapterFactory instance = new AdapterFactory();
        public AdapterFactory() {
            super(0);
        }

        @Override
        public final ItemListAdapter invoke() {
            return new ItemListAdapter();
        }
    }

    public static final ChatPage.Companion companion = new ChatPage.Companion();
    /**
     * Starts empty, so refreshData only stops the spinner and fetches nothing until a non-blank id
     * arrives through setClassId.
     */
    public String classId = "";
    /**
     * Holds the lazily created ItemListAdapter; read it through getAdapter and never directly.
     */
    public final Lazy adapter$delegate;
    /**
     * The three observers are kept as fields so that unsubscribeData can remove these same
     * instances later; new lambdas would not match the registered ones.
     */
    public final Observer membersObserver;
    public final Observer refreshObserver;
    public final Observer detailObserver;
    /**
     * Non-null while a group request is in flight; both send methods share it, so a class request
     * also blocks a temporary-class request and the reverse.
     */
    public app.account.GroupInfoLoader pendingRequest;
    /**
     * Receives the group id and name when the temporary-class request resolves; when it is null
     * the result is dropped silently.
     */
    public Function2 tempClassCallback;
    public Function2 classCallback;

    public ChatPage(BaseNavFragment fragment) {
        super(fragment);
        this.adapter$delegate = LazyKt.lazy(AdapterFactory.instance);
        this.membersObserver = new Observer() {
            public void onChanged(Object value) {
                List it = (List) value;
                ChatPage.this.bindMembers(it);
            }
        };
        this.refreshObserver = new Observer() {
            public void onChanged(Object value) {
                JobState it = (JobState) value;
                // Only a finished job stops the refresh spinner; other states leave it spinning.
                if (it.isDone()) {
                    ClassDetailBinding binding = (ClassDetailBinding) ChatPage.this.getBinding();
                    SwipeRefreshLayout refresher = binding != null ? binding.swipeRefresher : null;
                    if (refresher != null) {
                        refresher.setRefreshing(false);
                    }

                }
            }
        };
        this.detailObserver = new Observer() {
            public void onChanged(Object value) {
                ClassDetailData it = (ClassDetailData) value;
                ClassDetailBinding u = (ClassDetailBinding) ChatPage.this.getBinding();
                // Updates are skipped when there is no view or no data, so a null emission leaves
                // the previous values on screen.
                if (u != null) {
                    if (it != null) {
                        u.nameText.setText(it.getName());
                        u.campusNameText.setText(it.getOrgName());
                        u.grapeText.setText(it.getGradeName());
                        u.subjectNameText.setText(it.getSubjectName());
                        u.startDateText.setText(it.getStartDate());
                        String headUrl = it.getHeadUrl();
                        // A blank head URL keeps whatever image is already shown rather than
                        // clearing it.
                        if (!StringsKt.isBlank(headUrl)) {
                            // The current drawable stays visible while the image loads
                            Glide.with(u.getRoot().getContext())
                                    .load(it.getHeadUrl())
                                    .apply(RequestOptions.circleCropTransform())
                                    .placeholder(u.headImage.getDrawable())
                                    .into(u.headImage);
                        }
                    }
                }
            }
        };
    }

    public final String getClassId() {
        return this.classId;
    }

    public final ItemListAdapter getAdapter() {
        return (ItemListAdapter) this.adapter$delegate.getValue();
    }

    public final Function2 getTempClassCallback() {
        return this.tempClassCallback;
    }

    public final void setTempClassCallback(Function2 callback) {
        this.tempClassCallback = callback;
    }

    public final Function2 getClassCallback() {
        return this.classCallback;
    }

    public final void setClassCallback(Function2 callback) {
        this.classCallback = callback;
    }

    /**
     * Looks up the class's chat group and passes its id and name to classCallback.
     */
    public final void sendToClass() {
        // Only one request may run at a time
        if (this.pendingRequest != null) {
            return;
        }

        // The request is stored before it starts, so a second tap before the clear callback runs
        // returns early at the guard above.
        app.account.GroupInfoLoader request = new app.account.GroupInfoLoader();
        request.setClassId(this.classId);
        this.pendingRequest = request;

        Function2<GroupInfoLoader, JobState.Resolved, Unit> forwardToCallback = new Function2<GroupInfoLoader, JobState.Resolved, Unit>() {
            @Override
            public Unit invoke(GroupInfoLoader loader, JobState.Resolved state) {
                Function2 callback = ChatPage.this.getClassCallback();
                if (callback != null) {
                    callback.invoke(loader.getGroupId(), loader.getGroupName());
                }
                return Unit.INSTANCE;
            }
        };

        Function2<GroupInfoLoader, JobState, Unit> showSendFailure = new Function2<GroupInfoLoader, JobState, Unit>() {
            @Override
            public Unit invoke(GroupInfoLoader loader, JobState it) {
                AppUtilsKt.showResultResId(it, ChatPage.this.getHostContext(), R.string.failed_to_start_conv);
                return Unit.INSTANCE;
            }
        };

        // Sets pendingRequest back to null when the loader invokes it. Until that happens, every
        // later send call from either button does nothing.
        Function2<GroupInfoLoader, JobState, Unit> clearRequestCallback = new Function2<GroupInfoLoader, JobState, Unit>() {
            @Override
            public Unit invoke(GroupInfoLoader loader, JobState state) {
                this.clearRequest();
                return Unit.INSTANCE;
            }

            public final void clearRequest() {
                ChatPage.this.pendingRequest = null;
            }
        };
        ((GroupInfoLoader) ((GroupInfoLoader) ((GroupInfoLoader) request.observeOnCreate(forwardToCallback))
                .observeAlways(showSendFailure))
                .observeOnStartAndStop(clearRequestCallback))
                .activate();
    }

    /**
     * Does the same as sendToClass but reports the result to tempClassCallback. It sends the same
     * classId and uses the same failure message.
     */
    public final void sendToTempClass() {
        // Only one request may run at a time
        if (this.pendingRequest != null) {
            return;
        }

        app.account.GroupInfoLoader request = new app.account.GroupInfoLoader();
        request.setClassId(this.classId);
        this.pendingRequest = request;

        Function2<GroupInfoLoader, JobState.Resolved, Unit> forwardToTempCallback = new Function2<GroupInfoLoader, JobState.Resolved, Unit>() {
            @Override
            public Unit invoke(GroupInfoLoader loader, JobState.Resolved state) {
                Function2 callback = ChatPage.this.getTempClassCallback();
                if (callback != null) {
                    callback.invoke(loader.getGroupId(), loader.getGroupName());
                }
                return Unit.INSTANCE;
            }
        };

        Function2<GroupInfoLoader, JobState, Unit> showTempSendFailure = new Function2<GroupInfoLoader, JobState, Unit>() {
            @Override
            public Unit invoke(GroupInfoLoader loader, JobState it) {
                AppUtilsKt.showResultResId(it, ChatPage.this.getHostContext(), R.string.failed_to_start_conv);
                return Unit.INSTANCE;
            }
        };

        Function2<GroupInfoLoader, JobState, Unit> clearTempRequestCallback = new Function2<GroupInfoLoader, JobState, Unit>() {
            @Override
            public Unit invoke(GroupInfoLoader loader, JobState state) {
                this.clearTempRequest();
                return Unit.INSTANCE;
            }

            public final void clearTempRequest() {
                ChatPage.this.pendingRequest = null;
            }
        };
        ((GroupInfoLoader) ((GroupInfoLoader) ((GroupInfoLoader) request.observeOnCreate(forwardToTempCallback))
                .observeAlways(showTempSendFailure))
                .observeOnStartAndStop(clearTempRequestCallback))
                .activate();
    }

    /**
     * Inflates the binding and stores it with setBinding. getBinding returns null until this runs,
     * and every binding-dependent branch in the page checks for that.
     */
    public View createView(LayoutInflater inflater, ViewGroup container) {
        ClassDetailBinding ui = ClassDetailBinding.inflate(inflater, container, false);
        this.setBinding(ui);

        Button sendMessageButton = ui.sendMessageButton;
        ViewExtensionsKt.setClickListener(sendMessageButton, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View it) {
                this.handleSend(it);
                return Unit.INSTANCE;
            }

            public final void handleSend(View it) {
                ChatPage.this.sendToClass();
            }
        });
        Button sendTempClassroomButton = ui.sendTempClassroomButton;
        ViewExtensionsKt.setClickListener(sendTempClassroomButton, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View it) {
                this.handleSendTemp(it);
                return Unit.INSTANCE;
            }

            public final void handleSendTemp(View it) {
                ChatPage.this.sendToTempClass();
            }
        });
        SwipeRefreshLayout refresher = ui.swipeRefresher;
        ViewExtensionsKt.setRefreshListener(refresher, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                this.handleRefresh();
                return Unit.INSTANCE;
            }

            public final void handleRefresh() {
                ChatPage.this.refreshData();
            }
        });
        // The list uses this page's single lazy adapter, so members bound before the view existed
        // are already in it.
        ui.membersList.setLayoutManager(new TolerantLinearLayoutManager(this.getHostContext(), 0, false, 6, null));
        ui.membersList.setAdapter(this.getAdapter());

        DashedDividerDecoration divider = new DashedDividerDecoration(this.getHostContext());
        ui.membersList.addItemDecoration(divider);

        ConstraintLayout root = ui.getRoot();
        return root;
    }

    /**
     * Removing the observers before subscribing matters because LiveData.observe throws if the
     * same observer is already registered with a different lifecycle owner, which can happen when
     * the view is created again.
     */
    public void afterViewCreated(View view, Bundle savedInstanceState) {
        this.unsubscribeData();
        this.subscribeData();
        this.refreshData();
    }

    /**
     * Fetches both the detail and the member list. The spinner is stopped later by refreshObserver
     * when the detail state reports done. With a blank id nothing can be fetched, so the spinner
     * is stopped here instead.
     */
    public final void refreshData() {
        SwipeRefreshLayout refresher;
        if (StringsKt.isBlank(this.getClassId()) == false) {
            ClassDetailViewModel vm = App.Companion.getInstance().getClassDetailViewModel(this.classId);
            vm.fetchClassDetail();
            vm.fetchClassMembers();
        } else {
            ClassDetailBinding binding = (ClassDetailBinding) this.getBinding();
            refresher = binding != null ? binding.swipeRefresher : null;
            if (refresher != null) {
                refresher.setRefreshing(false);
            }

        }
    }

    /**
     * Every id change goes through changeClass, so setting the same id again is a no-op.
     */
    public final void setClassId(String id) {
        this.changeClass(id);
    }

    /**
     * Subscribes the three observers to the view model for the current classId. Call
     * unsubscribeData first whenever classId may have changed, otherwise the old view model keeps
     * its observers.
     */
    public final void subscribeData() {
        ClassDetailViewModel vm = App.Companion.getInstance().getClassDetailViewModel(this.classId);
        LiveData liveData = vm.getDetailLiveData();
        LifecycleOwner lifecycleOwner;
        Observer observer;
        lifecycleOwner = this.getLifecycleOwner();
        observer = this.detailObserver;
        liveData.observe(lifecycleOwner, observer);
        liveData = vm.getMemberListLiveData();
        lifecycleOwner = this.getLifecycleOwner();
        observer = this.membersObserver;
        liveData.observe(lifecycleOwner, observer);
        liveData = vm.getDetailState();
        lifecycleOwner = this.getLifecycleOwner();
        observer = this.refreshObserver;
        liveData.observe(lifecycleOwner, observer);
    }

    /**
     * The order of steps is required. unsubscribeData looks up the view model by the current
     * classId, so it must run before the field changes. For example, when switching from A to B it
     * removes the observers from A's view model, then B is stored, subscribed and fetched. Without
     * a view there is nothing to rebind, so only the id is stored, and afterViewCreated subscribes
     * later.
     */
    public final void changeClass(String classId) {
        if (Intrinsics.areEqual(this.classId, classId)) {
            return;
        }

        SwipeRefreshLayout refresher;
        if (this.getBinding() == null) {
            this.classId = classId;
        } else {
            this.unsubscribeData();
            this.classId = classId;
            this.subscribeData();
            this.refreshData();
            // Clears any spinner left running from the previous class. The new fetch reports its
            // own progress through refreshObserver.
            ClassDetailBinding binding = (ClassDetailBinding) this.getBinding();
            refresher = binding != null ? binding.swipeRefresher : null;
            if (refresher != null) {
                refresher.setRefreshing(false);
            }
        }
    }

    /**
     * Removes observers from the view model belonging to the current classId only, so it must run
     * before classId is reassigned.
     */
    public final void unsubscribeData() {
        ClassDetailViewModel vm = App.Companion.getInstance().getClassDetailViewModel(this.classId);
        vm.getDetailLiveData().removeObserver(this.detailObserver);
        vm.getMemberListLiveData().removeObserver(this.membersObserver);
        vm.getDetailState().removeObserver(this.refreshObserver);
    }

    /**
     * Hides the members card for an empty list and shows it otherwise. It also hands the list to
     * the adapter and writes the count into the section title.
     */
    private final void bindMembers(List members) {
        ClassDetailBinding binding = (ClassDetailBinding) this.getBinding();
        View membersCard = binding != null ? binding.membersCard : null;
        if (membersCard != null) {
            membersCard.setVisibility(members == null || members.isEmpty() ? View.GONE : View.VISIBLE);
        }

        ItemListAdapter adapter = this.getAdapter();
        adapter.setItems(members);
        ClassDetailBinding v = (ClassDetailBinding) this.getBinding();
        TextView titleText;
        if (v != null) {
            titleText = v.memberTitleText;
        } else {
            titleText = null;
        }

        if (titleText != null) {
            String text = this.getStringRes(R.string.class_member_list_with_number);
            String countStr = String.valueOf(members.size());
            // The template's literal "$0" is replaced case-sensitively with the member count. For
            // example, a list of 3 members replaces each "$0" with "3".
            titleText.setText(StringsKt.replace(text, "$0", countStr, false));
        }
    }

    public static final class Companion {
        public Companion() {
        }
    }
}
