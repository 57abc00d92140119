/*
 * Builds the display text for an assistant answer from its JSON payload, turning list and button
 * entries into dash-prefixed lines below the main text.
 */
package com.branoro.serviceno.adapter.helper

import com.branoro.serviceno.info.ServicePushInfo
import com.branoro.serviceno.util.forEach
import org.json.JSONObject

class MiKaTextHolder : TextHolder() {
    override fun getContent(message: ServicePushInfo): String {
        var text = message.getServiceMikaInfo()?.answerData?.run {
            var c = optString("text")
            // Only type "TL" adds lines; for example, text "Pick" with list title A and button
            // title B yields "Pick\n- A\n- B".
            when (optString("type")) {
                "TL" -> {
                    optJSONArray("list")?.forEach(JSONObject::class.java) {
                        c += "\n- " + it.optString("title")
                    }
                    optJSONArray("buttons")?.forEach(JSONObject::class.java) {
                        c += "\n- " + it.optString("title")
                    }
                }
            }
            c
        }
        // A message without assistant info or answer data shows an empty string.
        return text ?: ""
    }

}
