/*
 * Stand-in for the ColorOS (OPPO) OCS SDK (vendor SDK, not served): the capability result the OCS
 * service sends to the app's authentication listener. No OCS service is here and nothing reads its
 * content, so it carries none.
 */
package com.coloros.ocs.base.common;

import android.os.Parcel;
import android.os.Parcelable;

public class CapabilityInfo implements Parcelable {
    public static final Creator<CapabilityInfo> CREATOR = new Creator<CapabilityInfo>() {
        @Override
        public CapabilityInfo createFromParcel(Parcel in) {
            return new CapabilityInfo();
        }

        @Override
        public CapabilityInfo[] newArray(int size) {
            return new CapabilityInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
