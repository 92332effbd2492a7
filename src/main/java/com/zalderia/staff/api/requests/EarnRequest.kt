package com.zalderia.staff.api.requests

/** The text of a scanned receipt QR code to credit stars for. */
data class EarnRequest(val qr: String)
