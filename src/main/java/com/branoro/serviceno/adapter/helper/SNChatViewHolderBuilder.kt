/*
 * Builds chat row holders from a view type set through chained setters, and parent must be
 * supplied before build. Types with a magnitude of 100 or more inflate a left or right bubble
 * cell, chosen by sign. Each of those gets a text, image or unknown content holder placed inside
 * its bubble_layout. Smaller types pick their own layouts and holder classes, and the MiKa types
 * reuse the left bubble cell. Smaller types with no matching case fall back to the notice layout
 * with no inner holder.
 */
package com.branoro.serviceno.adapter.helper

import android.annotation.SuppressLint
import android.support.v7.widget.RecyclerView.RecycledViewPool
import android.view.LayoutInflater
import android.view.ViewGroup
import com.branoro.serviceno.R
import com.branoro.serviceno.widget.ChatBubbleLayout
import kotlin.math.abs

class SNChatViewHolderBuilder {
    /**
     * Optional shared pool that is handed only to MultiViewHolder; no other branch reads it.
     */
    private var multiViewPool: RecycledViewPool? = null
    private var parent: ViewGroup? = null
    /**
     * Defaults to 0, which matches no case in either branch, so an unset type yields a notice row.
     */
    private var viewType: Int = 0

    fun multiViewPool(multiViewPool: RecycledViewPool?) = apply {
        this.multiViewPool = multiViewPool
    }

    fun viewType(viewType: Int) = apply {
        this.viewType = viewType
    }

    fun parent(parent: ViewGroup) = apply {
        this.parent = parent
    }

    @SuppressLint("SwitchIntDef")
    fun build(): SNChatViewHolder {
        // Throws NullPointerException if parent() was not called before build().
        val inflater: LayoutInflater = LayoutInflater.from(parent!!.context)
        var viewHolder: SNChatViewHolder
        // Worked example: 100 and 101 are positive and take the left cell, while -100 and -101
        // take the right cell. A value such as 150 still gets a bubble cell.
        if (abs(viewType) >= 100) {
            val view =
                inflater.inflate(if (viewType > 0) R.layout.sn_chat_list_left_cell_item else R.layout.sn_chat_list_right_cell_item,
                    parent,
                    false)
            viewHolder = SNChatViewHolder(view)

            when (viewType) {
                VIEW_TYPE_IMAGE_LEFT, VIEW_TYPE_IMAGE_RIGHT -> {
                    viewHolder.innerHolder = ImageHolder()
                        .bind(view.findViewById<ChatBubbleLayout>(R.id.bubble_layout),
                            R.layout.sn_chat_image_content)
                }

                VIEW_TYPE_TEXT_LEFT, VIEW_TYPE_TEXT_RIGHT -> {
                    viewHolder.innerHolder = TextHolder()
                        .bind(view.findViewById<ChatBubbleLayout>(R.id.bubble_layout),
                            R.layout.sn_chat_text_content)
                }
                else -> {
                    // Any other value in the bubble range, such as -102 or 150, keeps the bubble
                    // cell but renders through UnknownHolder with the text content layout.
                    viewHolder.innerHolder = UnknownHolder()
                        .bind(view.findViewById<ChatBubbleLayout>(R.id.bubble_layout),
                            R.layout.sn_chat_text_content)
                }
            }

        } else {
            when (viewType) {
                VIEW_TYPE_MULTI -> {
                    val view = inflater.inflate(R.layout.sn_chat_multi_item, parent, false)
                    // The pool may be null here, and it is passed on unchanged.
                    viewHolder = MultiViewHolder(view, multiViewPool)
                }

                VIEW_TYPE_TODO -> {
                    val view = inflater.inflate(R.layout.sn_chat_todo_item, parent, false)
                    viewHolder = ToDoViewHolder(view)
                }

                VIEW_TYPE_SINGLE -> {
                    val view = inflater.inflate(R.layout.sn_chat_single_item, parent, false)
                    viewHolder = SingleViewHolder(view);

                }

                // MIKA_T and MIKA_TB produce identical rows: the same left cell, MiKaTextHolder
                // and text content layout.
                VIEW_TYPE_MIKA_T -> {
                    val view = inflater.inflate(R.layout.sn_chat_list_left_cell_item, parent, false)
                    viewHolder = SNChatViewHolder(view)
                    viewHolder.innerHolder = MiKaTextHolder()
                        .bind(view.findViewById<ChatBubbleLayout>(R.id.bubble_layout),
                            R.layout.sn_chat_text_content)
                }

                VIEW_TYPE_MIKA_TB -> {
                    val view = inflater.inflate(R.layout.sn_chat_list_left_cell_item, parent, false)
                    viewHolder = SNChatViewHolder(view)
                    viewHolder.innerHolder = MiKaTextHolder()
                        .bind(view.findViewById<ChatBubbleLayout>(R.id.bubble_layout),
                            R.layout.sn_chat_text_content)
                }

                VIEW_TYPE_MIKA_I -> {
                    val view = inflater.inflate(R.layout.sn_chat_list_left_cell_item, parent, false)
                    viewHolder = SNChatViewHolder(view)
                    viewHolder.innerHolder = MikaImageHolder()
                        .bind(view.findViewById<ChatBubbleLayout>(R.id.bubble_layout),
                            R.layout.sn_chat_image_content)
                }

                VIEW_TYPE_MIKA_TLB -> {
                    val view = inflater.inflate(R.layout.sn_chat_list_left_cell_item, parent, false)
                    viewHolder = SNChatViewHolder(view)
                    viewHolder.innerHolder = MikaTLBHolder()
                        .bind(view.findViewById<ChatBubbleLayout>(R.id.bubble_layout),
                            R.layout.sn_chat_mika_tlb_content)
                }

                // The error type inflates the notice layout and sets no innerHolder, so bindData
                // and the click setters have no effect on it.
                VIEW_TYPE_MIKA_ERROR -> {
                    val view = inflater.inflate(R.layout.sn_chat_notice_item, parent, false)
                    viewHolder = SNChatViewHolder(view)
                }

                VIEW_TYPE_EMAIL_NOTIFY -> {
                    val view = inflater.inflate(R.layout.sn_chat_mail_notify_item, parent, false)
                    viewHolder = MailNotifyViewHolder(view);
                }

                else -> {
                    // Covers VIEW_TYPE_UNKNOWN (99), VIEW_TYPE_MIKA_UNKNOW (18) and every other
                    // unmatched value below 100.
                    val view = inflater.inflate(R.layout.sn_chat_notice_item, parent, false)
                    viewHolder = SNChatViewHolder(view)
                }
            }
        }
        return viewHolder
    }

}
