/*
 * Wraps one integer room id; equality, hash and text form all depend on that id alone.
 */
package app.classroom.data;

public final class LiveRoomInfo {

	public int roomId;

	public final int getRoomId() {
		return roomId;
	}


	public LiveRoomInfo(int roomId) {
		super();
		this.roomId = roomId;
	}

	public boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof LiveRoomInfo)) return false;

		LiveRoomInfo that = (LiveRoomInfo) other;
		return roomId == that.roomId;
	}

	/**
	 * The id itself is the hash, which stays consistent with equals comparing only roomId.
	 */
	public int hashCode() {
		return roomId;
	}

	public String toString() {
		return "LiveRoomInfoM(roomId=" + roomId + ")";
	}

}
