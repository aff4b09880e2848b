/*
 * Static helpers that adapt a Sequence: withIndex pairs elements with their positions lazily, and
 * asIterable lets a Sequence be used in for-each loops.
 */
package sequence;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;

public abstract class SequenceUtils extends ConstructorTag{
    public static final Sequence withIndex(Sequence sequence){
        return new IndexingSequence(sequence);
    }
    public static final Iterable asIterable(final Sequence sequence){
        final class IterableWrapper implements Iterable, KMappedMarker {
            @Override
            public Iterator iterator(){
                // Each call delegates to the sequence, so every loop gets its own iterator.
                return sequence.iterator();
            }
        }
        return new IterableWrapper();
    }
}
