/*
 * Binds a screen made of a top bar, a close button and a web view. inflate expands the layout
 * resource named in it, attaches the view to parent when asked, and calls bind. bind requires all
 * three children and throws a NullPointerException naming the first one absent; the root must be a
 * ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldalix.onlineclassroom.R;

/**
 * 網頁視圖
 */
public final class WebPageBinding implements ViewBinding {

	/**
	 * 整個 layout 的根
	 * */
	@NonNull
	public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

	/**
	 * 關閉 網頁
	 * */
	@NonNull
	public final android.widget.ImageButton btnClose;

	/**
	 * 頂部欄
	 * */
	@NonNull
	public final android.view.View topBar;

	/**
	 * 要展示的網頁視圖
	 * */
	@NonNull
	public final com.aldalix.view.NsbWebView webView;

	/**
	 * 初始化全部對象
	 * */
	public WebPageBinding(
			@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
			@NonNull android.widget.ImageButton btnClose,
			@NonNull android.view.View topBar,
			@NonNull com.aldalix.view.NsbWebView webView
	) {
		this.rootLayout = rootView;
		this.btnClose = btnClose;
		this.topBar = topBar;
		this.webView = webView;
	}

	@Override
	@NonNull
	public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
		return rootLayout;
	}

	@NonNull
	public static WebPageBinding inflate(
			@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent,
			boolean attachToParent) {
		// The layout inflated here is fixed, and bind expects it to contain btn_close, top_bar and
		// web_view. With attachToParent true, parent must be non-null for the addView below.
		View root = inflater.inflate(R.layout.cww_cd_timer, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static WebPageBinding bind(@NonNull android.view.View layout) {
		// id 记录最后一个查找的必需控件，用于缺失时报错
		int id;
		// Checks run btn_close, top_bar, then web_view; if more than one is absent, the earliest
		// is reported.
		missingId: {
			id = R.id.btn_close;
			android.widget.ImageButton btnClose = ViewBindings.findChildViewById(layout, R.id.btn_close);
			if (btnClose == null) {
				break missingId;
			}

			id = R.id.top_bar;
			android.view.View topBar = ViewBindings.findChildViewById(layout, R.id.top_bar);
			if (topBar == null) {
				break missingId;
			}

			id = R.id.web_view;
			com.aldalix.view.NsbWebView webView = ViewBindings.findChildViewById(layout, R.id.web_view);
			if (webView == null) {
				break missingId;
			}

			// A root that is not a ConstraintLayout fails here with ClassCastException, after all
			// three lookups have succeeded.
			androidx.constraintlayout.widget.ConstraintLayout rootView = (androidx.constraintlayout.widget.ConstraintLayout) layout;

			return new WebPageBinding(rootView, btnClose, topBar, webView);
		}
		String missingId = layout.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
