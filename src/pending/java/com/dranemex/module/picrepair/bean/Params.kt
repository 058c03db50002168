/*
 * Parcelable holder for a single string, where Parcelize generates the code that writes it to and
 * reads it from a Parcel.
 */
package com.dranemex.module.picrepair.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Params(
    val param1: String
) : Parcelable
