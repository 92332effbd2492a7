// Stand-in for the VK models library's AccountService (not served): the receiver of the app's own account requests.
package com.vk.sdk.api.account;

public class AccountService {
}
