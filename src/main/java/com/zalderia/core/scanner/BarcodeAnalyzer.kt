package com.zalderia.core.scanner

import com.zalderia.presentation.scanner.BarcodeScanner

/** The scanner of the parking screen: a BarcodeScanner by the name that it uses. */
typealias BarcodeAnalyzer = BarcodeScanner
