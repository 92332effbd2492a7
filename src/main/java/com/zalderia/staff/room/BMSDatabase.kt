/*
 * Declares the Room database class with one abstract accessor per DAO, thirteen in all. Callers
 * reach each table only through the DAO object these accessors return.
 */
package com.zalderia.staff.room

import androidx.room.RoomDatabase
import com.zalderia.staff.room.dao.BankCardDao
import com.zalderia.staff.room.dao.CardDao
import com.zalderia.staff.room.dao.GiftCardBackgroundDao
import com.zalderia.staff.room.dao.GiftCardDao
import com.zalderia.staff.room.dao.KaroFilmNewsDao
import com.zalderia.staff.room.dao.OperationDao
import com.zalderia.staff.room.dao.PlaceDao
import com.zalderia.staff.room.dao.ProductDao
import com.zalderia.staff.room.dao.ProfileExtraFieldDao
import com.zalderia.staff.room.dao.ReferDao
import com.zalderia.staff.room.dao.RestaurantDao
import com.zalderia.staff.room.dao.SpecialOffersDao
import com.zalderia.staff.room.dao.UserDao

/**
 * The app's Room database; BMSDatabase_Impl holds the schema and builds the DAOs.
 */
abstract class BMSDatabase : RoomDatabase() {
    abstract fun bankCardDao(): BankCardDao
    /**
     * CardDaoImpl implements CardDao and runs all of its statements on the RoomDatabase passed to
     * its constructor.
     */
    abstract fun cardDao(): CardDao
    abstract fun referDao(): ReferDao
    abstract fun placeDao(): PlaceDao
    abstract fun karoFilmNewsDao(): KaroFilmNewsDao
    abstract fun specialOffersDao(): SpecialOffersDao
    abstract fun operationDao(): OperationDao
    abstract fun userDao(): UserDao
    abstract fun giftCardDao(): GiftCardDao
    /**
     * GiftCardBackgroundDaoImpl implements this DAO over giftCardBackgroundsTable.
     */
    abstract fun giftCardBackgroundDao(): GiftCardBackgroundDao
    /**
     * ProductDaoImpl implements this DAO over productItemTable.
     */
    abstract fun productDao(): ProductDao
    abstract fun restaurantDao(): RestaurantDao
    abstract fun profileExtraFieldDao(): ProfileExtraFieldDao
}
