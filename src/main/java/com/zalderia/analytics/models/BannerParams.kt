/*
 * Analytics params with a banner's position, logged through the data-class toString.
 */
package com.zalderia.analytics.models

data class BannerParams(val position: Int)
