/*
 * Pairs link items for tabs with string entries for a bottom menu.
 */
package com.zalderia.ui.widgets

data class NavigationMenuItems(
    val tabItems: List<LinkItem>,
    val bottomMenuItems: List<String>
)
