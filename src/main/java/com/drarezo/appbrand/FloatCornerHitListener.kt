/*
 * Callback for a swipe released inside the corner's hit zone.
 */
package com.drarezo.appbrand

interface FloatCornerHitListener {
    fun onCornerHit()
}
