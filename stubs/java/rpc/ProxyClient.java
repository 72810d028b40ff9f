// Replacement for a generated Thrift service client: one blocking call per interface method, arguments as fields 1..n, result as field 0.
package rpc;

import app.codec.ProtocolUtil;
import app.session.Protocol;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import wire.FieldInfo;
import wire.Message;

public final class ProxyClient implements InvocationHandler {
    private final Protocol in;
    private final Protocol out;
    private int seqId;

    private ProxyClient(Protocol in, Protocol out) {
        this.in = in;
        this.out = out;
    }

    /** A client of the given service interface talking over the protocols. */
    @SuppressWarnings("unchecked")
    public static <T> T create(Class<T> iface, Protocol in, Protocol out) {
        return (T) Proxy.newProxyInstance(iface.getClassLoader(), new Class<?>[]{iface, ServiceClient.class},
                new ProxyClient(in, out));
    }

    @Override
    public synchronized Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getDeclaringClass() == Object.class) {
            switch (method.getName()) {
                case "hashCode": return System.identityHashCode(proxy);
                case "equals": return proxy == args[0];
                default: return "ProxyClient(" + method.getDeclaringClass().getName() + ")";
            }
        }
        String name = method.getName();
        out.writeMessageBegin(new Message(name, (byte) 1, ++seqId));
        out.writeStructBegin();
        Type[] types = method.getGenericParameterTypes();
        for (int i = 0; i < types.length; i++) {
            if (args[i] == null) {
                continue;
            }
            // Argument i is sent as field i + 1 by signature position, while a generated client
            // uses the field ids from the IDL.
            out.writeFieldBegin(new FieldInfo((byte) ValueCodec.typeCode(types[i]), (short) (i + 1)));
            ValueCodec.write(out, types[i], args[i]);
            out.writeFieldEnd();
        }
        out.writeFieldStop();
        out.writeStructEnd();
        out.writeMessageEnd();
        out.transport.flush();

        Message reply = in.readMessageBegin();
        if (reply.type == 3) {
            ApplicationException x = ApplicationException.read(in);
            in.readMessageEnd();
            throw x;
        }
        if (reply.seqId != seqId) {
            throw new ApplicationException(ApplicationException.BAD_SEQUENCE_ID, name + " failed: out of sequence response");
        }
        Type returnType = method.getGenericReturnType();
        Object result = null;
        boolean haveResult = false;
        Throwable declared = null;
        in.readStructBegin();
        while (true) {
            FieldInfo field = in.readFieldBegin();
            if (field.type == 0) {
                break;
            }
            if (field.id == 0 && returnType != void.class && field.type == ValueCodec.typeCode(returnType)) {
                result = ValueCodec.read(in, returnType);
                haveResult = true;
            } else if (field.id > 0 && field.type == 12 && method.getExceptionTypes().length >= field.id) {
                declared = (Throwable) ValueCodec.read(in, method.getExceptionTypes()[field.id - 1]);
            } else {
                ProtocolUtil.skip(in, field.type);
            }
            in.readFieldEnd();
        }
        in.readStructEnd();
        in.readMessageEnd();
        if (declared != null) {
            throw declared;
        }
        if (returnType == void.class) {
            return null;
        }
        // A missing result of an object type gives null here; a generated Thrift client throws
        // MISSING_RESULT for any non-void method.
        if (!haveResult) {
            if (method.getReturnType().isPrimitive()) {
                throw new ApplicationException(ApplicationException.MISSING_RESULT, name + " failed: unknown result");
            }
            return null;
        }
        return result;
    }
}
