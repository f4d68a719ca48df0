/*
 * Stand-in for an image loader library's avatar transformation (not served): shows the image as
 * a round avatar, the largest centred circle of it.
 */
package image.loader.transform.avatar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.i_2;
import com.bumptech.glide.load.b.a.c_2;
import com.bumptech.glide.load.b.l;
import com.bumptech.glide.load.g;

public class AvatarTransformation implements g<Bitmap> {

    private final c_2 pool;

    public AvatarTransformation(Context context) {
        pool = i_2.L(context).bO();
    }

    @Override
    public l<Bitmap> a(l<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();
        int side = Math.min(source.getWidth(), source.getHeight());
        Bitmap avatar = pool.b(side, side, Bitmap.Config.ARGB_8888);
        if (avatar == null) avatar = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Canvas canvas = new Canvas(avatar);
        canvas.translate(-(source.getWidth() - side) / 2f, -(source.getHeight() - side) / 2f);
        canvas.drawCircle(source.getWidth() / 2f, source.getHeight() / 2f, side / 2f, paint);
        return com.bumptech.glide.load.resource.bitmap.c_2.a(avatar, pool);
    }

    @Override
    public String getId() {
        return AvatarTransformation.class.getName();
    }
}
