/*
 * Contract for a form that edits one address. It can be filled from a Company, an Address or a
 * Contact, and read back through extractAddress. It also reports whether it is empty, expanded or
 * background-coloured, and carries country spinner data, a list of types and flags for whether
 * type selection and removal are supported.
 */
package com.dradenor.android.customui.forms.address;

import androidx.annotation.Nullable;

import com.dradenor.models.Address;
import com.dradenor.models.Company;
import com.dradenor.models.Contact;
import com.dradenor.models.internal.DefaultTypes;

import java.util.List;

public interface IAddressForm {
    void show(Company company);

    void show(Address address);

    void show(Contact contact);

    Address extractAddress();

    boolean isEmpty();

    boolean isNonEmpty();

    boolean isExpanded();

    boolean isBackgroundColored();

    boolean supportsType();

    boolean supportsRemoval();

    void clearForm();

    void resetForm();

    CountrySpinnerModel getCountryData();

    /**
     * The parameter is marked Nullable, so implementations must accept a null country model here.
     */
    void setCountryData(@Nullable CountrySpinnerModel data);

    void populateCountryData(CountrySpinnerModel data);

    void toggleExpandedState();

    void setExpandedState(boolean expanded);

    void populateTypes(List<String> types);

    List<String> getTypes();

    void setTypes(List<String> types);

    void setDefaultTypes(DefaultTypes types);

    void setColoredBackground(boolean colored);

    void setSupportsType(boolean supportsType);

    void setSupportsRemoval(boolean supportsRemoval);
}
