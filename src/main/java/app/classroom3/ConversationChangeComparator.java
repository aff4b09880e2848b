/*
 * Orders conversations by timestamp, newest first, by comparing rhs to lhs; used after
 * conversation-change events.
 */
package app.classroom3;

import app.classroom.data.ConversationM;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class ConversationChangeComparator implements Comparator<ConversationM> {
	@Override
	public final int compare(ConversationM lhs, ConversationM rhs) {
		return ComparisonsKt.compareValues(rhs.getTimestamp(), lhs.getTimestamp());
	}
}
