// Replacement for a Google Mobile Ads internal protobuf-lite builder change (renamed app.ads.so0): m applies it to a builder.
package app.ads;

public interface so0 {
    void m(to builder);
}
