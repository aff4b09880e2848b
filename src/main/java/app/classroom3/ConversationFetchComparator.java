/*
 * Orders conversations by descending timestamp; the view model uses it after each fetched page of
 * conversations.
 */
package app.classroom3;

import app.classroom.data.ConversationM;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class ConversationFetchComparator implements Comparator<ConversationM> {
	@Override
	public final int compare(ConversationM lhs, ConversationM rhs) {
		return ComparisonsKt.compareValues(rhs.getTimestamp(), lhs.getTimestamp());
	}
}
