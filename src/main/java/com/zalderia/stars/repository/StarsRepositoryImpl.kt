/*
 * Backs each stars operation with one remote call run inside safeApiCall and awaited. The result
 * is either mapped to a domain model through StarsMapper or turned into a thrown ApiException that
 * wraps a CommonException. Where needed, request models are mapped to wire requests before the
 * call. Failure is detected in two ways: earnStars asks TextUtils.isSuccessStatus about the
 * response state, while every other method treats any non-empty message as an error.
 */
package com.zalderia.stars.repository

import android.content.Context
import com.zalderia.data.LocalDataSource
import com.zalderia.data.RemoteDataSource
import com.zalderia.core.mappers.StarsMapper
import com.zalderia.repository.BaseRepository
import com.zalderia.staff.api.requests.EarnRequest
import com.zalderia.staff.api.responses.BoughtStarGoodListResponse
import com.zalderia.staff.api.responses.BuyStarGoodResponse
import com.zalderia.staff.api.responses.StarGoodResponse
import com.zalderia.staff.api.responses.StarGoodsResponse
import com.zalderia.staff.api.responses.StarsEarnResponse
import com.zalderia.staff.api.tools.ApiException
import com.zalderia.staff.api.tools.CommonException
import com.zalderia.staff.models.clonesmodels.BoughtStarGoodsModel
import com.zalderia.staff.models.clonesmodels.BuyStarGoodModel
import com.zalderia.staff.models.clonesmodels.GetShowcaseGoodsRequest
import com.zalderia.staff.models.clonesmodels.MyStarGoodsRequest
import com.zalderia.staff.models.clonesmodels.ShowcaseGoodsModel
import com.zalderia.staff.models.clonesmodels.StarGood
import com.zalderia.staff.models.clonesmodels.StarsEarnModel
import com.zalderia.staff.utils.TextUtils

class StarsRepositoryImpl(
    context: Context,
    localDataSource: LocalDataSource,
    remoteDataSource: RemoteDataSource
) : BaseRepository(context, localDataSource, remoteDataSource), StarsRepository {

    override suspend fun earnStars(request: EarnRequest): StarsEarnModel {
        val response: StarsEarnResponse = safeApiCall { remoteDataSource.earnStars(request).await() }
        // Success is judged by state alone. On failure, code, message and detailed message all go
        // into the exception, which makes this the only method here that passes a detailed
        // message.
        if (!TextUtils.isSuccessStatus(response.state)) {
            throw ApiException(
                CommonException(
                    response.code,
                    response.message,
                    response.detailedMessage
                )
            )
        } else {
            return StarsMapper.toEarnModel(response)
        }
    }

    /**
     * The request model is converted by StarsMapper before it reaches the remote source.
     */
    override suspend fun getBoughtStarGoods(request: MyStarGoodsRequest): BoughtStarGoodsModel {
        val response: BoughtStarGoodListResponse = safeApiCall {
            remoteDataSource.getBoughtStarGoods(StarsMapper.toBoughtStarGoodsRequest(request)).await()
        }
        // A null or empty message counts as success. Any other text makes the call throw with the
        // status code, whatever that code is.
        val message = response.message
        return if (message != null && message.isNotEmpty()) {
            throw ApiException(CommonException(response.statusCode, response.message))
        } else {
            return StarsMapper.toBoughtStarGoodsModel(response)
        }
    }

    override suspend fun buyStarGood(
        starGood: StarGood,
        categoryId:String,
        unlockId: String
    ): BuyStarGoodModel {
        // The good, the category id and the unlock id are mapped into a single request body before
        // the remote call.
        val response: BuyStarGoodResponse = safeApiCall {
            remoteDataSource.buyStarGood(
                StarsMapper.toBuyStarGoodRequest(
                    starGood,
                    categoryId,
                    unlockId
                )
            )
                .await()
        }
        val message = response.message
        // Same message rule as the other message-checked calls: for example, a message of "" maps
        // normally, while any text throws.
        if (message != null && message.isNotEmpty()) {
            throw ApiException(
                CommonException(
                    response.statusCode,
                    response.message
                )
            )
        }
        // unlockId is handed to the mapper as well, so the model is built from the caller's unlock
        // id together with the response.
        return StarsMapper.toBuyStarGoodModel(response, unlockId)
    }

    override suspend fun getShowcaseGoods(request: GetShowcaseGoodsRequest): ShowcaseGoodsModel {
        // sort, size and page are passed as separate arguments next to the body that StarsMapper
        // builds from the same request.
        val response: StarGoodsResponse = safeApiCall {
            remoteDataSource.getStarGoods(
                request.sort,
                request.size,
                request.page,
                StarsMapper.toStarGoodsRequest(request)
            ).await()
        }
        val message = response.message
        return if (message != null && message.isNotEmpty()) {
            // Unlike the other message-checked calls, this one puts response.code into the
            // exception, not statusCode.
            throw ApiException(CommonException(response.code, response.message))
        } else {
            return StarsMapper.toShowcaseGoodsModel(response)
        }
    }

    override suspend fun getStarGood(id: Long): StarGood {
        // A single good is fetched by id. A non-empty message throws with the status code;
        // otherwise the response maps straight to a StarGood.
        val response: StarGoodResponse = safeApiCall {
            remoteDataSource.getStarGood(id).await()
        }
        val message = response.message
        return if (message != null && message.isNotEmpty()) {
            throw ApiException(CommonException(response.statusCode, response.message))
        } else {
            return StarsMapper.toStarGood(response)
        }
    }
}
