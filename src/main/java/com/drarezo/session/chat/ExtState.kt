/*
 * Limits annotated Int values, such as setState's state, to the four bubble-state constants;
 * source retention means the check happens only at build time.
 */
package com.drarezo.session.chat

import android.support.annotation.IntDef

@IntDef(EXT_BUBBLE_STATE_NORMAL, EXT_BUBBLE_STATE_SUCCESS, EXT_BUBBLE_STATE_FAILED, EXT_BUBBLE_STATE_LOADING)
@Retention(AnnotationRetention.SOURCE)
annotation class ExtState
