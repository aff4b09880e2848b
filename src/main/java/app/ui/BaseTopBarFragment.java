/*
 * Nav fragment base that finds the top-bar back button and title text view in its inflated layout;
 * both lookups return null while the fragment has no view.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import com.aldalix.onlineclassroom.R;

public class BaseTopBarFragment extends BaseNavFragment {
    public BaseTopBarFragment() {
    }

    public BaseTopBarFragment(int layoutId) {
        super(layoutId);
    }

    @Override
    public View getNavView() {
        View view = getView();
        if (view == null) {
            return null;
        }
        return view.findViewById(R.id.btn_top_bar_back);
    }

    public TextView getTitleView() {
        View view = getView();
        if (view == null) {
            return null;
        }
        return (TextView) view.findViewById(R.id.txt_title);
    }
}
