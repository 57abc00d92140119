/*
 * Receives the result of the contact-group list request and passes the groups to the owning
 * ContactsFragment, whose refreshView runs on the UI thread. A non-null list is also cached as
 * JSON under the "user_contacts" config key. A failure shows the empty state. onFinal posts a
 * contact change event so other listeners can react to the finished request.
 */
package com.drarezo.contacts.fragment;

import android.content.Context;

import com.google.gson.Gson;
import com.drarezo.http.result.Result;
import com.branoro.bean.ConfigBean;
import com.branoro.events.ContactChangeEvent;
import com.branoro.model.ContactGroup;
import com.branoro.rest.result.OrgObserver;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

class ContactGroupsObserver extends OrgObserver<Result<List<ContactGroup>>> {

    final ContactsFragment fragment;

    ContactGroupsObserver(ContactsFragment contactsFragment, Context context) {
        super(context);
        fragment = contactsFragment;
    }

    @Override
    public void onSuccess(Result<List<ContactGroup>> result) {
        // This runs even when the data is null, because refreshView treats null as nothing to show
        // and still stops the refresh spinner.
        fragment.runOnUiThread(() -> fragment.refreshView(result.getData()));
        if (result.getData() != null) {
            ConfigBean.getInstance().config("user_contacts", new Gson().toJson(result.getData()));
        }
    }

    @Override
    public void onFailed(Throwable throwable) {
        fragment.runOnUiThread(() -> fragment.refreshView(null));
    }

    @Override
    public void onFinal() {
        EventBus.getDefault().post(new ContactChangeEvent.ChangeEvent());
    }
}
