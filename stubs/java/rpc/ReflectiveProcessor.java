// Replacement for a generated Thrift processor: reads one call, runs the target's method of that name, writes the reply.
package rpc;

import app.codec.ProtocolUtil;
import app.session.Protocol;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import wire.FieldInfo;
import wire.Message;

/**
 * A call whose target throws gets an INTERNAL_ERROR application exception here, whereas a
 * generated Thrift processor writes an exception declared in the IDL into its own result field.
 */
public class ReflectiveProcessor implements Processor {
    private final Object target;
    private final Map<String, Method> methods = new HashMap<>();

    /** Serves every method of the api interface under its own name. */
    public ReflectiveProcessor(Object target, Class<?> api) {
        this.target = target;
        for (Method m : api.getMethods()) {
            methods.put(m.getName(), m);
        }
    }

    /** callNames maps each wire method name to the name of the target's method that serves it. */
    public ReflectiveProcessor(Object target, Class<?> api, Map<String, String> callNames) {
        this.target = target;
        for (Map.Entry<String, String> e : callNames.entrySet()) {
            for (Method m : api.getMethods()) {
                if (m.getName().equals(e.getValue())) {
                    methods.put(e.getKey(), m);
                }
            }
        }
    }

    @Override
    public boolean process(Protocol in, Protocol out) throws ProtocolException {
        Message msg = in.readMessageBegin();
        Method method = methods.get(msg.name);
        if (method == null) {
            ProtocolUtil.skip(in, (byte) 12);
            in.readMessageEnd();
            reply(out, msg, (byte) 3, new ApplicationException(ApplicationException.UNKNOWN_METHOD,
                    "Invalid method name: '" + msg.name + "'"), null, null);
            return true;
        }
        Type[] types = method.getGenericParameterTypes();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            args[i] = ValueCodec.zero(method.getParameterTypes()[i]);
        }
        in.readStructBegin();
        while (true) {
            FieldInfo field = in.readFieldBegin();
            if (field.type == 0) {
                break;
            }
            int i = field.id - 1;
            if (i >= 0 && i < types.length && field.type == ValueCodec.typeCode(types[i])) {
                args[i] = ValueCodec.read(in, types[i]);
            } else {
                ProtocolUtil.skip(in, field.type);
            }
            in.readFieldEnd();
        }
        in.readStructEnd();
        in.readMessageEnd();
        Object result;
        try {
            result = method.invoke(target, args);
        } catch (InvocationTargetException e) {
            reply(out, msg, (byte) 3, new ApplicationException(ApplicationException.INTERNAL_ERROR,
                    "Internal error processing " + msg.name + ": " + e.getCause()), null, null);
            return true;
        } catch (IllegalAccessException e) {
            throw new ProtocolException(e);
        }
        // A reply goes out for every call, including methods that generated Thrift code marks
        // oneway and answers with no reply at all.
        reply(out, msg, (byte) 2, null, method.getGenericReturnType(), result);
        return true;
    }

    private static void reply(Protocol out, Message call, byte type, ApplicationException error, Type resultType,
                              Object result) throws ProtocolException {
        out.writeMessageBegin(new Message(call.name, type, call.seqId));
        if (error != null) {
            error.write(out);
        } else {
            out.writeStructBegin();
            if (resultType != void.class && result != null) {
                out.writeFieldBegin(new FieldInfo(ValueCodec.typeCode(resultType), (short) 0));
                ValueCodec.write(out, resultType, result);
                out.writeFieldEnd();
            }
            out.writeFieldStop();
            out.writeStructEnd();
        }
        out.writeMessageEnd();
        out.transport.flush();
    }
}
