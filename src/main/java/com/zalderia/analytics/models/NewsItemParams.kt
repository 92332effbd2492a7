/*
 * Analytics params for a news item: from takes networkId and title, and mapper wraps from as a
 * ParamsMapper.
 */
package com.zalderia.analytics.models

import com.zalderia.staff.domain.NewsItem

data class NewsItemParams(val newsId: Any?, val newsTitle: String?) {
    companion object {
        fun from(item: NewsItem) = NewsItemParams(item.networkId, item.title)

        val mapper = ParamsMapper(::from)
    }
}
