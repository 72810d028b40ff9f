// Replacement for Tink's KeyData proto (renamed app.ads.cb2): type URL, key value and key material type, read and written in protobuf wire format.
package app.ads;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import java.io.IOException;

/**
 * Holds a key's type URL, value and key material type, parsed from protobuf wire format by J and
 * written back by l.
 */
public final class cb2 {
    private String typeUrl = "";
    private ByteString value = ByteString.EMPTY;
    private int keyMaterialType;

    /** Parses KeyData (1: type_url, 2: value, 3: key_material_type); unknown fields are skipped. */
    public static cb2 J(byte[] bytes, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        cb2 keyData = new cb2();
        CodedInputStream input = CodedInputStream.newInstance(bytes);
        try {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    break;
                } else if (tag == 10) {
                    keyData.typeUrl = input.readStringRequireUtf8();
                } else if (tag == 18) {
                    keyData.value = input.readBytes();
                } else if (tag == 24) {
                    keyData.keyMaterialType = input.readEnum();
                } else if (!input.skipField(tag)) {
                    break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            throw e;
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e);
        }
        return keyData;
    }

    /** The type URL. */
    public String M() {
        return typeUrl;
    }

    /** The serialized message; default values are left out, as protobuf does. */
    public byte[] l() {
        try {
            int size = 0;
            if (!typeUrl.isEmpty()) size += CodedOutputStream.computeStringSize(1, typeUrl);
            if (!value.isEmpty()) size += CodedOutputStream.computeBytesSize(2, value);
            if (keyMaterialType != 0) size += CodedOutputStream.computeEnumSize(3, keyMaterialType);
            byte[] out = new byte[size];
            CodedOutputStream output = CodedOutputStream.newInstance(out);
            if (!typeUrl.isEmpty()) output.writeString(1, typeUrl);
            if (!value.isEmpty()) output.writeBytes(2, value);
            if (keyMaterialType != 0) output.writeEnum(3, keyMaterialType);
            output.checkNoSpaceLeft();
            return out;
        } catch (IOException e) {
            throw new IllegalStateException("Serializing to a byte array threw an IOException", e);
        }
    }
}
