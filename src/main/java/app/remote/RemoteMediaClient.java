/*
 * Client side of a request and reply protocol for controlling a remote media player. Each method
 * writes a call message named after itself with a fresh sequence number, flushes the writer's
 * transport, then reads the reply from the reader, rejecting exception replies and replies whose
 * sequence number differs. Replies are parsed field by field: field 1 holding a struct is a
 * MediaException, field 0 holds any return value, and unrecognised fields are skipped by type.
 * Since sequence and both protocols are shared, each call must finish reading its reply before the
 * next begins. ClientFactory builds clients that use one protocol in both directions.
 */
package app.remote;

import codec.StructCodec;
import app.device.ConnectionFields;
import app.device.DeviceCallback;
import app.device.EndpointFieldDescriptors;
import app.device.ServiceFieldDescriptors;
import app.session.Protocol;
import app.codec.ProtocolUtil;
import rpc.ApplicationException;
import rpc.ServiceClient;
import rpc.ServiceClientFactory;
import transport.Transport;
import wire.FieldInfo;
import wire.Message;

public final class RemoteMediaClient implements ServiceClient, MediaRemote {
    /**
     * Last sequence number sent, starting at 0; each call pre-increments it and expects the reply
     * to echo the new value. Past Integer.MAX_VALUE it overflows to Integer.MIN_VALUE, which still
     * matches because both sides of the check hold the same int.
     */
    public int sequence;
    /**
     * Protocol that replies are read from; ClientFactory passes the same object as writer.
     */
    public Protocol reader;
    public Protocol writer;

    public RemoteMediaClient(Protocol iprot, Protocol oprot) {
        this.reader = iprot;
        this.writer = oprot;
    }

    @Override
    public final void setMediaSource(String currentUri, String currentUriMetadata, boolean bufferFull, boolean bufferLow, String metadata) {
        try {
            // Message type 1 marks a call; on a fresh client the first call sends sequence 1, and
            // the seventh sends 7, which its reply must carry.
            this.writer.writeMessageBegin(new Message("setMediaSource", (byte)1, ++this.sequence));
            Protocol protocol = this.writer;
            protocol.writeStructBegin();
            // Null strings are left out of the argument struct, while both booleans are always
            // written.
            if (currentUri != null) {
                protocol.writeFieldBegin(ConnectionFields.CURRENT_URI_DESC);
                protocol.writeString(currentUri);
                protocol.writeFieldEnd();
            }
            if (currentUriMetadata != null) {
                protocol.writeFieldBegin(ConnectionFields.CURRENT_URI_METADATA_DESC);
                protocol.writeString(currentUriMetadata);
                protocol.writeFieldEnd();
            }
            protocol.writeFieldBegin(ConnectionFields.BUFFER_FULL_DESC);
            protocol.writeBool(bufferFull);
            protocol.writeFieldEnd();
            protocol.writeFieldBegin(ConnectionFields.BUFFER_LOW_DESC);
            protocol.writeBool(bufferLow);
            protocol.writeFieldEnd();
            if (metadata != null) {
                protocol.writeFieldBegin(ConnectionFields.METADATA_DESC);
                protocol.writeString(metadata);
                protocol.writeFieldEnd();
            }
            // The stop marker ends the argument struct, matching the type-0 field that the reply
            // loops below stop on.
            protocol.writeFieldStop();
            protocol.writeStructEnd();
            this.writer.writeMessageEnd();
            ((Transport)this.writer.transport).flush();
            Message message = this.reader.readMessageBegin();
            // Reply type 3 carries an ApplicationException; its message end is consumed before
            // throwing so the reader stays on a message boundary.
            if (message.type == 3) {
                ApplicationException x = ApplicationException.read(this.reader);
                this.reader.readMessageEnd();
                throw x;
            }
            // A reply with another sequence number, such as 6 when 7 was sent, fails with code 4
            // before its body is read.
            if (message.seqId != this.sequence) {
                throw new ApplicationException(4, "setMediaSource failed: out of sequence response");
            }
            MediaException error = null;
            Protocol input = this.reader;
            input.readStructBegin();
            while (true) {
                FieldInfo field = input.readFieldBegin();
                byte type = field.type;
                // Field type 0 ends the struct; a MediaException is thrown only after
                // readMessageEnd, so the whole reply is consumed first.
                if (type == 0) {
                    input.readStructEnd();
                    this.reader.readMessageEnd();
                    if (error != null) {
                        throw error;
                    }
                    return;
                }
                // Only field 1 with struct type 12 is taken as the MediaException; any other id or
                // type is skipped according to its type.
                if (field.id != 1 || type != 12) {
                    ProtocolUtil.skip(input, type);
                } else {
                    error = new MediaException();
                    error.read(input);
                }
                // Each handled or skipped field is closed with readFieldEnd before the next
                // readFieldBegin.
                input.readFieldEnd();
            }
        } catch (Throwable thrown) {
            // Checked exceptions pass through unwrapped, so callers see ApplicationException or
            // MediaException as is.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final MediaStatus getStatus() {
        try {
            this.writer.writeMessageBegin(new Message("getStatus", (byte)1, ++this.sequence));
            StructCodec.writeEmpty(this.writer);
            this.writer.writeMessageEnd();
            ((Transport)this.writer.transport).flush();
            Message message = this.reader.readMessageBegin();
            if (message.type == 3) {
                ApplicationException x = ApplicationException.read(this.reader);
                this.reader.readMessageEnd();
                throw x;
            }
            if (message.seqId != this.sequence) {
                throw new ApplicationException(4, "getStatus failed: out of sequence response");
            }
            Protocol input = this.reader;
            input.readStructBegin();
            MediaStatus status = null;
            MediaException error = null;
            while (true) {
                FieldInfo field = input.readFieldBegin();
                byte type = field.type;
                if (type == 0) {
                    input.readStructEnd();
                    this.reader.readMessageEnd();
                    // A returned status takes precedence over an error if a reply carries both;
                    // with neither, the result is unknown and code 5 is raised.
                    if (status != null) {
                        return status;
                    }
                    if (error != null) {
                        throw error;
                    }
                    throw new ApplicationException(5, "getStatus failed: unknown result");
                }
                short id = field.id;
                // Field 0 holds the return value and is accepted only as a struct; field 0 of any
                // other type is skipped, and the call then ends with the unknown-result error.
                if (id != 0) {
                    if (id == 1 && type == 12) {
                        error = new MediaException();
                        error.read(input);
                    } else {
                        ProtocolUtil.skip(input, type);
                    }
                } else if (type == 12) {
                    // The new MediaStatus reads its own nested fields, leaving the reader at the
                    // field end that readFieldEnd consumes next.
                    status = new MediaStatus();
                    status.read(input);
                } else {
                    ProtocolUtil.skip(input, type);
                }
                input.readFieldEnd();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final RemoteMediaInfo getMediaInfo() {
        try {
            this.writer.writeMessageBegin(new Message("getMediaInfo", (byte)1, ++this.sequence));
            StructCodec.writeEmpty(this.writer);
            this.writer.writeMessageEnd();
            ((Transport)this.writer.transport).flush();
            Message message = this.reader.readMessageBegin();
            if (message.type == 3) {
                ApplicationException x = ApplicationException.read(this.reader);
                this.reader.readMessageEnd();
                throw x;
            }
            if (message.seqId != this.sequence) {
                throw new ApplicationException(4, "getMediaInfo failed: out of sequence response");
            }
            Protocol input = this.reader;
            input.readStructBegin();
            RemoteMediaInfo info = null;
            MediaException error = null;
            while (true) {
                FieldInfo field = input.readFieldBegin();
                byte type = field.type;
                if (type == 0) {
                    input.readStructEnd();
                    this.reader.readMessageEnd();
                    if (info != null) {
                        return info;
                    }
                    if (error != null) {
                        throw error;
                    }
                    // Code 5 is raised when the reply has neither a field 0 struct nor an error,
                    // as with a body holding only the stop field.
                    throw new ApplicationException(5, "getMediaInfo failed: unknown result");
                }
                short id = field.id;
                if (id != 0) {
                    if (id == 1 && type == 12) {
                        error = new MediaException();
                        error.read(input);
                    } else {
                        ProtocolUtil.skip(input, type);
                    }
                } else if (type == 12) {
                    info = new RemoteMediaInfo();
                    info.read(input);
                } else {
                    ProtocolUtil.skip(input, type);
                }
                input.readFieldEnd();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final long getDuration() {
        try {
            this.writer.writeMessageBegin(new Message("getDuration", (byte)1, ++this.sequence));
            StructCodec.writeEmpty(this.writer);
            this.writer.writeMessageEnd();
            ((Transport)this.writer.transport).flush();
            Message message = this.reader.readMessageBegin();
            if (message.type == 3) {
                ApplicationException x = ApplicationException.read(this.reader);
                this.reader.readMessageEnd();
                throw x;
            }
            if (message.seqId != this.sequence) {
                throw new ApplicationException(4, "getDuration failed: out of sequence response");
            }
            long duration = 0L;
            MediaException error = null;
            // A one-element flag records whether field 0 was read, because 0 is also a valid
            // duration: a reply with duration 0 returns 0, while a reply lacking the field throws
            // code 5.
            boolean[] isSet = new boolean[1];
            Protocol input = this.reader;
            input.readStructBegin();
            while (true) {
                FieldInfo field = input.readFieldBegin();
                byte type = field.type;
                if (type == 0) {
                    input.readStructEnd();
                    this.reader.readMessageEnd();
                    if (isSet[0]) {
                        return duration;
                    }
                    if (error != null) {
                        throw error;
                    }
                    throw new ApplicationException(5, "getDuration failed: unknown result");
                }
                short id = field.id;
                if (id != 0) {
                    if (id == 1 && type == 12) {
                        error = new MediaException();
                        error.read(input);
                    } else {
                        ProtocolUtil.skip(input, type);
                    }
                } else if (type == 10) {
                    duration = input.readI64();
                    isSet[0] = true;
                } else {
                    ProtocolUtil.skip(input, type);
                }
                input.readFieldEnd();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final long getPosition() {
        try {
            this.writer.writeMessageBegin(new Message("getPosition", (byte)1, ++this.sequence));
            StructCodec.writeEmpty(this.writer);
            this.writer.writeMessageEnd();
            ((Transport)this.writer.transport).flush();
            Message message = this.reader.readMessageBegin();
            if (message.type == 3) {
                ApplicationException x = ApplicationException.read(this.reader);
                this.reader.readMessageEnd();
                throw x;
            }
            if (message.seqId != this.sequence) {
                throw new ApplicationException(4, "getPosition failed: out of sequence response");
            }
            long position = 0L;
            MediaException error = null;
            // The flag plays the same role as in getDuration: position 0 is a legitimate value, so
            // presence, not value, decides between returning and raising code 5.
            boolean[] isSet = new boolean[1];
            Protocol input = this.reader;
            input.readStructBegin();
            while (true) {
                FieldInfo field = input.readFieldBegin();
                byte type = field.type;
                if (type == 0) {
                    input.readStructEnd();
                    this.reader.readMessageEnd();
                    if (isSet[0]) {
                        return position;
                    }
                    if (error != null) {
                        throw error;
                    }
                    throw new ApplicationException(5, "getPosition failed: unknown result");
                }
                short id = field.id;
                if (id != 0) {
                    if (id == 1 && type == 12) {
                        error = new MediaException();
                        error.read(input);
                    } else {
                        ProtocolUtil.skip(input, type);
                    }
                } else if (type == 10) {
                    // The flag is set only after the 64-bit read returns, so a read failure never
                    // reports a half-read position.
                    position = input.readI64();
                    isSet[0] = true;
                } else {
                    ProtocolUtil.skip(input, type);
                }
                input.readFieldEnd();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void play() {
        try {
            // play sends an empty argument struct; its reply has no return value, so it returns on
            // the stop field unless field 1 carried a MediaException.
            this.writer.writeMessageBegin(new Message("play", (byte)1, ++this.sequence));
            StructCodec.writeEmpty(this.writer);
            this.writer.writeMessageEnd();
            ((Transport)this.writer.transport).flush();
            Message message = this.reader.readMessageBegin();
            if (message.type == 3) {
                ApplicationException x = ApplicationException.read(this.reader);
                this.reader.readMessageEnd();
                throw x;
            }
            if (message.seqId != this.sequence) {
                throw new ApplicationException(4, "play failed: out of sequence response");
            }
            MediaException error = null;
            Protocol input = this.reader;
            input.readStructBegin();
            while (true) {
                FieldInfo field = input.readFieldBegin();
                byte type = field.type;
                if (type == 0) {
                    input.readStructEnd();
                    this.reader.readMessageEnd();
                    if (error != null) {
                        throw error;
                    }
                    return;
                }
                if (field.id != 1 || type != 12) {
                    ProtocolUtil.skip(input, type);
                } else {
                    error = new MediaException();
                    error.read(input);
                }
                input.readFieldEnd();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void pause() {
        try {
            this.writer.writeMessageBegin(new Message("pause", (byte)1, ++this.sequence));
            StructCodec.writeEmpty(this.writer);
            this.writer.writeMessageEnd();
            ((Transport)this.writer.transport).flush();
            Message message = this.reader.readMessageBegin();
            if (message.type == 3) {
                ApplicationException x = ApplicationException.read(this.reader);
                this.reader.readMessageEnd();
                throw x;
            }
            // The reply's method name is never compared; only its type and sequence number are
            // checked.
            if (message.seqId != this.sequence) {
                throw new ApplicationException(4, "pause failed: out of sequence response");
            }
            MediaException error = null;
            Protocol input = this.reader;
            input.readStructBegin();
            while (true) {
                FieldInfo field = input.readFieldBegin();
                byte type = field.type;
                if (type == 0) {
                    input.readStructEnd();
                    this.reader.readMessageEnd();
                    if (error != null) {
                        throw error;
                    }
                    return;
                }
                if (field.id != 1 || type != 12) {
                    ProtocolUtil.skip(input, type);
                } else {
                    error = new MediaException();
                    error.read(input);
                }
                input.readFieldEnd();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void stop() {
        try {
            // Sends the same empty argument body as play and pause, differing only in the method
            // name.
            this.writer.writeMessageBegin(new Message("stop", (byte)1, ++this.sequence));
            StructCodec.writeEmpty(this.writer);
            this.writer.writeMessageEnd();
            ((Transport)this.writer.transport).flush();
            Message message = this.reader.readMessageBegin();
            if (message.type == 3) {
                ApplicationException x = ApplicationException.read(this.reader);
                this.reader.readMessageEnd();
                throw x;
            }
            if (message.seqId != this.sequence) {
                throw new ApplicationException(4, "stop failed: out of sequence response");
            }
            MediaException error = null;
            Protocol input = this.reader;
            input.readStructBegin();
            while (true) {
                FieldInfo field = input.readFieldBegin();
                byte type = field.type;
                if (type == 0) {
                    input.readStructEnd();
                    this.reader.readMessageEnd();
                    if (error != null) {
                        throw error;
                    }
                    return;
                }
                if (field.id != 1 || type != 12) {
                    ProtocolUtil.skip(input, type);
                } else {
                    error = new MediaException();
                    error.read(input);
                }
                input.readFieldEnd();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void seek(SeekType mode, long timecode) {
        try {
            this.writer.writeMessageBegin(new Message("seek", (byte)1, ++this.sequence));
            Protocol protocol = this.writer;
            protocol.writeStructBegin();
            // The seek mode is sent as its int value under PORT_DESC and the timecode as a 64-bit
            // integer under LONG_DESC; mode must be non-null because mode.value is read here.
            protocol.writeFieldBegin(ServiceFieldDescriptors.PORT_DESC);
            protocol.writeI32(mode.value);
            protocol.writeFieldEnd();
            protocol.writeFieldBegin(ServiceFieldDescriptors.LONG_DESC);
            protocol.writeI64(timecode);
            protocol.writeFieldEnd();
            protocol.writeFieldStop();
            protocol.writeStructEnd();
            this.writer.writeMessageEnd();
            ((Transport)this.writer.transport).flush();
            Message message = this.reader.readMessageBegin();
            if (message.type == 3) {
                ApplicationException x = ApplicationException.read(this.reader);
                this.reader.readMessageEnd();
                throw x;
            }
            if (message.seqId != this.sequence) {
                throw new ApplicationException(4, "seek failed: out of sequence response");
            }
            MediaException error = null;
            Protocol input = this.reader;
            input.readStructBegin();
            while (true) {
                FieldInfo field = input.readFieldBegin();
                byte type = field.type;
                if (type == 0) {
                    input.readStructEnd();
                    this.reader.readMessageEnd();
                    if (error != null) {
                        throw error;
                    }
                    return;
                }
                if (field.id != 1 || type != 12) {
                    ProtocolUtil.skip(input, type);
                } else {
                    error = new MediaException();
                    error.read(input);
                }
                input.readFieldEnd();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void addStatusCallback(DeviceCallback cb) {
        try {
            this.writer.writeMessageBegin(new Message("addStatusCallback", (byte)1, ++this.sequence));
            Protocol protocol = this.writer;
            protocol.writeStructBegin();
            // A null callback sends an empty argument struct instead of failing; a non-null one
            // writes its own fields through its write method.
            if (cb != null) {
                protocol.writeFieldBegin(EndpointFieldDescriptors.STRUCT_FIELD_DESC);
                cb.write(protocol);
                protocol.writeFieldEnd();
            }
            protocol.writeFieldStop();
            protocol.writeStructEnd();
            this.writer.writeMessageEnd();
            ((Transport)this.writer.transport).flush();
            Message message = this.reader.readMessageBegin();
            if (message.type == 3) {
                ApplicationException x = ApplicationException.read(this.reader);
                this.reader.readMessageEnd();
                throw x;
            }
            if (message.seqId != this.sequence) {
                throw new ApplicationException(4, "addStatusCallback failed: out of sequence response");
            }
            Protocol input = this.reader;
            input.readStructBegin();
            while (true) {
                // The reply declares no result or error field, so every field is skipped and the
                // call returns on the stop field; even a field 1 struct would be ignored here.
                byte type = input.readFieldBegin().type;
                if (type == 0) {
                    input.readStructEnd();
                    this.reader.readMessageEnd();
                    return;
                }
                ProtocolUtil.skip(input, type);
                input.readFieldEnd();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void removeStatusCallback(DeviceCallback cb) {
        try {
            this.writer.writeMessageBegin(new Message("removeStatusCallback", (byte)1, ++this.sequence));
            Protocol protocol = this.writer;
            protocol.writeStructBegin();
            if (cb != null) {
                protocol.writeFieldBegin(EndpointFieldDescriptors.STRUCT_FIELD_DESC);
                // The callback is written with its own write method exactly as in
                // addStatusCallback.
                cb.write(protocol);
                protocol.writeFieldEnd();
            }
            protocol.writeFieldStop();
            protocol.writeStructEnd();
            this.writer.writeMessageEnd();
            ((Transport)this.writer.transport).flush();
            Message message = this.reader.readMessageBegin();
            if (message.type == 3) {
                ApplicationException x = ApplicationException.read(this.reader);
                this.reader.readMessageEnd();
                throw x;
            }
            if (message.seqId != this.sequence) {
                throw new ApplicationException(4, "removeStatusCallback failed: out of sequence response");
            }
            Protocol input = this.reader;
            input.readStructBegin();
            while (true) {
                byte type = input.readFieldBegin().type;
                if (type == 0) {
                    input.readStructEnd();
                    this.reader.readMessageEnd();
                    return;
                }
                ProtocolUtil.skip(input, type);
                input.readFieldEnd();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so the erased cast lets checked
        // throwables leave methods that declare none; the RuntimeException return type only lets
        // callers write throw so the compiler sees the catch block end.
        throw (T) thrown;
    }

    public static final class ClientFactory implements ServiceClientFactory
    {
        @Override
        public final ServiceClient getClient(Protocol prot)
        {
            // The one protocol serves as both reader and writer, so requests and replies share a
            // single transport.
            return new RemoteMediaClient(prot, prot);
        }
    }

}
