// Replacement for Tink's Key (renamed app.ads.h22): the base type of every parsed key.
package app.ads;

public abstract class h22 {
}
