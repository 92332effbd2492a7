package com.zalderia.booking

import com.facebook.shimmer.ShimmerFrameLayout

/**
 * Starts (enable) or stops and hides the shimmer of each given layout; nulls are skipped.
 */
fun toggleShimmer(enable: Boolean, vararg layouts: ShimmerFrameLayout?) {
    layouts.forEach {
        if (enable) it?.showShimmer(true) else it?.hideShimmer()
    }
}
