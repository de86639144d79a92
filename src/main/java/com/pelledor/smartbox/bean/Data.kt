/*
 * Pairs one page of media items with its paging information.
 */
package com.pelledor.smartbox.bean

data class Data(
    val list: List<MediaListItem>,
    val page: Page
)
