package com.branoro.glide;

import com.bumptech.glide.request.RequestOptions;

/**
 * The RequestOptions type that GlideRequests keeps (the form Glide's annotation processor
 * generates); the app adds no option extensions of its own.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
