/*
 * Builds a user-agent string of name/version pairs. The versions given at construction are
 * formatted once into versionInfo. Each getUserAgent call appends the set the owner registrar
 * holds at that moment, read under a lock on that set. When that set is empty, only versionInfo is
 * returned.
 */
package platform.info;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

/**
 * Combines library information from {@link LibraryVersion} components from registered features.
 */
public final class CombinedLibraryInfo implements LibraryInfo {

    /**
     * Fixed at construction; later changes to the set passed in do not appear here.
     */
    public final String versionInfo;

    public final LibraryVersionRegistrar owner;

    public CombinedLibraryInfo(
            Set<LibraryVersion> registeredLibrariesInfo, LibraryVersionRegistrar owner) {
        this.versionInfo = formatVersions(registeredLibrariesInfo);
        this.owner = owner;
    }

    @Override
    public String getUserAgent() {
        LibraryVersionRegistrar registry = owner;
        Set<LibraryVersion> registered;
        // Locks on the registrar's set itself, so a writer that synchronizes on the same set
        // cannot run while the view is created.
        synchronized ((Set) registry.value) {
            registered = Collections.unmodifiableSet((Set<LibraryVersion>) registry.value);
        }
        if (registered.isEmpty()) {
            return versionInfo;
        }
        StringBuilder builder = new StringBuilder().append(versionInfo).append(' ');
        LibraryVersionRegistrar currentRegistry = owner;
        Set<LibraryVersion> currentRegistered;
        synchronized ((Set) currentRegistry.value) {
            currentRegistered = Collections.unmodifiableSet((Set<LibraryVersion>) currentRegistry.value);
        }
        return builder.append(formatVersions(currentRegistered)).toString();
    }

    public static String formatVersions(Set<LibraryVersion> libraryVersions) {
        StringBuilder result = new StringBuilder();
        Iterator<LibraryVersion> iterator = libraryVersions.iterator();
        while (iterator.hasNext()) {
            LibraryVersion libraryInfo = iterator.next();
            // Each entry becomes name/version, with single spaces between entries and none at the
            // end. Entries a with 1.0 and b with 2.0 give "a/1.0 b/2.0", an empty set gives an
            // empty string, and the order follows the set's iterator.
            result.append(libraryInfo.getLibraryName()).append('/').append(libraryInfo.getVersion());
            if (iterator.hasNext()) {
                result.append(' ');
            }
        }
        return result.toString();
    }
}
