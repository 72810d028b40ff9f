// Replacement for the WhisperLink identity service type and its implementation class, named by the mDNS explorer's cast.
package service;

public interface IdentityService {
    /** The identity service implementation a platform's identity feature hands out. */
    class Impl implements IdentityService {
    }
}
