/*
 * Declares a marker annotation that is kept only in source and dropped from compiled classes.
 */
package com.branoro.serviceno.adapter.helper

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
annotation class Type
