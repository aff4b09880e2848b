package trail.builder;

import com.aldalix.common.module.trail.proto.TrailModule;

import u5.a_2;
import app.collections.i_2;

/**
 * A stateless factory. a() returns a brand-new ArrangementImportControl builder on every call and
 * never caches one.
 */
public final class ArrangementImportBuilderFactory extends i_2 implements a_2 {

    public final static ArrangementImportBuilderFactory INSTANCE = new ArrangementImportBuilderFactory();

    public ArrangementImportBuilderFactory() {
        super(0);
    }

    @Override
    public final TrailModule.ArrangementImportControl.Builder a() {
        return TrailModule.ArrangementImportControl.newBuilder();
    }
}
