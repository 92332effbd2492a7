/*
 * Converts between the stars shop's network requests and responses and the app's models, copying
 * fields in order. Response mapping fills null strings with empty ones and null lists with empty
 * lists, and reads currency names through toCurrency; request mapping copies values as they are.
 */
package com.zalderia.core.mappers

import com.zalderia.staff.api.requests.BuyStarGoodRequest
import com.zalderia.staff.api.requests.GetBoughtStarGoodsRequest
import com.zalderia.staff.api.requests.GetStarGoodsRequest
import com.zalderia.staff.api.responses.BoughtStarGoodListResponse
import com.zalderia.staff.api.responses.BuyStarGoodResponse
import com.zalderia.staff.api.responses.StarGoodResponse
import com.zalderia.staff.api.responses.StarGoodsResponse
import com.zalderia.staff.api.responses.StarsEarnResponse
import com.zalderia.staff.models.clonesmodels.BoughtStarGoodsModel
import com.zalderia.staff.models.clonesmodels.BuyStarGoodModel
import com.zalderia.staff.models.clonesmodels.Currency
import com.zalderia.staff.models.clonesmodels.GetShowcaseGoodsRequest
import com.zalderia.staff.models.clonesmodels.MyStarGoodsRequest
import com.zalderia.staff.models.clonesmodels.ShowcaseGoodsModel
import com.zalderia.staff.models.clonesmodels.StarGood
import com.zalderia.staff.models.clonesmodels.StarsEarnModel

object StarsMapper {

    /**
     * Only the stars count is carried over.
     */
    fun toEarnModel(response: StarsEarnResponse) = StarsEarnModel(response.stars)

    fun toBoughtStarGoodsRequest(request: MyStarGoodsRequest) =
        GetBoughtStarGoodsRequest(request.phone, request.sort, request.size, request.page)

    /**
     * Null content gives a model with no items; each item's null name, image url or code becomes
     * empty.
     */
    fun toBoughtStarGoodsModel(response: BoughtStarGoodListResponse) = BoughtStarGoodsModel(
        response.content.orEmpty().map {
            BoughtStarGoodsModel.StarGoodItem(
                it.id, it.name.orEmpty(), it.price, toCurrency(it.currency), it.imageUrl.orEmpty(), it.code.orEmpty()
            )
        }
    )

    /**
     * Only the good's id is sent; the caller supplies the category and unlock ids.
     */
    fun toBuyStarGoodRequest(starGood: StarGood, categoryId: String, unlockId: String) =
        BuyStarGoodRequest(starGood.id, categoryId, unlockId)

    /**
     * The unlock id is not read from the response but carried over from the caller, so the model
     * keeps the purchase it answers; a null status becomes empty.
     */
    fun toBuyStarGoodModel(response: BuyStarGoodResponse, unlockId: String) =
        BuyStarGoodModel(response.status.orEmpty(), unlockId)

    fun toStarGoodsRequest(request: GetShowcaseGoodsRequest) = GetStarGoodsRequest(
        request.category, request.currency, request.priceStart, request.priceEnd, request.search
    )

    /**
     * totalElements is passed as the server reports it, not counted from content.
     */
    fun toShowcaseGoodsModel(response: StarGoodsResponse) = ShowcaseGoodsModel(
        response.content.orEmpty().map { ShowcaseGoodsModel.GoodItem(toStarGood(it), it.purchaseInterval, it.available) },
        response.categories.orEmpty(),
        response.currencies.orEmpty(),
        response.totalElements
    )

    /**
     * Every null string becomes empty; currency names match ignoring case, so "Star" gives STAR,
     * and null, matching nothing, gives STAR as well.
     */
    fun toStarGood(response: StarGoodResponse) = StarGood(
        response.id, response.name.orEmpty(), response.price, toCurrency(response.currency),
        response.category.orEmpty(), response.bonusPercent.orEmpty(), response.partner.orEmpty(),
        response.partnerUrl.orEmpty(), response.activationDate.orEmpty(), response.description.orEmpty(),
        response.howToGet.orEmpty(), response.imageUrl.orEmpty()
    )

    // A currency the app doesn't know counts as stars
    private fun toCurrency(currency: String?) =
        Currency.values().find { it.name.equals(currency, ignoreCase = true) } ?: Currency.STAR
}
