/*
 * Sends a user's changed profile fields to the server. Each field lives in the ResultHub input
 * store under two keys: the current value and a prev* snapshot. onActivate compares each pair and
 * puts the changed non-null values into a JSON body that it POSTs, or it calls sendStart at once
 * when nothing differs. The request listener forwards errors and failures. On completion it copies
 * every current value into its snapshot and then calls sendStart, so a later activation with
 * unchanged inputs sends nothing.
 */
package app.classroom3;

import app.animation.ResultHub;
import app.classroom2.GenderOption;
import app.config.AppConfigHolder;
import app.net.HttpRequester;
import com.aldalix.onlineclassroom.App;
import com.google.gson.JsonObject;
import kotlin.jvm.internal.Intrinsics;

public final class ProfileUpdate extends ResultHub {
    /**
     * One requester is reused for every activation; onDeactivate cancels it, and onActivate calls
     * that before building each new request.
     */
    public final HttpRequester request = new HttpRequester();
    /**
     * Errors and failures go straight to the hub without touching the snapshots, so the same
     * differences are sent again on the next activation.
     */
    public final ResultHub.Listener listener = new Listener() {
                @Override // app.animation.ResultHub.Listener
                public void onError(int i, Exception exception) {
                    Intrinsics.checkNotNullParameter(exception, "err");
                    ProfileUpdate.this.sendError(i, exception);
                }

                @Override // app.animation.ResultHub.Listener
                public void onFailure(int i, String str) {
                    Intrinsics.checkNotNullParameter(str, "msg");
                    ProfileUpdate.this.sendFailure(i, str);
                }

                @Override // app.animation.ResultHub.Listener
                public void onComplete() {
                    ProfileUpdate profileUpdate = ProfileUpdate.this;
                    // The snapshots are written before sendStart, so a handler that reads the
                    // prev* getters during sendStart already sees them equal to the submitted
                    // inputs.
                    profileUpdate.setPrevBirthday(profileUpdate.getBirthday());
                    profileUpdate.setPrevCityId(profileUpdate.getCityId());
                    profileUpdate.setPrevDistrictId(profileUpdate.getDistrictId());
                    profileUpdate.setPrevEnName(profileUpdate.getEnName());
                    profileUpdate.setPrevGender(profileUpdate.getGender());
                    profileUpdate.setPrevGradeId(profileUpdate.getGradeId());
                    profileUpdate.setPrevName(profileUpdate.getName());
                    // The avatar snapshot is stored under prevAvatar while its current value uses
                    // the profilePicUrl key, so these two names must stay paired here and in
                    // onActivate.
                    profileUpdate.setPrevAvatar(profileUpdate.getProfilePicUrl());
                    profileUpdate.setPrevProvinceId(profileUpdate.getProvinceId());
                    profileUpdate.setPrevSchoolName(profileUpdate.getSchoolName());
                    ProfileUpdate.this.sendStart();
                }
            };

    /**
     * 获取用户输入的头像url
     */
    public final String getProfilePicUrl() {
        // Each getter casts whatever getInput holds for its key, so storing a value of another
        // type under one of these keys makes the matching getter throw ClassCastException.
        return (String) getInput("profilePicUrl");
    }

    /**
     * 获取用户输入的出生日期
     */
    public final String getBirthday() {
        return (String) getInput("birthday");
    }

    /**
     * 获取用户输入的城市ID
     */
    public final String getCityId() {
        return (String) getInput("cityId");
    }

    /**
     * 获取用户输入的区县ID
     */
    public final String getDistrictId() {
        return (String) getInput("districtId");
    }

    /**
     * 获取用户输入的英文名
     */
    public final String getEnName() {
        return (String) getInput("enName");
    }

    /**
     * 获取用户输入的性别
     */
    public final GenderOption getGender() {
        // Gender is stored as a GenderOption object, not as its code; the code is taken only when
        // the request body is built.
        return (GenderOption) getInput("gender");
    }

    /**
     * 获取用户输入的年级ID
     */
    public final String getGradeId() {
        return (String) getInput("gradeId");
    }

    /**
     * 获取用户输入的名字
     */
    public final String getName() {
        return (String) getInput("name");
    }

    /**
     * 获取历史头像url
     */
    public final String getPrevAvatar() {
        // The prev* values are written by the completion listener after a successful update and by
        // any caller of the public setters; a prev* value equal to its current value makes
        // onActivate treat that field as unchanged.
        return (String) getInput("prevAvatar");
    }

    /**
     * 获取历史出生日期
     */
    public final String getPrevBirthday() {
        return (String) getInput("prevBirthday");
    }

    /**
     * 获取历史城市ID
     */
    public final String getPrevCityId() {
        return (String) getInput("prevCityId");
    }

    /**
     * 获取历史区县ID
     */
    public final String getPrevDistrictId() {
        return (String) getInput("prevDistrictId");
    }

    /**
     * 获取历史英文名
     */
    public final String getPrevEnName() {
        return (String) getInput("prevEnName");
    }

    /**
     * 获取历史性别
     */
    public final GenderOption getPrevGender() {
        return (GenderOption) getInput("prevGender");
    }

    /**
     * 获取历史年级ID
     */
    public final String getPrevGradeId() {
        return (String) getInput("prevGradeId");
    }

    /**
     * 获取历史名字
     */
    public final String getPrevName() {
        return (String) getInput("prevName");
    }

    /**
     * 获取历史省份ID
     */
    public final String getPrevProvinceId() {
        return (String) getInput("prevProvinceId");
    }

    /**
     * 获取历史学校名
     */
    public final String getPrevSchoolName() {
        return (String) getInput("prevSchoolName");
    }

    /**
     * 获取用户输入的省份ID
     */
    public final String getProvinceId() {
        return (String) getInput("provinceId");
    }

    /**
     * 获取用户输入的学校名
     */
    public final String getSchoolName() {
        return (String) getInput("schoolName");
    }

    /**
     * 设置用户输入的头像url
     */
    public final void setProfilePicUrl(String value) {
        // Setters only store the value; nothing is sent until onActivate runs and compares it with
        // the matching prev* key.
        putInput("profilePicUrl", value);
    }

    /**
     * 设置用户输入的出生日期
     */
    public final void setBirthday(String value) {
        putInput("birthday", value);
    }

    /**
     * 设置用户输入的城市ID
     */
    public final void setCityId(String value) {
        putInput("cityId", value);
    }

    /**
     * 设置用户输入的省份ID
     */
    public final void setProvinceId(String value) {
        putInput("provinceId", value);
    }

    /**
     * 设置用户输入的区县ID
     */
    public final void setDistrictId(String value) {
        putInput("districtId", value);
    }

    /**
     * 设置用户输入的英文名
     */
    public final void setEnName(String value) {
        putInput("enName", value);
    }

    /**
     * 设置用户输入的性别
     */
    public final void setGender(GenderOption value) {
        putInput("gender", value);
    }

    /**
     * 设置用户输入的年级ID
     */
    public final void setGradeId(String value) {
        putInput("gradeId", value);
    }

    /**
     * 设置用户输入的名字
     */
    public final void setName(String value) {
        putInput("name", value);
    }

    /**
     * 设置历史头像url
     */
    public final void setPrevAvatar(String value) {
        putInput("prevAvatar", value);
    }

    /**
     * 设置历史出生日期
     */
    public final void setPrevBirthday(String value) {
        putInput("prevBirthday", value);
    }

    /**
     * 设置历史城市ID
     */
    public final void setPrevCityId(String value) {
        putInput("prevCityId", value);
    }

    /**
     * 设置历史区县ID
     */
    public final void setPrevDistrictId(String value) {
        putInput("prevDistrictId", value);
    }

    /**
     * 设置历史英文名
     */
    public final void setPrevEnName(String value) {
        putInput("prevEnName", value);
    }

    /**
     * 设置历史性别
     */
    public final void setPrevGender(GenderOption value) {
        putInput("prevGender", value);
    }

    /**
     * 设置历史年级ID
     */
    public final void setPrevGradeId(String value) {
        putInput("prevGradeId", value);
    }

    /**
     * 设置历史名字
     */
    public final void setPrevName(String value) {
        putInput("prevName", value);
    }

    /**
     * 设置历史省份ID
     */
    public final void setPrevProvinceId(String value) {
        putInput("prevProvinceId", value);
    }

    /**
     * 设置历史学校名
     */
    public final void setPrevSchoolName(String value) {
        putInput("prevSchoolName", value);
    }

    /**
     * 设置用户输入的学校名
     */
    public final void setSchoolName(String value) {
        putInput("schoolName", value);
    }

    @Override // app.animation.ResultHub
    public void onActivate() {
        // 确保入参修改前的老请求才重置好
        onDeactivate();
        JsonObject jsonObject = new JsonObject();
        // z records whether any field before schoolName changed; z2 ends up true if any field at
        // all, schoolName included, changed.
        boolean z = false;
        boolean z2 = true;
        // Intrinsics.areEqual is a null-safe equals: two nulls count as equal, while null against
        // a value counts as a change.
        if (!Intrinsics.areEqual(getBirthday(), getPrevBirthday())) {
            String birthday = getBirthday();
            if (birthday != null) {
                jsonObject.addProperty("birthday", birthday);
            }
            // A field that changed to null still sets the flag but adds no property. For example,
            // prevName "A" and name null with nothing else changed still sends a POST, with an
            // empty body.
            z = true;
        }
        if (!Intrinsics.areEqual(getEnName(), getPrevEnName())) {
            String enName = getEnName();
            if (enName != null) {
                jsonObject.addProperty("enName", enName);
            }
            z = true;
        }
        // Gender is compared by identity rather than equals, and the body gets its getCode() value
        // rather than the object.
        if (getGender() != getPrevGender()) {
            GenderOption gender = getGender();
            if (gender != null) {
                jsonObject.addProperty("gender", gender.getCode());
            }
            z = true;
        }
        if (!Intrinsics.areEqual(getGradeId(), getPrevGradeId())) {
            String gradeId = getGradeId();
            if (gradeId != null) {
                jsonObject.addProperty("gradeId", gradeId);
            }
            z = true;
        }
        if (!Intrinsics.areEqual(getName(), getPrevName())) {
            String name = getName();
            if (name != null) {
                jsonObject.addProperty("name", name);
            }
            z = true;
        }
        if (!Intrinsics.areEqual(getProfilePicUrl(), getPrevAvatar())) {
            String profilePicUrl = getProfilePicUrl();
            if (profilePicUrl != null) {
                jsonObject.addProperty("profilePicUrl", profilePicUrl);
            }
            z = true;
        }
        if (!Intrinsics.areEqual(getProvinceId(), getPrevProvinceId())) {
            String provinceId = getProvinceId();
            if (provinceId != null) {
                jsonObject.addProperty("provinceId", provinceId);
            }
            z = true;
        }
        if (!Intrinsics.areEqual(getCityId(), getPrevCityId())) {
            String cityId = getCityId();
            if (cityId != null) {
                jsonObject.addProperty("cityId", cityId);
            }
            z = true;
        }
        if (!Intrinsics.areEqual(getDistrictId(), getPrevDistrictId())) {
            String districtId = getDistrictId();
            if (districtId != null) {
                jsonObject.addProperty("districtId", districtId);
            }
            z = true;
        }
        // The schoolName check folds into z2: if schoolName differs, z2 stays true; otherwise z2
        // takes z. Trace: if only name changed, z is true and schoolName is equal, so z2 = true
        // and the request is sent; if nothing changed, z2 = false.
        if (!Intrinsics.areEqual(getSchoolName(), getPrevSchoolName())) {
            String schoolName = getSchoolName();
            if (schoolName != null) {
                jsonObject.addProperty("schoolName", schoolName);
            }
        } else {
            z2 = z;
        }
        // With no differences no request is made and sendStart fires directly, leaving the
        // snapshots as they are.
        if (!z2) {
            sendStart();
            return;
        }
        // The path is appended to the configured base URL with no separator added. The
        // Authorization header is read from the app instance on each activation, so a changed
        // value is used by the next request.
        this.request.newRequest().setUrl(AppConfigHolder.getInstance().getBaseUrl() + "mem/info/update");
        this.request.newRequest().setBody(jsonObject);
        this.request.newRequest().setMethod("POST");
        this.request.newRequest().getHeaders().put("Authorization", App.Companion.getInstance().getAuthorization());
        ((HttpRequester) this.request.setListener(this.listener)).send();
    }

    @Override // app.animation.ResultHub
    public void onDeactivate() {
        // onActivate calls this first, so the previous request is cancelled before each new one is
        // built.
        this.request.cancel();
    }
}
