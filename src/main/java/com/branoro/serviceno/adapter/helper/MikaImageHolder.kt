/*
 * Takes the image URL from the answer's image_url field instead of the message content.
 */
package com.branoro.serviceno.adapter.helper

import com.branoro.serviceno.info.ServicePushInfo

class MikaImageHolder : ImageHolder() {
    override fun getImgUrl(message: ServicePushInfo): String? {
        return message.getServiceMikaInfo()?.answerData?.optString("image_url")
    }
}
