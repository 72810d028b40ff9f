// Replacement for ConnectSDK (com.connectsdk.service.command.ServiceCommand, no registry serves it): only the members the app calls.
package com.connectsdk.service.command;

import com.connectsdk.service.DeviceService;
import com.connectsdk.service.capability.listeners.ResponseListener;

import java.util.HashMap;

/** One request to a TV: target URL, payload, HTTP method and headers; send() hands it to its service. */
public class ServiceCommand<T extends ResponseListener<? extends Object>> {
    public static final String TYPE_GET = "GET";
    public static final String TYPE_POST = "POST";
    public static final String TYPE_PUT = "PUT";
    public static final String TYPE_DEL = "DELETE";

    protected final DeviceService processor;
    protected final String target;
    protected final Object payload;
    protected final ResponseListener<Object> responseListener;
    protected String httpMethod;
    protected final HashMap<String, String> headers = new HashMap<String, String>();

    @SuppressWarnings("unchecked")
    public ServiceCommand(DeviceService processor, String targetURL, Object payload, ResponseListener<?> listener) {
        this.processor = processor;
        this.target = targetURL;
        this.payload = payload;
        this.responseListener = (ResponseListener<Object>) listener;
        this.httpMethod = payload != null ? TYPE_POST : TYPE_GET;
    }

    public void send() {
        processor.sendCommand(this);
    }

    public String getTarget() {
        return target;
    }

    public Object getPayload() {
        return payload;
    }

    public String getHttpMethod() {
        return httpMethod;
    }

    public void setHttpMethod(String httpMethod) {
        this.httpMethod = httpMethod;
    }

    public HashMap<String, String> getHeaders() {
        return headers;
    }

    public void setHeader(String name, String value) {
        headers.put(name, value);
    }

    public ResponseListener<Object> getResponseListener() {
        return responseListener;
    }
}
