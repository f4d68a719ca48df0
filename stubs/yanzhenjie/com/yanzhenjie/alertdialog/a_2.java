/*
 * Stand-in for AlertDialog 1.0.1's AlertDialog under the obfuscated build's name a_2, with its
 * Builder as a_2.e: af is setCancelable, dj and d setTitle, dk and e setMessage, d(int, listener)
 * setItems, a(items, checked, listener) setSingleChoiceItems, a(listener) setOnCancelListener,
 * r setView, a, b and c the positive, negative and neutral buttons, rE show and rD
 * create; the real names that the code calls stand beside them.
 */
package com.yanzhenjie.alertdialog;

import android.content.DialogInterface;
import android.view.View;

public class a_2 extends AlertDialog {

    a_2(RealAlertDialog dialog) {
        super(dialog);
    }

    public static class e {

        private final RealAlertDialog.Builder builder;

        e(RealAlertDialog.Builder builder) {
            this.builder = builder;
        }

        public e af(boolean cancelable) {
            builder.setCancelable(cancelable);
            return this;
        }

        public e setCancelable(boolean cancelable) {
            return af(cancelable);
        }

        public e dj(int title) {
            builder.setTitle(title);
            return this;
        }

        public e setTitle(int title) {
            return dj(title);
        }

        public e d(CharSequence title) {
            builder.setTitle(title);
            return this;
        }

        public e dk(int message) {
            builder.setMessage(message);
            return this;
        }

        public e setMessage(int message) {
            return dk(message);
        }

        public e e(CharSequence message) {
            builder.setMessage(message);
            return this;
        }

        public e setMessage(CharSequence message) {
            return e(message);
        }

        public e d(int items, DialogInterface.OnClickListener listener) {
            builder.setItems(items, listener);
            return this;
        }

        public e setItems(int items, DialogInterface.OnClickListener listener) {
            return d(items, listener);
        }

        public e a(CharSequence[] items, DialogInterface.OnClickListener listener) {
            builder.setItems(items, listener);
            return this;
        }

        public e setItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
            return a(items, listener);
        }

        public e a(CharSequence[] items, int checked, DialogInterface.OnClickListener listener) {
            builder.setSingleChoiceItems(items, checked, listener);
            return this;
        }

        public e a(DialogInterface.OnCancelListener listener) {
            builder.setOnCancelListener(listener);
            return this;
        }

        public e r(View view) {
            builder.setView(view);
            return this;
        }

        public e setView(View view) {
            return r(view);
        }

        public e a(int text, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(text, listener);
            return this;
        }

        public e setPositiveButton(int text, DialogInterface.OnClickListener listener) {
            return a(text, listener);
        }

        public e b(int text, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(text, listener);
            return this;
        }

        public e setNegativeButton(int text, DialogInterface.OnClickListener listener) {
            return b(text, listener);
        }

        public e c(int text, DialogInterface.OnClickListener listener) {
            builder.setNeutralButton(text, listener);
            return this;
        }

        public a_2 rD() {
            return new a_2(builder.create());
        }

        public a_2 rE() {
            return new a_2(builder.show());
        }

        public a_2 show() {
            return rE();
        }
    }
}
