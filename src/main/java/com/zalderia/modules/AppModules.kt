/*
 * Builds the Koin module of app-wide singletons from a context: preferences, a Room database, the
 * local data source, and the remote data source with its Retrofit services. Each single is created
 * on first request and then shared. Dependencies inside the blocks are resolved by type through
 * get(). The class can only be reached through instance, because its constructor is private.
 */
package com.zalderia.modules

import android.content.Context
import androidx.room.Room
import com.zalderia.api.ApiTag
import com.zalderia.api.AppApi
import com.zalderia.api.DeliveryApi
import com.zalderia.api.ExtraFieldApi
import com.zalderia.api.GiftCardApi
import com.zalderia.api.KaroApi
import com.zalderia.api.PlaceApi
import com.zalderia.api.ReservationApi
import com.zalderia.api.SpecialOffersApi
import com.zalderia.api.StarGoodsApi
import com.zalderia.data.LocalDataSource
import com.zalderia.data.RemoteDataSource
import com.zalderia.staff.api.tools.OkHttpProvider
import com.zalderia.staff.api.tools.RetrofitFactory
import com.zalderia.staff.room.BMSDatabase
import com.zalderia.staff.utils.config.ServerConfig
import com.zalderia.staff.utils.prefs.PreferenceManager
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * What needs the application context: preferences, the database, the REST services and the two
 * data sources over them.
 */
class AppModules private constructor() {

    fun getModule(context: Context): Module = module {
        single { PreferenceManager(context) }
        single { Room.databaseBuilder(context, BMSDatabase::class.java, DATABASE_NAME).build() }
        single { LocalDataSource(context, get(), get()) }
        single {
            val prefs: PreferenceManager = get()
            // The base URL is read once, when the remote data source is first created, so later
            // preference changes are not seen by this single.
            val baseUrl = ServerConfig.getBaseUrl(prefs)
            val client = OkHttpProvider.provideClient(context, prefs, OkHttpProvider.HttpClientType.AUTHORIZED)
            // Every service shares the one authorized client and uses baseUrl unless another URL
            // is passed.
            fun <T> service(api: Class<T>, url: String = baseUrl) = RetrofitFactory.getServiceInstance(api, url, client)
            // Arguments are positional and must match RemoteDataSource's constructor order.
            // StarGoodsApi and KaroApi read their URLs from the preferences starsShowcaseBaseUrl
            // and karoBaseURL, with baseUrl passed as the default.
            RemoteDataSource(
                context,
                prefs,
                service(AppApi::class.java),
                service(ExtraFieldApi::class.java),
                service(DeliveryApi::class.java),
                service(GiftCardApi::class.java),
                service(StarGoodsApi::class.java, prefs.getString("starsShowcaseBaseUrl", baseUrl)),
                service(ReservationApi::class.java),
                service(PlaceApi::class.java),
                object : ApiTag {},
                service(KaroApi::class.java, prefs.getString("karoBaseURL", baseUrl)),
                service(SpecialOffersApi::class.java)
            )
        }
    }

    companion object {
        private const val DATABASE_NAME = "bms_database"

        val instance = AppModules()
    }
}
