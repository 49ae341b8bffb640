/*
 * The JSON request type that RequestFactory builds. It adds the app's shared parameters to each
 * request body and shows a short toast whenever a request fails.
 */
package com.minofen.finance.net;

import android.widget.Toast;

import com.minofen.finance.common.AppContext;
import com.minofen.http.HttpManager;
import com.minofen.request.JsonRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiRequest extends JsonRequest {


    public ApiRequest(String url, String method, Class<?> responseCls,Object tag) {
        super(url, method, responseCls,tag);
    }


    @Override
    protected JSONObject transformBody(JSONObject body) {
        // A null body is replaced by an empty object, so a JSON object is always returned.
        if(body == null){
            body = new JSONObject();
        }
        try {
            // putOpt adds nothing when the value is null, so the "publicParam" key appears only
            // when AppContext supplies one.
            body.putOpt("publicParam", AppContext.getPublicParam());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body;
    }

    @Override
    protected boolean shouldHandle() {

        return true;
    }

    @Override
    protected void dispatchError(final int statusCode, String errString) {
        super.dispatchError(statusCode, errString);
        // The base class dispatches the error first. The toast comes from the Runnable handed to
        // HttpManager.post.
        HttpManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                // A status of -1 gets the network-error text; any other code gets the
                // service-error text.
                String msg = statusCode==-1?"网络异常":"服务异常";
                Toast.makeText(AppContext.getContext(),msg,Toast.LENGTH_SHORT).show();


            }
        });
    }
}
