/*
 * Loads the current student's teachers, caches each teacher's info by user id, and exposes a list
 * filtered by name together with the selected id. refresh reuses one loader: it clears the
 * loader's listeners, sets the student id, binds the loader's state to the
 * "JOB_STATE_TEACHER_LIST" entry of the base job store, and on create stores the full list, fills
 * the per-user cache and reruns the filter. search and filterTeachers build the visible list from
 * allTeachers and the keyword, and requestUserInfo fetches a single user into the same cache. An
 * observer on the current student tracks its user id and clears the list and the selection when
 * that id becomes empty.
 */
package app.classroom3;

import app.account.TeacherListLoader;
import app.account.UserInfoTask;
import app.animation.JobState;
import app.animation.KeyedStore;
import app.animation.MutableLiveValue;
import app.animation.TrackingLiveData;
import app.classroom.data.UserInfo;
import app.display.AppUtilsKt;
import app.model.StudentInfo;

import com.aldalix.onlineclassroom.App;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class TeacherListViewModel extends BaseJobViewModel {
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }

    public static final Companion Companion = new Companion(null);
    /**
     * Observable UserInfo per user id, null until a list load or requestUserInfo fills it.
     */
    public final KeyedStore userJobs;
    public final MutableLiveValue selectedUserId;
    public String searchKeyword;
    /**
     * The list last published to filteredTeachersLive, kept so filterTeachers can skip publishing
     * an identical result.
     */
    public List<UserInfo> filteredTeachers;
    public TeacherListLoader teacherListJob;
    public final MutableLiveValue filteredTeachersLive;
    public List<UserInfo> allTeachers;
    public String currentUserId;

    public TeacherListViewModel(App app) {
        super(app);
        userJobs = new KeyedStore((Object) null);
        selectedUserId = new MutableLiveValue(null);
        searchKeyword = "";
        filteredTeachers = CollectionsKt.emptyList();
        teacherListJob = new TeacherListLoader();
        filteredTeachersLive = new MutableLiveValue();
        allTeachers = CollectionsKt.emptyList();
        currentUserId = "";
        // Registered with observeForever, so it has no lifecycle owner and reacts to every change
        // of the current student.
        App.Companion.getStudentManager().getCurrentStudent().observeForever(info -> onUserChanged(this, (StudentInfo) info));
    }

    private static void onUserChanged(TeacherListViewModel self, StudentInfo info) {
        Intrinsics.checkNotNullParameter(self, "this$0");
        // An unchanged id needs no work, so repeated emissions for the same student are ignored.
        if (Intrinsics.areEqual(self.currentUserId, info.getUserId())) return;
        self.currentUserId = info.getUserId();
        // Only an empty id clears the list and selection; a new non-empty id is just recorded and
        // used by the next refresh.
        if (self.currentUserId.length() == 0) {
            self.filteredTeachers = CollectionsKt.emptyList();
            self.filteredTeachersLive.updateValue(CollectionsKt.emptyList());
            self.select(null);
        }
    }

    public final void filterTeachers() {
        List filtered;
        // A blank keyword publishes the full list every time, skipping the change check below.
        if (StringsKt.isBlank(searchKeyword)) {
            filteredTeachersLive.updateValue(allTeachers);
            filteredTeachers = allTeachers;
            return;
        }
        if (!StringsKt.isBlank(searchKeyword)) {
            Iterable source = allTeachers;
            Collection destination = new ArrayList();
            for (Object element : source) {
                // Case-insensitive substring match on the name, so keyword "li" matches both "Li
                // Ming" and "Ali".
                if (StringsKt.contains(((UserInfo) element).getName(), searchKeyword, true))
                    destination.add(element);
            }
            filtered = (List) destination;
        } else {
            filtered = CollectionsKt.emptyList();
        }
        // Only publish when the filtered ids differ from the ones already shown.
        boolean changed = filtered.size() != filteredTeachers.size();
        if (!changed) {
            Iterator i = filtered.iterator();
            Iterator j = filteredTeachers.iterator();
            while (true) {
                // With equal sizes both iterators end together, so this pairwise id comparison
                // catches any change in members or order, e.g. [a,b] against [b,a] counts as
                // changed.
                if (!i.hasNext() || !j.hasNext()) break;
                if (!Intrinsics.areEqual(((UserInfo) i.next()).getUserId(), ((UserInfo) j.next()).getUserId())) {
                    changed = true;
                    break;
                }
            }
        }
        if (changed) {
            filteredTeachers = (List<UserInfo>) filtered;
            filteredTeachersLive.updateValue(filtered);
        }
    }

    public final void requestUserInfo(String userId) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        UserInfoTask task = new UserInfoTask();
        task.setUserId(userId);
        // When the task stops, the fetched info is stored under the requested id, which updates
        // observers of getUserInfo(userId).
        UserInfoTask job = (UserInfoTask) task.observeOnStop((result, state) -> {
            Intrinsics.checkNotNullParameter(result, "it");
            Intrinsics.checkNotNullParameter(state, "<anonymous parameter 1>");
            UserInfo userInfo = ((UserInfoTask) result).getUserInfo();
            userJobs.getOrCreate(userId).updateValue(userInfo);
            return Unit.INSTANCE;
        });
        ((UserInfoTask) job.observeOnceThenRemove(UserInfoErrorHandler.INSTANCE)).onActivate();
    }

    public final void refresh() {
        // Clearing listeners first stops repeated refresh calls from piling duplicate callbacks
        // onto the shared loader.
        TeacherListLoader loader = (TeacherListLoader) teacherListJob.clearListeners();
        loader.setStudentId(currentUserId);
        // observeJob resets the job entry to standby before the load starts.
        observeJob("JOB_STATE_TEACHER_LIST", loader);
        TeacherListLoader it = (TeacherListLoader) loader.observeOnCreate((teacher, state) -> {
            Intrinsics.checkNotNullParameter(teacher, "it");
            Intrinsics.checkNotNullParameter(state, "<anonymous parameter 1>");
            allTeachers = ((TeacherListLoader) teacher).getTeachers();
            for (UserInfo item : allTeachers) {
                // Filling the cache from the list lets getUserInfo return data for listed teachers
                // without a separate request.
                userJobs.getOrCreate(item.getUserId()).updateValue(item);
            }
            filterTeachers();
            return Unit.INSTANCE;
        });
        it.onActivate();
    }

    public final UserInfo findUser(String userId) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        // Searches only the visible, filtered list, so a teacher hidden by the search returns
        // null, as does any id before the first publish.
        List<UserInfo> list = (List<UserInfo>) getContactList().getValue();
        if (list != null) {
            Object obj = null;
            for (UserInfo it : list) {
                if (Intrinsics.areEqual(it.getUserId(), userId)) {
                    obj = it;
                    break;
                }
            }
            return (UserInfo) obj;
        }
        return null;
    }

    public final TrackingLiveData getRefreshJob() {
        return getJobs().getTrackedLiveData("JOB_STATE_TEACHER_LIST");
    }

    public final TrackingLiveData getContactList() {
        return filteredTeachersLive.asTrackingLiveData();
    }

    public final TrackingLiveData getSelectedId() {
        return selectedUserId.asTrackingLiveData();
    }

    public final TrackingLiveData getUserInfo(String userId) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        return userJobs.getTrackedLiveData(userId);
    }

    public final void search(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        String v = StringsKt.trim(name).toString();
        if (Intrinsics.areEqual(searchKeyword, v)) return;
        searchKeyword = v;
        filterTeachers();
    }

    public final void select(String userId) {
        selectedUserId.updateValue(userId);
    }

    /**
     * Reports a failed user-info request by passing the job state and a fixed message to
     * showResultMessage with the app instance.
     */
    private static final class UserInfoErrorHandler extends Lambda implements Function2 {
        public static final UserInfoErrorHandler INSTANCE;

        static {
            INSTANCE = new UserInfoErrorHandler();
        }

        @Override
        public Object invoke(Object task, Object state) {
            Intrinsics.checkNotNullParameter((UserInfoTask) task, "<anonymous parameter 0>");
            Intrinsics.checkNotNullParameter((JobState) state, "it");
            AppUtilsKt.showResultMessage((JobState) state, App.Companion.getInstance(), "获取用户信息失败");
            return Unit.INSTANCE;
        }

        private UserInfoErrorHandler() {
            super(2);
        }
    }
}
