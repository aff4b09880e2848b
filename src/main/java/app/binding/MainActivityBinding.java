/*
 * Binds the activity_main layout to typed fields for its tab bar toggle buttons, fragment
 * containers, content frame, unread marker and top bar views under a ConstraintLayout root. The
 * one-argument inflate delegates to the three-argument form, which builds the tree and passes its
 * root to bind. bind requires nine children and throws a NullPointerException naming the first
 * that is missing. Six others are looked up without a check and may be null in the returned
 * instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldalix.onlineclassroom.R;

public final class MainActivityBinding implements ViewBinding {
    /**
     * root and rootView always hold the same object, since bind passes the same cast view for
     * both.
     */
    public final ConstraintLayout root;
    /**
     * May be null, because bind stores whatever the bottom_nav_bar lookup returns without checking
     * it. The same holds for imgAvatar, layoutTabBar, layoutTopBar, txtFirstTopBarTitle and
     * txtName.
     */
    public final ConstraintLayout bottomNav;
    public final ToggleButton btnTabBarContacts;
    public final ToggleButton btnTabBarConversations;
    public final ToggleButton btnTabBarLessons;
    public final ToggleButton btnTabBarMine;
    public final ToggleButton btnTabBarTempClassroom;
    public final FrameLayout contentZone;
    public final ImageView imgAvatar;
    public final ConstraintLayout rootView;
    public final ConstraintLayout layoutTabBar;
    public final ConstraintLayout layoutTopBar;
    public final TextView mainUnreadDot;
    public final FragmentContainerView secondFragmentContainer;
    public final FragmentContainerView tabFragmentContainer;
    public final TextView txtFirstTopBarTitle;
    public final TextView txtName;

    public MainActivityBinding(
            final ConstraintLayout root,
            final ConstraintLayout bottomNav,
            final ToggleButton btnTabBarContacts,
            final ToggleButton btnTabBarConversations,
            final ToggleButton btnTabBarLessons,
            final ToggleButton btnTabBarMine,
            final ToggleButton btnTabBarTempClassroom,
            final FrameLayout contentZone,
            final ImageView imgAvatar,
            final ConstraintLayout rootView,
            final ConstraintLayout layoutTabBar,
            final ConstraintLayout layoutTopBar,
            final TextView mainUnreadDot,
            final FragmentContainerView secondFragmentContainer,
            final FragmentContainerView tabFragmentContainer,
            final TextView txtFirstTopBarTitle,
            final TextView txtName) {
        this.root = root;
        this.bottomNav = bottomNav;
        this.btnTabBarContacts = btnTabBarContacts;
        this.btnTabBarConversations = btnTabBarConversations;
        this.btnTabBarLessons = btnTabBarLessons;
        this.btnTabBarMine = btnTabBarMine;
        this.btnTabBarTempClassroom = btnTabBarTempClassroom;
        this.contentZone = contentZone;
        this.imgAvatar = imgAvatar;
        this.rootView = rootView;
        this.layoutTabBar = layoutTabBar;
        this.layoutTopBar = layoutTopBar;
        this.mainUnreadDot = mainUnreadDot;
        this.secondFragmentContainer = secondFragmentContainer;
        this.tabFragmentContainer = tabFragmentContainer;
        this.txtFirstTopBarTitle = txtFirstTopBarTitle;
        this.txtName = txtName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root is inflated without parent layout parameters
        // and left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent lends layout parameters, but attachment is left to addView; attachToParent
        // true needs a non-null parent.
        final View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainActivityBinding bind(@NonNull View rootView) {

        int id;
        // The lookups assign id inline, so after a break it holds the id whose lookup failed. For
        // example, with all five tab buttons found but contentZone missing, id is
        // R.id.contentZone.
        missingId: {
            // Not null-checked. The id assigned here is overwritten by the next lookup, so an
            // absent bottom_nav_bar is never reported and bottomNav is simply null.
            final ConstraintLayout bottomNav = ViewBindings.findChildViewById(rootView, id = R.id.bottom_nav_bar);

            ToggleButton btnTabBarContacts = ViewBindings.findChildViewById(rootView, id = R.id.btn_tab_bar_contacts);
            if (btnTabBarContacts == null) {
                break missingId;
            }

            ToggleButton btnTabBarConversations = ViewBindings.findChildViewById(rootView, id = R.id.btn_tab_bar_conversations);
            if (btnTabBarConversations == null) {
                break missingId;
            }

            ToggleButton btnTabBarLessons = ViewBindings.findChildViewById(rootView, id = R.id.btn_tab_bar_lessons);
            if (btnTabBarLessons == null) {
                break missingId;
            }

            ToggleButton btnTabBarMine = ViewBindings.findChildViewById(rootView, id = R.id.btn_tab_bar_mine);
            if (btnTabBarMine == null) {
                break missingId;
            }

            ToggleButton btnTabBarTempClassroom = ViewBindings.findChildViewById(rootView, id = R.id.btn_tab_bar_temp_classroom);
            if (btnTabBarTempClassroom == null) {
                break missingId;
            }

            FrameLayout contentZone = ViewBindings.findChildViewById(rootView, id = R.id.contentZone);
            if (contentZone == null) {
                break missingId;
            }

            // imgAvatar is optional in the same way; no break can happen on this line, so its id
            // is never the one reported.
            ImageView imgAvatar = ViewBindings.findChildViewById(rootView, id = R.id.img_avatar);

            // The cast happens only after the required tab buttons and contentZone are found. A
            // missing one of those is therefore reported before a root that is not a
            // ConstraintLayout throws ClassCastException.
            final ConstraintLayout rootView1 = (ConstraintLayout) rootView;

            ConstraintLayout layoutTabBar = ViewBindings.findChildViewById(rootView, id = R.id.layout_tab_bar);

            ConstraintLayout layoutTopBar = ViewBindings.findChildViewById(rootView, id = R.id.layout_top_bar);

            TextView mainUnreadDot = ViewBindings.findChildViewById(rootView, id = R.id.main_unread_dot);
            if (mainUnreadDot == null) {
                break missingId;
            }

            // Both fragment containers are required, so a layout lacking either one fails binding
            // here.
            FragmentContainerView secondFragmentContainer = ViewBindings.findChildViewById(rootView, id = R.id.second_fragment_container);
            if (secondFragmentContainer == null) {
                break missingId;
            }

            FragmentContainerView tabFragmentContainer = ViewBindings.findChildViewById(rootView, id = R.id.tab_fragment_container);
            if (tabFragmentContainer == null) {
                break missingId;
            }

            TextView txtFirstTopBarTitle = ViewBindings.findChildViewById(rootView, id = R.id.txt_first_top_bar_title);

            TextView txtName = ViewBindings.findChildViewById(rootView, id = R.id.txt_name);

            // Reached only when all nine checked lookups succeed; the six unchecked views are
            // passed through even when null.
            return new MainActivityBinding(rootView1, bottomNav,
                    btnTabBarContacts, btnTabBarConversations, btnTabBarLessons,
                    btnTabBarMine, btnTabBarTempClassroom, contentZone,
                    imgAvatar, rootView1, layoutTabBar, layoutTopBar,
                    mainUnreadDot, secondFragmentContainer, tabFragmentContainer,
                    txtFirstTopBarTitle, txtName);
        }
        // getResourceName maps the stored id to a package:id/entry name, so the example above
        // gives a message ending in id/contentZone.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
