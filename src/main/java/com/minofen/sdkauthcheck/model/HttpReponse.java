/*
 * Holds the fields of a token response and builds one from a JSON string. jsonToObj returns a new
 * instance rather than filling the one it is called on. isSuccess judges a response by its access
 * token alone. Both first consult PatchProxy and return its result when it reports isSupported.
 */
package com.minofen.sdkauthcheck.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class HttpReponse {
    private static final int ZA_SUCCESS = 0; // 成功
    public static ChangeQuickRedirect changeQuickRedirect;

    private String accessToken;
    private String tokenType;
    private Integer expiresIn;
    private String scope;
    private String error;
    private String error_description;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getTokenType() {
        return tokenType;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    public Integer getExpiresIn() {
        return expiresIn;
    }

    public void setExpiresIn(Integer expiresIn) {
        this.expiresIn = expiresIn;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getError_description() {
        return error_description;
    }

    public void setError_description(String error_description) {
        this.error_description = error_description;
    }

    /**
     * True only for a non-null, non-empty accessToken. error and error_description are not
     * consulted, so a response carrying both a token and an error still counts as success.
     */
    public boolean isSuccess(){
        PatchProxyResult proxyResult0 = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 15702, new Class[]{}, Boolean.TYPE);
        if (proxyResult0.isSupported) {
            return (boolean) proxyResult0.result;
        }

        if(this.accessToken!=null&&this.accessToken.length()>0){
            return true;
        }

        return false;
    }

    /**
     * 将json字符换转换为HttpReponse对象
     * @param result   json字符串
     * @return   HttpReponse对象
     */
    public HttpReponse jsonToObj(String result){
        PatchProxyResult proxyResult0 = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 15703, new Class[]{String.class}, HttpReponse.class);
        if (proxyResult0.isSupported) {
            return (HttpReponse) proxyResult0.result;
        }

        // Keys are read in order with getString and getInt, which throw JSONException when a key
        // is absent or its value cannot be converted. The catch then returns the object built so
        // far, so the later fields stay null. If parsing fails before the object is created, null
        // is returned. Any other throwable is swallowed the same way.
        HttpReponse httpReponse=null;
        try {
            JSONObject json= NBSJSONObjectInstrumentation.init(result);
            httpReponse=new HttpReponse();
            httpReponse.setAccessToken(json.getString("access_token"));
            httpReponse.setTokenType(json.getString("token_type"));
            httpReponse.setExpiresIn(json.getInt("expires_in"));
            httpReponse.setScope(json.getString("scope"));
            httpReponse.setError(json.getString("error"));
            httpReponse.setError_description(json.getString("error_description"));
        } catch (JSONException e) {
            e.printStackTrace();
        }catch (Throwable throwable){

        }
        return httpReponse;
    }
}
