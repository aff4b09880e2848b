/*
 * Binds the cww_document layout to typed fields: a CBlackboard, an ImageView, and top and bottom
 * bars wrapped in their own binding objects, all under a ConstraintLayout root. inflate builds the
 * tree and passes its root to bind. bind finds each child in a fixed order and either returns a
 * filled instance or throws naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldalix.onlineclassroom.R;
import com.aldalix.onlineclassroom.view.classroom.CBlackboard;

public final class CwwDocumentBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final CBlackboard blackboard;
    /**
     * Holds a binding that bind builds from the view found under bottom_bar, not that view itself;
     * topBar is built the same way from top_bar.
     */
    public final BottomBarBinding bottomBar;
    public final TopBarBinding topBar;
    public final ImageView viewResizer;

    public CwwDocumentBinding(
            final ConstraintLayout root,
            final CBlackboard blackboard,
            final BottomBarBinding bottomBar,
            final TopBarBinding topBar,
            final ImageView viewResizer) {
        this.root = root;
        this.blackboard = blackboard;
        this.bottomBar = bottomBar;
        this.topBar = topBar;
        this.viewResizer = viewResizer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static CwwDocumentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here, so the parent only lends layout parameters. Passing
        // attachToParent true with a null parent makes the addView below throw
        // NullPointerException.
        final View root = inflater.inflate(R.layout.cww_document, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CwwDocumentBinding bind(@NonNull View rootView) {

        int id;
        // id is assigned before every lookup, so a break out of this block leaves it naming the
        // view that failed. For example, if blackboard is found but bottom_bar is not, id is
        // R.id.bottom_bar when the message below is built.
        missingId: {
            id = R.id.blackboard;
            CBlackboard blackboard = ViewBindings.findChildViewById(rootView, id);
            if (blackboard == null) {
                break missingId;
            }

            id = R.id.bottom_bar;
            View bottomBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) {
                break missingId;
            }
            BottomBarBinding binding_bottomBar = BottomBarBinding.bind(bottomBar);

            id = R.id.top_bar;
            View topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }
            TopBarBinding binding_topBar = TopBarBinding.bind(topBar);

            id = R.id.view_resizer;
            ImageView viewResizer = ViewBindings.findChildViewById(rootView, id);
            if (viewResizer == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
            return new CwwDocumentBinding(
                (ConstraintLayout) rootView,
                blackboard,
                binding_bottomBar,
                binding_topBar,
                viewResizer
            );
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
