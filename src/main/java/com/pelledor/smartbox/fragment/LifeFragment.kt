/*
 * Fills the life-service screen from the activity's shared view model. Each time lifeServiceBean
 * emits, every service group is matched by name to one of four views and given that group's
 * skills. Only the "影音视听" group gets a click handler, which sends a tapped skill either to
 * MediaListActivity or to WebViewActivity.
 */
package com.pelledor.smartbox.fragment

import android.content.Intent
import android.os.Bundle
import com.ixririo.pray.baselibrary.base.mvvmbase.BaseKotlinFragment
import com.pelledor.smartbox.R
import com.pelledor.smartbox.activity.MediaListActivity
import com.pelledor.smartbox.activity.WebViewActivity
import com.pelledor.smartbox.databinding.FragmentLifeBinding
import com.pelledor.smartbox.vm.MainViewModel

class LifeFragment : BaseKotlinFragment<MainViewModel, FragmentLifeBinding>() {

    /**
     * Sharing the ViewModel store returns the host activity's MainViewModel, so this fragment reads the
     * same lifeServiceBean data as the activity and its other fragments.
     */
    override fun isShareVM(): Boolean = true

    override fun layoutId(): Int {
        return R.layout.fragment_life
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
    }

    override fun initData() {
        // Tying the observer to viewLifecycleOwner means a recreated view registers a fresh
        // observer instead of piling observers onto the fragment's own lifecycle.
        viewModel.lifeServiceBean.observe(viewLifecycleOwner) {
            // A group whose name matches none of the four cases is ignored. If two groups share a
            // name, the later one's setData call comes last.
            it.list.forEach { serviceBean ->
                when (serviceBean.name) {
                    "生活服务" -> {
                        mBinding?.viewSHFW?.setData("生活服务", serviceBean.skills)
                    }

                    "影音视听" -> {
                        // Inside this click lambda, it is the tapped skill, not the emitted bean.
                        mBinding?.viewYYST?.setData("影音视听", serviceBean.skills) {
                            // context?.run does nothing once the fragment is detached. Inside it,
                            // this is the Context that starts the activities.
                            context?.run {
                                // Media-like skills open the media list, everything else opens the web page
                                val flag = "${it.name} ${it.title}"
                                // With ignoreCase false the match is case-sensitive: "FM" matches
                                // but "fm" does not.
                                if (flag.contains("音乐", false)
                                    || flag.contains("FM", false)
                                    || flag.contains("电台", false)
                                    || flag.contains("视频", false) ||
                                    flag.contains("笑话", false)){
                                    startActivity(Intent(this,MediaListActivity::class.java).apply {
                                        putExtra("extra_skill_id", it.id)
                                        putExtra("extra_skill_name", it.name)
                                        putExtra("extra_skill_title", it.title)
                                        putExtra("extra_skill_icon", it.icon)
                                    })

                                } else {
                                    WebViewActivity.startWebView(
                                        this,
                                        it.id,
                                        "https://h5.example/health_screen/skill/skill.html"
                                    )
                                }
                            }
                        }
                    }

                    "实用工具" -> {
                        mBinding?.viewSYGJ?.setData("实用工具", serviceBean.skills)
                    }

                    "儿童教育" -> {
                        mBinding?.viewETJY?.setData("儿童教育", serviceBean.skills)
                    }
                }

            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
