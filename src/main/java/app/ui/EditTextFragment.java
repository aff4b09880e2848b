/*
 * Single-line input step whose texts, length limit, filters and callbacks all come from an
 * EditTextConfig. Companion.newInstance stores the config on a new fragment, and onCreateView
 * copies its texts into the inflated binding and wires four handlers. Back and next step call the
 * config's callbacks, while ClearVisibilityListener and ClearClickListener manage the clear
 * button. Texts are copied once per view creation, but callbacks are looked up in config on every
 * click, so replacing config later changes behaviour without changing what is shown.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.SingleEditTextBinding;

import app.util.TextViewKt;
import app.util.ViewExtensionsKt;

import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;

public final class EditTextFragment extends BaseNavFragment {
    /**
     * Mask 255 (0xFF) sets all eight default bits, so this placeholder has empty strings,
     * maxLength 0, no callbacks and inputFilters from CollectionsKt.emptyList(); newInstance swaps it out.
     */
    public EditTextConfig config = new EditTextConfig(null, null, null, null, 0, null, null, null, 255, null);
    /**
     * Set in onCreateView; the click handlers use the local binding captured at that moment.
     */
    public SingleEditTextBinding binding;
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }

        /**
         * Use this instead of the bare constructor, which leaves the all-defaults placeholder
         * config in place.
         */
        public final EditTextFragment newInstance(EditTextConfig initConfig_) {
            Intrinsics.checkNotNullParameter(initConfig_, "initConfig_");
            final EditTextFragment result = new EditTextFragment();
            result.config = initConfig_;
            return result;
        }
    }

    public EditTextFragment() {
        setSelectedState(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        final SingleEditTextBinding binding = SingleEditTextBinding.inflate(inflater, container, false);
        this.binding = binding;

        // These six reads are one-time copies; editing config afterwards does not update the
        // views.
        binding.titleText.setText(config.getTitle());
        binding.tipsText.setText(config.getTips());
        binding.editText.setHint(config.getHint());
        TextViewKt.setTextString(binding.editText, config.getValue());
        TextViewKt.setMaxLength(binding.editText, config.getMaxLength());
        TextViewKt.replaceFilters(binding.editText, config.getInputFilters());

        // Each click invocation returns Unit.INSTANCE after running onClick.
        final class BackClickListener extends Lambda implements Function1 {
            BackClickListener() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                onClick((View) o);
                return Unit.INSTANCE;
            }

            public final void onClick(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Read from config at click time; when onBack is null the click does nothing.
                final Function0 it_ = config.getOnBack();
                if (it_ != null) {
                    it_.invoke();
                }
            }
        }
        ViewExtensionsKt.setClickListener(binding.backButton, new BackClickListener());

        final class NextStepClickListener extends Lambda implements Function1 {
            NextStepClickListener() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                onClick((View) o);
                return Unit.INSTANCE;
            }

            public final void onClick(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // When onNextStep is null the click does nothing and the text is not read;
                // otherwise the field's current text is passed as the only argument.
                final Function1 it_ = config.getOnNextStep();
                if (it_ != null) {
                    final String text = TextViewKt.getTextString(binding.editText);
                    it_.invoke(text);
                }
            }
        }
        ViewExtensionsKt.setClickListener(binding.nextStepButton, new NextStepClickListener());

        // The clear button's visibility follows each text change, and pressing it empties the
        // field.
        TextViewKt.watchText(binding.editText, new ClearVisibilityListener(binding));
        ViewExtensionsKt.setClickListener(binding.clearEditTextButton, new ClearClickListener(binding));

        final ConstraintLayout root = binding.getRoot();
        // Kotlin's non-null check on the root; the method promises a non-null View.
        Intrinsics.checkNotNullExpressionValue(root, "ui.root");
        return root;
    }

    /**
     * Title, tips, hint, value and inputFilters go through Intrinsics.checkNotNullParameter in the main constructor;
     * onNextStep and onBack may be null.
     */
    public static final class EditTextConfig {
        public String title;    // 标题
        public String tips;    // 说明
        public String hint;    // 输入框占位文字
        public String value;
        /**
         * Passed to TextViewKt.setMaxLength; the placeholder config and defaults bit 0x10 both
         * give 0.
         */
        public int maxLength;
        public Function1 onNextStep;  // 下一步
        public Function0 onBack;  // 返回
        /**
         * Applied by TextViewKt.replaceFilters after setMaxLength; defaults bit 0x80 makes it an
         * empty list.
         */
        public List inputFilters;

        public EditTextConfig(String title,
                              String tips,
                              String hint,
                              String value,
                              int maxLength,
                              Function1 onNextStep,
                              Function0 onBack,
                              List inputFilters) {
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(tips, "tips");
            Intrinsics.checkNotNullParameter(hint, "hint");
            Intrinsics.checkNotNullParameter(value, "value");
            Intrinsics.checkNotNullParameter(inputFilters, "inputFilters");
            this.title = title;
            this.tips = tips;
            this.hint = hint;
            this.value = value;
            this.maxLength = maxLength;
            this.onNextStep = onNextStep;
            this.onBack = onBack;
            this.inputFilters = inputFilters;
        }

        // Each set bit of defaultsMask replaces the matching argument with its default value.
        public EditTextConfig(String title,
                              String tips,
                              String hint,
                              String value,
                              int maxLength,
                              Function1 onNextStep,
                              Function0 onBack,
                              List inputFilters,
                              int defaultsMask,
                              DefaultConstructorMarker marker) {
            // Example: mask 0x88 (8 + 128) yields value "" and an empty filter list while the
            // other six arguments pass through; 255 replaces all eight, as the placeholder field
            // does. The 8 and 0x40 tests use == 0 with swapped branches, which selects the same
            // way.
            this((defaultsMask & 1) != 0 ? "" : title,
                    (defaultsMask & 2) != 0 ? "" : tips,
                    (defaultsMask & 4) != 0 ? "" : hint,
                    (defaultsMask & 8) == 0 ? value : "",
                    (defaultsMask & 0x10) != 0 ? 0 : maxLength,
                    (defaultsMask & 0x20) != 0 ? null : onNextStep,
                    (defaultsMask & 0x40) == 0 ? onBack : null,
                    (defaultsMask & 0x80) != 0 ? CollectionsKt.emptyList() : inputFilters);
        }

        public final String getTitle() {
            return title;
        }

        public final String getTips() {
            return tips;
        }

        public final String getHint() {
            return hint;
        }

        public final String getValue() {
            return value;
        }

        public final int getMaxLength() {
            return maxLength;
        }

        /**
         * May be null; the next-step handler checks before invoking.
         */
        public final Function1 getOnNextStep() {
            return onNextStep;
        }

        /**
         * May be null; the back handler checks before invoking.
         */
        public final Function0 getOnBack() {
            return onBack;
        }

        public final List getInputFilters() {
            return inputFilters;
        }
    }
}
