package com.teltefen.mama.baby.user;

import android.text.TextUtils;

import java.util.List;

/**
 * Text rules of the baby diary: how a relative's babies are listed, what counts as a mobile
 * number, and which characters a nickname may not hold.
 */
public class BabyNameFormatter {

    /**
     * The babies' names joined by "、"; "" for none.
     */
    public static String formatBabyNames(List<String> babyNames) {
        return babyNames == null ? "" : TextUtils.join("、", babyNames);
    }

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isPhoneNumber(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    /**
     * True when the text holds an emoji: a character outside the basic plane, or one of the
     * symbol, dingbat and variation-selector blocks.
     */
    public static boolean containsEmoji(String text) {
        for (int i = 0; i < text.length(); ) {
            int codePoint = text.codePointAt(i);
            if (codePoint > 0xFFFF || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                    || (codePoint >= 0xFE00 && codePoint <= 0xFE0F) || codePoint == 0x200D) {
                return true;
            }
            i += Character.charCount(codePoint);
        }
        return false;
    }
}
