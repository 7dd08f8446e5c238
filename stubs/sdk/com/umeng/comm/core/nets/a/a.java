// Stand-in for the Umeng community SDK's HTTP client base (obfuscated name), which the copied client d extends: a(..)
// sends in the background, b(..) sends and waits, and a(request, json) makes the answer the request expects from the
// JSON that came back (its err_code; none for a missing body).
package com.umeng.comm.core.nets.a;

import com.umeng.comm.core.nets.Request;
import com.umeng.comm.core.nets.Response;

import org.json.JSONObject;

public abstract class a {

    public abstract <T extends Response> void a(Request<T> request);

    public abstract <T extends Response> T b(Request<T> request);

    protected <T extends Response> T a(Request<T> request, JSONObject json) {
        T response;
        try {
            response = request.l().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        response.errCode = json == null ? -1 : json.optInt("err_code", 0);
        return response;
    }
}
