/*
 * Shows the current user's profile fields and avatar, and reports failures to load them.
 * onViewCreated binds the layout, gets an AppDataViewModel kept in this fragment's store, and
 * registers two observers with the view lifecycle. resultObserver watches the self-info load state
 * and shows a failure message, while userObserver writes each UserInfo into the binding. Both
 * LiveData objects come from the app-wide user view model, so they outlive this fragment, and
 * onDestroy unregisters both observers.
 */
package app.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;

import app.animation.JobState;
import app.binding.MyInformationBinding;
import app.classroom.data.UserInfo;
import app.classroom2.Gender;
import app.config.AppConfigHolder;
import app.display.AppUtilsKt;

import kotlin.text.StringsKt;

import com.aldalix.onlineclassroom.R;

import com.bumptech.glide.request.RequestOptions;

import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import kotlin.jvm.internal.Reflection;

public final class MyInformationFragment extends ToolbarFragment {
    public final String logTag = "MyInformationFragment";
    public AppDataViewModel viewModel;
    /**
     * Set in onViewCreated; bindUserInfo skips all view updates while it is still null.
     */
    public MyInformationBinding binding;

    public MyInformationFragment() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        Log.d(logTag, "onViewCreated");

        // Portrait gives true; landscape or an undefined orientation gives false. The value is set
        // before super.onViewCreated runs.
        setVisibleState(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT);
        super.onViewCreated(view, savedInstanceState);

        final MyInformationBinding binding = MyInformationBinding.bind(view);
        binding.txtVersion.setText(AppConfigHolder.getInstance().getVersionName());
        this.binding = binding;

        // The store comes from this fragment through FragmentOwnerProvider and
        // ViewModelStoreProvider, so views recreated later reuse one AppDataViewModel until the
        // fragment is destroyed; getValue creates it at once.
        this.viewModel = (AppDataViewModel) FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AppDataViewModel.class), new ViewModelStoreProvider(new FragmentOwnerProvider(this)), null).getValue();
        // Removing first keeps each observer tied only to the current view lifecycle owner;
        // LiveData throws IllegalArgumentException if one observer is observed under two different
        // owners.
        this.viewModel.getOrderLiveData().removeObserver(resultObserver);
        this.viewModel.getOrderLiveData().observe(getViewLifecycleOwner(), resultObserver);
        this.viewModel.getUserLiveData().removeObserver(userObserver);
        this.viewModel.getUserLiveData().observe(getViewLifecycleOwner(), userObserver);
    }

    /**
     * Only Rejected and Fatal states show the failed_to_get_user_info message; any other state,
     * including null, is ignored. requireContext throws IllegalStateException if the fragment is
     * not attached.
     */
    public static final void showLoadError(MyInformationFragment fragment, JobState it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (it instanceof JobState.Rejected || it instanceof JobState.Fatal) {
            Intrinsics.checkNotNullExpressionValue(it, "it");
            AppUtilsKt.showResultResId(it, fragment.requireContext(), R.string.failed_to_get_user_info);
        }
    }

    /**
     * Kept in fields so the same observer objects are used when registering in onViewCreated and
     * removing in onDestroy.
     */
    public final Observer resultObserver = given -> showLoadError(this, (JobState) given);

    /**
     * A null user does nothing, and so does getView() returning null.
     */
    public static final void bindUserInfo(MyInformationFragment fragment, UserInfo it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (it == null)
            return;
        if (fragment.getView() == null) {
            return;
        }

        // Read from the field, so the views are written only after onViewCreated has stored the
        // binding.
        final MyInformationBinding binding = fragment.binding;
        if (binding != null) {
            binding.txtUserName.setText(it.getUserName());
            // Each optional field hides its label and value together when empty; for example, an
            // accountName of "" makes staticAccountNameIs and txtAccountName GONE. The test is
            // length() == 0, so a value of a single space stays visible, unlike the isBlank check
            // on the portrait URL.
            binding.staticAccountNameIs.setVisibility((it.getAccountName().length() == 0) ? View.GONE : View.VISIBLE);
            binding.txtAccountName.setVisibility((it.getAccountName().length() == 0) ? View.GONE : View.VISIBLE);
            binding.txtAccountName.setText(it.getAccountName());
            binding.staticGradeIs.setVisibility((it.getGradeName().length() == 0) ? View.GONE : View.VISIBLE);
            binding.txtGradeName.setVisibility((it.getGradeName().length() == 0) ? View.GONE : View.VISIBLE);
            binding.txtGradeName.setText(it.getGradeName());
            // Gender.INVALID hides both gender rows, but the text from its getLabelRes is still
            // set on the hidden view.
            binding.staticUserGenderIs.setVisibility(((it.getGender() == Gender.INVALID)) ? View.GONE : View.VISIBLE);
            binding.txtGenderName.setVisibility(((it.getGender() == Gender.INVALID)) ? View.GONE : View.VISIBLE);
            binding.txtGenderName.setText(fragment.getString(it.getGender().getLabelRes()));
            binding.staticPhoneNumberIs.setVisibility((it.getPhoneNumber().length() == 0) ? View.GONE : View.VISIBLE);
            binding.txtPhoneNumber.setVisibility((it.getPhoneNumber().length() == 0) ? View.GONE : View.VISIBLE);
            binding.txtPhoneNumber.setText(it.getPhoneNumber());
            binding.staticOrgNameIs.setVisibility((it.getOrgName().length() == 0) ? View.GONE : View.VISIBLE);
            binding.txtOrgName.setVisibility((it.getOrgName().length() == 0) ? View.GONE : View.VISIBLE);
            binding.txtOrgName.setText(it.getOrgName());
            binding.staticRegionNameIs.setVisibility((it.getRegionName().length() == 0) ? View.GONE : View.VISIBLE);
            binding.txtRegionName.setVisibility((it.getRegionName().length() == 0) ? View.GONE : View.VISIBLE);
            binding.txtRegionName.setText(it.getRegionName());

            final String portraitUrl = it.getPortraitUrl();
            // The portrait is loaded only when StringsKt.isBlank(portraitUrl) is false; otherwise the avatar
            // keeps its current drawable.
            if (!StringsKt.isBlank(portraitUrl))
                ((RequestBuilder) Glide.with(fragment)
                    .load(portraitUrl)
                    .apply(RequestOptions.circleCropTransform())
                    .placeholder(binding.imgAvatar.getDrawable()))
                    .into(binding.imgAvatar);
        }
    }

    /**
     * LiveData delivers each UserInfo update to bindUserInfo on the main thread.
     */
    public final Observer userObserver = given -> bindUserInfo(this, (UserInfo) given);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Log.d(logTag, "onViewCreated");

        // The binding is made later, in onViewCreated, from this inflated view.
        return inflater.inflate(R.layout.fragment_my_information, container, false);
    }

    @Override
    public void onDestroy() {
        Log.d(logTag, "onDestroy");
        super.onDestroy();

        // viewModel is only set once onViewCreated has run.
        if (viewModel != null) {
            // Both LiveData objects belong to the app-wide user view model and outlive this
            // fragment, so the observers are removed here as well.
            viewModel.getOrderLiveData().removeObserver(resultObserver);
            viewModel.getUserLiveData().removeObserver(userObserver);
        }
    }
}
