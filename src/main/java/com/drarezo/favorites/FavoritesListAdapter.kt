/*
 * Shows a paged list of saved favorites in a RecyclerView, picking a row layout from each item's
 * type and subtype and filling it from the item's serialized message or value. Pages arrive
 * through addData, which either replaces the list or appends to it. A selection mode is driven by
 * enableSelect, setSelectAll and the per-row checkbox, which all share selectAll and selectedSet.
 * Selection changes refresh only the visible rows with an integer payload, so only the checkbox is
 * rebound and images and audio are not reloaded. Clicks, long clicks, audio clicks and check
 * changes go to the registered OnItemClickListener.
 */
package com.drarezo.favorites

import android.graphics.drawable.ShapeDrawable
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.drarezo.im.api.model.IMMessage
import com.drarezo.im.api.type.MessageType
import com.drarezo.im.api.utils.ImMessageFileHelper
import com.drarezo.session.chat.ChatMessageHelper
import com.drarezo.session.widget.McAudioView
import com.drarezo.session.widget.RichTextView
import com.drarezo.util.FileUtils
import com.drarezo.util.SizeUtils
import com.drarezo.util.StringUtils
import com.drarezo.util.TimeUtil
import com.drarezo.widget.McCheckBox
import com.branoro.connect.R
import com.branoro.glide.FileTarget
import com.branoro.glide.GlideApp
import com.branoro.glide.GlideUtil
import com.branoro.glide.IMUriLoader
import com.branoro.glide.ImImageRequestListener
import com.branoro.glide.McUri
import com.branoro.model.ImageSizeInfo
import com.branoro.utils.FileUtil
import java.io.File
import java.util.HashSet

/**
 * The adapter keeps its own list of favorites, and all positions index into it. Selection counts
 * as checked when selectAll is true or when the item is in selectedSet.
 */
class FavoritesListAdapter(private val watcher: KeywordWatcher?) : RecyclerView.Adapter<FavoritesHolder>(), Selectable {
    /**
     * The last page passed to addData, including null.
     */
    var page: Page? = null
    private var data = ArrayList<Favorite>()
    private var recyclerView: RecyclerView? = null
    /**
     * Assigning this field directly does not refresh any rows; the enableSelect function is the
     * one that also updates the visible checkboxes.
     */
    var enableSelect: Boolean = false
    var selectAll: Boolean = false
        private set
    var selectedSet: HashSet<Favorite> = HashSet()
        private set

    private var mOnItemClickListener: OnItemClickListener? = null

    /**
     * Does nothing when the value is unchanged. Turning it off empties selectedSet, so no row
     * stays checked. Passing notify = false lets the caller change state without a refresh.
     */
    fun setSelectAll(selectAll: Boolean, notify: Boolean = true) {
        if (this.selectAll != selectAll) {
            this.selectAll = selectAll
            if (!selectAll) {
                selectedSet.clear()
            } else {
                // Select-all copies the items loaded so far; pages added later are put into
                // selectedSet by addData while selectAll stays true.
                selectedSet.addAll(data)
            }
            if (notify) {
                // Only the on-screen rows get the checkbox payload; off-screen rows read the same
                // fields when they are fully bound later.
                notifyVisibleItemRangeChanged(PAYLOAD_SELECT_ALL)
            }
        }
    }

    /**
     * The RecyclerView reference is kept only so notifyVisibleItemRangeChanged can reach its
     * layout manager, and it is cleared on detach.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoritesHolder {
        // viewType is the layout resource id returned by getItemViewType.
        return FavoritesHolder(parent, viewType)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * An empty payload list means a full bind. Otherwise only the first payload is read, and it
     * only touches the checkbox, leaving text, images and audio as they are.
     */
    override fun onBindViewHolder(holder: FavoritesHolder, position: Int, payloads: List<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            when (payloads[0] as Int) {
                // Showing the checkboxes also resets their checked state from selectAll or
                // selectedSet, because rows may have been recycled while they were hidden.
                PAYLOAD_ENABLE_SELECT -> if (enableSelect) {
                    holder.itemView.findViewById<View>(R.id.checkbox).visibility = View.VISIBLE
                    (holder.itemView.findViewById<View>(R.id.checkbox) as McCheckBox).isChecked = selectAll || selectedSet.contains(data[position])
                } else {
                    holder.itemView.findViewById<View>(R.id.checkbox).visibility = View.GONE
                }
                PAYLOAD_SELECT_ALL -> (holder.itemView.findViewById<View>(R.id.checkbox) as McCheckBox).isChecked = selectAll || selectedSet.contains(data[position])
            }
        }
    }

    /**
     * Binds the parts every layout shares: source, date, click handlers and checkbox. It then
     * dispatches on the view type to the type-specific binder. The unknown layout has no branch,
     * so it gets only the shared part.
     */
    override fun onBindViewHolder(holder: FavoritesHolder, position: Int) {
        val favorite = data[position]
        val sourceName = favorite.sourceName
        if (sourceName != null) {
            val sourceView = holder.itemView.findViewById<TextView>(R.id.source)
            highLight(sourceView, sourceName)
        }
        val dateView = holder.itemView.findViewById<TextView>(R.id.date)
        dateView.text = TimeUtil.transformMessageTimeFor12(holder.itemView.context, favorite.favoriteTime)

        // Listeners are replaced on every bind and capture this row's favorite and holder, so a
        // recycled view never acts on the item it showed before.
        holder.itemView.setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View) {
                if (!enableSelect) {
                    mOnItemClickListener?.onItemClick(v, holder, favorite)
                } else {
                    val checkbox = holder.itemView.findViewById<McCheckBox>(R.id.checkbox)
                    // In selection mode, tapping the row goes through the checkbox's own click
                    // handler, so both paths share one toggle logic.
                    checkbox.performClick()
                }
            }
        })
        holder.itemView.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(v: View): Boolean {
                if (!enableSelect) {
                    mOnItemClickListener?.onItemLongClick(v, holder, favorite)
                }
                // Returns true even in selection mode, which consumes the long press without
                // telling the listener.
                return true
            }
        })
        val checkbox = holder.itemView.findViewById<McCheckBox>(R.id.checkbox)
        checkbox.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val checkable = v as Checkable
                // Toggling goes by selectedSet membership, which holds every item shown checked;
                // unchecking an item also turns select-all off so the rest stay as shown.
                if (selectedSet.contains(favorite)) {
                    selectedSet.remove(favorite)
                    selectAll = false
                    checkable.isChecked = false
                } else {
                    selectedSet.add(favorite)
                    checkable.isChecked = true
                }
                // The listener receives the live selectedSet instance, not a snapshot.
                mOnItemClickListener?.onCheckChange(v, holder, favorite, checkable.isChecked, selectedSet)
            }
        })
        checkbox.visibility = if (enableSelect) View.VISIBLE else View.GONE
        // Setting isChecked here does not trigger the click listener above, so binding never
        // changes the selection.
        checkbox.isChecked = selectAll || selectedSet.contains(favorite)

        when (holder.itemViewType) {
            R.layout.p_favorites_recycler_item_audio -> onBindAudioHolder(holder, position, favorite)
            R.layout.p_favorites_recycler_item_file -> onBindFileHolder(holder, position, favorite)
            R.layout.p_favorites_recycler_item_image -> onBindImageHolder(holder, position, favorite)
            R.layout.p_favorites_recycler_item_link -> onBindLinkHolder(holder, position, favorite)
            R.layout.p_favorites_recycler_item_location -> onBindLocationHolder(holder, position, favorite)
            R.layout.p_favorites_recycler_item_merge -> onBindMergeHolder(holder, position, favorite)
            R.layout.p_favorites_recycler_item_richtext -> onBindRichTextHolder(holder, position, favorite)
            R.layout.p_favorites_recycler_item_txt -> onBindTextHolder(holder,position, favorite)
        }
    }

    private fun onBindTextHolder(holder: FavoritesHolder, position: Int, favorite: Favorite) {
        val textView = holder.itemView.findViewById<TextView>(R.id.description)
        // Assumes the serialized value of a text favorite is an IMMessage; the text is taken from
        // the message helper and then keyword-highlighted.
        val text = ChatMessageHelper.getCommonText(holder.itemView.context, favorite.serial() as IMMessage)
        highLight(textView, text)
    }

    private fun onBindImageHolder(holder: FavoritesHolder, position: Int, favorite: Favorite) {
        // A message value is loaded as a thumbnail through the IM URI: "thum" is set to 1 and the
        // message is passed to the loader as an option. Any other value is loaded from its string
        // form.
        if (favorite.serial() is IMMessage) {
            val message = favorite.serial() as IMMessage
            GlideApp.with(holder.itemView.context)
                    .load(McUri.toImUri(message).appendQueryParameter("thum", "1").build())
                    .placeholder(GlideUtil.getImagePlaceholderDrawable(holder.itemView.context))
                    .error(GlideUtil.getImageErrorDrawable(holder.itemView.context))
                    .apply(RequestOptions().set(IMUriLoader.MSG, message))
                    .centerCrop()
                    .listener(ImImageRequestListener(holder.itemView.findViewById<ImageView>(R.id.icon), R.string.p_session_file_expire_tips, R.string.p_session_file_bucket_error_tips))
                    .into(holder.itemView.findViewById<ImageView>(R.id.icon))
        } else {
            GlideApp.with(holder.itemView.context)
                    .load(favorite.serial().toString())
                    .placeholder(GlideUtil.getImagePlaceholderDrawable(holder.itemView.context))
                    .error(GlideUtil.getImageErrorDrawable(holder.itemView.context))
                    .centerCrop()
                    .into(holder.itemView.findViewById<ImageView>(R.id.icon))
        }
    }

    private fun onBindFileHolder(holder: FavoritesHolder, position: Int, favorite: Favorite) {
        // The icon comes from the file extension. The size is shown as a readable memory size; for
        // example, a byte count becomes a unit such as KB or MB.
        val fileInfo = ImMessageFileHelper.elementFile(favorite.serial() as IMMessage)
        // When the file name is null, none of the row's views are set.
        if (fileInfo.fName != null) {
            holder.itemView.findViewById<ImageView>(R.id.icon).setImageResource(FileUtil.getFileIcon(FileUtils.getFileExtension(fileInfo.fName)))
            highLight(holder.itemView.findViewById<TextView>(R.id.name), fileInfo.fName)
            holder.itemView.findViewById<TextView>(R.id.size).text = FileUtils.byte2FitMemorySize(fileInfo.fSize)
        }
    }

    /**
     * The audio view is disabled and any audio listener is unbound on each bind. It is only
     * enabled again when Glide delivers the audio file below.
     */
    private fun onBindAudioHolder(holder: FavoritesHolder, position: Int, favorite: Favorite) {
        holder.itemView.findViewById<McAudioView>(R.id.audio_view).setTint(-0x1)
        holder.itemView.findViewById<McAudioView>(R.id.audio_view).setDuration(ImMessageFileHelper.getDuration(favorite.serial() as IMMessage))
        holder.itemView.findViewById<McAudioView>(R.id.audio_view).isEnabled = false
        holder.itemView.findViewById<McAudioView>(R.id.audio_view).unBindAudioListener()
        // Clicks on the audio view are reported as element clicks rather than item clicks.
        holder.itemView.findViewById<McAudioView>(R.id.audio_view).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                mOnItemClickListener?.onItemElementClick(v, holder, favorite)
            }

        })
        val message = favorite.serial() as IMMessage
        // The request is bound to the item view, and the resulting file is handed to the audio
        // view through a FileTarget.
        GlideApp.with(holder.itemView).asFile()
                .load(McUri.toImUri(message).build())
                .apply(RequestOptions().set(IMUriLoader.MSG, message))
                .listener(object : RequestListener<File> {
                    // Returning false lets Glide continue its normal failure handling, so the view
                    // simply stays disabled.
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<File>?, isFirstResource: Boolean): Boolean {
                        return false
                    }

                    override fun onResourceReady(resource: File?, model: Any?, target: Target<File>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                        // the audio view stays disabled until its file is available
                        holder.itemView.findViewById<McAudioView>(R.id.audio_view).isEnabled = true
                        return false
                    }
                })
                .into(FileTarget(holder.itemView.findViewById<McAudioView>(R.id.audio_view)))
    }

    private fun onBindLinkHolder(holder: FavoritesHolder, position: Int, favorite: Favorite) {
        holder.itemView.findViewById<ImageView>(R.id.icon).setImageResource(R.drawable.p_favorites_link_icon)
        if (favorite.serial() is IMMessage) {
            // A message value reads the title from its share element. Otherwise the value itself
            // is cast to the share info type.
            highLight(holder.itemView.findViewById<TextView>(R.id.description), (favorite.serial() as IMMessage).elementShareInfo.title)
        } else {
            highLight(holder.itemView.findViewById<TextView>(R.id.description), (favorite.serial() as IMMessage.ElementShareInfo).title)
        }
    }

    private fun onBindMergeHolder(holder: FavoritesHolder, position: Int, favorite: Favorite) {
        // Returns early for a null or empty merged list, leaving the row as it was.
        val imMessages = (favorite.serial() as IMMessage).elementMergeMsg

        if (imMessages == null || imMessages.size <= 0) return

        var shiftIndex = 0//图片的偏移索引,图片直接映射到线面和文字不一样
        if (imMessages[0].messageSubType == MessageType.SubType.MESSAGE_CHAT_IMAGE) {
            shiftIndex = 1
            holder.itemView.findViewById<ImageView>(R.id.icon).visibility = View.VISIBLE
            GlideApp.with(holder.itemView.context)
                    .load(McUri.toImUri(imMessages[0]).appendQueryParameter("thum", "1").build())
                    .placeholder(GlideUtil.getImagePlaceholderDrawable(holder.itemView.context))
                    .error(GlideUtil.getImageErrorDrawable(holder.itemView.context))
                    .apply(RequestOptions().set(IMUriLoader.MSG, imMessages[0]))
                    .centerCrop()
                    .listener(ImImageRequestListener(holder.itemView.findViewById<ImageView>(R.id.icon), R.string.p_session_file_expire_tips, R.string.p_session_file_bucket_error_tips))
                    .into(holder.itemView.findViewById<ImageView>(R.id.icon))
        } else {
            //隐藏图片框,因为每个holder的icon都为visible,所以这里要隐藏掉
            holder.itemView.findViewById<ImageView>(R.id.icon).visibility = View.GONE
        }
        val contaier = holder.itemView.findViewById<ConstraintLayout>(R.id.container)
        // The loop visits children 1 to childCount-1 in both cases; child 0 is never used as a
        // description. With an image first, message indexes start at 1, skipping the image
        // message. Example: childCount 4 with the image first and 5 messages gives minSize
        // min(5,4)=4, so messages 1 to 3 fill the three rows. With no image and 2 messages,
        // minSize is min(2,3)=2, so messages 0 and 1 fill children 1 and 2, and child 3 is hidden.
        val minSize = Math.min(imMessages.size, contaier.childCount - 1 + shiftIndex)
        for (index in shiftIndex until contaier.childCount - 1 + shiftIndex) {
            val descriptionView: TextView
            if (shiftIndex == 1) {
                //有图片,要控制顺序
                descriptionView = contaier.getChildAt(index) as TextView
            } else {
                //无图片
                descriptionView = contaier.getChildAt(index + 1) as TextView
            }
            // Every description row is visited; rows past minSize are hidden so none keep text
            // from an earlier bind.
            if (index < minSize) {
                //有文字部分
                descriptionView.visibility = View.VISIBLE
                val fname = imMessages[index].fName
                // Each line is the sender's fName, a colon, then the message's common text.
                descriptionView.text = fname + ":" + ChatMessageHelper.getCommonText(holder.itemView.context, imMessages[index])
            } else {
                //没文字的部分隐藏
                descriptionView.visibility = View.GONE
            }
        }
    }

    private fun onBindLocationHolder(holder: FavoritesHolder, position: Int, favorite: Favorite) {

        holder.itemView.findViewById<TextView>(R.id.name).text = (favorite.serial() as IMMessage).elementLocation.desc
    }

    private fun onBindRichTextHolder(holder: FavoritesHolder, position: Int, favorite: Favorite) {
        // A tag of null or false means this view has not been configured yet. Because holders are
        // recycled, the one-time setup persists with the view.
        val message = favorite.serial()  as IMMessage
        val richTextView = holder.itemView.findViewById<RichTextView>(R.id.rich_text)
        // configure the view only once; the tag marks it as done
        if ((richTextView.tag ?: false) == false) {
            // Images are shown as 50dp center-cropped squares laid out horizontally. Text is
            // capped at 3 lines, and touch is off so row clicks still reach the item.
            val imageSize = SizeUtils.dp2px(holder.itemView.context, 50f)
            richTextView.orientation = LinearLayout.HORIZONTAL
            richTextView.setTransformation(CenterCrop())
            richTextView.setImageSizeInfo(ImageSizeInfo(imageSize, imageSize))
            richTextView.setMaxTextLine(3)
            richTextView.setEnableTouch(false)
            // A fully transparent 10dp square is used as a spacer between children.
            val shapeDrawable = ShapeDrawable()
            val paint = shapeDrawable.paint
            paint.color = 0X00000000
            shapeDrawable.intrinsicWidth = SizeUtils.dp2px(richTextView.context, 10f)
            shapeDrawable.intrinsicHeight = shapeDrawable.intrinsicWidth
            richTextView.setDividerDrawable(shapeDrawable)
            richTextView.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
            // The OR gives -0x1000000, which as an ARGB color int is fully opaque black.
            richTextView.setTextColor(0X00000000 or -0x1000000)
            richTextView.tag = true
        }
        richTextView.render(message)
    }

    /**
     * The view type is the layout resource id, so onCreateViewHolder and the binding dispatch both
     * use the same value. Subtypes are compared by their value field. Video maps to the text
     * layout, unmatched subtypes map to the unknown layout, and any favoriteType other than 1 or 2
     * maps to the text layout.
     */
    override fun getItemViewType(position: Int): Int {
        val favorite = data[position]
        when (favorite.favoriteType) {
            1 -> when (favorite.favoriteSubtype) {
                MessageType.SubType.MESSAGE_CHAT_COMMON.value -> return R.layout.p_favorites_recycler_item_txt
                MessageType.SubType.MESSAGE_CHAT_RICHTEXT.value -> return R.layout.p_favorites_recycler_item_richtext//处理富文本
                MessageType.SubType.MESSAGE_CHAT_AUDIO.value -> return R.layout.p_favorites_recycler_item_audio
                MessageType.SubType.MESSAGE_CHAT_IMAGE.value -> return R.layout.p_favorites_recycler_item_image
                MessageType.SubType.MESSAGE_CHAT_FILE.value -> return R.layout.p_favorites_recycler_item_file
                MessageType.SubType.MESSAGE_CHAT_MERGE.value -> return R.layout.p_favorites_recycler_item_merge
                MessageType.SubType.MESSAGE_CHAT_VIDEO.value -> return R.layout.p_favorites_recycler_item_txt
                MessageType.SubType.MESSAGE_CHAT_SHARE.value -> return R.layout.p_favorites_recycler_item_link
                MessageType.SubType.MESSAGE_CHAT_LOCATION.value -> return R.layout.p_favorites_recycler_item_location
                else -> return R.layout.p_favorites_recycler_item_unknown
            }
            // favoriteType 2 supports only share and image subtypes.
            2 -> return when (favorite.favoriteSubtype) {
                MessageType.SubType.MESSAGE_CHAT_SHARE.value -> R.layout.p_favorites_recycler_item_link
                MessageType.SubType.MESSAGE_CHAT_IMAGE.value -> R.layout.p_favorites_recycler_item_image
                else -> R.layout.p_favorites_recycler_item_unknown
            }
            else -> return R.layout.p_favorites_recycler_item_txt
        }

    }

    override fun getItemId(position: Int): Long {
        // The item id is the favorite's id string parsed as a Long.
        return java.lang.Long.parseLong(data[position].id)
    }

    fun getItem(position: Int): Favorite {
        return data[position]
    }

    fun removeItem(favorite: Favorite) {
        // The removal is located by list equality. Only that position is notified, so the rows
        // after it shift with animation.
        val pos = data.indexOf(favorite)
        data.removeAt(pos)
        notifyItemRemoved(pos)
    }

    /**
     * set 页面数据
     */
    fun addData(page: Page?) {
        // A null page is stored and changes nothing else. While select-all is on, every new item
        // is selected before it is shown, so it binds as checked.
        this.page = page
        if (selectAll && page != null) selectedSet.addAll(page.list)
        if (page != null && page.isFirstPage) {
            data.clear()
            data.addAll(page.list)
            // A first page replaces the whole list and redraws everything. Later pages are
            // appended with a range insert from the old size. For example, 20 items plus a page of
            // 10 gives notifyItemRangeInserted(20, 10).
            notifyDataSetChanged()
        } else if (page != null && !page.isFirstPage) {
            val count = data.size
            data.addAll(page.list)
            notifyItemRangeInserted(count, page.list.size)
        }
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.mOnItemClickListener = onItemClickListener
    }

    interface OnItemClickListener {
        fun onItemClick(v: View, holder: FavoritesHolder, item: Favorite)

        fun onItemLongClick(view: View, holder: FavoritesHolder, item: Favorite): Boolean

        fun onItemElementClick(v: View, holder: FavoritesHolder, item: Favorite)

        fun onCheckChange(v: View, holder: FavoritesHolder, item: Favorite, checked: Boolean, selectedIdSet: HashSet<Favorite>)
    }

    /**
     * Does nothing when the value is unchanged. Otherwise it shows or hides the checkboxes on the
     * visible rows through the payload bind.
     */
    override fun enableSelect(enable: Boolean) {
        if (this.enableSelect != enable) {
            this.enableSelect = enable
            notifyVisibleItemRangeChanged(PAYLOAD_ENABLE_SELECT)
        }
    }

    /**
     * Does nothing while no RecyclerView or layout manager is attached. The count is inclusive:
     * first 3 and last 7 give 7 + 1 - 3 = 5 rows, positions 3 to 7.
     */
    private fun notifyVisibleItemRangeChanged(payload: Int) {
        val manager = recyclerView?.layoutManager as LinearLayoutManager?
        if (manager != null) {
            notifyItemRangeChanged(manager.findFirstVisibleItemPosition(), manager.findLastVisibleItemPosition() + 1 - manager.findFirstVisibleItemPosition(), payload)
        }
    }

    /**
     * A missing watcher or a null keyword becomes an empty string before highlighting. The text is
     * set as spannable, and the ellipsize helper runs afterwards on the text now in the view.
     */
    private fun highLight(textView: TextView, text: String) {
        textView.setText(StringUtils.setKeywordColor(textView.context, text, watcher?.keyword()
                ?: "", com.lemon.live.R.color.A06), TextView.BufferType.SPANNABLE)
        StringUtils.setTextViewSpannableEllipsizeEnd(textView)
    }

    /**
     * Supplies the current search keyword, read at bind time, so rows bound after the keyword
     * changes use the new value.
     */
    interface KeywordWatcher {
        fun keyword(): String?
    }

    companion object {
        /**
         * Payload codes for partial rebinds. ENABLE_SELECT toggles checkbox visibility and state,
         * while SELECT_ALL only updates the checked state.
         */
        const val PAYLOAD_ENABLE_SELECT = 0
        const val PAYLOAD_SELECT_ALL = 1
    }
}
