package trail.builder;

import com.aldalix.common.module.trail.proto.TrailModule;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * A stateless factory. a() returns a brand-new ArrangementImportControl builder on every call and
 * never caches one.
 */
public final class ArrangementImportBuilderFactory extends Lambda implements Function0 {

    public final static ArrangementImportBuilderFactory INSTANCE = new ArrangementImportBuilderFactory();

    public ArrangementImportBuilderFactory() {
        super(0);
    }

    @Override
    public final TrailModule.ArrangementImportControl.Builder invoke() {
        return TrailModule.ArrangementImportControl.newBuilder();
    }
}
