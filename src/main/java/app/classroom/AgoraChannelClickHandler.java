/*
 * One-argument click callback: a click on any view calls DevWindowTest.sendSwitchChannel with the
 * shared AgoraChannelSetup instance, which sets the channel type to CHANNEL_TYPE_AGORA.
 */
package app.classroom;

import android.view.View;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AgoraChannelClickHandler extends Lambda implements Function1 {
    public static final AgoraChannelClickHandler INSTANCE = new AgoraChannelClickHandler();

    public AgoraChannelClickHandler() {
        // Arity 1 tells Kotlin's function machinery that invoke takes exactly one argument.
        super(1);
    }

    public final void onClick(View it) {
        // Throws on a null view, before any switch is sent.
        Intrinsics.checkNotNullParameter(it, "it");
        DevWindowTest.sendSwitchChannel(AgoraChannelSetup.INSTANCE);
    }

    @Override
    public Object invoke(Object o) {
        onClick((View) o);
        return Unit.INSTANCE;
    }
}
