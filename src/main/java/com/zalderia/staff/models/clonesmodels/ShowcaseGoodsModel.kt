package com.zalderia.staff.models.clonesmodels

/** One page of the showcase with the filters it offers. */
data class ShowcaseGoodsModel(
    val goods: List<GoodItem>,
    val categories: List<String>,
    val currencies: List<String>,
    val totalElements: Int
) {
    /**
     * A good of the page. A good bought less than purchaseInterval days ago is not available
     * again yet.
     */
    data class GoodItem(
        val good: StarGood,
        val purchaseInterval: Int,
        val isAvailable: Boolean
    )
}
