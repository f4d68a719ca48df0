/*
 * Stand-in for OkHttp 3.9.0's Response under the obfuscated build's name b.aa: JA is
 * isSuccessful, JB body, Jz code.
 */
package b;

import okhttp3.Response;

public class aa {

    private final Response response;

    aa(Response response) {
        this.response = response;
    }

    public boolean JA() {
        return response.isSuccessful();
    }

    public ab JB() {
        return response.body() == null ? null : new ab(response.body());
    }

    public int Jz() {
        return response.code();
    }
}
