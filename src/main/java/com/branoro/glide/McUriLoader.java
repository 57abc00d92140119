package com.branoro.glide;

import android.net.Uri;

import com.bumptech.glide.load.model.ModelLoader;

import java.io.InputStream;

/** Base of the loaders of "mc://" Uris (see {@link McUri}); each handles one authority. */
public abstract class McUriLoader implements ModelLoader<Uri, InputStream> {
}
