/*
 * Floats a text entry panel over an Activity so a TextItem can be edited. The panel is inflated on
 * the first getUi call and added to the activity's content. Its listeners push each text change
 * into the item and end editing when focus leaves the field. edit opens the panel and shows the
 * keyboard, and the keyboard callbacks then pad the panel above the keyboard and show it unless
 * commitText has marked it hidden.
 */
package app.cursor;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.binding.BlackboardEditTextBinding;
import app.display.AppUtilsKt;
import app.board.items.TextItem;
import app.ui2.KeyboardObserver;
import app.util.TextViewKt;
import app.util.ViewExtensionsKt;

import java.lang.ref.WeakReference;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

public final class TextInputPanel implements KeyboardObserver.KeyboardListener {
	@NonNull public final WeakReference<Activity> activityRef;
	@NonNull public final Lazy uiLazy;
	public final Unit unitValue;
	@NonNull public WeakReference<TextItem> itemRef;
	/**
	 * True while no edit is open: it starts true, edit sets it false and commitText sets it true
	 * again.
	 */
	public boolean hidden;

	public TextInputPanel(@NonNull Activity a) {
		this.activityRef = new WeakReference<>(a);
		// kotlin.Lazy keeps whatever this returns, null included, so the panel is inflated and
		// added at most once.
		this.uiLazy = LazyKt.lazy(() -> {
			Activity activity = activityRef.get();
			if (activity == null) return null;
			ViewGroup.LayoutParams params  = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
			);
			BlackboardEditTextBinding view = BlackboardEditTextBinding.inflate(
				activity.getLayoutInflater()
			);
			activity.addContentView(view.getRoot(), params);
			bindUi(view);
			refreshSelf();
			return view;
		});

		KeyboardObserver ko = new KeyboardObserver(a);
		ko.addListener(this);
		this.unitValue = Unit.INSTANCE;
		this.itemRef = new WeakReference<>(null);
		this.hidden = true;
	}

	private void refreshSelf() {
		// Only reads the field; has no further effect.
		Unit value = unitValue;
	}

	public void bindUi(@NonNull BlackboardEditTextBinding ui) {
		setupListeners(ui);
	}

	private void setupListeners(@NonNull final BlackboardEditTextBinding ui) {
		ui.getRoot().setVisibility(View.GONE);
		// Every change is copied into the item being edited, so the item updates live before
		// commitText runs.
		TextViewKt.watchText(ui.editText, text -> {
			TextItem item = itemRef.get();
			if (item != null) item.updateText((String) text);
			return Unit.INSTANCE;
		});
		ViewExtensionsKt.bindClick(
			ViewExtensionsKt.setEditorActionListener(ui.editText, ClearFocusAction.INSTANCE),
			HideKeyboardAction.INSTANCE
		).setOnFocusLost(new DoneClickAction(ui, this))
			.getOwner();
		ui.getRoot().setVisibility(View.GONE);
		// A touch down on the root is consumed, and a touch up clears focus.
		ViewExtensionsKt.touchBinder(ui.getRoot())
			.onDown(ConsumeTouchAction.INSTANCE)
			.onUp(new ClearFocusTouchAction(ui))
			.attach();
		ViewExtensionsKt.setClickListener(ui.btnDone, new ClearFocusClickAction(ui));
	}

	public void edit(@NonNull TextItem itemText) {
		itemRef = new WeakReference<>(itemText);
		hidden = false;
		// itemRef and hidden are set before the UI check, so they change even when the activity is
		// gone.
		BlackboardEditTextBinding ui = getUi();
		if (ui == null) return;

		ui.editText.requestFocus();
		ui.editText.setText(itemText.getText());
		AppUtilsKt.showSoftKeyboard(ui.editText);
	}

	public BlackboardEditTextBinding getUi() {
		return (BlackboardEditTextBinding) uiLazy.getValue();
	}

	public void commitText() {
		hidden = true;
		BlackboardEditTextBinding ui = getUi();
		if (ui == null) return;
		TextItem item = itemRef.get();
		if (item != null) item.commitText(ui.editText.getText().toString());
		// Clearing the reference stops further text changes from reaching this item.
		itemRef.clear();
	}

	@Override public void onKeyboardHidden() {
		BlackboardEditTextBinding ui = getUi();
		if (ui == null) return;
		ui.getRoot().setVisibility(View.GONE);
		ViewExtensionsKt.setPaddingBottom(ui.getRoot(), 0);
	}

	@Override public void onKeyboardShown(int h) {
		BlackboardEditTextBinding ui = getUi();
		if (ui == null) return;
		// Example: a 700 px keyboard and a 48 px navigation bar give 748 px of bottom padding, so
		// the panel's content sits above both.
		ViewExtensionsKt.setPaddingBottom(ui.getRoot(), h + AppUtilsKt.getNavigationBarHeight());
		ui.getRoot().requestLayout();
		if (! hidden) ui.getRoot().setVisibility(View.VISIBLE);
	}
}
