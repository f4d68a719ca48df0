/*
 * Keeps recent search words, newest first, as a JSON array under "history_words" in
 * AccountManager. Each save reads the whole list, edits it and writes it back. saveWord drops the
 * oldest entry when ten are already stored, so the list stays at ten.
 */
package com.teltefen.mama.topic.util;

import com.alibaba.fastjson.JSON;
import com.teltefen.mama.base.config.AccountManager;

import java.util.List;

public class SearchHistoryStore {

    public static void saveWord(String word) {
        List<String> tempList = getWords();
        // A repeated word moves to the front and is not stored twice.
        if (tempList.contains(word)) {
            tempList.remove(word);
        }
        // After removing a duplicate, at most nine words remain, so nothing is dropped; with ten
        // distinct words, the last and oldest one is removed.
        if (tempList.size() >= 10) {
            tempList.remove(tempList.size() - 1);
        }

        tempList.add(0, word);

        AccountManager.getInstance().commitString("history_words", JSON.toJSONString(tempList));
    }

    public static List<String> getWords() {
        // The "[]" default gives an empty list when nothing has been saved yet.
        return JSON.parseArray(AccountManager.getInstance().getString("history_words", "[]"), String.class);
    }

    public static void clearWords() {
        AccountManager.getInstance().commitString("history_words", "[]");
    }
}
