/*
 * Gives the full Result<AdPage> type for parsing; the constructor only stores the fragment, and
 * nothing here reads it.
 */
package com.drarezo.app.fragment;

import com.google.gson.reflect.TypeToken;
import com.drarezo.http.result.Result;
import com.branoro.map.sdk.model.AdPage;

/**
 * The anonymous subclass keeps the generic type Result<AdPage> so Gson can read it at runtime.
 */
class AppFragmentAdPageResultType extends TypeToken<Result<AdPage>> {
    final AppFragment appFragment;

    AppFragmentAdPageResultType(final AppFragment appFragment) {
        this.appFragment = appFragment;
    }
}
