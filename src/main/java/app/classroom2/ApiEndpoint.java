/*
 * Names a set of endpoint operations as plain constants with no fields, grouped by blank lines
 * into login and verification-code calls, address and member-account calls, and area, grade and
 * profile setters.
 */
package app.classroom2;

public enum ApiEndpoint {

    LoginWithSmsCode,
    LoginWithFace,
    LoginWithOneKey,
    LoginWithWechat,
    LoginWithPhoneAndPwd,
    LoginWithToken,
    ResetPwd,
    ChangePhone,
    FetchSmsVfCode4Login,
    FetchSmsVfCode4RestPwd,
    FetchSmsVfCode4BindPhone,
    MemberSignUp,
    FetchSmsVfCode4SignUp,

    EditAddress,
    RemoveAddress,
    FetchAddresses,
    FetchStudentsUnderMe,
    BindFace,
    UnbindWX,
    BindWX,
    FetchMyMemberInfo,

    FetchPopularCities,
    FetchAreaMap,
    FetchAreaTree,
    FetchGrades,
    SetMyGender,
    SetMyDistrict,
    SetMyCity,
    SetMyProvince,
    SetMySchool,
    SetMyName,
    SetMyEnName,
    SetMyBirthday,
    SetMyGrade,
    SetMyAvatar,
    ;

    /**
     * values() builds a new array on each call, so a caller can modify the result without
     * affecting the enum.
     */
    public static ApiEndpoint[] allValues() {
        return ApiEndpoint.values();
    }
}
