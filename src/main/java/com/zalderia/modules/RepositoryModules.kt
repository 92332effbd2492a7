/*
 * Registers with Koin one shared instance of each repository and data source listed here. A
 * definition with a type in angle brackets answers only to that interface; the others answer to
 * their own class. Koin resolves each get() when the instance is first requested, by the type of
 * the constructor parameter. Every dependency must therefore be defined in this or another loaded
 * module, or that first request fails. Because resolution waits until then, the order of the lines
 * here does not matter.
 */
package com.zalderia.modules

import com.zalderia.data.repository.booking.BookingRepository
import com.zalderia.data.repository.user.UserRepository
import com.zalderia.data.session.SessionRepository
import com.zalderia.geopush.repository.GeoPushStatusRepository
import com.zalderia.geopush.repository.GeoPushStatusRepositoryImpl
import com.zalderia.giftcard.repository.GiftCardRepository
import com.zalderia.giftcard.repository.GiftCardRepositoryImpl
import com.zalderia.invite.repository.InviteRepository
import com.zalderia.invite.repository.InviteRepositoryImpl
import com.zalderia.repository.delivery.checkout.DeliveryCheckoutRepository
import com.zalderia.repository.delivery.checkout.DeliveryCheckoutRepositoryImpl
import com.zalderia.repository.delivery.productlist.ProductListRepository
import com.zalderia.repository.delivery.productlist.ProductListRepositoryImpl
import com.zalderia.repository.delivery.restaurants.RestaurantsRepository
import com.zalderia.repository.delivery.restaurants.RestaurantsRepositoryImpl
import com.zalderia.repository.registration.RegistrationRepository
import com.zalderia.repository.registration.RegistrationRepositoryImpl
import com.zalderia.repository.settings.SettingsRepository
import com.zalderia.repository.settings.SettingsRepositoryImpl
import com.zalderia.repository.specialoffers.SpecialOffersRepository
import com.zalderia.repository.specialoffers.SpecialOffersRepositoryImpl
import com.zalderia.place.repository.PlaceRepository
import com.zalderia.place.repository.PlaceRepositoryImpl
import com.zalderia.product.repository.ProductRepository
import com.zalderia.product.repository.ProductRepositoryImpl
import com.zalderia.repositories.profileextrafield.ProfileExtraFieldRepository
import com.zalderia.repositories.profileextrafield.ProfileExtraFieldRepositoryImpl
import com.zalderia.repository.card.CardRepository
import com.zalderia.repository.card.CardRepositoryImpl
import com.zalderia.repository.config.ConfigRepository
import com.zalderia.repository.config.ConfigRepositoryImpl
import com.zalderia.repository.delivery.categories.DeliveryCategoriesRepository
import com.zalderia.repository.delivery.categories.DeliveryCategoriesRepositoryImpl
import com.zalderia.repository.operation.OperationRepository
import com.zalderia.repository.operation.OperationRepositoryImpl
import com.zalderia.repository.parking.ParkingRepository
import com.zalderia.repository.parking.ParkingRepositoryImpl
import com.zalderia.repository.payment.PaymentRepository
import com.zalderia.repository.payment.PaymentRepositoryImpl
import com.zalderia.stars.repository.StarsRepository
import com.zalderia.stars.repository.StarsRepositoryImpl
import com.zalderia.usecases.account.AccountRepository
import com.zalderia.usecases.bankcard.BankCardRepository
import com.zalderia.usecases.cards.CardsRepository
import com.zalderia.usecases.cards.CardsRepositoryImpl
import com.zalderia.usecases.offers.TimeDataSource
import com.zalderia.usecases.salt.SaltDataSource
import org.koin.dsl.module

/**
 * Repositories take the context and the two data sources; the use-case-facing wrappers take
 * the repository they wrap.
 */
object RepositoryModules {
    /**
     * single keeps one instance for the life of the Koin application, so every injection point
     * gets the same object, for example PlacePresenter's inject<PlaceRepository>().
     */
    val module = module {
        // For CardRepositoryImpl the three get() calls fill its constructor in order: Context,
        // LocalDataSource, RemoteDataSource. Asking Koin for CardRepositoryImpl itself finds
        // nothing, because only CardRepository is bound.
        single<CardRepository> { CardRepositoryImpl(get(), get(), get()) }
        single<ConfigRepository> { ConfigRepositoryImpl(get(), get(), get()) }
        single<DeliveryCategoriesRepository> { DeliveryCategoriesRepositoryImpl(get(), get(), get()) }
        single<DeliveryCheckoutRepository> { DeliveryCheckoutRepositoryImpl(get(), get(), get()) }
        single<GeoPushStatusRepository> { GeoPushStatusRepositoryImpl(get(), get(), get()) }
        single<GiftCardRepository> { GiftCardRepositoryImpl(get(), get(), get()) }
        single<InviteRepository> { InviteRepositoryImpl(get(), get(), get()) }
        single<OperationRepository> { OperationRepositoryImpl(get(), get(), get()) }
        single<ParkingRepository> { ParkingRepositoryImpl(get(), get(), get()) }
        single<PaymentRepository> { PaymentRepositoryImpl(get(), get(), get()) }
        // PlaceRepository is the receiver of the place extension functions, and PlacePresenter
        // loads a place's rules from it.
        single<PlaceRepository> { PlaceRepositoryImpl(get(), get(), get()) }
        single<ProductListRepository> { ProductListRepositoryImpl(get(), get(), get()) }
        single<ProductRepository> { ProductRepositoryImpl(get(), get(), get()) }
        single<ProfileExtraFieldRepository> { ProfileExtraFieldRepositoryImpl(get(), get(), get()) }
        single<RegistrationRepository> { RegistrationRepositoryImpl(get(), get(), get()) }
        single<RestaurantsRepository> { RestaurantsRepositoryImpl(get(), get(), get()) }
        single<SettingsRepository> { SettingsRepositoryImpl(get(), get(), get()) }
        single<SpecialOffersRepository> { SpecialOffersRepositoryImpl(get(), get(), get()) }
        single<StarsRepository> { StarsRepositoryImpl(get(), get(), get()) }
        // With no type argument, AccountRepository and the lines below written the same way
        // resolve by their own class.
        single { AccountRepository(get()) }
        single { BankCardRepository(get()) }
        // BookingRepository, SessionRepository and UserRepository take three dependencies each,
        // resolved by the types their constructors declare.
        single { BookingRepository(get(), get(), get()) }
        // PlacePresenter injects CardsRepository as its news source, so this line supplies the
        // news on the place screen.
        single<CardsRepository> { CardsRepositoryImpl(get(), get(), get()) }
        // SaltDataSource and TimeDataSource are singles too, so every consumer holds the same
        // instance.
        single { SaltDataSource(get()) }
        single { SessionRepository(get(), get(), get()) }
        single { TimeDataSource(get()) }
        single { UserRepository(get(), get(), get()) }
    }
}
