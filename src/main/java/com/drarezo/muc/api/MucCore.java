/*
 * Login-service contract covering password and automatic login, photo upload, signature and token
 * refresh, user info, logout, and access to the stored account, password, token and options. Login
 * and user info each come in two forms: one returns a value or an RxJava Observable of a Result,
 * and the other reports through a callback. MucSdk forwards every method to a single MucCoreImpl.
 */
package com.drarezo.muc.api;

import com.drarezo.http.result.Result;
import com.drarezo.muc.api.callback.MucLoginCallback;
import com.drarezo.muc.api.callback.MucUserInfoCallback;
import com.drarezo.muc.api.model.LoginInfo;
import com.drarezo.muc.api.model.UploadPhotoInfo;
import com.drarezo.muc.api.model.UserDetail;

import io.reactivex.Observable;

import retrofit2.http.Multipart;
import retrofit2.http.POST;

public interface MucCore {
    Observable<Result<LoginInfo>> autoLogin();

    Observable<Result<LoginInfo>> pwdLogin(String account, String password);

    void pwdLogin(String account, String password, MucLoginCallback callback);

    void autoLogin(MucLoginCallback callback);

    @Multipart
    @POST("emp/uploadPhoto")
    Observable<Result<UploadPhotoInfo>> uploadPhoto(String path, String fileName);

    void updateIdmToken();

    Observable<Boolean> updateSignature(String signature);

    LoginInfo getLoginInfo();

    void getUserInfo(MucUserInfoCallback callback);

    UserDetail getUserInfo();

    void logout();

    MucOption getOption();

    String lastAccount();

    String lastPassword();

    String idmToken();
}
