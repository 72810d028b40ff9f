/*
 * Holds the raw encodings as byte arrays parsed from hex once, when the class loads; FieldContext
 * decodes each one into a field element.
 */
package crypto.curve25519;

import network.NetworkUtils;

/**
 * 32-byte little-endian encodings of the field constants 0, 1, 2, 4, 5 and 8.
 */
public final class FieldElementConstants {

    /**
     * In each constant the value sits in the first byte, which is the least significant one in
     * little-endian order, and every other byte is zero.
     */
    public static final byte[] encodedConstantA = NetworkUtils.hexToBytes(
            "0000000000000000000000000000000000000000000000000000000000000000");

    /**
     * FieldContext decodes this into encodedConstantB, which PointTables uses as one.
     */
    public static final byte[] encodedConstantB = NetworkUtils.hexToBytes(
            "0100000000000000000000000000000000000000000000000000000000000000");

    public static final byte[] encodedConstantC = NetworkUtils.hexToBytes(
            "0200000000000000000000000000000000000000000000000000000000000000");

    public static final byte[] encodedConstantD = NetworkUtils.hexToBytes(
            "0400000000000000000000000000000000000000000000000000000000000000");

    public static final byte[] encodedConstantE = NetworkUtils.hexToBytes(
            "0500000000000000000000000000000000000000000000000000000000000000");

    public static final byte[] encodedConstantF = NetworkUtils.hexToBytes(
            "0800000000000000000000000000000000000000000000000000000000000000");
}
