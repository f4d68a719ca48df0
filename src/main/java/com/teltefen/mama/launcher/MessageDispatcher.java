/*
 * Turns a push message carried in an Intent into in-app navigation. dispatchPushMessage reads the
 * JSON string under KEY_PUSH_MESSAGE, removes it from the Intent and parses it into the nested
 * Message holder. It then branches first on function ('system' or 'app') and then on cmd, building
 * an ARouter route with extras taken from action. Most cases use action as a plain id, some parse
 * it again as a JSON object, and the refund case fetches order data over the network and navigates
 * from the async callback. An unknown function or cmd falls through with no effect.
 */
package com.teltefen.mama.launcher;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.AsyncRequestExecutor;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.teltefen.mama.ApiUrls;
import com.teltefen.mama.base.config.AccountManager;
import com.teltefen.mama.base.util.JsonUtil;
import com.teltefen.mama.base.http.ApiResponse;
import com.teltefen.mama.base.http.RawTextRequest;
import com.teltefen.mama.order.entity.OrderDetailsGoods;

/**
 * 远程消息分发
 */

public class MessageDispatcher {

    /**
     * Returns quietly when the extra is missing or empty, when parsing yields null, or when cmd is
     * empty; otherwise at most one route is opened, or in the refund case one request is sent.
     */
    public static void dispatchPushMessage(Intent intent) {
        String messageJson = intent.getStringExtra("KEY_PUSH_MESSAGE");
        // Removing the extra right after reading means that dispatching the same Intent again
        // finds nothing, so one push opens its target once.
        intent.removeExtra("KEY_PUSH_MESSAGE");

        if (TextUtils.isEmpty(messageJson)) {
            return;
        }

        Message message = JsonUtil.parseObject(messageJson, Message.class);
        if (message == null) {
            return;
        }

        // Only cmd is checked for emptiness; the constant-first equals calls below let a null
        // function match neither branch without an exception.
        if (TextUtils.isEmpty(message.cmd)) {
            return;
        }

        // System messages match cmd against exact custom-... strings, and action carries a URL, an
        // id or a category depending on the case.
        if ("system".equals(message.function)) {
            switch (message.cmd) {
                // URL pushes open the browse page only when action holds a non-empty address, with
                // KEY_INPUT_BOOLEAN true, whereas the fixed-URL cases custom-80014 and
                // custom-80015 pass false.
                case "url": {
                    if (!TextUtils.isEmpty(message.action)) {
                        ARouter.getInstance()
                                .build("/app/browse")
                                .withString("KEY_BROWSE_TARGET_URL", message.action)
                                .withBoolean("KEY_INPUT_BOOLEAN", true)
                                .navigation();
                    }
                    break;
                }
                // Opens the promotion list with no extras, ignoring action.
                case "custom-80001": {
                    ARouter.getInstance()
                            .build("/app/store/promotion/list")
                            .navigation();
                    break;
                }
                // Same store list route as custom-80004, but without a category extra.
                case "custom-80002": {
                    ARouter.getInstance()
                            .build("/app/store/list")
                            .navigation();
                    break;
                }
                // The report list is opened with the fixed string "0" in KEY_INPUT_STRING, not
                // with action.
                case "custom-80003": {
                    //举报列表
                    ARouter.getInstance()
                            .build("/app/store/report/list")
                            .withString("KEY_INPUT_STRING", "0")
                            .navigation();
                    break;
                }
                case "custom-80004": {
                    //店铺列表，传入action
                    String action = message.action;
                    // An empty action means no navigation at all; the same empty-action guard
                    // recurs in many cases below.
                    if (!TextUtils.isEmpty(action)) {
                        ARouter.getInstance()
                                .build("/app/store/list")
                                .withString("KEY_STORE_LIST_CATEGORY", action)
                                .navigation();
                    }
                    break;
                }
                // Store details receive action as KEY_INPUT_STORE_ID, the same extra name the
                // app-function 'question' cmd uses for its store list.
                case "custom-80005": {
                    //店铺详情，传入action，商铺id
                    String action = message.action;
                    if (!TextUtils.isEmpty(action)) {
                        ARouter.getInstance()
                                .build("/app/store/details")
                                .withString("KEY_INPUT_STORE_ID", action)
                                .navigation();
                    }
                    break;
                }
                // Same goods details route and extra as the app-function 'goods' cmd, so both
                // pushes land on one screen.
                case "custom-80006": {
                    //商品详情，传入action，商品id
                    String action = message.action;
                    if (!TextUtils.isEmpty(action)) {
                        ARouter.getInstance()
                                .build("/app/goods/details")
                                .withString("KEY_INPUT_GOODS_ID", action)
                                .navigation();
                    }
                    break;
                }
                // Routes back to the launcher with a pipe-separated command string in
                // KEY_INPUT_LAUNCHER_CMD; custom-80010 and custom-80012 use the same route with
                // other strings.
                case "custom-80007": {
                    //话题首页
                    ARouter.getInstance()
                            .build("/app/launcher")
                            .withString("KEY_INPUT_LAUNCHER_CMD", "topic|find")
                            .navigation();
                    break;
                }
                // Topic details receive action under the key topic_id.
                case "custom-80008": {
                    //话题详情
                    ARouter.getInstance()
                            .build("/topic/topic/detail")
                            .withString("topic_id", message.action)
                            .navigation();
                    break;
                }
                // Same post details route and post_id key as the app-function 'forum_60002' cmd.
                case "custom-80009": {
                    //贴子详情
                    String action = message.action;
                    if (!TextUtils.isEmpty(action)) {
                        ARouter.getInstance()
                                .build("/topic/post/detail")
                                .withString("post_id", action)
                                .navigation();
                    }
                    break;
                }
                case "custom-80010": {
                    //活动首页
                    ARouter.getInstance()
                            .build("/app/launcher")
                            .withString("KEY_INPUT_LAUNCHER_CMD", "topic|activity")
                            .navigation();
                    break;
                }
                // Activity details receive action under the key activity_id.
                case "custom-80011": {
                    //活动详情
                    String action = message.action;
                    if (!TextUtils.isEmpty(action)) {
                        ARouter.getInstance()
                                .build("/topic/activity/detail")
                                .withString("activity_id", action)
                                .navigation();
                    }
                    break;
                }
                // The baby home page and the relative apply page are opened only for a logged-in
                // account; otherwise the push is dropped, with no redirect to login.
                case "custom-80012": {
                    //萌宝首页
                    if (AccountManager.getInstance().isLoggedIn()) {
                        ARouter.getInstance()
                                .build("/app/launcher")
                                .withString("KEY_INPUT_LAUNCHER_CMD", "baby|main")
                                .navigation();
                    }
                    break;
                }
                case "custom-80013": {
                    //萌宝关联申请页
                    if (AccountManager.getInstance().isLoggedIn()) {
                        ARouter.getInstance()
                                .build("/baby/features/relatives/apply")
                                .navigation();
                    }
                    break;
                }
                // Opens a fixed URL from ApiUrls rather than action, with KEY_INPUT_BOOLEAN false;
                // custom-80015 does the same with its own URL.
                case "custom-80014": {
                    ARouter.getInstance()
                            .build("/app/browse")
                            .withString("KEY_BROWSE_TARGET_URL", ApiUrls.BROWSE_URL_80014)
                            .withBoolean("KEY_INPUT_BOOLEAN", false)
                            .navigation();
                    break;
                }
                case "custom-80015": {
                    ARouter.getInstance()
                            .build("/app/browse")
                            .withString("KEY_BROWSE_TARGET_URL", ApiUrls.BROWSE_URL_80015)
                            .withBoolean("KEY_INPUT_BOOLEAN", false)
                            .navigation();
                    break;
                }
                // Card details reuse the KEY_INPUT_GOODS_ID extra name for the id taken from
                // action.
                case "custom-80016": {
                    //卡卷详情
                    String action = message.action;
                    if (!TextUtils.isEmpty(action)) {
                        ARouter.getInstance()
                                .build("/app/card/details")
                                .withString("KEY_INPUT_GOODS_ID", action)
                                .navigation();
                    }
                    break;
                }
                // action is shown as the message reason; the app-function 'system' cmd routes to
                // the same page the same way.
                case "custom-80017": {
                    //留言站详情页
                    String action = message.action;
                    if (!TextUtils.isEmpty(action)) {
                        ARouter.getInstance()
                                .build("/app/mine/message/error")
                                .withString("KEY_MESSAGE_REASON", action)
                                .navigation();
                    }
                    break;
                }
            }
        } else if ("app".equals(message.function)) {
            // App messages name a feature area in cmd, and action holds either a plain id, a
            // keyword or a JSON object string, depending on the cmd.
            switch (message.cmd) {
                case "goods": {
                    //商品详情
                    String action = message.action;
                    if (!TextUtils.isEmpty(action)) {
                        ARouter.getInstance()
                                .build("/app/goods/details")
                                .withString("KEY_INPUT_GOODS_ID", action)
                                .navigation();
                    }
                    break;
                }
                // The topic category page takes no extras; action only has to be non-empty for
                // navigation to happen.
                case "topic": {
                    //话题首页
                    if (!TextUtils.isEmpty(message.action)) {
                        ARouter.getInstance()
                                .build("/topic/category/topiccategory")
                                .navigation();
                    }
                    break;
                }
                // Same login-gated relative apply page as the system-function custom-80013 cmd.
                case "mengbao_50001": {
                    //萌宝关联申请页
                    if (AccountManager.getInstance().isLoggedIn()) {
                        ARouter.getInstance()
                                .build("/baby/features/relatives/apply")
                                .navigation();
                    }
                    break;
                }
                // action is a JSON object. Its creatorUserId, babyUserId, articleId and
                // babyNickname strings become the detail page extras, and roleId is parsed to an
                // int; for example, roleId "2" gives role_id_key 2.
                case "mengbao_50002": {
                    //直接进入互动详情
                    JSONObject jsonObject = JSON.parseObject(message.action);
                    ARouter.getInstance()
                            .build("/baby/features/main/detail")
                            .withString("admin_user_id_key", jsonObject.getString("creatorUserId"))
                            .withString("baby_user_id_key", jsonObject.getString("babyUserId"))
                            .withString("article_id_key", jsonObject.getString("articleId"))
                            .withString("baby_nickname", jsonObject.getString("babyNickname"))
                            .withInt("role_id_key", Integer.valueOf(jsonObject.getString("roleId")))
                            .navigation();
                    break;
                }
                // Three-way choice from the JSON flags in action. With hasBaby and isRelative both
                // true, the visit page opens; with only hasBaby true, the first-in page opens;
                // with hasBaby false, the relatives info page opens with type_key 201.
                // getBooleanValue reads a missing flag as false, and all three pages get userId.
                case "mengbao_50003": {
                    JSONObject jsonObject = JSON.parseObject(message.action);
                    if (jsonObject.getBooleanValue("hasBaby")) {
                        if (jsonObject.getBooleanValue("isRelative")) {
                            ARouter.getInstance()
                                    .build("/baby/features/main/visit")
                                    .withString("id_key", jsonObject.getString("userId"))
                                    .navigation();
                        } else {
                            ARouter.getInstance()
                                    .build("/baby/features/relative/firstin")
                                    .withString("id_key", jsonObject.getString("userId"))
                                    .navigation();
                        }
                    } else {
                        ARouter.getInstance()
                                .build("/baby/features/relatives/info")
                                .withString("friend_user_id_key", jsonObject.getString("userId"))
                                .withInt("type_key", 201)
                                .navigation();
                    }
                    break;
                }
                // action is the user id whose personal page opens.
                case "forum_60001": {
                    //个人主页
                    String action = message.action;
                    if (!TextUtils.isEmpty(action)) {
                        ARouter.getInstance()
                                .build("/topic/person/detail")
                                .withString("user_id", action)
                                .navigation();
                    }
                    break;
                }
                case "forum_60002": {
                    //帖子详情
                    String action = message.action;
                    if (!TextUtils.isEmpty(action)) {
                        ARouter.getInstance()
                                .build("/topic/post/detail")
                                .withString("post_id", action)
                                .navigation();
                    }
                    break;
                }
                // action is JSON here, and only commentId is used. The same comment message route
                // is used by forum_60003 with KEY_INPUT_INTEGER 2 and forum_60005 with 3, so that
                // integer is what tells the three apart on arrival.
                case "forum_60002_v2": {
                    //帖子中的评论
                    try {
                        JSONObject jsonObject = JSON.parseObject(message.action);
                        String commentId = jsonObject.getString("commentId");
                        if (!TextUtils.isEmpty(commentId)) {
                            ARouter.getInstance()
                                    .build("/topic/activity/comment/message")
                                    .withString("comment_id", commentId)
                                    .withInt("KEY_INPUT_INTEGER", 1)
                                    .navigation();
                        }
                    } catch (Exception e) {
                        // Malformed JSON in action is caught here and only logged, so the push
                        // opens nothing instead of throwing out of dispatchPushMessage.
                        e.printStackTrace();
                    }
                    break;
                }
                // Like forum_60002_v2, but userId is also forwarded; getString gives null when
                // userId is absent, and navigation still needs a non-empty commentId.
                case "forum_60003": {
                    //话题中的评论
                    try {
                        JSONObject jsonObject = JSON.parseObject(message.action);
                        String userId = jsonObject.getString("userId");
                        String commentId = jsonObject.getString("commentId");
                        if (!TextUtils.isEmpty(commentId)) {
                            ARouter.getInstance()
                                    .build("/topic/activity/comment/message")
                                    .withString("user_id", userId)
                                    .withString("comment_id", commentId)
                                    .withInt("KEY_INPUT_INTEGER", 2)
                                    .navigation();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
                // action is the user id whose medal wall opens.
                case "forum_60004": {
                    //勋章墙
                    String action = message.action;
                    if (!TextUtils.isEmpty(action)) {
                        ARouter.getInstance()
                                .build("/topic/activity/medalwall")
                                .withString("user_id", action)
                                .navigation();
                    }
                    break;
                }
                // Here action is the comment id itself, not JSON, sent with KEY_INPUT_INTEGER 3.
                case "forum_60005": {
                    String action = message.action;
                    if (!TextUtils.isEmpty(action)) {
                        ARouter.getInstance()
                                .build("/topic/activity/comment/message")
                                .withString("comment_id", action)
                                .withInt("KEY_INPUT_INTEGER", 3)
                                .navigation();
                    }
                    break;
                }

                // The refund screen needs order status and item data that the push does not carry.
                // So the refund details are fetched first, and navigation happens later in the
                // response callback, after this method has returned.
                case "refund": {
                    //订单已退款
                    String action = message.action;
                    if (!TextUtils.isEmpty(action)) {

                        RawTextRequest request = new RawTextRequest(ApiUrls.ORDER_REFUND_DETAILS, RequestMethod.GET);
                        // action is used both as a path segment and as the id query parameter.
                        request.path(action).add("id", action);
                        // The request runs on NoHttp's shared AsyncRequestExecutor rather than a
                        // RequestManager, so nothing in this class releases or cancels it.
                        AsyncRequestExecutor.INSTANCE.execute(0, request, new SimpleResponseListener<ApiResponse<String>>() {
                            @Override
                            public void onSucceed(int what, Response<ApiResponse<String>> response) {
                                if (response.isSucceed()) {
                                    ApiResponse<String> apiResponse = response.get();
                                    // Any exception from parsing the body or building the route is
                                    // swallowed, so a bad body opens no screen.
                                    try {
                                        // The body is a JSON string: order_status becomes
                                        // KEY_INPUT_INTEGER, and orderItem is bound to
                                        // OrderDetailsGoods and passed as a Parcelable.
                                        JSONObject jsonObject = JSON.parseObject(apiResponse.get());
                                        int status = jsonObject.getIntValue("order_status");
                                        OrderDetailsGoods goods = jsonObject.getObject("orderItem", OrderDetailsGoods.class);
                                        ARouter.getInstance()
                                                .build("/app/order/refund/message")
                                                .withParcelable("KEY_ORDER_GOODS", goods)
                                                .withInt("KEY_INPUT_INTEGER", status)
                                                .navigation();
                                    } catch (Exception ignored) {
                                    }
                                }
                            }
                        });

                    }
                    break;
                }
                // action is a JSON object whose order_no is the id handed to the details page and
                // whose order_type picks the page.
                case "order": {
                    String action = message.action;
                    if (!TextUtils.isEmpty(action)) {
                        JSONObject jsonObject = JSON.parseObject(action);
                        int type = jsonObject.getIntValue("order_type");
                        String parrentOrderId = jsonObject.getString("order_no");
                        // An order_type of 10 or 40 opens /app/order/details/real and 60 opens the
                        // card order details; any other value opens nothing, including the 0 that
                        // getIntValue returns for a missing key.
                        switch (type) {
                            case 10:
                            case 40:
                                ARouter.getInstance()
                                        .build("/app/order/details/real")
                                        .withString("KEY_ORDER_ID", parrentOrderId)
                                        .navigation();
                                break;
                            case 60:
                                //卡卷
                                ARouter.getInstance()
                                        .build("/app/card/order/details")
                                        .withString("KEY_CARD_ORDER_ID", parrentOrderId)
                                        .navigation();
                                break;
                        }
                    }
                    break;
                }
                // action is a store id, and the question list for that store opens.
                case "question": {
                    //商家回复消息
                    String action = message.action;
                    if (!TextUtils.isEmpty(action)) {
                        ARouter.getInstance()
                                .build("/app/store/question/list")
                                .withString("KEY_INPUT_STORE_ID", action)
                                .navigation();
                    }
                    break;
                }
                // Here action is a keyword, not an id: 'coupon' opens the coupon list and 'gift'
                // the promotion list, both only when logged in, and any other value does nothing.
                case "promotion": {
                    //领取优惠券
                    if ("coupon".equals(message.action)) {
                        if (AccountManager.getInstance().isLoggedIn()) {
                            ARouter.getInstance()
                                    .build("/app/mine/coupon/list")
                                    .navigation();
                        }
                    } else if ("gift".equals(message.action)) {
                        //领取赠品
                        if (AccountManager.getInstance().isLoggedIn()) {
                            ARouter.getInstance()
                                    .build("/app/mine/promotion/list")
                                    .navigation();
                        }
                    }
                    break;
                }
                // Same target and extra as the system-function custom-80017 cmd.
                case "system": {
                    String action = message.action;
                    //系统消息，留言站详情页
                    if (!TextUtils.isEmpty(action)) {
                        ARouter.getInstance()
                                .build("/app/mine/message/error")
                                .withString("KEY_MESSAGE_REASON", action)
                                .navigation();
                    }
                    break;
                }
            }
        }
    }


    /**
     * Holder for the three push fields. The JSONField names bind the JSON keys function, cmd and
     * action, and the Parcelable methods write and read them in that same order.
     */
    private static class Message implements Parcelable {
        @JSONField(name = "function")
        public String function;
        @JSONField(name = "cmd")
        public String cmd;
        @JSONField(name = "action")
        public String action;


        public Message() {
        }

        /**
         * Reads the fields in the order writeToParcel writes them; changing one order without the
         * other would swap values between fields.
         */
        protected Message(Parcel in) {
            function = in.readString();
            cmd = in.readString();
            action = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(function);
            dest.writeString(cmd);
            dest.writeString(action);
        }

        /**
         * Android uses CREATOR to rebuild a Message, or an array of them, from a Parcel.
         */
        public static final Creator<Message> CREATOR = new Creator<Message>() {
            @Override
            public Message createFromParcel(Parcel in) {
                return new Message(in);
            }

            @Override
            public Message[] newArray(int size) {
                return new Message[size];
            }
        };
    }

}
