/*
 * Pairs a Result<AdPage> type token with the SAppFragment passed in. The no-argument TypeToken
 * constructor reads the type argument from this subclass, so it must stay a subclass.
 */
package com.drarezo.fragment;

import com.google.gson.reflect.TypeToken;
import com.drarezo.http.result.Result;
import com.branoro.map.sdk.model.AdPage;

/**
 * Subclassing TypeToken captures Result<AdPage> as a generic type, so Gson can deserialize the
 * nested parameter that erasure would otherwise lose.
 */
class SAppFragmentAdPageResultType extends TypeToken<Result<AdPage>> {
    final SAppFragment fragment;

    SAppFragmentAdPageResultType(SAppFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
