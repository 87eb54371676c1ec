/*
 * Formats company data for display and decides whether a company hides contacts from a restricted
 * user. Context, currency symbol and logged-in user are fetched through getters on every access,
 * so default arguments take the current values at call time. The total formatters build small HTML
 * strings, a pre-wrapped spacer and a font tag coloured from a resource, and convert them with
 * Html.fromHtml.
 */
package com.dradenor.android.companies

import android.content.Context
import android.text.Html
import android.text.Spanned
import androidx.core.content.ContextCompat
import com.dradenor.R
import com.dradenor.android.Application
import com.dradenor.android.preferences.SharedPrefs
import com.dradenor.android.utilities.Utils
import com.dradenor.models.Company
import com.dradenor.models.User
import com.dradenor.models.serializers.DateTimeSerializer
import com.dradenor.models.serializers.InstantSerializer

object CompanyHelper {

    private val TAG: String = CompanyHelper::class.java.simpleName

    private const val COMPANY_SIZE_DEFAULT = 1

    private val context: Context
        get() = Application.getContext()

    private val currencySymbol: String
        get() = SharedPrefs.getCurrencySymbol(context)

    private val loggedUser: User
        get() = Application.getLoggedUser()

    @JvmStatic
    @JvmOverloads
    fun containsInaccessibleContacts(company: Company?, user: User? = loggedUser): Boolean {
        checkNotNull(user) { "Non-null user required!" }
        checkNotNull(company) { "Non-null company required!" }

        if (user.notRestricted()) return false

        if (user.isRestricted()) {
            val hiddenContactsCount = company.contactsCount ?: 1
            // Only the first contact counts; a null or empty contact list gives 1.
            val companySize = company.contacts?.map { contact -> contact.companySize }?.firstOrNull() ?: 1

            if (companySize > hiddenContactsCount) return true
        }

        return false
    }

    @JvmStatic
    fun formatDescription(context: Context, company: Company): String {
        // The same count picks the plural form and fills its placeholder, so a missing count reads
        // as one contact.
        val companySize = company.contactsCount ?: COMPANY_SIZE_DEFAULT

        val companySizeStr = context.resources.getQuantityString(
            R.plurals.contact_in_company_count_plurals,
            companySize,
            companySize
        )

        val companyConnectedToCrmStr = context.getString(
            R.string.crm_connected_to_company,
            InstantSerializer.getInstance().format(company.createdAt, DateTimeSerializer.FORMATTER_FRIENDLY_DATE_YEAR)
        )

        // The contact count and the connection date are joined with one space.
        return "$companySizeStr $companyConnectedToCrmStr"
    }

    @JvmStatic
    fun formatName(company: Company?): String = company?.name ?: ""

    @JvmStatic
    @JvmOverloads
    fun formatTotalPending(
        company: Company?,
        currencySymbol: String = this.currencySymbol,
        color: Int = R.color.lightGray
    ): Spanned {

        // A null company shows a count of 0 and passes a null amount to formatViewAmount.
        val dealsCount = company?.pendingDealsCount ?: 0

        // With 2 deals and symbol "$", this gives "Total pending (2):<pre>  </pre><font
        // color=#rrggbb>$" followed by the formatted amount and "</font>".
        val text = "Total pending ($dealsCount):${pre("  ")}" +
                colored(currencySymbol + Utils.formatViewAmount(company?.totalPendingAmount), color)

        return Html.fromHtml(text)
    }

    @JvmStatic
    @JvmOverloads
    fun formatTotalWon(
        company: Company?,
        currencySymbol: String = this.currencySymbol,
        color: Int = R.color.darkGrey
    ): Spanned {
        val dealsCount = company?.wonDealsCount ?: 0

        val text = "Total won ($dealsCount):${pre("  ")}" +
                colored(currencySymbol + Utils.formatViewAmount(company?.totalWonAmount), color)

        return Html.fromHtml(text)
    }

    private fun pre(str: String) = "<pre>$str</pre>"

    /**
     * Masking drops the alpha byte so only RGB goes into the tag. Example: 0xFFAABBCC becomes
     * 0xAABBCC, which gives "#aabbcc".
     */
    private fun toHex(color: Int) = "#" + Integer.toHexString(ContextCompat.getColor(context, color) and 0x00ffffff)

    /**
     * Converts the colour resource to hex, then delegates to the string overload.
     */
    private fun colored(text: String, color: Int) = colored(text, toHex(color))

    /**
     * The hex value goes into the tag unquoted.
     */
    private fun colored(text: String, colorHex: String) = "<font color=$colorHex>$text</font>"
}
