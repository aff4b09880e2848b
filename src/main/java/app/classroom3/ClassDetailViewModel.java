/*
 * Holds the data for one class's detail screen. The class ID given at construction is set on a
 * detail job and a members job, and their results go into live value stores that the view reads as
 * tracking live data. Each fetch clears the job's listeners, registers the job with observeJob,
 * attaches a success handler and an error handler, and calls onActivate last. updateShortData lets
 * lighter list data fill in the detail alongside the full fetch.
 */
package app.classroom3;

import app.account.ClassCourseInfoJob;
import app.account.ClassCourseMembersJob;
import app.animation.JobState;
import app.animation.MutableLiveValue;
import app.animation.TrackingLiveData;
import app.classroom.data.ClassDetailData;
import app.classroom.data.ClassShortData;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;

public final class ClassDetailViewModel extends BaseJobViewModel {

    public static final ClassDetailViewModel.Companion COMPANION = new ClassDetailViewModel.Companion(null);
    /**
     * Each key here is repeated word for word in the matching observeJob call below, so keep the
     * two in step when renaming.
     */
    public final TrackingLiveData membersState = this.getJobs().getTrackedLiveData("JOB_STATE_FETCH_CLASS_MEMBERS");
    public final TrackingLiveData detailState = this.getJobs().getTrackedLiveData("JOB_STATE_FETCH_CLASS_DETAIL");
    public MutableLiveValue detailStore;
    public ClassCourseInfoJob detailRequest;
    public final MutableLiveValue memberListStore;
    public ClassCourseMembersJob membersRequest;
    /**
     * Holds the latest member list from a successful fetch. It starts empty and is republished by
     * postMemberList.
     */
    public List members;
    public final ClassListPresenter parent;
    public final String classId;

    public static final class Companion{

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public Companion(){}
    }


    public final void fetchClassDetail() {

        // The job created in the constructor is reused on every fetch, and the object returned by
        // clearListeners is the one that gets configured and observed.
        ClassCourseInfoJob job = (ClassCourseInfoJob) this.detailRequest.clearListeners();
        job.setClassId(this.classId);
        this.observeJob("JOB_STATE_FETCH_CLASS_DETAIL", job);
        ((ClassCourseInfoJob) ((ClassCourseInfoJob) job.observeOnCreate(new Function2<ClassCourseInfoJob, JobState.Resolved, Unit>() {
            @Override
            public Unit invoke(ClassCourseInfoJob classCourseInfoJob, JobState.Resolved resolved) {
                // On resolution, the fetched detail replaces whatever detailStore held, including
                // data merged in earlier by updateShortData.
                ClassDetailViewModel.this.detailStore.updateValue(classCourseInfoJob.getDetail());
                return Unit.INSTANCE;
            }
        })).observeAlways(ClassDetailErrorHandler.INSTANCE)).onActivate();

    }

    public final void fetchClassMembers() {

        ClassCourseMembersJob job = (ClassCourseMembersJob) this.membersRequest.clearListeners();
        job.setClassId(this.classId);
        this.observeJob("JOB_STATE_FETCH_CLASS_MEMBERS", job);
        ((ClassCourseMembersJob) ((ClassCourseMembersJob) job.observeOnCreate(new Function2<ClassCourseMembersJob, JobState.Resolved, Unit>() {
            @Override
            public Unit invoke(ClassCourseMembersJob classCourseMembersJob, JobState.Resolved resolved) {
                // The list is saved to the field first because postMemberList publishes members,
                // not the job's result.
                ClassDetailViewModel.this.members = classCourseMembersJob.getMembers();
                ClassDetailViewModel.this.postMemberList();
                return Unit.INSTANCE;
            }
        })).observeAlways(ClassMemberErrorHandler.INSTANCE)).onActivate();

    }

    public final TrackingLiveData getDetailLiveData() {
        return this.detailStore.asTrackingLiveData();
    }

    public final TrackingLiveData getDetailState() {
        return this.detailState;
    }

    public final TrackingLiveData getMemberListLiveData() {
        return this.memberListStore.asTrackingLiveData();
    }

    public final void postMemberList() {
        this.memberListStore.updateValue(this.members);
    }

    public final void updateShortData(ClassShortData shortData) {
        ClassDetailData detail = (ClassDetailData) this.detailStore.getValue();
        // If no detail has been stored yet, an empty ClassDetailData is built so the short data
        // has something to merge into.
        if (detail == null) {
            detail = new ClassDetailData(null, null, null, null, null, null, null, 127, null);
        }

        // The store is written only when update returns true, so a call that changes nothing emits
        // no new value.
        if (detail.update(shortData)) {
            this.detailStore.updateValue(detail);
        }

    }

    public ClassDetailViewModel(String classId, ClassListPresenter parent) {
        super(parent.getApp());
        this.detailStore = new MutableLiveValue();
        this.detailRequest = new ClassCourseInfoJob();
        // The member store starts as an empty list, while detailStore starts with no value, which
        // is why updateShortData checks for null.
        this.memberListStore = new MutableLiveValue(CollectionsKt.emptyList());
        this.membersRequest = new ClassCourseMembersJob();
        this.members = CollectionsKt.emptyList();
        this.classId = classId;
        this.parent = parent;
    }
}
