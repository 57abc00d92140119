/*
 * Lets the user compose a red packet of the Lucky, Common or Direct kind, checks the count, amount
 * and greeting as they are typed, then creates and pays for the packet. Edits to the count or
 * amount fields run check, or check2 for leaders, which recompute the shared fields quantity,
 * total and sum and enable or disable the submit button. clickSummit reads sum and goes on through
 * handlePay, the contact picker for Direct packets, and generateRed, whose server reply
 * newHandlePay stores in newValue before starting payment with an EventBus event. A later
 * LmPayEvent is handled by onEvent, which reads newValue, so a packet must have been created
 * before a successful payment event arrives.
 */
package com.branoro.luckymoney.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindArray;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarezo.base.BaseActivity;
import com.drarezo.contacts.choose.ChooseActivity;
import com.drarezo.contacts.choose.SelectActionType;
import com.branoro.bean.MessageBuilder;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.type.MessageType;
import com.google.gson.Gson;
import com.branoro.commonui.CommonApplication;
import com.branoro.commonui.event.WalletPayLuckyMoneyEvent;
import com.branoro.commonui.util.DeviceUtils;
import com.branoro.commonui.util.StringUtil;
import com.branoro.commonui.util.SystemUtil;
import com.branoro.connect.R;
import com.branoro.luckymoney.adapter.GreetListAdapter;
import com.branoro.luckymoney.bean.LMBean;
import com.branoro.luckymoney.event.LmChatEvent;
import com.branoro.luckymoney.event.LmPayEvent;
import com.branoro.luckymoney.model.GreetInfo;
import com.branoro.luckymoney.model.LMBase;
import com.branoro.luckymoney.model.LMPayResult;
import com.branoro.luckymoney.model.LMRedEnvelopeInfo;
import com.branoro.luckymoney.rest.request.PackRedEnvelopeRequest;
import com.branoro.luckymoney.type.LMType;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 创建红包界面
 */

public class CreateActivity extends BaseActivity<CommonApplication> {

    private static String TAG = "CreateActivity";

    // view
    @BindView(R.id.lm_create_et_greet)
    EditText greeting_et;
    @BindView(R.id.lm_create_tv_total)
    TextView total_tv;
    @BindView(R.id.lm_create_et_total)
    EditText total_et;
    @BindView(R.id.lm_create_iv_total)
    ImageView total_iv;
    @BindView(R.id.lm_create_tv_total_tips)
    TextView total_tips_tv;
    @BindView(R.id.lm_create_tv_sum)
    TextView sum_tv;
    @BindView(R.id.lm_create_et_quantity)
    EditText quantity_et;
    @BindView(R.id.inputingError)
    TextView error_tv;
    @BindView(R.id.lm_create_btn_summit)
    Button summit_btn;
    @BindView(R.id.lm_create_tv_quantity_tips)
    TextView quantity_tips_tv;
    @BindView(R.id.lm_create_tv_type1)
    TextView type1_tv;
    @BindView(R.id.lm_create_tv_type2)
    TextView type2_tv;
    @BindView(R.id.lm_create_tv_type3)
    TextView type3_tv;
    @BindView(R.id.change_layout)
    View change_layout;
    @BindView(R.id.lm_create_sv)
    ScrollView lm_create_sv;
    @BindView(R.id.lm_create_lv_quantity)
    View quantity_layout; // 单红包特殊处理
    @BindView(R.id.lm_create_tv_quantity)
    TextView quantity_tv;
    @BindView(R.id.lm_create_ge_tv)
    TextView lm_create_ge_tv;
    @BindView(R.id.lm_create_yuan_tv)
    TextView lm_create_yuan_tv;

    // var
    @BindArray(R.array.lm_greeting_arr)
    String lm_greeting_arr[]; // 5条祝福语
    @BindArray(R.array.lm_greeting_type_arr)
    String lm_greeting_type_arr[];
    GreetListAdapter greetAdapter;// 祝福语listview的adapter
    /**
     * Greeting picker built in afterViews; clickChoose shows it and hideChoose closes it.
     */
    private PopupWindow greetPopu;
    @BindString(R.string.lm_luckymoney)
    String lm_luckymoney; // 页面title
    @BindString(R.string.lm_total_money)
    String lm_total_money; // 总金额
    @BindString(R.string.lm_individual_amount)
    String lm_individual_amount; // 单个红包
    // need passed
    LMType mLmType; // 红包类型
    /**
     * Chat id from the "sid" extra. When empty, onEvent sends the finished packet through the
     * forwarding chooser instead of posting it to a chat; it is also passed as "jid" to the group
     * picker.
     */
    String mSid;
    /**
     * From the "uid" extra; used as received_id in the request (empty string when empty) and as
     * the receiver uid in the chat event.
     */
    String mUid;
    boolean isChange;
    boolean isSingle; // true:单人红包
    /**
     * From the "limit" extra, default 0; a positive value shows the group-size tip formatted with
     * this number.
     */
    int mLimit;
    /**
     * Selects check2 instead of check in the text watchers and sets the request's src to "mxp".
     */
    boolean isLeader;
    /**
     * Upper bound on the count for Direct packets in check; defaults to 10 when the extra is
     * absent.
     */
    private int iGroupNum;// 指定发送，最大群人数

    /**
     * Parsed from total_et by check or check2; for Lucky packets it is the whole amount, for the
     * other kinds the amount of each packet.
     */
    private BigDecimal total; // 单个红包金额
    /**
     * Amount to be paid: equal to total for Lucky, total times quantity for Common and Direct.
     * clickSummit and the request builder read it.
     */
    private BigDecimal sum;// 总金额
    /**
     * Parsed from quantity_et by check or check2; the request builder divides sum by it.
     */
    private int quantity;// 成员数量
    private LMRedEnvelopeInfo newValue; // 生成的红包信息,跳转支付页面前需要赋值

    @Override
    public int getStatusBarColor() {
        return ContextCompat.getColor(this, R.color.lm_redee);
    }

    @Override
    public int getNavigationIconRes() {
        return R.drawable.lm_back;
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    /**
     * afterViews switches on mLmType, so the "type" extra must be present or that switch throws.
     */
    @Override
    protected void onCreate(Bundle bindingSavedInstanceState) {
        super.onCreate(bindingSavedInstanceState);
        setContentView(R.layout.activity_lm_create);
        ButterKnife.bind(this);

        mLmType = (LMType) getIntent().getSerializableExtra("type");
        isChange = getIntent().getBooleanExtra("change", false);
        isSingle = getIntent().getBooleanExtra("isSingle", false);
        mUid = getIntent().getStringExtra("uid");
        mSid = getIntent().getStringExtra("sid");
        mLimit = getIntent().getIntExtra("limit", 0);
        isLeader = getIntent().getBooleanExtra("isLeader", false);
        iGroupNum = getIntent().getIntExtra("members", 10);
        afterViews();
    }

    /**
     * Builds the greeting popup from the first five entries of both greeting arrays, so each array
     * needs at least five items. It then resets total and sum, applies single-packet mode, sets
     * the title, labels and type switches for mLmType, and attaches the text watchers. Each
     * clickType method calls it again after changing mLmType, which also puts the default greeting
     * back.
     */
    public void afterViews() {
        greetAdapter = new GreetListAdapter(this);
        greetAdapter.clearData();
        for (int i = 0; i < 5; i++) {
            greetAdapter.addData(new GreetInfo(lm_greeting_type_arr[i], lm_greeting_arr[i]));
        }
        View contentView = View.inflate(this, R.layout.view_greetings_popu, null);
        ListView listView = (ListView) contentView.findViewById(com.branoro.luckymoney.R.id.lm_greet_listview);
        listView.setAdapter(greetAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item may be null, in which case the greeting stays as it is but the popup
                // still closes.
                GreetInfo info = (GreetInfo) parent.getItemAtPosition(position);
                if (info != null) {
                    greeting_et.setText(info.getName());
                }
                hideChoose();
            }
        });
        TextView cancel_tv = (TextView) contentView.findViewById(com.branoro.luckymoney.R.id.lm_greets_cancle);
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideChoose();
            }
        });

        // The last argument makes the popup focusable, so it takes touches and the back key while
        // open.
        greetPopu = new PopupWindow(contentView,
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);

        // Starts both at zero; they only hold real values after the next successful check.
        total = new BigDecimal(0);
        sum = new BigDecimal(0);

        // A single packet has a fixed count of 1, so the count row is hidden and focus goes to the
        // amount.
        if (isSingle) { // 单红包
            quantity_layout.setVisibility(View.GONE);
            quantity_et.setText("1");
            total_et.requestFocus();
        }

        // 默认祝福语
        greeting_et.setText(lm_greeting_arr[0]);

        // The switch for the current kind is hidden and the other two stay visible, e.g. Lucky
        // hides type1, which is the switch that selects Lucky.
        switch (mLmType) { // 设置title
            case Lucky: // 拼手气
                setToolbarTitle(R.string.lm_fightluck_luckymoney);
                type1_tv.setVisibility(View.GONE);
                type2_tv.setVisibility(View.VISIBLE);
                type3_tv.setVisibility(View.VISIBLE);
                break;
            case Common:// 普通
                setToolbarTitle(R.string.lm_common_luckymoney);
                type1_tv.setVisibility(View.VISIBLE);
                type2_tv.setVisibility(View.GONE);
                type3_tv.setVisibility(View.VISIBLE);
                break;
            case Direct:// 指定发
                setToolbarTitle(R.string.lm_directional_luckymoney);
                type1_tv.setVisibility(View.VISIBLE);
                type2_tv.setVisibility(View.VISIBLE);
                type3_tv.setVisibility(View.GONE);
                break;
        }

        // 创建红包页面的title颜色则要求为白色
        TextView title = (TextView) getToolbar().findViewById(getToolbarTitleId());
        title.setTextColor(Color.WHITE);

        // 标题金额
        if (mLmType == LMType.Lucky) { // 拼手气
            total_tv.setText(lm_total_money);
            total_iv.setVisibility(View.VISIBLE);
            total_tips_tv.setText(getString(R.string.lm_everyone_get_one_random));
        } else {
            total_tv.setText(lm_individual_amount);
            total_iv.setVisibility(View.GONE);
            if (mLmType == LMType.Common) {
                total_tips_tv.setText(getString(R.string.lm_amount_each_max200));
            } else if (mLmType == LMType.Direct) {
                total_tips_tv.setText(getString(R.string.lm_amount_each_max1000));
            }
        }
        if (sum.doubleValue() > 0 && quantity > 0) {
            sum_tv.setText("¥" + StringUtil.formatDecimal(sum.doubleValue()));
            if (mLmType == LMType.Lucky) { // 拼手气只能是个数，金额出来决定
                total_et.setText(StringUtil.formatDecimal(sum.doubleValue()));
            } else {
                total_et.setText(StringUtil.formatDecimal(sum.doubleValue() / quantity));
            }
        }

        change_layout.setVisibility(isChange ? View.VISIBLE : View.GONE);
        if (mLimit > 0) {
            quantity_tips_tv.setVisibility(mLimit > 0 ? View.VISIBLE : View.GONE);
            quantity_tips_tv.setText(String.format(getString(R.string.lm_group_total_people), mLimit));
        }

        // Any change to the count first hides the current error, then afterTextChanged runs the
        // full check, which shows it again if it still applies.
        quantity_et.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                error_tv.setVisibility(View.GONE);
                error_tv.setText("");
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
                if (isLeader) {
                    check2();
                } else {
                    check();
                }
            }
        });
        // Amount edits run the same check as count edits, so sum always follows both fields.
        total_et.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
                if (isLeader) {
                    check2();
                } else {
                    check();
                }
            }
        });
    }

    /**
     * 点击类型1
     */
    @OnClick(R.id.lm_create_tv_type1)
    void clickType1() {
        // Switches to Lucky and rebuilds the screen, which zeroes sum; check then recomputes sum
        // and the button state from the fields as they stand under the new kind.
        mLmType = LMType.Lucky;
        afterViews();
        check();
    }

    /**
     * 点击类型2
     */
    @OnClick(R.id.lm_create_tv_type2)
    void clickType2() {
        // Same as clickType1, for the Common kind.
        mLmType = LMType.Common;
        afterViews();
        check();
    }

    /**
     * 点击类型3
     */
    @OnClick(R.id.lm_create_tv_type3)
    void clickType3() {
        // Same as clickType1, for the Direct kind, where check caps the count at iGroupNum.
        mLmType = LMType.Direct;
        afterViews();
        check();
    }

    /**
     * 选择祝福语
     */
    @OnClick(R.id.lm_create_lv_choose)
    void clickChoose() {
        // Hides the keyboard and shows the greeting list at the bottom of the screen. The window
        // is dimmed to 0.6, and poponDismissListener restores it when the popup closes in any way.
        SystemUtil.hideSoftInput(this);
        greetPopu.setBackgroundDrawable(new BitmapDrawable());
        greetPopu.setFocusable(true);
        greetPopu.setOutsideTouchable(true);
        View r = LayoutInflater.from(CreateActivity.this).inflate(R.layout.activity_lm_create, null);
        greetPopu.showAtLocation(r, Gravity.BOTTOM, 0, 0);
        backgroundAlpha(0.6f);
        greetPopu.setOnDismissListener(new poponDismissListener());
    }

    /**
     * Only dismisses a popup that is showing; the dismiss listener then restores the window alpha.
     */
    void hideChoose() {
        if (greetPopu != null && greetPopu.isShowing()) {
            greetPopu.dismiss();
        }
    }

    /**
     * 提交生成
     */
    @OnClick(R.id.lm_create_btn_summit)
    void clickSummit() {
        // A sum of zero or less is rejected. A sum of 5000 or more needs confirmation: e.g. 6000
        // opens the dialog, OK goes on to handlePay and Cancel does nothing. Smaller sums go
        // straight to handlePay.
        if (sum.doubleValue() <= 0) {
            Toast.makeText(this, getString(R.string.lm_error_gt_0), Toast.LENGTH_SHORT).show();
            return;
        }
        if (sum.doubleValue() >= 5000) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.lm_tips_max5000);
            builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    handlePay();
                }
            });
            builder.setNegativeButton(R.string.cancel, null);
            builder.setCancelable(false);
            builder.show();
            return;
        }
        handlePay();
    }

    /**
     * 进入支付
     */
    void handlePay() {
        // Direct packets first pick recipients in the group picker (request code 100);
        // onActivityResult then calls generateRed with their ids. Other kinds are created at once
        // with no recipient ids.
        if (mLmType == LMType.Direct) { // 指定
            Intent intent = new Intent(this, ChooseContactGroupActivity.class);
            intent.putExtra("jid", mSid);
            intent.putExtra("quantity", quantity);
            intent.putExtra("type", mLmType);
            startActivityForResult(intent, 100);
        } else {
            generateRed("");
        }
    }

    /**
     * Runs when the create call returns. On success it keeps the reply in newValue for onEvent and
     * starts payment in one of two ways. With the new pay flow, it sends rid, uid and device
     * details to redpackPay and posts the returned url and param to the wallet. Otherwise it posts
     * the packet details straight to the wallet. On failure it shows the message that the
     * status-code map holds for the reply code.
     */
    private void newHandlePay(LMRedEnvelopeInfo info) {
        if (info.isSuccess()) {
            newValue = info;

            if (LMBean.getInstance(this).useNewPay()) {
                Map<String, String> paramMap = new HashMap<>(5);
                paramMap.put("rid", String.valueOf(info.getData().getRid()));
                paramMap.put("uid", CommonApplication.getApp().getLastUid()); //用户的userId
                paramMap.put("ip", DeviceUtils.getLocalIpAddress());
                paramMap.put("imei", Settings.System.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
                paramMap.put("mac", DeviceUtils.getMacAddres());
                LMBean.getInstance(this)
                        .getRestClient()
                        .redpackPay(paramMap)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<LMPayResult>() {
                                       @Override
                                       public void accept(LMPayResult result) throws Exception {
                                           LMPayResult.PayResult data = result.getData();
                                           // Payment goes ahead only when both url and param are
                                           // non-empty; otherwise a toast is shown and no wallet
                                           // event is posted.
                                           if (data != null && !TextUtils.isEmpty(data.getUrl()) && !TextUtils.isEmpty(data.getParam())) {
                                               TreeMap<String, String> map = new TreeMap<>();
                                               map.put("url", result.getData().getUrl());
                                               map.put("param", result.getData().getParam());
                                               EventBus.getDefault().post(new WalletPayLuckyMoneyEvent(map));
                                           } else {
                                               Toast.makeText(CreateActivity.this, "支付红包返回参数异常，返回的URL和param参数不能为空", Toast.LENGTH_SHORT).show();
                                           }
                                       }
                                   },
                                new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        throwable.printStackTrace();
                                        Toast.makeText(CreateActivity.this, "支付红包失败，接口redpackPay返回值为空", Toast.LENGTH_SHORT).show();
                                    }
                                });
            } else {
                TreeMap<String, String> map = new TreeMap<>();
                map.put("packId", String.valueOf(info.getData().getRid()));
                map.put("subject", "测试，暂时固定");
                map.put("type", String.valueOf(info.getData().getType()));
                map.put("message", info.getData().getMessage());
                // The amount goes in whole cents, converted through a string-built BigDecimal:
                // 12.34 becomes 1234. intValue drops any fraction left after the multiplication.
                map.put("amount", String.valueOf(new BigDecimal(String.valueOf(info.getData().getTotalAmount())).multiply(new BigDecimal(100)).intValue()));
                // The timeout is 86400 seconds, one day.
                map.put("timeoutSec", "86400");
                EventBus.getDefault().post(new WalletPayLuckyMoneyEvent(map));
            }
        } else {
            Toast.makeText(this, LMBean.getInstance(this).getStatusCodeMap().get(info.getCode()), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Handles the wallet's payment result. On success it builds the chat event from newValue,
     * delivers it, reports the result to the server and closes the screen. On failure it shows the
     * error text and keeps the screen open so the user can retry.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LmPayEvent payEvent) {
        if (payEvent.isSuccess()) {
            LmChatEvent chatEvent = new LmChatEvent();
            chatEvent.setLmType(newValue.getData().getType()); //红包类型
            chatEvent.setRid(newValue.getData().getRid());
            chatEvent.setMessage(newValue.getData().getMessage());
            chatEvent.setReceiveId(mSid);
            chatEvent.setReceiveUid(mUid);
            // With no designated receivers the ids field gets an empty string rather than null.
            chatEvent.setReveiveIds(TextUtils.isEmpty(newValue.getData().getSendee()) ? "" : newValue.getData().getSendee()); //指定收款人的ids
            chatEvent.setSendId(CommonApplication.getApp().getLastUid());
            chatEvent.setSendRecordId(newValue.getData().getSendRecordId());
            // The message body is the chat event serialized to JSON with Gson; ChooseActivity in
            // forwarding mode lets the user pick where it goes.
            if (TextUtils.isEmpty(mSid)) {
                // Made from the red packet home, outside a chat: the user picks the chat it goes to.
                IMMessage packet = MessageBuilder.builder().subType(MessageType.SubType.MESSAGE_CHAT_RED_PACKET)
                        .body(new Gson().toJson(chatEvent)).build();
                ChooseActivity.intent(this).actionType(SelectActionType.FORWARDING)
                        .messages(Collections.singletonList(packet)).start();
            } else {
                // Inside a chat, the event goes out on the bus for that chat to pick up.
                EventBus.getDefault().post(chatEvent);
            }
            //上报支付结果
            Map<String, String> paramMap = new HashMap<>(4);
            paramMap.put("rid", String.valueOf(newValue.getData().getRid()));
            paramMap.put("payResult", payEvent.getResult());
            paramMap.put("payResultInfo", payEvent.getRetinfo());
            paramMap.put("uid", CommonApplication.getApp().getLastUid());
            // The report runs on a new thread with no observeOn. Success is ignored and errors are
            // only logged, so the screen does not wait for it.
            LMBean.getInstance(getContext())
                    .getRestClient()
                    .redpackPayResult(paramMap)
                    .subscribeOn(Schedulers.newThread())
                    .subscribe(new Consumer<LMBase>() {
                                   @Override
                                   public void accept(LMBase lmBase) throws Exception {
                                   }
                               },
                            new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    throwable.printStackTrace();
                                }
                            });

            // Closes right after starting the report, without waiting for its reply.
            finish();
        } else {
            Toast.makeText(this, payEvent.getErrMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the loading dialog and builds the request from the current fields. It sends the
     * request on the io scheduler and handles the reply on the main thread, where both outcomes
     * hide the dialog. jids is empty except for Direct packets.
     */
    void generateRed(String jids) {
        showLoading();
        PackRedEnvelopeRequest bean = getPackRedEnvelopeRequest(jids);
        TreeMap<String, String> params = LMBean.getInstance(this).createTreeMap(bean);
        LMBean.getInstance(this)
                .getRestClient()
                .packRedEnvelope(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LMRedEnvelopeInfo>() {
                               @Override
                               public void accept(LMRedEnvelopeInfo info) throws Exception {
                                   hideTipsDialog();
                                   newHandlePay(info);
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                hideTipsDialog();
                                Toast.makeText(CreateActivity.this, getString(R.string.lm_generate_fail), Toast.LENGTH_SHORT).show();
                            }
                        });

    }

    /**
     * Only an OK result for request code 100 continues. The picked ids are joined with commas,
     * e.g. {"a","b"} becomes "a,b", or an empty string if the extra is absent. A cancelled pick
     * leaves the user on this screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 100) {// 指定发
                String jids = "";
                if (data.hasExtra("jids")) {
                    jids = StringUtil.listToString(data.getStringArrayExtra("jids"), ',');
                }
                generateRed(jids);
            }
        }
    }

    /**
     * Disables submit and shows the message. Coloring a field red is left to the caller.
     */
    void showError(Integer id) {
        summit_btn.setEnabled(false);
        error_tv.setVisibility(View.VISIBLE);
        error_tv.setText(getResources().getText(id));
    }

    /**
     * Puts both rows back to black and re-enables submit. check calls it first, so every pass
     * starts clean, and again after all rules pass.
     */
    void hideError() {
        quantityLayoutToBlack();
        totalLayoutToBlack();
        summit_btn.setEnabled(true);
        error_tv.setVisibility(View.GONE);
        error_tv.setText("");
    }

    /**
     * 一般校验
     */
    private void check() {
        try {
            hideError();

            String sNum = quantity_et.getText().toString();
            String iAmount = total_et.getText().toString();
            String sMes = greeting_et.getText().toString().replaceAll("\n", "");

            // 个数
            if (TextUtils.isEmpty(sNum)) {// 不能为空
                showError(R.string.lm_error_quantity1);
                return;
            }
            // A non-numeric or too-large count, e.g. "99999999999", throws here and reaches the
            // outer catch.
            quantity = Integer.valueOf(sNum);
            if (quantity <= 0) {
                quantityLayoutToRed();
                showError(R.string.lm_error_quantity1);
                return;
            }
            if (mLmType == LMType.Direct) {// 指定发
                if (quantity > iGroupNum) {
                    quantityLayoutToRed();
                    showError(R.string.lm_error_max_group_num);// 不能多于聊天对象群成员总数
                    return;
                }
            } else {
                if (quantity > 1000) {
                    quantityLayoutToRed();
                    showError(R.string.lm_error_quantity1000);
                    return;
                }
            }

            // 金额
            if (TextUtils.isEmpty(iAmount)) { // 不能为空
                // An empty amount only disables submit; no message is shown.
                summit_btn.setEnabled(false);
                return;
            }
            // Float comparison against 0.009 lets 0.01 pass and rejects 0.00. Text that is not a
            // number throws here and reaches the outer catch.
            if (Float.valueOf(iAmount) < 0.009) {
                totalLayoutToRed();
                showError(R.string.lm_error_min);
                return;
            }
            try {
                // 最多两位小数；"5." 这类没有小数部分的输入也按错误处理
                if (isFloat(iAmount)) {
                    String[] sValue = iAmount.split("\\.");
                    // The part after the first dot may have at most two digits: "1.25" passes and
                    // "1.255" fails.
                    if (sValue[1].length() > 2) {
                        showError(R.string.lm_error_min_unit);
                        totalLayoutToRed();
                        return;
                    }
                }
            } catch (Exception e) {
                showError(R.string.lm_error_min_unit);
                totalLayoutToRed();
                return;
            }

            // Built from the typed string, so the amount keeps exactly the digits entered, unlike
            // the Float check above.
            total = new BigDecimal(iAmount); // 单个红包金额

            if (total.doubleValue() < 0.009) {
                showError(R.string.lm_error_min);
                totalLayoutToRed();
                return;
            }

            // 祝福语
            if (sMes.length() > 30) {
                showError(R.string.lm_error_maxstr30);
                return;
            }

            // 根据不同类型，验证钱
            switch (mLmType) {
                case Lucky: // 拼手气红包
                    // Per-share average to 10 places, half-up, must lie in [0.0099, 200]. E.g.
                    // 0.05 over 10 shares gives 0.005 and fails; 1 over 100 gives 0.01 and passes;
                    // 500 over 2 gives 250 and fails.
                    double f = total.divide(new BigDecimal(quantity), 10, BigDecimal.ROUND_HALF_UP).doubleValue();
                    if (f < 0.0099) {
                        totalLayoutToRed();
                        showError(R.string.lm_error_min);
                        return;
                    }
                    if (f > 200) {
                        showError(R.string.lm_error_max200);
                        totalLayoutToRed();
                        return;
                    }
                    sum = total;
                    break;
                case Common:// 普通红包
                    // Each Common packet may hold at most 200.
                    if (total.doubleValue() > 200) {
                        showError(R.string.lm_error_max200);
                        totalLayoutToRed();
                        return;
                    }
                    // E.g. 1.50 each times 4 packets gives a sum of 6.00.
                    sum = total.multiply(new BigDecimal(quantity));

                case Direct:// 指定红包
                    // Each Direct packet may hold at most 1000; the sum is then the per-packet
                    // amount times the count.
                    if (total.doubleValue() > 1000) {
                        showError(R.string.lm_error_max1000);
                        totalLayoutToRed();
                        return;
                    }
                    sum = total.multiply(new BigDecimal(quantity));
                    break;
                default:
                    return;
            }

            // 总共金额
            if (sum.doubleValue() > 10000) {
                showError(R.string.lm_error_total10000);
                totalLayoutToRed();
                return;
            }

            // Shows the validated sum and clears any error state set along the way.
            sum_tv.setText("¥" + StringUtil.formatDecimal(sum.doubleValue()));
            hideError();
        } catch (Exception e) {
            summit_btn.setEnabled(false);
        }
    }

    /**
     * 拼手气校验
     */
    private void check2() {
        try {
            hideError();

            String sNum = quantity_et.getText().toString();
            String iAmount = total_et.getText().toString();
            String sMes = greeting_et.getText().toString().replaceAll("\n", "");

            // 个数
            if (TextUtils.isEmpty(sNum)) {// 不能为空
                showError(R.string.lm_error_quantity1);
                return;
            }
            quantity = Integer.valueOf(sNum);
            if (quantity <= 0) {
                quantityLayoutToRed();
                showError(R.string.lm_error_quantity1);
                return;
            }

            // 总额
            total = new BigDecimal(iAmount);
            if (total.doubleValue() < 0.009) {
                showError(R.string.lm_error_min);
                totalLayoutToRed();
                return;
            }

            // 祝福语
            if (sMes.length() > 30) {
                showError(R.string.lm_error_maxstr30);
                return;
            }

            switch (mLmType) {
                case Lucky: // 拼手气红包
                    double f = total.divide(new BigDecimal(quantity), 10, BigDecimal.ROUND_HALF_UP).doubleValue();
                    if (f < 0.0099) {
                        totalLayoutToRed();
                        showError(R.string.lm_error_min);
                        return;
                    }
                    sum = total;
                    sum_tv.setText("¥" + StringUtil.formatDecimal(sum.doubleValue()));
                    hideError();
                    break;
            }
        } catch (Exception e) {
            summit_btn.setEnabled(false);
        }
    }

    /**
     * True when the text contains a dot anywhere: "5.25" and "5." are true, "5" is false.
     */
    public boolean isFloat(String str) {
        return str.lastIndexOf(".") > -1;
    }

    /**
     * 个数不正常，所有红字
     */
    private void quantityLayoutToRed() {
        quantity_tv.setTextColor(ContextCompat.getColor(this, R.color.lm_redwarn));
        quantity_et.setTextColor(ContextCompat.getColor(this, R.color.lm_redwarn));
        lm_create_ge_tv.setTextColor(ContextCompat.getColor(this, R.color.lm_redwarn));
    }

    /**
     * Resets the count row to black; hideError calls it before each validation pass.
     */
    private void quantityLayoutToBlack() {
        quantity_tv.setTextColor(ContextCompat.getColor(this, R.color.black));
        quantity_et.setTextColor(ContextCompat.getColor(this, R.color.black));
        lm_create_ge_tv.setTextColor(ContextCompat.getColor(this, R.color.black));
    }

    /**
     * 总额不正常，红字
     */
    private void totalLayoutToRed() {
        total_tv.setTextColor(ContextCompat.getColor(this, R.color.lm_redwarn));
        total_et.setTextColor(ContextCompat.getColor(this, R.color.lm_redwarn));
        lm_create_yuan_tv.setTextColor(ContextCompat.getColor(this, R.color.lm_redwarn));
    }

    /**
     * Resets the amount row to black, as quantityLayoutToBlack does for the count row.
     */
    private void totalLayoutToBlack() {
        total_tv.setTextColor(ContextCompat.getColor(this, R.color.black));
        total_et.setTextColor(ContextCompat.getColor(this, R.color.black));
        lm_create_yuan_tv.setTextColor(ContextCompat.getColor(this, R.color.black));
    }

    // - - - - - - 构造请求参数 - - - - - -
    private PackRedEnvelopeRequest getPackRedEnvelopeRequest(String ids) {
        PackRedEnvelopeRequest bean = new PackRedEnvelopeRequest();

        bean.setJid(CommonApplication.getApp().getLastUid());

        if (!TextUtils.isEmpty(mUid)) {
            bean.setReceived_id(mUid);
        } else {
            bean.setReceived_id("");
        }
        if (mLmType == LMType.Direct) {
            bean.setReceived_ids(ids);
        }

        bean.setMessage(greeting_et.getText().toString().trim());
        bean.setQuantity(String.valueOf(quantity));
        bean.setTotal_amount(String.valueOf(sum));
        bean.setType(String.valueOf(mLmType.getType()));
        bean.setUnit_amount(StringUtil.formatDecimal(sum.divide(new BigDecimal(quantity), 10, BigDecimal.ROUND_HALF_UP).doubleValue()));

        if (isLeader) {
            bean.setSrc("mxp");
        } else {
            bean.setSrc("");
        }

        bean.setAccessToken(CommonApplication.getApp().getAccessToken());

        return bean;
    }

    /**
     * Sets the alpha of the whole window: 0.6 while the greeting popup shows, 1 when it closes.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Restores full opacity however the popup closes: picking a greeting, the cancel text or a
     * touch outside.
     */
    class poponDismissListener
            implements
            PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }

    }
}
