/*
 * Holds the credentials for a paired service: an auth key, a username, a nonce and a realm, kept
 * alongside the base ServiceConfig data. They are read from and written back to the same four JSON
 * keys, so a config saved by toJSONObject can be rebuilt by the JSON constructor. Every setter
 * calls notifyUpdate after storing its value. getUsername, by contrast, fills in a missing
 * username on first read without notifying.
 */
package com.connectsdk.service.config;

import com.connectsdk.core.Util;

import org.json.JSONException;
import org.json.JSONObject;

public class PhilipsServiceConfig extends ServiceConfig {

    private static final String KEY_AUTH = "authKey";
    private static final String KEY_USERNAME = "userNameKey";
    private static final String KEY_NONCE = "nonceKey";
    private static final String KEY_REALM = "realmKey";

    private String authKey;
    private String username;
    private String nonce;
    private String realm;

    public PhilipsServiceConfig(String serviceUUID) {
        super(serviceUUID);
    }

    public PhilipsServiceConfig(JSONObject serviceDescription) {
        super(serviceDescription);

        // Each optString call falls back to null, so a description without these keys yields a
        // config with no credentials.
        authKey = serviceDescription.optString(KEY_AUTH, null);
        username = serviceDescription.optString(KEY_USERNAME, null);
        realm = serviceDescription.optString(KEY_REALM, null);
        nonce = serviceDescription.optString(KEY_NONCE, null);
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject jsonObj = super.toJSONObject();

        try {
            // Under org.json, putting a null value removes the key, so unset credentials are left
            // out of the output instead of being stored as nulls.
            jsonObj.put(KEY_AUTH, this.authKey);
            jsonObj.put(KEY_USERNAME, this.username);
            jsonObj.put(KEY_NONCE, this.nonce);
            jsonObj.put(KEY_REALM, this.realm);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObj;
    }

    public String getAuthKey() { return authKey; }

    public String getNonce() { return nonce; }

    public String getRealm() { return realm; }

    public String getUsername() {
        // A random hex username is generated once and kept, so later calls return the same value.
        // This path does not call notifyUpdate.
        if(username == null) {
            username = Util.getRandomHexString(10);
        }

        return username;
    }

    public boolean isAuthEmpty() {
        // Reports credentials as missing if either username or authKey is null or empty. Nonce and
        // realm are not checked.
        return (username == null || username.isEmpty() || authKey == null || authKey.isEmpty());
    }

    public void resetAuth() {
        // Each setter notifies on its own, so one reset sends four updates.
        setUsername(null);
        setAuthKey(null);
        setRealm(null);
        setNonce(null);
    }

    public void setAuthKey(String authKey) {
        this.authKey = authKey;

        this.notifyUpdate();
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;

        this.notifyUpdate();
    }

    public void setRealm(String realm) {
        this.realm = realm;

        this.notifyUpdate();
    }

    public void setUsername(String username) {
        this.username = username;

        this.notifyUpdate();
    }
}
