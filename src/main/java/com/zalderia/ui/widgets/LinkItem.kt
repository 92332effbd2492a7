package com.zalderia.ui.widgets

/**
 * One menu entry of the server config. type 0 opens an app screen (chosen by id), 1 the
 * browser and 2 the in-app web view; stringId names the menu id resource of its tab.
 */
data class LinkItem(
    val id: Int = 0,
    val type: Int = 0,
    val title: String = "",
    val linkUrl: String = "",
    val stringId: String = "",
    val iconId: Int = 0
) {

    class Builder {
        private var item = LinkItem()

        fun setId(id: Int) = apply { item = item.copy(id = id) }
        fun setType(type: Int) = apply { item = item.copy(type = type) }
        fun setTitle(title: String) = apply { item = item.copy(title = title) }
        fun setLinkUrl(linkUrl: String) = apply { item = item.copy(linkUrl = linkUrl) }
        fun setStringId(stringId: String) = apply { item = item.copy(stringId = stringId) }
        fun setIconId(iconId: Int) = apply { item = item.copy(iconId = iconId) }

        fun build(): LinkItem = item
    }

    companion object {
        fun builder() = Builder()
    }
}
