/*
 * Holds the member view role, operator role and self-study flag as a value, with equality, hashing
 * and text built from all three fields.
 */
package app.blackboard.image

import com.aldalix.common.module.trail.proto.TrailModule.MemberRole
import java.util.Objects

class MemberCtrlBarOptions(
    private val memberViewRole: MemberRole,
    val operatorRole: MemberRole,
    val isSelfStudy: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MemberCtrlBarOptions

        if (memberViewRole != other.memberViewRole) return false
        if (operatorRole != other.operatorRole) return false
        return isSelfStudy == other.isSelfStudy
    }

    override fun hashCode(): Int {
        // Hashes the same three fields that equals compares, so equal options give equal hashes
        // when used as keys.
        return Objects.hash(memberViewRole, operatorRole, isSelfStudy)
    }

    override fun toString(): String {
        return "MemberCtrlBarOptions(memberViewRole=$memberViewRole, operatorRole=$operatorRole, isSelfStudy=$isSelfStudy)"
    }
}
