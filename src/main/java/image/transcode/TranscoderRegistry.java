/*
 * Looks up resource transcoders by source and target class, with every method holding the
 * registry's lock. A target that is already a supertype of the source needs no entry; otherwise
 * entries are searched in registration order.
 */
package image.transcode;

import java.util.ArrayList;
import java.util.List;

public class TranscoderRegistry {
    public final List<RegistryEntry> entries = new ArrayList<>();

    public synchronized ResourceTranscoder getTranscoder(Class<?> decodedClass, Class<?> transcodedClass) {
        if (transcodedClass.isAssignableFrom(decodedClass)) {
            return IdentityTranscoder.get();
        }
        for (RegistryEntry entry : entries) {
            // The first matching entry wins, so earlier registrations take precedence over later
            // overlapping ones.
            if (entry.matches(decodedClass, transcodedClass)) {
                return entry.transcoder;
            }
        }

        // Having neither the identity case nor a matching entry is an error, not a null result.
        throw new IllegalArgumentException(
                "No transcoder registered to transcode from " + decodedClass + " to " + transcodedClass);
    }

    public synchronized List<Class<?>> getTranscodeClasses(Class<?> resourceClass, Class<?> transcodeClass) {
        List<Class<?>> transcodeClasses = new ArrayList<>();

        if (transcodeClass.isAssignableFrom(resourceClass)) {
            transcodeClasses.add(transcodeClass);
            return transcodeClasses;
        }

        for (RegistryEntry entry : entries) {
            if (entry.matches(resourceClass, transcodeClass)) {
                // Adds the requested class once per matching entry, so two matches list it twice,
                // and no match gives an empty list.
                transcodeClasses.add(transcodeClass);
            }
        }
        return transcodeClasses;
    }

    public synchronized void register(Class<?> decodedClass, Class<?> transcodedClass,
                                      ResourceTranscoder transcoder) {
        entries.add(new RegistryEntry(decodedClass, transcodedClass, transcoder));
    }

    public static final class RegistryEntry {
        public final Class<?> resourceClass;
        public final Class<?> transcodeClass;
        public final ResourceTranscoder transcoder;

        public RegistryEntry(Class<?> resourceClass, Class<?> transcodeClass, ResourceTranscoder transcoder) {
            this.resourceClass = resourceClass;
            this.transcodeClass = transcodeClass;
            this.transcoder = transcoder;
        }

        /**
         * An entry matches when its source class is the requested class or a supertype, and its
         * output can be assigned to the requested target; for example, an entry from Drawable to
         * byte[] serves a request from BitmapDrawable to byte[].
         */
        public boolean matches(Class<?> resourceClass, Class<?> transcodeClass) {
            return this.resourceClass.isAssignableFrom(resourceClass) && transcodeClass.isAssignableFrom(
                    this.transcodeClass);
        }
    }
}
