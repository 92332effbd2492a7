package com.zalderia.staff.exception

import com.zalderia.network.error.ApiError

/** The error a Loadable carries; screens name it CustomException. */
typealias CustomException = ApiError
