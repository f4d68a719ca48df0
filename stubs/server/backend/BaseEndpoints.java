/*
 * Part of the backend stand-in: the paths of the app's base (share data, event log).
 */
package backend;

import com.alibaba.fastjson.JSONObject;

public final class BaseEndpoints implements Endpoints {

    @Override
    public void register(Router router) {
        // What a share shows: a link to the shared thing's page on the site, with the parameters
        // the app sent (the type and the ids of what is shared).
        router.on("POST", "/api/v1/base/share", call -> {
            String type = call.param("type");
            if (type == null) return Reply.invalid("type", "type is required");
            StringBuilder url = new StringBuilder(System.getProperty(Backend.HOST_PROPERTY) + "/site/mobile/share?");
            for (String key : call.params.keySet()) url.append(key).append('=').append(call.param(key)).append('&');
            JSONObject data = new JSONObject(true);
            data.put("content_type", 30);
            data.put("title", "妈妈 · 分享");
            data.put("description", "来自妈妈的分享");
            data.put("thumb", "");
            data.put("url", url.substring(0, url.length() - 1));
            return Reply.ok(data);
        });
        router.on("POST", "/api/v1/base/event-log", call -> {
            JSONObject event = new JSONObject(true);
            event.put("user_id", call.param("user_id"));
            event.put("event_id", call.param("event_id"));
            call.store.insert("event_log", event);
            return Reply.ok(null);
        });
    }
}
