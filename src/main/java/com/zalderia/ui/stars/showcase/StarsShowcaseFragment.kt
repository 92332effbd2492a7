/*
 * Shows a catalogue of goods with the user's bonus card balances in the toolbar, category chips, a
 * search field and a bottom-sheet filter panel. onCreate injects dependencies; onViewCreated wires
 * the views, subscribes to four view model streams and, only when a registration phone exists,
 * asks the view model to reload. Card state fills the toolbar numbers; goods state builds the
 * chips, the list and the filter dropdowns; category state pushes the selection into the view
 * model's filters; filtered goods state replaces the list. Every filter widget funnels into
 * applyFilters, which reads all widgets at once and requests goods. The shared loader is shown by
 * any loading state and hidden only after none of the three loadable states is still loading.
 */
package com.zalderia.ui.stars.showcase

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ArrayAdapter
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.barslona.R
import com.zalderia.booking.extensions.dpToPx
import com.zalderia.booking.extensions.formatPlurals
import com.zalderia.booking.extensions.hide
import com.zalderia.booking.extensions.inject
import com.zalderia.booking.extensions.show
import com.zalderia.booking.showDoubleActionFragmentDialog
import com.zalderia.booking.showSingleActionFragmentDialog
import com.zalderia.booking.showSingleActionTextDialog
import com.zalderia.databinding.FragmentStarShowcaseBinding
import com.zalderia.ui.base.fragment.BaseFragment as BaseFragment2
import com.zalderia.UserSession
import com.zalderia.staff.models.Loadable
import com.zalderia.staff.models.clonesmodels.ShowcaseGoodsModel.GoodItem
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

class StarsShowcaseFragment : BaseFragment2(R.layout.fragment_star_showcase) {

    /**
     * Overrides the base fragment's view model with one scoped to this fragment.
     */
    override val viewModel: StarsShowcaseViewModel by viewModels()
    /**
     * Bound from the fragment's current view, so it is only usable between view creation and view
     * destruction.
     */
    private val binding by viewBinding { FragmentStarShowcaseBinding.bind(it.requireView()) }

    /**
     * Created once per fragment instance, so after the view is recreated the same adapter is
     * attached again to the new list. The first callback opens an item's details and the second
     * explains why an item is disabled.
     */
    private val goodsAdapter by lazy {
        GoodsAdapter(
            { item -> openItemDetails(item) },
            { item -> confirmDisabledItem(item) }
        )
    }

    private fun setupViews() {
        setupToolbar()
        binding.apply {
            goodsAdapter.attach(starsShowcaseGoods)
            // Converts the checked chip to a category, where null means all or nothing checked.
            // The comparison stops a loop: the category observer calls check(), which fires this
            // listener again, and an unchanged value is not re-sent.
            categoryChips.setOnCheckedChangeListener { group, checkedId ->
                val selectedCategory = getCheckedChipText(group, checkedId)
                if (viewModel.categoryState().value != selectedCategory) {
                    viewModel.setCategory(selectedCategory)
                }
            }
            hideKeyboardOnClick(starsShowcaseFilterLayout.root)
            // The filter panel is a bottom sheet whose root view is the included filter layout.
            val bottomSheetBehavior = BottomSheetBehavior.from(starsShowcaseFilterLayout.root)
            val displayMetrics = resources.displayMetrics
            // The sheet peeks at 82% of the screen height, e.g. a 2000 px tall display gives 1640
            // px.
            val peekHeight = (displayMetrics.heightPixels * 0.82).toInt()
            bottomSheetBehavior.peekHeight = peekHeight
            // Starts hidden; the toolbar menu expands it.
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
            // Apply only closes the sheet, because each filter field already requests goods
            // through its own text watcher.
            starsShowcaseFilterLayout.applyButton.setOnClickListener {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                clearFilterFocus()
            }
            starsShowcaseFilterLayout.resetButton.setOnClickListener { resetFilters() }
        }
    }

    private fun observeViewModel() {
        viewModel.cardState().observe(viewLifecycleOwner) {
            // updateUi takes handlers for loading, success and error; loading just shows the
            // shared loader.
            it.updateUi({ showLoader() }, { card ->
                card?.let {
                    binding.starsShowcaseToolbar.apply {
                        bonusesItem.setAdditionalNumberValue(it.balance)
                        starsItem.setAdditionalNumberValue(it.stars)
                    }
                }
                // Called after handling so the loader hides only when the other states have
                // finished too.
                updateLoader()
            }, { error ->
                updateLoader()
                // Three handlers are passed and handleCustomException decides which runs: a
                // no-connection toast, a dialog whose positive button reloads, or a generic
                // unknown-error dialog.
                error.handleCustomException({
                    this@StarsShowcaseFragment.showSimpleToast(getString(R.string.error_bonus_card_loading_no_connection))
                }, { _, _ ->
                    this@StarsShowcaseFragment.showDoubleActionFragmentDialog(
                        messageRes = R.string.error_bonus_card_loading_server
                        , positiveRes = R.string.error_button_try_again
                        , negativeRes = R.string.action_close
                        , positiveAction = { viewModel.reload() }
                        , negativeAction = {}
                    )
                }) {
                    this@StarsShowcaseFragment.showSingleActionFragmentDialog(
                        messageRes = R.string.error_unknown
                    )
                }
            })
        }
        viewModel.goodsState().observe(viewLifecycleOwner) {
            // A successful goods load populates chips, list and filter panel; null data is
            // reported as an error.
            it.updateUi({ showLoader() }, { data ->
                if (data != null) {
                    addCategoryChips(data.categories)
                    showGoods(data.goods)
                    // Runs on every successful goods load, not only the first.
                    setupFilterDropdowns(data.currencies, data.totalElements)
                } else {
                    this@StarsShowcaseFragment.showSingleActionFragmentDialog(
                        messageRes = R.string.error_happened
                    )
                }
                updateLoader()
            }, { error ->
                updateLoader()
                error.handleCustomException({
                    this@StarsShowcaseFragment.showSingleActionFragmentDialog(
                        messageRes = R.string.error_connection
                    )
                }, { _, errorMessage ->
                    this@StarsShowcaseFragment.showSingleActionTextDialog(
                        message = errorMessage
                    )
                }) {
                    this@StarsShowcaseFragment.showSingleActionFragmentDialog(
                        messageRes = R.string.error_unknown
                    )
                }
            })
        }
        // A category change updates the view model filters and checks the matching chip. A null
        // category matches no chip text, so the check is skipped.
        viewModel.categoryState().observe(viewLifecycleOwner) { category ->
            viewModel.updateFilters(selectedCategory = category)
            findChipIdByText(binding.categoryChips, category)?.also { chipId ->
                binding.categoryChips.check(chipId)
            }
        }
        viewModel.filteredGoodsState().observe(viewLifecycleOwner) {
            // Only the success and error handlers are named, so no loader is shown for this
            // state's loading.
            it.updateUi(onSuccess = { data ->
                if (data != null) {
                    binding.starsShowcaseFilterLayout.apply {
                        // Shows the filtered count in the panel and replaces the list with the
                        // filtered goods.
                        totalElements.text =
                            getString(R.string.stars_showcase_filter_total_elements, data.totalElements)
                    }
                    goodsAdapter.submitList(data.goods)
                } else {
                    this@StarsShowcaseFragment.showSingleActionFragmentDialog(
                        messageRes = R.string.error_happened
                    )
                }
                updateLoader()
            }, onError = {
                updateLoader()
                this@StarsShowcaseFragment.showSingleActionFragmentDialog(
                    messageRes = R.string.error_happened
                )
            })
        }
    }

    /**
     * Inflates one chip per category after the static chip.
     */
    private fun addCategoryChips(categories: List<String>) {
        binding.categoryChips.apply {
            // Only the static "all" chip is present until the categories are added
            if (childCount == 1) {
                // An empty list adds nothing and never reaches last().
                categories.forEach { category ->
                    val chip = layoutInflater.inflate(R.layout.widget_showcase_chip, this@apply, false) as Chip
                    // A generated id lets findViewById and the checked-change listener identify
                    // the chip.
                    chip.id = ViewCompat.generateViewId()
                    chip.text = category
                    // The last chip gets a 16 dp right margin so the row does not end flush with
                    // the edge; any chip whose text equals the last category gets it too.
                    if (category == categories.last()) {
                        val layoutParams = chip.layoutParams as ChipGroup.LayoutParams
                        layoutParams.rightMargin = dpToPx(16).toInt()
                        chip.layoutParams = layoutParams
                    }
                    addView(chip)
                }
            }
        }
    }

    private fun findChipIdByText(chipGroup: ChipGroup, text: String?): Int? {
        // Assumes every child of the group is a Chip; returns the first chip whose text equals the
        // given text.
        return chipGroup.children.find { (it as Chip).text == text }?.id
    }

    private fun getCheckedChipText(chipGroup: ChipGroup, checkedId: Int): String? {
        // NO_ID or the all chip yield null, which callers treat as no category filter.
        return if (checkedId == View.NO_ID || checkedId == binding.starsShowcaseCategoryAll.id) {
            null
        } else {
            val chip = chipGroup.findViewById<Chip>(checkedId)
            chip?.text?.toString()
        }
    }
    
    private fun setupFilterDropdowns(currencyData: List<String>, totalElements: Int) {
        // Each search edit checks the all chip, which clears the category through the chip
        // listener, then sends the query to the view model filters.
        binding.starsShowcaseToolbar.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                binding.categoryChips.check(R.id.stars_showcase_category_all)
                viewModel.updateFilters(search = s.toString())
            }
        })
        binding.starsShowcaseFilterLayout.apply {
            this.totalElements.text =
                getString(R.string.stars_showcase_filter_total_elements, totalElements)
            // Currency choices always start with the all label. For currencies ["star"] the list
            // is [all, stars]; values other than "star" add nothing.
            val currencyStrings = mutableListOf(getString(R.string.stars_showcase_filter_currency_all))
            currencyData.forEach { currency ->
                if (currency == "star") {
                    currencyStrings.add(getString(R.string.stars_showcase_filter_currency_stars))
                }
            }
            val currencyDropdownAdapter =
                ArrayAdapter(requireContext(), R.layout.item_select_dropdown, currencyStrings)
            currencyInput.apply {
                setAdapter(currencyDropdownAdapter)
                // The initial text is set before the watcher is added, so it does not trigger a
                // request; false skips autocomplete filtering.
                setText(currencyStrings[0], false)
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                    override fun afterTextChanged(s: Editable?) {
                        applyFilters()
                    }
                })
            }

            // Price edits request goods at once; text that is not a whole number is sent as no
            // bound.
            priceRangeStart.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    applyFilters()
                }
            })

            priceRangeEnd.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    applyFilters()
                }
            })

            // The first option is the default and must match the else branch of applyFilters.
            val sortOptions = listOf(
                getString(R.string.stars_showcase_filter_sort_branded_goods),
                getString(R.string.stars_showcase_filter_sort_name_asc),
                getString(R.string.stars_showcase_filter_sort_nominal_desc),
                getString(R.string.stars_showcase_filter_sort_nominal_asc)
            )
            val sortAdapter = ArrayAdapter(requireContext(), R.layout.item_select_dropdown, sortOptions)
            sortInput.apply {
                setAdapter(sortAdapter)
                setText(sortOptions[0], false)
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                    override fun afterTextChanged(s: Editable?) {
                        applyFilters()
                    }
                })
            }
        }
    }

    /**
     * Reads the whole filter panel and the checked chip on every call, so the request always
     * reflects all current inputs rather than just the field that changed.
     */
    private fun applyFilters() {
        // Maps the selected sort label to the sort parameter of the request
        val sortValue = when (binding.starsShowcaseFilterLayout.sortInput.text.toString()) {
            getString(R.string.stars_showcase_filter_sort_branded_goods) -> "currency,DESC"
            getString(R.string.stars_showcase_filter_sort_name_asc) -> "name,ASC"
            getString(R.string.stars_showcase_filter_sort_nominal_desc) -> "nominal,DESC"
            getString(R.string.stars_showcase_filter_sort_nominal_asc) -> "nominal,ASC"
            else -> "currency,DESC"
        }
        val category = getCheckedChipText(binding.categoryChips, binding.categoryChips.checkedChipId)
        // Only the stars label maps to the star currency; the all label and anything else send no
        // currency.
        val currency = when (binding.starsShowcaseFilterLayout.currencyInput.text.toString()) {
            getString(R.string.stars_showcase_filter_currency_stars) -> "star"
            else -> null
        }
        // toIntOrNull turns empty, non-numeric or out-of-Int-range text into null, so "150"
        // becomes 150 and "" becomes no lower bound.
        val priceStart = binding.starsShowcaseFilterLayout.priceRangeStart.text.toString().toIntOrNull()
        val priceEnd = binding.starsShowcaseFilterLayout.priceRangeEnd.text.toString().toIntOrNull()
        viewModel.loadGoods(sortBy = sortValue, category = category, currency = currency
            , priceStart = priceStart, priceEnd = priceEnd)
    }

    private fun resetFilters() {
        // Each setText fires that field's watcher, so applyFilters runs once per field; earlier
        // requests carry partly reset values and the last carries all defaults. The category chip
        // and search text are left as they are.
        binding.starsShowcaseFilterLayout.apply {
            currencyInput.setText(getString(R.string.stars_showcase_filter_currency_all), false)
            priceRangeStart.setText("")
            priceRangeEnd.setText("")
            sortInput.setText(getString(R.string.stars_showcase_filter_sort_branded_goods), false)
        }
        clearFilterFocus()
    }

    private fun clearFilterFocus() {
        binding.starsShowcaseFilterLayout.apply {
            currencyInput.clearFocus()
            priceRangeStart.clearFocus()
            priceRangeEnd.clearFocus()
            sortInput.clearFocus()
        }
    }

    private fun showGoods(goods: List<GoodItem>) {
        goodsAdapter.submitList(goods)
    }

    /**
     * Checks the card, goods and filtered goods states together so one finished request does not
     * hide the loader while another is still loading.
     */
    private fun updateLoader() {
        val statuses = listOf(
            viewModel.cardState().value,
            viewModel.goodsState().value,
            viewModel.filteredGoodsState().value
        )
        // A state that has never emitted is null and counts as not loading.
        val hasLoading = statuses.any { it?.status == Loadable.Status.LOADING }
        if (!hasLoading) {
            binding.starsShowcaseLoader.hide()
        }
    }

    private fun showLoader() {
        binding.starsShowcaseLoader.show()
    }

    private fun setupToolbar() {
        binding.starsShowcaseToolbar.apply {
            // Pads the app bar top by the system window inset so the toolbar sits below the status
            // bar.
            ViewCompat.setOnApplyWindowInsetsListener(appBar) { view, insets ->
                view.setPadding(view.paddingLeft, insets.systemWindowInsetTop, view.paddingRight, view.paddingBottom)
                insets
            }
            toolbar.apply {
                setNavigationIcon(R.drawable.ic_back)
                setNavigationOnClickListener { toolbar.findNavController().navigateUp() }
                inflateMenu(R.menu.m_stars_showcase)
                // Every menu item opens the filter sheet fully expanded, after search loses focus.
                setOnMenuItemClickListener {
                    searchInput.clearFocus()
                    BottomSheetBehavior.from(binding.starsShowcaseFilterLayout.root).state =
                        BottomSheetBehavior.STATE_EXPANDED
                    true
                }
            }
            searchInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // Leading spaces are not allowed in the search query
                    if (s != null && s.startsWith(" ")) {
                        searchInput.setText(s.trimStart())
                        searchInput.setSelection(searchInput.length())
                    }
                }
            })
        }
    }

    /**
     * The message is filled with the item's purchase interval and its plural form of days.
     */
    private fun confirmDisabledItem(item: GoodItem) {
        this.showDoubleActionFragmentDialog(
            messageRes = R.string.stars_showcase_disable_item_message
            , messageArgs = arrayOf(item.purchaseInterval
                , formatPlurals(this, R.plurals.plurals_days, item.purchaseInterval))
            , positiveRes = R.string.stars_my_orders
            , negativeRes = R.string.action_close
            , positiveAction = {
                viewModel.cardState().value?.data?.phone?.let { phone ->
                    this@StarsShowcaseFragment.navigateToDirection(
                        StarsShowcaseNavigation.toOrders(phone))
                }
            }
            , negativeAction = {}
        )
    }

    private fun openItemDetails(item: GoodItem) {
        this@StarsShowcaseFragment.navigateToDirection(StarsShowcaseNavigation.toItemDetails(item))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are set up before observing because the observers write into the adapter, chips
        // and filter panel.
        setupViews()
        observeViewModel()
        // Without a registration phone nothing is reloaded here and the balances card is hidden.
        if (UserSession.hasRegistrationPhone()) {
            viewModel.reload()
        } else {
            binding.starsShowcaseToolbar.balancesCard.hide()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs in onCreate, before the view exists.
        inject(this)
    }

}
