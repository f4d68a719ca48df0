/*
 * Part of the backend stand-in: the paths of the app's base (share data, event log).
 */
package backend;

import com.alibaba.fastjson.JSONObject;

public final class BaseEndpoints implements Endpoints {

    @Override
    public void register(Router router) {
        router.on("POST", "/api/v1/base/event-log", call -> Reply.ok(null));
    }
}
