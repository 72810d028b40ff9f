// Replacement for the service a Firebase/Play dependency component is built for (renamed d9.Service).
package d9;

public interface Service {
}
