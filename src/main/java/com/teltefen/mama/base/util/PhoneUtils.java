package com.teltefen.mama.base.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Checks what the user typed as a phone number or e-mail address.
 */
public class PhoneUtils {

    /**
     * A mainland mobile number: 11 digits starting with 13 to 19.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * A fixed-line number with or without its area code, or a service number such as 400.
     */
    private static final Pattern PHONE = Pattern.compile("^(0\\d{2,3}-?)?\\d{7,8}$|^[48]00-?\\d{3}-?\\d{4}$");

    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    public static boolean isMobile(String text) {
        return !TextUtils.isEmpty(text) && MOBILE.matcher(text).matches();
    }

    public static boolean isMobileNumber(String text) {
        return isMobile(text);
    }

    public static boolean isMobilePhone(String text) {
        return isMobile(text);
    }

    /**
     * A mobile or a fixed-line number.
     */
    public static boolean isPhoneNumber(String text) {
        return isMobile(text) || (!TextUtils.isEmpty(text) && PHONE.matcher(text).matches());
    }

    public static boolean isEmail(String text) {
        return !TextUtils.isEmpty(text) && EMAIL.matcher(text).matches();
    }

    public static boolean isEmailAddress(String text) {
        return isEmail(text);
    }
}
