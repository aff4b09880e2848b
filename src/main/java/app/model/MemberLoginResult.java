/*
 * Immutable result of a member login: member id, ticket, login flag, token and a wxUnionId string.
 * The primary constructor rejects a null for any of the four strings. The secondary constructor
 * substitutes empty strings and false for arguments whose mask bit is set. Every instance
 * therefore carries non-null strings, which hashCode and equals use directly.
 */
package app.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MemberLoginResult {
    public final String memId;
    public final String ticket;
    public final boolean isLogin;
    public final String token;
    public final String wxUnionId;
    public MemberLoginResult(  String memId,   String ticket, boolean isLogin,   String token,   String wxUnionId) {
        super();
        Intrinsics.checkNotNullParameter(memId, "memId");
        Intrinsics.checkNotNullParameter(ticket, "ticket");
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(wxUnionId, "wxUnionId");
        this.memId = memId;
        this.ticket = ticket;
        this.isLogin = isLogin;
        this.token = token;
        this.wxUnionId = wxUnionId;
    }
    // Each set bit of mask replaces the matching argument with its default value.
    public MemberLoginResult(String memId, String ticket, boolean isLogin, String token, String wxUnionId, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bits 1, 2, 8 and 16 default the strings to empty, and bit 4 defaults isLogin to false.
        // For example, mask = 31 gives four empty strings and false.
        this((mask & 1) != 0 ? "" : memId, (mask & 2) != 0 ? "" : ticket, (mask & 4) != 0 ? false : isLogin, (mask & 8) != 0 ? "" : token, (mask & 16) != 0 ? "" : wxUnionId);
    }
    
    public final  String getMemId() {
        return this.memId;
    }
    
    public final  String getTicket() {
        return this.ticket;
    }

    
    public final  String getToken() {
        return this.token;
    }
    
    public final String getWxUnionId() {
        return this.wxUnionId;
    }
    
    @Override
    public   String toString() {
        return "MemberLoginResult(memId=" + this.memId + ", ticket=" + this.ticket + ", isLogin=" + this.isLogin + ", token=" + this.token + ", wxUnionId=" + this.wxUnionId + ')';
    }
    
    @Override
    public int hashCode() {
        // Hashes the fields in declaration order, with isLogin placed between ticket and token and
        // adding 1 or 0; for example isLogin true raises the running value by 1 before it is
        // multiplied by 31 twice more for token and wxUnionId.
        int result = this.memId.hashCode();
        result = result * 31 + this.ticket.hashCode();
        int i = this.isLogin ? 1 : 0;
        if (i != 0) {
            i = 1;
        }
        result = result * 31 + i;
        result = result * 31 + this.token.hashCode();
        result = result * 31 + this.wxUnionId.hashCode();
        return result;
    }
    
    @Override
    public boolean equals(  Object other) {
        if (this == other)
            return true;
        if (!(other instanceof MemberLoginResult))
            return false;
        MemberLoginResult memberLoginResult = (MemberLoginResult) other;
        // Strings are compared by content through areEqual and isLogin directly, and the method
        // returns false at the first differing field in declaration order.
        if (!Intrinsics.areEqual(this.memId, memberLoginResult.memId))
            return false;
        if (!Intrinsics.areEqual(this.ticket, memberLoginResult.ticket))
            return false;
        if (this.isLogin != memberLoginResult.isLogin)
            return false;
        if (!Intrinsics.areEqual(this.token, memberLoginResult.token))
            return false;
        if (!Intrinsics.areEqual(this.wxUnionId, memberLoginResult.wxUnionId))
            return false;
        return true;
    }
}
