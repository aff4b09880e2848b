/*
 * Wraps a File and hands it to the l1.a_2 superclass, adding nothing else.
 */
package app.fileloader;

import java.io.File;

public class FileFetcher extends l1.a_2 {
  public FileFetcher(File file) {
    super(file);
  }
}
