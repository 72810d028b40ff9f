/*
 * Holds descriptive device attributes, six optional strings and an optional Capabilities struct,
 * and moves them through a Protocol. read fills fields by id, and write emits the non-null fields
 * in id order followed by a stop marker. deepEquals, hashCode and toString treat null as absent in
 * the same way, so objects that compare equal also hash from equal inputs. Device holds this type
 * as its field 4 and reads, writes, copies and compares it through these methods.
 */
package app.device;

import java.io.Serializable;
import app.codec.ProtocolUtil;
import app.core.HashBuilder;
import rpc.ProtocolException;
import wire.FieldInfo;
import app.session.Protocol;

public final class ExtendedInfo implements Serializable
{
    /**
     * Every string field uses tag 11, the tag read pairs with readString; capabilities uses tag 12
     * and is read as a nested struct.
     */
    public static final FieldInfo DEVICE_CLASS_MAJOR_FIELD = new FieldInfo((byte) 11, (short) 1);
    public static final FieldInfo DEVICE_CLASS_MINOR_FIELD = new FieldInfo((byte) 11, (short) 2);
    public static final FieldInfo MANUFACTURER_FIELD = new FieldInfo((byte) 11, (short) 3);
    public static final FieldInfo MODEL_FIELD = new FieldInfo((byte) 11, (short) 4);
    public static final FieldInfo OS_MAJOR_FIELD = new FieldInfo((byte) 11, (short) 5);
    public static final FieldInfo OS_MINOR_FIELD = new FieldInfo((byte) 11, (short) 6);
    public static final FieldInfo CAPABILITIES_FIELD = new FieldInfo((byte) 12, (short) 7);
    public String deviceClassMajor;
    public String deviceClassMinor;
    public String manufacturer;
    public String model;
    public String osMajor;
    public String osMinor;
    /**
     * Null means field 7 is absent; it is written, compared and hashed only when set.
     */
    public Capabilities capabilities;

    public ExtendedInfo()
    {
        super();
    }

    /**
     * Strings are shared because they are immutable, while Capabilities is rebuilt through its
     * copy constructor so the nested object is not shared with the source. A null field in the
     * source stays null.
     */
    public ExtendedInfo(ExtendedInfo source)
    {
        super();
        String value = source.deviceClassMajor;
        if(value != null) {
            this.deviceClassMajor = value;
        }

        value = source.deviceClassMinor;
        if(value != null) {
            this.deviceClassMinor = value;
        }

        value = source.manufacturer;
        if(value != null) {
            this.manufacturer = value;
        }

        value = source.model;
        if(value != null) {
            this.model = value;
        }

        value = source.osMajor;
        if(value != null) {
            this.osMajor = value;
        }

        value = source.osMinor;
        if(value != null) {
            this.osMinor = value;
        }

        Capabilities sourceCapabilities = source.capabilities;
        if(sourceCapabilities != null) {
            this.capabilities = new Capabilities(sourceCapabilities);
        }
    }

    /**
     * Checks fields in id order and returns false at the first mismatch; two nulls count as equal
     * and a single null as unequal. Capabilities is compared with its own deepEquals, and a null
     * argument returns false instead of throwing.
     */
    public final boolean deepEquals(ExtendedInfo other)
    {
        if(other == null) {
            return false;
        }

        boolean thisPresent = this.deviceClassMajor != null;
        boolean otherPresent = other.deviceClassMajor != null;
        if(thisPresent || otherPresent) {
            if(!thisPresent || !otherPresent || !this.deviceClassMajor.equals(other.deviceClassMajor)) {
                return false;
            }
        }

        thisPresent = this.deviceClassMinor != null;
        otherPresent = other.deviceClassMinor != null;
        if(thisPresent || otherPresent) {
            if(!thisPresent || !otherPresent || !this.deviceClassMinor.equals(other.deviceClassMinor)) {
                return false;
            }
        }

        thisPresent = this.manufacturer != null;
        otherPresent = other.manufacturer != null;
        if(thisPresent || otherPresent) {
            if(!thisPresent || !otherPresent || !this.manufacturer.equals(other.manufacturer)) {
                return false;
            }
        }

        thisPresent = this.model != null;
        otherPresent = other.model != null;
        if(thisPresent || otherPresent) {
            if(!thisPresent || !otherPresent || !this.model.equals(other.model)) {
                return false;
            }
        }

        thisPresent = this.osMajor != null;
        otherPresent = other.osMajor != null;
        if(thisPresent || otherPresent) {
            if(!thisPresent || !otherPresent || !this.osMajor.equals(other.osMajor)) {
                return false;
            }
        }

        thisPresent = this.osMinor != null;
        otherPresent = other.osMinor != null;
        if(thisPresent || otherPresent) {
            if(!thisPresent || !otherPresent || !this.osMinor.equals(other.osMinor)) {
                return false;
            }
        }

        thisPresent = this.capabilities != null;
        otherPresent = other.capabilities != null;
        if(thisPresent || otherPresent) {
            if(!thisPresent || !otherPresent || !this.capabilities.deepEquals(other.capabilities)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Loops over field headers until type 0. A string field with the wrong tag, or any unknown id,
     * is skipped and the current value is left in place. Fields missing from the stream are not
     * cleared, so reading into a reused object keeps its old values.
     */
    public final void read(Protocol protocol) throws ProtocolException
    {
        protocol.readStructBegin();
        while(true) {
            FieldInfo field = protocol.readFieldBegin();
            byte type = field.type;
            // a field type of 0 marks the end of the struct
            if(type == 0) {
                break;
            }

            switch(field.id) {
            case 1: {
                if(type == 11) {
                    this.deviceClassMajor = protocol.readString();
                    break;
                }

                ProtocolUtil.skip(protocol, type);
                break;
            }
            case 2: {
                if(type == 11) {
                    this.deviceClassMinor = protocol.readString();
                    break;
                }

                ProtocolUtil.skip(protocol, type);
                break;
            }
            case 3: {
                if(type == 11) {
                    this.manufacturer = protocol.readString();
                    break;
                }

                ProtocolUtil.skip(protocol, type);
                break;
            }
            case 4: {
                if(type == 11) {
                    this.model = protocol.readString();
                    break;
                }

                ProtocolUtil.skip(protocol, type);
                break;
            }
            case 5: {
                if(type == 11) {
                    this.osMajor = protocol.readString();
                    break;
                }

                ProtocolUtil.skip(protocol, type);
                break;
            }
            case 6: {
                if(type == 11) {
                    this.osMinor = protocol.readString();
                    break;
                }

                ProtocolUtil.skip(protocol, type);
                break;
            }
            case 7: {
                if(type != 12) {
                    ProtocolUtil.skip(protocol, type);
                    break;
                }

                // A fresh Capabilities is created for each occurrence, so a repeated field 7
                // replaces the earlier one rather than merging into it.
                this.capabilities = new Capabilities();
                this.capabilities.read(protocol);
                break;
            }
            default: {
                ProtocolUtil.skip(protocol, type);
                break;
            }
            }

            // Runs after each handled or skipped field to keep begin and end calls paired.
            protocol.readFieldEnd();
        }

        protocol.readStructEnd();
    }

    /**
     * Writes only non-null fields, in ascending id order, then writeFieldStop and writeStructEnd;
     * an object whose fields are all null produces just the stop marker inside the struct.
     */
    public final void write(Protocol protocol) throws ProtocolException
    {
        protocol.writeStructBegin();
        String value = this.deviceClassMajor;
        if(value != null) {
            protocol.writeFieldBegin(ExtendedInfo.DEVICE_CLASS_MAJOR_FIELD);
            protocol.writeString(value);
            protocol.writeFieldEnd();
        }

        value = this.deviceClassMinor;
        if(value != null) {
            protocol.writeFieldBegin(ExtendedInfo.DEVICE_CLASS_MINOR_FIELD);
            protocol.writeString(value);
            protocol.writeFieldEnd();
        }

        value = this.manufacturer;
        if(value != null) {
            protocol.writeFieldBegin(ExtendedInfo.MANUFACTURER_FIELD);
            protocol.writeString(value);
            protocol.writeFieldEnd();
        }

        value = this.model;
        if(value != null) {
            protocol.writeFieldBegin(ExtendedInfo.MODEL_FIELD);
            protocol.writeString(value);
            protocol.writeFieldEnd();
        }

        value = this.osMajor;
        if(value != null) {
            protocol.writeFieldBegin(ExtendedInfo.OS_MAJOR_FIELD);
            protocol.writeString(value);
            protocol.writeFieldEnd();
        }

        value = this.osMinor;
        if(value != null) {
            protocol.writeFieldBegin(ExtendedInfo.OS_MINOR_FIELD);
            protocol.writeString(value);
            protocol.writeFieldEnd();
        }

        if(this.capabilities != null) {
            protocol.writeFieldBegin(ExtendedInfo.CAPABILITIES_FIELD);
            this.capabilities.write(protocol);
            protocol.writeFieldEnd();
        }

        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }

    @Override
    public final boolean equals(Object other)
    {
        // Null and non-ExtendedInfo arguments give false; everything else goes to deepEquals.
        return other == null ? false : other instanceof ExtendedInfo ? this.deepEquals(((ExtendedInfo)other)) : false;
    }

    @Override
    public final int hashCode()
    {
        // Each field adds its presence flag before its value, in the same order deepEquals checks,
        // so objects that deepEquals accepts pass equal inputs to the builder.
        HashBuilder builder = new HashBuilder();
        boolean present = this.deviceClassMajor != null;
        builder.appendBoolean(present);
        if(present) {
            builder.appendObject(this.deviceClassMajor);
        }

        present = this.deviceClassMinor != null;
        builder.appendBoolean(present);
        if(present) {
            builder.appendObject(this.deviceClassMinor);
        }

        present = this.manufacturer != null;
        builder.appendBoolean(present);
        if(present) {
            builder.appendObject(this.manufacturer);
        }

        present = this.model != null;
        builder.appendBoolean(present);
        if(present) {
            builder.appendObject(this.model);
        }

        present = this.osMajor != null;
        builder.appendBoolean(present);
        if(present) {
            builder.appendObject(this.osMajor);
        }

        present = this.osMinor != null;
        builder.appendBoolean(present);
        if(present) {
            builder.appendObject(this.osMinor);
        }

        present = this.capabilities != null;
        builder.appendBoolean(present);
        if(present) {
            builder.appendObject(this.capabilities);
        }

        return builder.total;
    }

    /**
     * All six strings are always printed, with null for missing ones, while capabilities appears
     * only when set; osMajor and osMinor are labelled OSMajor and OSMinor in the output.
     */
    @Override
    public final String toString()
    {
        StringBuffer buffer = new StringBuffer("ExtendedInfo(");
        buffer.append("deviceClassMajor:");
        String value = this.deviceClassMajor;
        if(value == null) {
            buffer.append("null");
        }
        else {
            buffer.append(value);
        }

        buffer.append(", ");
        buffer.append("deviceClassMinor:");
        value = this.deviceClassMinor;
        if(value == null) {
            buffer.append("null");
        }
        else {
            buffer.append(value);
        }

        buffer.append(", ");
        buffer.append("manufacturer:");
        value = this.manufacturer;
        if(value == null) {
            buffer.append("null");
        }
        else {
            buffer.append(value);
        }

        buffer.append(", ");
        buffer.append("model:");
        value = this.model;
        if(value == null) {
            buffer.append("null");
        }
        else {
            buffer.append(value);
        }

        buffer.append(", ");
        buffer.append("OSMajor:");
        value = this.osMajor;
        if(value == null) {
            buffer.append("null");
        }
        else {
            buffer.append(value);
        }

        buffer.append(", ");
        buffer.append("OSMinor:");
        value = this.osMinor;
        if(value == null) {
            buffer.append("null");
        }
        else {
            buffer.append(value);
        }

        if(this.capabilities != null) {
            buffer.append(", ");
            buffer.append("capabilities:");
            Capabilities currentCapabilities = this.capabilities;
            if(currentCapabilities == null) {
                buffer.append("null");
            }
            else {
                buffer.append(currentCapabilities);
            }
        }

        buffer.append(")");
        return buffer.toString();
    }
}
