/*
 * Shows and edits the user's own profile: name, English name, grade, gender, birthday, city,
 * school and avatar. onCreateView inflates the binding and wires each row to a date picker, an
 * editor or list fragment pushed on the nav host, or the gender spinner. onStart subscribes to the
 * shared MemberViewModel from App, and each field's observer writes into the binding current at
 * that time. Each edit calls a view-model setter that returns a ResultHub; the hub is kept in
 * subscriptions until it completes and is deactivated in onDestroyView if still listed. Avatar
 * changes read and re-encode the chosen image, fetch upload credentials, upload the bytes through
 * the app's OSS client and only then store the resulting URL.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.account.OssUploadTokenLoader;
import app.animation.JobState;
import app.animation.ResultBinder;
import app.animation.ResultHub;
import app.animation.JobBindingsKt;
import app.binding.PictureSourcePopupBinding;
import app.binding.SelfMemberInfoBinding;
import app.classroom.monitor.CameraCapture;
import app.classroom2.GenderOption;
import app.classroom3.MemberViewModel;
import app.classroom3.OssUploadTask2;
import app.classroom3.ProfileUpdate;
import app.display.AppUtilsKt;
import app.display.Logger;
import app.imagecache.ImageFormat;
import app.imagecache.ImageFormatDetector;
import app.imagecache.ImageUtils;
import app.imagecache.ProcessConfig;
import app.model.Area;
import app.model.Grade;
import app.request.ImagePickRequest;
import app.util.CjkAlnumFilter;
import app.util.DateUtilsKt;
import app.util.LetterOnlyFilter;
import app.util.SchoolNameFilter;
import app.util.SpinnerKt;
import app.util.TextViewKt;
import app.util.ToastHelper;
import app.util.ViewExtensionsKt;

import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.aldalix.onlineclassroom.App;
import com.aldalix.onlineclassroom.R;
import com.aldalix.onlineclassroom.activity.NsbBaseActivity;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.io.ByteStreamsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

/**
 * Calls the inherited getNavHost, getHostActivity, setVisibleState and isViewVisible; the
 * view-bound fields below hold a value only between onCreateView and onDestroyView.
 */
public final class MemberInfoFragment extends ToolbarFragment {
    /**
     * Gives the click lambdas a static path to the shared logger through Companion.getLogger().
     */
    public static final Companion Companion = new Companion();
    private static final Logger logger = new Logger();
    /**
     * Set in onCreateView and cleared in onDestroyView; code that runs after the view is gone
     * reads null and skips its UI work, as getNavView and showBirthdayPicker do.
     */
    private SelfMemberInfoBinding binding;
    /**
     * The binding whose observers were last registered in onStart; comparing it with binding stops
     * a second onStart on the same view from stacking duplicate observers.
     */
    private SelfMemberInfoBinding observedBinding;
    /**
     * Profile updates started from this view; each removes itself on completion, and any still
     * listed are deactivated in onDestroyView.
     */
    private final List<ResultHub> subscriptions = new ArrayList<>();

    @Override
    public ImageButton getNavView() {
        // Returns the back button as the toolbar's navigation view, or null before the view exists
        // or after it is destroyed.
        SelfMemberInfoBinding selfMemberInfoBinding = this.binding;
        return selfMemberInfoBinding != null ? selfMemberInfoBinding.btnBack : null;
    }

    @Override
    public void onStart() {
        super.onStart();
        SelfMemberInfoBinding ui = this.binding;
        if (ui == null) {
            return;
        }
        // Observers are registered once per view with the view lifecycle as owner, and each one
        // writes into the binding captured above.
        MemberViewModel member = App.Companion.getMemberViewModel();
        // Same view as the previous onStart: its observers and binder already exist, so the only
        // step left is asking the member-info task to run if needed.
        if (ui == observedBinding) {
            member.getMemberInfoTask().startIfNeeded();
            return;
        }
        // Recorded before registering, so the registration branch runs once per inflated view.
        observedBinding = ui;
        member.getName().observe(getViewLifecycleOwner(), value -> bindName(ui, (String) value));
        member.getEnName().observe(getViewLifecycleOwner(), value -> bindEnName(ui, (String) value));
        member.getGrade().observe(getViewLifecycleOwner(), value -> bindGrade(ui, (Grade) value));
        member.getGender().observe(getViewLifecycleOwner(), value -> bindGender(ui, this, (GenderOption) value));
        member.getBirthday().observe(getViewLifecycleOwner(), value -> bindBirthday(ui, (String) value));
        member.getCity().observe(getViewLifecycleOwner(), value -> bindCity(ui, (Area) value));
        member.getSchool().observe(getViewLifecycleOwner(), value -> bindSchool(ui, (String) value));
        member.getAvatar().observe(getViewLifecycleOwner(), value -> bindAvatar(this, ui, (String) value));
        // The fetch binder handles results of the member-info task; onDone clears the refresh
        // indicator whether the fetch succeeded or failed, and the rejected and fatal handlers
        // report only under the condition noted inside.
        ResultBinder.observe$default(JobBindingsKt.bind(member.getMemberInfo(), getViewLifecycleOwner())
                .onRejected(failure -> {
                    // Only report fetch problems while the user is pulling to refresh
                    if (ui.refresher.isRefreshing()) {
                        AppUtilsKt.showResultResId((JobState) failure, getContext(), R.string.fail_to_fetch_my_member_info);
                    }
                    return Unit.INSTANCE;
                })
                .onFatal(error -> {
                    if (ui.refresher.isRefreshing()) {
                        AppUtilsKt.showResultResId((JobState) error, getContext(), R.string.fail_to_fetch_my_member_info);
                    }
                    return Unit.INSTANCE;
                })
                .onDone(state -> {
                    ui.refresher.setRefreshing(false);
                    return Unit.INSTANCE;
                }), false, 1, null);
        // Called after the observers and the binder are attached, so a result from a fetch started
        // here reaches the handlers above.
        member.getMemberInfoTask().startIfNeeded();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated with attachToParent false because the fragment framework attaches the returned
        // root itself.
        SelfMemberInfoBinding selfMemberInfoBinding = SelfMemberInfoBinding.inflate(layoutInflater, viewGroup, false);
        this.binding = selfMemberInfoBinding;
        // The visible state follows whether the configuration's orientation equals 1, and the back
        // button's visibility is then switched on isViewVisible.
        setVisibleState(getResources().getConfiguration().orientation == 1);
        selfMemberInfoBinding.btnBack.setVisibility(!isViewVisible() ? 8 : 0);
        Button btnAvatar = selfMemberInfoBinding.btnAvatar;
        ViewExtensionsKt.setClickListener(btnAvatar, it -> {
            MemberInfoFragment.Companion.getLogger().debug("MemberInfoFragment", "btnAvatar onClicked");
            showAvatarPopup();
            return Unit.INSTANCE;
        });
        Button btnBirthday = selfMemberInfoBinding.btnBirthday;
        ViewExtensionsKt.setClickListener(btnBirthday, it -> {
            MemberInfoFragment.Companion.getLogger().debug("MemberInfoFragment", "btnBirthday onClicked");
            showBirthdayPicker();
            return Unit.INSTANCE;
        });
        Button btnCity = selfMemberInfoBinding.btnCity;
        ViewExtensionsKt.setClickListener(btnCity, it -> {
            MemberInfoFragment.Companion.getLogger().debug("MemberInfoFragment", "btnCity onClicked");
            showCityPicker();
            return Unit.INSTANCE;
        });
        Button btnEnName = selfMemberInfoBinding.btnEnName;
        ViewExtensionsKt.setClickListener(btnEnName, it -> {
            MemberInfoFragment.Companion.getLogger().debug("MemberInfoFragment", "btnEnName onClicked");
            showEnNameEditor();
            return Unit.INSTANCE;
        });
        Button btnGender = selfMemberInfoBinding.btnGender;
        ViewExtensionsKt.setClickListener(btnGender, it -> {
            MemberInfoFragment.Companion.getLogger().debug("MemberInfoFragment", "btnGender onClicked");
            // The gender row has no editor of its own; tapping it forwards the click to the
            // spinner, whose selection callback below sends the update.
            selfMemberInfoBinding.txtSubtitleBtnGender.performClick();
            return Unit.INSTANCE;
        });
        Button btnGrade = selfMemberInfoBinding.btnGrade;
        ViewExtensionsKt.setClickListener(btnGrade, it -> {
            MemberInfoFragment.Companion.getLogger().debug("MemberInfoFragment", "btnGrade onClicked");
            // Grade is chosen on a separate screen pushed onto the nav host; with no nav host the
            // tap does nothing.
            FragmentStackNavigator navHost = getNavHost();
            if (navHost != null) {
                navHost.pushFragment(GradeSelectFragment.Companion.newInstance());
            }
            return Unit.INSTANCE;
        });
        Button btnName = selfMemberInfoBinding.btnName;
        ViewExtensionsKt.setClickListener(btnName, it -> {
            MemberInfoFragment.Companion.getLogger().debug("MemberInfoFragment", "btnName onClicked");
            showNameEditor();
            return Unit.INSTANCE;
        });
        Button btnSchool = selfMemberInfoBinding.btnSchool;
        ViewExtensionsKt.setClickListener(btnSchool, it -> {
            MemberInfoFragment.Companion.getLogger().debug("MemberInfoFragment", "btnSchool onClicked");
            showSchoolEditor();
            return Unit.INSTANCE;
        });
        Spinner spinner = selfMemberInfoBinding.txtSubtitleBtnGender;
        // The spinner position is used directly as an index into GenderOption.allValues(), so the
        // spinner's entries must follow that order; bindGender, by contrast, selects by the
        // option's label text.
        SpinnerKt.updateSelectionCallback(spinner, position -> {
            int index = ((Number) position).intValue();
            MemberInfoFragment.Companion.getLogger().debug("MemberInfoFragment", "txtSubtitleBtnGender onPositionChanged " + index);
            ResultHub request = App.Companion.getMemberViewModel().setGender(
                    GenderOption.allValues()[index]);
            // Tracked so onDestroyView can deactivate it if it is still listed when the view goes
            // away.
            subscriptions.add(request);
            request.newBuilder().onResolved((task, success) -> {
                ToastHelper.showShortResToast(getContext(), R.string.success_to_set_my_gender, null);
                return Unit.INSTANCE;
            }).onRejected((task, failure) -> {
                AppUtilsKt.showResultResId((JobState) failure, getContext(), R.string.fail_to_set_my_gender);
                return Unit.INSTANCE;
            }).onFatal((task, error) -> {
                AppUtilsKt.showResultResId((JobState) error, getContext(), R.string.fail_to_set_my_gender);
                return Unit.INSTANCE;
            }).build();
            // A second builder on the same request adds the completion hook that drops it from
            // subscriptions; removal works only if the task passed to the callback equals the
            // ProfileUpdate that was added.
            request.newBuilder().withCompleteAndAll((task, state) -> {
                subscriptions.remove((ProfileUpdate) task);
                return Unit.INSTANCE;
            }).build();
            return Unit.INSTANCE;
        });
        SwipeRefreshLayout refresher = selfMemberInfoBinding.refresher;
        // A manual pull always restarts the member-info task; the binder set up in onStart reports
        // its errors and stops the indicator.
        ViewExtensionsKt.setRefreshListener(refresher, () -> {
            App.Companion.getMemberViewModel().getMemberInfoTask().start();
            return Unit.INSTANCE;
        });
        ConstraintLayout root = selfMemberInfoBinding.getRoot();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing observedBinding lets the next onStart register observers again for the newly
        // inflated view.
        this.binding = null;
        this.observedBinding = null;
        // Calls onDeactivate on every update still listed, then empties the list; updates that
        // completed have already removed themselves.
        Iterator<ResultHub> it = this.subscriptions.iterator();
        while (it.hasNext()) {
            it.next().onDeactivate();
        }
        this.subscriptions.clear();
    }

    /**
     * Shows a popup offering gallery, camera or cancel, dims the host window while it is up, and
     * sends the picked image's Uri to uploadAvatar.
     */
    private void showAvatarPopup() {
        LayoutInflater from = LayoutInflater.from(getContext());
        PictureSourcePopupBinding pictureSourcePopupBinding = PictureSourcePopupBinding.inflate(from, null, false);
        // Width and height are given in dp and converted to pixels, 400 by 155 here.
        PopupWindow popupWindow = new PopupWindow(pictureSourcePopupBinding.getRoot(), AppUtilsKt.dpToPx(400), AppUtilsKt.dpToPx(155));
        popupWindow.setAnimationStyle(R.style.PopupAnimation);
        // Focusable together with outside-touchable lets a touch outside the popup dismiss it,
        // which also runs restoreWindowAlpha through the dismiss listener.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        Button galleryButton = pictureSourcePopupBinding.btnGallery;
        ViewExtensionsKt.setClickListener(galleryButton, it -> {
            // The gallery request comes from the host activity's permission helpers; if the
            // activity, its permissions or the request is null, nothing starts and the popup stays
            // open.
            NsbBaseActivity activity = getHostActivity();
            if (activity != null) {
                NsbBaseActivity.PermissionRequests permissions = activity.getPermissions();
                if (permissions != null) {
                    ImagePickRequest gallery = permissions.getPickPhotoPermission();
                    if (gallery != null) {
                        // The result callback is set before start, so the picked Uri is delivered
                        // to uploadAvatar.
                        gallery.setResultCallback((request, uri) -> {
                            uploadAvatar((Uri) uri);
                            return Unit.INSTANCE;
                        }).start(null);
                        popupWindow.dismiss();
                    }
                }
            }
            return Unit.INSTANCE;
        });
        Button cameraButton = pictureSourcePopupBinding.btnCamera;
        ViewExtensionsKt.setClickListener(cameraButton, it -> {
            // Same chain as the gallery button, but the image comes from a camera capture and its
            // captured callback.
            NsbBaseActivity activity = getHostActivity();
            if (activity != null) {
                NsbBaseActivity.PermissionRequests permissions = activity.getPermissions();
                if (permissions != null) {
                    CameraCapture camera = permissions.getTakePhotoPermission();
                    if (camera != null) {
                        camera.setCapturedCallback((capture, uri) -> {
                            uploadAvatar((Uri) uri);
                            return Unit.INSTANCE;
                        }).start(null);
                        popupWindow.dismiss();
                    }
                }
            }
            return Unit.INSTANCE;
        });
        Button cancelButton = pictureSourcePopupBinding.btnCancel;
        ViewExtensionsKt.setClickListener(cancelButton, it -> {
            popupWindow.dismiss();
            return Unit.INSTANCE;
        });
        // Every close path, whether gallery, camera, cancel or an outside touch, goes through
        // dismiss, so the window always returns to full opacity.
        popupWindow.setOnDismissListener(() -> restoreWindowAlpha(this));
        // Dim the host window while the popup is shown
        Activity hostActivity = getHostActivity();
        Window window = hostActivity == null ? null : hostActivity.getWindow();
        // The window's own attributes object is changed and then written back with setAttributes,
        // because editing its fields alone does not apply them.
        WindowManager.LayoutParams attributes = window == null ? null : window.getAttributes();
        if (attributes != null) {
            attributes.alpha = 0.5f;
        }
        Activity activityToUpdate = getHostActivity();
        Window windowToUpdate = activityToUpdate == null ? null : activityToUpdate.getWindow();
        if (windowToUpdate != null) {
            windowToUpdate.setAttributes(attributes);
        }
        // Placed relative to this fragment's root with gravity 80 and a 50-pixel y offset; binding
        // is non-null here because this runs from a click on a view inside it.
        popupWindow.showAtLocation(this.binding.getRoot(), 80, 0, 50);
    }

    /**
     * Undoes the dimming from showAvatarPopup by setting the host window's alpha back to 1.0; does
     * nothing when there is no host activity or window.
     */
    private static void restoreWindowAlpha(MemberInfoFragment memberInfoFragment) {
        WindowManager.LayoutParams layoutParams;
        Activity hostActivity = memberInfoFragment.getHostActivity();
        Window window = hostActivity == null ? null : hostActivity.getWindow();
        if (window == null) {
            layoutParams = null;
        } else {
            layoutParams = window.getAttributes();
        }
        if (layoutParams != null) {
            layoutParams.alpha = 1.0f;
        }
        Activity activityToUpdate = memberInfoFragment.getHostActivity();
        Window windowToUpdate = activityToUpdate == null ? null : activityToUpdate.getWindow();
        if (windowToUpdate != null) {
            windowToUpdate.setAttributes(layoutParams);
        }
    }

    /**
     * Opens a date picker; on a pick, the birthday row shows the chosen date before the server
     * answers, and the view model receives the full date-and-time string.
     */
    private void showBirthdayPicker() {
        AppUtilsKt.showDatePickerWithDefaults(getContext(), null, picked -> {
            java.util.Calendar calendar = (java.util.Calendar) picked;
            SelfMemberInfoBinding selfMemberInfoBinding = this.binding;
            TextView textView;
            if (selfMemberInfoBinding != null) {
                textView = selfMemberInfoBinding.txtSubtitleBtnBirthday;
            } else {
                textView = null;
            }
            if (textView != null) {
                // Only the yyyy-MM-dd part is shown, the same part bindBirthday cuts from a stored
                // value.
                TextViewKt.setTextString(textView, DateUtilsKt.formatCalendar(calendar, "yyyy-MM-dd"));
            }
            // The saved value adds the Calendar's time, giving a 19-character yyyy-MM-dd HH:mm:ss
            // string whose first 10 characters are what bindBirthday displays.
            ResultHub request = App.Companion.getMemberViewModel().setBirthday(DateUtilsKt.formatCalendar(calendar, "yyyy-MM-dd HH:mm:ss"));
            subscriptions.add(request);
            request.newBuilder().onResolved((task, success) -> {
                ToastHelper.showShortResToast(getContext(), R.string.success_to_set_my_birthday, null);
                return Unit.INSTANCE;
            }).onRejected((task, failure) -> {
                AppUtilsKt.showResultResId((JobState) failure, getContext(), R.string.fail_to_set_my_birthday);
                return Unit.INSTANCE;
            }).onFatal((task, error) -> {
                AppUtilsKt.showResultResId((JobState) error, getContext(), R.string.fail_to_set_my_birthday);
                return Unit.INSTANCE;
            }).build();
            request.newBuilder().withCompleteAndAll((task, state) -> {
                subscriptions.remove((ProfileUpdate) task);
                return Unit.INSTANCE;
            }).build();
            return Unit.INSTANCE;
        }, 2, null);
    }

    /**
     * City is chosen on CityListFragment; this method only pushes it onto the nav host.
     */
    private void showCityPicker() {
        CityListFragment cityListFragment = CityListFragment.Companion.create();
        FragmentStackNavigator navHost = getNavHost();
        if (navHost != null) {
            navHost.pushFragment(cityListFragment);
        }
    }

    /**
     * Opens EditTextFragment prefilled with the current name, or empty when none is known, with
     * input passed through CjkAlnumFilter; on confirm it sends setName and pops the nav stack only
     * after success, so a rejected or fatal result shows a toast and leaves the editor open for
     * another try.
     */
    private void showNameEditor() {
        String title = getString(R.string.name);
        String tips = getString(R.string.tips_of_edit_name);
        String str = (String) App.Companion.getMemberViewModel().getName().getValue();
        String initial = str == null ? "" : str;
        List filters = CollectionsKt.listOf(new CjkAlnumFilter());
        Function1<String, Unit> onConfirm = text -> {
            ResultHub request = App.Companion.getMemberViewModel().setName(text);
            subscriptions.add(request);
            request.newBuilder().onResolved((task, success) -> {
                ToastHelper.showShortResToast(getContext(), R.string.success_to_set_my_name, null);
                FragmentStackNavigator navHost = getNavHost();
                if (navHost != null) {
                    navHost.popFragment();
                }
                return Unit.INSTANCE;
            }).onRejected((task, failure) -> {
                AppUtilsKt.showResultResId((JobState) failure, getContext(), R.string.fail_to_set_my_name);
                return Unit.INSTANCE;
            }).onFatal((task, error) -> {
                AppUtilsKt.showResultResId((JobState) error, getContext(), R.string.fail_to_set_my_name);
                return Unit.INSTANCE;
            }).build();
            request.newBuilder().withCompleteAndAll((task, state) -> {
                subscriptions.remove((ProfileUpdate) task);
                return Unit.INSTANCE;
            }).build();
            return Unit.INSTANCE;
        };
        Function0<Unit> onCancel = () -> {
            FragmentStackNavigator navHost = getNavHost();
            if (navHost != null) {
                navHost.popFragment();
            }
            return Unit.INSTANCE;
        };
        // The 10 sits where the English-name and school editors pass 24; the null and the trailing
        // 4 and null are the same in all three configs.
        EditTextFragment.EditTextConfig config = new EditTextFragment.EditTextConfig(title, tips, null, initial, 10, onConfirm, onCancel, filters, 4, null);
        EditTextFragment editTextFragment = EditTextFragment.Companion.newInstance(config);
        FragmentStackNavigator navHost = getNavHost();
        if (navHost != null) {
            navHost.pushFragment(editTextFragment);
        }
    }

    /**
     * Same flow as showNameEditor for the English name, with LetterOnlyFilter applied to the
     * input.
     */
    private void showEnNameEditor() {
        String title = getString(R.string.en_name);
        String tips = getString(R.string.tips_of_edit_en_name);
        List filters = CollectionsKt.listOf(new LetterOnlyFilter());
        String str = (String) App.Companion.getMemberViewModel().getEnName().getValue();
        String initial = str == null ? "" : str;
        Function1<String, Unit> onConfirm = text -> {
            ResultHub request = App.Companion.getMemberViewModel().setEnName(text);
            subscriptions.add(request);
            request.newBuilder().onResolved((task, success) -> {
                ToastHelper.showShortResToast(getContext(), R.string.success_to_set_my_en_name, null);
                FragmentStackNavigator navHost = getNavHost();
                if (navHost != null) {
                    navHost.popFragment();
                }
                return Unit.INSTANCE;
            }).onRejected((task, failure) -> {
                AppUtilsKt.showResultResId((JobState) failure, getContext(), R.string.fail_to_set_my_en_name);
                return Unit.INSTANCE;
            }).onFatal((task, error) -> {
                AppUtilsKt.showResultResId((JobState) error, getContext(), R.string.fail_to_set_my_en_name);
                return Unit.INSTANCE;
            }).build();
            request.newBuilder().withCompleteAndAll((task, state) -> {
                subscriptions.remove((ProfileUpdate) task);
                return Unit.INSTANCE;
            }).build();
            return Unit.INSTANCE;
        };
        Function0<Unit> onCancel = () -> {
            FragmentStackNavigator navHost = getNavHost();
            if (navHost != null) {
                navHost.popFragment();
            }
            return Unit.INSTANCE;
        };
        EditTextFragment.EditTextConfig config = new EditTextFragment.EditTextConfig(title, tips, null, initial, 24, onConfirm, onCancel, filters, 4, null);
        EditTextFragment editTextFragment = EditTextFragment.Companion.newInstance(config);
        FragmentStackNavigator navHost = getNavHost();
        if (navHost != null) {
            navHost.pushFragment(editTextFragment);
        }
    }

    /**
     * Same flow again for the school field, with SchoolNameFilter applied to the input.
     */
    private void showSchoolEditor() {
        String title = getString(R.string.school);
        String tips = getString(R.string.tips_of_edit_school);
        List filters = CollectionsKt.listOf(new SchoolNameFilter());
        String str = (String) App.Companion.getMemberViewModel().getSchool().getValue();
        String initial = str == null ? "" : str;
        Function1<String, Unit> onConfirm = text -> {
            ResultHub request = App.Companion.getMemberViewModel().setSchool(text);
            subscriptions.add(request);
            request.newBuilder().onResolved((task, success) -> {
                ToastHelper.showShortResToast(getContext(), R.string.success_to_set_my_school, null);
                FragmentStackNavigator navHost = getNavHost();
                if (navHost != null) {
                    navHost.popFragment();
                }
                return Unit.INSTANCE;
            }).onRejected((task, failure) -> {
                AppUtilsKt.showResultResId((JobState) failure, getContext(), R.string.fail_to_set_my_school);
                return Unit.INSTANCE;
            }).onFatal((task, error) -> {
                AppUtilsKt.showResultResId((JobState) error, getContext(), R.string.fail_to_set_my_school);
                return Unit.INSTANCE;
            }).build();
            request.newBuilder().withCompleteAndAll((task, state) -> {
                subscriptions.remove((ProfileUpdate) task);
                return Unit.INSTANCE;
            }).build();
            return Unit.INSTANCE;
        };
        Function0<Unit> onCancel = () -> {
            FragmentStackNavigator navHost = getNavHost();
            if (navHost != null) {
                navHost.popFragment();
            }
            return Unit.INSTANCE;
        };
        EditTextFragment.EditTextConfig config = new EditTextFragment.EditTextConfig(title, tips, null, initial, 24, onConfirm, onCancel, filters, 4, null);
        EditTextFragment editTextFragment = EditTextFragment.Companion.newInstance(config);
        FragmentStackNavigator navHost = getNavHost();
        if (navHost != null) {
            navHost.pushFragment(editTextFragment);
        }
    }

    /**
     * Reads the picked image, checks that it decodes and is JPEG or PNG, previews it, re-encodes
     * it, then uploads it in two asynchronous steps: fetch credentials, then send the bytes, and
     * only after that is the new URL given to the view model. Each failure before the upload shows
     * a toast and returns with nothing sent.
     */
    private void uploadAvatar(Uri uri) {
        Context context = getContext();
        // getContext returns null once the fragment is detached, leaving nothing to read the Uri
        // with or to show toasts in.
        if (context == null) {
            return;
        }
        byte[] bArr;
        // try-with-resources closes the stream; a null stream from the resolver fails
        // requireNonNull and, like any read error, ends in the same toast.
        try (InputStream openInputStream = context.getContentResolver().openInputStream(uri)) {
            Objects.requireNonNull(openInputStream);
            bArr = ByteStreamsKt.readBytes(openInputStream);
        } catch (Exception unused) {
            ToastHelper.showShortResToast(context, R.string.failed_to_read_image_data, null);
            return;
        }
        // The decode limits travel in a ProcessConfig; a decode that throws and one that returns
        // null are both treated as unreadable data.
        ProcessConfig processConfig = new ProcessConfig(1024, 1024, 409600);
        Bitmap bitmap;
        try {
            bitmap = ImageUtils.decodeProcessed(bArr, processConfig);
        } catch (Exception unused) {
            ToastHelper.showShortResToast(context, R.string.failed_to_read_image_data, null);
            return;
        }
        if (bitmap == null) {
            ToastHelper.showShortResToast(context, R.string.failed_to_read_image_data, null);
            return;
        }
        ImageFormatDetector imageFormatDetector = ImageFormatDetector.INSTANCE;
        // The format is detected from the original bytes, not the decoded bitmap, and it picks the
        // re-encoding: JPEG stays JPEG, PNG stays PNG, and any other format is rejected.
        ImageFormat imageFormat = imageFormatDetector.detect(bArr);
        Bitmap.CompressFormat format;
        if (imageFormat == imageFormatDetector.getJpgFormat()) {
            format = Bitmap.CompressFormat.JPEG;
        } else {
            if (imageFormat != imageFormatDetector.getPngFormat()) {
                ToastHelper.showShortResToast(context, R.string.not_supported_image_file, null);
                return;
            }
            format = Bitmap.CompressFormat.PNG;
        }
        // The preview uses the processed bitmap with the same circle crop and placeholder as
        // bindAvatar, so the new avatar shows before the upload ends; it is skipped when the view
        // is gone.
        SelfMemberInfoBinding selfMemberInfoBinding = this.binding;
        if (selfMemberInfoBinding != null) {
            ImageView imgAvatar = selfMemberInfoBinding.imgAvatar;
            if (imgAvatar != null) {
                ((RequestBuilder) Glide.with(this).load(bitmap).apply(RequestOptions.circleCropTransform())
                        .placeholder(R.drawable.default_avatar)).into(imgAvatar);
            }
        }
        // Re-encoding the processed bitmap means the uploaded bytes match the preview rather than
        // the original file.
        byte[] encoded = ImageUtils.compressToBytes(bitmap, format);
        if (encoded == null) {
            ToastHelper.showShortResToast(context, R.string.failed_to_read_image_data, null);
            return;
        }
        String str;
        // The extension sets both the file name and the content type, so a PNG becomes a name
        // ending in .png with type image/png.
        switch (format) {
            case JPEG:
                str = "jpg";
                break;
            case PNG:
                str = "png";
                break;
            default:
                ToastHelper.showShortResToast(context, R.string.not_supported_image_file, null);
                return;
        }
        // Current milliseconds as the name give each upload a distinct object name unless two
        // start in the same millisecond.
        String fileName = System.currentTimeMillis() + "." + str;
        OssUploadTokenLoader tokenLoader = new OssUploadTokenLoader();
        // The upload is created inside the credential loader's success handler, so it exists only
        // once credentials have arrived; rejected or fatal credential loads show the same failure
        // toast as a failed upload.
        tokenLoader.newBuilder().onResolved((loader, success) -> {
            OssUploadTokenLoader.StsCredentials token = ((OssUploadTokenLoader) loader).getInfo();
            // The object key is the credentials' directory, a slash and the file name; the URL
            // joins the bucket, a dot, the endpoint, a slash and that key, and it is what becomes
            // the avatar.
            String objectKey = token.getDir() + "/" + fileName;
            String url = "http://" + token.getBucket() + "." + token.getEndPoint() + "/" + objectKey;
            ObjectMetadata metadata = new ObjectMetadata();
            // The content type and inline disposition with the generated name are stored with the
            // object itself.
            metadata.setContentType("image/" + str);
            metadata.setContentDisposition("inline; filename=\"" + fileName + "\"");
            OssUploadTask2 upload = App.Companion.getOssClient().createUploadRequest(token.getEndPoint(), token.getAccessKeyId(),
                    token.getAccessKeySecret(), token.getSecurityToken(), token.getBucket(), objectKey, encoded);
            // Metadata is attached to the request before activate starts the transfer.
            upload.getOrCreateRequest().setMetadata(metadata);
            upload.newBuilder().onResolved((task, result) -> {
                ToastHelper.showShortResToast(getContext(), R.string.success_to_upload_avatar, null);
                // The avatar URL is saved only after the bytes are stored; the local preview is
                // already on screen.
                App.Companion.getMemberViewModel().setAvatar(url);
                return Unit.INSTANCE;
            }).onProgress((task, progress) -> {
                Context progressContext = getContext();
                if (progressContext == null) {
                    return Unit.INSTANCE;
                }
                String text = progressContext.getString(R.string.upload_progress_is);
                // The percentage is 100 * done / total, using integer division with total floored
                // at 1 so a zero total cannot divide by zero; done 512 of total 2048 gives 25,
                // which replaces %1 in the upload_progress_is text.
                ToastHelper.showShortToast(progressContext, StringsKt.replace(text, "%1", String.valueOf(100 * ((JobState.Processing) progress).done / Math.max(1L, ((JobState.Processing) progress).getTotal())), false), null);
                return Unit.INSTANCE;
            }).onRejected((task, state) -> {
                AppUtilsKt.showResultResId((JobState) state, getContext(), R.string.fail_to_upload_avatar);
                return Unit.INSTANCE;
            }).onFatal((task, state) -> {
                AppUtilsKt.showResultResId((JobState) state, getContext(), R.string.fail_to_upload_avatar);
                return Unit.INSTANCE;
            }).build();
            // activate runs only after every handler on the upload has been built.
            upload.activate();
            return Unit.INSTANCE;
        }).onRejected((loader, state) -> {
            AppUtilsKt.showResultResId((JobState) state, getContext(), R.string.fail_to_upload_avatar);
            return Unit.INSTANCE;
        }).onFatal((loader, state) -> {
            AppUtilsKt.showResultResId((JobState) state, getContext(), R.string.fail_to_upload_avatar);
            return Unit.INSTANCE;
        }).build();
        // Starts the chain. Unlike the profile updates, the loader and its upload are not held in
        // subscriptions.
        tokenLoader.activate();
    }

    /**
     * Observer target for the name. Like the other bind helpers it is static and writes into the
     * binding captured in onStart, not the field, so it updates the view it was registered for.
     */
    private static void bindName(SelfMemberInfoBinding selfMemberInfoBinding, String str) {
        TextView textView = selfMemberInfoBinding.txtSubtitleBtnName;
        TextViewKt.setTextString(textView, str);
    }

    private static void bindEnName(SelfMemberInfoBinding selfMemberInfoBinding, String str) {
        TextView textView = selfMemberInfoBinding.txtSubtitleBtnEnName;
        TextViewKt.setTextString(textView, str);
    }

    /**
     * Shows the grade's display name from getName.
     */
    private static void bindGrade(SelfMemberInfoBinding selfMemberInfoBinding, Grade grade) {
        TextView textView = selfMemberInfoBinding.txtSubtitleBtnGrade;
        TextViewKt.setTextString(textView, grade.getName());
    }

    /**
     * Selects the spinner entry whose text equals the option's label string, so the spinner's
     * entries must match the texts behind getLabelRes.
     */
    private static void bindGender(SelfMemberInfoBinding selfMemberInfoBinding, MemberInfoFragment memberInfoFragment, GenderOption genderOption) {
        Spinner spinner = selfMemberInfoBinding.txtSubtitleBtnGender;
        String readable = memberInfoFragment.getString(genderOption.getLabelRes());
        SpinnerKt.selectValue(spinner, readable);
    }

    /**
     * Keeps at most 10 characters: a yyyy-MM-dd HH:mm:ss value keeps its first 10, a shorter
     * string is shown whole, and an empty string shows empty.
     */
    private static void bindBirthday(SelfMemberInfoBinding selfMemberInfoBinding, String str) {
        TextView textView = selfMemberInfoBinding.txtSubtitleBtnBirthday;
        // Only the date part of the stored timestamp is shown
        String date = str.substring(0, Math.min(10, str.length()));
        TextViewKt.setTextString(textView, date);
    }

    private static void bindCity(SelfMemberInfoBinding selfMemberInfoBinding, Area area) {
        TextView textView = selfMemberInfoBinding.txtSubtitleBtnCity;
        // Shows the area's display name from getName.
        TextViewKt.setTextString(textView, area.getName());
    }

    private static void bindSchool(SelfMemberInfoBinding selfMemberInfoBinding, String str) {
        TextView textView = selfMemberInfoBinding.txtSubtitleBtnSchool;
        TextViewKt.setTextString(textView, str);
    }

    /**
     * Loads the stored avatar URL with a circle crop, showing default_avatar until the image is
     * ready.
     */
    private static void bindAvatar(MemberInfoFragment memberInfoFragment, SelfMemberInfoBinding selfMemberInfoBinding, String str) {
        ((RequestBuilder) Glide.with(memberInfoFragment).load(str).apply(RequestOptions.circleCropTransform()).placeholder(R.drawable.default_avatar))
                .into(selfMemberInfoBinding.imgAvatar);
    }

    /**
     * Static holder in the shape of a Kotlin companion whose only member returns the shared
     * logger.
     */
    public static final class Companion {
        public Companion() {
        }

        public final Logger getLogger() {
            return logger;
        }
    }
}
