/*
 * Shows one red packet, given by the "rid" extra. loadData requests its detail on the io thread,
 * and refreshView fills in the header, the user's own amount, the summary and the list on the main
 * thread. showSendMessage records which row the message is for and opens SendMessageActivity.
 * onActivityResult sends the typed message to the service and, only on success, writes it into
 * that same row. messagePosition is the state shared by those two steps.
 */
package com.branoro.luckymoney.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.branoro.commonui.CommonApplication;
import com.branoro.commonui.util.StringUtil;
import com.branoro.luckymoney.R;
import com.branoro.luckymoney.bean.LMBean;
import com.branoro.luckymoney.adapter.ShowListAdapter;
import com.branoro.luckymoney.model.LMBase;
import com.branoro.luckymoney.model.LMData;
import com.branoro.luckymoney.model.LMRedEnvelopeInfo;
import com.branoro.luckymoney.model.RedEnvelopeDtlsList;
import com.branoro.luckymoney.rest.request.GetRedEnvelopeRequest;
import com.branoro.luckymoney.type.LMType;
import com.drarezo.base.BaseActivity;

import java.util.Map;
import java.util.TreeMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * One red packet ("rid" extra): the sender, greeting, the user's part and everyone's opened parts;
 * the user can leave a message on the part they opened.
 */
public class ShowActivity extends BaseActivity {
    /**
     * This request code lets onActivityResult tell SendMessageActivity's result apart from any
     * other.
     */
    private static final int REQUEST_MESSAGE = 1;

    private ShowListAdapter adapter;
    private int rid;
    /**
     * A value of -1 means no row has been chosen yet, and onActivityResult ignores results until
     * showSendMessage sets it.
     */
    private int messagePosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lm_show);
        // If the extra is missing, rid is 0 and that value is still sent to the service.
        rid = getIntent().getIntExtra("rid", 0);
        adapter = new ShowListAdapter(this);
        ((ListView) findViewById(R.id.lm_show_list)).setAdapter(adapter);
        loadData();
    }

    void loadData() {
        GetRedEnvelopeRequest request = new GetRedEnvelopeRequest();
        request.setJid(CommonApplication.getApp().getLastUid());
        request.setRid(String.valueOf(rid));
        // Only the first page of parts is requested, at 100 per page, so a packet with more parts
        // lists only its first 100.
        request.setDtlPageIndex("1");
        request.setDtlPageSize("100");
        // Each consumer calls hideTipsDialog, so the loading dialog closes on success, on a
        // failure code and on a network error.
        showLoading();
        LMBean.getInstance(this).getRestClient()
                .getRedEnvelope(LMBean.getInstance(this).createTreeMap(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LMRedEnvelopeInfo>() {
                    @Override
                    public void accept(LMRedEnvelopeInfo info) throws Exception {
                        hideTipsDialog();
                        if (info.isSuccess() && info.getData() != null) {
                            refreshView(info.getData());
                        } else {
                            // Failure text comes from LMBean's code map; a code outside its four
                            // entries gets null from the map.
                            Toast.makeText(ShowActivity.this, LMBean.getInstance(ShowActivity.this).getStatusCodeMap().get(info.getCode()), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideTipsDialog();
                        Toast.makeText(ShowActivity.this, R.string.lm_network_fail, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    void refreshView(LMData data) {
        CommonApplication application = CommonApplication.getApp();
        application.loadProfilePicture((ImageView) findViewById(R.id.lm_show_top_head), data.getJid(), null);
        application.loadProfile((TextView) findViewById(R.id.lm_show_top_name), data.getJid(), null, null);
        ((TextView) findViewById(R.id.lm_show_top_message)).setText(data.getMessage());
        String me = application.getLastUid();
        double mine = 0;
        if (data.getRedEnvelopeDtlsList() != null) {
            for (RedEnvelopeDtlsList dtls : data.getRedEnvelopeDtlsList()) {
                // The whole list is scanned and the last match wins. If there is no current uid,
                // mine stays 0.
                if (me != null && me.equals(dtls.getJid())) {
                    mine = dtls.getAmount();
                }
            }
        }
        TextView amount = findViewById(R.id.lm_show_amount);
        // A zero amount, for example when the user has no part in the list, hides the amount line;
        // the text is still set below.
        amount.setVisibility(mine > 0 ? View.VISIBLE : View.GONE);
        amount.setText(StringUtil.formatDecimal(mine) + getString(R.string.lm_yuan));
        ((TextView) findViewById(R.id.lm_show_summary)).setText(getString(R.string.lm_show_summary,
                data.getReceivedCount(), data.getQuantity(), StringUtil.formatDecimal(data.getTotalAmount())));
        adapter.setType(LMType.getLmType(data.getType()));
        // Clearing before adding replaces the rows, so a second refresh does not append
        // duplicates.
        adapter.clearData();
        if (data.getRedEnvelopeDtlsList() != null) {
            adapter.addData(data.getRedEnvelopeDtlsList());
        }
        adapter.notifyDataSetChanged();
    }

    public void showSendMessage(View view, int position) {
        // The position is kept because the message only arrives later, in onActivityResult.
        messagePosition = position;
        startActivityForResult(new Intent(this, SendMessageActivity.class), REQUEST_MESSAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_MESSAGE && resultCode == Activity.RESULT_OK && data != null && messagePosition >= 0) {
            // The row is fetched and captured before the request, so the success callback updates
            // that object even if other rows change meanwhile.
            final RedEnvelopeDtlsList item = adapter.getItem(messagePosition);
            final String message = data.getStringExtra("message");
            Map<String, String> map = new TreeMap<>();
            map.put("jid", CommonApplication.getApp().getLastUid());
            map.put("rid", String.valueOf(rid));
            map.put("message", message);
            LMBean.getInstance(this).getRestClient().saveMessage(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<LMBase>() {
                        @Override
                        public void accept(LMBase base) throws Exception {
                            if (base.isSuccess()) {
                                // The row changes only after the service confirms. A failure code
                                // changes nothing and shows nothing.
                                item.setMessage(message);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            Toast.makeText(ShowActivity.this, R.string.lm_network_fail, Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }
}
