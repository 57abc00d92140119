/*
 * Implements AndroidManager mostly by delegating to the Android framework through the context
 * returned by MIMClient.getContext(), so nearly every method needs that context to be available.
 * Methods answer device, build and package queries, read and write one private SharedPreferences
 * file named after the package, resolve string resources by name or id, measure images and free
 * disk space, and hand out RxJava schedulers. Only two pieces of state are kept: the preferences
 * object, opened lazily on first use, and the receive-file directory, which stays null until
 * initFileDownloadPath has run. Failures in package lookups, network checks, image reads and
 * signature reads are caught and turned into fallbacks such as 0, false, an empty string or {0,
 * 0}.
 */
package com.drarezo.im.impl;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.StatFs;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.widget.Toast;

import com.drarezo.im.R;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.manager.AndroidManager;
import com.drarezo.im.api.manager.LogManager;
import com.drarezo.im.api.utils.ImTextUtils;
import com.drarezo.im.api.utils.Md5Util;
import com.drarezo.im.database.ICommonHelper;
import com.drarezo.im.database.IUserHelper;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Objects;

public class AndroidManagerImpl implements AndroidManager {

    /**
     * Set only by initFileDownloadPath, so recFileDir returns null until that method has run.
     */
    private String defRecFileDir;
    private SharedPreferences mPreferences;

    /**
     * Opens the preferences file on the first call and reuses the same object afterwards; the file
     * name is the package name and the mode is private to the app.
     */
    private SharedPreferences getPreferences() {
        if (mPreferences == null) {
            mPreferences = MIMClient.getContext().getSharedPreferences(packageName(), Context.MODE_PRIVATE);
        }
        return mPreferences;
    }

    @Override
    public String buildVersionRelease() {
        return Build.VERSION.RELEASE;
    }

    @Override
    public String roProductModel() {
        return android.os.Build.MODEL;
    }

    @Override
    public int sdkInt() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Same value as Build.VERSION_CODES.KITKAT, for comparison with sdkInt().
     */
    @Override
    public int sdkKitkat() {
        return 19;
    }

    /**
     * Same value as Build.VERSION_CODES.N, for comparison with sdkInt().
     */
    @Override
    public int sdkN() {
        return 24;
    }

    @Override
    public void toastShort(String msg) {
        Toast.makeText(MIMClient.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public int versionCode() {
        // Reads the int versionCode field; a failed package lookup yields 0 rather than an
        // exception.
        try {
            PackageManager packageManager = MIMClient.getContext().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    @Override
    public long longVersionCode() {
        try {
            PackageManager packageManager = MIMClient.getContext().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName(), 0);
            // From API 28 the long code is read directly; older releases fall back to
            // versionCode(), which repeats the lookup and widens the int.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return packageInfo.getLongVersionCode();
            } else {
                return versionCode();
            }
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    @Override
    public String versionName() {
        try {
            PackageManager packageManager = MIMClient.getContext().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName(), 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup gives an empty string instead of null.
            return "";
        }
    }

    @Override
    public boolean networkAvailable() {
        try {
            ConnectivityManager cm =
                    (ConnectivityManager) MIMClient.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            // getSystemService can return null, and any exception is printed; both cases answer
            // false. A network counts only when an active NetworkInfo exists and reports
            // isAvailable.
            if (null != cm) {
                NetworkInfo ni = cm.getActiveNetworkInfo();
                return ni != null && ni.isAvailable();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public int hash(Object... values) {
        // The varargs array is passed straight to Objects.hash, giving an order-dependent combined
        // hash; an empty argument list hashes to 1. Objects needs API 19, hence the annotation.
        return Objects.hash(values);
    }

    @Override
    public String packageName() {
        return MIMClient.getContext().getPackageName();
    }

    @Override
    public String language() {
        // From API 24 the first entry of the locale list is used, before that the single locale
        // field; toString gives forms such as "en_US".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return MIMClient.getContext().getResources().getConfiguration().getLocales().get(0).toString();
        } else {
            return MIMClient.getContext().getResources().getConfiguration().locale.toString();
        }
    }

    @Override
    public void preferencesPut(String key, String value) {
        // apply() writes to disk in the background, but the in-memory value is updated at once, so
        // an immediate preferencesGet sees it.
        getPreferences().edit().putString(key, value).apply();
    }

    @Override
    public String preferencesGet(String key) {
        // A missing key comes back as an empty string, so an absent key and a stored empty value
        // look the same.
        return getPreferences().getString(key, "");
    }

    @Override
    public void registerActivityLifecycle() {
        // Callbacks can be registered only when the context is the Application itself; with any
        // other Context type nothing is registered.
        if (MIMClient.getContext() instanceof Application) {
            ((Application) MIMClient.getContext()).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

                }

                @Override
                public void onActivityStarted(Activity activity) {

                }

                @Override
                public void onActivityResumed(Activity activity) {

                }

                @Override
                public void onActivityPaused(Activity activity) {

                }

                @Override
                public void onActivityStopped(Activity activity) {

                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                }
            });
        }
    }

    @Override
    public int[] imageWH(String filePath) {
        try {
            // inJustDecodeBounds makes decodeFile fill only outWidth and outHeight without
            // allocating pixels.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, options);

            // The EXIF orientation decides whether width and height are swapped: a 4000x3000 file
            // tagged ROTATE_90 returns {3000, 4000}, while an untagged one returns {4000, 3000}.
            ExifInterface exif = new ExifInterface(filePath);
            int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            if (ori == ExifInterface.ORIENTATION_ROTATE_90 || ori == ExifInterface.ORIENTATION_ROTATE_270) {
                return new int[]{options.outHeight, options.outWidth};
            } else {
                return new int[]{options.outWidth, options.outHeight};
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception, for example when ExifInterface cannot open the file.
        return new int[]{0, 0};
    }

    @Override
    public void initFileDownloadPath() {
        try {
            // The directory lives under the app cache dir; mkdir creates only this last level, and
            // the path is stored even if mkdir returns false.
            File cacheDir = new File(MIMClient.getContext().getCacheDir(), "temp_files");
            if (!cacheDir.exists()) {
                cacheDir.mkdir();
            }
            defRecFileDir = cacheDir.getPath();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String recFileDir() {
        return defRecFileDir;
    }

    @Override
    public String string(String name) {
        // getIdentifier returns 0 when no string resource has that name, and then the name itself
        // is returned, so string("missing_key") gives "missing_key".
        int strId = MIMClient.getContext().getResources().getIdentifier(name, "string", packageName());
        if (strId > 0) {
            // Calls the int overload with an empty argument array.
            return string(strId);
        }
        return name;
    }

    @Override
    public String string(int id, Object... value) {
        // value supplies the format arguments for placeholders in the resource text.
        return MIMClient.getContext().getString(id, value);
    }

    @Override
    public int stringId(String name) {
        return MIMClient.getContext().getResources().getIdentifier(name, "string", packageName());
    }

    @Override
    public String r123() {
        // The result is a fixed concatenation of literals and three string resources in this
        // order; changing any piece or the order changes the whole value.
        return "LDzZSCcHMjicDkjgM4m7Ge4qijEHHLkhYwwehHVtvou4cJ1RsGlLmqDI6z" + string(R.string.r_128)
                + "QgWoDnvuMUTPTSEE1UyZ92gpo1hpduUjzfiL1jg279GkyxM2JHqBsQHmni5X3GCO4kyn653vy2ljtttzdbgoYcFMUL7k3kyS" +
                string(R.string.r_256)
                + "FQ7yzPo4JdtaG54SPqMVplprR2PvHo3K7XHq16nlE4L7pEAo5bYWiBGQrg1xn1bnpBveMpxH76GSnmOztnurY6j1SRMem8NSsByGY" +
                "0ROzBOMszrUZjEuwtGuU0p0tVdhZSLiggCZa4Ozffa6f7BQ7KxQEl8bdYWUyH4GaoxmX0VjCWRDLUWcBdTC6eGgjwiQR0e5rVlr1k3srDUPbzreq" +
                string(R.string.r_512);
    }

    @Override
    public String emk() {
        // Built from a literal prefix followed by one string resource; changing either changes the
        // result.
        return "Q06HU5bm" + string(R.string.e_m_k_h);
    }

    @Override
    public long availableSize(String fileDir) {
        File path = new File(fileDir);
        // StatFs is not wrapped in a try here, so an error from it reaches the caller.
        StatFs stat = new StatFs(path.getPath());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // Free bytes = block size × available blocks, e.g. 4096-byte blocks × 1,000,000 blocks
            // = 4,096,000,000. Before API 18 the int getters are cast to long before multiplying
            // so the product cannot overflow an int.
            return stat.getBlockSizeLong() * stat.getAvailableBlocksLong();
        } else {
            return ((long) stat.getBlockSize()) * ((long) stat.getAvailableBlocks());
        }
    }

    @Override
    public File databasePath(String name) {
        return MIMClient.getContext().getDatabasePath(name);
    }

    @Override
    public String androidId() {
        // The value is returned exactly as the content resolver gives it, without any null
        // handling.
        return Settings.System.getString(MIMClient.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Main-thread scheduler for UI work; io() below returns the shared RxJava pool for blocking
     * work.
     */
    @Override
    public Scheduler mainScheduler() {
        return AndroidSchedulers.mainThread();
    }

    @Override
    public Scheduler io() {
        return Schedulers.io();
    }

    @SuppressLint("PackageManagerGetSignatures")
    @Override
    public String getSignature() {
        String signature = null;
        try {
            // From API 28 SigningInfo is read and the current APK content signers are used; older
            // releases read the signatures array. Either way only the first certificate is hashed
            // with Md5Util.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // 获得包信息 SigningInfo 包括了内容签名、历史签名。
                SigningInfo signingInfo = MIMClient.getContext().getPackageManager()
                        .getPackageInfo(
                                MIMClient.getContext().getPackageName(),
                                PackageManager.GET_SIGNING_CERTIFICATES).signingInfo;
                Signature[] signs = signingInfo.getApkContentsSigners();
                // 获得第一个签名
                signature = Md5Util.getMd5(signs[0].toByteArray());
            } else {
                PackageManager pm = MIMClient.getContext().getPackageManager();
                // 获得包信息
                PackageInfo pi = pm.getPackageInfo(
                        MIMClient.getContext().getPackageName(),
                        PackageManager.GET_SIGNATURES);
                // 获得第一个签名
                signature = Md5Util.getMd5(pi.signatures[0].toByteArray());
            }
        } catch (Exception e) {
            // Any failure, including an empty signer array, is logged and leaves signature null.
            LogManager.get().e(e);
        }

        // Null or blank results become an empty string; otherwise the digest is lowercased, so
        // callers must compare against lowercase text.
        return ImTextUtils.isEmptyAfterTrim(signature) ? "" : Objects.requireNonNull(signature).toLowerCase();
    }

    @Override
    public int userDbVersion() {
        // Delegates to the user database helper singleton; the version is whatever that helper
        // reports.
        return IUserHelper.get().dbVersion();
    }

    @Override
    public int commontDbVersion() {
        return ICommonHelper.get().dbVersion();
    }

    @Override
    public String filterImConsole(String console) {
        // The match ignores case: "IMConsole" or "imconsole" maps to the im_manager string
        // resource, while any other value, including null, is returned unchanged.
        if (console != null && ImTextUtils.equals(console.toLowerCase(), "imconsole")) {
            return MIMClient.getContext().getString(R.string.im_manager);
        } else {
            return console;
        }
    }


    @Override
    public boolean emm() {
        return true;
    }
}
