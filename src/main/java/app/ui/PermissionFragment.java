/*
 * Hosts a camera-permission screen by passing its view creation and lifecycle calls to a
 * FaceScanFragment presenter. The presenter is built lazily on first use with the activity's
 * camera permission request. That request is null when the activity is not an NsbBaseActivity or
 * has no permission requests.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import app.facescan.FaceScanFragment;
import app.request.CameraPermissionRequest;

import com.aldalix.onlineclassroom.activity.NsbBaseActivity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class PermissionFragment extends BaseNavFragment {
    /**
     * Built on the first getPresenter call, normally from onCreateView when getActivity is set. A
     * later change of activity does not rebuild it.
     */
    public final Lazy presenter = LazyKt.lazy(new Function0<FaceScanFragment>() {
        @Override
        public FaceScanFragment invoke() {
            NsbBaseActivity activity = PermissionFragment.this.getNsbActivity();
            NsbBaseActivity.PermissionRequests permissions;
            if (activity != null) {
                permissions = activity.getPermissions();
            } else {
                permissions = null;
            }

            CameraPermissionRequest cameraPermission;
            if (permissions != null) {
                cameraPermission = permissions.getCameraPermission();
            } else {
                cameraPermission = null;
            }

            return new FaceScanFragment(cameraPermission, PermissionFragment.this);
        }
    });

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // The presenter inflates and returns the whole view, so this fragment has no layout of its
        // own.
        return this.getPresenter().onCreateView(inflater, container);
    }

    public final NsbBaseActivity getNsbActivity() {
        FragmentActivity activity = this.getActivity();
        NsbBaseActivity nsbActivity;
        // instanceof is false for null, so a detached fragment also gets null here.
        if (activity instanceof NsbBaseActivity) {
            nsbActivity = (NsbBaseActivity)activity;
        } else {
            nsbActivity = null;
        }

        return nsbActivity;
    }

    public final FaceScanFragment getPresenter() {
        return (FaceScanFragment)this.presenter.getValue();
    }

    /**
     * Each override calls super first and then the presenter method for that step (a pause closes
     * the camera through the presenter's onStart). Keep this order when adding more.
     */
    @Override
    public void onResume() {
        super.onResume();
        this.getPresenter().onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // If getPresenter was never called before this point, the lazy value builds the presenter
        // here just to destroy it.
        this.getPresenter().onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.getPresenter().onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.getPresenter().onStart();
    }
}
