/*
 * A message-less IllegalStateException subtype, internal to the module, that callers can catch by
 * type.
 */
package com.drarezo.favorites

internal class ImageDownloadError : IllegalStateException()
