/*
 * Common contract for anything the picker can select: a non-null key for identity, display and
 * avatar data, kind, count and sort order. Items are serializable and comparable.
 */
package com.drarezo.contacts.choose.item;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.Serializable;

public interface SelectedItem extends Serializable, Comparable<SelectedItem> {
    @NonNull
    String uniqueKey();

    String name();

    @Nullable
    String appkey();

    Object avatarKey();

    int getGroupType();

    int count();

    boolean isUser();

    String sortId();

    int compareTo(@NonNull SelectedItem o);
}
