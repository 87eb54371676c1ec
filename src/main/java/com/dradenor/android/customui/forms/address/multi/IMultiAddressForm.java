/*
 * Contract for a form holding several addresses. It is filled from a Contact or from a list of
 * Address objects and read back as a list through extract. It also carries country spinner data
 * and a DefaultTypes setting, through methods parallel to those of IAddressForm.
 */
package com.dradenor.android.customui.forms.address.multi;

import com.dradenor.android.customui.forms.address.CountrySpinnerModel;
import com.dradenor.models.Address;
import com.dradenor.models.Contact;
import com.dradenor.models.internal.DefaultTypes;

import java.util.List;

public interface IMultiAddressForm {
    void show(Contact contact);

    void show(List<Address> addresses);

    List<Address> extract();

    CountrySpinnerModel getCountryData();

    void setCountryData(CountrySpinnerModel countryData);

    void populateCountryData(CountrySpinnerModel data);

    void setDefaultType(DefaultTypes types);
}
