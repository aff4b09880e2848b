/*
 * Keeps a paged, searchable list of the current student's classes, plus a store of per-class
 * detail view models built on demand. Refresh and load-more requests are posted as messages to a
 * main-looper RefreshHandler, which calls reload or fetchNextPage; these set up one reused
 * ClassCoursePageJob and attach the load and failure listeners. Each loaded page is appended to
 * the classes list, published through classesState and pushed into any cached detail models, and a
 * full page schedules another load after a delay. The isRefreshing flag allows one fetch at a
 * time, and a change of student to an empty id resets the list.
 */
package app.classroom3;

import android.os.Looper;

import com.aldalix.onlineclassroom.App;
import com.aldalix.onlineclassroom.R;

import app.account.ClassCoursePageJob;
import app.animation.CountdownTimer;
import app.animation.JobState;
import app.animation.KeyedStore;
import app.animation.MutableLiveValue;
import app.animation.TrackingLiveData;
import app.classroom.data.ClassShortData;
import app.classroom2.UserType;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.display.AppUtilsKt;
import app.model.StudentInfo;

import kotlin.text.StringsKt;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ClassListPresenter extends BaseJobViewModel
{
    /**
     * True while a page fetch is in flight; fetchNextPage returns without fetching while it is
     * set, and both the load and failure listeners clear it.
     */
    public boolean isRefreshing;
    /**
     * Delays the follow-up load after a full page; it is reset before every fetch and on sign-out.
     */
    public final CountdownTimer loader;

    public final static Companion Companion = new Companion(null);

    public final MutableLiveValue searchQuery;
    public String searchName;
    /**
     * Number of the last page requested; fetchNextPage increments it before each fetch, so a
     * reload that sets 0 asks for page 1.
     */
    public int page;
    public int pageSize;
    public ClassCoursePageJob classListJob;
    public final RefreshHandler refreshHandler;
    public String schoolKey;
    /**
     * Every class loaded so far across pages, in load order; this same list object is what
     * classesState publishes.
     */
    public List classes;
    /**
     * Detail view models keyed by class id, built through ClassItemFactory.
     */
    public final KeyedStore classCache;
    public final MutableLiveValue classesState;

    public final Function2 onClassListLoaded = new LoadListener();
    public final Function2 onClassListFailed = new LoadFailedListener();

    public final static class Companion
    {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {}
    }

    /**
     * Ordinals double as Handler message codes: Refresh is 0 and LoadMore is 1.
     */
    public enum ListAction
    {
        Refresh, LoadMore;
        public static final ListAction[] all() {
            return new ListAction[] { Refresh, LoadMore };
        }
    }

    public ClassListPresenter(App app)
    {
        super(app);

        searchQuery = new MutableLiveValue(null);
        searchName = "";
        classListJob = new ClassCoursePageJob();
        page = 1;
        pageSize = 100;
        loader = new CountdownTimer();
        classesState = new MutableLiveValue();
        schoolKey = "";
        classes = new ArrayList();
        classCache = new KeyedStore(new ClassListPresenter.ClassItemFactory());
        Looper looper = Looper.getMainLooper();
        refreshHandler = new RefreshHandler(this, looper);
        // Observed for the presenter's whole life, so every change of current student reaches
        // onSchoolChanged.
        App.Companion.getStudentManager().getCurrentStudent().observeForever((studentInfo) -> {
            onSchoolChanged(this, (StudentInfo) studentInfo);
        });
    }

    /**
     * An unchanged user id is ignored. A new non-empty id is only stored as schoolKey; nothing is
     * loaded here, so it takes effect at the next fetch.
     */
    public static final void onSchoolChanged(ClassListPresenter presenter, StudentInfo studentInfo)
    {
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        if (Intrinsics.areEqual(presenter.schoolKey, studentInfo.getUserId())) return;
        presenter.schoolKey = studentInfo.getUserId();
        // Signed out: drop the listed classes and the search query
        if (presenter.schoolKey.length() == 0) {
            presenter.loader.resetTimer();
            presenter.classes.clear();
            presenter.classesState.updateValue(CollectionsKt.emptyList());
            presenter.select(null);
        }
    }

    /**
     * Static accessors through which the inner listener classes, LoadMoreCallback and
     * RefreshHandler reach this presenter's state.
     */
    public static final void access$fetchNextPage(ClassListPresenter presenter) {
        presenter.fetchNextPage();
    }

    public static final RefreshHandler access$getRefreshHandler$p(ClassListPresenter presenter) {
        return presenter.refreshHandler;
    }

    public static final MutableLiveValue access$getClassesState$p(ClassListPresenter presenter) {
        return presenter.classesState;
    }

    public static final List access$getClasses$p(ClassListPresenter presenter) {
        return presenter.classes;
    }

    public static final CountdownTimer access$getLoader$p(ClassListPresenter presenter) {
        return presenter.loader;
    }

    public static final int access$getPageSize$p(ClassListPresenter presenter) {
        return presenter.pageSize;
    }

    public static final void access$setRefreshing$p(ClassListPresenter presenter, boolean v) {
        presenter.isRefreshing = v;
    }

    /**
     * Posts a message rather than reloading directly, so the reload runs on the main looper's
     * thread through RefreshHandler.
     */
    public final void refresh() {
        refreshHandler.sendEmptyMessage(ListAction.Refresh.ordinal());
    }

    public final void search(String name)
    {
        Intrinsics.checkNotNullParameter(name, "name");
        // Example: "  Math " becomes "Math", and if that already equals searchName nothing is
        // reloaded.
        name = StringsKt.trim(name).toString();
        if (Intrinsics.areEqual(searchName, name)) return;
        searchName = name;
        refresh();
    }

    public final void select(String query) {
        searchQuery.updateValue(query);
    }

    public final void startClassListJob()
    {
        // The same job object serves every fetch, and fetchNextPage attaches both listeners again
        // after each start, so the previous ones are removed first.
        classListJob.clearListeners();
        classListJob.setPageNo(page);
        classListJob.setPageSize(pageSize);
        classListJob.setUserId(schoolKey);
        classListJob.setUserType(UserType.STUDENT);
        classListJob.setClassName(searchName);
        // Registers the job under this key, which getRefreshJob reads back.
        observeJob("JOB_STATE_CLASSES_LIST", classListJob);
    }

    /**
     * Like findClass, but throws a NullPointerException when the store yields no model for the id.
     */
    public final ClassDetailViewModel requireClass(String key)
    {
        Intrinsics.checkNotNullParameter(key, "classId");
        Object res = classCache.getValue(key);
        Intrinsics.checkNotNull(res);
        return (ClassDetailViewModel) res;
    }

    public final void fetchNextPage()
    {
        // Example: a LoadMore arriving while page 3 is still loading is dropped here; that load
        // schedules its own follow-up if its page is full.
        if (isRefreshing) return;
        isRefreshing = true;
        page++;
        loader.resetTimer();
        startClassListJob();
        // Success goes to LoadListener and failure to LoadFailedListener, and both clear
        // isRefreshing.
        classListJob.observeOnCreate(onClassListLoaded);
        classListJob.observeAlways(onClassListFailed);
        classListJob.onActivate();
    }

    public final void reload()
    {
        // The flag is cleared first, so a refresh is never blocked by a fetch still in flight.
        isRefreshing = false;
        page = 0;
        classes.clear();
        fetchNextPage();
    }

    public final TrackingLiveData getClassList() {
        return classesState.asTrackingLiveData();
    }

    public final TrackingLiveData getRefreshJob() {
        return getJobs().getTrackedLiveData("JOB_STATE_CLASSES_LIST");
    }

    /**
     * May return null, which onPageLoaded checks before updating a model.
     */
    public final ClassDetailViewModel findClass(String key)
    {
        Intrinsics.checkNotNullParameter(key, "classId");
        return (ClassDetailViewModel) classCache.getValue(key);
    }


    private final class LoadListener extends Lambda implements Function2
    {
        public LoadListener() {
            super(2);
        }

        @Override
        public Object invoke(Object job, Object jobState)
        {
            onPageLoaded((ClassCoursePageJob) job, (JobState) jobState);
            return Unit.INSTANCE;
        }

        public final void onPageLoaded(ClassCoursePageJob job, JobState state)
        {
            Intrinsics.checkNotNullParameter(job, "it");
            Intrinsics.checkNotNullParameter(state, "<anonymous parameter 1>");
            access$setRefreshing$p(ClassListPresenter.this, false);
            // Gives each cached detail model whose id appears in this page the fresh summary data.
            for (ClassShortData cls : (Iterable<ClassShortData>) job.getClasses()) {
                ClassDetailViewModel cachedCls = findClass(cls.getId());
                if (cachedCls != null) cachedCls.updateShortData(cls);
            }
            access$getClasses$p(ClassListPresenter.this).addAll((job.getClasses()));
            // Publishes the whole accumulated list, not just the new page.
            access$getClassesState$p(ClassListPresenter.this).updateValue((access$getClasses$p(ClassListPresenter.this)));
            // A full page may be followed by more, so load the next one shortly
            if (job.getClasses().size() >= access$getPageSize$p(ClassListPresenter.this)) {
                // Example: with pageSize 100, a page of 100 classes schedules LoadMore after 1000
                // ms, while a page of 37 ends the paging.
                access$getLoader$p(ClassListPresenter.this).scheduleOnce(1000L, new LoadMoreCallback(ClassListPresenter.this));
            }
        }
    }

    private final class LoadFailedListener extends Lambda implements Function2
    {
        public LoadFailedListener() {
            super(2);
        }

        @Override
        public Object invoke(Object job, Object jobState)
        {
            onLoadFailed((ClassCoursePageJob) job, (JobState) jobState);
            return Unit.INSTANCE;
        }

        public final void onLoadFailed(ClassCoursePageJob job, JobState jobState) {
            Intrinsics.checkNotNullParameter(job, "<anonymous parameter 0>");
            Intrinsics.checkNotNullParameter(jobState, "jobState");
            // Clearing the flag lets the next refresh or load-more start; no retry is scheduled
            // here.
            access$setRefreshing$p(ClassListPresenter.this, false);
            // Shows the message for this failed state using the failed_to_fetch_class_list string.
            AppUtilsKt.showResultResId(jobState, App.Companion.getContext(), R.string.failed_to_fetch_class_list);
        }
    }

    private final class ClassItemFactory extends Lambda implements Function1
    {
        public ClassItemFactory() {
            super(1);
        }

        @Override
        public Object invoke(Object p)
        {
            return createClassItem((String) p);
        }

        /**
         * Builds the detail model for a class id, seeds it with the first matching entry among the
         * loaded classes when there is one, then starts its detail and member fetches.
         */
        public final ClassDetailViewModel createClassItem(String id)
        {
            Intrinsics.checkNotNullParameter(id, "classId");
            ClassDetailViewModel vm = new ClassDetailViewModel(id, ClassListPresenter.this);
            ClassShortData shortData = null;
            Iterator iterator = ClassListPresenter.access$getClasses$p(ClassListPresenter.this).iterator();
            while (iterator.hasNext()) {
                Object element = iterator.next();
                ClassShortData it;
                it = (ClassShortData) element;
                if (Intrinsics.areEqual(it.getId(), id)) {
                    shortData = it;
                    break;
                }
            }
            ClassShortData cls = shortData;
            // An id not among the loaded classes gets no summary and depends on the two fetches
            // below.
            if (cls != null) vm.updateShortData(cls);
            vm.fetchClassDetail();
            vm.fetchClassMembers();
            return vm;
        }
    }

}
