/*
 * Declares the suspending stars operations: earning stars, listing bought and showcase goods,
 * buying a good and fetching one good by id. Each call returns a domain model rather than a raw
 * response.
 */
package com.zalderia.stars.repository

import com.zalderia.staff.api.requests.EarnRequest
import com.zalderia.staff.models.clonesmodels.BoughtStarGoodsModel
import com.zalderia.staff.models.clonesmodels.BuyStarGoodModel
import com.zalderia.staff.models.clonesmodels.GetShowcaseGoodsRequest
import com.zalderia.staff.models.clonesmodels.MyStarGoodsRequest
import com.zalderia.staff.models.clonesmodels.ShowcaseGoodsModel
import com.zalderia.staff.models.clonesmodels.StarGood
import com.zalderia.staff.models.clonesmodels.StarsEarnModel

interface StarsRepository {

    suspend fun earnStars(request: EarnRequest): StarsEarnModel

    suspend fun getBoughtStarGoods(request: MyStarGoodsRequest): BoughtStarGoodsModel

    /**
     * Both ids travel with the good into the purchase request.
     */
    suspend fun buyStarGood(starGood: StarGood, categoryId:String, unlockId: String): BuyStarGoodModel

    suspend fun getShowcaseGoods(request: GetShowcaseGoodsRequest): ShowcaseGoodsModel

    suspend fun getStarGood(id: Long): StarGood
}
