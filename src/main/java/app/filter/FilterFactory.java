/*
 * Builds a Filter from the given Options and a forRange flag.
 */
package app.filter;

import options.Options;

public interface FilterFactory {
    Filter create(Options options, boolean forRange);
}
