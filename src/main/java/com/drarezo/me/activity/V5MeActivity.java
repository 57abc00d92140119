/*
 * Shows the signed-in user's profile screen: basic fields, department positions, avatar, employee
 * status, phone region and a personal signature. onCreate starts the user and signature loads, and
 * the signature may come from the launching intent instead of the network. Each load runs on an IO
 * thread and updates views on the main thread, and most are bound to the lifecycle. Once the user
 * load succeeds, it triggers the avatar/status load and the phone-region load. The state field
 * holds the latest signature from the intent, the network or a SignatureEvent, and is passed on to
 * MyStateActivity. Tapping the avatar opens the picker: one choice saves the current avatar to the
 * gallery, and a picked image comes back through onActivityResult and is uploaded.
 */
package com.drarezo.me.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.view.RxView;
import com.drarezo.base.annotation.McAspect;
import com.drarezo.decorate.WaterMarkHelperKt;
import com.drarezo.http.result.Result;
import com.drarezo.http.rx.McObserver;
import com.drarezo.log.MLog;
import com.drarezo.me.adapter.MePositionAdapter;
import com.drarezo.me.bean.PhotoPickerHelper;
import com.drarezo.me.events.HeadChangeEvent;
import com.drarezo.me.events.SignatureEvent;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.muc.api.model.UserInfo;
import com.drarezo.util.LocaleHelper;
import com.drarezo.util.ToastUtils;
import com.branoro.activity.McBaseActivity;
import com.branoro.bean.DifferentBean;
import com.branoro.connect.R;
import com.branoro.core.impl.Organization;
import com.branoro.database.factory.OrgDaoFactory;
import com.branoro.glide.GlideApp;
import com.branoro.glide.GlideUtil;
import com.branoro.glide.McUri;
import com.branoro.model.OrganizationUser;
import com.branoro.rest.OrgRequestHeaderBuilder;
import com.branoro.utils.GalleryUtil;
import com.branoro.widget.watermark.WaterContainer;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class V5MeActivity extends McBaseActivity {

    /**
     * Shared by clickHead, which opens the picker, and onActivityResult, which receives its
     * result, so both must use this same instance.
     */
    private PhotoPickerHelper photoPickerHelper = PhotoPickerHelper.newInstance(true);
    @BindView(R.id.clAccountLayout)

    View clAccountLayout;
    @BindView(R.id.tel_layout)
    View telLayout;
    @BindView(R.id.my_info_name)
    AppCompatTextView nameTV;
    @BindView(R.id.my_info_head)
    AppCompatImageView headIV;
    @BindView(R.id.my_info_state)
    AppCompatTextView stateTV;
    @BindView(R.id.my_info_sex)
    AppCompatTextView sexTV;
    @BindView(R.id.my_info_phone)
    AppCompatTextView phoneTV;
    @BindView(R.id.my_info_mail)
    AppCompatTextView mailTV;
    @BindView(R.id.my_info_employee)
    AppCompatTextView employeeTV;
    @BindView(R.id.my_info_account)
    AppCompatTextView accountTV;
    @BindView(R.id.my_info_emp_status)
    AppCompatTextView empStatusTV;

    @BindView(R.id.position_list)
    RecyclerView positionList;

    /**
     * Latest signature text, kept in step by refreshStateUI so that clickState always forwards the
     * value currently shown.
     */
    private String state;

    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_info);
        ButterKnife.bind(this);
        setToolbarTitle(R.string.p_me_my_info);
        // May be null when the extra is absent; refreshEmpExtInfo then fetches the state from the
        // network.
        state = getIntent().getStringExtra("state");
        refreshUser();
        refreshEmpExtInfo();

        // throttleFirst keeps the first navigation tap and drops any further taps within the next
        // second, so a double tap cannot pop twice.
        RxView.clicks(getNavigationButton())
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    onBackPressed();
                });
        hiddenLayout(clAccountLayout);
    }

    @McAspect
    private void hiddenLayout(View view) {
        // Behaviour is woven in through @McAspect
    }


    @SuppressLint({"SetTextI18n", "MissingPermission", "CheckResult"})
    private void refreshUser() {
        Organization.getInstance(getContext()).getUser(OrgRequestHeaderBuilder.max(), MucSdk.uid(), MucSdk.appKey()).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showLoading())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new McObserver<OrganizationUser>(getContext()) {
                    @Override
                    public void onSuccess(OrganizationUser o) throws Exception {
                        // Gender "1" shows the first entry of the sex array; any other value, null
                        // included, shows the second.
                        String[] strings = getResources().getStringArray(com.branoro.wrap.R.array.sex);
                        sexTV.setText("1".equals(o.getGender()) ? strings[0] : strings[1]);
                        employeeTV.setText(o.getEmployeenumber());
                        mailTV.setText(o.getMail());
                        accountTV.setText(o.getUid());
                        nameTV.setText(o.getName());
                        phoneTV.setText(o.getMobile());
                        // The phone row only becomes visible here and is never hidden again, so an
                        // empty mobile leaves its layout default in place.
                        if (!TextUtils.isEmpty(o.getMobile())) {
                            telLayout.setVisibility(View.VISIBLE);
                        }
                        List<OrganizationUser> data;
                        // Positions are keyed by department id, so a later entry with the same
                        // department replaces an earlier one. For example, a primary in "A" plus
                        // others in "A" and "B" gives two rows, with A's row taken from the other
                        // position. ArrayMap orders its entries by key hash, so row order need not
                        // follow insertion.
                        if (o.getOtherPositions() != null) {
                            ArrayMap<String, OrganizationUser> arrayMap = new ArrayMap<>();
                            arrayMap.put(o.getDeptId(), o);
                            for (OrganizationUser organizationUser : o.getOtherPositions()) {
                                arrayMap.put(organizationUser.getDeptId(), organizationUser);
                            }
                            data = new ArrayList<>(arrayMap.values());
                        } else {
                            data = Collections.singletonList(o);
                        }

                        positionList.setLayoutManager(new LinearLayoutManager(getContext()));
                        MePositionAdapter positionAdapter = new MePositionAdapter(data);
                        positionList.setAdapter(positionAdapter);

                        // Both follow-up loads start only after this user load succeeds; on
                        // failure the avatar, status and phone region are never refreshed.
                        refreshUserHead();
                        refreshVCardExtInfo(MucSdk.curUserInfo());
                    }

                    @Override
                    public void onFailed(Throwable e) {

                    }

                    @Override
                    public void report(Context context, Throwable e) {

                    }

                    @Override
                    public void onFinal() {
                        // Hides the loading indicator shown in doOnSubscribe.
                        hideTipsDialog();
                    }
                });
        // Runs right after subscribing, without waiting for the user request, so the watermark is
        // applied whatever that request returns.
        if (DifferentBean.getInstance().showOrgWaterMark()) {
            WaterContainer.wrap(findViewById(R.id.base_view), WaterMarkHelperKt.getWaterMarkOrg());
        }
    }


    @SuppressLint("CheckResult")
    private void refreshUserHead() {
        // Reads the cached user from the local database instead of the network, to get the
        // employee status code.
        Observable.fromCallable(() -> OrgDaoFactory.getUserDao(getContext()).searchUserByUid(MucSdk.uid(), MucSdk.appKey()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(organizationUser -> {
            // The avatar is loaded by uid and app key in both branches, so it still appears when
            // the database lookup fails.
            GlideUtil.createContactHead(headIV, MucSdk.uid(), MucSdk.appKey());
            if (TextUtils.isDigitsOnly(organizationUser.getEmpstatus())) {
                // The digit string is used directly as an index into emp_status: "2" shows the
                // third entry.
                empStatusTV.setText(getResources().getStringArray(R.array.emp_status)[Integer.valueOf(organizationUser.getEmpstatus())]);
            }
        }, throwable -> {
            GlideUtil.createContactHead(headIV, MucSdk.uid(), MucSdk.appKey());
        });
    }

    @SuppressLint("CheckResult")
    private void refreshVCardExtInfo(UserInfo userInfo) {
        Organization.getInstance(this).getOrgClient()
                .checkUserDetailAccess(LocaleHelper.getLocale(getContext()).toString(), MucSdk.empId())
                .map(result -> result.getData().getPhoneArea())
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(phoneArea -> {
                    // The phone number is only reformatted with its region when both province and
                    // city are present; otherwise it keeps the mobile set in refreshUser. On error
                    // it falls back to the mobile from MucSdk.curUserInfo(), not from the
                    // organization record.
                    if (phoneArea.getProvince() != null && phoneArea.getCity() != null) {
                        String msg = getString(R.string.p_me_my_phone_msg, userInfo.getMobile(), phoneArea.getProvince(), phoneArea.getCity());
                        phoneTV.setText(msg);
                    }
                }, throwable -> phoneTV.setText(userInfo.getMobile()));

    }

    @SuppressLint("CheckResult")
    private void refreshEmpExtInfo() {
        // The extended info is fetched only when no state was passed in; otherwise the passed
        // state is shown at once.
        if (TextUtils.isEmpty(state)) {
            Organization.getInstance(V5MeActivity.this).getOrgClient()
                    .getPersonalExtInfoObservable(MucSdk.appKey(), MucSdk.uid())
                    .map(Result::getData)
                    .subscribeOn(Schedulers.io())
                    .compose(bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(emp -> {
                        // Success and failure both end with a text in stateTV: an empty sign shows
                        // the "no state" string through refreshStateUI.
                        refreshStateUI(emp.getSign());
                    }, throwable -> {
                        stateTV.setText(R.string.p_me_my_no_state);
                    });
        } else {
            refreshStateUI(state);
        }
    }

    /**
     * 刷新用户扩展属性UI
     *
     * @param state 扩展属性字段
     */
    private void refreshStateUI(String state) {
        if (!TextUtils.isEmpty(state)) {
            stateTV.setText(state);
        } else {
            stateTV.setText(R.string.p_me_my_no_state);
        }
        // Storing the value here also updates the field from network results and SignatureEvents,
        // not only from the intent.
        this.state = state;
    }


    @OnClick(R.id.header)
    @SuppressLint({"MissingPermission", "CheckResult"})
    public void clickHead(View view) {
        // The callback saves the current avatar to the gallery; it only runs if the picker invokes
        // it.
        photoPickerHelper.showPicker(this, () -> {
            new RxPermissions(getActivity())
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .observeOn(Schedulers.io())
                    .concatMap(aBoolean -> {
                        if (aBoolean) {
                            // The file comes from Glide's cache or a download of the user's avatar
                            // URI, and its path is then copied into the gallery.
                            File file = GlideApp.with(getContext()).download(McUri.toUserUri(MucSdk.uid(), MucSdk.appKey()).build()).submit().get();
                            String s = GalleryUtil.saveImageToGallery(getContext(), file.getAbsolutePath());
                            if (!TextUtils.isEmpty(s)) {
                                // An empty path from saveImageToGallery counts as failure and
                                // reaches the error handler, which only logs it.
                                return Observable.just(s);
                            } else {
                                return Observable.error(new Exception("Download image failed"));
                            }
                        } else {
                            return Observable.error(new Exception("WRITE_EXTERNAL_STORAGE permisssion denied"));
                        }
                    }).compose(bindToLifecycle())
                    .subscribe(s -> {
                        ToastUtils.showShort(getContext(), R.string.p_session_group_setting_save_success);
                    }, throwable -> {
                        MLog.e(throwable);
                    });
        });
    }

    @OnClick(R.id.state)
    public void clickState(View view) {
        Intent load = new Intent(this, MyStateActivity.class);
        load.putExtra("state", state);
        startActivity(load);
    }

    @OnClick(R.id.qrcode)
    public void clickQrcode(View view) {
        Intent load = new Intent(getActivity(), MyQrCodeActivity.class);
        load.putExtra("uid", MucSdk.uid());
        startActivity(load);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Receives the picked image from the helper as a string and uploads it with the current
        // access token.
        photoPickerHelper.onActivityResult(this, requestCode, resultCode, data, s -> {
            MucSdk.getInstance().uploadPhoto(MucSdk.accessToken(), s)
                    .map(Result::getData)
                    .map(uploadPhotoInfo -> {
                        // The returned URL is written to the local user record, which is then read
                        // back so that the rest of the chain works with the updated photo and
                        // timestamp.
                        OrgDaoFactory.getUserDao(getContext()).updateUserPhoto(MucSdk.uid(), MucSdk.appKey(), uploadPhotoInfo.getUrl());
                        return OrgDaoFactory.getUserDao(getContext()).searchUserByUid(MucSdk.uid(), MucSdk.appKey());
                    })
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(disposable1 -> showLoading())
                    .compose(bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnTerminate(this::hideTipsDialog)
                    .subscribe(user -> {
                        // Other screens are told of the new avatar through HeadChangeEvent. The
                        // header cache for this uid is cleared before the new URL is loaded, so
                        // the old image is not served.
                        EventBus.getDefault().post(new HeadChangeEvent(user));
                        GlideUtil.updateHeaderCache(getContext(), user.getUid());
                        GlideUtil.loadHeadFromUrl(headIV, user.getPhoto(), user.getTimestamp());
                    }, MLog::e);

        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SignatureEvent event) {
        // A signature change made elsewhere, such as in MyStateActivity, updates the text and the
        // stored state.
        refreshStateUI(event.getSignature());
    }
}
