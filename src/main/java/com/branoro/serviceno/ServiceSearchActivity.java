/*
 * A search-as-you-type screen for service accounts by name. Every change in the field asks the
 * service for page 1 of up to 100 matches, since pageNo is never changed. A reply is applied only
 * if the field still holds the text it was made for, and it then fills the list or the empty view.
 * Tapping a result opens ServiceDetailActivity with that account; the cancel button closes the
 * screen with RESULT_OK, while the back arrow closes it with no result set.
 */
package com.branoro.serviceno;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.LayoutInflaterCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.drarezo.http.result.Result;
import com.drarezo.log.MLog;
import com.drarezo.sticker.emojicon.Emojix;
import com.drarezo.util.ToastUtils;
import com.branoro.commonui.activity.BaseActivity;
import com.branoro.serviceno.adapter.ServiceSearchAdapter;
import com.branoro.serviceno.bean.ServiceBean;
import com.branoro.serviceno.info.ServiceInfo;
import com.branoro.serviceno.rest.ServiceSearchResult;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Collection;

public class ServiceSearchActivity extends BaseActivity {
    ListView listView;
    EditText search;
    View empty_layout;

    ServiceSearchAdapter adapter;
    ServiceBean serviceBean;
    private int pageNo = 1;
    private int pageSize = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Same inflater factory as the history screen: installed before super.onCreate, with each
        // view passed to Emojix.wrapView.
        LayoutInflaterCompat.setFactory(LayoutInflater.from(this), (parent, s, context, attributeSet) -> {
            View v = getDelegate().createView(parent, s, context, attributeSet);
            Emojix.wrapView(v);
            return v;
        });
        noActionBar = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_search);
        listView = findViewById(R.id.listView);
        empty_layout = findViewById(R.id.empty_layout);
        search = findViewById(R.id.search);
        init();
        afterViews();
        // The listeners call methods in this class so that the handlers can also be called
        // directly.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ServiceSearchActivity.this.onItemClick(parent, view, position, id);
            }
        });
        this.findViewById(R.id.actionbar_back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack(v);
            }
        });
        this.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel(v);
            }
        });
    }

    private void init() {
        adapter = new ServiceSearchAdapter();
        serviceBean = ServiceBean.getInstance();
    }

    private void afterViews() {
        search.setHint(R.string.search_service_no_hint);
        listView.setAdapter(adapter);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each keystroke starts its own request, and nothing cancels the previous one; a
                // reply is shown only if its query still matches the text in the field.
                search();
            }
        });
    }

    /**
     * The item must be a ServiceInfo that implements Parcelable, or the casts throw. It is sent
     * both as the "sid" extra and whole as "serviceNo".
     */
    void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        ServiceInfo serviceInfo = (ServiceInfo) parent.getAdapter().getItem(position);
        if (serviceInfo != null) {
            Intent intent = new Intent(this, ServiceDetailActivity.class);
            intent.putExtra("sid", serviceInfo.getSid());
            intent.putExtra("serviceNo", (Parcelable) serviceInfo);
            startActivity(intent);
        }
    }

    private void search() {
        // An empty field sends no request, and refreshView(null) leaves the old results in place.
        if (TextUtils.isEmpty(search.getText().toString())) {
            refreshView(null);
        } else {
            handleData(pageNo);
        }
    }

    private void handleData(final int pageNo) {
        // Captured before the call so the reply can be compared with the field's text when it
        // arrives.
        final String query = search.getText().toString();
        serviceBean.getServiceForName(query, pageNo, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Result<ServiceSearchResult>>() {
                    @Override
                    public void accept(Result<ServiceSearchResult> result) throws Exception {
                        if (!query.equals(search.getText().toString())) return;
                        // A failed Result shows its message as a toast. A thrown error goes only
                        // to MLog.e, with no staleness check and no toast.
                        if (result.isSuccess()) {
                            onServiceSearchResult(result.getData());
                        } else {
                            ToastUtils.showShort(ServiceSearchActivity.this, result.getMsg());
                        }
                    }
                }, MLog::e);
    }


    /**
     * Any exception, such as a null result, is printed and swallowed; hideLoading runs only if
     * refreshView did not throw.
     */
    public void onServiceSearchResult(ServiceSearchResult result) {
        try {
            refreshView(result.getList());
            hideLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refreshView(final Collection<ServiceInfo> lists) {
        // The empty Observable completes at once, so the action runs exactly once on the main
        // thread as the stream terminates. The stream is bound to the activity until DESTROY.
        Observable.empty()
                .subscribeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .doOnTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        // A null result returns early, so the previous results and the
                        // state of the empty view are left as they were.
                        if (lists == null) return;
                        ServiceSearchActivity.this.adapter.setData(lists);
                        adapter.notifyDataSetChanged();
                        if (adapter.getCount() <= 0) {
                            empty_layout.setVisibility(View.VISIBLE);
                        } else {
                            empty_layout.setVisibility(View.GONE);
                        }
                    }


                })
                .subscribe();
    }

    void goBack(View view) {
        onBackPressed();
    }

    void cancel(View view) {
        // Only the cancel button sets RESULT_OK; both paths then go back.
        if (view.getId() == R.id.btn_cancel) {
            setResult(RESULT_OK);
        }
        onBackPressed();
    }
}
