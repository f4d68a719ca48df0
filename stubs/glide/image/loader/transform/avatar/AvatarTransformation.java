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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

public class AvatarTransformation implements Transformation<Bitmap> {

    private final BitmapPool pool;

    public AvatarTransformation(Context context) {
        pool = Glide.get(context).getBitmapPool();
    }

    @Override
    public Resource<Bitmap> transform(Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();
        int side = Math.min(source.getWidth(), source.getHeight());
        Bitmap avatar = pool.get(side, side, Bitmap.Config.ARGB_8888);
        if (avatar == null) avatar = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Canvas canvas = new Canvas(avatar);
        canvas.translate(-(source.getWidth() - side) / 2f, -(source.getHeight() - side) / 2f);
        canvas.drawCircle(source.getWidth() / 2f, source.getHeight() / 2f, side / 2f, paint);
        return BitmapResource.obtain(avatar, pool);
    }

    @Override
    public String getId() {
        return AvatarTransformation.class.getName();
    }
}
