/*
 * Keeps the signed-in user's info and student list, backing each with a live value and a file in
 * app-private storage. Each login path and the self-info fetch builds a task, sets a Processing
 * state, attaches handler objects and activates the task. Those handlers call back through the
 * static accessors to save results and to update loginStatus or selfInfoState. A pending-request
 * field stops a second login of the same kind until its finish handler clears it. logout reloads
 * info and students from the files and returns every job state to standby.
 */
package app.classroom3;

import android.app.Application;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.account.LoginFlow;
import app.account.StudentInfoJob;
import app.account.UserInfoTask;
import app.account.UserLoginTask;
import app.animation.JobState;
import app.animation.MutableLiveValue;
import app.animation.ResultHub;
import app.classroom.data.UserInfo;
import app.classroom2.UserType;
import app.util.ConsumerExtensionsKt;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.aldalix.onlineclassroom.App;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.Charsets;

public final class UserViewModel extends AndroidViewModel {

   /**
    * Companion has no members; the marker constructor only delegates to the no-argument one.
    */
   public static final class Companion {
      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      public Companion() {
      }
   }

   /**
    * The Application from the base class, cast to App; it supplies the file streams and the
    * preferences.
    */
   public final App app;

   /**
    * Last user info set by the constructor, saveUserInfo or logout; it matches what userInfoData
    * was last given.
    */
   public UserInfo userInfo;

   /**
    * Starts as INVALID, is set by each login call and is reset by logout. getUserTypeOrInvalid
    * does not read it; it reads App's member view model instead.
    */
   public MutableLiveValue userTypeData;

   public final MutableLiveValue userInfoData;

   public final MutableLiveValue studentsData;

   /**
    * State of the latest self-info fetch: standby, then Processing while it runs, then Resolved or
    * Fatal from its handlers.
    */
   public final MutableLiveValue selfInfoState;

   /**
    * Only ever set to standby here, in the constructor and in logout.
    */
   public final MutableLiveValue loginState;

   /**
    * Shared by both login paths: Processing when one starts, then the outcome from its handlers.
    */
   public final MutableLiveValue loginStatus;

   public StudentInfoJob studentRequest;

   /**
    * Non-null while a student phone login is pending; LoginStudentFinishHandler sets it back to
    * null.
    */
   public LoginFlow loginRequest;

   /**
    * Non-null while an account login is pending; LoginAccountFinishHandler sets it back to null.
    */
   public UserLoginTask accountLoginRequest;

   public static final UserViewModel.Companion companion = new UserViewModel.Companion((DefaultConstructorMarker)null);

   public UserViewModel(App app_)  {
      super(app_);
      Application application = this.getApplication();
      this.app = (App)application;
      // userInfo must be loaded before userInfoData is built, because the live value starts with
      // it. A missing or unreadable file yields a default UserInfo.
      this.userInfo = this.loadUserInfo();
      this.userTypeData = new MutableLiveValue(UserType.INVALID);
      this.userInfoData = new MutableLiveValue(this.userInfo);
      // Students start from the stored file, or from an empty list when the file is absent or
      // unreadable.
      this.studentsData = new MutableLiveValue(this.loadStudents());
      JobState.Companion2 jobStates = JobState.COMPANION;
      // All three job states begin at standby, the same value logout restores.
      this.selfInfoState = new MutableLiveValue(jobStates.getStandby());
      this.loginState = new MutableLiveValue(jobStates.getStandby());
      this.loginStatus = new MutableLiveValue(jobStates.getStandby());
   }

   // Accessors used by the request callbacks.
   public static final MutableLiveValue loginStatusOf(UserViewModel viewModel) {
      return viewModel.loginStatus;
   }

   public static final MutableLiveValue selfInfoStateOf(UserViewModel viewModel) {
      return viewModel.selfInfoState;
   }

   /**
    * Goes through saveUserInfo, so every handler result is also stamped with the user type and
    * written to disk.
    */
   public static final void setUserInfo(UserViewModel viewModel, UserInfo userInfo) {
      viewModel.saveUserInfo(userInfo);
   }

   public static final void setStudents(UserViewModel viewModel, List students) {
      viewModel.saveStudents(students);
   }

   public static final void setAccountLoginRequest(UserViewModel viewModel, UserLoginTask request) {
      viewModel.accountLoginRequest = request;
   }

   public static final void setLoginRequest(UserViewModel viewModel, LoginFlow request) {
      viewModel.loginRequest = request;
   }

   /**
    * Starts a student login from phone and password unless one is already pending. A repeat call
    * while pending only sets the type to STUDENT again. The password is left out of the log line.
    */
   public final void loginWithStudentPhone(String username, String password)  {
      StringBuilder message = new StringBuilder("LoginWithStudentPhoneAndPhone(");
      message.append(username);
      message.append(')');
      Log.d("UserGVM", message.toString());
      this.userTypeData.setValue(UserType.STUDENT);
      if(this.loginRequest == null) {
         LoginFlow loginFlow = new LoginFlow();
         loginFlow.setPhone(username);
         loginFlow.setPassword(password);
         // Sends the student id kept in preferences, or an empty string when none is stored.
         loginFlow.setSelectedStudentId(this.getSelectedStudentId());
         this.loginRequest = loginFlow;
         // loginStatus becomes Processing before the handlers are attached and the flow is
         // activated, so it comes before any handler can replace it.
         ConsumerExtensionsKt.bindDescriptor(this.loginStatus, new JobState.Processing(0L, 0L, (String)null, 7, (DefaultConstructorMarker)null));
         ((ResultHub) ((ResultHub) ((ResultHub) loginFlow.observeOnCreate(new LoginStudentSuccessHandler("LoginWithStudentPhoneAndPhone", this))).observeAlways(new LoginStudentFailureHandler("LoginWithStudentPhoneAndPhone", this))).observeOnStartAndStop(new LoginStudentFinishHandler("LoginWithStudentPhoneAndPhone", this))).activate();
      }
   }

   /**
    * Follows the same pattern as the student path for a typed account login, guarded by
    * accountLoginRequest. The type is set before the guard, so a call made while a login is
    * pending still changes it.
    */
   public final void loginWithUserTypeAccountPassword(UserType userType, String account, String password)  {
      StringBuilder message = new StringBuilder("loginWithUserTypeAndAccountAndPassword(");
      message.append(userType);
      message.append(", ");
      message.append(account);
      message.append(')');
      Log.d("UserGVM", message.toString());
      this.userTypeData.setValue(userType);
      if(this.accountLoginRequest == null) {
         UserLoginTask loginTask = new UserLoginTask();
         loginTask.setUserType(userType);
         loginTask.setAccount(account);
         loginTask.setPassword(password);
         this.accountLoginRequest = loginTask;
         ConsumerExtensionsKt.bindDescriptor(this.loginStatus, new JobState.Processing(0L, 0L, (String)null, 7, (DefaultConstructorMarker)null));
         ((ResultHub) ((ResultHub) ((ResultHub) loginTask.observeOnCreate(new LoginAccountSuccessHandler("loginWithUserTypeAndAccountAndPassword", this))).observeOnStart(new LoginAccountFailureHandler("loginWithUserTypeAndAccountAndPassword", this))).observeOnStartAndStop(new LoginAccountFinishHandler("loginWithUserTypeAndAccountAndPassword", this))).activate();
      }
   }

   /**
    * Returns to the stored state rather than an empty one: info and students are reloaded from the
    * files, the type becomes INVALID and every job state becomes standby.
    */
   public final void logout() {
      Log.d("UserGVM", "logout");
      ResultHub studentJob = this.studentRequest;
      if(studentJob != null) {
         studentJob.getOwner();
      }

      ResultHub pendingLogin = this.loginRequest;
      if(pendingLogin != null) {
         pendingLogin.getOwner();
      }

      // saveUserInfo and saveStudents write these files on each successful login, so this reload
      // brings back the last saved user.
      UserInfo storedInfo = this.loadUserInfo();
      this.userInfo = storedInfo;
      ConsumerExtensionsKt.bindModel(this.userInfoData, storedInfo);
      ConsumerExtensionsKt.bindList(this.studentsData, this.loadStudents());
      this.userTypeData.setValue(UserType.INVALID);
      ConsumerExtensionsKt.bindDescriptor(this.selfInfoState, JobState.COMPANION.getStandby());
      ConsumerExtensionsKt.bindDescriptor(this.loginState, JobState.COMPANION.getStandby());
      ConsumerExtensionsKt.bindDescriptor(this.loginStatus, JobState.COMPANION.getStandby());
   }

   /**
    * Stamps the type from getUserTypeOrInvalid on the given object before binding and writing it,
    * so the live value and the file both carry it. Mode 0 keeps the file private to the app and
    * replaces it each time. Any failure is rethrown unchecked.
    */
   public final void saveUserInfo(UserInfo userInfo)  {
      this.userInfo = userInfo;
      userInfo.setUserType(this.getUserTypeOrInvalid());
      ConsumerExtensionsKt.bindModel(this.userInfoData, userInfo);
      try (FileOutputStream stream = this.app.openFileOutput("user_info", 0)) {
         byte[] bytes = userInfo.toJsonString().getBytes(Charsets.UTF_8);
         stream.write(bytes);
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Pushes the list to studentsData first, so the live value changes even if the write then
    * fails. Each element must be a UserInfo or the cast throws, which rethrow passes on. The file
    * is replaced with a JSON array of each element's JSON object.
    */
   public final void saveStudents(List students)  {
      this.studentsData.updateValue(students);
      try (FileOutputStream stream = this.app.openFileOutput("students", 0)) {
         JsonArray jArr = new JsonArray();
         Iterator iterator = students.iterator();

         while(iterator.hasNext()) {
            jArr.add(((UserInfo)iterator.next()).toJsonObject());
         }

         String json = jArr.toString();
         byte[] bytes = json.getBytes(Charsets.UTF_8);
         stream.write(bytes);
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Builds a UserInfoTask from the token and user id held by App's member view model, marks
    * selfInfoState Processing and attaches the FetchSelfInfo handlers. Unlike the login calls it
    * has no pending-request guard, so each call starts a new task.
    */
   public final void fetchSelfUserInfo() {
      Log.d("UserGVM", "fetchSelfUserInfo");
      UserInfoTask infoTask = new UserInfoTask();
      infoTask.setToken(this.getToken());
      infoTask.setUserId(this.getUserId());
      ConsumerExtensionsKt.bindDescriptor(this.selfInfoState, new JobState.Processing(0L, 0L, (String)null, 7, (DefaultConstructorMarker)null));
      ((ResultHub) ((ResultHub) infoTask.observeOnCreate(new FetchSelfInfoSuccessHandler("fetchSelfUserInfo", this))).observeOnStart(new FetchSelfInfoFailureHandler("fetchSelfUserInfo", this))).onActivate();
   }

   public final LiveData getLoginStatus() {
      return this.loginStatus;
   }

   public final LiveData getUserInfo() {
      return this.userInfoData;
   }

   public final LiveData getSelfInfoState() {
      return this.selfInfoState;
   }

   /**
    * Named UserGVM and opened in mode 0; here it is read only for the selected student id.
    */
   public final SharedPreferences getPreferences() {
      return this.app.getSharedPreferences("UserGVM", 0);
   }

   public final String getUserId() {
      return App.Companion.getMemberGVM().getUserId();
   }

   public final String getToken() {
      return App.Companion.getMemberGVM().getToken();
   }

   public final String getAccount() {
      return App.Companion.getMemberGVM().getAccount();
   }

   /**
    * A null type in App's member view model becomes INVALID, so this method never returns null.
    */
   public final UserType getUserTypeOrInvalid() {
      UserType userType = (UserType)App.Companion.getMemberGVM().getUserType().getValue();
      if(userType == null) {
         userType = UserType.INVALID;
      }

      return userType;
   }

   public final String getSelectedStudentId() {
      return this.getPreferences().getString("SP_KEY_SELECTED_STUDENT_ID", "");
   }

   /**
    * Reads the students file as a JSON array of user objects. A missing file quietly gives an
    * empty list. Any other failure gives an empty list after printing the stack trace; for
    * example, a root object that is not an array makes getAsJsonArray throw.
    */
   public final List loadStudents() {
      List students;
      try (FileInputStream stream = this.app.openFileInput("students")) {
         JsonArray jArr = JsonParser.parseReader(new InputStreamReader(stream)).getAsJsonArray();
         students = new ArrayList(CollectionsKt.collectionSizeOrDefault(jArr, 10));
         for (JsonElement element : jArr) {
            JsonObject studentObject = element.getAsJsonObject();
            students.add(UserInfo.Companion.fromJsonObject(studentObject));
         }
      } catch (FileNotFoundException e) {
         students = CollectionsKt.emptyList();
      } catch (Exception e) {
         e.printStackTrace();
         students = CollectionsKt.emptyList();
      }

      return students;
   }

   /**
    * Uses the same fallback rule as loadStudents: a missing file or a parse failure both yield a
    * UserInfo built with all defaults, and only the parse failure is printed.
    */
   public final UserInfo loadUserInfo() {
      UserInfo info;
      try (FileInputStream stream = this.app.openFileInput("user_info")) {
         info = UserInfo.Companion.fromReader(new InputStreamReader(stream));
      } catch (FileNotFoundException e) {
         info = new UserInfo(null, null, null, null, null, null, null, null, null, null, null, null, null, null, 16383, (DefaultConstructorMarker)null);
      } catch (Exception e) {
         e.printStackTrace();
         info = new UserInfo(null, null, null, null, null, null, null, null, null, null, null, null, null, null, 16383, (DefaultConstructorMarker)null);
      }

      return info;
   }

   // Rethrows any throwable, checked or not, without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The RuntimeException return type is never produced, but it lets callers write throw
      // rethrow(x), so the compiler sees that branch end.
      throw (T) thrown;
   }
}
