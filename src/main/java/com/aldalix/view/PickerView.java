/*
 * Builds a picker screen in code on a ConstraintLayout. It has a cancel button, a title and a
 * confirm button at the top, then one PickerOptionsView per option list, then a transparent center
 * band with a 2px black line above it and another below. Each constructor sets the paint, the view
 * list, the lazy button and title holders and the id counter, then calls initLayout, which reads
 * all of them. Every child goes through addChild, which gives it the next number as its id, and
 * the constraints point at those ids. The buttons and the title are created and added on first
 * access through their lazy holders, so the order of first access decides their ids.
 */
package com.aldalix.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.LazyKt;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;

public final class PickerView extends ConstraintLayout {
    /**
     * Lazy holders; reading any of them for the first time adds its view to this layout as a side
     * effect.
     */
    public final Lazy cancelButtonLazy$delegate;
    public final Lazy titleViewLazy$delegate;
    public final Lazy confirmButtonLazy$delegate;
    /**
     * The options the rows were built from. initLayout sets it, and setting it later does not
     * rebuild the rows.
     */
    public PickerOptions adapter;
    /**
     * Black, centered, 60px text; its font height sizes the center band.
     */
    public final TextPaint paint;
    /**
     * The option rows in creation order, one per list given to setOptions.
     */
    public List optionViews;
    /**
     * Last id handed out; it starts at 1, so the first child gets id 2.
     */
    public int idCounter;

    private final Button getCancelButton() {
        return (Button)this.cancelButtonLazy$delegate.getValue();
    }

    private final TextView getTitleView() {
        return (TextView)this.titleViewLazy$delegate.getValue();
    }

    private final Button getConfirmButton() {
        return (Button)this.confirmButtonLazy$delegate.getValue();
    }

    /**
     * Static bridge the lazy factories use to add the view they create.
     */
    public static final View addViewStatic(PickerView picker, View view) {
        return picker.addChild(view);
    }

    public final TextPaint getPaint() {
        return this.paint;
    }

    public final void storeAdapter(PickerOptions adapter) {
        this.adapter = adapter;
    }

    public final PickerOptions getAdapter() {
        return this.adapter;
    }

    public final void setAdapter(PickerOptions value) {
        this.storeAdapter(value);
    }

    public final void initLayout() {
        // This first access creates the cancel button with id 2; the confirm button then gets 3
        // and the title 4.
        View cancelButton = this.getCancelButton();
        // -2 is WRAP_CONTENT for both width and height.
        ConstraintLayout.LayoutParams cancelParams = new ConstraintLayout.LayoutParams(-2, -2);
        cancelParams.q = 0;
        cancelParams.h = 0;
        cancelButton.setLayoutParams(cancelParams);
        this.getCancelButton().setText((CharSequence)"_btnCancel");
        View confirmButton = this.getConfirmButton();
        ConstraintLayout.LayoutParams confirmParams = new ConstraintLayout.LayoutParams(-2, -2);
        confirmParams.s = 0;
        confirmParams.h = 0;
        confirmButton.setLayoutParams(confirmParams);
        this.getConfirmButton().setText((CharSequence)"_btnConfirm");
        View titleView = this.getTitleView();
        ConstraintLayout.LayoutParams titleParams = new ConstraintLayout.LayoutParams(-2, -2);
        titleParams.h = 0;
        // The title's constraints use the button ids, which exist because both buttons were
        // already created above.
        titleParams.k = this.getCancelButton().getId();
        titleParams.p = this.getCancelButton().getId();
        titleParams.r_3 = this.getConfirmButton().getId();
        titleView.setLayoutParams(titleParams);
        this.getTitleView().setText((CharSequence)"_txtTitle");
        // 4 is View.TEXT_ALIGNMENT_CENTER.
        this.getTitleView().setTextAlignment(4);
        PickerOptions options = new PickerOptions();
        this.setAdapter(options);
        // Passes three lists of one comma-joined string each, so count becomes 3 and three rows
        // are built.
        options.setOptions(CollectionsKt.listOf("A0,B0,C3"), CollectionsKt.listOf("11,asdasd,123123"), CollectionsKt.listOf("dss,aaas,213"));
        int count = options.getCount();

        for(int i = 0; i < count; ++i) {
            Context context = this.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            // The rows get ids 5, 6 and 7, after the two buttons and the title; each row's level
            // is its position.
            PickerOptionsView optionView = (PickerOptionsView)this.addChild(new PickerOptionsView(context));
            optionView.setLevel(i);
            // Zero width and height, which ConstraintLayout reads as a size set by constraints.
            ConstraintLayout.LayoutParams optionParams = new ConstraintLayout.LayoutParams(0, 0);
            optionParams.i = this.getCancelButton().getId();
            optionParams.k = 0;
            optionView.setLayoutParams(optionParams);
            // 0 is fully transparent.
            optionView.setBackgroundColor(0);
            this.optionViews.add(optionView);
        }

        androidx.constraintlayout.widget.b_2 constraintSet = new androidx.constraintlayout.widget.b_2();
        constraintSet.i(this);
        // Collects the row ids in order. collectionSizeOrDefault uses the list size, 3 here, as
        // the capacity, and falls back to 10 for an iterable that is not a collection.
        Iterable views = this.optionViews;
        Collection ids = new ArrayList(CollectionsKt.collectionSizeOrDefault(views, 10));

        for(View view : (Iterable<View>)views) {
            ids.add(view.getId());
        }

        // Takes the row ids as an int array, here [5, 6, 7].
        constraintSet.m(0, 1, 0, 2, CollectionsKt.toIntArray(ids), null, 0);
        constraintSet.d(this);
        // The center band gets id 8, then the two dividers get 9 and 10.
        View centerView = this.addChild(new View(this.getContext()));
        centerView.setBackgroundColor(0);
        // The band height is the font height times 1.2, cut to an int; a font height of 80px gives
        // 96.
        int height = (int)(this.getFontH() * 1.2F);
        ConstraintLayout.LayoutParams centerParams = new ConstraintLayout.LayoutParams(0, height);
        centerParams.s = 0;
        centerParams.q = 0;
        centerParams.i = this.getCancelButton().getId();
        centerParams.k = 0;
        centerView.setLayoutParams(centerParams);
        View topDivider = this.addChild(new View(this.getContext()));
        // -16777216 is 0xFF000000, opaque black.
        topDivider.setBackgroundColor(-16777216);
        // Width 0 is sized by constraints, with a height of 2px.
        ConstraintLayout.LayoutParams topParams = new ConstraintLayout.LayoutParams(0, 2);
        topParams.s = 0;
        topParams.q = 0;
        topParams.i = centerView.getId();
        topDivider.setLayoutParams(topParams);
        View bottomDivider = this.addChild(new View(this.getContext()));
        bottomDivider.setBackgroundColor(-16777216);
        ConstraintLayout.LayoutParams bottomParams = new ConstraintLayout.LayoutParams(0, 2);
        bottomParams.s = 0;
        bottomParams.q = 0;
        bottomParams.j = centerView.getId();
        bottomDivider.setLayoutParams(bottomParams);
    }

    // gives the view the next id and adds it to this layout
    public final View addChild(View view) {
        // Incrementing before use means no two children share an id and none gets the counter's
        // start value of 1.
        this.idCounter = this.idCounter + 1;
        view.setId(this.idCounter);
        this.addView(view);
        return view;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public final float getFontH() {
        // The font top is negative (above the baseline) and the bottom is positive, so the
        // difference is the full line height; getFontMetrics builds a new object on each call.
        return this.paint.getFontMetrics().bottom - this.paint.getFontMetrics().top;
    }

    public PickerView(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        TextPaint textPaint = new TextPaint();
        textPaint.setColor(-16777216);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(60.0F);
        this.paint = textPaint;
        this.optionViews = (List)(new ArrayList());
        this.cancelButtonLazy$delegate = LazyKt.lazy(new PickerView.CancelButtonFactory(this));
        this.titleViewLazy$delegate = LazyKt.lazy(new PickerView.TitleViewFactory(this));
        this.confirmButtonLazy$delegate = LazyKt.lazy(new PickerView.ConfirmButtonFactory(this));
        // Must precede initLayout. Assigned afterwards, it would reset the counter after the
        // children were numbered, and the next addChild would reuse an id.
        this.idCounter = 1;
        this.initLayout();
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        TextPaint textPaint = new TextPaint();
        textPaint.setColor(-16777216);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(60.0F);
        this.paint = textPaint;
        this.optionViews = (List)(new ArrayList());
        this.cancelButtonLazy$delegate = LazyKt.lazy(new PickerView.CancelButtonFactory(this));
        this.titleViewLazy$delegate = LazyKt.lazy(new PickerView.TitleViewFactory(this));
        this.confirmButtonLazy$delegate = LazyKt.lazy(new PickerView.ConfirmButtonFactory(this));
        this.idCounter = 1;
        this.initLayout();
    }

    public PickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        TextPaint textPaint = new TextPaint();
        textPaint.setColor(-16777216);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(60.0F);
        this.paint = textPaint;
        this.optionViews = (List)(new ArrayList());
        this.cancelButtonLazy$delegate = LazyKt.lazy(new PickerView.CancelButtonFactory(this));
        this.titleViewLazy$delegate = LazyKt.lazy(new PickerView.TitleViewFactory(this));
        this.confirmButtonLazy$delegate = LazyKt.lazy(new PickerView.ConfirmButtonFactory(this));
        this.idCounter = 1;
        this.initLayout();
    }

    /**
     * Option data: the lists given to setOptions, their count, and a label formatter and children
     * provider that default to String.valueOf and an empty list. Only setOptions changes mode and
     * selection.
     */
    public static final class PickerOptions {
        public int count;
        public int mode;
        public Function1 labelFormatter;
        public Function1 childrenProvider;
        public List options;
        public Object selection;
        public static final PickerView.PickerOptions.Companion Companion = new PickerView.PickerOptions.Companion((DefaultConstructorMarker)null);

        public PickerOptions() {
            this.labelFormatter = (Function1)PickerView.PickerOptions.StringifyFunction.INSTANCE;
            this.childrenProvider = (Function1)PickerView.PickerOptions.EmptyListFunction.INSTANCE;
            this.options = CollectionsKt.emptyList();
        }

        public final int getCount() {
            return this.count;
        }

        /**
         * Vararg where each argument is one list; calling it with none gives count 0 and no rows.
         * Mode becomes 2 and any selection is cleared.
         */
        public final void setOptions(List... options) {
            Intrinsics.checkNotNullParameter(options, "options");
            mode = 2;
            count = options.length;
            selection = null;
            this.options = ArraysKt.toList(options);
        }

        public static final class Companion {
            public Companion() {
            }

            public Companion(DefaultConstructorMarker marker) {
                this();
            }
        }

        /**
         * Shared default children provider; it returns an empty list for any argument.
         */
        public static final class EmptyListFunction extends Lambda implements Function1 {
            public static final PickerView.PickerOptions.EmptyListFunction INSTANCE = new PickerView.PickerOptions.EmptyListFunction();

            @Override
            public final List invoke(Object it) {
                return CollectionsKt.emptyList();
            }

            public EmptyListFunction() {
                super(1);
            }
        }

        /**
         * Shared default label formatter; String.valueOf gives "null" for a null argument.
         */
        public static final class StringifyFunction extends Lambda implements Function1 {
            public static final PickerView.PickerOptions.StringifyFunction INSTANCE = new PickerView.PickerOptions.StringifyFunction();

            @Override
            public final String invoke(Object it) {
                return String.valueOf(it);
            }

            public StringifyFunction() {
                super(1);
            }
        }
    }

    /**
     * Lazy factory. Kotlin lazy runs invoke once per holder and is synchronized by default; invoke
     * creates the cancel button and adds it through addChild.
     */
    public static final class CancelButtonFactory extends Lambda implements Function0 {
        public final PickerView picker;

        public CancelButtonFactory(PickerView picker) {
            super(0);
            this.picker = picker;
        }

        @Override
        public final Button invoke() {
            return (Button)PickerView.addViewStatic(this.picker, new Button(this.picker.getContext()));
        }
    }

    /**
     * Same pattern for the title: created and added, taking the next id, on first access.
     */
    public static final class TitleViewFactory extends Lambda implements Function0 {
        public final PickerView picker;

        public TitleViewFactory(PickerView picker) {
            super(0);
            this.picker = picker;
        }

        @Override
        public final TextView invoke() {
            return (TextView)PickerView.addViewStatic(this.picker, new TextView(this.picker.getContext()));
        }
    }

    /**
     * Same pattern for the confirm button: created and added, taking the next id, on first access.
     */
    public static final class ConfirmButtonFactory extends Lambda implements Function0 {
        public final PickerView picker;

        public ConfirmButtonFactory(PickerView picker) {
            super(0);
            this.picker = picker;
        }

        @Override
        public final Button invoke() {
            return (Button)PickerView.addViewStatic(this.picker, new Button(this.picker.getContext()));
        }
    }
}
