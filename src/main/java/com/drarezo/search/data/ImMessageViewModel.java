/*
 * An empty ViewModel subclass that adds no state or behaviour.
 */
package com.drarezo.search.data;

import android.arch.lifecycle.ViewModel;

public class ImMessageViewModel extends ViewModel {
}
