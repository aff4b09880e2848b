package app.classroom3;

import app.collections.i_2;

/**
 * Stateless shared factory; every call returns a new LogRepository, never a cached one.
 */
public final class LogRepositoryFactory extends i_2 implements u5.a_2 {
    public static final LogRepositoryFactory INSTANCE = new LogRepositoryFactory();

    public LogRepositoryFactory() {
        super(0);
    }

    @Override
    public final LogRepository a() {
        return new LogRepository();
    }
}
