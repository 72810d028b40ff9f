// Replacement for ConnectSDK (com.connectsdk.service.command.ServiceCommandError, no registry serves it): only the members the app calls.
package com.connectsdk.service.command;

/** Failure of a command: an HTTP status (or 0 for a network failure), a message and what came with it. */
public class ServiceCommandError extends Error {
    private static final long serialVersionUID = 1L;

    protected final int code;
    protected final Object payload;

    public ServiceCommandError(int code, String message, Object payload) {
        super(message);
        this.code = code;
        this.payload = payload;
    }

    public int getCode() {
        return code;
    }

    public Object getPayload() {
        return payload;
    }

    public static ServiceCommandError notSupported() {
        return new ServiceCommandError(503, "not supported", null);
    }

    /** Turns an HTTP status into an error with its reason phrase. */
    public static ServiceCommandError getError(int code) {
        String text;
        switch (code) {
            case 400: text = "Bad Request"; break;
            case 401: text = "Unauthorized"; break;
            case 403: text = "Forbidden"; break;
            case 404: text = "Not Found"; break;
            case 500: text = "Internal Server Error"; break;
            case 503: text = "Service Unavailable"; break;
            default: text = "Unknown Error"; break;
        }
        return new ServiceCommandError(code, text, null);
    }
}
