/*
 * The confirm and the single pick both lead to forward. forward reads the messages from the args
 * and sends them to each target on the io scheduler. Once every target is done, it shows a success
 * tip, sets OK and closes the chooser.
 */
package com.drarezo.contacts.choose.handler;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.drarezo.contacts.choose.ChooseEnv;
import com.drarezo.contacts.choose.item.SelectedGroupType;
import com.drarezo.contacts.choose.item.SelectedItem;
import com.drarezo.im.api.model.IMMessage;
import com.branoro.bean.ChatBean;
import com.branoro.connect.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Forwards the messages the chooser was opened with to every picked chat, person or group.
 */
public class ForwardSelectHandler extends SelectHandler {
    public static final String MESSAGES_EXTRA = "messages";

    public ForwardSelectHandler(@NonNull ChooseEnv env) {
        super(env);
    }

    @Override
    public String title() {
        return context().getString(R.string.p_contacts_send_msg_to);
    }

    @Override
    public int requestCode() {
        return 0;
    }

    @Override
    public void handleResult(Bundle args) {
        forward(env().getSelectedItemSet(), args);
    }

    @Override
    public void handleSingleSelect(SelectedItem item, Bundle args) {
        forward(Collections.singletonList(item), args);
    }

    @SuppressWarnings("unchecked")
    private void forward(Collection<SelectedItem> targets, Bundle args) {
        List<IMMessage> messages = (List<IMMessage>) args.getSerializable(MESSAGES_EXTRA);
        // With no messages in the args or no targets, nothing is sent and the chooser stays open
        // with no feedback.
        if (messages == null || messages.isEmpty() || targets.isEmpty()) {
            return;
        }
        // The targets are copied into a new list before the work moves to another thread. Messages
        // go to one target after another, and toList waits for the last one. An error at any
        // target stops the remaining ones and goes to onError. A target is sent as a group chat
        // only when its group type is GROUP.
        Observable.fromIterable(new ArrayList<>(targets))
                .doOnNext(target -> ChatBean.getInstance().forwardMsg(messages, null,
                        target.getGroupType() == SelectedGroupType.GROUP, target.uniqueKey(), target.appkey()))
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(done -> {
                    context().showTips(2, context().getString(R.string.mc_tran_success));
                    context().setResult(Activity.RESULT_OK);
                    context().finish();
                }, this::onError);
    }
}
