package com.drarezo.contacts.model

/**
 * VCardPhoneField sheet tag
 */
var TAG_MAIL = "MAIL"

/**
 * VCardPhoneField sheet Call
 */
var TAG_CALL = "CALL"

/**
 * VCardPhoneField sheet 保存手机号码到手机通讯录
 */
var TAG_PHONE_SAVE = "PHONE_SAVE"

/**
 * VCardPhoneField sheet 添加手机到手机通讯录
 */
var TAG_PHONE_ADD_ADDRESS_BOOK = "ADD_ADDRESS_BOOK"

/**
 * VCardPhoneField sheet 更新手机通讯录
 */
var TAG_PHONE_UPDATE_ADDRESS_BOOK = "UPDATE_ADDRESS_BOOK"

/**
 * Profile PicList sheet SAVE
 */
var TAG_SAVE_PROFILE_PICTURE = "SAVE_PROFILE_PICTURE"

/**
 * VCardPhoneField sheet copy
 */
var TAG_COPY = "COPY"
