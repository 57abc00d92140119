/*
 * Base for the choose tabs. It picks up the hosting ChooseEnv in onAttach and declares the
 * multi-select, per-item and whole-list refresh hooks the host calls. env() stays null when the
 * context is not a ChooseEnv, so subclasses must check it before use.
 */
package com.drarezo.contacts.choose;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.drarezo.base.LazyFragment;
import com.drarezo.contacts.choose.item.SelectedItem;

public abstract class McChooseFragment extends LazyFragment {
    protected View fragmentView;
    private ChooseEnv env;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ChooseEnv) {
            env = (ChooseEnv) context;
        }
    }

    public ChooseEnv env(){
        return env;
    }


    /**
     * 是否是多选模式
     *
     * @param mode
     */
    public abstract void setMultiMode(boolean mode);

    /**
     * 支持多选时,更新item状态
     */
    public abstract void notifyItemChange(@NonNull SelectedItem item);

    /**
     * Redraws every row, for example after the host's selection changes wholesale.
     */
    public abstract void notifyDataSetChanged();


    @Override
    public long getDelay() {
        // Replaces LazyFragment's delay with a fixed 400.
        return 400;
    }
}
