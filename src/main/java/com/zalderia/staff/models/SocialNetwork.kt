/*
 * The two networks that SocialInfo can record as its network.
 */
package com.zalderia.staff.models

enum class SocialNetwork {
    VK,
    FACEBOOK
}
