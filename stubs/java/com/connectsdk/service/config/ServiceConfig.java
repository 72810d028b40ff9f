// Replacement for ConnectSDK (com.connectsdk.service.config.ServiceConfig, no registry serves it): only the members the app calls.
package com.connectsdk.service.config;

import org.json.JSONException;
import org.json.JSONObject;

/** What a service keeps about one TV between sessions (its UUID; subclasses add keys); tells a listener on change. */
public class ServiceConfig {
    public static final String KEY_CLASS = "class";
    public static final String KEY_UUID = "UUID";

    public interface ServiceConfigListener {
        void onServiceConfigUpdate(ServiceConfig serviceConfig);
    }

    private String serviceUUID;
    private ServiceConfigListener listener;

    public ServiceConfig(String serviceUUID) {
        this.serviceUUID = serviceUUID;
    }

    public ServiceConfig(JSONObject json) {
        this.serviceUUID = json.optString(KEY_UUID, null);
    }

    public String getServiceUUID() {
        return serviceUUID;
    }

    public void setServiceUUID(String serviceUUID) {
        this.serviceUUID = serviceUUID;
        notifyUpdate();
    }

    public ServiceConfigListener getListener() {
        return listener;
    }

    public void setListener(ServiceConfigListener listener) {
        this.listener = listener;
    }

    protected void notifyUpdate() {
        if (listener != null) {
            listener.onServiceConfigUpdate(this);
        }
    }

    public JSONObject toJSONObject() {
        JSONObject json = new JSONObject();
        try {
            json.put(KEY_CLASS, getClass().getSimpleName());
            json.put(KEY_UUID, serviceUUID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
