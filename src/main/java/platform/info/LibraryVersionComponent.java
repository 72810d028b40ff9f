/*
 * Creates a LibraryVersionValue on demand: it fetches the Context from the container and passes it
 * to the supplied VersionProvider. LibraryComponents.ofProvider declares Context as a required
 * dependency, so the lookup has a value to return.
 */
package platform.info;

import android.content.Context;

import components.DependencyContainer;
import components.InstanceFactory;

public final class LibraryVersionComponent implements InstanceFactory {
  public final String libraryName;
  public final LibraryComponents.VersionProvider<Context> versionProvider;

  @Override
  public Object create(DependencyContainer container) {
    Context context = container.get(Context.class);
    return new LibraryVersionValue(
        libraryName, versionProvider.extract(context));
  }

  public LibraryVersionComponent(
      String libraryName, LibraryComponents.VersionProvider<Context> versionProvider) {
    this.libraryName = libraryName;
    this.versionProvider = versionProvider;
  }
}
