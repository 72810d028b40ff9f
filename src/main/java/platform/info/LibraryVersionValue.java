/*
 * Immutable pair of a library name and a version. equals accepts any LibraryVersion with the same
 * two strings, and hashCode combines the same two fields, so equal values hash equally.
 */
package platform.info;

public final class LibraryVersionValue extends LibraryVersion {

  @Override
  public String toString() {
    return "LibraryVersion{" +
        "libraryName=" + libraryName +
        ", " +
        "version=" + version +
        "}";
  }

  public LibraryVersionValue(
      String libraryName, String version) {
    // Rejecting null here lets equals, hashCode and toString use both fields without further null
    // checks.
    if (libraryName == null) {
      throw new NullPointerException("Null libraryName");
    }
    this.libraryName = libraryName;
    if (version == null) {
      throw new NullPointerException("Null version");
    }
    this.version = version;
  }

  public final String libraryName;
  public final String version;

  @Override
  public String getLibraryName() {
    return libraryName;
  }

  @Override
  public String getVersion() {
    return version;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LibraryVersion) {
      LibraryVersion that = (LibraryVersion) o;
      return (this.libraryName.equals(that.getLibraryName()))
          && (this.version.equals(that.getVersion()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    // Starts at 1, then for each field multiplies by 1000003 and XORs in that field's hash; int
    // overflow simply wraps.
    h$ *= 1000003;
    h$ ^= libraryName.hashCode();
    h$ *= 1000003;
    h$ ^= version.hashCode();
    return h$;
  }
}
