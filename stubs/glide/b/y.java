/*
 * Stand-in for OkHttp 3.9.0's Request under the obfuscated build's name b.y, with its Builder as
 * y.a_2 (hj is url, aF addHeader, Jx build); it holds the real request.
 */
package b;

import okhttp3.Request;

public class y {

    final Request request;

    y(Request request) {
        this.request = request;
    }

    public static class a_2 {

        private final Request.Builder builder = new Request.Builder();

        public a_2 hj(String url) {
            builder.url(url);
            return this;
        }

        public a_2 aF(String name, String value) {
            builder.addHeader(name, value);
            return this;
        }

        public y Jx() {
            return new y(builder.build());
        }
    }
}
