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

import l5.m_2;

import u5.a_2;
import u5.l_2;

import app.collections.f_2;
import app.collections.h_2;
import app.collections.i_2;

public final class EditTextFragment extends BaseNavFragment {
    /**
     * Mask 255 (0xFF) sets all eight default bits, so this placeholder has empty strings,
     * maxLength 0, no callbacks and inputFilters from m5.i_2.d(); newInstance swaps it out.
     */
    public EditTextConfig config = new EditTextConfig(null, null, null, null, 0, null, null, null, 255, null);
    public SingleEditTextBinding binding;
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(f_2 marker) {
            this();
        }

        public Companion() {
        }

        /**
         * Only instances made here get a caller's config; the no-argument constructor alone leaves
         * the all-defaults placeholder.
         */
        public final EditTextFragment newInstance(EditTextConfig initConfig_) {
            h_2.e(initConfig_, "initConfig_");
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
        h_2.e(inflater, "inflater");

        final SingleEditTextBinding binding = SingleEditTextBinding.inflate(inflater, container, false);
        this.binding = binding;

        // Config is read once while the view is built, so later edits to config fields show only
        // after the view is created again.
        binding.titleText.setText(config.getTitle());
        binding.tipsText.setText(config.getTips());
        binding.editText.setHint(config.getHint());
        TextViewKt.setText(binding.editText, config.getValue());
        TextViewKt.setMaxLength(binding.editText, config.getMaxLength());
        TextViewKt.replaceFilters(binding.editText, config.getInputFilters());

        // Each click invocation returns m_2.a after running onClick.
        final class BackClickListener extends i_2 implements l_2 {
            BackClickListener() {
                super(1);
            }

            @Override
            public Object c(Object o) {
                onClick((View) o);
                return m_2.a;
            }

            public final void onClick(View it) {
                h_2.e(it, "it");
                // onBack is read at click time, not when the listener is attached; a null callback
                // makes the back button do nothing.
                final a_2 it_ = config.getOnBack();
                if (it_ != null) {
                    it_.a();
                }
            }
        }
        ViewExtensionsKt.setOnClick(binding.btnBack, new BackClickListener());

        final class NextStepClickListener extends i_2 implements l_2 {
            NextStepClickListener() {
                super(1);
            }

            @Override
            public Object c(Object o) {
                onClick((View) o);
                return m_2.a;
            }

            public final void onClick(View it) {
                h_2.e(it, "it");
                // The field is read only when a next-step callback exists, and its current text is
                // passed, which may be empty after the clear button.
                final l_2 it_ = config.getOnNextStep();
                if (it_ != null) {
                    final String text = TextViewKt.getTextString(binding.editText);
                    it_.c(text);
                }
            }
        }
        ViewExtensionsKt.setOnClick(binding.btnNextStep, new NextStepClickListener());

        // The clear button's visibility follows the text on every change; see
        // ClearVisibilityListener.
        TextViewKt.watchText(binding.editText, new ClearVisibilityListener(binding));
        ViewExtensionsKt.setOnClick(binding.btnClearEditText, new ClearClickListener(binding));

        final ConstraintLayout root = binding.getRoot();
        h_2.d(root, "ui.root");
        return root;
    }

    /**
     * Title, tips, hint, value and inputFilters go through h_2.e in the main constructor;
     * onNextStep and onBack may be null.
     */
    public static final class EditTextConfig {
        public String title;    // 标题
        public String tips;    // 说明
        public String hint;    // 输入框占位文字
        public String value;
        public int maxLength;
        public l_2 onNextStep;  // 下一步
        public a_2 onBack;  // 返回
        public List inputFilters;

        public EditTextConfig(String title,
                              String tips,
                              String hint,
                              String value,
                              int maxLength,
                              l_2 onNextStep,
                              a_2 onBack,
                              List inputFilters) {
            h_2.e(title, "title");
            h_2.e(tips, "tips");
            h_2.e(hint, "hint");
            h_2.e(value, "value");
            h_2.e(inputFilters, "inputFilters");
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
                              l_2 onNextStep,
                              a_2 onBack,
                              List inputFilters,
                              int defaultsMask,
                              f_2 marker) {
            // Example: mask 0x18 (8 + 0x10) gives value "" and maxLength 0, and keeps the other
            // six arguments. Bits 8 and 0x40 test == 0 with swapped branches, which means the
            // same.
            this((defaultsMask & 1) != 0 ? "" : title,
                    (defaultsMask & 2) != 0 ? "" : tips,
                    (defaultsMask & 4) != 0 ? "" : hint,
                    (defaultsMask & 8) == 0 ? value : "",
                    (defaultsMask & 0x10) != 0 ? 0 : maxLength,
                    (defaultsMask & 0x20) != 0 ? null : onNextStep,
                    (defaultsMask & 0x40) == 0 ? onBack : null,
                    (defaultsMask & 0x80) != 0 ? m5.i_2.d() : inputFilters);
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

        public final l_2 getOnNextStep() {
            return onNextStep;
        }

        public final a_2 getOnBack() {
            return onBack;
        }

        public final List getInputFilters() {
            return inputFilters;
        }
    }
}
