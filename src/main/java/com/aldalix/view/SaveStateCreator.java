package com.aldalix.view;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator that each ToggleImageButton.SaveState instance builds for itself.
 */
final class SaveStateCreator implements Parcelable.Creator {

    @Override
    public ToggleImageButton.SaveState createFromParcel(Parcel parcel) {
        return createFromParcel(parcel);
    }

    @Override
    public ToggleImageButton.SaveState[] newArray(int i) {
        return newArray(i);
    }
}
