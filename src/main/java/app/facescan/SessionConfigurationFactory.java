/*
 * Static helper that builds a camera2 SessionConfiguration from a session type, the list of output
 * configurations, the executor that runs callbacks and the session state callback, passing each
 * straight through.
 */
package app.facescan;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.params.OutputConfiguration;
import android.hardware.camera2.params.SessionConfiguration;

import java.util.List;
import java.util.concurrent.Executor;

public abstract class SessionConfigurationFactory {
    public static SessionConfiguration createSessionConfiguration(int sessionType, List<OutputConfiguration> outputs,
                                                                  Executor executor, CameraCaptureSession.StateCallback callback) {
        return new SessionConfiguration(sessionType, outputs, executor, callback);
    }
}
