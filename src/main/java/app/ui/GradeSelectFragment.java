/*
 * A page where the user picks their grade from twelve checkable buttons. On view creation it wires
 * the back button to pop this page off its navigator and checks the button whose text matches the
 * name of the grade currently stored in App. Choosing another button loads the grade list and,
 * once it resolves, looks up the grade with the same name, stores it in App and shows a success or
 * failure toast. The stored grade changes only after that load resolves, never straight from the
 * click.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;

import com.aldalix.onlineclassroom.App;
import com.aldalix.onlineclassroom.R;
import com.aldalix.view.CheckableGroup;

import java.util.List;
import java.util.Objects;

import app.account.GradeListLoader;
import app.animation.JobState;
import app.binding.FragmentGradePickerBinding;
import app.display.AppUtilsKt;
import app.model.Grade;
import app.util.ToastHelper;
import app.util.ViewExtensionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class GradeSelectFragment extends BaseNavFragment {
    public static final Companion Companion = new Companion();
    public FragmentGradePickerBinding binding;
    public CheckableGroup gradeGroup = new CheckableGroup();

    public GradeSelectFragment() {
        setSelectedState(true);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container_, Bundle savedInstanceState_) {
        binding = FragmentGradePickerBinding.inflate(inflater, container_, false);

        // Does nothing when the fragment has no navigator attached.
        ViewExtensionsKt.setClickListener(binding.backButton, new Function1() {
            @Override
            public Object invoke(Object view) {
                FragmentStackNavigator navHost = GradeSelectFragment.this.getNavHost();
                if (navHost != null) {
                    navHost.popFragment();
                }
                return Unit.INSTANCE;
            }
        });

        // setButtons returns the group itself, so group_ and gradeGroup refer to the same buttons.
        final CheckableGroup group_ = gradeGroup.setButtons(
                binding.btnPrimaryGradeOne,
                binding.btnPrimaryGradeTwo,
                binding.btnPrimaryGradeThree,
                binding.btnPrimaryGradeFour,
                binding.btnPrimaryGradeFive,
                binding.btnPrimaryGradeSix,
                binding.btnMiddleGradeOne,
                binding.btnMiddleGradeTwo,
                binding.btnMiddleGradeThree,
                binding.btnHighGradeOne,
                binding.btnHighGradeTwo,
                binding.btnHighGradeThree
        );
        final App app_ = App.Companion.getInstance();
        CompoundButton checkedRb_ = null;
        // Buttons are matched by their displayed text against the grade name; with no grade
        // stored, the text is compared with null, nothing matches and no button is checked.
        for(CompoundButton button_ : group_.getButtons()) {
            Grade selected_ = (Grade) app_.getSelectedGradeData().getValue();
            if(Objects.equals(button_.getText(), selected_ != null ? selected_.getName() : null)) {
                checkedRb_ = button_;
                break;
            }
        }
        // The pre-check runs before the selection listener below is set, so it happens with no
        // listener registered.
        if(checkedRb_ != null) {
            checkedRb_.setChecked(true);
        }

        gradeGroup.setSelectionListener(new Function1() {
            @Override
            public Object invoke(Object o) {
                final CompoundButton button_ = (CompoundButton) o;
                Grade selected_ = (Grade) app_.getSelectedGradeData().getValue();
                // Picking the grade that is already stored returns without starting a load.
                if(Objects.equals(button_.getText(), selected_ != null ? selected_.getName() : null)) {
                    return Unit.INSTANCE;
                }
                // change selectedGradeData after API success
                GradeListLoader loader_ = app_.loadGradeList();
                // onResolved searches the loaded list for a grade named like the button; bindAll
                // passes each job state to showResultResId with the failure string.
                loader_.newBuilder().onResolved(new Function2() {
                    @Override
                    public Object invoke(Object job, Object resolved) {
                        Grade grade_ = null;
                        for(Grade g_ : (List<Grade>) ((GradeListLoader) job).getGrades()) {
                            if(Objects.equals(g_.getName(), button_.getText())) {
                                grade_ = g_;
                                break;
                            }
                        }
                        // When no loaded grade has the button's name, a failure toast shows and
                        // the stored grade stays as it was.
                        if(grade_ == null) {
                            ToastHelper.showShortResToast(GradeSelectFragment.this.getContext(), R.string.fail_to_set_my_grade, null);
                        } else {
                            ToastHelper.showShortResToast(GradeSelectFragment.this.getContext(), R.string.success_to_set_my_grade, null);
                            app_.setSelectedGrade(grade_);
                        }
                        return Unit.INSTANCE;
                    }
                }).bindAll(new Function2() {
                    @Override
                    public Object invoke(Object job, Object it) {
                        AppUtilsKt.showResultResId((JobState) it, GradeSelectFragment.this.getContext(), R.string.fail_to_set_my_grade);
                        return Unit.INSTANCE;
                    }
                }).build();
                // activate is called only after build, with both callbacks in place.
                loader_.activate();
                return Unit.INSTANCE;
            }
        });
        return binding.getRoot();
    }

    public static final class Companion {
        /**
         * Takes no arguments; the page reads its starting state from App when its view is created.
         */
        public final GradeSelectFragment newInstance() {
            GradeSelectFragment fragment_ = new GradeSelectFragment();
            return fragment_;
        }

    }
}
