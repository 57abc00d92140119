// Stand-in for the kotlinx.android.synthetic accessors that Kotlin Android Extensions made from layout
// p_favorites_recycler_item_file: extension properties doing findViewById.
package kotlinx.android.synthetic.main.p_favorites_recycler_item_file.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.branoro.connect.R

/**
 * A missing id throws a NullPointerException at once here; Kotlin Android Extensions accessors
 * give null instead.
 */
val View.icon: ImageView get() = findViewById<ImageView>(R.id.icon)!!
val View.name: TextView get() = findViewById<TextView>(R.id.name)!!
val View.size: TextView get() = findViewById<TextView>(R.id.size)!!
