/*
 * Inflates view_life_service into this layout and keeps its title view and service list. setData
 * sets the title, then configures the list through setup with setupSkillItems and the optional
 * click handler. Inside setup the list gets a four-column GridLayoutManager that refuses both
 * scroll directions. Only after that is the data handed over as models.
 */
package com.pelledor.smartbox.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelledor.smartbox.R
import com.pelledor.smartbox.adapter.setupSkillItems
import com.pelledor.smartbox.bean.SkillBean
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup

class LifeServiceView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = DEFAULT_STYLE
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    val rvServiceList: RecyclerView

    val tvTitle: AppCompatTextView

    init {
        val layoutView = LayoutInflater.from(context).inflate(R.layout.view_life_service, this)
        // The !! makes construction throw if the layout lacks rvServiceList or tvTitle, so neither
        // field is ever null afterwards.
        rvServiceList = layoutView.findViewById<RecyclerView>(R.id.rvServiceList)!!
        tvTitle = layoutView.findViewById<AppCompatTextView>(R.id.tvTitle)!!
    }

    fun setData(title: String?, data: List<SkillBean>, onSkillClick: ((SkillBean) -> Unit)? = null) {
        tvTitle.text = title
        rvServiceList.apply {
            // The grid assigned inside setup replaces the layout manager that linear() installs
            // here, so items end up laid out four per row.
            linear()
            setup {
                setupSkillItems(onSkillClick)
                // Four-column grid that never scrolls by itself
                this@apply.layoutManager = object : GridLayoutManager(this@apply.context, 4) {
                    override fun canScrollVertically(): Boolean {
                        return false
                    }

                    override fun canScrollHorizontally(): Boolean {
                        return false
                    }
                }
            }
            // Models are assigned after setup so they reach the adapter that setup attached.
            models = data
        }
    }

    companion object {
        const val DEFAULT_STYLE = 0
    }
}
