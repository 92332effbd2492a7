/*
 * Fills the contacts screen from values read from FeatureFlags when the fragment instance is
 * constructed. These are a contacts model, open-hours entries and a temporarily-closed notice.
 * onViewCreated binds all of them at once: it loads an optional banner, adds one OpenHoursView per
 * entry, and sets the closed-notice text. It then fills the contact rows, social icons and website
 * link. Phone, mail and address rows share bindContactItem, and social icons go through
 * bindSocialLinks. When the contacts model is null, none of the contact section is bound.
 */
package com.zalderia.ui.contacts

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.App
import com.zalderia.barslona.R
import com.zalderia.booking.DialogHelper
import com.zalderia.booking.FeatureFlags
import com.zalderia.booking.ext.ClickableLinkUtils
import com.zalderia.booking.ext.ImageUtils
import com.zalderia.booking.extensions.ResourceUtils
import com.zalderia.booking.extensions.ViewUtils
import com.zalderia.ui.base.fragment.BaseFragment as BaseFragment2
import com.zalderia.binding.ContactsBinding
import com.zalderia.binding.ItemContactBinding
import com.zalderia.ui.widgets.OpenHoursView

class ContactsFragment : BaseFragment2(R.layout.fragment_contacts) {

    private val binding by viewBinding { fragment: Fragment -> ContactsBinding.bind(fragment.requireView()) }

    /**
     * Held once per fragment instance; a null value skips the whole contact block in
     * onViewCreated.
     */
    private val contactsModel = FeatureFlags.getContactsModel()
    /**
     * A null list becomes empty, so no open-hours rows are added.
     */
    private val openHours = FeatureFlags.getOpenHours().orEmpty()
    private val temporarilyClosed = FeatureFlags.getTemporarilyClosed()

    private val router
        get() = getMainNavigator()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // The banner is looked up by name, and a zero id is treated as no resource, so the
            // banner is simply left unset.
            ResourceUtils.getResourceId(requireContext(), "contacts_banner", "drawable")
                ?.takeIf { it != 0 }
                ?.let { bannerId ->
                    ContextCompat.getDrawable(requireContext(), bannerId)
                        ?.let { drawable ->
                            ImageUtils.loadImage(bannerId, bannerImage)
                            // The ratio comes from the drawable's own minimum size, so the view
                            // keeps the banner's aspect.
                            bannerImage.setRatio(drawable.minimumWidth, drawable.minimumHeight)
                        }
                }
            // Each row is attached at index + 1, so the first model gets 1, the second 2, and so
            // on, keeping list order.
            openHours.forEachIndexed { index, model ->
                OpenHoursView(requireContext()).apply {
                    // The locale flag picks between the Russian and English fields here and in the
                    // closed notice below.
                    setTitle(if(App.isRussianLocale) model.titleRu else model.titleEng)
                    setWorkIntervals(model.workTimeIntervalModel)
                    setIcon(model.type)
                }.attachTo(hoursContainer, index + 1)
            }
            // When null, the closed-notice views keep whatever the layout gives them.
            temporarilyClosed?.let { temporarilyClosedPartners ->
                tempClosedTitle.text = if(App.isRussianLocale) temporarilyClosedPartners.titleRu else temporarilyClosedPartners.titleEng
                tempClosedText.text = if(App.isRussianLocale) temporarilyClosedPartners.textRu else temporarilyClosedPartners.textEng
            }
            contactsModel?.let { contacts ->
                with(numberItem) {
                    bindContactItem(this, getString(R.string.contacts_call_label), contacts.phone, R.drawable.ic_mobile)
                }
                with(mailItem) {
                    bindContactItem(this, getString(R.string.contacts_email_label), contacts.mail, R.drawable.ic_mail)
                }

                // An empty address hides its row. A click on the row opens the FeatureFlags link
                // item, not the address text, and does nothing if that item is null.
                if (contacts.address.isNotEmpty()) {
                    with(addressItem) {
                        bindContactItem(this, getString(R.string.contacts_address_label), contacts.address, R.drawable.ic_address)
                        root.setOnClickListener {
                            FeatureFlags.getLinkItem()?.let { link -> router.openExternalLink(link.title, link.linkUrl) }
                        }
                    }
                } else {
                    ViewUtils.hide(addressItem.root)
                }

                // Each entry is handled on its own, so the unordered HashMap iteration does not
                // matter.
                bindSocialLinks(hashMapOf(
                    vkImage to contacts.vkUrl,
                    instagramImage to contacts.instagramUrl,
                    facebookImage to contacts.facebookUrl,
                    whatsappImage to contacts.whatsappUrl,
                    telegramImage to contacts.telegramUrl
                ))

                if (contacts.website.isNotEmpty()) {
                    val url = contacts.website
                    // Show the address without its scheme
                    val title = if (url.startsWith("https://", ignoreCase = true)) {
                        url.drop(8)
                    } else if (url.startsWith("http://", ignoreCase = true)) {
                        url.drop(7)
                    } else {
                        url
                    }
                    websiteText.text = title
                    ClickableLinkUtils.setClickableLink(websiteText, title, Color.BLACK, true, true) {
                        router.openUrl(contacts.website)
                    }
                } else
                    ViewUtils.hide(websiteText)

                // Tapping the row uses the raw phone and mail values even if they are empty, since
                // these rows are never hidden.
                numberItem.root.setOnClickListener { callPhoneNumber(contacts.phone) }
                mailItem.root.setOnClickListener { sendMail(contacts.mail) }
            }
        }
    }

    private fun bindContactItem(item: ItemContactBinding, label: String, text: String, @DrawableRes iconRes: Int) {
        with(item) {
            labelText.text = label
            contentText.text = text
            contactImage.setImageResource(iconRes)
        }
    }

    /**
     * isNotBlank hides icons whose URL is only whitespace, unlike the isNotEmpty checks used for
     * the address and website.
     */
    private fun bindSocialLinks(links: HashMap<View, String>) {
        for ((view, link) in links) {
            if (link.isNotBlank()) {
                ViewUtils.show(view)
                view.setOnClickListener {
                    // The link is opened only from the confirmation callback, after the user
                    // accepts the dialog showing it.
                    DialogHelper.confirm(requireActivity(), link) { openUrl(link) }
                }
            } else {
                ViewUtils.hide(view)
            }
        }
    }
}
