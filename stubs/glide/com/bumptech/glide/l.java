/*
 * Stand-in for Glide 3.7.0's RequestManager as the obfuscated build reaches it (i_2.N, Glide.with):
 * F and t are load under their obfuscated names, load the real one; each hands on to the real
 * RequestManager.
 */
package com.bumptech.glide;

import java.io.File;

public class l {

    private final RequestManager manager;

    l(RequestManager manager) {
        this.manager = manager;
    }

    public c_2<String> F(String url) {
        return new c_2<>(manager.load(url));
    }

    public c_2<File> F(File file) {
        return new c_2<>(manager.load(file));
    }

    public <T> c_2<T> t(T model) {
        return new c_2<>(manager.load(model));
    }

    public c_2<String> load(String url) {
        return F(url);
    }

    public <T> c_2<T> load(T model) {
        return t(model);
    }
}
