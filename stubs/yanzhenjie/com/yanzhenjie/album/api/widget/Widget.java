/*
 * Stand-in for Album 2.1.3's Widget as the code names it, with its builders' obfuscated members:
 * cS is statusBarColor, cT toolBarColor, T mediaItemCheckSelector, S bucketItemCheckSelector,
 * a(ButtonStyle) buttonStyle, cv title and qL build; ButtonStyle's U is setButtonSelector and qM
 * build. It holds the real widget (renamed RealWidget by build/renames.txt).
 */
package com.yanzhenjie.album.api.widget;

import android.content.Context;

public class Widget {

    public final RealWidget real;

    Widget(RealWidget real) {
        this.real = real;
    }

    public static Builder newLightBuilder(Context context) {
        return new Builder(RealWidget.newLightBuilder(context));
    }

    public static class Builder {

        private final RealWidget.Builder builder;

        Builder(RealWidget.Builder builder) {
            this.builder = builder;
        }

        public Builder cS(int color) {
            builder.statusBarColor(color);
            return this;
        }

        public Builder cT(int color) {
            builder.toolBarColor(color);
            return this;
        }

        public Builder T(int normal, int checked) {
            builder.mediaItemCheckSelector(normal, checked);
            return this;
        }

        public Builder S(int normal, int checked) {
            builder.bucketItemCheckSelector(normal, checked);
            return this;
        }

        public Builder a(ButtonStyle style) {
            builder.buttonStyle(style.real);
            return this;
        }

        public Builder cv(String title) {
            builder.title(title);
            return this;
        }

        public Widget qL() {
            return new Widget(builder.build());
        }
    }

    public static class ButtonStyle {

        final RealWidget.ButtonStyle real;

        ButtonStyle(RealWidget.ButtonStyle real) {
            this.real = real;
        }

        public static Builder newDarkBuilder(Context context) {
            return new Builder(RealWidget.ButtonStyle.newDarkBuilder(context));
        }

        public static class Builder {

            private final RealWidget.ButtonStyle.Builder builder;

            Builder(RealWidget.ButtonStyle.Builder builder) {
                this.builder = builder;
            }

            public Builder U(int normal, int highlight) {
                builder.setButtonSelector(normal, highlight);
                return this;
            }

            public ButtonStyle qM() {
                return new ButtonStyle(builder.build());
            }
        }
    }
}
