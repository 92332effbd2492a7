/*
 * Groups endpoint URLs, package identifiers and a version code into one immutable value object.
 */
package com.zalderia.staff.utils

data class BuildOptions(
    val apiEndpoint: String,
    val versionCode: Int,
    val applicationId: String,
    val testLookForAppPackage: String,
    val karoBaseUrl: String,
    val filmListApiEndpoint: String,
    val starsShowcaseBaseUrl: String,
)
