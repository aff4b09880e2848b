/*
 * Describes a named option with a default value and an updater that writes the option's key bytes
 * and a value into a MessageDigest. Equality and hash use only the key, so options with equal keys
 * but different defaults count as the same entry in a map. Factory methods without their own
 * updater share NO_OP_UPDATER, which adds nothing to the digest.
 */
package engine.options;

import java.security.MessageDigest;

/**
 * 保存一个key及其默认值，静态方法创建Option对象，
 * 并通过updater把key和值写入摘要
 *
 * @param <T> The type of the option value.
 */
public final class Option<T> {
    public static final CacheKeyUpdater<Object> NO_OP_UPDATER = new CacheKeyUpdater<Object>() {
        @Override
        public void update(byte[] keyBytes, Object value, MessageDigest messageDigest) {
        }
    };

    public static <T> Option<T> of(String key, T value, CacheKeyUpdater<T> updater) {
        return new Option<>(key, value, updater);
    }
    public static <T> Option<T> withoutValue(String key) {
        return new Option<>(key, null, Option.<T>getNoOpUpdater());
    }
    public static <T> Option<T> withValue(String key, T value) {
        return new Option<>(key, value, Option.<T>getNoOpUpdater());
    }


    public final String key;
    public final T value;
    public final CacheKeyUpdater<T> updater;
    /**
     * Filled lazily by getKeyBytes; if two threads both find it null, each encodes the key, and
     * either array has the same content.
     */
    public volatile byte[] keyBytes;

    public interface CacheKeyUpdater<T> {
        void update(byte[] keyBytes, T value, MessageDigest messageDigest);
    }

    @SuppressWarnings("unchecked")
    public Option(String key, T value, CacheKeyUpdater<T> updater) {
        this.key = z1.j_2.b(key);
        this.value = value;
        this.updater = (CacheKeyUpdater<T>) z1.j_2.d(updater);
    }

    @SuppressWarnings("unchecked")
    public static <T> CacheKeyUpdater<T> getNoOpUpdater() {
        return (CacheKeyUpdater<T>) NO_OP_UPDATER;
    }

    public T getValue() {
        return value;
    }

    public final byte[] getKeyBytes() {
        if (keyBytes == null) {
            keyBytes = key.getBytes(ConstructorTag.CHARSET);
        }
        return keyBytes;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object o) {
        if (o instanceof Option) {
            Option<?> other = (Option<?>) o;
            return key.equals(other.key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    /**
     * The value is passed in rather than taken from the field, so Options can digest the value it
     * stores for this option.
     */
    public void updateDigest(T value, MessageDigest messageDigest) {
        updater.update(getKeyBytes(), value, messageDigest);
    }

    @Override
    public String toString() {
        return "Option{" + "key='" + key + '\'' + '}';
    }
}
