/*
 * Stand-in for OkHttp 3.9.0's OkHttpClient as the obfuscated build reaches it (NoHttp's t.sS()):
 * b is newCall. It holds the real client.
 */
package b;

import okhttp3.OkHttpClient;

public class w {

    private final OkHttpClient client;

    public w(OkHttpClient client) {
        this.client = client;
    }

    public e b(y request) {
        return new e(client.newCall(request.request));
    }
}
