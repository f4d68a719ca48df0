package com.teltefen.mama.store;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltefen.mama.base.config.AccountManager;
import com.teltefen.mama.base.entity.UserAccount;
import com.teltefen.mama.base.entity.UserToken;

import backend.Backend;

/** Signs a user of store_more.json in, and taps what shows a text, for the discount, question, card and area tests. */
final class StoreMoreScreens {

    /** A parent who asks and books; the owner of store 2 and of its cards. */
    static final long PARENT = 601, SELLER = 613;

    private StoreMoreScreens() {
    }

    static void signIn(long userId) {
        UserToken token = new UserToken();
        token.setToken(Backend.store().issueToken(Backend.store().find("users", userId)));
        token.setUserId(String.valueOf(userId));
        UserAccount account = new UserAccount();
        account.setType(UserAccount.TYPE_OUR);
        AccountManager.getInstance().saveUserSession(token, account);
    }

    /** The first view under a root whose text holds the given one, or null. */
    static View withText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the row or button that shows the text. */
    static void tap(View root, String text) {
        View view = withText(root, text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }
}
