/*
 * Binds a list of favorited chat entries to RecyclerView rows and keeps a selection of entry ids
 * for an edit mode. getItemViewType maps each entry's content type and subtype to a view type, and
 * onCreateViewHolder inflates a matching image, voice, other or text holder. onBindViewHolder then
 * fills that holder, parsing the entry's JSON content into an IMMessage with a Gson that uses a
 * custom deserializer. The edit flag and the selectedIds set are shared by every bound row: taps
 * in edit mode toggle ids, and the select-all, removal and export methods read the same set.
 * setData has to supply a list before addData runs, because addData reads mData.size().
 */
package com.drarezo.me.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.drarezo.im.api.manager.SidManager;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.IMMessageJsonDeserializer;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.im.api.type.SidType;
import com.drarezo.im.api.utils.ImMessageFileHelper;
import com.drarezo.im.model.IMElementFile;
import com.drarezo.me.adapter.holder.MyFavoriteHolder;
import com.drarezo.me.adapter.holder.MyFavoriteImageHolder;
import com.drarezo.me.adapter.holder.MyFavoriteOtherHolder;
import com.drarezo.me.adapter.holder.MyFavoriteTxtHolder;
import com.drarezo.me.adapter.holder.MyFavoriteVoiceHolder;
import com.drarezo.me.bean.MyFavoritesBean;
import com.drarezo.me.rest.result.MyFavoritesListResult;
import com.drarezo.session.widget.McAudioView;
import com.drarezo.sticker.core.StickerCore;
import com.drarezo.sticker.model.Sticker;
import com.branoro.connect.R;
import com.branoro.glide.GlideApp;
import com.branoro.glide.GlideUtil;
import com.branoro.map.sdk.model.MyFavoriteInfo;
import com.branoro.model.ImageSizeInfo;
import com.branoro.utils.BitmapUtil;
import com.branoro.utils.FileUtil;
import com.branoro.widget.GroupDividerItemDecoration;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Rows are backed by mData. It holds no copy: appends and removals change the list the caller
 * passed in.
 */
public class MyFavoriteAdapter extends RecyclerView.Adapter<MyFavoriteHolder> {

    /**
     * These view type ids are returned by getItemViewType. TYPE_RICH_TEXT has no case in
     * onCreateViewHolder, so it gets the text holder and is told apart again during binding.
     */
    private static final int TYPE_TXT = 0;
    private static final int TYPE_IMAGE = 1;
    private static final int TYPE_VOICE = 2;
    private static final int TYPE_RICH_TEXT = 3;
    private static final int TYPE_OTHER = 4;

    private OnItemClickListener onItemClickListener;
    private OnVoiceClickListener onVoiceClickListener;
    private OnImageClickListener onImageClickListener;
    /**
     * Registering IMMessageJsonDeserializer makes every fromJson(..., IMMessage.class) call in
     * this adapter go through it: binding, serialize and getSelectMessages.
     */
    private Gson mGson = new GsonBuilder().registerTypeAdapter(IMMessage.class, new IMMessageJsonDeserializer()).create();
    private List<MyFavoritesListResult.FavEntity> mData;
    private SidManager mSidManager;

    /**
     * Holds the ids of checked entries. As a set, it does not grow when select-all adds an id that
     * is already checked. It is emptied on every setEditMode call.
     */
    private Set<String> selectedIds = new HashSet<>();
    /**
     * Click lambdas read this flag when the click happens, so a change takes effect on the next
     * tap. The bottom area only changes when a row is rebound.
     */
    private boolean isEditMode;

    public MyFavoriteAdapter() {
        // The SidManager is fetched once. Binding uses it to decide whether a text row shows its
        // source name.
        mSidManager = SidManager.get();
    }

    @Override
    public MyFavoriteHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder class picked here decides which instanceof branch onBindViewHolder takes.
        // Unknown ids and TYPE_RICH_TEXT get the text holder.
        switch (viewType) {
            case TYPE_IMAGE:
                return new MyFavoriteImageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_adapter_my_favorite_image, parent, false));
            case TYPE_VOICE:
                return new MyFavoriteVoiceHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_adapter_my_favorite_voice, parent, false));
            case TYPE_OTHER:
                return new MyFavoriteOtherHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_adapter_my_favorite_other, parent, false));
            default:
                return new MyFavoriteTxtHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_adapter_my_favorite_txt, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(final MyFavoriteHolder holder, int position) {
        // A null entry skips all content and click binding, but the divider type at the end is
        // still set.
        final MyFavoritesListResult.FavEntity favEntity = mData.get(position);
        if (null != favEntity) {
            // Every non-null entry gets its avatar and favorite time, whatever its type.
            GlideUtil.createContactHead(holder.myFavImage, favEntity.getMip());
            holder.myFavDate.setText(favEntity.getFavoriteTime());
            final MyFavoriteInfo info = favEntity.getContentInfo();
            // If there is no content info, getItemViewType already chose TYPE_TXT, so only the
            // fallback text branch below applies.
            if (null != info) {
                holder.myFavUserName.setText(info.getFName());
                if (holder instanceof MyFavoriteImageHolder) {
                    MyFavoriteImageHolder imageHolder = (MyFavoriteImageHolder) holder;
                    final IMMessage message = mGson.fromJson(favEntity.getContent(), IMMessage.class);
                    // A sticker is sized from its own JSON and drawn by StickerCore. This branch
                    // clears the image click listener.
                    if (message.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_STICKER) {
                        // The Sticker is first looked up on the message tag. If it is missing, it
                        // is parsed from the body and stored on the tag for later reads of this
                        // message object.
                        Sticker sticker = (Sticker) message.getTag(com.branoro.wrap.R.id.sticker_image);
                        if (sticker == null) {
                            sticker = Sticker.parseFromJson(message.getBody());
                            message.setTag(com.branoro.wrap.R.id.sticker_image, sticker);
                        }
                        reSizeImageView(imageHolder.img, new ImageSizeInfo(sticker.getWidth(), sticker.getHeight()));
                        StickerCore.render(imageHolder.img, sticker);
                        imageHolder.img.setOnClickListener(null);
                        imageHolder.img.setClickable(false);
                    } else {
                        // The message is marked with setThum(true) and run through
                        // ImMessageFileHelper.serial before its file element is read. The same
                        // object then becomes Glide's load model.
                        message.setThum(true);
                        ImMessageFileHelper.serial(message);
                        IMElementFile file = ImMessageFileHelper.elementFile(message);
                        // When there is no file element, the view keeps its current layout size.
                        if (file != null) {
                            reSizeImageView(imageHolder.img, new ImageSizeInfo(file.width, file.height));
                        }
                        GlideApp.with(imageHolder.itemView.getContext())
                                .load(message)
                                .placeholder(com.branoro.wrap.R.drawable.chat_image_downloading)
                                .error(R.drawable.chat_image_download_failed)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .into(imageHolder.img);
                        // The listener field is read at click time, so a listener set after
                        // binding still receives the parsed message.
                        imageHolder.img.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (onImageClickListener != null) {
                                    onImageClickListener.onItemClick(message);
                                }
                            }
                        });
                    }
                } else if (holder instanceof MyFavoriteVoiceHolder) {
                    MyFavoriteVoiceHolder voiceHolder = (MyFavoriteVoiceHolder) holder;
                    final IMMessage message = mGson.fromJson(favEntity.getContent(), IMMessage.class);
                    // The duration comes from the parsed message. A tap plays that message
                    // directly through the audio view.
                    voiceHolder.audioView.setDuration(ImMessageFileHelper.getDuration(message));
                    voiceHolder.audioView.setOnClickListener(v -> {
                        voiceHolder.audioView.play(message);
                    });
                } else if (holder instanceof MyFavoriteOtherHolder) {
                    MyFavoriteOtherHolder otherHolder = (MyFavoriteOtherHolder) holder;
                    // The five subtypes handled here are exactly the ones getItemViewType maps to
                    // TYPE_OTHER.
                    MessageType.SubType subType = MessageType.SubType.getSubType(info.getType(), info.getSubType());
                    switch (subType) {
                        case MESSAGE_CHAT_FILE:
                            // serialize stores the parsed element on info, so each info object's
                            // body is parsed only once. The cast relies on that stored element
                            // being of the requested class.
                            IMElementFile file = (IMElementFile) serialize(info, IMElementFile.class);
                            // The icon comes from the extension FileUtil extracts from fName. The
                            // subtitle shows fSize formatted by FileUtil.
                            otherHolder.myFavTopIcon.setImageResource(FileUtil.getFileIcon(FileUtil.getExtFromFilename(file.fName)));
                            otherHolder.myFavTitle.setText(file.fName);
                            otherHolder.myFavSubtitle.setText(FileUtil.formatFileSize(file.fSize));
                            break;
                        // Red packet and cloud disk rows set only the icon. Title and subtitle
                        // are cleared, since a recycled holder may have shown other text.
                        case MESSAGE_CHAT_RED_PACKET:
                            otherHolder.myFavTopIcon.setImageResource(R.drawable.ic_red_packet_message);
                            otherHolder.myFavTitle.setText("");
                            otherHolder.myFavSubtitle.setText("");
                            break;
                        case MESSAGE_CHAT_LOCATION:
                            IMMessage.ElementLocation location = (IMMessage.ElementLocation) serialize(info, IMMessage.ElementLocation.class);
                            otherHolder.myFavTopIcon.setImageResource(R.drawable.mc_ic_location);
                            otherHolder.myFavTitle.setText(location.desc);
                            // The location title is the element's description, and the subtitle is
                            // a fixed string resource.
                            otherHolder.myFavSubtitle.setText(com.branoro.wrap.R.string.chat_activity_position);
                            break;
                        case MESSAGE_CHAT_SHARE:
                            IMMessage.ElementShareInfo face = (IMMessage.ElementShareInfo) serialize(info, IMMessage.ElementShareInfo.class);
                            // The link drawable is both the placeholder and the error image, so a
                            // share with a null or failing imageUrl ends up showing the link icon.
                            GlideApp.with(otherHolder.itemView.getContext()).load(face.imageUrl)
                                    .placeholder(R.drawable.mc_ic_link)
                                    .error(R.drawable.mc_ic_link)
                                    .into(otherHolder.myFavTopIcon);
                            otherHolder.myFavTitle.setText(face.title);
                            otherHolder.myFavSubtitle.setText(face.subTitle);
                            break;
                        case MESSAGE_CHAT_CLOUD_DISK:
                            otherHolder.myFavTopIcon.setImageResource(R.drawable.ic_chat_add_cloud);
                            otherHolder.myFavTitle.setText("");
                            otherHolder.myFavSubtitle.setText("");
                            break;
                        default:
                            // This is reached only for a subtype that getItemViewType maps to
                            // TYPE_OTHER without a matching case here.
                            throw new IllegalArgumentException("Type is not support");
                    }
                } else {
                    // Holders that reach this branch are text holders, either plain TYPE_TXT or
                    // TYPE_RICH_TEXT.
                    MessageType.SubType messageType = MessageType.SubType.getSubType(info.getType(), info.getSubType());
                    // Subtypes that MyFavoritesBean.canFav rejects go to the else branch, which
                    // shows the not-supported string.
                    if (MyFavoritesBean.canFav(messageType)) {
                        MyFavoriteTxtHolder txtHolder = (MyFavoriteTxtHolder) holder;
                        SidType sidType = mSidManager.getType(info.getSId());
                        // The source line is shown only when the sid resolves to a group chat. A
                        // null type hides it.
                        txtHolder.myFavFrom.setVisibility(sidType != null && sidType == SidType.GROUPCHAT ? View.VISIBLE : View.GONE);
                        txtHolder.myFavContent.setText(info.getBody());
                        txtHolder.myFavFrom.setText(favEntity.getSourceName());

                        // Rich text and plain text share one holder class, so the view type is
                        // worked out again to pick the rich text path.
                        if (getItemViewType(position) == TYPE_RICH_TEXT) {
                            final IMMessage message = mGson.fromJson(favEntity.getContent(), IMMessage.class);
                            // The body is parsed as a list of rich text elements, and only the
                            // first element is used below.
                            List<IMMessage.ElementRichText> text = (List<IMMessage.ElementRichText>) info.serialize(new TypeToken<List<IMMessage.ElementRichText>>() {
                            }.getType());
                            // An empty list or a null first element leaves the plain body text set
                            // above.
                            if (text != null && !text.isEmpty() && text.get(0) != null) {
                                // If the first element has type "image", the image replaces both
                                // the text and the source line. The whole parsed message is handed
                                // to Glide and to the image listener.
                                if (TextUtils.equals(text.get(0).type, "image")) {
                                    txtHolder.myFavImg.setVisibility(View.VISIBLE);
                                    txtHolder.myFavContent.setVisibility(View.GONE);
                                    txtHolder.myFavFrom.setVisibility(View.GONE);
                                    GlideApp.with(txtHolder.itemView.getContext())
                                            .load(message)
                                            .placeholder(com.branoro.wrap.R.drawable.chat_image_downloading)
                                            .error(R.drawable.chat_image_download_failed)
                                            .into(txtHolder.myFavImg);
                                    txtHolder.myFavImg.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (onImageClickListener != null) {
                                                onImageClickListener.onItemClick(message);
                                            }
                                        }
                                    });
                                } else {
                                    // Otherwise the first element's text replaces the body. The
                                    // source line is made visible here whatever the sid type.
                                    txtHolder.myFavImg.setVisibility(View.GONE);
                                    txtHolder.myFavContent.setVisibility(View.VISIBLE);
                                    txtHolder.myFavFrom.setVisibility(View.VISIBLE);
                                    txtHolder.myFavContent.setText(text.get(0).text);
                                }
                            }
                        }
                    } else {
                        // Unsupported types show the placeholder string, keep the group-only
                        // source line, and hide the image view.
                        MyFavoriteTxtHolder txtHolder = (MyFavoriteTxtHolder) holder;
                        SidType sidType = mSidManager.getType(info.getSId());
                        txtHolder.myFavFrom.setVisibility(sidType != null && sidType == SidType.GROUPCHAT ? View.VISIBLE : View.GONE);
                        txtHolder.myFavContent.setText(R.string.not_support_msg_type);
                        txtHolder.myFavFrom.setText(favEntity.getSourceName());
                        txtHolder.myFavImg.setVisibility(View.GONE);
                        txtHolder.myFavContent.setVisibility(View.VISIBLE);
                    }
                }
            } else if (holder instanceof MyFavoriteTxtHolder) {
                // With no content info, the source line is always hidden and the placeholder
                // string is shown.
                MyFavoriteTxtHolder txtHolder = (MyFavoriteTxtHolder) holder;
                txtHolder.myFavFrom.setVisibility(View.GONE);
                txtHolder.myFavContent.setText(R.string.not_support_msg_type);
                txtHolder.myFavFrom.setText(favEntity.getSourceName());
                txtHolder.myFavImg.setVisibility(View.GONE);
                txtHolder.myFavContent.setVisibility(View.VISIBLE);
            }

            // The checkbox is not clickable itself, so the row click is the only way to toggle it.
            // That keeps the checkbox and selectedIds in step.
            holder.bottomWrapper.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
            holder.checkbox.setClickable(false);
            // The checked state is restored from selectedIds because holders are recycled across
            // entries.
            holder.checkbox.setChecked(selectedIds.contains(favEntity.getId()));


            // In edit mode each tap flips the checkbox and mirrors the flip in selectedIds. For
            // example, an unchecked row with id "a" becomes checked and "a" is added, and the next
            // tap removes it. The item listener is called in both modes.
            holder.itemView.setOnClickListener((v) -> {
                if (isEditMode) {
                    holder.checkbox.setChecked(!holder.checkbox.isChecked());
                    if (holder.checkbox.isChecked()) {
                        selectedIds.add(favEntity.getId());
                    } else {
                        selectedIds.remove(favEntity.getId());
                    }
                }

                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick((View) v, favEntity, isEditMode);
                }
            });
        }

        // The last row gets FULL and every other row gets BEGIN, for GroupDividerItemDecoration.
        // With 5 items, position 4 is FULL and positions 0 to 3 are BEGIN.
        if (position + 1 == getItemCount()) {
            holder.mType = GroupDividerItemDecoration.Type.FULL;
        } else {
            holder.mType = GroupDividerItemDecoration.Type.BEGIN;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Entries without content info fall back to the text layout.
        MyFavoriteInfo info = mData.get(position).getContentInfo();
        if (info == null) return TYPE_TXT;

        MessageType.SubType type = MessageType.SubType.getSubType(info.getType(), info.getSubType());
        // Images and stickers share the image layout. Any subtype not listed falls through to
        // text.
        switch (type) {
            case MESSAGE_CHAT_IMAGE:
            case MESSAGE_CHAT_STICKER:
                return TYPE_IMAGE;
            case MESSAGE_CHAT_AUDIO:
                return TYPE_VOICE;
            case MESSAGE_CHAT_RICHTEXT:
                return TYPE_RICH_TEXT;
            case MESSAGE_CHAT_RED_PACKET:
            case MESSAGE_CHAT_LOCATION:
            case MESSAGE_CHAT_SHARE:
            case MESSAGE_CHAT_FILE:
            case MESSAGE_CHAT_CLOUD_DISK:
                return TYPE_OTHER;
            default:
                return TYPE_TXT;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mData != null ? mData.size() : 0;
    }

    /**
     * The body is parsed into clazz only when no element is stored yet. After that, the stored
     * element is returned for any clazz.
     */
    private Object serialize(MyFavoriteInfo info, Class clazz) {
        if (info.getElement() == null) {
            info.setElement(mGson.fromJson(info.getBody(), clazz));
        }
        return info.getElement();
    }

    /**
     * The list is stored as given, with no notification and no change to selectedIds. Callers
     * refresh the rows themselves, for example with notifyDataChanged.
     */
    public void setData(List<MyFavoritesListResult.FavEntity> data) {
        this.mData = data;
    }

    /**
     * A null or empty batch does nothing. Otherwise the batch is appended and only the new range
     * is announced: 20 rows plus 10 new ones gives notifyItemRangeInserted(20, 10).
     */
    public void addData(List<MyFavoritesListResult.FavEntity> data) {
        if (data == null || data.isEmpty()) return;
        int start = mData.size();
        mData.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    public List<MyFavoritesListResult.FavEntity> getData() {
        return mData;
    }

    /**
     * This returns the id of the last loaded entry, or null when the list is null or empty.
     */
    public String getLastId() {
        return (null != mData && !mData.isEmpty()) ? mData.get(mData.size() - 1).getId() : null;
    }

    public boolean isEditMode() {
        return isEditMode;
    }

    /**
     * The selection is cleared both on entering and on leaving edit mode. No notification is sent
     * here.
     */
    public void setEditMode(boolean editMode) {
        selectedIds.clear();
        isEditMode = editMode;
    }

    public List<String> getSelectedIds() {
        // The ids are returned as a new list, in set iteration order, so callers cannot change
        // selectedIds through it.
        return new ArrayList<>(selectedIds);
    }

    public int getSelectedCount() {
        return selectedIds.size();
    }

    /**
     * For each id, the first entry with that id is removed and the id is unselected. Ids that
     * match no entry are skipped. A single full refresh follows all removals.
     */
    public void notifyItemRemoved(Iterator<String> iterator) {
        while (iterator.hasNext()) {
            String id = iterator.next();
            for (Iterator<MyFavoritesListResult.FavEntity> itE = mData.iterator(); itE.hasNext(); ) {
                MyFavoritesListResult.FavEntity entity = itE.next();
                if (entity != null && TextUtils.equals(id, entity.getId())) {
                    itE.remove();
                    selectedIds.remove(id);
                    break;
                }
            }
        }
        notifyDataChanged();
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    public boolean isSelectAll() {
        // Returns true when the selection is non-empty and its size equals the row count. For
        // example, 3 rows with 3 ids is true, and 0 rows is always false.
        return selectedIds.size() != 0 && getItemCount() == selectedIds.size();
    }

    /**
     * This toggles: a full selection is cleared, and otherwise every non-empty entry id is added.
     * Either way all rows are then rebound so their checkboxes match.
     */
    public void handleSelectAll() {
        if (isSelectAll()) {
            selectedIds.clear();
        } else if (mData != null) {
            for (MyFavoritesListResult.FavEntity entity : mData) {
                if (entity != null && !TextUtils.isEmpty(entity.getId())) {
                    selectedIds.add(entity.getId());
                }
            }
        }
        notifyDataChanged();
    }

    /**
     * Walks mData in list order and parses the content of each selected entry, so the result
     * follows row order, not tap order.
     */
    public ArrayList<IMMessage> getSelectMessages() {
        ArrayList<IMMessage> selectMessages = new ArrayList<>();
        for (MyFavoritesListResult.FavEntity itE : mData) {
            if (selectedIds.contains(itE.getId())) {
                selectMessages.add(mGson.fromJson(itE.getContent(), IMMessage.class));
            }
        }
        return selectMessages;
    }

    /**
     * A null view is ignored, and a null size falls back to BitmapUtil.DEF_IMAGE_SIZE_INFO. The
     * cast expects the view's layout params to be RelativeLayout.LayoutParams, and the width and
     * height are applied unchanged.
     */
    private void reSizeImageView(ImageView imageView, ImageSizeInfo sizeInfo) {
        if (imageView == null) {
            return;
        }
        if (sizeInfo == null) {
            sizeInfo = BitmapUtil.DEF_IMAGE_SIZE_INFO;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new RelativeLayout.LayoutParams(sizeInfo.getWidth(), sizeInfo.getHeight());
        } else {
            layoutParams.width = sizeInfo.getWidth();
            layoutParams.height = sizeInfo.getHeight();
        }
        imageView.setLayoutParams(layoutParams);
    }

    /**
     * Every listener field is read at click time, so setting one after rows are bound still takes
     * effect.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnVoiceClickListener(OnVoiceClickListener onVoiceClickListener) {
        this.onVoiceClickListener = onVoiceClickListener;
    }

    public void setOnImageClickListener(OnImageClickListener onImageClickListener) {
        this.onImageClickListener = onImageClickListener;
    }

    /**
     * Receives the tapped row, its entry and the edit flag at the moment of the tap, after any
     * checkbox toggle has been applied.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, MyFavoritesListResult.FavEntity entity, boolean isEditMode);
    }

    public interface OnVoiceClickListener {
        void onItemClick(McAudioView audioView, IMElementFile file);
    }

    /**
     * Receives the message parsed from the favorited content JSON for image and rich-text image
     * rows.
     */
    public interface OnImageClickListener {
        void onItemClick(IMMessage message);
    }
}
