/*
 * Shows a bottom-anchored share sheet listing share targets and reports the chosen one to a
 * listener. newInstance builds the target list, dropping WeChat/Moments and QQ/QZone when their
 * app secret is empty. onCreateDialog builds the dialog, binds the button and list, and calls
 * initViews. initViews sets up the adapter: tapping an item calls the listener and then dismisses,
 * and cancel only dismisses. The Type enum holds each target's icon and label resources, and
 * getValues caches the default list the first time it runs.
 */
package com.branoro.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lemon.live.R;
import com.branoro.bean.DiffBean;
import com.branoro.connect.BuildConfig;

import java.util.ArrayList;
import java.util.List;

public class McShareDialogFragment extends DialogFragment {
    private static final String TAG = "McShareDialogFragment";
    private OnShareListener mOnShareListener;

    @BindView(R.id.cancel_btn)
    Button cancelBtn;
    @BindView(com.branoro.wrap.R.id.recycle_view)
    RecyclerView mRecyclerView;
    /**
     * A fragment created with the no-arg constructor keeps this default list, which is the same
     * cached array getValues returns.
     */
    private  Type[] mTypes = Type.getValues();

    public McShareDialogFragment() {
    }

    /**
     * Keeps the given order and any duplicates, and skips only targets whose platform secret is
     * empty. An empty argument list gives an empty sheet.
     */
    public static McShareDialogFragment newInstance(Type... types) {
        McShareDialogFragment instance = new McShareDialogFragment();
        List<Type> temp = new ArrayList<>();
        for (Type type : types) {
            // TextUtils.isEmpty is true for both null and "", so a missing WeChat secret drops
            // both WeChat and Moments.
            if (type == Type.WeChat || type == Type.Moments) {
                if (!TextUtils.isEmpty(BuildConfig.SHARE_WEIXIN_APPSECRET)) {
                    temp.add(type);
                }
            } else if (type == Type.QQ || type == Type.QZone) {
                if (!TextUtils.isEmpty(BuildConfig.SHARE_QQ_APPSECRET)) {
                    temp.add(type);
                }
            } else {
                temp.add(type);
            }
        }
        // Replaces the field default, so the filtered list is what initViews shows.
        instance.mTypes = temp.toArray(new Type[0]);
        return instance;
    }

    public static McShareDialogFragment newInstance() {
        // With both secrets set this gives four items (Mission, WeChat, Moments, QQ). QZone and
        // Save are not included.
        return newInstance(Type.Mission,Type.WeChat, Type.Moments, Type.QQ);
    }

    public final void show(FragmentManager manager) {
        show(manager, TAG);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Any exception from the normal show is caught, and the fragment is added by a commit that
        // may lose state, so the sheet still appears.
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            // Fall back to a commit that tolerates a saved state
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), com.branoro.connect.R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(com.branoro.connect.R.layout.fragment_bottom_dialog);
        // Tapping outside the sheet cancels it without calling the listener.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Bottom gravity with full width makes the dialog span the screen and sit at its lower
        // edge.
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        window.setWindowAnimations(com.branoro.connect.R.style.ActionSheetDialogAnimation);
        // Binding must come after setContentView because the views are looked up in the dialog's
        // content. initViews then relies on mRecyclerView and cancelBtn being set.
        ButterKnife.bind(this, dialog);
        initViews();
        return dialog;
    }


    private void initViews() {

        // Up to four targets fit one row of a 4-column grid. For example, with both secrets set
        // getValues returns 5 targets, which instead go into a horizontally scrolling row.
        if (mTypes.length < 5) {
            mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));

        } else {

            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        }
        TypeAdapter mAdapter = new TypeAdapter(mTypes);
        mAdapter.setOnItemClickListener(new TypeAdapter.OnItemClickListener() {
            @Override
            public void onClick(Type type) {
                // The listener is optional. Without one, a tap just closes the sheet.
                if (mOnShareListener != null) {
                    mOnShareListener.onShare(type);
                }
                dismiss();
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setOnShareListener(OnShareListener onShareListener) {
        mOnShareListener = onShareListener;
    }

    /**
     * Each constant pairs a drawable with a label string. The setters change the shared enum
     * constant, so a change affects every later dialog.
     */
    public enum Type {
        /**
         * The Mission icon is resolved once, through DiffBean, when the enum class is first
         * loaded.
         */
        Mission(DiffBean.getInstance().getShareAppIcon(com.branoro.connect.R.drawable.mc_ic_share_into_meixin), com.branoro.connect.R.string.mc_share_to_mc),
        WeChat(com.branoro.connect.R.drawable.mc_ic_share_into_wechat, com.branoro.connect.R.string.mc_share_to_wx),
        Moments(com.branoro.connect.R.drawable.mc_ic_share_into_wechat_circle, com.branoro.connect.R.string.mc_share_to_moments),
        QQ(com.branoro.connect.R.drawable.mc_ic_share_into_qq, com.branoro.connect.R.string.mc_share_to_qq),
        QZone(com.branoro.connect.R.drawable.mc_ic_share_into_qzone, com.branoro.connect.R.string.mc_share_to_qzone),
        Save(com.branoro.connect.R.drawable.mc_ic_store_into_telephone, com.branoro.connect.R.string.save),
        ;
        int iconRes;
        int nameRes;

        Type(@DrawableRes int iconRes, @StringRes int nameRes) {
            this.iconRes = iconRes;
            this.nameRes = nameRes;
        }

        public int getIconRes() {
            return iconRes;
        }

        public void setIconRes(int iconRes) {
            this.iconRes = iconRes;
        }

        public int getNameRes() {
            return nameRes;
        }

        public void setNameRes(int nameRes) {
            this.nameRes = nameRes;
        }

        /**
         * Built on the first getValues call and returned unchanged afterwards. Secret checks made
         * after that first call have no effect.
         */
        private static Type[] shareList;
        public static Type[] getValues() {
            if(shareList!=null)
                return shareList;

            List<Type> TYPES = new ArrayList<Type>();
            // Mission is always listed first. Each platform adds its pair of targets only when its
            // secret is non-empty, and Save is never included here.
            TYPES.add(Mission);
            if (!TextUtils.isEmpty(BuildConfig.SHARE_WEIXIN_APPSECRET)) {
                TYPES.add(WeChat);
                TYPES.add(Moments);
            }
            if (!TextUtils.isEmpty(BuildConfig.SHARE_QQ_APPSECRET)) {
                TYPES.add(QQ);
                TYPES.add(QZone);
            }
            shareList = TYPES.toArray(new Type[0]);
            return shareList;
        }

        @Override
        public String toString() {
            return super.toString();
        }
    }

    public interface OnShareListener {
        void onShare(McShareDialogFragment.Type type);
    }

    public static class TypeAdapter extends RecyclerView.Adapter<TypeAdapter.ViewHolder> {

        /**
         * The initializer is replaced at once by the constructor argument.
         */
        private Type[] mTypes = Type.getValues();
        private OnItemClickListener mOnItemClickListener;
        public TypeAdapter(Type[] types) {
            mTypes = types;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(com.branoro.connect.R.layout.view_adapter_share, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            // The type is captured per binding, so a tap reports the target at the position this
            // holder was last bound to.
            final Type type = mTypes[position];
            holder.icon.setImageResource(type.getIconRes());
            holder.name.setText(type.getNameRes());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnItemClickListener!=null){
                        mOnItemClickListener.onClick(type);
                    }
                }
            });


        }

        @Override
        public int getItemCount() {
            return mTypes.length;
        }

        public static class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.icon)
            ImageView icon;
            @BindView(com.branoro.wrap.R.id.name)
            TextView name;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            mOnItemClickListener = onItemClickListener;
        }


        interface OnItemClickListener {

            void onClick(McShareDialogFragment.Type type);
        }
    }
}
