/*
 * Maps a business type code to a category string resource id.
 */
package com.branoro.serviceno.util

import com.branoro.serviceno.R

object SNCateHelper {

    fun getCateName(businessType: Int?): Int {
        // Null and any code other than 0 or 1 fall back to sn_cate_other.
        return when (businessType) {
            0 -> R.string.sn_cate_0
            1 -> R.string.sn_cate_1
            else -> R.string.sn_cate_other
        }
    }
}
