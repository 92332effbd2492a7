/*
 * Provides ViewPager pages by pairing the i-th onboarding text model from FeatureFlags with the
 * i-th image id. The count is the smaller of the two lists, so extra entries on either side are
 * never shown. The page list is empty until loadPages is called. The adapter also holds the
 * current page index, which the fragment writes on each page selection and reads to choose Next or
 * close.
 */
package com.zalderia.ui.intro

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.zalderia.App
import com.zalderia.binding.OnboardingPageBinding as FormOkhtaOnboardingBinding
import com.zalderia.booking.FeatureFlags
import com.zalderia.booking.extensions.loadImage
import com.zalderia.staff.models.clonesmodels.OkhtaOnboardingPageModel

class OnboardingPagerAdapter(private val images: List<Int>) : PagerAdapter() {


    private var pages = emptyList<OkhtaOnboardingPageModel>()

    private var currentPage: Int = 0

    fun loadPages() {
        pages = FeatureFlags.ExtraFieldDefaults.getOnboardingPages().orEmpty()
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = App.getInstance()
            .getSystemService(
                Context.LAYOUT_INFLATER_SERVICE
            ) as LayoutInflater
        // Inflated without attaching, then added by hand; the root view itself is the key object
        // returned, which isViewFromObject compares against.
        val binding = FormOkhtaOnboardingBinding.inflate(inflater, container, false)

        binding.titleText.text = pages.getOrNull(position)?.title
        binding.mainText.text = pages.getOrNull(position)?.text
        images.getOrNull(position)?.let { imageId ->
            loadImage(imageId, binding.pageImage)
        }
        container.addView(binding.root)

        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
        container.removeView(view as View)
    }

    override fun isViewFromObject(view: View, o: Any): Boolean {
        return view == o
    }

    /**
     * For example, 4 text models and 3 images give 3 pages.
     */
    override fun getCount(): Int = minOf(pages.size, images.size)

    fun getCurrentPage(): Int {
        return currentPage
    }

    /**
     * With 3 pages, this is true only when the current index is 2.
     */
    fun isLastPage(): Boolean = currentPage == (count - 1)

    fun setCurrentPage(currentPage: Int) {
        this.currentPage = currentPage
    }
}
