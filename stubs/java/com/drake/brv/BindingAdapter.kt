// Stand-in for the BRV library (com.drake.brv, not served by the registry): the members the
// program calls, on RecyclerView.Adapter. Written from its callers; replaces com.drake.brv.BindingAdapter.
package com.drake.brv

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

open class BindingAdapter : RecyclerView.Adapter<BindingAdapter.BindingViewHolder>() {

    /** item class -> layout chooser (model, position) -> layout id */
    @JvmField
    val itemTypes = HashMap<Class<*>, Any.(Int) -> Int>()

    @JvmField
    var onBind: (BindingViewHolder.() -> Unit)? = null

    @JvmField
    val clickListeners = HashMap<Int, BindingViewHolder.(Int) -> Unit>()

    var rv: RecyclerView? = null

    var models: List<Any?>? = null
        set(value) {
            field = value?.toMutableList()
            notifyDataSetChanged()
        }

    val mutable: MutableList<Any?>
        get() = (models as? MutableList<Any?>) ?: mutableListOf<Any?>().also { models = it }

    inline fun <reified M> addType(layout: Int) {
        itemTypes[M::class.java] = { layout }
    }

    fun addType(clazz: Class<*>, block: Any.(Int) -> Int) {
        itemTypes[clazz] = block
    }

    fun onBind(block: BindingViewHolder.() -> Unit) {
        onBind = block
    }

    fun addChildClick(ids: IntArray, block: BindingViewHolder.(Int) -> Unit) {
        for (id in ids) clickListeners[id] = block
    }

    fun onClick(vararg ids: Int, block: BindingViewHolder.(Int) -> Unit) {
        for (id in ids) clickListeners[id] = block
    }

    fun getModel(position: Int): Any? = models?.getOrNull(position)

    override fun getItemCount(): Int = models?.size ?: 0

    override fun getItemViewType(position: Int): Int {
        val model = getModel(position) ?: return 0
        val type = itemTypes[model.javaClass]
            ?: itemTypes.entries.firstOrNull { it.key.isInstance(model) }?.value
            ?: throw IllegalStateException("no layout registered for ${model.javaClass.name}")
        return model.type(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return BindingViewHolder(view)
    }

    /**
     * Unlike BRV, no data-binding variable is set on the row's binding here; only the onBind block
     * runs. A layout that reads its model through a binding variable stays unfilled unless onBind
     * sets it.
     */
    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        holder._data = getModel(position)
        onBind?.invoke(holder)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        rv = recyclerView
    }

    inner class BindingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var _data: Any? = null
        val context = itemView.context
        val adapter: BindingAdapter get() = this@BindingAdapter
        val modelPosition: Int get() = bindingAdapterPosition

        init {
            for ((id, block) in clickListeners) {
                itemView.findViewById<View>(id)?.setOnClickListener { block(this, it.id) }
            }
        }

        @Suppress("UNCHECKED_CAST")
        fun <M> getModel(): M = _data as M

        fun <M> getModelOrNull(): M? = _data as? M

        fun <B : ViewDataBinding> getBinding(): B =
            DataBindingUtil.getBinding<B>(itemView) ?: DataBindingUtil.bind<B>(itemView)!!

        fun <V : View> findView(id: Int): V = itemView.findViewById<V>(id)!!
    }
}
