/*
 * Stand-in for Durban 1.0.1's Durban under the obfuscated build's name a_2: p is with, cI title,
 * dm statusBarColor, dn toolBarColor, h inputImagePaths, cJ outputDirectory, W maxWidthHeight, c
 * aspectRatio, dp compressFormat, dq compressQuality, do__2 gesture, a controller, dr requestCode
 * and g parseResult; the real names that the code calls stand beside them. It hands on to the
 * real crop screen (the library's Durban, renamed RealDurban by build/renames.txt).
 */
package com.yanzhenjie.durban;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

public class a_2 {

    private final RealDurban durban;

    a_2(RealDurban durban) {
        this.durban = durban;
    }

    public static a_2 p(Activity activity) {
        return new a_2(RealDurban.with(activity));
    }

    public static a_2 with(Activity activity) {
        return p(activity);
    }

    public static ArrayList<String> g(Intent data) {
        return RealDurban.parseResult(data);
    }

    public static ArrayList<String> parseResult(Intent data) {
        return g(data);
    }

    public a_2 cI(String title) {
        durban.title(title);
        return this;
    }

    public a_2 dm(int color) {
        durban.statusBarColor(color);
        return this;
    }

    public a_2 dn(int color) {
        durban.toolBarColor(color);
        return this;
    }

    public a_2 h(String... paths) {
        durban.inputImagePaths(paths);
        return this;
    }

    public a_2 h(ArrayList<String> paths) {
        durban.inputImagePaths(paths);
        return this;
    }

    public a_2 inputImagePaths(ArrayList<String> paths) {
        return h(paths);
    }

    public a_2 cJ(String directory) {
        durban.outputDirectory(directory);
        return this;
    }

    public a_2 W(int width, int height) {
        durban.maxWidthHeight(width, height);
        return this;
    }

    public a_2 maxWidthHeight(int width, int height) {
        return W(width, height);
    }

    public a_2 c(float x, float y) {
        durban.aspectRatio(x, y);
        return this;
    }

    public a_2 aspectRatio(float x, float y) {
        return c(x, y);
    }

    public a_2 dp(int format) {
        durban.compressFormat(format);
        return this;
    }

    public a_2 dq(int quality) {
        durban.compressQuality(quality);
        return this;
    }

    public a_2 do__2(int gesture) {
        durban.gesture(gesture);
        return this;
    }

    public a_2 a(Controller controller) {
        durban.controller(controller.real);
        return this;
    }

    public a_2 dr(int requestCode) {
        durban.requestCode(requestCode);
        return this;
    }

    public void start() {
        durban.start();
    }
}
