/*
 * Bundles the data an Android deal edit form needs into a Parcelable. The values are the deal, its
 * stage model, settings, custom field definitions and values, users and contact. The public
 * constructor takes the parts as given, and isValid reports whether they are all present.
 * writeToParcel and the private Parcel constructor must handle the fields in the same order.
 * getOwnedByModel and getUsers build a new owner model from users, deal and contact on every call.
 */
package com.dradenor.android.deals.edit;

import android.os.Parcel;
import android.os.Parcelable;

import com.dradenor.android.deals.DealStageModel;
import com.dradenor.models.Contact;
import com.dradenor.models.CustomField;
import com.dradenor.models.Deal;
import com.dradenor.models.User;
import com.dradenor.models.internal.Settings;

import java.util.ArrayList;
import java.util.List;

public class DealFormModel implements Parcelable {

    /**
     * Android calls this when it rebuilds instances from a Parcel; it delegates to the private
     * Parcel constructor.
     */
    public static final Parcelable.Creator<DealFormModel> CREATOR = new Parcelable.Creator<DealFormModel>() {

        @Override
        public DealFormModel createFromParcel(Parcel source) {
            return new DealFormModel(source);
        }

        @Override
        public DealFormModel[] newArray(int size) {
            return new DealFormModel[size];
        }
    };

    private final Deal deal;
    private final DealStageModel model;
    private final Settings settings;
    private final List<CustomField> dealFields;
    private final List<CustomField> dealFieldValues;
    private final List<User> users;
    private final Contact contact;

    public Contact getContact() {
        return contact;
    }

    public Deal getDeal() {
        return deal;
    }

    public List<CustomField> getDealFieldValues() {
        return dealFieldValues;
    }

    public List<CustomField> getDealFields() {
        return dealFields;
    }

    /**
     * Builds a new DealOwnerModel on each call rather than caching one, so callers should not rely
     * on getting the same instance back.
     */
    public DealOwnerModel getOwnedByModel() {
        return DealOwnerModel.Factory.create(users, deal, contact);
    }

    public Settings getSettings() {
        return settings;
    }

    public DealStageModel getStageModel() {
        return model;
    }

    /**
     * Does not return the users field directly; it returns the list of a freshly created owner
     * model, which may differ from the list given to the constructor.
     */
    public List<User> getUsers() {
        return getOwnedByModel().getUsers();
    }

    /**
     * Short-circuit order matters: model and settings are null-checked before model.isValid() and
     * getCurrencySymbol() are called on them. A model with every part set but a null currency
     * symbol still counts as invalid.
     */
    public boolean isValid() {
        return deal != null &&
                model != null && model.isValid() &&
                settings != null &&
                settings.getCurrencySymbol() != null &&
                dealFields != null &&
                dealFieldValues != null &&
                users != null &&
                contact != null;
    }

    @Override
    public String toString() {
        return "DealFormModel{" +
                "deal=" + deal +
                ", model=" + model +
                ", settings=" + settings +
                ", dealFields=" + dealFields +
                ", dealFieldValues=" + dealFieldValues +
                ", users=" + users +
                ", contact=" + contact +
                '}';
    }

    /**
     * Zero means the parcel carries no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is deal, model, settings, contact, then the three lists. The Parcel
        // constructor must read in exactly this order, or values get cast to the wrong types.
        dest.writeSerializable(deal);
        dest.writeSerializable(model);
        dest.writeSerializable(settings);
        dest.writeSerializable(contact);
        dest.writeList(dealFields);
        dest.writeList(dealFieldValues);
        dest.writeList(users);
    }

    public DealFormModel(Deal deal,
                         DealStageModel model,
                         Settings settings,
                         List<CustomField> dealFields,
                         List<CustomField> dealFieldValues,
                         List<User> users,
                         Contact contact) {
        this.deal = deal;
        this.model = model;
        this.settings = settings;
        this.dealFields = dealFields;
        this.dealFieldValues = dealFieldValues;
        this.users = users;
        this.contact = contact;
    }

    private DealFormModel(Parcel in) {
        this.deal = (Deal) in.readSerializable();
        this.model = (DealStageModel) in.readSerializable();
        this.settings = (Settings) in.readSerializable();
        this.contact = (Contact) in.readSerializable();
        // Each list is rebuilt as a new ArrayList before readList fills it, so all three lists are
        // non-null after unparceling.
        this.dealFields = new ArrayList<>();
        in.readList(dealFields, CustomField.class.getClassLoader());
        this.dealFieldValues = new ArrayList<>();
        in.readList(dealFieldValues, CustomField.class.getClassLoader());
        this.users = new ArrayList<>();
        in.readList(users, User.class.getClassLoader());
    }

}
