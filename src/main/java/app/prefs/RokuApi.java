/*
 * Retrofit service whose calls POST to the keypress, keyup, keydown or launch paths, filling in
 * the key or app id, and return the raw response body.
 */
package app.prefs;

import eg.ResponseBody;

import xh.Call;

import yh.POST;
import yh.Path;

public interface RokuApi {
    @POST("/keypress/{key}")
    Call<ResponseBody> keyPress(@Path("key") String key);

    @POST("/keyup/{key}")
    Call<ResponseBody> keyUp(@Path("key") String key);

    @POST("/keydown/{key}")
    Call<ResponseBody> keyDown(@Path("key") String key);

    @POST("/launch/{id}")
    Call<ResponseBody> launch(@Path("id") String key);
}
