/*
 * Full-screen dialog that shows one NewsItem, read from the arguments under its key, inside a
 * SeparateNewsFragment.
 */
package com.zalderia.ui.widgets

import com.zalderia.staff.domain.NewsItem
import com.zalderia.barslona.R
import com.zalderia.ui.separatenews.SeparateNewsFragment

class NewsFullScreenDialog : FullScreenDialogFragment() {
    private var newsItem: NewsItem? = null

    override fun readArguments() {
        newsItem = arguments?.getParcelable(NEWS_TAG)
    }

    override fun showContent() {
        // Without a news item there is nothing to show, so the dialog closes; the child fragment's
        // callback also dismisses it.
        if (newsItem == null) {
            dismiss()
            return
        }
        val newsItem = this.newsItem!!
        val fragment = SeparateNewsFragment.newInstance(newsItem) {
            dismiss()
        }
        childFragmentManager.beginTransaction().run {
            replace(R.id.fullscreen_dialog_fragment_container, fragment)
            commit()
        }
    }

    companion object {
        private const val NEWS_TAG = "news_tag"
    }
}
