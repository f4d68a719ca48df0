/*
 * Stand-in for AndPermission 2.0.0-rc12's Setting under the obfuscated build's name g: a is
 * onComeback, its Action is g.a_2 (tM is onAction); hands on to the real setting page request.
 */
package com.yanzhenjie.permission;

public class g {

    private final Setting setting;

    g(Setting setting) {
        this.setting = setting;
    }

    public g a(a_2 comeback) {
        setting.onComeback(comeback::tM);
        return this;
    }

    public void start() {
        setting.start();
    }

    public interface a_2 {
        void tM();
    }
}
