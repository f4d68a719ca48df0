/*
 * Stand-in for AndPermission 2.0.0-rc12's AndPermission under the obfuscated build's name b_2:
 * ba is with, c hasPermissions; the options, runtime, request and install steps below carry the
 * obfuscated names (tJ runtime, tK install, l permission, tV setting, c onGranted, d onDenied, N
 * file) beside the real ones, and each hands on to the real library (renamed RealAndPermission by
 * build/renames.txt).
 */
package com.yanzhenjie.permission;

import android.content.Context;

import com.yanzhenjie.permission.install.InstallRequest;
import com.yanzhenjie.permission.runtime.PermissionRequest;

import java.io.File;
import java.util.List;

public class b_2 {

    b_2() {
    }

    public static Options ba(Context context) {
        return new Options(RealAndPermission.with(context));
    }

    public static Options with(Context context) {
        return ba(context);
    }

    public static boolean c(Context context, String... permissions) {
        return RealAndPermission.hasPermissions(context, permissions);
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        return c(context, permissions);
    }

    public static class Options {

        private final com.yanzhenjie.permission.Options options;

        Options(com.yanzhenjie.permission.Options options) {
            this.options = options;
        }

        public Runtime tJ() {
            return new Runtime(options.runtime());
        }

        public Runtime runtime() {
            return tJ();
        }

        public Install tK() {
            return new Install(options.install());
        }
    }

    public static class Runtime {

        private final com.yanzhenjie.permission.runtime.Runtime runtime;

        Runtime(com.yanzhenjie.permission.runtime.Runtime runtime) {
            this.runtime = runtime;
        }

        public Request l(String... permissions) {
            return new Request(runtime.permission(permissions));
        }

        public Request l(String[]... groups) {
            return new Request(runtime.permission(groups));
        }

        public Request permission(String... permissions) {
            return l(permissions);
        }

        public Request permission(String[]... groups) {
            return l(groups);
        }

        public g tV() {
            return new g(runtime.setting());
        }
    }

    public static class Request {

        private final PermissionRequest request;

        Request(PermissionRequest request) {
            this.request = request;
        }

        public Request c(Action<List<String>> granted) {
            request.onGranted(granted);
            return this;
        }

        public Request onGranted(Action<List<String>> granted) {
            return c(granted);
        }

        public Request d(Action<List<String>> denied) {
            request.onDenied(denied);
            return this;
        }

        public Request onDenied(Action<List<String>> denied) {
            return d(denied);
        }

        public void start() {
            request.start();
        }
    }

    public static class Install {

        private final InstallRequest request;

        Install(InstallRequest request) {
            this.request = request;
        }

        public Install N(File file) {
            request.file(file);
            return this;
        }

        public Install a(final e_2<File> rationale) {
            request.rationale((context, file, executor) -> rationale.a(context, file, new f() {
                @Override
                public void execute() {
                    executor.execute();
                }

                @Override
                public void cancel() {
                    executor.cancel();
                }
            }));
            return this;
        }

        public Install a(Action<File> granted) {
            request.onGranted(granted);
            return this;
        }

        public Install b(Action<File> denied) {
            request.onDenied(denied);
            return this;
        }

        public void start() {
            request.start();
        }
    }
}
