/*
 * Checks, without opening any screen, the helper rules that the contact screen uses. It covers
 * when an enhanced web address or address field counts as new, how a phone number is stripped down
 * before it is dialled, and how custom fields build, check and recognise links. Each assertion is
 * one worked case of these rules.
 */
package com.dradenor.android.contacts;

import com.dradenor.android.utilities.contact.ContactAddressValidationKt;
import com.dradenor.android.utilities.contact.ContactValidationKt;
import com.dradenor.android.utilities.contact.ContactWebUrlValidationKt;
import com.dradenor.android.utilities.customfield.CustomFieldExtensionKt;
import com.dradenor.models.Address;
import com.dradenor.models.CustomField;
import com.dradenor.models.Url;
import com.dradenor.models.internal.CustomFieldValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The rules that the contact screen rests on: which enhanced data counts as new, the number a tapped phone
 * dials, and the links of custom fields.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactRulesTest {

    @Test
    public void enhancedDataAndPhoneNumbers() throws Exception {
        // A web address is the same only in both type and value.
        assertTrue(ContactWebUrlValidationKt.checkIfContactUrlsUnique(new Url("work", "a.test"), new Url("work", "a.test")));
        assertFalse(ContactWebUrlValidationKt.checkIfContactUrlsUnique(new Url("work", "a.test"), new Url("home", "a.test")));
        // Two empty web addresses do not match, so blank entries never count as the same address.
        assertFalse(ContactWebUrlValidationKt.checkIfContactUrlsUnique(new Url(), new Url()));

        // An address field is new where the contact has none or another one.
        assertTrue(ContactAddressValidationKt.checkIfContactAddressExist("", "Paris"));
        assertTrue(ContactAddressValidationKt.checkIfContactAddressExist("Rome", "Paris"));
        assertFalse(ContactAddressValidationKt.checkIfContactAddressExist("Paris", "Paris"));
        // An address whose city, state, zip code and country code are all empty counts as no
        // address.
        assertFalse(ContactAddressValidationKt.checkExistAddress(new Address().setCity("").setState("").setZipCode("")
                .setCountryCode("")));
        // One filled field is enough; here only the city is set.
        assertTrue(ContactAddressValidationKt.checkExistAddress(new Address().setCity("Paris").setState("")
                .setZipCode("").setCountryCode("")));

        // A number keeps its international plus and its digits only.
        assertEquals("+442079460101", ContactValidationKt.retrieveOnlyPhoneNumberDigits("+44 (20) 7946-0101"));
        // Without a plus the leading zero stays, and the spaces are dropped.
        assertEquals("02079460101", ContactValidationKt.retrieveOnlyPhoneNumberDigits("020 7946 0101"));
    }

    @Test
    public void customFieldLinks() {
        // The template's [ID] becomes the field's value, so "42" yields the link checked below.
        CustomField external = new CustomField().setType("external_id").setUrlTemplate("https://crm.test/[ID]/view")
                .setValue(new CustomFieldValue().setValue("42"));
        assertEquals("https://crm.test/42/view", CustomFieldExtensionKt.generateUrl(external));
        assertTrue(CustomFieldExtensionKt.isValidExternalIdField(external));
        // An external-id field with an empty value fails the check, even with its type set.
        assertFalse(CustomFieldExtensionKt.isValidExternalIdField(new CustomField().setType("external_id")
                .setValue(new CustomFieldValue().setValue(""))));
        // A field with no type and no URL template gives no link at all.
        assertNull(CustomFieldExtensionKt.generateUrl(new CustomField().setValue(new CustomFieldValue().setValue("42"))));

        assertEquals("https://example.com", CustomFieldExtensionKt.formatUrl("example.com"));
        // An address that already names its scheme keeps that scheme; it is not changed to https.
        assertEquals("http://example.com", CustomFieldExtensionKt.formatUrl("http://example.com"));
        assertTrue(CustomFieldExtensionKt.isLink("www.example.com/a"));
        assertFalse(CustomFieldExtensionKt.isLink("not a link"));
    }
}
