// Replacement for ZXing's Writer interface: encodes contents as a bit grid.
package app.barcode;

import java.util.Map;

import app.bitmatrix.BitGrid;

public interface BarcodeEncoder {
    BitGrid encode(String contents, BarcodeType format, Map hints);
}
