/*
 * Sends HTTP requests on the calling thread with HttpURLConnection and carries a cookie session
 * across them through the settings store. The three public methods differ only in how they build
 * the query or body; all end in request, which attaches cookies from loadCookies, sends, then
 * passes the response headers to saveCookies before reading the body. init must run before the
 * first request, since both cookie methods read settings.
 */
package com.lanveren.cmt.dialog;

import android.text.TextUtils;

import com.lantemex.cache.StreamUtils;
import com.lanveren.cmt.api.SettingsStore;
import com.lanveren.cmt.model.Result;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.androidannotations.api.sharedpreferences.StringPrefField;

/**
 * Http请求工具类，在后台线程中同步执行。
 * GET: url?参数(URL编码，值为null的参数不发送)；POST: url + action，参数为JSON正文；
 * 带文件的POST: multipart，先表单字段，再依次为文件 Img1..ImgN。
 * 返回 Result(HTTP状态码, 正文)，连接失败时为 Result(0, null)。
 * Cookie由CookieManager匹配和解析，并保存在设置中：DeviceLogin设置的存入deviceCookie，其他请求设置的存入cookie，
 * 每次请求都从这两项重建，所以重启后会话仍在，注销(清空这两项)后会话结束。
 */
public class HttpClientUtil {

    private static final String UTF8 = "UTF-8";
    /**
     * One manager shared by every request; its store is emptied and refilled on each load and
     * save, and both of those methods are synchronized so two threads never mix cookies in it.
     */
    private static final CookieManager cookieManager = new CookieManager(null, CookiePolicy.ACCEPT_ALL);
    private static SettingsStore settings;

    /**
     * ApiClient_ hands in its settings before the first request.
     */
    public static void init(SettingsStore store) {
        settings = store;
    }

    public static Result httpGet(String url, Map<String, Object> params) {
        StringBuilder query = new StringBuilder(url);
        try {
            for (Map.Entry<String, Object> param : params.entrySet()) {
                if (param.getValue() != null) {
                    // The separator is '?' only while nothing has been appended yet: for url "a/b"
                    // with x=1 and y=null, the result is "a/b?x=1". Values pass through
                    // String.valueOf, then URL encoding.
                    query.append(query.length() == url.length() ? '?' : '&').append(URLEncoder.encode(param.getKey(), UTF8))
                            .append('=').append(URLEncoder.encode(String.valueOf(param.getValue()), UTF8));
                }
            }
        } catch (IOException e) {
            // An encoding failure ends as Result(0, null), the same as a failed connection.
            return new Result(0, null);
        }
        return request(query.toString(), null, null, null);
    }

    public static Result httpPost(String url, String action, Object params) {
        try {
            byte[] body = ResponseParser.toJson2(params).getBytes(UTF8);
            // The action is both appended to the URL and passed on, so saveCookies can tell a
            // DeviceLogin response apart.
            return request(url + action, action, "application/json; charset=utf-8", body);
        } catch (IOException e) {
            return new Result(0, null);
        }
    }

    @SuppressWarnings("unchecked")
    public static Result httpPostMultipart(String url, String action, Object formParams, List<File> files) {
        // The boundary is built from the current time in milliseconds; the closing delimiter is
        // the same string with two trailing dashes.
        String boundary = "----cmt" + System.currentTimeMillis();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try {
            // formParams must be a Map<String, Object>, otherwise the cast throws
            // ClassCastException, which the IOException handler does not catch. A null value is
            // sent as the text "null".
            for (Map.Entry<String, Object> field : ((Map<String, Object>) formParams).entrySet()) {
                writePart(body, boundary, "name=\"" + field.getKey() + "\"", null, String.valueOf(field.getValue()).getBytes(UTF8));
            }
            for (int i = 0; i < files.size(); i++) {
                // File parts are numbered from 1 in list order and all typed image/jpeg; readAll
                // closes each file stream.
                writePart(body, boundary, "name=\"Img" + (i + 1) + "\"; filename=\"" + files.get(i).getName() + "\"",
                        "image/jpeg", readAll(new FileInputStream(files.get(i))));
            }
            body.write(("--" + boundary + "--\r\n").getBytes(UTF8));
        } catch (IOException e) {
            return new Result(0, null);
        }
        return request(url + action, action, "multipart/form-data; boundary=" + boundary, body.toByteArray());
    }

    private static void writePart(OutputStream out, String boundary, String disposition, String type, byte[] data)
            throws IOException {
        // Each part is: boundary line, disposition header, optional Content-Type header, blank
        // line, raw data, CRLF.
        out.write(("--" + boundary + "\r\nContent-Disposition: form-data; " + disposition + "\r\n"
                + (type == null ? "" : "Content-Type: " + type + "\r\n") + "\r\n").getBytes(UTF8));
        out.write(data);
        out.write("\r\n".getBytes(UTF8));
    }

    private static Result request(String address, String action, String contentType, byte[] body) {
        HttpURLConnection conn = null;
        try {
            URI uri = URI.create(address);
            conn = (HttpURLConnection) uri.toURL().openConnection();
            // 15 seconds to connect, 30 seconds between reads.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            List<String> cookies = loadCookies(uri);
            // When no stored cookie applies to this URI, no Cookie header is sent.
            if (cookies != null && !cookies.isEmpty()) {
                conn.setRequestProperty("Cookie", TextUtils.join("; ", cookies));
            }
            // Only requests with a body set doOutput, which also makes HttpURLConnection send
            // POST; httpGet passes null and stays a GET.
            if (body != null) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", contentType);
                OutputStream out = conn.getOutputStream();
                out.write(body);
                out.close();
            }
            int code = conn.getResponseCode();
            // Cookies are saved for every status, error responses included, before the body is
            // read.
            saveCookies(uri, conn.getHeaderFields(), action);
            // Status 400 and above read the error stream, which can be null; that gives an empty
            // body rather than null.
            InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
            return new Result(code, in == null ? "" : new String(readAll(in), UTF8));
        } catch (IOException | IllegalArgumentException e) {
            CommUtil.logError("HttpClientUtil", address + " --> " + e);
            return new Result(0, null);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static synchronized List<String> loadCookies(URI uri) throws IOException {
        // The store is rebuilt from the two saved strings every time, deviceCookie first; each
        // saved pair becomes a version 0 cookie on path "/" for this URI.
        cookieManager.getCookieStore().removeAll();
        for (String cookies : new String[]{settings.getDeviceCookie().get(), settings.getCookie().get()}) {
            // Pairs split at the first '=', so values may contain '='; an empty string or a pair
            // with no name is skipped. Example: "a=1; b=x=y" gives a=1 and b=x=y.
            for (String pair : cookies.split("; ")) {
                int split = pair.indexOf('=');
                if (split > 0) {
                    HttpCookie cookie = new HttpCookie(pair.substring(0, split), pair.substring(split + 1));
                    cookie.setPath("/");
                    cookie.setVersion(0);
                    cookieManager.getCookieStore().add(uri, cookie);
                }
            }
        }
        // CookieManager selects the stored cookies that apply to this URI and returns them under
        // the "Cookie" key, which request joins with "; ".
        return cookieManager.get(uri, Collections.<String, List<String>>emptyMap()).get("Cookie");
    }

    private static synchronized void saveCookies(URI uri, Map<String, List<String>> headers, String action) throws IOException {
        // Starting from an empty store means only cookies set by this response are collected
        // below.
        cookieManager.getCookieStore().removeAll();
        cookieManager.put(uri, headers);
        StringBuilder saved = new StringBuilder();
        Set<String> names = new HashSet<>();
        for (HttpCookie cookie : cookieManager.getCookieStore().getCookies()) {
            names.add(cookie.getName());
            saved.append(saved.length() == 0 ? "" : "; ").append(cookie.getName()).append('=').append(cookie.getValue());
        }
        // A response that sets no cookies leaves both saved strings untouched.
        if (saved.length() > 0) {
            // Example: saved "a=1; b=2" and a response setting b=3 stores "b=3; a=1": new cookies
            // first, then old ones whose names were not set again.
            StringPrefField stored = "DeviceLogin".equals(action) ? settings.getDeviceCookie() : settings.getCookie();
            for (String pair : stored.get().split("; ")) {
                int split = pair.indexOf('=');
                if (split > 0 && !names.contains(pair.substring(0, split))) {
                    saved.append("; ").append(pair);
                }
            }
            stored.put(saved.toString());
        }
    }

    /**
     * Reads the whole stream into memory and closes it afterwards.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StreamUtils.copy(in, out);
        in.close();
        return out.toByteArray();
    }
}
