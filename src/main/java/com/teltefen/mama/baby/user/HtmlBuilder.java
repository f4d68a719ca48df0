/*
 * Accumulates HTML text in one StringBuilder and turns it into a Spanned through Html.fromHtml.
 * openTag records each tag name on a stack so closeTag writes closers in reverse order of opening,
 * while TagBuilder and FontTag write a tag's start, attributes, text and end straight into the
 * same buffer without touching that stack. A FontTag has to be driven in order: construction
 * writes the opening fragment, setColor or setColorName add attributes, appendText ends the start
 * tag and adds text, and close writes the end tag.
 */
package com.teltefen.mama.baby.user;

import android.text.Html;
import android.text.Spanned;

import java.util.LinkedList;

/**
 * A minimalist HTML string builder. It can be used to generate simple HTML
 * strings by representing tags. The HTML string is dynamically built and
 * its content can be accessed with #toString etc. at any time. This class is
 * not thread-safe.
 */
public class HtmlBuilder {
    private final StringBuilder buffer = new StringBuilder();
    private final LinkedList<String> openTags = new LinkedList<>();

    /**
     * Clears the buffered HTML so the builder can be reused.
     */
    public HtmlBuilder clear() {
        // Only the buffer is emptied; names still on the open-tag stack remain, so a later
        // closeTag writes their closers.
        if (buffer.length() > 0)
            buffer.delete(0, buffer.length());
        return this;
    }

    public HtmlBuilder openTag(String tagName, String tagAttributes) {
        openTags.add(tagName);
        buffer.append('<').append(tagName);
        if (tagAttributes != null)
            buffer.append(' ').append(tagAttributes);
        buffer.append('>');
        return this;
    }

    public HtmlBuilder openBareTag(String tagName) {
        return openTag(tagName, null);
    }

    public HtmlBuilder closeTag() {
        // With no tag open, nothing is written.
        if (openTags.isEmpty())
            return this;
        buffer.append("</").append(openTags.removeLast()).append('>');
        return this;
    }

    public HtmlBuilder appendChar(char c) {
        buffer.append(c);
        return this;
    }

    public HtmlBuilder appendRaw(String string) {
        buffer.append(string);
        return this;
    }

    public static class TagBuilder {
        /**
         * Empty before the first attribute and a single space afterwards, so attributes come out
         * space-separated.
         */
        String separator = "";
        final HtmlBuilder builder;
        final String tagName;

        public TagBuilder(HtmlBuilder builder, String tagName) {
            this.builder = builder;
            this.tagName = tagName;
            open();
        }

        protected void open() {
            // Writes '<', the name and a space, leaving the start tag unterminated so attributes
            // can follow.
            builder.appendChar('<').appendRaw(tagName).appendChar(' ');
        }

        public HtmlBuilder close() {
            return builder.appendRaw("</").appendRaw(tagName).appendChar('>');
        }

        @Override
        public String toString() {
            return builder.toString();
        }
    }

    public static class FontTag extends HtmlBuilder.TagBuilder {
        public FontTag() {
            this(new HtmlBuilder());
        }

        public FontTag(HtmlBuilder builder) {
            super(builder, "font");
        }

        public FontTag setColor(int color) {
            // Drops the alpha byte: 0xFF336699 becomes "#336699".
            return setColorName(String.format("#%06X", 0xFFFFFF & color));
        }

        public FontTag setColorName(String colorName) {
            builder.appendRaw(separator)
                    .appendRaw("color=\"").appendRaw(colorName).appendChar('"');
            separator = " ";
            return this;
        }

        public FontTag appendText(String text) {
            builder.appendChar('>').appendRaw(text);
            return this;
        }
    }

    public FontTag startFont() {
        return new FontTag(this);
    }

    public HtmlBuilder colorText(int color, String text) {
        // Example: colorText(0xFF336699, "hi") appends <font color="#336699">hi</font>.
        return startFont().setColor(color).appendText(text).close();
    }

    public HtmlBuilder startSmall() {
        // Opens through the stack, so the caller ends it with closeTag.
        return openBareTag("small");
    }

    public Spanned toSpanned() {
        return Html.fromHtml(buffer.toString());
    }

    @Override
    public String toString() {
        return buffer.toString();
    }
}
