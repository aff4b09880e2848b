/*
 * Walks the compiled binding classes in target/classes/app/binding and exercises each one under
 * Robolectric. Failures are collected instead of thrown, so a single run reports every broken
 * binding. A class with the one-argument inflate is called through it. Next in line is the
 * three-argument inflate. Any other class has its layout inflated by resource name and passed to
 * its bind, with the name taken from LAYOUTS or derived from the class name.
 */
package app.binding;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.aldalix.onlineclassroom.R;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Every binding class in the build binds the layout it belongs to: through its inflate when it has
 * one, otherwise by inflating that layout and calling bind. A view missing from a layout makes bind
 * throw, and so does a view of the wrong class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingsInflateTest {
    /** Layouts of the bindings that have no inflate and are not named after their layout. */
    private static final Map<String, String> LAYOUTS = Map.of(
            "ContactInfoBinding", "fragment_contact_detail",
            "ContactUsBinding", "fragment_contact_us",
            "ContactsListBinding", "layout_contacts_list",
            "ContactsTabsBinding", "fragment_contact_list",
            "ConversationListBinding", "fragment_conversations",
            "ImageViewerBinding", "fragment_image",
            "MyInformationBinding", "fragment_my_information");

    @Test
    public void everyBuiltBindingBindsItsLayout() throws Exception {
        // A set-up AppCompatActivity supplies the inflater, so layouts are inflated in an activity
        // context that carries its theme.
        LayoutInflater inflater = Robolectric.buildActivity(AppCompatActivity.class).setup().get()
                .getLayoutInflater();
        // The path is relative to the working directory, so the test must run from the module root
        // after compilation; from anywhere else list returns null and the next assertion fails.
        String[] files = new File("target/classes/app/binding").list();
        assertTrue(files != null && files.length > 0);
        List<String> failures = new ArrayList<>();
        for (String file : files) {
            // Nested and anonymous classes such as FooBinding$1.class do not end in Binding.class
            // and are skipped.
            if (!file.endsWith("Binding.class")) {
                continue;
            }
            // "ClassroomQualityBinding.class" becomes "ClassroomQualityBinding".
            String name = file.substring(0, file.length() - ".class".length());
            Class<?> type = Class.forName("app.binding." + name);
            try {
                // The one-argument inflate wins when both overloads exist; null is the receiver
                // because inflate is static.
                if (hasMethod(type, "inflate", LayoutInflater.class)) {
                    type.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
                } else if (hasMethod(type, "inflate", LayoutInflater.class, ViewGroup.class, boolean.class)) {
                    // A null parent with attach false inflates the root alone.
                    type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                            .invoke(null, inflater, null, false);
                } else {
                    // A name with no R.layout field throws NoSuchFieldException, which is caught
                    // below and listed as that binding's failure.
                    String layout = LAYOUTS.getOrDefault(name, snakeCase(name));
                    View root = inflater.inflate(R.layout.class.getField(layout).getInt(null), null);
                    type.getMethod("bind", View.class).invoke(null, root);
                }
            } catch (InvocationTargetException e) {
                // The cause is unwrapped so the report shows the binding's own exception, such as
                // a missing or mistyped view, rather than the reflective wrapper.
                failures.add(name + ": " + e.getCause());
            } catch (ReflectiveOperationException | RuntimeException e) {
                failures.add(name + ": " + e);
            }
        }
        if (!failures.isEmpty()) {
            fail(String.join("\n", failures));
        }
    }

    /**
     * getMethod only sees public methods, inherited ones included; only NoSuchMethodException
     * means the method is absent.
     */
    private static boolean hasMethod(Class<?> type, String name, Class<?>... parameters) {
        try {
            type.getMethod(name, parameters);
            return true;
        } catch (NoSuchMethodException e) {
            return false;
        }
    }

    /** ClassroomQualityBinding: classroom_quality. */
    private static String snakeCase(String bindingName) {
        // "ClassroomQualityBinding" gives "ClassroomQuality", then "Classroom_Quality", then
        // "classroom_quality"; a run of capitals gets no underscore inside it, so "QRCodeBinding"
        // gives "qrcode".
        String base = bindingName.substring(0, bindingName.length() - "Binding".length());
        return base.replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase();
    }
}
