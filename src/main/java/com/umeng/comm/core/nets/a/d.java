/*
 * Sends HTTP requests through one static AndroidHttpClient and passes the JSON reply to a(request,
 * json). b works synchronously: a null request or empty URL yields an error, requests with g()
 * true may be answered from a static map, and otherwise d runs h and turns failures into error
 * JSON with a toast. h builds the method object with params from a(), adds headers and, for POST
 * and PUT, a body; then a(HttpResponse) reads a 200 reply, gzip or deflate included, into a
 * JSONObject. a(Request) hands work to a pool sized to the processor count.
 */
package com.umeng.comm.core.nets.a;

import android.net.http.AndroidHttpClient;
import android.text.TextUtils;

import com.umeng.comm.core.nets.Request;
import com.umeng.comm.core.nets.Response;
import com.umeng.comm.core.nets.a_2;
import com.umeng.comm.core.nets.uitls.NetworkUtils;
import com.umeng.comm.core.utils.Log;
import com.umeng.comm.core.utils.ResFinder;
import com.umeng.comm.core.utils.ToastMsg;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.message.AbstractHttpMessage;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通信模块负责数据请求和响应的处理类
 */
public class d extends a {

    private static final String d_3 = d.class.getName();

    /**
     * Static pool shared by all instances, one thread per available processor.
     */
    private static ExecutorService e = Executors.newFixedThreadPool(Runtime
            .getRuntime().availableProcessors());

    // 缓存的响应
    private static Map<String, Response> f = new ConcurrentHashMap<String, Response>();

    /**
     * 超时时间
     */
    public static final int b = 120000;
    /**
     * a() applies b as the connection timeout and c as the socket timeout, both in milliseconds,
     * so 120 seconds each.
     */
    public static final int c = 120000;
    /** 使用：HttpClient接收、发送HTTP请求，并接收服务器返回的响应 */
    private static HttpClient h;

    static {
        h = AndroidHttpClient.newInstance("android");
    }

    @Override
    public <T extends Response> void a(Request<T> request) {
        // In e.execute a bare e resolves to the static pool field, because Java prefers a variable
        // over a type of the same name; new e(...) names the type.
        Runnable r = new e(this,request);
        e.execute(r);
    }

    @Override
    public <T extends Response> T b(Request<T> request) {
        T response = null;

        // A null request still goes to g, which passes it to a(request, json) with the
        // umeng_comm_invalid_req message and code -1.
        if (request == null) {
            Log.e(d_3, "### The Http request is null.");
            response = g(request);
        } else {
            String url = request.f();
            // The literal text "null" is rejected like an empty URL.
            if (TextUtils.isEmpty(url) || "null".equals(url)) {
                Log.e("", " =====>  无效的网络请求的地址: url = " + url);
                response = g(request);
            } else {

                request.n();

                String key = request.h();

                // With request.g() true and the key already stored, the cached response is
                // returned with no network call; the unchecked cast assumes each key maps to one
                // response type.
                if (request.g() && f.containsKey(key) == true) {
                    response = (T) f.get(key);
                } else {
                    response = a(request, d(request));
                    // Only responses with errCode 0 are stored, so failed requests hit the network
                    // again next time.
                    if (request.g() && response!=null && response.errCode == 0) {
                        // 缓存数据
                        f.put(key, response);
                    }
                }
            }
        }
        return response;
    }

    private <T extends Response> T g(Request<T> request) {
        return a(request,
                a(ResFinder.getString("umeng_comm_invalid_req"),
                        -1));
    }

    /**
     * 发送网络请求的方法
     */
    protected JSONObject d(Request<?> request) {
        f(request);
        String toastMsg = "";
        // The timeout catch leaves errCode unchanged, so -102 is the timeout code; connection
        // failure gives -101 and anything else -1.
        int errCode = -102;
        try {
            // A null from h, meaning a non-200 status or empty body, is returned as is, with no
            // toast and no error JSON.
            return h(request);
        } catch (HttpHostConnectException e) {
            Log.e(d_3, "无法连接到服务器,请检查您的网络~");
            errCode = -101;
            toastMsg = ResFinder.getString("umeng_comm_http_conn_failed");
        } catch (ConnectTimeoutException | SocketTimeoutException e) {
            Log.e(d_3, "服务器连接超时,请检查您的网络~");
            toastMsg = ResFinder.getString("umeng_comm_http_time_out");
        } catch (Exception e) {
            toastMsg = ResFinder.getString("umeng_comm_http_req_failed");
            e.printStackTrace();
            errCode = -1;
        }
        // Each caught failure shows toastMsg through ToastMsg.toastOnUIThread and returns error
        // JSON rather than throwing.
        ToastMsg.toastOnUIThread(toastMsg);
        return a(toastMsg, errCode);
    }

    /**
     * Builds the object used in place of a server reply, with keys err_msg and err_code.
     */
    private JSONObject a(String errMsg, int errCode) {
        JSONObject errJsonObj = new JSONObject();

        try {
            errJsonObj.put("err_msg", errMsg);
            errJsonObj.put("err_code", errCode);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return errJsonObj;
    }

    /**
     * 发送具体的HTTP请求
     */
    private JSONObject h(Request<?> request)
            throws ClientProtocolException, IOException, JSONException {
        // 1.创建请求对象
        HttpRequestBase requestBase = e(request);

        // 2.设置头信息
        a(requestBase, request.k());
        // 3.设置参数信息
        a(request, requestBase);

        // 4.发起网络请求
        HttpResponse r = h.execute(requestBase);
        return a(r);
    }

    /**
     * 依据Request的具体请求类型生产httpclient的请求对象
     */
    protected HttpRequestBase e(Request<?> request) {
        HttpRequestBase requestBase = null;
        // Any other HttpType leaves requestBase null, so setParams throws a NullPointerException
        // that d reports with code -1.
        switch (request.d()) {
            case PUT:
                requestBase = new HttpPut(request.i());
                break;
            case POST:
                requestBase = new HttpPost(request.i());
                break;
            case GET:
                requestBase = new HttpGet(request.i());
                break;
            case DELETE:
                requestBase = new HttpDelete(request.i());
                break;
        }
        // A fresh params object per request carries the timeouts and protocol settings from a().
        requestBase.setParams(a());
        return requestBase;
    }

    /**
     * Builds and returns a new params object per request with these settings.
     */
    private static HttpParams a() {
        /** 连接参数对象，包括连接超时等 */
        HttpParams g = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(g, b);
        HttpConnectionParams.setSoTimeout(g, c);
        HttpConnectionParams.setTcpNoDelay(g, true);
        // With stale checking off, a kept-alive connection is not probed before reuse.
        HttpConnectionParams.setStaleCheckingEnabled(g, false);
        HttpProtocolParams.setVersion(g, HttpVersion.HTTP_1_1);
        // Expect: 100-continue makes the client wait for the server's interim reply before sending
        // a POST or PUT body.
        HttpProtocolParams.setUseExpectContinue(g, true);
        return g;
    }

    protected void a(Request<?> request, HttpRequestBase requestBase)
            throws UnsupportedEncodingException {
        // Only POST and PUT get a body; the cast holds because e builds HttpPost or HttpPut for
        // those types.
        if (j(request)) {
            HttpEntityEnclosingRequestBase erb = (HttpEntityEnclosingRequestBase) requestBase;
            a(erb, request);
        }
    }

    private boolean b(HttpResponse r) {
        return r.getStatusLine().getStatusCode() == 200;
    }

    /*
     * 对HttpResponse对象进行解析
     */
    protected JSONObject a(HttpResponse r) throws IOException,JSONException {
        JSONObject retJsonObject = null;
        // A non-200 reply returns null after consuming its entity, which releases the connection
        // for reuse.
        if (b(r) == true) {
            HttpEntity entity = r.getEntity();
            if (entity != null) {
                InputStream content = entity.getContent();
                // Header接口定义了HTTP报文中Header部分基本的属性，常见的方法有getName()获得Header的名字，
                // getValue()获得Header的值。
                Header contentEncoding = r.getFirstHeader("Content-Encoding");
                // Only the first Content-Encoding header decides: gzip and deflate are unwrapped,
                // and any other value is read raw.
                if (a(contentEncoding) == true) {
                    Log.i(d_3, "  Use GZIPInputStream get data....");
                    content = new GZIPInputStream(content);
                } else if (b(contentEncoding) == true) {
                    // 使用Deflate压缩
                    Log.i(d_3, "  Use InflaterInputStream get data....");
                    content = new InflaterInputStream(content);
                }
                String ret = NetworkUtils.convertStreamToString(content);
                // An empty body returns null; text that is not JSON throws JSONException, which d
                // reports with code -1.
                if (!TextUtils.isEmpty(ret)) {
                    retJsonObject = new JSONObject(ret);
                }
            }
        } else if (r.getEntity() != null) {
            r.getEntity().consumeContent();
        }
        return retJsonObject;
    }

    /**
     * 判断是否为gzip压缩
     */
    private boolean a(Header contentEncoding) {
        // Compared case-insensitively, so GZIP matches as well.
        return contentEncoding != null
                && contentEncoding.getValue().equalsIgnoreCase("gzip");
    }

    /**
     * 判断是否为deflate压缩
     */
    private boolean b(Header contentEncoding) {
        return contentEncoding != null
                && contentEncoding.getValue().equalsIgnoreCase("deflate");
    }

    private void a(MultipartEntity entity, String key,
                    List<String> values) throws UnsupportedEncodingException {
        for (String value : values) {
            entity.addPart(key, new StringBody(value, Charset.defaultCharset()));
        }
    }

    private boolean i(Request<?> request) {
        // True when request.e().a() or request.e().b() is non-empty, which selects a multipart
        // body over a form body.
        return request.e().a().size() > 0
                || request.e().b().size() > 0;
    }

    /**
     * 设置请求的内容
     */
    private void a(HttpEntityEnclosingRequestBase entity,
                    Request<?> request) throws UnsupportedEncodingException {
        // 设置json格式的正文
        String content = request.j() == null ? "" : request.j()
                .toString();
        // 设置表单提交参数
        Map<String, Object> params = request.e()
                .a();
        // In this branch the JSON text in content is not sent; only the map entries and binary
        // parts are.
        if (i(request)) { // Http请求包含文件
            // 若要提交文件,则需要使用MultipartEntity
            MultipartEntity multiPartEntity = new MultipartEntity();
            a(multiPartEntity, params);
            a(multiPartEntity,
                    request.e().b());
            entity.setEntity(multiPartEntity);
        } else { // Http请求只包含Key-Value参数
            List<NameValuePair> pairs = new ArrayList<NameValuePair>(1);
            // The form has one field, content, holding the JSON text or an empty string when
            // request.j() is null, URL-encoded as UTF-8.
            pairs.add(new BasicNameValuePair("content", content));
            UrlEncodedFormEntity urlEntity = new UrlEncodedFormEntity(pairs,
                    "UTF-8");
            entity.setEntity(urlEntity);
        }
    }

    /**
     * 设置参数列表
     */
    private void a(MultipartEntity mulentity,
                                  Map<String, Object> params)
            throws UnsupportedEncodingException {
        // A List value becomes one text part per element under the same key; any other value is
        // sent by toString in the platform's default charset.
        for (String key : params.keySet()) {
            Object value = params.get(key);
            if (a(value)) {
                Log.e(d_3, "### 同名参数列表 :" + value);
                List<String> values = (List<String>) value;
                a(mulentity, key, values);
            } else {
                mulentity.addPart(key, new StringBody(params.get(key)
                        .toString(), Charset.defaultCharset()));
            }

        }
    }

    /**
     * 设置二进制参数文件
     */
    private void a(MultipartEntity multiPartEntity,
                                  List<a_2.a> binaryParams) {
        for (a_2.a param : binaryParams) {
            byte[] data = param.c;
            // Entries with null or empty param.c are skipped; a blank param.a is replaced by the
            // current time in milliseconds as the file name, and param.b names the part.
            if (data == null || data.length < 1)
                continue;
            String filename = TextUtils.isEmpty(param.a) ? ""
                    + System.currentTimeMillis() : param.a;
            ByteArrayBody body = new ByteArrayBody(data, filename);
            multiPartEntity.addPart(param.b, body);
        }
    }

    private void a(AbstractHttpMessage message,
            Map<String, String> headers) {
        // Every request asks for gzip, which a(HttpResponse) unwraps; caller headers come after
        // and are appended, so a repeated name is sent twice.
        message.addHeader("Accept-Encoding", "gzip");
        message.addHeader("Keep-Alive", "true");
        if (headers != null && headers.size() > 0) {
            for (String key : headers.keySet()) {
                message.addHeader(key, headers.get(key));
            }
        }
    }

    private boolean a(Object value) {
        return value instanceof List<?>;
    }

    protected boolean a(String ret) {
        return !TextUtils.isEmpty(ret);
    }

    private boolean j(Request<?> request) {
        return request.d() == Request.HttpType.POST
                || request.d() == Request.HttpType.PUT;
    }

    protected void f(Request<?> request) {

        Log.d(d_3,
                "### HTTP请求 : url = "
                        + request.f()
                        + ", 请求方法 : "
                        + request.d().toString()
                        + ", params : "
                        + request.e().a()
                        + ", headers = "
                        + request.k());
    }

}
