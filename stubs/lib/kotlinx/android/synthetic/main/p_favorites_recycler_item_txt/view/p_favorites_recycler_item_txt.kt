// Stand-in for the kotlinx.android.synthetic accessors that Kotlin Android Extensions made from layout
// p_favorites_recycler_item_txt: extension properties doing findViewById.
package kotlinx.android.synthetic.main.p_favorites_recycler_item_txt.view

import android.view.View
import android.widget.TextView
import com.branoro.connect.R

/**
 * A missing id throws here, unlike Kotlin Android Extensions, whose accessors give null.
 */
val View.description: TextView get() = findViewById<TextView>(R.id.description)!!
