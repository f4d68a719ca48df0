/*
 * Keeps an EditText holding a decimal number with at most integerDigits digits before the point
 * and decimalDigits after it, by rewriting the text on every change. onTextChanged runs
 * formatInput and writes the result back only when it differs, then moves the cursor to the end.
 * That rewrite fires onTextChanged again, which finds nothing left to change, so the cycle stops.
 */
package com.teltefen.mama.base.listener;

import android.widget.EditText;

/**
 * 小数输入处理
 *
 */

public class DecimalInputWatcher extends SimpleTextWatcher {

    private int integerDigits;  //整数的位数
    private int decimalDigits;  //小数的位数
    private EditText mEditText;

    /**
     * 小数输入处理
     *
     * @param editText      输入框
     * @param integerDigits 整数的位数
     * @param decimalDigits 小数的位数
     */
    public DecimalInputWatcher(EditText editText, int integerDigits, int decimalDigits) {
        mEditText = editText;
        this.integerDigits = integerDigits;
        this.decimalDigits = decimalDigits;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String content = formatInput(s, integerDigits, decimalDigits);

        // Comparing first is what ends the recursion caused by setText.
        if (!content.equals(s.toString())) {
            mEditText.setText(content);
            mEditText.setSelection(content.length());
        }
    }

    public String formatInput(CharSequence s, int integerDigits, int decimalDigits) {
        String content = s.toString();

        if (content.contains(" "))
            content = content.replace(" ", "");

        // Drops one leading zero from a longer integer: "012" becomes "12".
        if (content.startsWith("0") && content.indexOf(".") == -1 && content.length() > 2)
            content = content.substring(1, content.length());

        // Any other leading zero not followed by a point collapses the whole text to "0": "05" and
        // "00" both become "0", while "0.5" is kept.
        if (content.startsWith("0") && content.indexOf(".") != 1 && content.length() > 1)
            content = "0";

        if (content.startsWith(".") && content.length() == 1)
            content = "0.";

        // A leading point with two or more digits is moved to the end: ".12" becomes "12.".
        if (content.startsWith(".") && content.length() > 2)
            content = content.substring(1, content.length()) + ".";

        if (".0".equals(content))
            content = "0.";

        String decimal;

        if (content.contains(".")) {
            decimal = content.substring(content.indexOf(".") + 1);

            // Extra points after the first are removed: "1.2.3" has decimal "2.3", which is
            // replaced by "23", giving "1.23".
            if (decimal.contains(".")) {
                String temp = decimal.replace(".", "");
                content = content.replace(decimal, temp);
                decimal = temp;
            }

            // Cuts the fraction to decimalDigits: with 2, "1.234" is cut at index 1 + 2 + 1 to
            // give "1.23"; with 0, "1.5" gives "1.".
            if (decimal.length() > decimalDigits)
                content = content.substring(0, content.indexOf(".") + decimalDigits + 1);
        }

        // integerDigits of 0 or less means no limit on the integer part; otherwise, with 3,
        // "12345.6" becomes "123.6".
        if (integerDigits > 0) {
            int index = content.indexOf(".");

            if (index == -1) {
                content = truncate(content, integerDigits);
            } else {
                String integer = content.substring(0, index);
                decimal = content.substring(index);
                content = truncate(integer, integerDigits) + decimal;
            }
        }

        return content;
    }

    private String truncate(String str, int maxLength) {
        if (str.length() > maxLength)
            return str.substring(0, maxLength);
        else
            return str;
    }

}
