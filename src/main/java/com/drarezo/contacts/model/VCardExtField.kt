/*
 * Renders one configurable extension row of the card as a key and value text pair, and the numeric
 * category sets how it behaves. Category 2 reads its value from the user's extras JSON by field
 * code. Category 3 turns the value into a link that opens a web page with the employee id. Any
 * other category shows the value as plain text. These rows never count as base information.
 */
package com.drarezo.contacts.model

import android.content.res.ColorStateList
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.branoro.commonui.type.From
import com.branoro.commonui.util.WebHelper
import com.branoro.connect.R
import com.branoro.model.OrganizationUser
import org.json.JSONException
import org.json.JSONObject

/**
 * 电子名片扩展属性
 */
abstract class VCardExtField(val category: Int, val name: String, val value: String?, val code: String?, val user: OrganizationUser) : VCardField {

    override fun layoutId(): Int {
        return R.layout.item_vcard_txt
    }

    override fun render(view: View, position: Int) {
        view.findViewById<TextView>(R.id.key).text = name
        view.findViewById<TextView>(R.id.value).text = value
        when (category) {
            // Views are recycled, so this clears the listener and restores the original colors
            // that category 3 saved in the value view's tag. The extras JSON replaces the
            // configured value only when it holds a non-empty string for code. Malformed JSON
            // leaves the configured value shown.
            2 -> {
                // 其他数据从扩展名片信息中解析;
                view.setOnClickListener(null)
                (view.findViewById<TextView>(R.id.value).getTag(R.id.value) as? ColorStateList)?.let { view.findViewById<TextView>(R.id.value).setTextColor(it) }
                try {

                    if (!TextUtils.isEmpty(user.extras)) {
                        val other = JSONObject(user.extras).optString(code)
                        if (!TextUtils.isEmpty(other)) {
                            view.findViewById<TextView>(R.id.value).text = other
                        }
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            3 -> {
                // 其他数据，在web中找到
                if (!TextUtils.isEmpty(value)) {
                    view.findViewById<TextView>(R.id.value).text = view.context.getString(R.string.label_click_to_view)
                    // The original colors are stored only the first time, so later blue renderings
                    // do not overwrite them.
                    if (view.findViewById<TextView>(R.id.value).getTag(R.id.value) == null) view.findViewById<TextView>(R.id.value).setTag(R.id.value, view.findViewById<TextView>(R.id.value).textColors)
                    view.findViewById<TextView>(R.id.value).setTextColor(Color.BLUE)
                    view.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            value!!
                            val url: String
                            // empId becomes an extra query parameter when value already has a
                            // query: page gives page?empId=7, and page?a=1 gives page?a=1&empId=7.
                            if (value.contains("?")) {
                                url = value + "&empId=" + user.empId
                            } else {
                                url = value + "?empId=" + user.empId
                            }
                            WebHelper.intent(view.context)
                                    .url(url)
                                    .from(From.WEB)
                                    .start()
                        }
                    })
                }

            }
            else -> {
                view.setOnClickListener(null)
            }
        }
    }

    override fun base(): Boolean {
        return false
    }
}
