package com.zalderia.staff.api.requests

import com.zalderia.staff.models.SocialInfo
import com.zalderia.staff.network.Card2

/** Attaches the card of the signed-in phone, with the profile from a card and/or a social network. */
data class CardWithSocialRequest(val card: Card2? = null, val socialInfo: SocialInfo? = null)
