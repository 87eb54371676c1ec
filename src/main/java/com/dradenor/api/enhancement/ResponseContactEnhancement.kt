/*
 * Response envelope extending BaseResponse that carries status, message and a data object holding
 * the contact; each of these may be null.
 */
package com.dradenor.api.enhancement

import com.google.gson.annotations.SerializedName

import com.dradenor.api.core.BaseResponse

data class ResponseContactEnhancement(

    @SerializedName("status")
    val status: Int? = null,

    @SerializedName("message")
    val message: String? = null,

    @SerializedName("data")
    val data: Data? = null
) : BaseResponse() {

    data class Data(

        @SerializedName("contact")
        val contact: ContactViewEnhancement? = null
    )
}
