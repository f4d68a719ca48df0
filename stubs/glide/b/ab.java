/* Stand-in for OkHttp 3.9.0's ResponseBody under the obfuscated build's name b.ab. */
package b;

import java.io.Closeable;
import java.io.InputStream;

import okhttp3.ResponseBody;

public class ab implements Closeable {

    private final ResponseBody body;

    ab(ResponseBody body) {
        this.body = body;
    }

    public long contentLength() {
        return body.contentLength();
    }

    public InputStream byteStream() {
        return body.byteStream();
    }

    @Override
    public void close() {
        body.close();
    }
}
