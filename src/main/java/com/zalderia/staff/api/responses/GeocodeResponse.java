/*
 * Gson model of a geocoding reply. It keeps the status text and the list of results, and reads the
 * latitude and longitude from the first result's geometry location.
 */
package com.zalderia.staff.api.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GeocodeResponse {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("results")
    @Expose
    private List<Result> mResults = null;

    /**
     * Only the first result is read. With an empty list the value is 0f, so an empty reply looks
     * the same as a point at zero.
     */
    public Float getLat() {
        if (mResults.size() > 0)
            return mResults.get(0).mGeometry.mLocation.mLat;
        else return 0f;
    }

    public Float getLng() {
        if (mResults.size() > 0)
            return mResults.get(0).mGeometry.mLocation.mLng;
        else return 0f;
    }

    /**
     * This is an exact, case-sensitive match: any status other than "OK" counts as not okay.
     */
    public boolean isRequestOkay() {
        return status.equals("OK");
    }

    public static class Result {

        @SerializedName("geometry")
        @Expose
        private Geometry mGeometry;

        public static class Geometry {

            @SerializedName("location")
            @Expose
            private Location mLocation;

            public static class Location {

                @SerializedName("lat")
                @Expose
                private float mLat;
                @SerializedName("lng")
                @Expose
                private float mLng;

            }

        }

    }

}
