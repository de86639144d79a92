/*
 * Holds a list of event items with an optional total count; every property has a default, so any
 * omitted field becomes null or an empty list.
 */
package com.pelledor.smartbox.bean

data class LifeGetEventBean(
        val total: Int? = null,
        val list: List<Item> = emptyList()
) {
    /**
     * Each event keeps its date, time and repeat data as nullable strings.
     */
    data class Item(
            val eId: String? = null,
            val id: String? = null,
            val desc: String? = null,
            val title: String? = null,
            val date: String? = null,
            val time: String? = null,
            val dateTime: String? = null,
            val eventType: String? = null,
            val eventRepeat: String? = null,
            val repeatContent: List<String> = emptyList(),
            val ringUrl: String? = null,//提醒铃声
            val type: String? = null,
            val isRepeat: String? = null//是否循环提醒
    )
}
