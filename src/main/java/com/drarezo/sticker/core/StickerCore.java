/*
 * Sticker module entry. init and addInterceptor configure static state that every later
 * getPackageList call uses. Each call builds a new Retrofit client from the shared builder and
 * base URL with caching off. It then attaches to each package the stickers already stored for it
 * by StickerDao. render draws a sticker's big picture from disk when its path exists, otherwise
 * from the string as a URL.
 */
package com.drarezo.sticker.core;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.drarezo.http.core.HttpClientFactory;
import com.drarezo.http.result.Result;
import com.drarezo.sticker.database.StickerDaoFactory;
import com.drarezo.sticker.model.Sticker;
import com.drarezo.sticker.model.StickerPackage;

import java.io.File;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Entry of the sticker module: the service address, the package list (with the stickers already
 * downloaded) and drawing a sticker.
 */
public class StickerCore {

    /**
     * Set by init; getPackageList needs it set first.
     */
    private static String sBaseUrl;
    /**
     * Shared by every client built later, so interceptors accumulate; adding one twice makes it
     * run twice.
     */
    private static final OkHttpClient.Builder sClientBuilder = new OkHttpClient.Builder();
    private static StickerCore sInstance;

    private final Context mContext;

    /**
     * Keeps the application context so the singleton does not hold an activity.
     */
    private StickerCore(Context context) {
        mContext = context.getApplicationContext();
    }

    public static void init(String baseUrl) {
        sBaseUrl = baseUrl;
    }

    public static void addInterceptor(Interceptor interceptor) {
        sClientBuilder.addInterceptor(interceptor);
    }

    public static synchronized StickerCore getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new StickerCore(context);
        }
        return sInstance;
    }

    /**
     * Where packages are unpacked, one folder per package id.
     */
    public String getSavePath() {
        // E.g. the app's files dir followed by "/sticker/".
        return mContext.getFilesDir() + File.separator + "sticker" + File.separator;
    }

    public Observable<Result<List<StickerPackage>>> getPackageList(String appKey) {
        return new HttpClientFactory.Builder().okHttpClientBuilder(sClientBuilder).url(sBaseUrl).useCache(false)
                .build(StickerRestClient.class)
                .getPackageList(appKey)
                .map(new Function<Result<List<StickerPackage>>, Result<List<StickerPackage>>>() {
                    @Override
                    public Result<List<StickerPackage>> apply(Result<List<StickerPackage>> result) {
                        // A package with no stored stickers gets a null list rather than an empty
                        // one, so null marks a package with nothing downloaded.
                        if (result.getData() != null) {
                            for (StickerPackage stickerPackage : result.getData()) {
                                // The dao query runs inside map, on whatever thread emits the
                                // response.
                                List<Sticker> local = StickerDaoFactory.getStickerDao(mContext).queryByPackage(stickerPackage.getId());
                                stickerPackage.setStickerList(local.isEmpty() ? null : local);
                            }
                        }
                        return result;
                    }
                });
    }

    public static void render(ImageView imageView, Sticker sticker) {
        String url = sticker.getBigPicUrl();
        // bigPicUrl can hold a local path or a remote URL. An existing file is loaded from disk;
        // otherwise the string itself goes to Glide.
        File file = url == null ? null : new File(url);
        Glide.with(imageView.getContext()).load(file != null && file.exists() ? file : url).into(imageView);
    }
}
