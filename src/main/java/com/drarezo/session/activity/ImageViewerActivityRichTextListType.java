/*
 * Gives Gson the full List of IMMessage.ElementRichText type through getType(), which type erasure
 * would otherwise lose.
 */
package com.drarezo.session.activity;

import com.google.gson.reflect.TypeToken;
import com.drarezo.im.api.model.IMMessage;

import java.util.List;

/**
 * Holds the generic type List of ElementRichText so it is still known at runtime for Gson parsing.
 */
class ImageViewerActivityRichTextListType extends TypeToken<List<IMMessage.ElementRichText>> {
    final ImageViewerActivity activity;
   ImageViewerActivityRichTextListType(ImageViewerActivity activity) {
        this.activity = activity;
    }
}
