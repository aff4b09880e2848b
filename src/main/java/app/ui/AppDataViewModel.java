package app.ui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.aldalix.onlineclassroom.App;

/**
 * Holds no data of its own, so every instance returns the same App-wide LiveData.
 */
public final class AppDataViewModel extends ViewModel {
    public final LiveData getUserLiveData() {
        return App.Companion.getUserViewModel().getUserInfo();
    }

    public final LiveData getOrderLiveData() {
        // Despite the name, this is the user-info load state (getSelfInfoState()).
        return App.Companion.getUserViewModel().getSelfInfoState();
    }
}
