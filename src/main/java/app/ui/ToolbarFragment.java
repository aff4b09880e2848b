/*
 * A base navigation fragment that finds toolbar views by id in its inflated view and reaches its
 * host activity. Each lookup gives null before the view exists, when the id is absent, or when the
 * host is not a MainActivity.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.aldalix.onlineclassroom.R;
import com.aldalix.onlineclassroom.activity.MainActivity;

public class ToolbarFragment extends BaseNavFragment {

    public ToolbarFragment() {
    }

    public ToolbarFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    public TextView getTitleView() {
        TextView tv = null;
        if (getView() != null) {
            // The cast assumes that txt_title, when present, is a TextView; findViewById gives
            // null when the id is absent.
            tv = (TextView) getView().findViewById(R.id.txt_title);
        }
        return tv ;
    }

    @Override
    public View getNavView() {
        View view = null;
        if (getView() != null) {
            view = getView().findViewById(R.id.btn_top_bar_back);
        }
        return view;
    }

    /**
     * Subclasses get null instead of a ClassCastException when the fragment is hosted by another
     * activity or is not attached.
     */
    public final MainActivity getHostActivity() {
        FragmentActivity activity = super.getActivity();
        if (activity instanceof MainActivity) {
            return (MainActivity) activity;
        }
        return null;
    }
}
