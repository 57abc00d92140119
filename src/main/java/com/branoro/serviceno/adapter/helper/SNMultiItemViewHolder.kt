/*
 * A bare holder that keeps only itemView; SNMultiAdapter finds the child views again on every
 * bind.
 */
package com.branoro.serviceno.adapter.helper

import android.support.v7.widget.RecyclerView
import android.view.View

class SNMultiItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
