package com.dradenor.api.exceptions

import com.dradenor.exceptions.OnePageException
import com.dradenor.models.serializers.XMLSerializer
import retrofit2.HttpException
import java.io.IOException

object S3XmlErrorSerializer {

    private val TAG = S3XmlErrorSerializer::class.java.simpleName

    /**
     * A new instance, built on each use and returned whenever the XML parses without
     * throwing.
     */
    private val ERROR_NONE: OnePageException get() = NoErrorException()

    @Throws(IOException::class)
    fun from(httpException: HttpException): OnePageException {
        // The body can be read only once. Reading it may throw IOException, and a missing body
        // passes null to parsing.
        val errorString: String? = httpException.response()?.errorBody()?.string()
        // The status comes from the HTTP response, not from the XML.
        return from(errorString).setStatus(httpException.code())
    }

    fun from(errorString: String?) : OnePageException {
        val exception : OnePageException =
            try {
                val doc = XMLSerializer.documentFromString(errorString)
                // Parsing the root element throws when the XML describes an error
                XMLSerializer.rootElementFromDoc(doc)
                ERROR_NONE
            } catch (onePageException: OnePageException) {
                onePageException
            }
        return exception
    }
}
