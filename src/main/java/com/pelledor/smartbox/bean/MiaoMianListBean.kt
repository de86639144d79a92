/*
 * Wraps a nullable DataBean holding an optional total and a list of TaskListBean entries, all
 * defaulting when absent.
 */
package com.pelledor.smartbox.bean

data class MiaoMianListBean(
    val data: DataBean? = null
) {
    /**
     * taskList defaults to an empty list, so it is never null.
     */
    data class DataBean(
        val total: Int? = null,
        val taskList: List<TaskListBean> = emptyList()
    )

    data class TaskListBean(
        val id: String? = null,
        val orderId: String? = null,
        val servicePhone: String? = null,
        val customerPhone: String? = null,
        val taskState: String? = null,
    )
}
