// Stand-in for the Umeng community SDK's Request (obfuscated members), as the copied HTTP client d reads it: f() the
// address, i() the address with the form fields as query for GET and DELETE, d() the method, e() the parameters, k()
// the headers, j() the JSON body, g() whether a successful answer may be cached under the key h(), and the class of
// the answer it expects.
package com.umeng.comm.core.nets;

import android.net.Uri;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class Request<T extends Response> {

    public enum HttpType {
        GET, POST, PUT, DELETE
    }

    private final HttpType type;
    private final String url;
    private final Class<T> responseClass;
    private final a_2 params = new a_2();
    private final Map<String, String> headers = new HashMap<String, String>();
    private JSONObject body;
    private boolean useCache;

    public Request(HttpType type, String url, Class<T> responseClass) {
        this.type = type;
        this.url = url;
        this.responseClass = responseClass;
    }

    public String f() {
        return url;
    }

    public String i() {
        if (type == HttpType.POST || type == HttpType.PUT) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, Object> field : params.a().entrySet()) {
            builder.appendQueryParameter(field.getKey(), String.valueOf(field.getValue()));
        }
        return builder.build().toString();
    }

    /** Prepares the request before it is sent; the stand-in adds no common parameters. */
    public void n() {
    }

    public String h() {
        return type + " " + i() + " " + body;
    }

    public boolean g() {
        return useCache;
    }

    public HttpType d() {
        return type;
    }

    public a_2 e() {
        return params;
    }

    public Map<String, String> k() {
        return headers;
    }

    public JSONObject j() {
        return body;
    }

    public Class<T> l() {
        return responseClass;
    }
}
