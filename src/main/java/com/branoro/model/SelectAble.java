/*
 * Callback receiving a selected item of type T together with a View.
 */
package com.branoro.model;

import android.view.View;

public interface SelectAble<T> {

    void onSelect(T t,View v);

}
