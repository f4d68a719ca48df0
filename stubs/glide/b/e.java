/* Stand-in for OkHttp 3.9.0's Call as the obfuscated build reaches it: Ic is execute. */
package b;

import java.io.IOException;

import okhttp3.Call;

public class e {

    private final Call call;

    e(Call call) {
        this.call = call;
    }

    public aa Ic() throws IOException {
        return new aa(call.execute());
    }
}
