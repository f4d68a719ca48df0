/*
 * Opens a link from the home screen through ARouter. http and https URLs go to the in-app browser
 * page. Strings of the form "type|id" go to a native page that receives the id as an extra.
 * handleNativeUrl first turns the type into an integer code, then a second switch builds the route
 * for that code. Empty input, other strings and unknown types open nothing.
 */
package com.teltefen.mama.home;

import android.webkit.URLUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.TextUtils;

/**
 * @描述 首页路由。
 */
public class UrlRouter {

    /**
     * The web-scheme check comes before the "|" check, so an http URL that contains "|" still
     * opens in the browser.
     */
    public static void openUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)) {
            // handle web
            ARouter.getInstance().build("/app/browse")
                    .withString("KEY_BROWSE_TARGET_URL", url)
                    .navigation();
        } else if (url.contains("|")) {
            // Only the first two parts are used; a value ending in "|", such as "post|", keeps an
            // empty second part, so the id is "".
            String[] urls = url.split("\\|", -1);
            String type = urls[0];
            String id = urls[1];
            handleNativeUrl(type, id);
        }
    }

    /**
     * Maps known type strings to codes 0 to 11. Any other type leaves -1, which matches no case,
     * so nothing opens.
     */
    private static void handleNativeUrl(String type, String id) {
        int intType = -1;
        switch (type) {
            case "shop_list":
                intType = 0;
                break;
            case "shop_detail":
                intType = 1;
                break;
            case "item":
                intType = 2;
                break;
            case "topic_detail":
                intType = 3;
                break;
            case "post":
                intType = 4;
                break;
            case "activity_detail":
                intType = 5;
                break;
            case "topic_list":
                intType = 6;
                break;
            case "activity_list":
                intType = 7;
                break;
            case "promotion_list":
                intType = 8;
                break;
            case "srecord_list":
                intType = 9;
                break;
            case "forum":
                intType = 10;
                break;
            case "mengbao":
                intType = 11;
                break;

        }
        switch (intType) {
            case 0:
                //分类列表页
                String tag = "nearby".equals(id) ? "" : id;
                // The id "nearby" becomes an empty category. For example, "shop_list|nearby" opens
                // the store list with "" as the category, while "shop_list|toy" passes "toy".
                ARouter.getInstance().build("/app/store/list")
                        .withString("KEY_STORE_LIST_CATEGORY", tag)
                        .navigation();
                break;
            case 1:
                // 店铺详情
                ARouter.getInstance().build("/app/store/details")
                        .withString("KEY_INPUT_STORE_ID", id)
                        .navigation();
                break;
            case 2:
                // 商品详情
                ARouter.getInstance().build("/app/goods/details")
                        .withString("KEY_INPUT_GOODS_ID", id)
                        .navigation();
                break;
            case 3:
                // 专题详情页
                ARouter.getInstance().build("/topic/topic/detail")
                        .withString("topic_id", id)
                        .navigation();
                break;
            case 4:
                // 帖子详情页
                ARouter.getInstance().build("/topic/post/detail")
                        .withString("post_id", id)
                        .navigation();
                break;
            case 5:
                // 活动 详情 页
                ARouter.getInstance().build("/topic/activity/detail")
                        .withString("activity_id", id)
                        .navigation();
                break;
            case 6:
                // 专题分类 详情 页
                ARouter.getInstance().build("/topic/category/topiccategory")
                        .withString("topic_category_id", id)
                        .navigation();
                break;
            // The id is ignored; this case always sends the launcher command "topic|activity".
            case 7:
                // 社区 -> 活动 页
                ARouter.getInstance().build("/app/launcher")
                        .withString("KEY_INPUT_LAUNCHER_CMD", "topic|" + "activity")
                        .navigation();
                break;
            // No id is passed; the promotion list opens without arguments.
            case 8:
                // 优惠列表页
                ARouter.getInstance().build("/app/store/promotion/list")
                        .navigation();
                break;
            case 9:
                // 报告列表页
                ARouter.getInstance().build("/app/store/report/list")
                        .withString("KEY_INPUT_STRING", id)
                        .navigation();
                break;
            // The forum and parenting types reuse the launcher route. They rebuild a "topic|id" or
            // "baby|id" command from the id.
            case 10:
                // 论坛
                ARouter.getInstance().build("/app/launcher")
                        .withString("KEY_INPUT_LAUNCHER_CMD", "topic|" + id)
                        .navigation();
                break;
            case 11:
                // 育儿
                ARouter.getInstance().build("/app/launcher")
                        .withString("KEY_INPUT_LAUNCHER_CMD", "baby|" + id)
                        .navigation();
                break;
        }
    }

}
