/*
 * Extends ServiceConfig with one auth string, which is read from and written back to the JSON key
 * "auth".
 */
package com.connectsdk.service.config;

import org.json.JSONObject;

public class VizioServiceConfig extends ServiceConfig {

    public static final String AUTH = "auth";

    public VizioServiceConfig(String serviceUUID) {
        super(serviceUUID);
    }

    public VizioServiceConfig(JSONObject serviceDescription) {
        super(serviceDescription);

        // A missing key leaves auth null.
        this.auth = serviceDescription.optString(AUTH, null);
    }

    public VizioServiceConfig(String uuid, String auth) {
        super(uuid);
        this.auth = auth;
    }

    /**
     * The field is public, so writing it directly skips the notifyUpdate call that setAuth makes.
     */
    public String auth;

    public String getAuth() {
        return auth;
    }

    public void setAuth(String auth) {
        this.auth = auth;
        notifyUpdate();
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject jsonObj = super.toJSONObject();

        try {
            // A null auth removes the key under org.json rather than storing a null value.
            jsonObj.put(AUTH, this.auth);
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return jsonObj;
    }
}
