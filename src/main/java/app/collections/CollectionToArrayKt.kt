/*
 * Copies a collection's elements into an array by walking its iterator instead of trusting its
 * reported size, so the result holds exactly the elements the iterator yielded. toArray always
 * returns an Any? array, either a shared empty one or a new one. toArrayInto fills the caller's
 * array when it is large enough, and otherwise allocates one with the same component type. Both
 * grow the array by about half when iteration runs past its length, and cut it down when iteration
 * ends early.
 */
package app.collections

/**
 * One shared zero-length array is returned for every empty collection, so that case allocates
 * nothing.
 */
private val EMPTY: Array<Any?> = arrayOfNulls<Any?>(0)

public fun Collection<*>.toArray(): Array<Any?> {
    val size = this.size
    if (size == 0) return EMPTY
    val iterator = this.iterator()
    // The size can disagree with the iterator; an iterator with nothing to yield also gives the
    // empty array.
    if (!iterator.hasNext()) return EMPTY
    var result = arrayOfNulls<Any?>(size)
    var i = 0
    while (true) {
        result[i++] = iterator.next()
        if (i >= result.size) {
            if (!iterator.hasNext()) return result
            // grow by about half when the collection yields more than its reported size
            var newSize = (i * 3 + 1).ushr(1)
            // newSize is at most i only when i * 3 + 1 overflowed Int; then the size is capped at
            // Int.MAX_VALUE - 2, or an error is thrown if i is already there.
            if (newSize <= i) {
                if (i >= Int.MAX_VALUE - 2)
                    throw OutOfMemoryError()
                newSize = Int.MAX_VALUE - 2
            }
            result = result.copyOf(newSize)
        } else {
            // Fewer elements than reported: for example, a size of 5 with 3 yielded returns a copy
            // of length 3.
            if (!iterator.hasNext()) return result.copyOf(i)
        }
    }
}

@Suppress("UNCHECKED_CAST")
public fun <T> Collection<T>.toArrayInto(other: Array<T>): Array<T> {
    val size = this.size
    if (size == 0) {
        if (other.size > 0) other[0] = null as T
        return other
    }
    val iterator = this.iterator()
    if (!iterator.hasNext()) {
        if (other.size > 0) other[0] = null as T
        return other
    }
    // Reflection creates an array with the caller's runtime component type, so the cast to
    // Array<T> holds.
    var result = if (size <= other.size) other else java.lang.reflect.Array.newInstance(other.javaClass.componentType, size) as Array<T>
    var i = 0
    while (true) {
        result[i++] = iterator.next()
        if (i >= result.size) {
            if (!iterator.hasNext()) return result
            // grow by about half when the collection yields more than its reported size
            var newSize = (i * 3 + 1).ushr(1)
            if (newSize <= i) {
                if (i >= Int.MAX_VALUE - 2)
                    throw OutOfMemoryError()
                newSize = Int.MAX_VALUE - 2
            }
            result = result.copyOf(newSize) as Array<T>
        } else {
            if (!iterator.hasNext()) {
                // In the caller's array, a null written right after the last element marks the
                // end; an allocated array is copied down to length i instead.
                if (result === other) {
                    other[i] = null as T
                    return other
                } else {
                    return result.copyOf(i) as Array<T>
                }
            }
        }
    }
}
