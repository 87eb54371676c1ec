package com.dradenor.models.serializers;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.dradenor.api.actions.ActionCompat;
import com.dradenor.api.actions.predefined.PredefinedActionCompat;
import com.dradenor.api.actions.predefined.PredefinedActionGroupCompat;
import com.dradenor.api.addresses.AddressCompat;
import com.dradenor.api.attachments.AttachmentCompat;
import com.dradenor.api.contacts.SalesCycleClosureCompat;
import com.dradenor.api.contacts.contactables.EmailCompat;
import com.dradenor.api.contacts.contactables.PhoneCompat;
import com.dradenor.api.contacts.contactables.UrlCompat;
import com.dradenor.api.customfields.CustomFieldCompat;
import com.dradenor.api.emails.EmailMessageCompat;
import com.dradenor.api.filters.FilterCompat;
import com.dradenor.api.predefinedItems.PredefinedItemCompat;
import com.dradenor.api.predefinedItems.PredefinedItemGroupCompat;
import com.dradenor.api.relationships.ContactRelationshipCompat;
import com.dradenor.api.relationships.RelatedContactCompat;
import com.dradenor.models.Account;
import com.dradenor.models.Action;
import com.dradenor.models.Countries;
import com.dradenor.models.internal.Country;
import com.dradenor.models.internal.CustomFieldValue;
import com.dradenor.models.Address;
import com.dradenor.models.Attachment;
import com.dradenor.models.Contact;
import com.dradenor.models.ContactRelationship;
import com.dradenor.models.CustomField;
import com.dradenor.models.Email;
import com.dradenor.models.EmailMessage;
import com.dradenor.models.Filter;
import com.dradenor.models.Phone;
import com.dradenor.models.PredefinedItem;
import com.dradenor.models.PredefinedItemGroup;
import com.dradenor.models.RelatedContact;
import com.dradenor.models.Url;
import com.dradenor.models.internal.SalesCycleClosure;
import com.dradenor.models.predefinedaction.PredefinedAction;
import com.dradenor.models.predefinedaction.PredefinedActionGroup;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The models that have a JSON class in the api package are read and written through it: the JSON
 * class's toObject() gives the model, its constructor from the model the JSON. Contacts go through
 * ContactSerializer.
 */
final class ModelAdapterFactory implements TypeAdapterFactory {

    private static final Map<Class<?>, Class<?>> COMPATS = new HashMap<>();

    static {
        COMPATS.put(Action.class, ActionCompat.class);
        COMPATS.put(Address.class, AddressCompat.class);
        COMPATS.put(Attachment.class, AttachmentCompat.class);
        COMPATS.put(Email.class, EmailCompat.class);
        COMPATS.put(Phone.class, PhoneCompat.class);
        COMPATS.put(Url.class, UrlCompat.class);
        COMPATS.put(EmailMessage.class, EmailMessageCompat.class);
        COMPATS.put(Filter.class, FilterCompat.class);
        COMPATS.put(ContactRelationship.class, ContactRelationshipCompat.class);
        COMPATS.put(RelatedContact.class, RelatedContactCompat.class);
        COMPATS.put(SalesCycleClosure.class, SalesCycleClosureCompat.class);
        COMPATS.put(PredefinedAction.class, PredefinedActionCompat.class);
        COMPATS.put(PredefinedActionGroup.class, PredefinedActionGroupCompat.class);
        COMPATS.put(PredefinedItem.class, PredefinedItemCompat.class);
        COMPATS.put(PredefinedItemGroup.class, PredefinedItemGroupCompat.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> raw = type.getRawType();
        if (raw == Contact.class) {
            return (TypeAdapter<T>) new ContactAdapter(gson);
        }
        if (raw == CustomField.class) {
            return (TypeAdapter<T>) new CustomFieldAdapter(gson);
        }
        if (raw == Countries.class) {
            return (TypeAdapter<T>) new CountriesAdapter(gson);
        }
        if (raw == Account.class) {
            final TypeAdapter<Account> delegate = gson.getDelegateAdapter(this, TypeToken.get(Account.class));
            return (TypeAdapter<T>) new TypeAdapter<Account>() {
                @Override
                public void write(JsonWriter out, Account value) throws IOException {
                    delegate.write(out, value);
                }

                @Override
                public Account read(JsonReader in) throws IOException {
                    Account account = delegate.read(in);
                    return account == null ? null : account.afterRead();
                }
            };
        }
        Class<?> compat = COMPATS.get(raw);
        return compat == null ? null : (TypeAdapter<T>) new CompatAdapter<>(gson, (Class<Object>) raw, compat);
    }

    private static final class CompatAdapter<M> extends TypeAdapter<M> {
        private final TypeAdapter<Object> compatAdapter;
        private final Constructor<?> fromModel;
        private final Method toObject;

        @SuppressWarnings("unchecked")
        CompatAdapter(Gson gson, Class<M> model, Class<?> compat) {
            compatAdapter = (TypeAdapter<Object>) gson.getAdapter(compat);
            try {
                fromModel = compat.getConstructor(model);
                toObject = compat.getMethod("toObject");
            } catch (NoSuchMethodException e) {
                throw new IllegalStateException(compat + " has no constructor from " + model + " or no toObject()", e);
            }
        }

        @Override
        public void write(JsonWriter out, M value) throws IOException {
            if (value == null) {
                out.nullValue();
                return;
            }
            try {
                compatAdapter.write(out, fromModel.newInstance(value));
            } catch (ReflectiveOperationException e) {
                throw new IOException(e);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public M read(JsonReader in) throws IOException {
            Object compat = compatAdapter.read(in);
            if (compat == null) {
                return null;
            }
            try {
                return (M) toObject.invoke(compat);
            } catch (ReflectiveOperationException e) {
                throw new IOException(e);
            }
        }
    }

    /**
     * A custom field with its value: {"custom_field": {id, name, type, ...}, "value": ...}; a field of
     * the account's lists may also come as the bare {id, name, type, ...}.
     */
    private static final class CustomFieldAdapter extends TypeAdapter<CustomField> {
        private final Gson gson;
        private final TypeAdapter<JsonElement> json;

        CustomFieldAdapter(Gson gson) {
            this.gson = gson;
            json = gson.getAdapter(JsonElement.class);
        }

        @Override
        public void write(JsonWriter out, CustomField value) throws IOException {
            if (value == null) {
                out.nullValue();
                return;
            }
            JsonObject object = new JsonObject();
            object.add("custom_field", gson.toJsonTree(new CustomFieldCompat(value)));
            if (value.getValue() != null) {
                object.add("value", gson.toJsonTree(value.getValue(), CustomFieldValue.class));
            }
            json.write(out, object);
        }

        @Override
        public CustomField read(JsonReader in) throws IOException {
            JsonElement element = json.read(in);
            if (element == null || !element.isJsonObject()) {
                return null;
            }
            JsonObject object = element.getAsJsonObject();
            JsonElement field = object.has("custom_field") ? object.get("custom_field") : object;
            CustomField customField = gson.fromJson(field, CustomFieldCompat.class).toObject();
            if (object.has("value")) {
                customField.setValue(gson.fromJson(object.get("value"), CustomFieldValue.class));
            }
            return customField;
        }
    }

    /** The countries as a JSON list of {code, name, prefix}. */
    private static final class CountriesAdapter extends TypeAdapter<Countries> {
        private final TypeAdapter<List<Country>> list;

        CountriesAdapter(Gson gson) {
            list = gson.getAdapter(new TypeToken<List<Country>>() { });
        }

        @Override
        public void write(JsonWriter out, Countries value) throws IOException {
            list.write(out, value == null ? null : value.getCountryList());
        }

        @Override
        public Countries read(JsonReader in) throws IOException {
            List<Country> countries = list.read(in);
            return countries == null ? null : new Countries(countries);
        }
    }

    private static final class ContactAdapter extends TypeAdapter<Contact> {
        private final TypeAdapter<JsonElement> json;

        ContactAdapter(Gson gson) {
            json = gson.getAdapter(JsonElement.class);
        }

        @Override
        public void write(JsonWriter out, Contact value) throws IOException {
            json.write(out, value == null ? null : ContactSerializer.toJsonTree(value, null));
        }

        @Override
        public Contact read(JsonReader in) throws IOException {
            JsonElement element = json.read(in);
            return element == null || !element.isJsonObject() ? null : ContactSerializer.fromJsonObject(element.getAsJsonObject());
        }
    }
}
