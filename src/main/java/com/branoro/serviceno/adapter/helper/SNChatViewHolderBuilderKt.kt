/*
 * View type codes shared by SNChatViewTypeHelper and SNChatViewHolderBuilder. A magnitude of 100
 * or more marks a bubble row, and the sign picks the side: positive is left or received, negative
 * is right or sent.
 */
package com.branoro.serviceno.adapter.helper

internal const val VIEW_TYPE_MULTI = 10
internal const val VIEW_TYPE_SINGLE = 1
internal const val VIEW_TYPE_TODO = 3

/**
 * 文本
 */
internal const val VIEW_TYPE_TEXT_RIGHT = -100
internal const val VIEW_TYPE_TEXT_LEFT = 100

/**
 * 图片
 */
internal const val VIEW_TYPE_IMAGE_LEFT = 101
internal const val VIEW_TYPE_IMAGE_RIGHT = -101

/**
 * Mika 组件
 */
internal const val VIEW_TYPE_MIKA_UNKNOW = 18 //未知组件
internal const val VIEW_TYPE_MIKA_T = 11
internal const val VIEW_TYPE_MIKA_TB = 12
internal const val VIEW_TYPE_MIKA_I = 13
internal const val VIEW_TYPE_MIKA_TLB = 14
internal const val VIEW_TYPE_MIKA_ERROR = 19


internal const val VIEW_TYPE_EMAIL_NOTIFY = 20 // 邮件通知

/**
 * 未知类型
 */
internal const val VIEW_TYPE_UNKNOWN = 99
