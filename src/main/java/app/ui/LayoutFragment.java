/*
 * Gives fragments a weak reference to the context they were last attached to. Through it they
 * reach the main activity and its second navigator. Both getters return null when the context is
 * gone or is not a MainActivity.
 */
package app.ui;

import android.content.Context;
import android.util.Log;

import com.aldalix.onlineclassroom.activity.MainActivity;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;

public class LayoutFragment extends BaseNavFragment {

	public WeakReference activityRef = new WeakReference<>(null);

	public final MainActivity getMainActivity() {
		Object host = activityRef.get();
		return (host instanceof MainActivity) ? (MainActivity) host : null;
	}

	public final FragmentStackNavigator getSecondNavigator() {
		MainActivity activity = getMainActivity();
		return activity != null ? activity.getSecondNavigator() : null;
	}

	@Override
	public void onAttach(Context context) {
		Intrinsics.checkNotNullParameter(context, "context");
		// 关联到新的一个
		super.onAttach(context);
		// Replaced on every attach, after the base call, so the reference follows the newest host.
		this.activityRef = new WeakReference<>(context);
		StringBuilder sb = new StringBuilder();

		MainActivity activity = this.getMainActivity();
		Log.d(
				"MainNavFragment",
				sb.append("onAttach(activity's TAG = ").append(activity == null ? null : activity.getTag()).append(')').toString()
		);

	}

	public LayoutFragment() {
	}

	public LayoutFragment(int layoutId) {
		super(layoutId);
	}


}
