package adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aldalix.onlineclassroom.R;

import app.classroom.data.ConversationM;
import app.binding.ConversationListItemBinding;
import app.util.DateUtilsKt;

import java.util.Calendar;
import java.util.Date;

import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import kotlin.text.StringsKt;

public final class ConversationViewHolder extends RecyclerView.ViewHolder {
	public ConversationViewHolder(ConversationListItemBinding ui) {
		super(ui.getRoot());

		this.binding = ui;
	}

	@NonNull
	public final ConversationListItemBinding binding;

	@NonNull
	public final ConversationListItemBinding getBinding() {
		return this.binding;
	}

	/** The binding as the Kotlin adapters name it. */
	@NonNull
	public final ConversationListItemBinding getUi() {
		return this.binding;
	}

	public final void bind(@NonNull ConversationM data, boolean isChecked) {
		int bgDrawable;
		if (isChecked) {
			bgDrawable = R.drawable.bg_list_item_checked;
		} else {
			bgDrawable = R.drawable.bg_list_item_normal;
		}

		this.binding.getRoot().setBackground(
			ResourcesCompat.getDrawable(
				this.binding.getRoot().getResources(),
				bgDrawable,
				null
			)
		);

		// Head priority: image URL, then the group marker, then the first character of the name,
		// then the default avatar.
		String imgUrl = data.getImgUrl();
		String headUrl;
		if (imgUrl != null && !StringsKt.isBlank(imgUrl)) headUrl = imgUrl;
		else headUrl = null;
		if (headUrl != null) {
			this.binding.txtHead.setVisibility(View.GONE);
			Glide.with(this.binding.getRoot()).clear(this.binding.imgHead);
			((RequestBuilder) Glide.with(this.binding.getRoot()).load(data.getImgUrl()).apply(
				RequestOptions.circleCropTransform()
			).placeholder(R.drawable.default_avatar)).into(this.binding.imgHead);
		} else {
			CharSequence substring;
			if (data.getGroupId() != null) {
				this.binding.txtHead.setVisibility(View.VISIBLE);
				this.binding.txtHead.setText("群");
				// The image is cleared so only the text head shows.
				this.binding.imgHead.setImageDrawable(null);
			} else if (data.getName().length() > 0) {
				this.binding.txtHead.setVisibility(View.VISIBLE);
				TextView textView = this.binding.txtHead;
				String name = data.getName();
				// Only the first character, e.g. "abc" shows "a". An empty name falls through to
				// the default avatar.
				substring = name.subSequence(0, 1);
				textView.setText(substring);
				this.binding.imgHead.setImageDrawable(null);
			} else {
				this.binding.txtHead.setVisibility(View.GONE);
				Glide.with(this.binding.getRoot()).clear(this.binding.imgHead);
				Glide.with(this.binding.getRoot()).load(R.drawable.default_avatar).apply(
					RequestOptions.circleCropTransform()
				).into(this.binding.imgHead);
			}
		}

		this.binding.txtName.setText(data.getName());
		Calendar today = Calendar.getInstance();
		Date date = new Date();
		date.setTime(
			data.getTimestamp() * 1000
		);
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		TextView textView = this.binding.lastMsgTime;

		// A message from today shows only the time, and an older one only the date.
		textView.setText(
			DateUtilsKt.compareDays(cal, today) == 0 ? DateUtilsKt.formatCalendar(cal, "HH:mm:ss") :
				DateUtilsKt.formatCalendar(cal, "yyyy/MM/dd")
		);
		this.binding.lastMsg.setText(data.getLastMsg());
		// A count of zero or below hides both badge views. The number is still written into the
		// text.
		boolean unread = data.getUnread() > 0;
		View view = this.binding.txtUnreadNum;
		view.setVisibility(unread ? View.VISIBLE : View.GONE);
		view = this.binding.bgUnreadNum;
		view.setVisibility(unread ? View.VISIBLE : View.GONE);
		this.binding.txtUnreadNum.setText(
			String.valueOf(data.getUnread())
		);
	}
}
