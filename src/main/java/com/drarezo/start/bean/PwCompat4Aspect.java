/*
 * Wraps methods marked with AutoLoginAspect so that they run only after a one-time login with
 * credentials left in the old preferences. The around advice migrates preferences and checks the
 * old keys on an io thread, then on the main thread either proceeds at once, when either key is
 * empty, or stops the chain there. Otherwise MucSdk logs in on an io thread, and back on the main
 * thread both keys are cleared and the method proceeds, whether the login emitted a result or
 * failed. A single static instance serves all calls.
 */
package com.drarezo.start.bean;

import android.text.TextUtils;

import com.drarezo.http.result.Result;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.muc.api.model.LoginInfo;
import com.drarezo.util.AlgorithmUtils;
import com.branoro.bean.ConfigBean;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;
import java.util.concurrent.Callable;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

/**
 * Logs in once with credentials stored by the old preferences, then clears them and continues.
 */
@Aspect
public class PwCompat4Aspect {
    /**
     * Marker for methods whose body should wait for the compat login step.
     */
    @Target({ElementType.METHOD})
    public @interface AutoLoginAspect {
    }

    private static Throwable ajc$initFailureCause;
    public static PwCompat4Aspect ajc$perSingletonInstance = null;

    static {try {ajc$postClinit();} catch (Throwable t) {ajc$initFailureCause = t;}}
    /**
     * Creates the sole instance during class initialization; if that throws, the static block
     * keeps the cause for aspectOf.
     */
    private static void ajc$postClinit() {ajc$perSingletonInstance = new PwCompat4Aspect();}
    /**
     * Returns the shared instance, or throws NoAspectBoundException carrying any stored
     * initialization failure.
     */
    public static PwCompat4Aspect aspectOf() {
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("com.drarezo.start.bean.PwCompat4Aspect", ajc$initFailureCause);
        }
        return ajc$perSingletonInstance;
    }
    public static boolean hasAspect() {return ajc$perSingletonInstance != null;}

    /**
     * The caller returns immediately; the real method body runs later from whichever branch below
     * fires, or never if the chain ends without an item or error.
     */
    @Around("@annotation(com.drarezo.start.bean.PwCompat4Aspect.AutoLoginAspect)")
    public void handlerPwCompat(ProceedingJoinPoint proceedingJoinPoint) {
        Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Migration must finish before migrated() reads the two keys.
                ConfigBean.getInstance().migratedToMcPreferences();
                return migrated();
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<Boolean>() {
                    @Override
                    public boolean test(Boolean aBoolean) throws Exception {
                        // True means no old credentials: proceed now and return false so concatMap
                        // never runs; false skips proceeding here and goes on to the login.
                        if (aBoolean) {
                            try {
                                proceedingJoinPoint.proceed();
                            } catch (Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        }
                        return !aBoolean;
                    }
                })
                .observeOn(Schedulers.io())
                .concatMap(new Function<Boolean, ObservableSource<Result<LoginInfo>>>() {
                    @Override
                    public ObservableSource<Result<LoginInfo>> apply(Boolean aBoolean) throws Exception {
                        String username = ConfigBean.getInstance().getCompat("sys_last_login_uid", "", false);
                        String encodePwd = ConfigBean.getInstance().getCompat("user_password", "", true);
                        // When decryption yields an empty string, the stored value itself is sent
                        // as the password.
                        String pwd = AlgorithmUtils.MdCipher.decryptString(encodePwd);
                        if (TextUtils.isEmpty(pwd)) {
                            pwd = encodePwd;
                        }
                        return MucSdk.getInstance().pwdLogin(username, pwd);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Clearing the keys before proceeding makes later calls take the immediate
                        // path, so a failed login is not retried.
                        markMigrated();
                        try {
                            proceedingJoinPoint.proceed();
                        } catch (Throwable throwable1) {
                            throwable1.printStackTrace();
                        }
                    }
                })
                .subscribe(new Consumer<Result<LoginInfo>>() {
                    @Override
                    public void accept(Result<LoginInfo> result) throws Exception {
                        // The Result is not inspected, so a failed login reported inside it also
                        // clears the keys and proceeds.
                        markMigrated();
                        try {
                            proceedingJoinPoint.proceed();
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    }
                });
    }

    private void markMigrated() {
        ConfigBean.getInstance().clear("sys_last_login_uid", "user_password");
    }

    /**
     * True when either key is empty, since one missing value is enough to skip the login.
     */
    private boolean migrated() {
        return TextUtils.isEmpty(ConfigBean.getInstance().getCompat("sys_last_login_uid", "", false))
                || TextUtils.isEmpty(ConfigBean.getInstance().getCompat("user_password", "", true));
    }
}
