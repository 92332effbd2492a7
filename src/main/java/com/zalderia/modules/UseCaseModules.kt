/*
 * Registers with Koin one shared instance of each use case. Each is built on its first request,
 * with its get() arguments resolved by parameter type from the loaded modules.
 */
package com.zalderia.modules

import com.zalderia.booking.BookingService
import com.zalderia.registration.CardUc
import com.zalderia.registration.OperationUc
import com.zalderia.registration.RegistrationUseCase
import com.zalderia.usecases.barcode.BarcodeUc
import com.zalderia.usecases.booking.BookingUc
import com.zalderia.usecases.delivery.categories.DeliveryCategoriesUc
import com.zalderia.usecases.delivery.categories.DeliveryCategoriesUcImpl
import com.zalderia.usecases.delivery.checkout.DeliveryCheckoutUc
import com.zalderia.usecases.delivery.checkout.DeliveryCheckoutUcImpl
import com.zalderia.usecases.productlist.ProductListUc
import com.zalderia.usecases.productlist.ProductListUcImpl
import com.zalderia.usecases.profile.ProfileExtraFieldUc
import com.zalderia.usecases.restaurants.RestaurantsUc
import com.zalderia.usecases.restaurants.RestaurantsUcImpl
import com.zalderia.usecases.settings.SettingsUc
import com.zalderia.usecases.shopcart.ShopCartUc
import com.zalderia.usecases.shopcart.ShopCartUcImpl
import org.koin.dsl.module

object UseCaseModules {
    val module = module {
        single { CardUc(get()) }
        single { OperationUc(get()) }
        // RegistrationUseCase takes five dependencies; if any of them has no definition, its first
        // injection fails.
        single { RegistrationUseCase(get(), get(), get(), get(), get()) }
        // SettingsUc and BookingService have no dependencies, so they need no get().
        single { SettingsUc() }
        single { BarcodeUc(get(), get(), get()) }
        single { BookingUc(get()) }
        single { BookingService() }
        single { ProfileExtraFieldUc(get()) }
        // This binding is to the interface, so callers inject DeliveryCategoriesUc; the same holds
        // for the other Impl lines below.
        single<DeliveryCategoriesUc> { DeliveryCategoriesUcImpl(get()) }
        single<DeliveryCheckoutUc> { DeliveryCheckoutUcImpl(get()) }
        // ProductListUcImpl is the only interface-bound use case here that takes two dependencies.
        single<ProductListUc> { ProductListUcImpl(get(), get()) }
        single<RestaurantsUc> { RestaurantsUcImpl(get()) }
        single<ShopCartUc> { ShopCartUcImpl(get()) }
    }
}
