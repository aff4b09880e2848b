/*
 * Binds an already-inflated conversation list layout. bind looks up the child views by id, stops
 * with a NullPointerException at the first required one that is absent, and returns a binding
 * whose getRoot is the view it was given. conversationList and infoZone are looked up without a
 * check, so they may be null in the result.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldalix.onlineclassroom.R;

/**
 * Conversation 列表
 */
public final class ConversationListBinding implements ViewBinding {

	/**
	 * 整個 layout 的根
	 * */
	@NonNull
	public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

	/**
	 * 新聊天
	 * */
	@NonNull
	public final android.widget.ImageButton btnNewConv;

	/**
	 * 整個列表
	 * */
	@Nullable
	public final androidx.constraintlayout.widget.ConstraintLayout conversationList;

	/**
	 * 聊天 搜索
	 * */
	@NonNull
	public final android.widget.EditText edtSearch;

	/**
	 * 如果列表空了，會顯示個提示
	 * */
	@NonNull
	public final android.widget.TextView emptyTips;

	/**
	 * 信息區域
	 * */
	@Nullable
	public final android.view.View infoZone;

	/**
	 * 聊天 主列表
	 * */
	@NonNull
	public final androidx.recyclerview.widget.RecyclerView list;

	/**
	 * 初始化全部對象
	 * */
	public ConversationListBinding(
			@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
			@NonNull android.widget.ImageButton btnNewConv,
			@Nullable androidx.constraintlayout.widget.ConstraintLayout conversationList,
			@NonNull android.widget.EditText edtSearch,
			@NonNull android.widget.TextView emptyTips,
			@Nullable android.view.View infoZone,
			@NonNull androidx.recyclerview.widget.RecyclerView list
	) {
		this.rootLayout = rootView;
		this.btnNewConv = btnNewConv;
		// Null when the layout has no conversation_list child; bind never checks it, so callers
		// must test it before use.
		this.conversationList = conversationList;
		this.edtSearch = edtSearch;
		this.emptyTips = emptyTips;
		// Follows the same rule as conversationList: it is null when no info_zone child exists.
		this.infoZone = infoZone;
		this.list = list;
	}

	@Override
	@NonNull
	public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
		return rootLayout;
	}

	/**
	 * Instances are built from an existing view only. layout must be a ConstraintLayout, or the
	 * cast near the end throws ClassCastException after all lookups have succeeded.
	 */
	@NonNull
	public static ConversationListBinding bind(@NonNull android.view.View layout) {
		// id 记录最后一个查找的必需控件，用于缺失时报错
		int id;
		missingId: {
			id = R.id.btn_new_conv;
			android.widget.ImageButton btnNewConv = ViewBindings.findChildViewById(layout, R.id.btn_new_conv);
			if (btnNewConv == null) {
				break missingId;
			}

			// id is set even for optional lookups, but the next required lookup overwrites it
			// before any break can read it, so the error never names an optional view.
			id = R.id.conversation_list;
			androidx.constraintlayout.widget.ConstraintLayout conversationList = ViewBindings.findChildViewById(layout, R.id.conversation_list);

			id = R.id.edt_search;
			android.widget.EditText edtSearch = ViewBindings.findChildViewById(layout, R.id.edt_search);
			if (edtSearch == null) {
				break missingId;
			}

			id = R.id.empty_tips;
			android.widget.TextView emptyTips = ViewBindings.findChildViewById(layout, R.id.empty_tips);
			if (emptyTips == null) {
				break missingId;
			}

			id = R.id.info_zone;
			android.view.View infoZone = ViewBindings.findChildViewById(layout, R.id.info_zone);

			id = R.id.list;
			androidx.recyclerview.widget.RecyclerView list = ViewBindings.findChildViewById(layout, R.id.list);
			if (list == null) {
				break missingId;
			}

			androidx.constraintlayout.widget.ConstraintLayout rootView = (androidx.constraintlayout.widget.ConstraintLayout) layout;

			return new ConversationListBinding(rootView, btnNewConv, conversationList, edtSearch,
					emptyTips, infoZone, list);
		}
		// Reached only via break. id names the first required view not found; for example,
		// edt_search when btn_new_conv exists but edt_search does not.
		String missingId = layout.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
