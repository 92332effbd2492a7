package com.zalderia.place.repository

import android.content.Context
import com.zalderia.repository.BaseRepository
import com.zalderia.data.LocalDataSource
import com.zalderia.data.RemoteDataSource
import com.zalderia.staff.models.PlacePoint
import com.zalderia.staff.models.RequestErrorHandler
import com.zalderia.staff.models.UserLocation
import com.zalderia.staff.room.tables.Place
import com.zalderia.staff.room.tables.PlaceUnit

/**
 * রিপোজিটরি থেকে places সম্পর্কিত ডাটা সরবরাহ করার জন্য ক্লাস।
 */
class PlaceRepositoryImpl(
    context: Context,
    localDataSource: LocalDataSource,
    remoteDataSource: RemoteDataSource
) : BaseRepository(context, localDataSource, remoteDataSource), PlaceRepository {

    /**
     * স্থানসমূহ ফিরিয়ে দেয়।
     * @return রিপোজিটরি থেকে স্থানসমূহ
     */
    override suspend fun loadPlaces(forceUpdate: Boolean): List<Place> {
        if (needToUpdatePlaces(forceUpdate)) {
            // স্থাননসমূহ লোড করা হচ্ছে
            val places = executeRequest { remoteDataSource.getPlaces().await() }
            
            // পোইন্ট তালিকা থেকে নেটওয়ার্ক আইডি এবং জিআইএস আইডি মিলিত করার জন্য লোড করা হচ্ছে
            val points = executeRequest { remoteDataSource.getPlacePoints().await() }
            
            // প্রতিটি স্থানের জন্য নেটওয়ার্ক আইডি এবং জিআইএস আইডি আপডেট করা হচ্ছে
            if (places.isNotEmpty()) {
                places.forEach { place ->
                    // নেট করা আইডি এবং ফার্ম আইডি সেট করা হচ্ছে
                    val matchingPoint = points.find { it.id == place.id }
                    // A place with no matching point gets a null networkId and an empty gisFirmId,
                    // which replaces any earlier values.
                    place.networkId = matchingPoint?.networkId
                    place.gisFirmId = matchingPoint?.firmId ?: ""
                }
                
                // Save in database
                localDataSource.savePlaces(places)
                // Only a non-empty remote list is returned; an empty one falls through to local
                // data.
                return places
            }
        }
        
        // সার্ভার থেকে কিছু না পেলে বা আপডেটের প্রয়োজন না থাকলে লোকাল ডাটাবেস থেকে নেওয়া হয়
        return localDataSource.getPlaces()
    }

    override suspend fun getPlaces(
        forceUpdate: Boolean,
        errorHandler: RequestErrorHandler?
    ): List<Place>? {
        var places: List<Place>?
        if (needToUpdatePlaces(forceUpdate)) {
            // first load places
            places =
                executeWithErrorHandler(
                    {
                        remoteDataSource.getPlaces().await()
                    },
                    errorHandler = errorHandler
                )

            // now load all places points
            val points = executeWithErrorHandler(
                {
                    remoteDataSource.getPlacePoints().await()
                },
                errorHandler = errorHandler
            ) ?: emptyList()

            // for each place get network id and gis id from points list
            places?.forEach { place ->
                val matchingPoint = points.find {
                    it.id == place.id
                }

                place.networkId = matchingPoint?.networkId
                place.gisFirmId = matchingPoint?.firmId ?: ""
            }

            // A null or empty remote result falls back to the local database, so an empty server
            // reply never overwrites stored places.
            if (!places.isNullOrEmpty()) {
                // save data to database
                localDataSource.savePlaces(places = places)
            } else {
                // nothing loaded, take places from local database
                places = localDataSource.getPlaces()
            }
        } else {
            // take places from local database
            places = localDataSource.getPlaces()
        }

        return places
    }

    /**
     * স্থানসমূহ আপডেট করা প্রয়োজন কিনা তা নির্ধারণ করে
     * @return যে ক্ষেত্রে forceUpdate সত্য হবে, local database থেকে কোনো স্থান না পাওয়া গেলে,
     * স্থান সংক্রান্ত শেষ সিঙ্ক্রোনাইজেশন সময় 24 ঘণ্টার বেশি হলে, বা ডেটাবেস থেকে শেষ সিঙ্ক্রোনাইজেশন সময় পাওয়া না গেলে
     */
    private suspend fun needToUpdatePlaces(forceUpdate: Boolean): Boolean {
        // Returns before any local lookup, so a forced update skips the database checks.
        if (forceUpdate) {
            return true
        }
        // An empty local table always triggers a remote load, whatever the stored sync time.
        if (localDataSource.hasNoPlaces()) {
            return true
        }
        val lastUpdateTime = localDataSource.getLastTimePlacesUpdated()
        // A negative stored time is treated as never synced.
        if (lastUpdateTime < 0) {
            return true
        }
        val minutesSinceLastUpdate = System.currentTimeMillis() - lastUpdateTime
        // এক দিন (মিলিসেকেন্ডে)
        return !(minutesSinceLastUpdate in 0..86_400_000L)
    }

    /**
     * স্থানসমূহ মুছে ফেলার ফাংশন।
     * @see LocalDataSource.clearPlaces
     */
    override suspend fun clearPlaces() {
        localDataSource.clearPlaces()
    }

    override suspend fun getPlaceUnits(placeId: Int): List<PlaceUnit> {
        return localDataSource.getPlaceUnits(placeId)
    }

    override suspend fun getPlace(placeId: Int): Place {
        return localDataSource.getPlaceById(placeId)!!
    }

    /**
     * স্থানসমূহের সংখ্যা গ্রহণ করার ফাংশন।
     * @see LocalDataSource.getPlaces
     */
    override suspend fun getPlaceCount(): Int? {
        return localDataSource.getPlaces().size
    }

    /**
     * ব্যবহারকারীর অবস্থান ফিরিয়ে আনার ফাংশন।
     * @see LocalDataSource.getUserLocation
     */
    override fun getUserLocation(): UserLocation? {
        return localDataSource.getUserLocation()
    }

    /**
     * ব্যবহারকারীর অবস্থান সেট করার ফাংশন।
     * @see LocalDataSource.saveUserLocation
     */
    override fun setUserLocation(location: UserLocation) {
        localDataSource.saveUserLocation(location)
    }

    /**
     * স্থানসমূহ আপডেট করার ফাংশন।
     */
    override suspend fun updatePlaces() {
        var places: List<Place> = emptyList()
        
        // If the places request fails, the list stays empty and nothing is saved, so local data is
        // left unchanged.
        try {
            // স্থানসমূহ লোড করা হচ্ছে
            places = executeRequest { remoteDataSource.getPlaces().await() }
        } catch (e: Exception) {
            // ত্রুটি হলে খালি তালিকা ব্যবহার করা হয়
        }
        
        // পোইন্ট তালিকা থেকে নেটওয়ার্ক আইডি এবং জিআইএস আইডি মিলিত করার জন্য লোড করা হচ্ছে
        val points: List<PlacePoint> = try {
            executeRequest { remoteDataSource.getPlacePoints().await() }
        } catch (e: Exception) {
            // If the points request fails, places are still saved, but every one gets a null
            // networkId and an empty gisFirmId.
            emptyList()
        }
        
        // প্রতিটি স্থানের জন্য নেটওয়ার্ক আইডি এবং জিআইএস আইডি আপডেট করা হচ্ছে
        if (places.isNotEmpty()) {
            places.forEach { place ->
                // নেট করা আইডি এবং ফার্ম আইডি সেট করা হচ্ছে
                val matchingPoint = points.find { it.id == place.id }
                place.networkId = matchingPoint?.networkId
                place.gisFirmId = matchingPoint?.firmId ?: ""
            }
            
            // Save in database
            localDataSource.savePlaces(places)
        }
    }

    /**
     * স্থান অনুসন্ধান ফাংশন।
     * @see LocalDataSource.getDefaultGeoCoordinates
     */
    override fun getSearchQuery(): String {
        return localDataSource.getDefaultGeoCoordinates()
    }

}
