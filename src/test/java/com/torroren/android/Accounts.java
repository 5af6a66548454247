package com.torroren.android;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torroren.android.app.CommDateGlobal;
import com.torroren.android.main.mvp.entity.LoginData;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sets up accounts on the backend stand-in over HTTP, for tests whose job starts after a login:
 * what the server answers to login is stored the way the app's LoginPresenter stores it.
 */
public final class Accounts {
    private static final OkHttpClient HTTP = new OkHttpClient();

    private Accounts() {
    }

    /** POSTs JSON to the stand-in (as the app does) and returns the parsed reply. */
    public static JsonObject post(String path, String json, String token) throws Exception {
        // The token goes both in the query and in an access_token header, which is sent empty when
        // there is no token.
        String url = Backend.start().baseUrl() + path + (token == null ? "" : "?access_token=" + token);
        Request req = new Request.Builder().url(url).header("access_token", token == null ? "" : token)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)).build();
        // try-with-resources closes the response. getAsJsonObject throws if the reply body is not
        // a JSON object.
        try (Response r = HTTP.newCall(req).execute()) {
            return new JsonParser().parse(r.body().string()).getAsJsonObject();
        }
    }

    /** Registers mobile/password with the SMS code the stand-in issues. */
    public static void signUp(String mobile, String password) throws Exception {
        JsonObject sent = post("v3/setting.sms/send_code", "{\"mobile\":\"" + mobile + "\"}", null);
        // The SMS code is read back from the send_code reply itself, so registering needs no
        // phone.
        String code = sent.getAsJsonObject("result").get("code").getAsString();
        JsonObject reg = post("v3/custom.user/register", "{\"mobile\":\"" + mobile + "\",\"password\":\"" + password
                + "\",\"code\":\"" + code + "\"}", null);
        // The code is compared as a string. Any reply other than "200" aborts with the whole reply
        // as the message.
        if (!"200".equals(reg.get("code").getAsString())) {
            throw new IllegalStateException(reg.toString());
        }
    }

    /** Logs in over HTTP and keeps the result as the app's own login does. */
    public static LoginData.LoginResult signIn(Context context, String mobile, String password) throws Exception {
        JsonObject r = post("v3/custom.user/login", "{\"username\":\"" + mobile + "\",\"password\":\"" + password + "\"}", null);
        // The reply is not checked here. Only its "result" object is mapped to LoginResult and
        // stored through CommDateGlobal, as the app stores it.
        LoginData.LoginResult result = new Gson().fromJson(r.get("result"), LoginData.LoginResult.class);
        CommDateGlobal.setLoginResultInfo(context, result);
        return result;
    }
}
