package com.zalderia.booking

import com.zalderia.staff.domain.NewsItem

object NewsUtils {

    object NewsValidator {

        /**
         * A news list is shown only when some item has a title.
         */
        fun isValid(news: List<NewsItem>): Boolean = news.any { it.title.isNotBlank() }
    }
}
