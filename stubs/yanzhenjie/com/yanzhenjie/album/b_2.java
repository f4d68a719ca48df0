/*
 * Stand-in for Album 2.1.3's Album under the obfuscated build's name b_2: aN and k are image, l
 * video, aO and m gallery, aP galleryAlbum (qF and qG pick multipleChoice and singleChoice); the
 * real names that the code calls stand beside them. Each hands on to the real library (renamed
 * RealAlbum by build/renames.txt); the wrappers are api.j (choice), api.g (gallery) and
 * b_2.Camera.
 */
package com.yanzhenjie.album;

import android.content.Context;

import com.yanzhenjie.album.api.BasicCameraWrapper;
import com.yanzhenjie.album.api.g;
import com.yanzhenjie.album.api.j;
import com.yanzhenjie.album.api.choice.Choice;

public class b_2 {

    b_2() {
    }

    public static AlbumConfig getAlbumConfig() {
        return RealAlbum.getAlbumConfig();
    }

    public static void initialize(AlbumConfig config) {
        RealAlbum.initialize(config);
    }

    public static Choices aN(Context context) {
        return new Choices(RealAlbum.image(context));
    }

    public static Choices k(Context context) {
        return aN(context);
    }

    public static Choices image(Context context) {
        return aN(context);
    }

    public static Choices l(Context context) {
        return new Choices(RealAlbum.video(context));
    }

    public static Choices video(Context context) {
        return l(context);
    }

    public static g aO(Context context) {
        return new g(RealAlbum.gallery(context));
    }

    public static g m(Context context) {
        return aO(context);
    }

    public static g aP(Context context) {
        return new g(RealAlbum.galleryAlbum(context));
    }

    public static Cameras camera(Context context) {
        return new Cameras(RealAlbum.camera(context));
    }

    /** The choice of multiple (qF) or single (qG) files. */
    public static class Choices {

        private final Choice<?, ?> choice;

        Choices(Choice<?, ?> choice) {
            this.choice = choice;
        }

        public j qF() {
            return new j(choice.multipleChoice());
        }

        public j multipleChoice() {
            return qF();
        }

        public j qG() {
            return new j(choice.singleChoice());
        }
    }

    public static class Cameras {

        private final com.yanzhenjie.album.api.camera.Camera<?, ?> camera;

        Cameras(com.yanzhenjie.album.api.camera.Camera<?, ?> camera) {
            this.camera = camera;
        }

        public Camera image() {
            return new Camera((BasicCameraWrapper<?>) camera.image());
        }
    }

    /** Taking a picture: onResult gives its path. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static class Camera {

        private final BasicCameraWrapper wrapper;

        Camera(BasicCameraWrapper wrapper) {
            this.wrapper = wrapper;
        }

        public Camera onResult(Action<String> result) {
            wrapper.onResult(result);
            return this;
        }

        public void start() {
            wrapper.start();
        }
    }
}
