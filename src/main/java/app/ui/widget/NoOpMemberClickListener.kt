/*
 * Click callback that ignores the tapped member; the member list adapter's default.
 */
package app.ui.widget

import app.classroom.data.UserInfo

object NoOpMemberClickListener : (UserInfo) -> Unit {
    override operator fun invoke(member: UserInfo) {
    }
}
