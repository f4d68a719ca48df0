package com.teltefen.mama.order;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.teltefen.mama.base.App;
import com.teltefen.mama.base.config.AccountManager;
import com.teltefen.mama.base.entity.UserAccount;
import com.teltefen.mama.base.entity.UserToken;
import com.teltefen.mama.Waits;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import backend.Store;

import static org.robolectric.Shadows.shadowOf;

/** Signs the seeded user in as the app keeps a session, and gives the shop, goods and address that orders use. */
final class OrderScreens {

    static final String SHOP = "801";

    /** The screens started by the test, closed after it. */
    private static final List<ActivityController<?>> screens = new ArrayList<>();

    private OrderScreens() {
    }

    static void signIn() throws Exception {
        signIn(1);
    }

    /**
     * Closes the screens the test started, as leaving them does (a finished screen is otherwise
     * never stopped, and its lists would still take the events of a later test, an order
     * commented or paid), and leaves the account signed out, as the tests found it.
     */
    static void signOut() {
        for (int i = screens.size() - 1; i >= 0; i--) screens.get(i).pause().stop().destroy();
        screens.clear();
        AccountManager.getInstance().saveUserSession(null, null);
    }

    /** Signs in a user of the seed, or one made here with no orders yet. */
    static void signIn(int userId) throws Exception {
        Backend.start(0);
        Store store = Backend.store();
        if (store.find("users", userId) == null) {
            store.insert("users", JSONObject.parseObject("{id:" + userId + ",mobile:'1380000" + userId + "',nickname:'Mia'}"));
        }
        UserToken token = new UserToken();
        token.setToken(store.issueToken(store.find("users", userId)));
        token.setUserId(String.valueOf(userId));
        UserAccount account = new UserAccount();
        account.setType(UserAccount.TYPE_OUR);
        AccountManager.getInstance().saveUserSession(token, account);
        if (store.find("shops", SHOP) != null) return;
        store.insert("shops", JSONObject.parseObject("{id:'801',shop_name:'测试母婴店',status:1}"));
        store.insert("items", JSONObject.parseObject("{id:'801',shop_id:'801',name:'婴儿推车',pic_url:'',price:5000,"
                + "market_price:6000,skus:[{sku_id:'8011',props_str:'颜色:蓝',price:5000}]}"));
        store.insert("addresses", JSONObject.parseObject("{id:'801',user_id:'1',consignee:'Lily',mobile:'13800000001',"
                + "area_name:'浙江省杭州市拱墅区',address:'武林广场1号',is_default:true}"));
    }

    /** Clicks the button of the dialog shown last that says the given text. */
    static void clickDialogButton(String text) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.view.View button = find(dialog.getWindow().getDecorView(), text);
        if (button == null) throw new AssertionError("no button " + text);
        button.performClick();
    }

    static android.view.View find(android.view.View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.view.View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The screen that the app's last navigation started, once it has started. */
    static <T extends Activity> T started(Class<T> type) {
        Application app = (Application) App.getContext();
        Waits.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        if (!intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName());
        }
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }
}
