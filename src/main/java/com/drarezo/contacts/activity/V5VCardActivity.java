/*
 * Shows one contact's card, chosen by the uid, appkey and deptId extras. onCreate wires the views
 * and the chat button, then calls load. load fetches the user and the detail-access result off the
 * main thread and passes a UserVCardModel to show. show fills the header and refreshes
 * FieldAdapter, which reads its rows from the current model and so stays empty until the first
 * show. A contact change event on the bus repeats the whole load.
 */
package com.drarezo.contacts.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarezo.muc.api.MucSdk;
import com.drarezo.contacts.fragment.ProfilePictureFragment;
import com.drarezo.contacts.model.UserVCardModel;
import com.drarezo.contacts.model.VCardField;
import com.drarezo.im.api.manager.SidManager;
import com.drarezo.log.MLog;
import com.drarezo.session.chat.V5ChatActivity;
import com.drarezo.util.LocaleHelper;
import com.branoro.activity.McBaseActivity;
import com.branoro.connect.R;
import com.branoro.core.impl.Organization;
import com.branoro.events.ContactChangeEvent;
import com.branoro.glide.GlideApp;
import com.branoro.model.OrganizationUser;
import com.branoro.model.VCardExtInfo;
import com.branoro.rest.OrgRequestHeaderBuilder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A person's contact card: avatar, name and department, the card fields the organization allows
 * (phones, mail, position, ...), and a button to chat with them.
 */
public class V5VCardActivity extends McBaseActivity {
    String uid;
    String appkey;
    String deptId;
    /**
     * user and model stay null until the first show, and the click handlers and FieldAdapter check
     * for that.
     */
    OrganizationUser user;
    UserVCardModel model;
    ImageView headIv;
    TextView nameTv;
    TextView deptTv;
    final FieldAdapter adapter = new FieldAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p_contacts_activity_vcard);
        uid = getIntent().getStringExtra("uid");
        appkey = getIntent().getStringExtra("appkey");
        deptId = getIntent().getStringExtra("deptId");
        headIv = findViewById(R.id.vcard_head);
        nameTv = findViewById(R.id.vcard_name);
        deptTv = findViewById(R.id.vcard_dept);
        RecyclerView fields = findViewById(R.id.vcard_fields);
        fields.setLayoutManager(new LinearLayoutManager(this));
        fields.setAdapter(adapter);
        // The avatar opens the large picture only once the card has loaded; a tap before that does
        // nothing.
        headIv.setOnClickListener(v -> {
            if (user != null) {
                new ProfilePictureFragment().showByUser(v, user);
            }
        });
        // The chat sid is built from the signed-in user's uid and this contact's uid, then made
        // unique with both app keys. The chat title falls back to the raw uid while the card has
        // not loaded.
        findViewById(R.id.vcard_send_message).setOnClickListener(v -> V5ChatActivity.intent(this)
                .sid(SidManager.get().createUniqueSid(SidManager.get().getChatSid(MucSdk.uid(), uid), MucSdk.appKey(), appkey)).uid(uid)
                .name(user != null ? user.getCn() : uid).start());
        load();
    }

    void load() {
        Organization organization = Organization.getInstance(this);
        // The access check needs the user's employee id, so it runs after getUser. If the check
        // fails, the card is still built, with null extra info. If getUser fails, the error is
        // only logged and the card stays blank. Both calls run on the io scheduler and show runs
        // on the main thread.
        organization.getUser(OrgRequestHeaderBuilder.max(), uid, appkey, deptId)
                .flatMap(u -> organization.getOrgClient().checkUserDetailAccess(LocaleHelper.getLocale(this).toString(), u.getEmpId())
                        .map(result -> new UserVCardModel(this, u, result.getData()))
                        .onErrorReturn(e -> new UserVCardModel(this, u, (VCardExtInfo) null)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::show, MLog::e);
    }

    void show(UserVCardModel model) {
        this.model = model;
        user = model.getUser();
        nameTv.setText(user.getCn());
        // An empty department name is set as null, so the text view shows nothing.
        deptTv.setText(TextUtils.isEmpty(user.getDepartmentname()) ? null : user.getDepartmentname());
        GlideApp.with(this).load(user.getPhoto()).placeholder(R.drawable.wrap_default_image_error).into(headIv);
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ContactChangeEvent.ChangeEvent event) {
        load();
    }

    /**
     * The view type of a row is inflated directly as a layout resource, so model.getViewType must
     * return a layout id. Every call passes false as the first argument, so the count, the types
     * and the items all come from the same field list.
     */
    class FieldAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemViewType(int position) {
            return model.getViewType(false, position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            VCardField field = model.getItem(false, position);
            field.render(holder.itemView, position);
        }

        @Override
        public int getItemCount() {
            // While model is null there are no rows, so getItemViewType and onBindViewHolder are
            // never reached before show.
            return model == null ? 0 : model.getFields(false).size();
        }
    }
}
