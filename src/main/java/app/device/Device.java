/*
 * Models a device record and converts it to and from a tagged field stream through a Protocol.
 * read fills fields by numeric id, and write emits them in ascending id order using the static
 * FieldInfo constants as headers. deepEquals, hashCode and toString treat a null reference field
 * as absent, and treat extProtocolVersion as present only when setFlags[1] is true, which matches
 * what write emits. The copy constructor builds new ExtendedInfo and Route objects instead of
 * sharing the source's nested objects, while string fields are shared by reference.
 */
package app.device;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import app.codec.ProtocolUtil;
import app.core.HashBuilder;
import rpc.ProtocolException;
import wire.FieldInfo;
import app.protocol.MapInfo;
import app.session.Protocol;

public final class Device implements Serializable
{
    /**
     * Each descriptor pairs a type tag with a field id, and the tags match what read expects for
     * that id; for example, id 3 uses tag 8, the tag read pairs with readI32, and the string
     * fields use tag 11, the tag read pairs with readString.
     */
    public static final FieldInfo FRIENDLY_NAME_FIELD = new FieldInfo((byte) 11, (short) 1);
    public static final FieldInfo UUID_FIELD = new FieldInfo((byte) 11, (short) 2);
    public static final FieldInfo DEVICE_TYPE_FIELD = new FieldInfo((byte) 8, (short) 3);
    public static final FieldInfo EX_INFO_FIELD = new FieldInfo((byte) 12, (short) 4);
    /**
     * Tag 13 marks the map field; write describes its entries with key tag 11 and value tag 12.
     */
    public static final FieldInfo ROUTES_FIELD = new FieldInfo((byte) 13, (short) 5);
    public static final FieldInfo ACCOUNT_HINT_FIELD = new FieldInfo((byte) 11, (short) 6);
    public static final FieldInfo FAMILY_HINT_FIELD = new FieldInfo((byte) 11, (short) 7);
    public static final FieldInfo CDS_ID_FIELD = new FieldInfo((byte) 11, (short) 8);
    public static final FieldInfo EXT_PROTOCOL_VERSION_FIELD = new FieldInfo((byte) 8, (short) 9);
    public String accountHint;
    public String cdsId;
    // [0]: deviceType has been set, [1]: extProtocolVersion has been set
    public boolean[] setFlags;
    public String familyHint;
    public String friendlyName;
    /**
     * Unlike extProtocolVersion, this field is always written, compared and hashed, so a device
     * type that was never set still travels as 0.
     */
    public int deviceType;
    public ExtendedInfo exInfo;
    /**
     * Null means the routes field is absent and is not written; putRoute creates the map on first
     * use.
     */
    public Map<String, Route> routes;
    public String uuid;
    /**
     * Counts only when setFlags[1] is true; a stored value with the flag clear is ignored by
     * equality, hashing, write and toString.
     */
    public int extProtocolVersion;

    public Device()
    {
        super();
        // Both flags start false, so a new Device has no extProtocolVersion until one is set or
        // read.
        this.setFlags = new boolean[2];
    }

    public Device(Device source)
    {
        super();
        this.setFlags = new boolean[2];
        // The flags are copied first so the copy reports the same set or unset state as the
        // source; the source array must not be longer than two, or arraycopy throws.
        boolean[] sourceFlags = source.setFlags;
        System.arraycopy(sourceFlags, 0, this.setFlags, 0, sourceFlags.length);
        // Strings are immutable, so sharing the reference is enough; a null source value leaves
        // the field null.
        String value = source.friendlyName;
        if(value != null) {
            this.friendlyName = value;
        }

        value = source.uuid;
        if(value != null) {
            this.uuid = value;
        }

        this.deviceType = source.deviceType;
        ExtendedInfo info = source.exInfo;
        if(info != null) {
            // A new ExtendedInfo is built so later edits to the copy's nested fields do not reach
            // the source's.
            this.exInfo = new ExtendedInfo(info);
        }

        if(source.routes != null) {
            // A fresh map means adding or removing routes on the copy leaves the source map
            // unchanged; each value is passed through Route's copy constructor.
            HashMap<String, Route> copiedRoutes = new HashMap<>();
            for(Map.Entry<String, Route> entry : source.routes.entrySet()) {
                String key = entry.getKey();
                Route route = entry.getValue();
                copiedRoutes.put(key, new Route(route));
            }

            this.routes = copiedRoutes;
        }

        value = source.accountHint;
        if(value != null) {
            this.accountHint = value;
        }

        value = source.familyHint;
        if(value != null) {
            this.familyHint = value;
        }

        value = source.cdsId;
        if(value != null) {
            this.cdsId = value;
        }

        this.extProtocolVersion = source.extProtocolVersion;
    }

    /**
     * Compares field by field in id order and stops at the first difference. For reference fields,
     * two nulls count as equal and a single null as unequal. deviceType is always compared, but
     * extProtocolVersion only when either side has its flag set, so two devices with both flags
     * clear are equal even if their stored versions differ.
     */
    public final boolean deepEquals(Device other)
    {
        if(other == null) {
            return false;
        }

        boolean thisPresent = this.friendlyName != null;
        boolean otherPresent = other.friendlyName != null;
        if(thisPresent || otherPresent) {
            if(!thisPresent || !otherPresent || !this.friendlyName.equals(other.friendlyName)) {
                return false;
            }
        }

        thisPresent = this.uuid != null;
        otherPresent = other.uuid != null;
        if(thisPresent || otherPresent) {
            if(!thisPresent || !otherPresent || !this.uuid.equals(other.uuid)) {
                return false;
            }
        }

        if(this.deviceType != other.deviceType) {
            return false;
        }

        thisPresent = this.exInfo != null;
        otherPresent = other.exInfo != null;
        if(thisPresent || otherPresent) {
            if(!thisPresent || !otherPresent || !this.exInfo.deepEquals(other.exInfo)) {
                return false;
            }
        }

        thisPresent = this.routes != null;
        otherPresent = other.routes != null;
        if(thisPresent || otherPresent) {
            // Map equality matches keys and compares values with Route.equals.
            if(!thisPresent || !otherPresent || !this.routes.equals(other.routes)) {
                return false;
            }
        }

        thisPresent = this.accountHint != null;
        otherPresent = other.accountHint != null;
        if(thisPresent || otherPresent) {
            if(!thisPresent || !otherPresent || !this.accountHint.equals(other.accountHint)) {
                return false;
            }
        }

        thisPresent = this.familyHint != null;
        otherPresent = other.familyHint != null;
        if(thisPresent || otherPresent) {
            if(!thisPresent || !otherPresent || !this.familyHint.equals(other.familyHint)) {
                return false;
            }
        }

        thisPresent = this.cdsId != null;
        otherPresent = other.cdsId != null;
        if(thisPresent || otherPresent) {
            if(!thisPresent || !otherPresent || !this.cdsId.equals(other.cdsId)) {
                return false;
            }
        }

        // Presence comes from the flag rather than a null check because the field is a primitive
        // int.
        thisPresent = this.setFlags[1];
        otherPresent = other.setFlags[1];
        if(thisPresent || otherPresent) {
            if(!thisPresent || !otherPresent || this.extProtocolVersion != other.extProtocolVersion) {
                return false;
            }
        }

        return true;
    }

    /**
     * Returns 0 when routes is null, so callers need not tell a missing map from an empty one.
     */
    public final int getRoutesSize()
    {
        Map<String, Route> currentRoutes = this.routes;
        return currentRoutes == null ? 0 : currentRoutes.size();
    }

    /**
     * Once the map exists, write emits the routes field even if the map is empty.
     */
    public final void putRoute(String key, Route route)
    {
        if(this.routes == null) {
            this.routes = new HashMap<>();
        }

        this.routes.put(key, route);
    }

    /**
     * Reads field headers until one has type 0 and dispatches on the field id. An unknown id, or a
     * known id with a mismatched type tag, is skipped with ProtocolUtil.skip, so unexpected fields
     * do not stop decoding. Nothing is reset first, so fields missing from the stream keep their
     * current values.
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
                    this.friendlyName = protocol.readString();
                    break;
                }

                ProtocolUtil.skip(protocol, type);
                break;
            }
            case 2: {
                if(type == 11) {
                    this.uuid = protocol.readString();
                    break;
                }

                ProtocolUtil.skip(protocol, type);
                break;
            }
            case 3: {
                if(type == 8) {
                    this.deviceType = protocol.readI32();
                    // The flag is set only when the tag matches, so a skipped field 3 leaves it as
                    // it was.
                    this.setFlags[0] = true;
                    break;
                }

                ProtocolUtil.skip(protocol, type);
                break;
            }
            case 4: {
                if(type != 12) {
                    ProtocolUtil.skip(protocol, type);
                    break;
                }

                this.exInfo = new ExtendedInfo();
                this.exInfo.read(protocol);
                break;
            }
            case 5: {
                if(type != 13) {
                    ProtocolUtil.skip(protocol, type);
                    break;
                }

                MapInfo mapInfo = protocol.readMapBegin();
                // Capacity is twice the announced count. A count of 0 yields an empty non-null
                // map, which write later emits as an empty routes field, and a negative count
                // makes the HashMap constructor throw.
                this.routes = new HashMap<>(mapInfo.size * 2);
                for(int i = 0; i < mapInfo.size; ++i) {
                    // Each entry is a string key followed by a Route struct; a repeated key keeps
                    // the Route read later.
                    String key = protocol.readString();
                    Route route = new Route();
                    route.read(protocol);
                    this.routes.put(key, route);
                }

                protocol.readMapEnd();
                break;
            }
            case 6: {
                if(type == 11) {
                    this.accountHint = protocol.readString();
                    break;
                }

                ProtocolUtil.skip(protocol, type);
                break;
            }
            case 7: {
                if(type == 11) {
                    this.familyHint = protocol.readString();
                    break;
                }

                ProtocolUtil.skip(protocol, type);
                break;
            }
            case 8: {
                if(type == 11) {
                    this.cdsId = protocol.readString();
                    break;
                }

                ProtocolUtil.skip(protocol, type);
                break;
            }
            case 9: {
                if(type == 8) {
                    this.extProtocolVersion = protocol.readI32();
                    // Setting the flag makes this value count in equals, hashCode, write and
                    // toString.
                    this.setFlags[1] = true;
                    break;
                }

                ProtocolUtil.skip(protocol, type);
                break;
            }
            default: {
                ProtocolUtil.skip(protocol, type);
                break;
            }
            }

            // Called after every field, including skipped ones, so each readFieldBegin has a
            // matching end call.
            protocol.readFieldEnd();
        }

        protocol.readStructEnd();
    }

    /**
     * Sets the value and marks it as set; assigning the public field directly leaves setFlags[0]
     * untouched.
     */
    public final void setDeviceType(int deviceType)
    {
        this.deviceType = deviceType;
        this.setFlags[0] = true;
    }

    @Override
    public final boolean equals(Object other)
    {
        // Returns false for null or non-Device arguments and otherwise defers to deepEquals.
        return other == null ? false : other instanceof Device ? this.deepEquals(((Device)other)) : false;
    }

    /**
     * Use this rather than assigning the field: without setFlags[1] the value is not written or
     * compared.
     */
    public final void setExtProtocolVersion(int version)
    {
        this.extProtocolVersion = version;
        this.setFlags[1] = true;
    }

    /**
     * Skips null references and an unflagged extProtocolVersion, and ends with writeFieldStop
     * before writeStructEnd.
     */
    public final void write(Protocol protocol) throws ProtocolException
    {
        protocol.writeStructBegin();
        String value = this.friendlyName;
        if(value != null) {
            protocol.writeFieldBegin(Device.FRIENDLY_NAME_FIELD);
            protocol.writeString(value);
            protocol.writeFieldEnd();
        }

        value = this.uuid;
        if(value != null) {
            protocol.writeFieldBegin(Device.UUID_FIELD);
            protocol.writeString(value);
            protocol.writeFieldEnd();
        }

        // Written unconditionally, so a Device whose type was never set still sends 0.
        protocol.writeFieldBegin(Device.DEVICE_TYPE_FIELD);
        protocol.writeI32(this.deviceType);
        protocol.writeFieldEnd();
        if(this.exInfo != null) {
            protocol.writeFieldBegin(Device.EX_INFO_FIELD);
            this.exInfo.write(protocol);
            protocol.writeFieldEnd();
        }

        if(this.routes != null) {
            protocol.writeFieldBegin(Device.ROUTES_FIELD);
            // The map header gives key tag 11, value tag 12 and the current size. Keys are then
            // written as strings and values through Route.write, in the map's iteration order; a
            // null value in the map makes the write call throw.
            protocol.writeMapBegin(new MapInfo((byte) 11, (byte) 12, this.routes.size()));
            for(Map.Entry<String, Route> entry : this.routes.entrySet()) {
                protocol.writeString(entry.getKey());
                entry.getValue().write(protocol);
            }

            protocol.writeMapEnd();
            protocol.writeFieldEnd();
        }

        value = this.accountHint;
        if(value != null) {
            protocol.writeFieldBegin(Device.ACCOUNT_HINT_FIELD);
            protocol.writeString(value);
            protocol.writeFieldEnd();
        }

        value = this.familyHint;
        if(value != null) {
            protocol.writeFieldBegin(Device.FAMILY_HINT_FIELD);
            protocol.writeString(value);
            protocol.writeFieldEnd();
        }

        value = this.cdsId;
        if(value != null) {
            protocol.writeFieldBegin(Device.CDS_ID_FIELD);
            protocol.writeString(value);
            protocol.writeFieldEnd();
        }

        if(this.setFlags[1]) {
            protocol.writeFieldBegin(Device.EXT_PROTOCOL_VERSION_FIELD);
            protocol.writeI32(this.extProtocolVersion);
            protocol.writeFieldEnd();
        }

        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }

    /**
     * Mirrors deepEquals: each field adds a presence boolean and, only when present, its value, in
     * the same order, so devices that deepEquals accepts feed the builder equal inputs.
     */
    @Override
    public final int hashCode()
    {
        HashBuilder builder = new HashBuilder();
        boolean present = this.friendlyName != null;
        builder.appendBoolean(present);
        if(present) {
            builder.appendObject(this.friendlyName);
        }

        present = this.uuid != null;
        builder.appendBoolean(present);
        if(present) {
            builder.appendObject(this.uuid);
        }

        // deviceType is always present, so a constant true keeps its slot aligned with the other
        // fields' presence markers.
        builder.appendBoolean(true);
        builder.appendInt(this.deviceType);
        present = this.exInfo != null;
        builder.appendBoolean(present);
        if(present) {
            builder.appendObject(this.exInfo);
        }

        present = this.routes != null;
        builder.appendBoolean(present);
        if(present) {
            builder.appendObject(this.routes);
        }

        present = this.accountHint != null;
        builder.appendBoolean(present);
        if(present) {
            builder.appendObject(this.accountHint);
        }

        present = this.familyHint != null;
        builder.appendBoolean(present);
        if(present) {
            builder.appendObject(this.familyHint);
        }

        present = this.cdsId != null;
        builder.appendBoolean(present);
        if(present) {
            builder.appendObject(this.cdsId);
        }

        // Uses the flag as presence, so two devices with the flag clear hash alike whatever
        // version value they store.
        present = this.setFlags[1];
        builder.appendBoolean(present);
        if(present) {
            builder.appendInt(this.extProtocolVersion);
        }

        return builder.total;
    }

    /**
     * friendlyName, uuid and deviceType always appear, with null printed for missing strings;
     * later fields appear only when non-null or flagged. For example, a Device with only
     * deviceType 5 set prints Device(friendlyName:null, uuid:null, deviceType:5).
     */
    @Override
    public final String toString()
    {
        StringBuffer buffer = new StringBuffer("Device(");
        buffer.append("friendlyName:");
        String value = this.friendlyName;
        if(value == null) {
            buffer.append("null");
        }
        else {
            buffer.append(value);
        }

        buffer.append(", ");
        buffer.append("uuid:");
        value = this.uuid;
        if(value == null) {
            buffer.append("null");
        }
        else {
            buffer.append(value);
        }

        buffer.append(", ");
        buffer.append("deviceType:");
        buffer.append(this.deviceType);
        if(this.exInfo != null) {
            buffer.append(", ");
            buffer.append("exInfo:");
            ExtendedInfo info = this.exInfo;
            if(info == null) {
                buffer.append("null");
            }
            else {
                buffer.append(info);
            }
        }

        if(this.routes != null) {
            buffer.append(", ");
            buffer.append("routes:");
            Map<String, Route> currentRoutes = this.routes;
            if(currentRoutes == null) {
                buffer.append("null");
            }
            else {
                buffer.append(currentRoutes);
            }
        }

        if(this.accountHint != null) {
            buffer.append(", ");
            buffer.append("accountHint:");
            value = this.accountHint;
            if(value == null) {
                buffer.append("null");
            }
            else {
                buffer.append(value);
            }
        }

        if(this.familyHint != null) {
            buffer.append(", ");
            buffer.append("familyHint:");
            value = this.familyHint;
            if(value == null) {
                buffer.append("null");
            }
            else {
                buffer.append(value);
            }
        }

        if(this.cdsId != null) {
            buffer.append(", ");
            buffer.append("cdsId:");
            value = this.cdsId;
            if(value == null) {
                buffer.append("null");
            }
            else {
                buffer.append(value);
            }
        }

        if(this.setFlags[1]) {
            buffer.append(", ");
            buffer.append("extProtocolVersion:");
            buffer.append(this.extProtocolVersion);
        }

        buffer.append(")");
        return buffer.toString();
    }
}
