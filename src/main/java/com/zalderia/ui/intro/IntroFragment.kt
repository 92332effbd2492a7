/*
 * Shows the intro screen once the stored "serverConfig" preference holds a non-empty value, then
 * picks a multi-page onboarding pager if an "onboarding" preference exists and a single welcome
 * page if not. The pager is fed by OnboardingPagerAdapter with drawables found by probing
 * onboarding_banner_1, _2 and so on until a lookup fails. The page-change listener copies each
 * selected page into the adapter, and the Next button reads it back to choose between advancing
 * and leaving. Skip, Start, Login, and Next on the last page all lead to openAuthScreen, which
 * hands off to the host activity. Salt loading is started from the constructor on the IO
 * dispatcher, apart from the view lifecycle.
 */
package com.zalderia.ui.intro

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.UserSession
import com.zalderia.barslona.R
import com.zalderia.ui.base.fragment.BaseFragment
import com.zalderia.databinding.FragmentIntroBinding
import com.zalderia.booking.extensions.dpToPx
import com.zalderia.booking.extensions.getResourceId
import com.zalderia.booking.extensions.hide
import com.zalderia.booking.agreement.AgreementType
import com.zalderia.menu.BottomNavActivity as AbstractActivity
import com.zalderia.usecases.salt.SaltDataSource
import com.zalderia.staff.models.RequestErrorHandler
import com.zalderia.staff.utils.preferences.PreferenceLiveData
import com.zalderia.staff.utils.prefs.PreferenceManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import kotlin.math.abs

class IntroFragment : BaseFragment(R.layout.fragment_intro), RequestErrorHandler {

    /**
     * BindingFactory binds to requireView(), so the binding can only be read while the fragment
     * has a view.
     */
    private val binding by viewBinding(BindingFactory())

    private val onboardingStorage: PreferenceManager by inject()
    private val authService: SaltDataSource by inject()

    private val onboardingAdapter by lazy {
        OnboardingPagerAdapter(createPageImages())
    }

    /**
     * Defaults to an empty string, which the observer in onViewCreated ignores, so no page is set
     * up until a non-empty config is stored.
     */
    private val serverConfigLiveData =
        PreferenceLiveData<String?>(onboardingStorage, "serverConfig", "")

    @Suppress("MagicNumber")
    private fun createPageImages(): ArrayList<Int> {
        // Probing starts at 1 and stops at the first null or 0 id, so the numbering must have no
        // gaps: with banners 1, 2 and 4, only ids for 1 and 2 are returned.
        var nextImageId = getOnboardingImageId(1)
        var nextImageIndex = 1

        val result = arrayListOf<Int>()
        while (nextImageId != null && nextImageId != 0) {

            result.add(nextImageId)

            nextImageIndex += 1
            nextImageId = getOnboardingImageId(nextImageIndex)
        }
        return result
    }

    /**
     * Uses requireContext(), so it works only while attached; the lazy adapter first calls it from
     * setupOnboardingPager, after the view exists.
     */
    private fun getOnboardingImageId(position: Int) = getResourceId(
        requireContext(),
        "onboarding_banner_$position",
        "drawable"
    )

    /**
     * Runs at construction, before the fragment is attached, and passes the fragment itself as the
     * RequestErrorHandler.
     */
    init {
        CoroutineScope(Dispatchers.IO).launch {
            authService.loadSalt(this@IntroFragment)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observed with the view lifecycle, so setup runs again for each non-empty value emitted
        // while the view is alive.
        serverConfigLiveData.observe(viewLifecycleOwner) {
            if (!it.isNullOrEmpty()) {
                if (onboardingStorage.hasValue("onboarding")) {
                    setupOnboardingPager()
                } else {
                    setupSinglePage()
                }
            }
        }
    }

    private fun setupOnboardingPager() = with(binding) {
        okhtaForm.hide()

        // Must run before the adapter is attached, because getCount depends on the loaded pages
        // and is 0 before this.
        onboardingAdapter.loadPages()

        ViewCompat.setOnApplyWindowInsetsListener(pageBtnSkip) { view, insets ->
            val lp = view.layoutParams
                    as ConstraintLayout.LayoutParams

            // Top margin is the status bar inset plus 15 dp, falling back to a raw 15 without a
            // context; the end margin is 16 dp or 0.
            lp.setMargins(
                0,
                insets.systemWindowInsetTop + (context?.dpToPx(MARGIN_SKIP_BUTTON_TOP) ?: MARGIN_SKIP_BUTTON_TOP),
                context?.dpToPx(MARGIN_SKIP_BUTTON_END) ?: 0,
                0
            )
            insets.consumeSystemWindowInsets()
        }

        viewPager.adapter = onboardingAdapter
        // The adapter lives on the fragment, so a recreated view reopens on the page last recorded
        // in the adapter.
        viewPager.setCurrentItem(onboardingAdapter.getCurrentPage(), true)

        // Fades pages by their distance from centre: position 0 is fully opaque, 0.5 is half
        // transparent, and ±1 is invisible.
        viewPager.setPageTransformer(true) { page, position ->
            page.alpha = 1 - abs(position)
        }

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                // isLastPage reads this value; with three pages, selecting position 2 switches the
                // label to the close text.
                onboardingAdapter.setCurrentPage(position)
                pageBtnNext.text = if (onboardingAdapter.isLastPage()) {
                    getString(R.string.okhta_onboarding_close_btn)
                } else {
                    getString(R.string.okhta_onboarding_continue_btn)
                }
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // do nothing
            }

            override fun onPageScrollStateChanged(state: Int) {
                // do nothing
            }
        })

        pageIndicator.setViewPager(viewPager)

        pageBtnSkip.setOnClickListener {
            openAuthScreen()
        }

        pageBtnNext.setOnClickListener {
            if (onboardingAdapter.isLastPage()) {
                openAuthScreen()
            } else {
                // Moves forward one page; onPageSelected then records the new index in the
                // adapter.
                viewPager.setCurrentItem(onboardingAdapter.getCurrentPage() + 1, true)
            }
        }
    }

    private fun setupSinglePage() = with(binding) {
        onePageForm.hide()

        setupWelcomeText()

        onePageStartBtn.setOnClickListener { openAuthScreen() }
        onePageLoginBtn.setOnClickListener { openAuthScreen() }

        introStep1Description.text = if (AgreementType.isBankCard()) {
            getString(R.string.intro_step1_description_bank_card)
        } else {
            getString(R.string.intro_step1_description)
        }
    }

    private fun openAuthScreen() {
        // The host must be an AbstractActivity or the cast throws; without a registration phone,
        // the source "intro_auth_action" is passed along.
        if (UserSession.hasRegistrationPhone()) {
            (activity as AbstractActivity).openAuth()
        } else {
            (activity as AbstractActivity).openAuthWithSource("intro_auth_action")
        }
    }

    private fun setupWelcomeText() {
        val appName = resources.getString(R.string.app_name)
        val textView = binding.welcomeText
        
        // Сначала устанавливаем текст с пустым значением
        textView.text = resources.getString(R.string.intro_welcome_text, "")
        
        // Measures in two passes: the first pre-draw records the line count of the text with an
        // empty name, then sets the real name and waits for a second pass. Returning false cancels
        // that frame so the new text is laid out first.
        textView.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                textView.viewTreeObserver.removeOnPreDrawListener(this)
                val oneLineLinesCount = textView.lineCount
                
                textView.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                    override fun onPreDraw(): Boolean {
                        textView.viewTreeObserver.removeOnPreDrawListener(this)
                        val commonLinesCount = textView.lineCount
                        // If adding the name adds lines (for example 2 becomes 3), the name is put
                        // after a line break so it starts on its own line instead of wrapping
                        // partway through.
                        if (commonLinesCount > oneLineLinesCount) {
                            textView.text = textView.resources.getString(
                                R.string.intro_welcome_text,
                                "\n$appName"
                            )
                            return true
                        }
                        return false
                    }
                })
                
                textView.text = textView.resources.getString(R.string.intro_welcome_text, appName)
                return false
            }
        })
    }

    /**
     * Binds to the fragment's existing view rather than inflating one; requireView() throws if no
     * view exists.
     */
    private class BindingFactory : (Fragment) -> FragmentIntroBinding {
        override fun invoke(view: Fragment): FragmentIntroBinding {
            return FragmentIntroBinding.bind(view.requireView())
        }
    }

    companion object {
        /**
         * Both values are in dp and converted with dpToPx where they are used.
         */
        private const val MARGIN_SKIP_BUTTON_TOP = 15
        private const val MARGIN_SKIP_BUTTON_END = 16
    }
}
