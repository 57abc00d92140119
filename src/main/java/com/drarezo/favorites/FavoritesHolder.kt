package com.drarezo.favorites

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

/** A row of the favourites list; the view type is the row's layout. */
class FavoritesHolder(parent: ViewGroup, viewType: Int) :
        RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))
