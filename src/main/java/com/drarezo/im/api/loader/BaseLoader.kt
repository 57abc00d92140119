/*
 * Loads sessions, optionally under a SessionFilterType, and releases the loader afterwards.
 */
package com.drarezo.im.api.loader

import com.drarezo.im.api.type.SessionFilterType

interface BaseLoader {

    fun load()

    fun load(filterType: SessionFilterType)

    fun release()
}
