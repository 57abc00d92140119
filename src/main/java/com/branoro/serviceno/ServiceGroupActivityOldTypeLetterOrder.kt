/*
 * Comparator for ServiceInfo. Example: types 2 and 1 give a positive result, so type 1 comes
 * first; with equal types, letters "b" and "A" put A first.
 */
package com.branoro.serviceno

import com.branoro.serviceno.info.ServiceInfo

import java.util.Comparator

/**
 * Same ordering as the sort in ServiceGroupActivity.handleDataLocal: by businessType, then by
 * letter ignoring case, with a null letter counted as equal.
 */
internal object ServiceGroupActivityOldTypeLetterOrder : Comparator<ServiceInfo> {
    override fun compare(info: ServiceInfo, info2: ServiceInfo): Int {
        return when {
            info.businessType != info2.businessType -> info.businessType - info2.businessType
            info.letter == null || info2.letter == null -> 0
            else -> info.letter.compareTo(info2.letter, ignoreCase = true)
        }
    }
}
