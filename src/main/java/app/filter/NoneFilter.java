/*
 * One shared instance serves every use. The nested factory ignores both of its arguments and
 * returns INSTANCE, and accepts returns false for any element and context.
 */
package app.filter;

import options.Options;

// Filter that accepts nothing.
public class NoneFilter implements Filter {
    public static final NoneFilter INSTANCE = new NoneFilter();

    public static final FilterFactory factory = new NoneFilterFactory();

    public static FilterFactory getFactory() {
        return factory;
    }

    @Override
    public boolean accepts(Object elem, Context ctx) {
        return false;
    }

    public static class NoneFilterFactory implements FilterFactory {
        @Override
        public Filter create(Options options, boolean forRange) {
            return NoneFilter.INSTANCE;
        }
    }
}
