/*
 * Describes one list item: an Album, its Media entries, string fields such as title and play_url,
 * and integer fields such as status and sort.
 */
package com.pelledor.smartbox.bean

data class MediaListItem(
    val album: Album,
    val cover_img: String,
    val create_time: String,
    val dataType: String,
    val desc: String,
    val id: String,
    val media: List<Media>,
    val media_count: Int,
    val play_count: Int,
    val play_url: String,
    val size: Int,
    val sort: Int,
    val status: Int,
    val time: Int,
    val title: String
)
