package app.display;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A file received in chat and saved opens in the system's viewer for its type. */
@RunWith(RobolectricTestRunner.class)
public class AppUtilsKtTest {
    @Before
    public void setUp() throws Exception {
        // each test has its own files folder; FileProvider keeps the first one's roots in a static cache
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    private static Intent open(String name, byte[] content) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File file = new File(AppUtilsKt.getDownloadDir(app), name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content);
        AppUtilsKt.openFile(file);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void receivedFilesOpenInTheViewerForTheirType() throws Exception {
        byte[] pdf = "%PDF-1.4 homework".getBytes();
        Intent view = open("homework.pdf", pdf);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // the viewer reads the file through the app's provider
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(view.getData())) {
            assertArrayEquals(pdf, in.readAllBytes());
        }

        // a type the system does not know is offered as text
        assertEquals("text/plain", open("notes.unknownext", new byte[] {'a'}).getType());
    }
}
