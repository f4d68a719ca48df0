/*
 * Receives the editor content and the image and video counts reported by RichEditView.
 */
package com.teltefen.mama.base.widget.editor;

/**
 * Description 富文本编辑器回调
 */
public interface EditorCallback {
    void onValue(String value);

    void onImageCount(int count);

    void onVideoCount(int count);
}
