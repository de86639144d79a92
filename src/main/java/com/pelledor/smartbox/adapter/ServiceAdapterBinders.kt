package com.pelledor.smartbox.adapter

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.Glide
import com.drake.brv.BindingAdapter
import com.pelledor.smartbox.R
import com.pelledor.smartbox.activity.WebViewLauncher
import com.pelledor.smartbox.bean.HealthServiceItem
import com.pelledor.smartbox.bean.SkillBean

/** The skill page that a skill opens when its section gives no click handler of its own. */
const val SKILL_PAGE_URL = "https://h5.example/health_screen/skill/skill.html"

/** Registers SkillBean rows (item_life_service) on this adapter; a null onSkillClick opens the skill page. */
fun BindingAdapter.setupSkillItems(onSkillClick: ((SkillBean) -> Unit)?) {
    CommonServiceAdapter.lifeServiceAdapter(this, onSkillClick)
}

/** Binds one skill tile: name, subtitle and icon. */
class LifeServiceAdapterOnBind(private val layout: Int) : (BindingAdapter.BindingViewHolder) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        if (holder.itemViewType != layout) return
        val skill = holder.getModel<SkillBean>()
        holder.itemView.findViewById<AppCompatTextView>(R.id.tvSkillName)!!.text = skill.name
        holder.itemView.findViewById<AppCompatTextView>(R.id.tvSkillTitle)!!.text = skill.title
        val icon = holder.itemView.findViewById<AppCompatImageView>(R.id.ivSkillIcon)!!
        Glide.with(icon).load(skill.icon).placeholder(R.mipmap.ic_skill_default).into(icon)
    }
}

/** A tap hands the skill to the section's handler, or opens the skill page when there is none. */
class LifeServiceAdapterOnClick(private val onSkillClick: ((SkillBean) -> Unit)?) :
    (BindingAdapter.BindingViewHolder, Int) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, id: Int) {
        val skill = holder.getModel<SkillBean>()
        if (onSkillClick != null) {
            onSkillClick.invoke(skill)
        } else {
            WebViewLauncher.startWebView(holder.context, skill.id, SKILL_PAGE_URL, false, "", false)
        }
    }
}

/** Binds one health service tile: its icon, looked up by name among the mipmaps. */
class HealthServiceAdapterOnBind(private val layout: Int) : (BindingAdapter.BindingViewHolder) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        if (holder.itemViewType != layout) return
        val item = holder.getModel<HealthServiceItem>()
        val icon = holder.itemView.findViewById<AppCompatImageView>(R.id.ivHealthServiceIcon)!!
        val res = icon.context.resources.getIdentifier(item.iconName, "mipmap", icon.context.packageName)
        if (res != 0) icon.setImageResource(res) else icon.setImageDrawable(null)
    }
}
