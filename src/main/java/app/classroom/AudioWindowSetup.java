package app.classroom;

import com.aldalix.common.module.trail.proto.TrailModule;
import com.aldalix.common.module.windowcontrol.proto.WindowControlModule;

import l5.m_2;

import u5.l_2;

import app.collections.h_2;
import app.collections.i_2;

public final class AudioWindowSetup extends i_2 implements l_2 {
    public static final AudioWindowSetup INSTANCE = new AudioWindowSetup();

    public AudioWindowSetup() {
        super(1);
    }

    /**
     * Marks the window as audio and attaches a media control with a fixed id and source.
     */
    public final void configure(WindowControlModule.WindowControl.Builder builder) {
        h_2.e(builder, "builder");
        builder.setWindowType(WindowControlModule.WindowType.WINDOW_TYPE_AUDIO);
        TrailModule.MediaControl.Builder mediaControlBuilder = builder.getMediaBuilder();
        mediaControlBuilder.setCid("media_test");
        mediaControlBuilder.setUri("https://storage.example/intro.mp4");
        // Must follow the media setters, because build() copies the fields as they stand at this
        // call.
        builder.setMedia(mediaControlBuilder.build());
    }

    @Override
    public Object c(Object o) {
        configure((WindowControlModule.WindowControl.Builder) o);
        return m_2.a;
    }
}
