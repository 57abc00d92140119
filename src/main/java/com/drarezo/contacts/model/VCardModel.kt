/*
 * Queries a contact card's fields, split by a base flag, plus its phone items.
 */
package com.drarezo.contacts.model

interface VCardModel {

    fun getItem(base: Boolean, position: Int): VCardField

    fun getPhoneItem(): List<VCardField>

    fun getFields(base: Boolean): List<VCardField>

    fun getViewType(base: Boolean, position: Int): Int
}
