/*
 * Holds one average Double, which is 0.0 when the constructor is called without it.
 */
package com.dranemex.module.docmanager.bean

data class OCRProbability(val average: Double = 0.0)
