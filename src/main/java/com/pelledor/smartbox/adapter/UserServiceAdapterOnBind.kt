/*
 * Binds a service row's title and icon from its CommonServiceItem model, but only when the
 * holder's view type equals the layout id given at construction. Holders of other view types are
 * left unchanged.
 */
package com.pelledor.smartbox.adapter

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.pelledor.smartbox.R
import com.pelledor.smartbox.bean.CommonServiceItem

import com.drake.brv.BindingAdapter
import kotlin.jvm.internal.Lambda

private class UserServiceAdapterOnBind(private val serviceLayout: Int) : Lambda<Unit>(1), (BindingAdapter.BindingViewHolder) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        holder.itemView.apply {
            when (holder.itemViewType) {
                serviceLayout -> {
                    // A row of this view type must hold a CommonServiceItem, or this cast throws.
                    val data = holder.getModel<Any?>() as CommonServiceItem
                    findViewById<AppCompatTextView>(R.id.tvRowTitle)!!.apply {
                        // An empty title leaves the text the reused view already shows.
                        if (data.title.isNotEmpty()) {
                            text = data.title
                        }
                    }
                    findViewById<AppCompatImageView>(R.id.ivRowIcon)!!.apply {
                        // Look up the icon drawable by its name in the mipmap resources
                        val res =
                            context.resources.getIdentifier(
                                data.iconName,
                                "mipmap",
                                context.packageName
                            )
                        // getIdentifier returns 0 when no mipmap has that name, so the current
                        // image stays.
                        if (res != 0) {
                            setImageResource(res)
                        }
                    }
                }

            }
        }
    }
}
