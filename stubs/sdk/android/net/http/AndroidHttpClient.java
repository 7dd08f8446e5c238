// Stand-in for android.net.http.AndroidHttpClient, which Android 15 no longer has: an Apache HttpClient (httpclient
// 4.5) sending the given user agent.
package android.net.http;

import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpProtocolParams;

public final class AndroidHttpClient extends DefaultHttpClient {

    public static AndroidHttpClient newInstance(String userAgent) {
        AndroidHttpClient client = new AndroidHttpClient();
        HttpProtocolParams.setUserAgent(client.getParams(), userAgent);
        return client;
    }
}
