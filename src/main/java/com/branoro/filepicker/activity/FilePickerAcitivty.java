/*
 * Holds the selection as an ordered list of paths that the fragments read and change through
 * containsPath, toggle and handleFilePath. Each change refreshes the send button, whose tap
 * returns the list and finishes. Both fragments are added to one container at start with the phone
 * browser hidden, and the tabs swap which one shows. The menu is rebuilt on each tab change and
 * offers sort and hidden-file items only while the phone browser shows.
 */
package com.branoro.filepicker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Checkable;

import com.branoro.filepicker.R;
import com.branoro.filepicker.fragment.CategoryFragment;
import com.branoro.filepicker.fragment.PhoneFragment;
import com.branoro.filepicker.type.MoreType;
import com.branoro.filepicker.type.SortType;
import com.drarezo.util.ToastUtils;

import java.util.ArrayList;

/**
 * Picks up to MAX_COUNT files, by category or by browsing the phone storage, and returns their
 * paths as the string list extra "data".
 */
public class FilePickerAcitivty extends AppCompatActivity {
    public static final int MAX_COUNT = 9;

    /**
     * The list keeps picking order and holds no duplicates, because handleFilePath checks before
     * adding.
     */
    private final ArrayList<String> paths = new ArrayList<>();
    private CategoryFragment categoryFragment;
    private PhoneFragment phoneFragment;
    private Button sendButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_picker);
        setSupportActionBar((Toolbar) findViewById(R.id.file_picker_toolbar));
        sendButton = findViewById(R.id.file_picker_send);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK, new Intent().putStringArrayListExtra("data", paths));
                finish();
            }
        });
        categoryFragment = new CategoryFragment();
        phoneFragment = new PhoneFragment();
        // Both fragments are added once and then only shown or hidden, so each one stays alive
        // across tab switches.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.file_picker_container, categoryFragment)
                .add(R.id.file_picker_container, phoneFragment)
                .hide(phoneFragment)
                .commit();
        TabLayout tabs = findViewById(R.id.file_picker_mode_tabs);
        tabs.addTab(tabs.newTab().setText(R.string.file_picker_category));
        tabs.addTab(tabs.newTab().setText(R.string.file_picker_phone));
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Fragment show = tab.getPosition() == 0 ? categoryFragment : phoneFragment;
                Fragment hide = tab.getPosition() == 0 ? phoneFragment : categoryFragment;
                getSupportFragmentManager().beginTransaction().show(show).hide(hide).commit();
                // Makes onPrepareOptionsMenu run again so that the menu matches the fragment now
                // shown.
                invalidateOptionsMenu();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // This must run after sendButton is found; it shows the empty selection as disabled with
        // count 0.
        updateSendButton();
    }

    public boolean containsPath(String path) {
        return paths.contains(path);
    }

    /**
     * Adding a path already picked, or removing one not picked, leaves the list unchanged, and the
     * button is refreshed either way. The MAX_COUNT limit is not checked here; toggle checks it.
     */
    public void handleFilePath(boolean add, String path) {
        if (add) {
            if (!paths.contains(path)) {
                paths.add(path);
            }
        } else {
            paths.remove(path);
        }
        updateSendButton();
    }

    /** A tap on a file: unchecks it, or checks it unless the selection is full (then says so). */
    public void toggle(Checkable check, String path) {
        // With 9 paths picked, a tap on an unchecked file only shows the limit message and leaves
        // its box unchecked. A checked file can always be unchecked.
        if (check.isChecked()) {
            check.setChecked(false);
            handleFilePath(false, path);
        } else if (isPickerMax()) {
            ToastUtils.showShort(this, R.string.file_picker_max);
        } else {
            check.setChecked(true);
            handleFilePath(true, path);
        }
    }

    public boolean isPickerMax() {
        return paths.size() >= MAX_COUNT;
    }

    private void updateSendButton() {
        sendButton.setEnabled(!paths.isEmpty());
        // The string gets the picked count and the limit, for example 3 and 9.
        sendButton.setText(getString(R.string.file_picker_send, paths.size(), MAX_COUNT));
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The menu is cleared first because this runs on every invalidate, and items would
        // otherwise pile up.
        menu.clear();
        if (phoneFragment.isVisible()) {
            // Each item id is its MoreType ordinal, which onOptionsItemSelected turns back into
            // the enum.
            menu.add(0, MoreType.ORDER_NAME.ordinal(), 0, R.string.file_picker_order_name);
            menu.add(0, MoreType.ORDER_TIME.ordinal(), 0, R.string.file_picker_order_time);
            menu.add(0, MoreType.ORDER_SIZE.ordinal(), 0, R.string.file_picker_order_size);
            // The hidden-files item names the opposite of the current mode.
            menu.add(0, MoreType.HIDDEN.ordinal(), 0, phoneFragment.isShowHidden()
                    ? R.string.file_picker_hide_hidden : R.string.file_picker_show_hidden);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (MoreType.values()[item.getItemId()]) {
            case ORDER_NAME:
                phoneFragment.updateFileList(SortType.NAME);
                break;
            case ORDER_TIME:
                phoneFragment.updateFileList(SortType.TIME);
                break;
            case ORDER_SIZE:
                phoneFragment.updateFileList(SortType.SIZE);
                break;
            case HIDDEN:
                // Passes the negation of the current mode, which switches hidden files on or off.
                phoneFragment.updateFileList(!phoneFragment.isShowHidden());
                break;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // The phone browser gets the first chance at back while it shows; the activity closes as
        // usual only when goBack returns false.
        if (phoneFragment.isVisible() && phoneFragment.goBack()) {
            return;
        }
        super.onBackPressed();
    }
}
