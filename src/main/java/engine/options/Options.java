/*
 * Maps Option keys to values. For each index below size(), updateDigest passes the option and
 * value fetched for that index to updateDiskCacheKey, which hands the value to that option's own
 * updater. Equality and hash delegate to the map, so two Options holding the same pairs compare
 * equal.
 */
package engine.options;

import java.security.MessageDigest;

/**
 * 一组Option及其对应的值，可用来更新摘要
 *
 * @see Option
 */
public final class Options implements ConstructorTag {
    public final l.a_2<Option<?>, Object> values = new z1.b_2();

    // 依次把每个Option及其值写入摘要
    @Override
    public void updateDigest(MessageDigest messageDigest) {
        for (int i = 0; i < values.size(); i++) {
            Option<?> option = values.i(i);
            Object value = values.m(i);

            updateDiskCacheKey(option, value, messageDigest);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> void updateDiskCacheKey(
            Option<T> option, Object value, MessageDigest messageDigest) {
        // The cast is unchecked, so the stored value reaches the updater as whatever type it was
        // put with.
        option.updateDigest((T) value, messageDigest);
    }

    // 未设置值时返回Option的默认值
    @SuppressWarnings("unchecked")
    public <T> T getOption(Option<T> option) {
        // containsKey is checked rather than the value, so an option explicitly set to null
        // returns null instead of its default.
        return (values.containsKey(option))
                ? (T) values.get(option) :
                option.getValue();
    }

    public void putAll(Options other) {
        values.j(other.values);
    }

    @SuppressWarnings("unchecked")
    public <T> Options setOption(Option<T> option, T value) {
        values.put(option, value);
        return this;
    }


    @Override
    public boolean equals(Object o) {
        if (o instanceof Options) {
            Options other = (Options) o;
            return values.equals(other.values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return "Options{" + "values=" + values + '}';
    }

}
