/*
 * Lists contact groups in a plain list. The screen opens with a loading tip and fetches the groups
 * from Organization on an IO thread. Back on the main thread it adds one row per group to the
 * adapter, or toasts the error, and closes the loading tip first in both cases.
 */
package com.drarezo.dev.uikit.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.drarezo.util.ToastUtils;
import com.branoro.activity.McBaseActivity;
import com.branoro.core.impl.Organization;
import com.branoro.model.ContactGroup;
import com.branoro.rest.OrgRequestHeaderBuilder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Lists the user's contact groups straight from the organization service: name and member count.
 */
public class ContactsDemoActivity extends McBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        setContentView(list);
        setToolbarTitle("联系人分组");
        showLoading(true);
        Organization.getInstance(this).getListContactsGroup(OrgRequestHeaderBuilder.max())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    hideTipsDialog();
                    // A null data list leaves the list empty with no message. Each group becomes a
                    // row such as "Sales (12)": the name, then the member count in brackets.
                    if (result.getData() != null) {
                        for (ContactGroup group : result.getData()) {
                            adapter.add(group.getName() + " (" + group.getMembers() + ")");
                        }
                    }
                }, throwable -> {
                    hideTipsDialog();
                    // String.valueOf turns a null message into the text "null" instead of
                    // throwing.
                    ToastUtils.showShort(this, String.valueOf(throwable.getMessage()));
                });
    }
}
