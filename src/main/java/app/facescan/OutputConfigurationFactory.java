/*
 * Static helper that wraps a single camera surface in a camera2 OutputConfiguration for session
 * setup.
 */
package app.facescan;

import android.hardware.camera2.params.OutputConfiguration;
import android.view.Surface;

public abstract class OutputConfigurationFactory {
    public static OutputConfiguration createOutputConfiguration(Surface surface) {
        return new OutputConfiguration(surface);
    }
}
