/*
 * Fills a WindowControl builder for a WINDOW_TYPE_DOCUMENT window. The nested document control
 * gets a fixed cid, the DCT_OPEN action, a position of 2 out of 10 and a fixed image URI. The
 * built control is then stored on the window builder.
 */
package app.classroom;

import com.aldalix.common.module.trail.proto.TrailModule;
import com.aldalix.common.module.windowcontrol.proto.WindowControlModule;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DocumentWindowSetup extends Lambda implements Function1 {
    public static final DocumentWindowSetup INSTANCE = new DocumentWindowSetup();

    public DocumentWindowSetup() {
        super(1);
    }

    public final void configure(WindowControlModule.WindowControl.Builder builder) {
        Intrinsics.checkNotNullParameter(builder, "builder");
        builder.setWindowType(WindowControlModule.WindowType.WINDOW_TYPE_DOCUMENT);
        TrailModule.DocumentControl.Builder documentControlBuilder = builder.getDocumentBuilder();
        documentControlBuilder.setCid("document_control_test");
        documentControlBuilder.setControlType(TrailModule.DocumentControlType.DCT_OPEN);
        // Nothing here checks that current stays within total. With these values the document is
        // at position 2 of 10.
        documentControlBuilder.setCurrent(2);
        documentControlBuilder.setTotal(10);
        documentControlBuilder.setUri("http://a0.att.hudong.com/30/88/01100000000000144726882521407_s.jpg");
        builder.setDocument(documentControlBuilder.build());
    }

    @Override
    public Object invoke(Object o) {
        configure((WindowControlModule.WindowControl.Builder) o);
        return Unit.INSTANCE;
    }
}
