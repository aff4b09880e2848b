/*
 * Parcelable creator for ToggleImageButton.SaveState: it hands reading to SaveState.CREATOR and
 * builds typed arrays of the requested size.
 */
package com.aldalix.view;

import android.os.Parcel;
import android.os.Parcelable;

final class SaveStateCreator implements Parcelable.Creator {

    @Override
    public ToggleImageButton.SaveState createFromParcel(Parcel parcel) {
        return ToggleImageButton.SaveState.CREATOR.createFromParcel(parcel);
    }

    @Override
    public ToggleImageButton.SaveState[] newArray(int i) {
        return new ToggleImageButton.SaveState[i];
    }
}
