/*
 * Checks two request paths of the base package against Backend. HttpManager hands the parsed share
 * answer to an HttpListener as a Result. A RequestManager that has been released passes no
 * callback on, while a fresh one still does. Both tests build the same POST to AppConfig.URL_SHARE
 * through share(), and both poll with Waits.until because the answers arrive asynchronously.
 */
package com.teltefen.mama.base;

import android.content.Context;

import com.teltefen.mama.base.entity.ShareData;
import com.teltefen.mama.base.http.HttpListener;
import com.teltefen.mama.base.http.ParcelableRequest;
import com.teltefen.mama.base.http.Result;
import com.teltefen.mama.base.http.SimpleResultCallback;
import com.teltefen.mama.Waits;
import com.yanzhenjie.nohttp.RequestMethod;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HttpTest {

    private Context context;

    @Before
    public void startBackend() throws Exception {
        // Started before every test, so the share URL has a server to answer it.
        Backend.start(0);
        context = RuntimeEnvironment.getApplication();
    }

    private ParcelableRequest<ShareData> share(String type) {
        ParcelableRequest<ShareData> request = new ParcelableRequest<>(AppConfig.URL_SHARE, RequestMethod.POST, ShareData.class);
        // add returns the request, so calls chain; the article id comes back inside the share URL
        // that is returned.
        request.add("type", type).add("article_id", "7");
        return request;
    }

    @Test
    public void httpManagerHandsTheAnswerToItsListenerAsResult() {
        final List<Result<ShareData>> answers = new ArrayList<>();
        new HttpManager().request(0, context, share("40"), new HttpListener<ShareData>() {
            @Override
            public void onResponse(int what, Result<ShareData> response) {
                answers.add(response);
            }
        }, false);
        Waits.until(() -> !answers.isEmpty());
        assertTrue(answers.get(0).isSucceed());
        assertTrue(answers.get(0).get().getUrl().contains("article_id=7"));
    }

    @Test
    public void releasedManagerHandsNoResultOn() {
        final List<String> heard = new ArrayList<>();
        RequestManager released = new RequestManager();
        released.enqueue(context, share("40"), new SimpleResultCallback<ShareData>() {
            @Override
            public void onFinish(int what) {
                heard.add("released");
            }
        });
        // The manager is released right after enqueue, before any answer can arrive, so its
        // onFinish must never run.
        released.release();
        new RequestManager().enqueue(context, share("40"), new SimpleResultCallback<ShareData>() {
            @Override
            public void onFinish(int what) {
                heard.add("live");
            }
        });
        // The exact list "[live]" shows that the released request reported nothing, even though
        // both requests were sent the same way.
        Waits.until(() -> heard.contains("live"));
        assertEquals("[live]", heard.toString());
    }
}
