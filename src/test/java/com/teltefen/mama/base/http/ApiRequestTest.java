/*
 * Tests the request classes of the http package at four levels. A ParcelableRequest is sent
 * through RequestManager to Backend. The signing headers added to a RawTextRequest are read back
 * by an in-process HttpServer. parseResponse is checked for how it maps status codes and bodies to
 * ApiResponse messages. The cache modes are run synchronously through SyncRequestExecutor. The
 * helpers share() and parse() build the requests, so each case differs only in URL, cache mode,
 * status code or body. Expected messages are read from resources with string(), so the checks
 * follow the app's string table.
 */
package com.teltefen.mama.base.http;

import com.sun.net.httpserver.HttpServer;
import com.teltefen.mama.base.App;
import com.teltefen.mama.base.AppConfig;
import com.teltefen.mama.base.R;
import com.teltefen.mama.base.RequestManager;
import com.teltefen.mama.base.entity.ShareData;
import com.teltefen.mama.Waits;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.yanzhenjie.nohttp.rest.SyncRequestExecutor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ApiRequestTest {

    @Before
    public void startBackend() throws Exception {
        backend.Backend.start(0);
    }

    /** The share request as ShareHelper makes it, through the app's queue to the stand-in. */
    @Test
    public void requestThroughQueueReachesBackendAndListenerGetsParsedResponse() {
        ParcelableRequest<ShareData> request = new ParcelableRequest<>(AppConfig.URL_SHARE, RequestMethod.POST, ShareData.class);
        // Backend echoes both parameters into the share URL it returns and answers with content
        // type 30, as the asserts below expect.
        request.add("type", 3).add("goods_id", "7");
        // One-element arrays let the anonymous callback store values that the test thread reads
        // after the wait.
        final ApiResponse<?>[] result = new ApiResponse<?>[1];
        final boolean[] finished = new boolean[1];
        new RequestManager().execute(App.getContext(), request, new SimpleResultCallback<ShareData>() {
            @Override
            public void onResponse(int what, ApiResponse<ShareData> data) {
                result[0] = data;
            }

            @Override
            public void onFinish(int what) {
                finished[0] = true;
            }
        });
        // Waits for onFinish, then reads what onResponse stored.
        Waits.until(() -> finished[0]);

        assertTrue(result[0].isSucceed());
        assertFalse(result[0].isFromCache());
        ShareData share = (ShareData) result[0].get();
        assertEquals(30, share.getContentType());
        assertTrue(share.getUrl(), share.getUrl().contains("type=3") && share.getUrl().contains("goods_id=7"));
    }

    /** The headers that onPreExecute adds, as a server receives them with the form body. */
    @Test
    public void signatureIsMd5OfSortedNonEmptyStringParamsAndSecret() throws Exception {
        final Map<String, String> received = new HashMap<>();
        // Port 0 lets the system pick a free port on loopback, and the request URL reads the
        // chosen port back from getAddress; a backlog of 0 takes the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // Records only the headers that the signature check needs; a header that is absent is
            // stored as null.
            for (String name : new String[]{"Appid", "Nonce", "Timestamp", "Signature", "Latitude"}) {
                received.put(name, exchange.getRequestHeaders().getFirst(name));
            }
            // The raw body shows how the form parameters go out, including the empty one.
            received.put("body", new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
            byte[] body = "{\"success\":true,\"data\":\"ok\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            RawTextRequest request = new RawTextRequest("http://127.0.0.1:" + server.getAddress().getPort() + "/sign", RequestMethod.POST);
            // Three kinds of parameter: an int, a non-ASCII string and an empty string. Only the
            // first two end up in the signature.
            request.add("page", 2).add("keyword", "奶粉").add("empty", "");
            Response<ApiResponse<String>> response = SyncRequestExecutor.INSTANCE.execute(request);
            assertEquals("ok", response.get().get());
        } finally {
            server.stop(0);
        }

        assertEquals(AppConfig.appId, received.get("Appid"));
        // Latitude is sent even with no location set, as an empty header.
        assertEquals("", received.get("Latitude"));
        long timestamp = Long.parseLong(received.get("Timestamp"));
        // The timestamp is in seconds; a minute of tolerance covers the run.
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - timestamp) < 60);
        // Worked example of the signed string: appid, keyword, nonce, page and timestamp are in
        // alphabetical order as key=value pairs joined by &, with the secret appended last.
        // "empty" is left out because its value is empty, and the keyword appears as raw text, not
        // URL-encoded.
        String signed = "appid=" + AppConfig.appId + "&keyword=奶粉&nonce=" + received.get("Nonce")
                + "&page=2&timestamp=" + timestamp + "&secret=" + AppConfig.appSecret;
        byte[] digest = MessageDigest.getInstance("MD5").digest(signed.getBytes(StandardCharsets.UTF_8));
        // BigInteger with signum 1 reads the digest as unsigned, and %032x pads to 32 lowercase
        // hex digits, so leading zero bytes are kept.
        assertEquals(String.format("%032x", new BigInteger(1, digest)), received.get("Signature"));
        // In the body the parameters keep their insertion order, and the keyword is
        // percent-encoded as UTF-8, unlike in the signed string.
        assertEquals("page=2&keyword=%E5%A5%B6%E7%B2%89&empty=", received.get("body"));
    }

    @Test
    public void parseResponseMapsStatusCodesToMessages() {
        // A 200 with success and an object as data parses into FieldFailed.
        ApiResponse<FieldFailed> ok = parse(200, "{\"success\":true,\"data\":{\"field\":\"name\",\"message\":\"m\"}}");
        assertTrue(ok.isSucceed());
        assertEquals("name", ok.get().getField());

        // A 201 with success false keeps the server's message and carries no data.
        ApiResponse<FieldFailed> refused = parse(201, "{\"success\":false,\"message\":\"库存不足\"}");
        assertFalse(refused.isSucceed());
        assertEquals("库存不足", refused.getMessage());
        assertNull(refused.get());

        // A data array where an object is expected yields the data-error message, not a parse
        // exception.
        assertEquals(string(R.string.error_http_data_error), parse(200, "{\"success\":true,\"data\":[1,2]}").getMessage());
        assertEquals("参数错误", parse(400, "{\"message\":\"参数错误\"}").getMessage());
        assertEquals("请先登录", parse(401, "{\"message\":\"请先登录\"}").getMessage());
        // A 401 with no body to read a message from falls back to the server-error message.
        assertEquals(string(R.string.error_http_data_server), parse(401, "").getMessage());
        assertEquals(string(R.string.error_http_data_not_found), parse(404, "").getMessage());
        // For a 422 with a list of field errors, the message is the first field's message. A plain
        // message is used when there is no list, and the server-error text only when neither is
        // present.
        assertEquals("手机号格式不对", parse(422,
                "{\"success\":false,\"data\":[{\"field\":\"mobile\",\"message\":\"手机号格式不对\"},{\"field\":\"code\",\"message\":\"x\"}]}").getMessage());
        assertEquals("已过期", parse(422, "{\"success\":false,\"message\":\"已过期\"}").getMessage());
        assertEquals(string(R.string.error_http_data_server), parse(422, "{\"success\":false}").getMessage());
        // A non-JSON 500 body still gives an ApiResponse, with the status code kept and the
        // server-error message set.
        ApiResponse<FieldFailed> serverError = parse(500, "<html>oops</html>");
        assertFalse(serverError.isSucceed());
        assertEquals(500, serverError.getResponseCode());
        assertEquals(string(R.string.error_http_data_server), serverError.getMessage());
    }

    /**
     * The cache modes as the presenters pair them: read the cache first, then ask the network and
     * keep its answer, falling back to the cache when the network fails.
     */
    @Test
    public void cacheModesReadKeepAndFallBack() {
        // Nothing is expected to listen here, so requests to this URL fail at the network.
        String dead = "http://127.0.0.1:1/api/v1/base/share";

        // Every step uses the same cache key, so the order of steps matters: the cache starts
        // without an entry, and only the REQUEST_NETWORK_FAILED_READ_CACHE success further down
        // fills it.
        Response<ApiResponse<ShareData>> noCache = SyncRequestExecutor.INSTANCE.execute(share(AppConfig.URL_SHARE, CacheMode.ONLY_READ_CACHE));
        assertFalse(noCache.isSucceed());

        assertTrue(SyncRequestExecutor.INSTANCE.execute(share(AppConfig.URL_SHARE, CacheMode.ONLY_REQUEST_NETWORK)).get().isSucceed());
        // ONLY_REQUEST_NETWORK succeeds but stores nothing, so the cache-only read after it still
        // fails.
        assertFalse("network only keeps nothing",
                SyncRequestExecutor.INSTANCE.execute(share(AppConfig.URL_SHARE, CacheMode.ONLY_READ_CACHE)).isSucceed());

        Response<ApiResponse<ShareData>> network = SyncRequestExecutor.INSTANCE.execute(share(AppConfig.URL_SHARE, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE));
        assertFalse(network.isFromCache());
        String url = network.get().get().getUrl();

        Response<ApiResponse<ShareData>> cached = SyncRequestExecutor.INSTANCE.execute(share(AppConfig.URL_SHARE, CacheMode.ONLY_READ_CACHE));
        assertTrue(cached.isFromCache());
        assertEquals(url, cached.get().get().getUrl());

        // The dead URL fails, and this mode falls back to the entry stored under the shared key,
        // so the URL from the earlier network answer comes back.
        Response<ApiResponse<ShareData>> fallback = SyncRequestExecutor.INSTANCE.execute(share(dead, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE));
        assertTrue(fallback.isSucceed() && fallback.isFromCache());
        assertEquals(url, fallback.get().get().getUrl());

        // With a mode that never reads the cache, the same failure surfaces as a NetworkError.
        Response<ApiResponse<ShareData>> failed = SyncRequestExecutor.INSTANCE.execute(share(dead, CacheMode.ONLY_REQUEST_NETWORK));
        assertFalse(failed.isSucceed());
        assertTrue(failed.getException() instanceof NetworkError);
    }

    private static ParcelableRequest<ShareData> share(String url, CacheMode mode) {
        ParcelableRequest<ShareData> request = new ParcelableRequest<>(url, RequestMethod.POST, ShareData.class);
        // The fixed cache key makes requests to different URLs share one cache entry.
        request.add("type", 1).setCacheKey("share-cache-test").setCacheMode(mode);
        return request;
    }

    private static ApiResponse<FieldFailed> parse(int code, String body) {
        Headers headers = new Headers();
        headers.setResponseCode(code);
        headers.add("Content-Type", "application/json; charset=utf-8");
        // parseResponse is called directly, so this URL is never contacted.
        return new ParcelableRequest<>("http://unused", RequestMethod.GET, FieldFailed.class)
                .parseResponse(headers, body.getBytes(StandardCharsets.UTF_8));
    }

    private static String string(int res) {
        return App.getContext().getString(res);
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Copies the stream in 4096-byte chunks until read reports end of stream.
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
