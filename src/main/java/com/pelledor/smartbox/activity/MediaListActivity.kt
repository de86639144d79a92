/*
 * Shows the media items of one skill whose icon, id, name and title arrive as intent extras, and
 * opens a player when an item is tapped. The skill's name and title decide a media type (fm,
 * video, joke or music), which sets the header texts, icon and background, the subtitle rules and
 * the player that is started. Items come from the view model's observed list and are copied into
 * both the adapter and a local list; click handling reads only the local copy. The skill, the
 * media type and the adapter are all lazy, so the first touch of the adapter in initView resolves
 * them in that order.
 */
package com.pelledor.smartbox.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelledor.baselibrary.mvvmbase.BaseLoadingActivity
import com.pelledor.baselibrary.network.utils.CommonUiHelper
import com.pelledor.smartbox.R
import com.pelledor.smartbox.adapter.MediaListAdapter
import com.pelledor.smartbox.bean.MediaListItem
import com.pelledor.smartbox.bean.SkillBean
import com.pelledor.smartbox.databinding.ActivityMediaListBinding
import com.pelledor.smartbox.vm.MediaListViewModel

class MediaListActivity : BaseLoadingActivity<MediaListViewModel, ActivityMediaListBinding>() {


    companion object {
        private const val EXTRA_SKILL_ICON = "extra_skill_icon"
        private const val EXTRA_SKILL_ID = "extra_skill_id"
        private const val EXTRA_SKILL_NAME = "extra_skill_name"
        private const val EXTRA_SKILL_TITLE = "extra_skill_title"
    }

    /**
     * Built positionally from the four extras; a missing extra becomes an empty string, and the
     * first and last arguments are always empty.
     */
    private val mediaSkill: SkillBean by lazy {
        SkillBean(
            "",
            intent.getStringExtra(EXTRA_SKILL_ICON).orEmpty(),
            intent.getStringExtra(EXTRA_SKILL_ID).orEmpty(),
            intent.getStringExtra(EXTRA_SKILL_NAME).orEmpty(),
            intent.getStringExtra(EXTRA_SKILL_TITLE).orEmpty(),
            ""
        )
    }

    private val mediaType: String by lazy {
        resolveMediaType(mediaSkill)
    }

    /**
     * Kept identical to the adapter's items by the observer in initData; playback queues are built
     * from this copy.
     */
    private val currentItems = arrayListOf<MediaListItem>()

    /**
     * Only fm and joke get a solid colour; every other type uses the shared drawable.
     */
    private fun applyHeaderBackground(mediaType: String) {
        when (mediaType) {
            "fm" -> mBinding.layoutHeader.setBackgroundColor(Color.parseColor("#84DA37"))
            "joke" -> mBinding.layoutHeader.setBackgroundColor(Color.parseColor("#2C97F1"))
            "music", "video" -> mBinding.layoutHeader.setBackgroundResource(R.drawable.bg_media_list_header)
            else -> mBinding.layoutHeader.setBackgroundResource(R.drawable.bg_media_list_header)
        }
    }

    /**
     * Each type gets three texts; a type outside the four named ones falls back to the skill name,
     * or a generic label when the name is blank.
     */
    private fun bindHeader() {
        val headerTitle = when (mediaType) {
            "music" -> "音乐列表"
            "video" -> "视频点播"
            "joke" -> "笑话列表"
            "fm" -> "FM电台"
            else -> mediaSkill.name.ifBlank { "媒体列表" }
        }
        val categoryName = when (mediaType) {
            "music" -> "音乐"
            "video" -> "视频"
            "joke" -> "笑话"
            "fm" -> "FM"
            else -> mediaSkill.name.ifBlank { "媒体" }
        }
        val typeDes = when (mediaType) {
            "music" -> "我要听音乐"
            "video" -> "我要看视频"
            "joke" -> "我要听笑话"
            "fm" -> "我要听电台"
            else -> mediaSkill.name.takeIf { !it.isBlank() } ?: "媒体"
        }

        mBinding.tvHeaderTitle.text = headerTitle
        mBinding.tvCategoryName.text = categoryName
        mBinding.tvDes.text = typeDes
        mBinding.ivCategoryIcon.setImageResource(resolveHeaderIcon(mediaType))
        applyHeaderBackground(mediaType)
    }

    /**
     * Items with no playable URL are dropped, so the four lists stay aligned by index. The
     * selected item's index is where its id lands among the kept items: with A (no URL), B, C and
     * C selected, B is 0 and C gives 1. If several items share the selected id, the last one wins;
     * if none match, the index stays 0.
     */
    private fun buildAudioQueue(selectedItem: MediaListItem): PlaybackQueue {
        val urls = arrayListOf<String>()
        val titles = arrayListOf<String>()
        val artists = arrayListOf<String>()
        val covers = arrayListOf<String>()
        var currentIndex = 0
        val selectedId = selectedItem.id.safeText()
        for (item in currentItems) {
            val url = resolveMediaUrl(item)
            if (url.isBlank()) continue
            if (item.id.safeText() == selectedId) {
                currentIndex = urls.size
            }
            urls += url
            titles += item.title.safeText()
            artists += resolveSubtitle(item)
            covers += item.cover_img.safeText()
        }
        // With no playable items, lastIndex is -1 and is raised to 0, so the index is 0 rather
        // than negative.
        currentIndex = currentIndex.coerceAtMost(urls.lastIndex.coerceAtLeast(0))
        return PlaybackQueue(urls, titles, artists, covers, currentIndex)
    }

    /**
     * Same filtering and index rules as the audio queue.
     */
    private fun buildVideoQueue(selectedItem: MediaListItem): PlaybackQueue {
        val urls = arrayListOf<String>()
        val titles = arrayListOf<String>()
        val artists = arrayListOf<String>()
        val covers = arrayListOf<String>()
        var currentIndex = 0
        val selectedId = selectedItem.id.safeText()
        for (item in currentItems) {
            val url = resolveMediaUrl(item)
            if (url.isBlank()) continue
            if (item.id.safeText() == selectedId) {
                currentIndex = urls.size
            }
            urls += url
            titles += item.title.safeText()
            artists += resolveSubtitle(item)
            covers += item.cover_img.safeText()
        }
        currentIndex = currentIndex.coerceAtMost(urls.lastIndex.coerceAtLeast(0))
        return PlaybackQueue(urls, titles, artists, covers, currentIndex)
    }

    /**
     * The URL check runs first, so a tapped item without a URL shows a toast and never reaches the
     * queue builders. Audio types share one player; the tapped item's own fields are sent
     * alongside the whole queue.
     */
    fun handleItemClick(item: MediaListItem) {
        when (mediaType) {
            "music", "fm", "joke" -> {
                val url = resolveMediaUrl(item)
                if (url.isBlank()) {
                    CommonUiHelper.showToast("暂无可播放音频")
                    return
                }
                val queue = buildAudioQueue(item)
                startActivity(
                    Intent(this, AudioPlayerActivity::class.java).putExtra("extra_url", url)
                        .putExtra("extra_title", item.title.safeText())
                        .putExtra("extra_artist", resolveSubtitle(item))
                        .putExtra("extra_cover", item.cover_img.safeText())
                        .putStringArrayListExtra("extra_queue_urls", queue.urls)
                        .putStringArrayListExtra("extra_queue_titles", queue.titles)
                        .putStringArrayListExtra("extra_queue_artists", queue.subtitles)
                        .putStringArrayListExtra("extra_queue_covers", queue.covers)
                        .putExtra("extra_current_index", queue.currentIndex)
                )
            }
            "video" -> {
                val url = resolveMediaUrl(item)
                if (url.isBlank()) {
                    CommonUiHelper.showToast("暂无可播放视频")
                    return
                }
                val queue = buildVideoQueue(item)
                startActivity(
                    Intent(this, VideoPlayerActivity::class.java).putExtra("extra_url", url)
                        .putExtra("extra_title", item.title.safeText())
                        .putExtra("extra_artist", resolveSubtitle(item))
                        .putStringArrayListExtra("extra_queue_urls", queue.urls)
                        .putStringArrayListExtra("extra_queue_titles", queue.titles)
                        .putStringArrayListExtra("extra_queue_artists", queue.subtitles)
                        .putExtra("extra_current_index", queue.currentIndex)
                )
            }
            else -> Unit
        }
    }

    /**
     * Created on first use in initView, so mediaType is resolved at that point and stays fixed for
     * the adapter's lifetime.
     */
    private val adapter by lazy {
        MediaListAdapter(mediaType) { item ->
            handleItemClick(item)
        }
    }

    private fun resolveHeaderIcon(mediaType: String): Int = when (mediaType) {
        "music" -> android.R.drawable.ic_media_play
        "video" -> android.R.drawable.ic_menu_slideshow
        "joke" -> R.drawable.ic_smile_face
        "fm" -> android.R.drawable.ic_btn_speak_now
        else -> android.R.drawable.ic_media_play
    }

    // Guesses the media category from keywords in the skill's name and title.
    private fun resolveMediaType(skillBean: SkillBean): String {
        val category = "${skillBean.name} ${skillBean.title}"
        return when {
            // Checks run in this order, so a name holding both FM and the video keyword resolves
            // to fm; text matching none falls to music.
            category.contains("FM") || category.contains("电台") -> "fm"
            category.contains("视频") -> "video"
            category.contains("笑话") -> "joke"
            else -> "music"
        }
    }

    /**
     * The flat play_url wins when non-blank; otherwise the first media entry's URL is used, and
     * any exception while reading it yields an empty string, which callers treat as not playable.
     */
    private fun resolveMediaUrl(item: MediaListItem): String {
        val fromFlattened = item.play_url.safeText()
        if (fromFlattened.isNotBlank()) {
            return fromFlattened
        }
        return runCatching {
            item.media.firstOrNull()?.url.safeText()
        }.getOrDefault("")
    }

    /**
     * Jokes show their description or a tap-for-details placeholder. Other types try the album
     * title, then the album type title, then the description, then a placeholder, taking the first
     * non-blank; reading the album is wrapped so a failure counts as blank.
     */
    private fun resolveSubtitle(item: MediaListItem): String {
        if (mediaType == "joke") {
            return item.desc.safeText().ifBlank { "点击查看详情" }
        }

        val albumTitle = runCatching { item.album.title.safeText() }.getOrDefault("")
        val typeTitle = runCatching { item.album.type.title.safeText() }.getOrDefault("")
        return albumTitle.ifBlank { typeTitle }.ifBlank { item.desc.safeText().ifBlank { "暂无简介" } }
    }

    // Trimmed text of the value; null and the literal "null" become an empty string.
    private fun Any?.safeText(): String {
        return this?.toString()
            ?.takeIf { it != "null" }
            ?.trim()
            .orEmpty()
    }

    override fun isHeader(): Boolean {
        return false
    }

    override fun isDarkStatusFont(): Boolean {
        return false
    }

    override fun layoutId(): Int {
        return R.layout.activity_media_list
    }

    /**
     * Assigning the adapter here triggers the lazy chain from intent extras to media type;
     * bindHeader then reads the same resolved type.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mBinding.setLifecycleOwner(this)

        // Setup RecyclerView
        mBinding.rvMediaList.layoutManager = LinearLayoutManager(this)
        mBinding.rvMediaList.adapter = adapter

        bindHeader()

        // Back button click
        mBinding.ivBack.setOnClickListener {
            finish()
        }
    }

    /**
     * The load is requested before the observer is attached; the observer receives the value
     * whenever the list is posted.
     */
    override fun initData() {
        // Load media list
        viewModel.loadMediaList(mediaSkill, mediaType)

        // Both lists are cleared and refilled with the same items, so positions in the adapter
        // match positions used for the queue.
        viewModel.mediaItems.observe(this) { items ->
            currentItems.clear()
            currentItems.addAll(items)
            adapter.apply {
                this.items.clear()
                this.items.addAll(items)
                // The whole list is redrawn on each update, with no per-item diff.
                notifyDataSetChanged()
            }
        }
    }

    /**
     * These state callbacks only toggle the progress bar and the empty-text view; the list itself
     * stays visible underneath.
     */
    override fun showStateLoading(msg: String) {
        mBinding.progressBar.visibility = View.VISIBLE
        mBinding.tvEmpty.visibility = View.GONE
    }

    override fun showStateSucceed(hasContentData: Boolean) {
        mBinding.progressBar.visibility = View.GONE
        mBinding.tvEmpty.visibility = View.GONE
    }

    override fun showStateEmpty(msg: String) {
        mBinding.progressBar.visibility = View.GONE
        // A blank message falls back to a default empty-list text.
        mBinding.tvEmpty.text = if (msg.isBlank()) "暂无数据" else msg
        mBinding.tvEmpty.visibility = View.VISIBLE
    }

    override fun showStateError(canReload: Boolean, msg: String) {
        mBinding.progressBar.visibility = View.GONE
        // A blank message falls back to a default load-failure text; canReload is not used here.
        mBinding.tvEmpty.text = if (msg.isBlank()) "加载失败" else msg
        mBinding.tvEmpty.visibility = View.VISIBLE
    }
}
