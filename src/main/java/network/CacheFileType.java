/*
 * Cache file kinds, each holding the filename extension that toString returns.
 */
package network;

public enum CacheFileType {
  JSON(".json"),
  ZIP(".zip");

  public final String extension;

  CacheFileType(String extension) {
    this.extension = extension;
  }

  @Override
  public String toString() {
    return extension;
  }
}
