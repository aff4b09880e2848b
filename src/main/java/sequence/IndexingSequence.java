/*
 * Wraps a Sequence so that iterating it yields each element paired with its zero-based position as
 * an IndexedValue. Each call to iterator() starts a new inner iterator and a counter from 0.
 * Separate iterations therefore number their elements independently.
 */
package sequence;

import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IndexedValue;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class IndexingSequence implements Sequence{
    public final Sequence sequence;

    public IndexingSequence(Sequence sequence){
        this.sequence=sequence;
    }
    @Override
    public Iterator iterator(){
        // The counter advances only in next, so calling hasNext any number of times never skips an
        // index.
        final class IndexingIterator implements Iterator, KMappedMarker {
            public final Iterator iterator;
            public int index;
            {
                this.iterator=sequence.iterator();
            }
            @Override
            public IndexedValue next(){
                int index=this.index;
                this.index=index+1;
                // the index wrapped around past Integer.MAX_VALUE
                if(index<0){
                    // Instead of returning a negative index, iteration stops through
                    // throwIndexOverflow.
                    CollectionsKt.throwIndexOverflow();
                }
                return new IndexedValue(index,this.iterator.next());
            }
            @Override
            public boolean hasNext(){
                return this.iterator.hasNext();
            }
            @Override
            public void remove(){
                // Removal is rejected because the wrapper gives read-only access to the underlying
                // sequence.
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }
        return new IndexingIterator();
    }
}
