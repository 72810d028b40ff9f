// Replacement for ZXing's BarcodeFormat (the formats named by the app's encoder).
package app.barcode;

public enum BarcodeType {
    QR_CODE, UPC_A
}
