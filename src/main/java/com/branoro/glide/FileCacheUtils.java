/*
 * Keeps a disk cache of image streams and draws avatar bitmaps. The cache directory comes from
 * getCacheDiskFile, and getIdFile, deleteCacheFile and writeToDisk all resolve names inside it. A
 * cache name may exist plain or with a leading underscore, so lookups and deletes check both
 * forms. getExpireDrawableStream ties the parts together: it reads the cached error image, or
 * renders the drawable, compresses it with bitmapToStream and stores it through writeToDisk. The
 * bitmap helpers draw initials on a coloured square, or place up to four scaled tiles on one
 * canvas, and recycle the bitmaps they are given.
 */
package com.branoro.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Environment;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Encoder;
import com.drarezo.util.ConvertUtils;
import com.branoro.common.sdk.util.IOUtils;
import com.branoro.core.impl.Organization;
import com.branoro.model.OrganizationUser;
import com.branoro.rest.OrgRequestHeaderBuilder;
import com.branoro.wrap.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;

class FileCacheUtils {

    public static final String CACHE_FILE = "internal";


    /**
     * Uses the external cache when external storage is mounted and the app cache otherwise, and
     * creates the "internal" subdirectory on first use, so callers always get the same directory
     * path.
     */
    public static File getCacheDiskFile(@NonNull Context context) {
        File cachePath;
        if (Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED))
            cachePath = context.getExternalCacheDir();
        else
            cachePath = context.getCacheDir();
        File cacheFile = new File(cachePath, CACHE_FILE);
        if(!cacheFile.exists())
            cacheFile.mkdirs();
        return cacheFile;
    }

    /**
     * Returns the plain name if that file exists, then the underscore-prefixed one. If neither
     * exists, it returns the plain path, which does not exist yet, so callers must check exists()
     * themselves.
     */
    public static File getIdFile(@NotNull Context context, String url) {

        File f = new File(getCacheDiskFile(context), url);
        if(f.exists()){
            return f;
        }
        File temp = new File(getCacheDiskFile(context), "_"+url);
        if(temp.exists()){
            return temp;
        }
        return f;
    }

    /**
     * Removes both the plain and the underscore-prefixed form, so a later getIdFile lookup finds
     * neither.
     */
    public static void deleteCacheFile(@NotNull Context context, String url){
        File f = new File(getCacheDiskFile(context), url);
        if(f.exists()){
            f.delete();
        }
        File temp = new File(getCacheDiskFile(context), "_"+url);
        if(temp.exists()){
            temp.delete();
        }
    }

    /**
     * 通过 Glide 的 source encoder 将流写入缓存文件。
     * 成功时关闭原流并返回缓存文件的新流，否则返回原流。
     */
    public static InputStream writeToDisk(@NonNull Context context, @NonNull InputStream is, @NonNull String cacheKey) throws IOException {
        File dir = getCacheDiskFile(context);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        File file = new File(dir, cacheKey);

        // Glide picks the encoder from its registry by the stream's type, and encode is called
        // with null options.
        Encoder<InputStream> sourceEncoder = Glide.get(context).getRegistry().getSourceEncoder(is);
        //写文件
        boolean success = sourceEncoder.encode(is, file, null);

        if (success) {
            IOUtils.closeQuietly(is);
            is = new FileInputStream(file);
        }

        return is;
    }

    @NonNull
    static Bitmap getTextBitmap(Context context, @NonNull String userId, @Nullable String orgId, @Nullable String objId, int SIZE, @ColorInt int backgroundColor) {
        try {
            OrganizationUser user = (OrganizationUser) Organization.getInstance(context)
                    .getUser(OrgRequestHeaderBuilder.min(), userId, orgId, objId)
                    .toFuture()
                    .get();
            userId = TextUtils.isEmpty(user.getCn()) ? user.getUid() : user.getCn();
        } catch (Exception e) {
            //Do nothing
        }
        // Tried in order: CJK characters, Latin letters or underscore, digits. The first pattern
        // that matches decides the label, and if none matches, the whole upper-cased string is
        // drawn. For example, "ab12" becomes "AB12", and the second pattern gives "A".
        String[] pattern = {"[\\u4e00-\\u9fa5]+", "[A-Za-z_]+", "[0-9]+"};
        userId = userId.trim().toUpperCase();
        String forName = userId;
        for (int i = 0; i < pattern.length; i++) {
            Matcher matcher = Pattern.compile(pattern[i]).matcher(forName);
            if (matcher.find()) {
                String g = matcher.group();
                if (i == 0) {
                    // A CJK run keeps its last two characters, so a run of three keeps the final
                    // two.
                    forName = g.substring(Math.max(0, g.length() - 2));
                } else {
                    forName = matcher.group().substring(0, 1);
                }
                break;
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(backgroundColor);
        if (!TextUtils.isEmpty(forName)) {
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
            // More bytes than chars means multi-byte characters under the default charset. Two
            // such characters get a third of SIZE, and anything else gets half.
            if (forName.getBytes().length != forName.length() && forName.length() > 1) {
                paint.setTextSize(SIZE / 3);
            } else {
                paint.setTextSize(SIZE / 2);
            }
            // ascent is negative, so subtracting the average of descent and ascent moves the
            // baseline down until the text is vertically centred.
            canvas.drawText(forName, SIZE / 2, SIZE / 2 - ((paint.descent() + paint.ascent()) / 2), paint);
        }
        return bitmap;
    }

    /**
     * Fixed-background variant. Text that is all single-byte takes its first BORDER characters,
     * and other text takes its last BORDER characters. Any exception, including one from
     * subSequence when the string has fewer than BORDER characters, makes the method return null.
     */
    public static Bitmap getTextBitmap(String userId, int SIZE, int BORDER) {
       try {
           userId = userId.toUpperCase();
           int start;
           if(userId.getBytes().length == userId.length()){
               start = 0;
           }else {
               start = Math.max(0, userId.length() - BORDER);
           }
           String forName = userId.subSequence(start, start + BORDER).toString();
           Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
           Canvas canvas = new Canvas(bitmap);
           canvas.drawColor(Color.parseColor("#3DA8F5"));
           Paint paint = new Paint();
           paint.setAntiAlias(true);
           paint.setColor(Color.WHITE);
           paint.setStyle(Paint.Style.FILL);
           paint.setTextAlign(Paint.Align.CENTER);
           paint.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
           if (forName.getBytes().length != forName.length() && forName.length() > 1) {
               paint.setTextSize(SIZE / 4);
           } else {
               paint.setTextSize(SIZE / 3);
           }
           canvas.drawText(forName, SIZE / 2, SIZE / 2 - ((paint.descent() + paint.ascent()) / 2), paint);
           return bitmap;
       } catch (Exception e){
           return null;
       }

    }

    /**
     * Each tile is part = (SIZE - BORDER) / 2. With SIZE 50 and BORDER 2, part is 24 and the
     * second column starts at 26. One tile is centred at offset 13. Two tiles sit side by side and
     * are centred vertically. Three tiles form a triangle with one on top. Four tiles form a grid.
     * Any other count leaves only the background.
     */
    public static Bitmap getAvatar(List<Bitmap> bitmaps, int SIZE, int RADIUS, int BORDER, @ColorInt int backgroundColor) {

        try {
            Bitmap output = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            canvas.drawColor(backgroundColor);
            int part = (SIZE - 1 * BORDER) / 2;
            switch (bitmaps.size()) {
                case 1:
                    drawRoundBitmap(canvas, Bitmap.createScaledBitmap(bitmaps.get(0), part, part, false), SIZE / 2 - part / 2, SIZE / 2 - part / 2, part, RADIUS);
                    break;
                case 2: {
                    Bitmap first = Bitmap.createScaledBitmap(bitmaps.get(0), part, part, false);
                    Bitmap second = Bitmap.createScaledBitmap(bitmaps.get(1), part, part, false);
                    drawRoundBitmap(canvas, first, 0, SIZE / 2 - part / 2, part, RADIUS);
                    drawRoundBitmap(canvas, second, part + BORDER, SIZE / 2 - part / 2, part, RADIUS);
                    break;
                }
                case 3: {
                    Bitmap first = Bitmap.createScaledBitmap(bitmaps.get(0), part, part, false);
                    Bitmap second = Bitmap.createScaledBitmap(bitmaps.get(1), part, part, false);
                    Bitmap third = Bitmap.createScaledBitmap(bitmaps.get(2), part, part, false);
                    drawRoundBitmap(canvas, first, SIZE / 2 - part / 2, 0, part, RADIUS);
                    drawRoundBitmap(canvas, second, 0, BORDER + part, part, RADIUS);
                    drawRoundBitmap(canvas, third, BORDER + part, BORDER + part, part, RADIUS);
                    break;
                }

                case 4: {
                    Bitmap first = Bitmap.createScaledBitmap(bitmaps.get(0), part, part, false);
                    Bitmap second = Bitmap.createScaledBitmap(bitmaps.get(1), part, part, false);
                    Bitmap third = Bitmap.createScaledBitmap(bitmaps.get(2), part, part, false);
                    Bitmap fourth = Bitmap.createScaledBitmap(bitmaps.get(3), part, part, false);
                    drawRoundBitmap(canvas, first, 0, 0, part, RADIUS);
                    drawRoundBitmap(canvas, second, BORDER + part, 0, part, RADIUS);
                    drawRoundBitmap(canvas, third, 0, BORDER + part, part, RADIUS);
                    drawRoundBitmap(canvas, fourth, BORDER + part, BORDER + part, part, RADIUS);
                    break;
                }

                default:
                    break;
            }
            return output;
        } finally {
            // Every input bitmap is recycled even if drawing throws, so callers must not reuse the
            // list's bitmaps afterwards.
            for (Bitmap b : bitmaps) {
                if (b != null) {
                    b.recycle();
                }
            }
        }
    }

    /**
     * Draws through a clamped BitmapShader after translating the canvas to (x, y). save and
     * restore keep that translation from affecting later tiles.
     */
    private static void drawRoundBitmap(Canvas canvas, Bitmap bitmap, int x, int y, int boxSize, int radius) {
        Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        bitmapPaint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.save();
        canvas.translate(x, y);
        canvas.drawRoundRect(new RectF(0, 0, boxSize, boxSize), 0, 0, bitmapPaint);
        canvas.restore();
    }

    public static InputStream getExpireDrawableStream(@NonNull Context context) throws IOException {

        // The resource id, written as a string, serves as the cache file name for the error image.
        int avatarExpired = R.drawable.wrap_default_image_error;
        File idFile = FileCacheUtils.getIdFile(context, String.valueOf(avatarExpired));
        if (idFile.exists()) {
            return new FileInputStream(idFile);
        } else {
            Bitmap expireBitmap = ConvertUtils.drawable2Bitmap(ContextCompat.getDrawable(context, avatarExpired));
            InputStream inputStream = bitmapToStream(expireBitmap);
            // Returns a stream over the cached file when encoding succeeds. Otherwise it returns
            // the in-memory JPEG stream.
            return FileCacheUtils.writeToDisk(context, inputStream, String.valueOf(avatarExpired));
        }
    }

    public static InputStream bitmapToStream(Bitmap bitmap) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // JPEG at quality 100. The bytes are fully buffered, so the source bitmap can be
            // recycled in finally before the stream is read.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] bytes = baos.toByteArray();
            return new ByteArrayInputStream(bytes);
        } finally {
            bitmap.recycle();
        }
    }

    /**
     * Default pixel values with the same names as the size, radius and border parameters of the
     * bitmap helpers.
     */
    public static final int SIZE = 50;
    public static final int RADIUS = 5;
    public static final int BORDER = 2;
}
