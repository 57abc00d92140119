// Stand-in for the kotlinx.android.synthetic accessors that Kotlin Android Extensions made from layout
// p_msg_todo_recycler_item_todo_msg: extension properties doing findViewById.
package kotlinx.android.synthetic.main.p_msg_todo_recycler_item_todo_msg.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.branoro.connect.R
import com.daimajia.swipe.SwipeLayout
import com.drarezo.widget.McCheckBox

/**
 * Each accessor here throws NullPointerException through !! when the view lacks the id, whereas
 * the Kotlin Android Extensions accessors return a platform-typed null in that case.
 */
val View.swipe_layout: SwipeLayout get() = findViewById<SwipeLayout>(R.id.swipe_layout)!!
val View.action_reply: View get() = findViewById<View>(R.id.action_reply)!!
val View.action_select: View get() = findViewById<View>(R.id.action_select)!!
val View.action_delete: View get() = findViewById<View>(R.id.action_delete)!!
val View.item_layout: View get() = findViewById<View>(R.id.item_layout)!!
val View.checkbox: McCheckBox get() = findViewById<McCheckBox>(R.id.checkbox)!!
val View.content_layout: View get() = findViewById<View>(R.id.content_layout)!!
val View.avatar: ImageView get() = findViewById<ImageView>(R.id.avatar)!!
val View.name: TextView get() = findViewById<TextView>(R.id.name)!!
val View.content: TextView get() = findViewById<TextView>(R.id.content)!!
val View.date: TextView get() = findViewById<TextView>(R.id.date)!!
val View.from_layout: View get() = findViewById<View>(R.id.from_layout)!!
val View.from: TextView get() = findViewById<TextView>(R.id.from)!!
