/*
 * Builds comparators that order objects by a list of key selectors. comparatorOf wraps the
 * selectors in a Comparator whose compare goes through compareWithSelectors to compareBySelectors.
 * That method applies each selector to both objects in turn and returns the first non-zero result
 * of compareNullable, which sorts null keys first.
 */
package app.sort;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

/**
 * <p>
 * These functions help to create a comparator consisting of several expressions.
 * </p>
 */
public abstract class ComparisonsKt {
    public static final int compareWithSelectors(Object a, Object b, Function1[] selectors) {
        return compareBySelectors(a, b, selectors);
    }

    public static final Comparator comparatorOf(Function1... selectors) {
        Intrinsics.checkNotNullParameter(selectors, "selectors");
        // An empty selector array is rejected, because a comparator with no keys would report
        // every pair as equal.
        boolean hasSelectors = selectors.length > 0;
        if (!hasSelectors) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        } else {

            Comparator comparator = new Comparator() {
                @Override
                public int compare(Object a, Object b) {
                    return ComparisonsKt.compareWithSelectors(a, b, selectors);
                }
            };
            return (Comparator) comparator;
        }
    }

    public static final int compareNullable(Comparable a, Comparable b) {
        // The identity check comes first, so two nulls or the same object compare equal without
        // calling compareTo.
        if (a == b) {
            return 0;
        } else if (a == null) {
            // A null key sorts before any non-null one: compareNullable(null, 5) gives -1 and
            // compareNullable(5, null) gives 1.
            return -1;
        } else if (b == null) {
            return 1;
        } else {
            return a.compareTo(b);
        }
    }

    public static final int compareBySelectors(Object a, Object b, Function1[] selectors) {
        Function1[] selectorArray = selectors;
        int index = 0;
        int count = selectors.length;

        while (index < count) {
            Function1 selector = selectorArray[index];
            // Each selector runs once on a and once on b, and its result must be Comparable or
            // null. Example: selectors age then name on (30, "Bo") and (30, "Al") tie on age, so
            // name decides and a positive value comes back.
            int res = compareNullable((Comparable) selector.invoke(a), (Comparable) selector.invoke(b));
            if (res != 0) {
                return res;
            }

            ++index;
        }

        // Reached when every key is equal, or when the method is called directly with no
        // selectors.
        return 0;
    }
}
