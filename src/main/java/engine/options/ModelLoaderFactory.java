/*
 * Builds a ModelLoader configured by the given Options.
 */
package engine.options;

public interface ModelLoaderFactory extends AccessTag {
    ModelLoader build(Options options);
}
