/*
 * A base fragment that inflates its layout once and keeps it for reuse, using data binding only
 * when the second type argument is a concrete binding class. It reads both type arguments by
 * reflection, with one cached result per runtime class. In onViewCreated it gets the ViewModel
 * from the fragment's store or the activity's store, and on every new view it wires the
 * ViewModel's dialog, toast and message events to that view's lifecycle. The EventBus registration
 * in onCreate is undone in onDestroy. lazyLoadData runs at most once, from whichever comes first:
 * onResume or onViewCreated in a started state.
 */
package com.ixririo.pray.baselibrary.base.mvvmbase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ToastUtils
import com.pelledor.baselibrary.mvvmbase.BaseViewModel
import com.pelledor.baselibrary.mvvmbase.ReflectiveViewModelFactory
import org.greenrobot.eventbus.EventBus
import kotlin.Pair as KeyValuePair
import widget.LoadingDialog
import java.lang.reflect.ParameterizedType
import java.util.concurrent.ConcurrentHashMap

abstract class BaseKotlinFragment<VM : BaseViewModel, VDB : ViewDataBinding> : Fragment() {
    /**
     * Stays null when the layout is inflated without data binding, and again after onDestroy.
     */
    var mBinding: VDB? = null
    lateinit var viewModel: VM
    private var dialog: LoadingDialog? = null
    private var rootView: View? = null
    /**
     * Cleared after the first lazyLoadData call, so the lazy load and the init steps in
     * onViewCreated are not repeated.
     */
    private var isFirst = true

    /**
     * Example: class Home : BaseKotlinFragment<HomeVM, HomeBinding> yields (HomeVM, HomeBinding).
     * An argument that is not a Class, such as a type variable, falls back to its base type.
     */
    fun getGenericTypes(): KeyValuePair<Class<*>, Class<*>> {
        val clazz = javaClass
        return typeCache.getOrPut(clazz) {
            var currentClass: Class<*> = clazz

            // 沿父类向上查找带有两个泛型参数的父类
            fun findSuperclassTypes(): KeyValuePair<Class<*>, Class<*>>? {
                while (currentClass != Any::class.java) {
                    val genericSuperclass = currentClass.genericSuperclass

                    if (genericSuperclass is ParameterizedType) {
                        val actualTypeArguments = genericSuperclass.actualTypeArguments

                        if (actualTypeArguments.size >= 2) {
                            val vmClass = actualTypeArguments[0] as? Class<*> ?: BaseViewModel::class.java
                            val vdbClass = actualTypeArguments[1] as? Class<*> ?: ViewDataBinding::class.java
                            return KeyValuePair(vmClass, vdbClass)
                        }
                    }

                    // A null superclass becomes Any, which ends the loop.
                    currentClass = currentClass.superclass ?: Any::class.java
                }
                return null
            }

            findSuperclassTypes() ?: KeyValuePair(BaseViewModel::class.java, ViewDataBinding::class.java)
        }
    }

    fun isViewModelInitialized(): Boolean {
        return ::viewModel.isInitialized
    }

    open fun isEventBusInit(): Boolean {
        return false
    }
    open fun isShareVM(): Boolean {
        return false
    }
    open fun subscribeEvent() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isEventBusInit()) {
            EventBus.getDefault().register(this)
        }
    }
    abstract fun layoutId(): Int

    abstract fun initData()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // A kept view is detached from its old parent before being returned, because a view cannot
        // be added to a second parent.
        if (rootView != null) {
            val parent = rootView?.parent
            if (parent is ViewGroup) {
                parent.removeView(rootView)
            }
            return rootView
        }
        // When the second type argument resolved only to the ViewDataBinding fallback, plain
        // inflation is used and mBinding stays null.
        if (ViewDataBinding::class.java.isAssignableFrom(getGenericTypes().second) && getGenericTypes().second != ViewDataBinding::class.java) {
            mBinding = DataBindingUtil.inflate<VDB>(inflater, layoutId(), container, false)
            rootView = mBinding?.root
        } else {
            rootView = inflater.inflate(layoutId(), container, false)
        }

        return rootView
    }

    override fun onResume() {
        super.onResume()
        // The same isFirst check in onViewCreated means only one of the two places ever calls
        // lazyLoadData.
        if (isFirst && lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) && isFirst) {
            lazyLoadData()
            isFirst = false
        }
    }

    open fun lazyLoadData() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // It is true once lazyLoadData has run, which marks a recreated view, so the init steps
        // below are skipped.
        val needLoad = !isFirst
        if (!isViewModelInitialized()) {
            val viewModelClass =  getGenericTypes().first as Class<VM>
            // 选择正确的 ViewModelStore
            val store = if (isShareVM()) requireActivity().viewModelStore else this.viewModelStore

            val factory =ReflectiveViewModelFactory()

            viewModel = ViewModelProvider(store,factory)[viewModelClass]

            // It observes the fragment's lifecycle, not the view's, so the isInitialized guard
            // makes sure it is added only once.
            lifecycle.addObserver(viewModel!!)
        }
        // Observed again for each new view, as the old view's observers go with that view.
        viewModel!!.defUI.showDialog.observe(viewLifecycleOwner, {
            showLoading()
        })

        viewModel!!.defUI.dismissDialog.observe(viewLifecycleOwner, {
            dismissLoading()
        })

        viewModel!!.defUI.toastEvent.observe(viewLifecycleOwner, {
            ToastUtils.showShort(it)
        })

        viewModel!!.defUI.msgEvent.observe(viewLifecycleOwner, object  : Observer<String> {
            override fun onChanged(t: String) {
                handleEvent(t)
            }
        })
        if (!needLoad) {
            initView(savedInstanceState)
            initData()
            subscribeEvent()
            // The view is often not yet started at this point, and then onResume does the lazy
            // load.
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) && isFirst) {
                lazyLoadData()
                isFirst = false
            }
        }
    }

    open fun initView(savedInstanceState: Bundle?) {}

    /**
     * The dialog is created on the first call and reused after that. Nothing is shown while the
     * host activity is finishing or destroyed.
     */
    fun showLoading() {
        if (activity != null && activity!!.isFinishing) {
            return
        }
        if (activity != null && activity!!.isDestroyed) {
            return
        }
        if (dialog == null) {
            dialog = LoadingDialog(activity!!)
        }
        dialog?.showDialog()
    }

    /**
     * It dismisses only a dialog that is showing, and only while the host activity is alive.
     */
    fun dismissLoading() {
        if (dialog != null && dialog?.isShowing == true) {
            if(activity == null || activity!!.isFinishing) return
            if (activity != null && activity!!.isDestroyed) return
            dialog?.dismiss()
        }
    }

    /**
     * rootView outlives onDestroyView so that onCreateView can reuse it. It is released only here.
     */
    override fun onDestroy() {
        super.onDestroy()

        if (isEventBusInit()) {
            EventBus.getDefault().unregister(this) // 注销EventBus
        }

        // 其他清理工作
        rootView = null
        mBinding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    open fun handleEvent(key: String) {}

    companion object {
        /**
         * Shared by all subclasses; the concurrent map handles lookups from more than one thread.
         */
        private val typeCache = ConcurrentHashMap<Class<*>, KeyValuePair<Class<*>, Class<*>>>()
    }
}
