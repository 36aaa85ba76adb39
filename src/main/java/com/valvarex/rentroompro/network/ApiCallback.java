/*
 * Turns each Retrofit String answer into a JSONObject and routes it. A parsed body whose success
 * field reads true goes to the subclass's onSuccess, and any other parsed body shows its error
 * text. An unreadable body or a transport failure shows a generic error. Both callbacks hide the
 * loading dialog first, whatever the outcome.
 */
package com.valvarex.rentroompro.network;

import android.content.Context;

import com.valvarex.rentroompro.util.UiUtils;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reads an API answer after a loading dialog: hands a successful one on, shows the server's error otherwise
 */
public abstract class ApiCallback implements Callback<String> {

    private final Context context;

    public ApiCallback(Context context) {
        this.context = context;
    }

    public abstract void onSuccess(JSONObject jsonObject);

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        UiUtils.hideLoadingDialog();
        JSONObject jsonObject = null;
        try {
            // A missing or non-JSON body makes this throw; the catch leaves jsonObject null, so
            // the generic error branch runs.
            jsonObject = new JSONObject(response.body());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (jsonObject == null) {
            NetworkUtils.onApiError(context);
        } else if (jsonObject.optString("success").equals("true")) {
            onSuccess(jsonObject);
        } else {
            UiUtils.showShortToast(context, jsonObject.optString("error"));
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        UiUtils.hideLoadingDialog();
        NetworkUtils.onApiError(context);
    }
}
