package com.drarezo.contacts.choose

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.support.v4.app.FragmentActivity

import com.drarezo.contacts.choose.item.SelectedItem

/**
 * The chooser's selection, shared with the screens the chooser opens (the search screen picks
 * into the same set): the picked items, and the ones that were picked before and stay locked.
 */
class SelectedViewModel : ViewModel() {
    val selectedItems: MutableSet<SelectedItem> = LinkedHashSet()

    val readOnlySelectedItems: MutableSet<SelectedItem> = LinkedHashSet()

    override fun onCleared() {
        // A model cleared after another took its place must not drop the shared one.
        if (current === this) {
            current = null
        }
    }

    companion object {
        private var current: SelectedViewModel? = null

        /**
         * The first screen that attaches owns the model; later screens get the same one until the
         * owner is destroyed.
         */
        @JvmStatic
        fun attachViewModelProvider(activity: FragmentActivity): SelectedViewModel {
            // Later screens get the first screen's model, whichever activity they pass; the
            // provider is asked only when none is shared.
            current?.let { return it }
            return ViewModelProvider(activity, ViewModelProvider.NewInstanceFactory()).get(SelectedViewModel::class.java).also { current = it }
        }
    }
}
