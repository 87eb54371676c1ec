/*
 * Turns an address and an optional country into text. formatAddress builds display lines with
 * state and zip sharing one line, formatQueryString lists each non-empty part separately and can
 * keep only the first few, and formatEncodedQueryString URI-encodes that list. Empty or null parts
 * are skipped, so no delimiter is doubled, and an address with no parts at all gives an empty
 * string.
 */
package com.dradenor.android.customui.view.helper

import android.net.Uri
import android.text.TextUtils
import com.dradenor.android.extensions.StringExt
import com.dradenor.models.Address
import com.dradenor.models.internal.Country
import java.util.LinkedList

object AddressHelper {

    private const val DELIMITER_NEWLINE = "\r\n"
    private const val DELIMITER_COMMA = ", "
    private const val DELIMITER_SPACE = " "
    /**
     * This sentinel means every component is kept; any other value truncates the list.
     */
    private const val NUM_ADDRESS_LINES_ALL = -1

    /**
     * Lines run street, city, the state-zip line, then country. For example, street a, city c,
     * state s, zip z and no country give "a\r\nc\r\ns z". A null address still yields the country
     * alone when its name passes the check.
     */
    @JvmOverloads
    fun formatAddress(address: Address?, country: Country?, lineDelimiter: String = DELIMITER_NEWLINE, stateZipDelimiter: String = DELIMITER_SPACE): String {
        val addressLines = LinkedList<String?>()
        if (!TextUtils.isEmpty(address?.address))
            addressLines.add(address?.address ?: "")
        if (!TextUtils.isEmpty(address?.city))
            addressLines.add(address?.city ?: "")
        val stateZipLine = LinkedList<String>()
        if (!TextUtils.isEmpty(address?.state))
            stateZipLine.add(address?.state ?: "")
        if (!TextUtils.isEmpty(address?.zipCode))
            stateZipLine.add(address?.zipCode ?: "")
        if (stateZipLine.isNotEmpty())
            addressLines.add(TextUtils.join(stateZipDelimiter, stateZipLine))
        if (StringExt.notNullOrBlank(country?.name))
            addressLines.add(country!!.name)
        return TextUtils.join(lineDelimiter, addressLines)
    }

    /**
     * Joins address components with specified delimiter and URI-encodes the result; if [numAddressLines]
     * is specified, only the first [numAddressLines] components are kept
     */
    @JvmOverloads
    fun formatEncodedQueryString(address: Address,
                                 country: Country?,
                                 numAddressLines: Int = NUM_ADDRESS_LINES_ALL,
                                 lineDelimiter: String = DELIMITER_COMMA): String {
        // Uri.encode escapes the delimiter too, so the default ", " appears as "%2C%20" in the
        // result.
        return Uri.encode(
                formatQueryString(
                        address,
                        country,
                        numAddressLines,
                        lineDelimiter
                )
        )
    }

    /**
     * Joins address components with specified delimiter; if [numAddressLines] is specified,
     * only the first [numAddressLines] components are kept
     */
    @JvmOverloads
    fun formatQueryString(address: Address,
                          country: Country?,
                          numAddressLines: Int = NUM_ADDRESS_LINES_ALL,
                          lineDelimiter: String = DELIMITER_COMMA): String {
        // Unlike formatAddress, this keeps state and zip as separate entries.
        val addressLines = LinkedList<String?>()
        if (!TextUtils.isEmpty(address.address))
            addressLines.add(address.address)
        if (!TextUtils.isEmpty(address.city))
            addressLines.add(address.city)
        if (!TextUtils.isEmpty(address.state))
            addressLines.add(address.state)
        if (!TextUtils.isEmpty(address.zipCode))
            addressLines.add(address.zipCode)
        if (StringExt.notNullOrBlank(country?.name))
            addressLines.add(country!!.name)

        if (numAddressLines == NUM_ADDRESS_LINES_ALL) {
            return TextUtils.join(lineDelimiter, addressLines)
        }

        val formattedAddress = LinkedList<String?>()

        // Example: with street a, city c, state, zip and country all present and numAddressLines
        // 2, only a and c remain, giving "a, c"; a count at or above the size keeps every entry.
        val adjustedLines = when {
            addressLines.size > numAddressLines -> addressLines.subList(0, numAddressLines)
            else -> addressLines
        }

        formattedAddress.addAll(adjustedLines)

        return TextUtils.join(lineDelimiter, formattedAddress)
    }
}
