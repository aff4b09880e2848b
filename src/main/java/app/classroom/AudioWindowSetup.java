/*
 * Fills a WindowControl builder to describe a WINDOW_TYPE_AUDIO window. The nested media control
 * gets a fixed cid and a fixed media URI, and is then built and stored as the window's media
 * field. The builder is changed in place, and the only result is Unit.
 */
package app.classroom;

import com.aldalix.common.module.trail.proto.TrailModule;
import com.aldalix.common.module.windowcontrol.proto.WindowControlModule;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AudioWindowSetup extends Lambda implements Function1 {
    public static final AudioWindowSetup INSTANCE = new AudioWindowSetup();

    public AudioWindowSetup() {
        super(1);
    }

    public final void configure(WindowControlModule.WindowControl.Builder builder) {
        Intrinsics.checkNotNullParameter(builder, "builder");
        builder.setWindowType(WindowControlModule.WindowType.WINDOW_TYPE_AUDIO);
        // All media fields are set on the nested builder first, then built and stored by setMedia
        // below.
        TrailModule.MediaControl.Builder mediaControlBuilder = builder.getMediaBuilder();
        mediaControlBuilder.setCid("media_test");
        mediaControlBuilder.setUri("https://storage.example/intro.mp4");
        builder.setMedia(mediaControlBuilder.build());
    }

    @Override
    public Object invoke(Object o) {
        configure((WindowControlModule.WindowControl.Builder) o);
        return Unit.INSTANCE;
    }
}
