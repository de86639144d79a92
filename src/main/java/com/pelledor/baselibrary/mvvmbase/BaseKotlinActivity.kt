/*
 * Builds every screen of this activity family in onCreate. It reads the binding class from the
 * subclass's generic arguments, inflates layoutId into a vertical LinearLayout that replaces the
 * window content, with an optional TitleBar on top, and then gets the ViewModel by reflection
 * through a ViewModelProvider. Next it links the ViewModel's defUI LiveData to the loading dialog,
 * toasts and handleEvent, calls initView and then initData, and styles the status bar. The
 * setContentView overrides all add into parentLinearLayout, so initContentView must run before any
 * of them.
 */
package com.pelledor.baselibrary.mvvmbase

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.Utils
import com.gyf.immersionbar.ImmersionBar
import com.hss01248.dialog.ActivityStackManager
import com.pelledor.baselibrary.network.utils.CommonUiHelper
import widget.LoadingDialog
import widget.TitleBar
import preferences.PreferencesHolder
import java.lang.reflect.ParameterizedType

abstract class BaseKotlinActivity<VM : BaseViewModel, VDB : ViewDataBinding> :
	EventBusActivity() {

	/**
	 * Created by initContentView; reading it before initViewDataBinding has run throws
	 * UninitializedPropertyAccessException.
	 */
	lateinit var parentLinearLayout: LinearLayout
	/**
	 * Created on the first showLoading and reused after that; cleared in onDestroy.
	 */
	private var dialog: LoadingDialog? = null
	/**
	 * Assigned only when isHeader() returns true; otherwise it stays uninitialized and reading it
	 * throws.
	 */
	lateinit var mTitleBar: TitleBar

	lateinit var viewModel: VM

	lateinit var mBinding: VDB

	private fun initContentView(): LinearLayout {
		val contentView: ViewGroup = findViewById(android.R.id.content)!!
		// Clearing the content frame means a second call replaces the earlier container, and
		// parentLinearLayout then points to the new one.
		contentView.removeAllViews()
		parentLinearLayout = LinearLayout(this)
		parentLinearLayout.orientation = LinearLayout.VERTICAL
		contentView.addView(parentLinearLayout)
		if (isHeader()) {
			mTitleBar = TitleBar(this, null)
			parentLinearLayout.addView(mTitleBar)
		}
		return parentLinearLayout
	}

	/**
	 * 注册 UI 事件
	 */
	private fun registorDefUIChange() {
		// Each observer is tied to this activity's lifecycle; viewModel must already be set, which
		// is why onCreate calls this after initViewDataBinding.
		viewModel.defUI.showDialog.observe(this,
			Observer {
				showLoading()
			})
		viewModel.defUI.dismissDialog.observe(this,
			Observer {
				dismissLoading()
			})
		viewModel.defUI.toastEvent.observe(this,
			Observer {
				CommonUiHelper.showToast(it)
			})
		viewModel.defUI.msgEvent.observe(this,
			Observer { handleEvent(it) })
	}

	open fun handleEvent(msg: String) {}

	open fun initViewDataBinding() {
		//DataBinding config
		var vbCls: Class<*>? = null
		var cls: Class<*> = this::class.java
		// Climbs from the runtime class: a non-parameterized superclass or a non-Class argument
		// throws ClassCastException and moves one level up. For MainActivity :
		// BaseKotlinActivity<MainVM, ActivityMainBinding>, the first pass yields
		// ActivityMainBinding.
		while (vbCls == null) {
			try {
				vbCls = (cls.genericSuperclass as ParameterizedType).actualTypeArguments[1] as Class<*>
			} catch (e: ClassCastException) {
				cls = cls.superclass as Class<*>
			}
		}
		// The binding path is used only for a concrete ViewDataBinding subclass; the bare
		// ViewDataBinding type falls back to plain inflation.
		if (ViewDataBinding::class.java != vbCls && ViewDataBinding::class.java.isAssignableFrom(
				vbCls
			)
		) {
			// Attaches to the container from initContentView, so the binding root sits below the
			// title bar.
			mBinding = DataBindingUtil.inflate(
				LayoutInflater.from(this),
				layoutId(),
				initContentView(),
				true
			)
			mBinding.setLifecycleOwner(this)
		} else {
			setContentView()
		}
		// Runs on both branches, so viewModel exists before onCreate adds it as a lifecycle
		// observer.
		createViewModel()
	}

	/**
	 * easyCreateViewModel
	 */
	@Suppress("UNCHECKED_CAST")
	open fun createViewModel() {
		//ViewModel config
		var vmClass: Class<*> = this::class.java
		// Stops at the first ancestor whose generic superclass has type arguments; argument 0 is
		// the ViewModel class.
		while (vmClass.genericSuperclass !is ParameterizedType) {
			vmClass = vmClass.superclass as Class<*>
		}
		val genericSuperclass = vmClass.genericSuperclass
		if (genericSuperclass is ParameterizedType) {
			// Falls back to BaseViewModel when argument 0 is not a plain Class, for example a type
			// variable.
			val baseViewModelCls = genericSuperclass.actualTypeArguments[0] as? Class<*> ?: BaseViewModel::class.java
			// Keyed by class on this activity's viewModelStore, so the same instance is returned
			// across configuration changes.
			viewModel = ViewModelProvider(viewModelStore, ReflectiveViewModelFactory(), defaultViewModelCreationExtras)
				.get(baseViewModelCls as Class<BaseViewModel>) as VM
		}
	}

	fun setContentView() {
		initContentView()
		// Dispatches to the override below, which inflates into parentLinearLayout.
		setContentView(layoutId())
	}

	fun msgToast(msg: String) {
		CommonUiHelper.showToast(msg)
	}

	abstract fun layoutId(): Int

	abstract fun initView(savedInstanceState: Bundle?)
	abstract fun initData()

	@SuppressLint("ObsoleteSdkInt")
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// Binding and viewModel must exist before the observer registration and before initView,
		// which may touch mBinding.
		initViewDataBinding()
		//将 ViewModel 注册为当前 Activity 的 Lifecycle 观察者
		lifecycle.addObserver(viewModel)
		//注册 UI 事件
		registorDefUIChange()
		initView(savedInstanceState)
		initData()
		ActivityStackManager.getInstance().addActivity(this)
		// setStatusBar runs after setFullScreen, so its ImmersionBar settings are applied last.
		if (isFullScreen()) {
			//沉浸式状态栏
			setFullScreen()
		}
		setStatusBar()
	}

	/**
	 * 设置全屏
	 */
	open fun setFullScreen() {
		val window = window
		val decorView = window.decorView
		// LAYOUT_FULLSCREEN lets content draw under the status bar, and LIGHT_STATUS_BAR asks for
		// dark status icons.
		val option = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
		decorView.systemUiVisibility = option
		window.statusBarColor = Color.TRANSPARENT
	}

	/**
	 * 默认沉浸式状态栏
	 */
	open fun setStatusBar() {
		ImmersionBar.with(this).statusBarDarkFont(isDarkStatusFont()).init()
	}

	/**
	 * 设置默认状态栏字体颜色
	 * @return true 黑色字体 false 纯白字体
	 */
	open fun isDarkStatusFont(): Boolean {
		return false
	}

	fun showLoading() {
		// Skipped while finishing or destroyed, so no dialog is shown on a window that is going
		// away.
		if (!isFinishing && !isDestroyed) {
			if (dialog == null) {
				dialog = LoadingDialog(this)
			}
			dialog?.showDialog()
		}
	}

	fun dismissLoading() {
		val loadingDialog = dialog
		// Does nothing when no dialog was ever created or it is already hidden.
		if (loadingDialog != null && loadingDialog.isShowing) {
			if (!isFinishing && !isDestroyed) {
				loadingDialog.dismiss()
			}
		}
	}

	override fun onDestroy() {
		super.onDestroy()
		if (dialog != null) {
			dialog?.dismiss()
		}
		dialog = null
	}

	/**
	 * Sends all content into parentLinearLayout so the title bar stays on top.
	 */
	override fun setContentView(layoutResID: Int) {
		LayoutInflater.from(this).inflate(layoutResID, parentLinearLayout, true)
	}

	override fun setContentView(view: View) {
		parentLinearLayout.addView(view)
	}

	override fun setContentView(view: View, params: ViewGroup.LayoutParams) {
		parentLinearLayout.addView(view, params)
	}

	/**
	 * 字体缩放比例获取
	 */
	open fun getTextScale(): Float {
		PreferencesHolder.getInstance(Utils.getApp())
		// The stored level times 0.3 plus 1: level 0 or a missing key gives 1.0, and level 2 gives
		// 1.6.
		return PreferencesHolder.instance.preferences.getInt("font_size_scale", 0) * 0.3f + 1.0f
	}

	/**
	 * 是否需要标题栏
	 * @return 是否需要标题栏
	 */
	open fun isHeader(): Boolean {
		return true
	}

	/**
	 * 是否全屏
	 * @return 是否全屏
	 */
	open fun isFullScreen(): Boolean {
		return true
	}
}
