/*
 * Holds the 30-second countdown limit, in milliseconds, used by ImNonTrace.
 */
@file:JvmName("ImNonTraceKt")

package com.drarezo.im.core

const val NON_TRACE_TIME_LIMIT = 30*1000L
