/*
 * Marker subtype of VCardTxtField for mail rows; it adds no members of its own.
 */
package com.drarezo.contacts.model

abstract class VCardMailField(base: Boolean, keyRes: Int, value: String?) : VCardTxtField(base, keyRes, value)
