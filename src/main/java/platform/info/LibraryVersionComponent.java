package platform.info;

import android.content.Context;

import sb.v_2;

public final class LibraryVersionComponent implements sb.d_2 {
  public final String libraryName;
  public final LibraryComponents.VersionProvider<Context> versionProvider;

  /**
   * Reads the Context from the container and builds a new value on each call. A null version from
   * the provider throws NullPointerException.
   */
  @Override
  public Object d(sb.b_2 container) {
    Context context = (Context) ((v_2) container).a(Context.class);
    return new LibraryVersionValue(
        libraryName, versionProvider.extract(context));
  }

  public LibraryVersionComponent(
      String libraryName, LibraryComponents.VersionProvider<Context> versionProvider) {
    this.libraryName = libraryName;
    this.versionProvider = versionProvider;
  }
}
