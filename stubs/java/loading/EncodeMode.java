// Replacement for Glide's EncodeStrategy.
package loading;

public enum EncodeMode {
    SOURCE, TRANSFORMED, NONE
}
