/*
 * Converts a Retrofit response body into HtmlContent carrying the whole body as text, through one
 * shared factory that claims only HtmlContent response types.
 */
package com.dradenor.api.core.io

import java.lang.reflect.Type

import okhttp3.ResponseBody

import retrofit2.Converter
import retrofit2.Retrofit

class HtmlAdapterFactory : Converter<ResponseBody, HtmlContent> {

    override fun convert(value: ResponseBody): HtmlContent {
        return HtmlContent(value.string())
    }

    companion object {

        private val FACTORY = object : Converter.Factory() {
            override fun responseBodyConverter(
                    type: Type, annotations: Array<out Annotation>, retrofit: Retrofit
            ): Converter<ResponseBody, *>? {
                // Returning null tells Retrofit to try the next registered converter factory for
                // this type.
                return if (type == HtmlContent::class.java) HtmlAdapterFactory() else null
            }
        }

        fun create(): Converter.Factory {
            return FACTORY
        }
    }
}
