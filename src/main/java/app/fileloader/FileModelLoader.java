/*
 * Implements i_2 for File models. The generic a and b cast the model to File and delegate to
 * canHandle, which returns true for any file and options, and createFetcher, which ignores size
 * and options.
 */
package app.fileloader;

import engine.options.h_2;
import engine.options.i_2;

import e1.v_2;

import java.io.File;

public class FileModelLoader implements i_2 {
  @Override
  public boolean a(Object model, h_2 options) {
    // A model that is not a File throws ClassCastException at this cast.
    return canHandle((File) model, options);
  }

  @Override
  public v_2 b(Object model, int width, int height, h_2 options) {
    return createFetcher((File) model, width, height, options);
  }

  public boolean canHandle(File model, h_2 options) {
    return true;
  }

  public v_2 createFetcher(File model, int width, int height, h_2 options) {
    return new FileFetcher(model);
  }
}
