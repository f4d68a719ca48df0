/*
 * Part of the backend stand-in: a reply in the envelope that ApiRequest.parseResponse reads.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

public final class Reply {

    private final int status;
    private final String contentType;
    private final byte[] body;

    private Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    private static Reply json(int status, JSONObject envelope) {
        return new Reply(status, "application/json; charset=utf-8",
                JSON.toJSONString(envelope, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8));
    }

    /** 200 with success true and the data. */
    public static Reply ok(Object data) {
        JSONObject envelope = new JSONObject(true);
        envelope.put("success", true);
        envelope.put("data", data);
        return json(200, envelope);
    }

    /** 200 with success false: a refusal that the app shows. */
    public static Reply refuse(String message) {
        JSONObject envelope = new JSONObject(true);
        envelope.put("success", false);
        envelope.put("message", message);
        return json(200, envelope);
    }

    /** Another status (400, 401, 500, ...) with a message. */
    public static Reply fail(int status, String message) {
        JSONObject envelope = new JSONObject(true);
        envelope.put("success", false);
        envelope.put("message", message);
        return json(status, envelope);
    }

    /** 422 with one field error in the list that ApiRequest reads. */
    public static Reply invalid(String field, String message) {
        JSONObject error = new JSONObject(true);
        error.put("field", field);
        error.put("message", message);
        JSONObject envelope = new JSONObject(true);
        envelope.put("success", false);
        envelope.put("data", Collections.singletonList(error));
        return json(422, envelope);
    }

    public static Reply unauthorized() {
        return fail(401, "请先登录");
    }

    public static Reply notFound() {
        return new Reply(404, "text/plain", new byte[0]);
    }

    /** Raw bytes: a page, an image or a file to download. */
    public static Reply raw(String contentType, byte[] body) {
        return new Reply(200, contentType, body);
    }

    int status() {
        return status;
    }

    String contentType() {
        return contentType;
    }

    byte[] body() {
        return body;
    }
}
