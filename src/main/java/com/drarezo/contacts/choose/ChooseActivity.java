/*
 * Hosts every contact picking flow in one activity. onCreate rewrites the launching intent for
 * system shares and for the department picker, builds the SelectHandler from the action type,
 * seeds the selection from extras, and shows the handler's index fragment in choose_container.
 * Pages pushed by addFragment report picks through the ChooseEnv methods here. Those methods check
 * limits, update the SelectedAdapter that owns the selected set, and refresh the current page and
 * the bottom bar. Confirming hands the picks to handOn, which stores mips or departs, and then to
 * the handler; finish turns those fields into the activity result.
 */
package com.drarezo.contacts.choose;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.branoro.common.sdk.util.IOUtils;
import com.drarezo.base.BaseActivity;
import com.drarezo.contacts.adapter.SelectedAdapter;
import com.drarezo.contacts.choose.handler.CordovaPluginSelectHandler;
import com.drarezo.contacts.choose.handler.SelectHandler;
import com.drarezo.contacts.choose.item.DeptSelectedItem;
import com.drarezo.contacts.choose.item.SelectedItem;
import com.drarezo.contacts.choose.item.UserSelectedItem;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.util.ToastUtils;
import com.branoro.activity.McBaseActivity;
import com.branoro.bean.UserAppAccess;
import com.branoro.connect.R;
import com.branoro.model.OrganizationDepart;
import com.branoro.model.ShareInfo;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * The people / department / group / chat chooser. Its pages (index, organization, groups, group
 * members, ...) pick into one selection; the action type's SelectHandler says what a pick or a
 * confirm does.
 */
public class ChooseActivity extends McBaseActivity implements ChooseEnv {
    static final String ACTION_TYPE_EXTRA = "actionType";
    static final String FORCE_MULTI_EXTRA = "forceMulti";
    /** false: pick several (the assistant's and the pages' pickers pass it). */
    static final String IS_SINGLE_EXTRA = "isSingle";
    /** true: pick people (a group opens its members), not groups or chats. */
    static final String IS_CHOOSE_EXTRA = "isChoonse";
    static final String MIN_SELECTED_COUNT_EXTRA = "minSelectedCount";
    static final String MAX_SELECTED_COUNT_EXTRA = "maxSelectedCount";
    static final String CAN_CHOOSE_OWN_EXTRA = "canChooseOwn";
    static final String CUSTOM_TITLE_EXTRA = "supportCustomerTitle";
    static final String SELECTED_ITEMS_EXTRA = "selectedItems";
    static final String TITLE_EXTRA = "title";

    /**
     * Built once from the action type in the intent and created lazily by getSelectHandler, so it
     * must first be asked for after onCreate has set the action type extras.
     */
    SelectHandler selectHandler;
    SelectedAdapter selectedAdapter;
    /**
     * Null when the handler takes no initial picks from the extras; that null also lets
     * canRemoveOrigin allow removing anything.
     */
    Set<SelectedItem> originalSelectedItemSet;
    /**
     * True when forceMulti is set or isSingle is false; a chooser started with neither picks one
     * item.
     */
    boolean multiple;
    View bottomBar;
    TextView selectedCount;
    TextView okBtn;
    /** Whom a page's share (type 5) is handed to; the page reads them as "mips". */
    String[] mips;
    /** The departments picked for a page's department picker, the JSON it reads as "choose_depart". */
    String departs;

    /**
     * Fluent builder for the launching intent: each method writes one extra and returns the
     * builder, and start launches from the given context.
     */
    public static class IntentBuilder {
        private final Context context;
        private final Intent intent;

        private IntentBuilder(Context context) {
            this.context = context;
            intent = new Intent(context, ChooseActivity.class);
        }

        public IntentBuilder actionType(int actionType) {
            intent.putExtra(ACTION_TYPE_EXTRA, actionType);
            return this;
        }

        public IntentBuilder share(ShareInfo shareInfo) {
            intent.putExtra("share", shareInfo);
            return this;
        }

        public IntentBuilder messages(Collection<IMMessage> messages) {
            // Copied into an ArrayList so any Collection can be stored as one Serializable extra.
            intent.putExtra("messages", new ArrayList<>(messages));
            return this;
        }

        public IntentBuilder sid(String sid) {
            intent.putExtra("sid", sid);
            return this;
        }

        public IntentBuilder selectedItems(Collection<SelectedItem> items) {
            intent.putExtra(SELECTED_ITEMS_EXTRA, new ArrayList<>(items));
            return this;
        }

        public IntentBuilder minSelectedCount(int count) {
            intent.putExtra(MIN_SELECTED_COUNT_EXTRA, count);
            return this;
        }

        public IntentBuilder forceMulti(boolean multi) {
            intent.putExtra(FORCE_MULTI_EXTRA, multi);
            return this;
        }

        public IntentBuilder supportCustomerTitle(boolean custom) {
            intent.putExtra(CUSTOM_TITLE_EXTRA, custom);
            return this;
        }

        public IntentBuilder canChooseOwn(boolean canChooseOwn) {
            intent.putExtra(CAN_CHOOSE_OWN_EXTRA, canChooseOwn);
            return this;
        }

        public Intent get() {
            return intent;
        }

        public void start() {
            context.startActivity(intent);
        }
    }

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p_contacts_activity_choose);
        // A share from another app goes to the system share handler.
        if (Intent.ACTION_SEND.equals(getIntent().getAction()) || Intent.ACTION_SEND_MULTIPLE.equals(getIntent().getAction())) {
            // The action type is overwritten here, so any actionType passed with a SEND intent is
            // ignored.
            getIntent().putExtra(ACTION_TYPE_EXTRA, SelectActionType.SYSTEM_SHARE);
        }
        // A share that already carries files is not copied again; this also covers a recreated
        // activity, since the intent keeps the files extra added below.
        if (getActionType() == SelectActionType.SYSTEM_SHARE && !getIntent().hasExtra("files")) {
            ArrayList<String> files = copySharedStreams();
            // An empty list aborts only when streams were offered; a share with no EXTRA_STREAM
            // goes on with an empty files list.
            if (files.isEmpty() && getIntent().hasExtra(Intent.EXTRA_STREAM)) {
                ToastUtils.showShort(this, R.string.p_contacts_share_unreadable);
                finish();
                return;
            }
            getIntent().putStringArrayListExtra("files", files);
        }
        // A page's department picker (OrganizationPlugin's chooseDepart) starts "<package>.DepartChooseActivity"
        // with "limit": up to that many departments picked in the organisation tree.
        if (isDepartChooser()) {
            // Example: a limit of 3 allows three departments; a missing limit allows one.
            getIntent().putExtra(ACTION_TYPE_EXTRA, SelectActionType.SELECT_FOR_PLUGIN)
                    .putExtra(CordovaPluginSelectHandler.EXTRA_SELECT_DEPT, true)
                    .putExtra(FORCE_MULTI_EXTRA, true)
                    .putExtra(TITLE_EXTRA, getString(R.string.p_contacts_select_department))
                    .putExtra(MAX_SELECTED_COUNT_EXTRA, getIntent().getIntExtra("limit", 1));
        }
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        // Example: no extras give single mode; isSingle false or forceMulti true gives multiple
        // mode.
        multiple = extras.getBoolean(FORCE_MULTI_EXTRA, false) || !extras.getBoolean(IS_SINGLE_EXTRA, true);
        selectHandler = getSelectHandler();
        String title = extras.getString(TITLE_EXTRA);
        setToolbarTitle(TextUtils.isEmpty(title) ? selectHandler.title() : title);

        if (selectHandler.initSelectItemsFromExtra(extras)) {
            originalSelectedItemSet = selectHandler.getSelectedItems(extras);
        }
        // Earlier picks go into both view-model collections before the adapter is built on
        // getSelectedItems.
        SelectedViewModel viewModel = getViewModel();
        if (originalSelectedItemSet != null) {
            viewModel.getSelectedItems().addAll(originalSelectedItemSet);
            viewModel.getReadOnlySelectedItems().addAll(originalSelectedItemSet);
        }
        selectedAdapter = new SelectedAdapter(this, viewModel.getSelectedItems());
        selectedAdapter.showFileTransfer(supportFileTransfer());
        RecyclerView selectedList = findViewById(R.id.selected_list);
        selectedList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        selectedList.setAdapter(selectedAdapter);
        bottomBar = findViewById(R.id.choose_bottom_bar);
        selectedCount = findViewById(R.id.selected_count);
        okBtn = findViewById(R.id.ok_btn);
        selectedCount.setOnClickListener(v -> showSelected());
        okBtn.setOnClickListener(v -> setResultForMulti());

        // On recreation the fragment manager restores the pages, so the index page is added only
        // on a fresh start.
        if (savedInstanceState == null) {
            McChooseFragment index = selectHandler.getIndexFragment(extras);
            // The chooser's pages are lazy fragments shown at once: each loads as it is shown.
            index.setUserVisibleHint(true);
            getSupportFragmentManager().beginTransaction().replace(R.id.choose_container, index).commit();
        }
        // Runs after the preset picks are in, so the count and the OK button reflect them at once.
        updateBottomBar();
    }

    /**
     * What another app shares (EXTRA_STREAM, one or several) is copied to files named
     * system_share_temp_file*, which the system share handler shows and sends.
     */
    ArrayList<String> copySharedStreams() {
        ArrayList<String> files = new ArrayList<>();
        ArrayList<Uri> streams = new ArrayList<>();
        if (Intent.ACTION_SEND_MULTIPLE.equals(getIntent().getAction())) {
            ArrayList<Uri> uris = getIntent().getParcelableArrayListExtra(Intent.EXTRA_STREAM);
            if (uris != null) streams.addAll(uris);
        } else if (getIntent().getParcelableExtra(Intent.EXTRA_STREAM) != null) {
            streams.add(getIntent().getParcelableExtra(Intent.EXTRA_STREAM));
        }
        // The index i goes into each file name, so two streams with the same last path segment get
        // different files.
        for (int i = 0; i < streams.size(); i++) {
            if (isPrivateFile(streams.get(i))) {
                continue;
            }
            String name = streams.get(i).getLastPathSegment();
            // new File(name).getName() keeps only the last part of the segment, so each copy lands
            // directly in the cache dir. Example: the third stream with segment a/b.png becomes
            // system_share_temp_file2_b.png.
            File file = new File(getCacheDir(), "system_share_temp_file" + i + "_" + (name == null ? "" : new File(name).getName()));
            try (InputStream in = getContentResolver().openInputStream(streams.get(i)); OutputStream out = new FileOutputStream(file)) {
                // A null stream still records an empty file, which is then shared.
                if (in != null) IOUtils.copy(in, out);
                files.add(file.getPath());
            } catch (IOException | SecurityException e) {
                // A stream that can't be read or isn't permitted is logged and skipped; the others
                // are still copied.
                MLog.e(e);
            }
        }
        return files;
    }

    /** A file URI inside this app's own data directory is not taken as a share. */
    private boolean isPrivateFile(Uri uri) {
        // Non-file schemes such as content are never treated as private.
        if (!"file".equalsIgnoreCase(uri.getScheme()) || uri.getPath() == null) {
            return false;
        }
        try {
            // Canonical paths resolve .. and symlinks before comparing. Example: with dataDir D,
            // both D itself and D/files/a count as inside, but Dx/a does not, because of the
            // separator. A path that can't be resolved counts as private and is skipped.
            String path = new File(uri.getPath()).getCanonicalPath();
            String dataDir = new File(getApplicationInfo().dataDir).getCanonicalPath();
            return path.equals(dataDir) || path.startsWith(dataDir + File.separator);
        } catch (IOException e) {
            return true;
        }
    }

    void updateBottomBar() {
        // The bar holding the count and the OK button shows only in multiple mode.
        bottomBar.setVisibility(multiple ? View.VISIBLE : View.GONE);
        selectedCount.setText(getString(R.string.p_contacts_selected_count, totalCount()));
        // OK also needs at least one counted pick.
        okBtn.setEnabled(isEnableConfirm() && totalCount() > 0);
    }

    @Override
    public void addFragment(McChooseFragment fragment) {
        fragment.setUserVisibleHint(true);
        // Added to the back stack, so Back returns to the previous page before it leaves the
        // chooser.
        getSupportFragmentManager().beginTransaction().replace(R.id.choose_container, fragment)
                .addToBackStack(null).commit();
    }

    @Nullable
    McChooseFragment currentFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.choose_container);
        // Null while no McChooseFragment is in the container, for example before the first commit
        // has run.
        return fragment instanceof McChooseFragment ? (McChooseFragment) fragment : null;
    }

    @NonNull
    @Override
    public SelectHandler getSelectHandler() {
        if (selectHandler == null) {
            selectHandler = ChooseEnv.super.getSelectHandler();
        }
        return selectHandler;
    }

    @Override
    public void addSelected(SelectedItem item) {
        // The adapter's set is the selection, so it is updated before the default ChooseEnv step
        // and before the page and the bottom bar are refreshed.
        selectedAdapter.addSelectedItem(item);
        ChooseEnv.super.addSelected(item);
        notifyItemChange(item);
        updateBottomBar();
    }

    @Override
    public void removeSelected(SelectedItem item) {
        selectedAdapter.removeSelectedItem(item);
        ChooseEnv.super.removeSelected(item);
        notifyItemChange(item);
        updateBottomBar();
    }

    /**
     * Refuses a pick over the count limit, a pick of oneself when not allowed, and unpicking a
     * locked item; then the handler's own rule.
     */
    @Override
    public boolean checkSelected(SelectedItem item) {
        boolean selected = getSelectedItemSet().contains(item);
        if (!selected) {
            // Handlers that count by set size add one per pick; the others add item.count() to
            // totalCount. Example: with a limit of 10, 5 already counted and an item counting 6,
            // the total is 11, so the pick is refused with a tip.
            int count = !getSelectHandler().useSelectedSetCount() ? totalCount() + item.count() : getSelectedItemSet().size() + 1;
            if (count > maxSelectedCount()) {
                showTips(3, getString(R.string.p_contacts_cannot_select_limit_tip_format, maxSelectedCount()));
                return false;
            }
            // The item key is compared with both MucSdk.uid() and MucSdk.empId().
            if (item instanceof UserSelectedItem && !canChooseOwn()
                    && (TextUtils.equals(item.uniqueKey(), MucSdk.uid()) || TextUtils.equals(item.uniqueKey(), MucSdk.empId()))) {
                showTips(3, getString(R.string.p_contacts_cannot_select_yourself_tip));
                return false;
            }
        } else if (!canRemoveOrigin() && originalSelectedItemSet.contains(item)) {
            // Unpicking is refused silently, without a tip.
            return false;
        }
        // The handler's check runs last, and only for picks and unpicks that passed the checks
        // above.
        return getSelectHandler().checkSelect(item);
    }

    @Override
    public void setResult(SelectedItem item) {
        // handOn runs before the handler, so mips or departs are already set if the handler calls
        // finish.
        handOn(Collections.singletonList(item));
        getSelectHandler().handleSingleSelect(item, getIntent());
    }

    @Override
    public void setResultForMulti() {
        handOn(getSelectedItemSet());
        // An intent without extras gets an empty Bundle, never null.
        getSelectHandler().handleResult(getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras());
    }

    /**
     * The share handler finishes a page's share with RESULT_OK and no data; the page
     * (ConnectCommonPlugin, WXCommonModule) reads whom it went to as "mips". A page's department
     * picker reads the departments as "choose_depart".
     */
    void handOn(Collection<SelectedItem> items) {
        if (getActionType() == SelectActionType.SHARE) {
            // Example: picks with keys u1 and u2 give mips [u1, u2], in the set's iteration order.
            mips = new String[items.size()];
            int i = 0;
            for (SelectedItem item : items) {
                mips[i++] = item.uniqueKey();
            }
        } else if (isDepartChooser()) {
            List<OrganizationDepart> picked = new ArrayList<>();
            for (SelectedItem item : items) {
                // Picks that aren't departments are left out of the JSON; with no department picks
                // it is [].
                if (item instanceof DeptSelectedItem) {
                    picked.add(((DeptSelectedItem) item).getDept());
                }
            }
            departs = new Gson().toJson(picked);
        }
    }

    boolean isDepartChooser() {
        return (getPackageName() + ".DepartChooseActivity").equals(getIntent().getAction());
    }

    @Override
    public void onBackPressed() {
        // Leaving the chooser shares nothing.
        mips = null;
        super.onBackPressed();
    }

    @Override
    public void finish() {
        // mips wins over departs; with neither set, any result set earlier stays as it is.
        if (mips != null) {
            setResult(RESULT_OK, new Intent().putExtra("mips", mips));
        } else if (departs != null) {
            setResult(RESULT_OK, new Intent().putExtra("choose_depart", departs));
        }
        super.finish();
    }

    @Override
    public boolean isMultiple() {
        return multiple;
    }

    @Override
    public void forceMultiple() {
        // Only a chooser started to pick several (forceMulti, or isSingle false) turns to it; a
        // single pick (a share, a mention) stays single on the organisation page.
        if (!multiple) {
            return;
        }
        // Switches every McChooseFragment the manager currently lists to multi mode.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof McChooseFragment) {
                ((McChooseFragment) fragment).setMultiMode(true);
            }
        }
        updateBottomBar();
    }

    @Override
    public BaseActivity context() {
        return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Set<SelectedItem> getSelectedItemSet() {
        // The adapter owns the selection; no separate copy is kept here.
        return selectedAdapter.getSelectedItemSet();
    }

    @Nullable
    @SuppressWarnings("unchecked")
    @Override
    public Set<SelectedItem> getOriginalSelectedItemSet() {
        return originalSelectedItemSet;
    }

    @Override
    public int totalCount() {
        // Returns 0 until onCreate has built the adapter.
        return selectedAdapter == null ? 0 : selectedAdapter.getSelectedItemTotalCount(getSelectHandler().useSelectedSetCount());
    }

    @Override
    public int minSelectedCount() {
        return getIntent().getIntExtra(MIN_SELECTED_COUNT_EXTRA, 0);
    }

    @Override
    public int maxSelectedCount() {
        // Without a maxSelectedCount extra, the limit is UserAppAccess.getGroupLimit().
        return getIntent().getIntExtra(MAX_SELECTED_COUNT_EXTRA, UserAppAccess.getGroupLimit());
    }

    @Override
    public void showSelected() {
        SelectedBottomDialogFragment.newInstance(this).show(getSupportFragmentManager());
    }

    @Override
    public void clearSelected() {
        // The whole current page is refreshed, since any of its items may have been unpicked.
        selectedAdapter.clear();
        McChooseFragment fragment = currentFragment();
        if (fragment != null) {
            fragment.notifyDataSetChanged();
        }
        updateBottomBar();
    }

    @Override
    public void notifyItemChange(SelectedItem item) {
        McChooseFragment fragment = currentFragment();
        if (fragment != null) {
            fragment.notifyItemChange(item);
        }
    }

    /**
     * Items picked before the chooser opened stay picked unless the caller allows removing them.
     */
    @Override
    public boolean canRemoveOrigin() {
        return originalSelectedItemSet == null;
    }

    @Override
    public boolean canChooseOwn() {
        return getIntent().getBooleanExtra(CAN_CHOOSE_OWN_EXTRA, false);
    }

    @Override
    public boolean onlySelectUser() {
        // Either the isChoonse extra or the handler can restrict picks to users.
        return getIntent().getBooleanExtra(IS_CHOOSE_EXTRA, false) || getSelectHandler().onlySelectUser();
    }

    @Override
    public boolean supportCustomTitle() {
        return getIntent().getBooleanExtra(CUSTOM_TITLE_EXTRA, false);
    }

    @Override
    public boolean supportFileTransfer() {
        // File transfer shows only when both the ChooseEnv default and the handler allow it.
        return ChooseEnv.super.supportFileTransfer() && getSelectHandler().supportFileTransfer();
    }
}
