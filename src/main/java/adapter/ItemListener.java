/*
 * Callbacks an adapter fires when a LessonInfo item is selected, changed, removed or clicked.
 */
package adapter;

import app.classroom.data.LessonInfo;

public interface ItemListener {
	void onItemSelected(LessonInfo itemSelected);
	void onItemChanged(LessonInfo itemChanged);
	void onItemRemoved(LessonInfo itemRemoved);
	void onItemClick(LessonInfo clickedItem);
}
