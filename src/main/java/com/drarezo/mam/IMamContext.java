/*
 * Contract for supplying the API URL, which implementers must never return as null.
 */
package com.drarezo.mam;

import android.support.annotation.NonNull;

public interface IMamContext {

    @NonNull
    String getApiUrl();
}
