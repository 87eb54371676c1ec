package com.dradenor.models.serializers;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.dradenor.api.core.io.ExcludeStrategy;
import com.dradenor.api.core.io.ReadOnlyStrategy;
import com.dradenor.api.core.io.WriteOnlyStrategy;
import com.dradenor.api.customfields.CustomFieldValueAdapter;
import com.dradenor.models.internal.CustomFieldValue;
import com.dradenor.models.internal.Paginator;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * The JSON of the server's resources, and the plain text forms in which lists and numbers are kept.
 * Models are read and written by one Gson: keys are the fields' names in snake_case, instants
 * ISO-8601, dates yyyy-MM-dd, enums by their toString() (read back by name, case ignored); the
 * resources that have a JSON class in the api package (contact, action, attachment, address,
 * custom field, ...) go through it.
 */
public class BaseSerializer {

    private static final String SEPARATOR = ",";
    private static Gson gson;

    protected BaseSerializer() {
    }

    // ---- text forms

    /** A whole number as a Long, a decimal one as a BigDecimal; null when the text is no number. */
    public static Number parseNumber(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        try {
            BigDecimal number = new BigDecimal(text.trim());
            if (number.scale() <= 0) {
                try {
                    return number.longValueExact();
                } catch (ArithmeticException tooLarge) {
                    return number;
                }
            }
            return number;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** "a,b,c" as {"a","b","c"}; null gives null and "" an empty array. */
    public static String[] toArrayOfStrings(String text) {
        List<String> list = toListOfStrings(text);
        return list == null ? null : list.toArray(new String[0]);
    }

    /** "a,b,c" as a list; null gives null and "" an empty list. */
    public static List<String> toListOfStrings(String text) {
        if (text == null) {
            return null;
        }
        List<String> list = new ArrayList<>();
        if (!text.isEmpty()) {
            list.addAll(Arrays.asList(text.split(SEPARATOR, -1)));
        }
        return list;
    }

    /** The items joined by commas; null gives null. */
    public static String toCommaSeparatedString(Collection<?> items) {
        if (items == null) {
            return null;
        }
        StringBuilder text = new StringBuilder();
        for (Object item : items) {
            if (text.length() > 0) {
                text.append(SEPARATOR);
            }
            text.append(item);
        }
        return text.toString();
    }

    public static String toCommaSeparatedString(Object[] items) {
        return items == null ? null : toCommaSeparatedString(Arrays.asList(items));
    }

    /** The items quoted and joined by commas in parentheses, for an SQL IN: ('a','b'). */
    public static String toCommaSeparatedStringWithParentheses(Collection<?> items) {
        StringBuilder text = new StringBuilder("(");
        if (items != null) {
            for (Object item : items) {
                if (text.length() > 1) {
                    text.append(SEPARATOR);
                }
                text.append('\'').append(String.valueOf(item).replace("'", "''")).append('\'');
            }
        }
        return text.append(')').toString();
    }

    // ---- JSON

    public static synchronized Gson gson() {
        if (gson == null) {
            gson = new GsonBuilder()
                    .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                    .addSerializationExclusionStrategy(new ReadOnlyStrategy())
                    .addSerializationExclusionStrategy(new ExcludeStrategy())
                    .addDeserializationExclusionStrategy(new WriteOnlyStrategy())
                    .addDeserializationExclusionStrategy(new ExcludeStrategy())
                    .registerTypeAdapter(Instant.class, new InstantTypeAdapter().nullSafe())
                    .registerTypeAdapter(LocalDate.class, new LocalDateTypeAdapter().nullSafe())
                    .registerTypeAdapter(CustomFieldValue.class, new CustomFieldValueAdapter())
                    .registerTypeAdapterFactory(new EnumAdapterFactory())
                    .registerTypeAdapterFactory(new ModelAdapterFactory())
                    .create();
        }
        return gson;
    }

    public static <T> T fromJson(JsonElement json, Class<T> type) {
        return json == null || json.isJsonNull() ? null : gson().fromJson(json, type);
    }

    public static JsonElement toJsonTree(Object model) {
        return model == null ? JsonNull.INSTANCE : gson().toJsonTree(model);
    }

    /** {"key": model} */
    public static JsonObject wrap(String key, Object model) {
        JsonObject body = new JsonObject();
        body.add(key, toJsonTree(model));
        return body;
    }

    /** The model under data[key]. */
    public static <T> T item(JsonObject data, String key, Class<T> type) {
        return data == null ? null : fromJson(data.get(key), type);
    }

    /**
     * The models of a list answer: data[key] is [{itemKey: {...}}, ...] or [{...}, ...]. A missing
     * list gives an empty one.
     */
    public static <T> List<T> items(JsonObject data, String key, String itemKey, Class<T> type) {
        List<T> list = new ArrayList<>();
        JsonElement array = data == null ? null : data.get(key);
        if (array != null && array.isJsonArray()) {
            for (JsonElement element : array.getAsJsonArray()) {
                JsonElement item = element;
                if (element.isJsonObject() && element.getAsJsonObject().size() == 1
                        && element.getAsJsonObject().has(itemKey)) {
                    item = element.getAsJsonObject().get(itemKey);
                }
                T model = fromJson(item, type);
                if (model != null) {
                    list.add(model);
                }
            }
        }
        return list;
    }

    /** The paging of a list answer (page, per_page, max_page, total_count). */
    public static Paginator paginator(JsonObject data) {
        Paginator paginator = new Paginator();
        if (data != null) {
            paginator.setCurrentPage(integer(data, "page", 1))
                    .setPerPage(integer(data, "per_page", Paginator.DEFAULT_PER_PAGE))
                    .setMaxPage(integer(data, "max_page", 1))
                    .setTotalCount(integer(data, "total_count", 0));
        }
        return paginator;
    }

    private static Integer integer(JsonObject data, String key, int fallback) {
        JsonElement value = data.get(key);
        return value != null && value.isJsonPrimitive() ? Integer.valueOf(value.getAsInt()) : Integer.valueOf(fallback);
    }

    /** A list of strings, e.g. of ids, as a JSON array. */
    public static JsonArray toJsonArray(Collection<String> items) {
        JsonArray array = new JsonArray();
        if (items != null) {
            for (String item : items) {
                array.add(item);
            }
        }
        return array;
    }

    // ---- adapters

    private static final class InstantTypeAdapter extends TypeAdapter<Instant> {
        @Override
        public void write(JsonWriter out, Instant value) throws IOException {
            out.value(InstantSerializer.getInstance().format(value));
        }

        @Override
        public Instant read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NUMBER) {
                return InstantSerializer.getInstance().ofSeconds(in.nextLong());
            }
            return InstantSerializer.getInstance().parse(in.nextString());
        }
    }

    private static final class LocalDateTypeAdapter extends TypeAdapter<LocalDate> {
        @Override
        public void write(JsonWriter out, LocalDate value) throws IOException {
            out.value(LocalDateSerializer.getInstance().format(value));
        }

        @Override
        public LocalDate read(JsonReader in) throws IOException {
            return LocalDateSerializer.getInstance().parse(in.nextString());
        }
    }

    /** Enums as their toString() text, read back by name with case ignored; an unknown name gives null. */
    private static final class EnumAdapterFactory implements TypeAdapterFactory {
        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            Class<? super T> raw = type.getRawType();
            if (!Enum.class.isAssignableFrom(raw) || raw == Enum.class) {
                return null;
            }
            final Class<? extends Enum> enumType = raw.isEnum() ? (Class<? extends Enum>) raw
                    : (Class<? extends Enum>) raw.getSuperclass();
            return (TypeAdapter<T>) new TypeAdapter<Enum>() {
                @Override
                public void write(JsonWriter out, Enum value) throws IOException {
                    out.value(value == null ? null : value.toString());
                }

                @Override
                public Enum read(JsonReader in) throws IOException {
                    if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                        return null;
                    }
                    String text = in.nextString().trim();
                    for (Enum constant : enumType.getEnumConstants()) {
                        if (constant.name().equalsIgnoreCase(text) || constant.toString().equalsIgnoreCase(text)) {
                            return constant;
                        }
                    }
                    return null;
                }
            };
        }
    }

    /** The constant whose name is the text, case and outer blanks ignored; null or an unknown name gives null. */
    public static <E extends Enum<E>> E constant(Class<E> type, String text) {
        if (text == null) {
            return null;
        }
        for (E constant : type.getEnumConstants()) {
            if (constant.name().equalsIgnoreCase(text.trim())) {
                return constant;
            }
        }
        return null;
    }

    /** Reads a JSON element that may be a string map, for models that keep one. */
    static Map<String, String> stringMap(JsonElement json) {
        return json == null || !json.isJsonObject() ? null
                : gson().fromJson(json, new TypeToken<Map<String, String>>() { }.getType());
    }

    static JsonPrimitive primitive(Object value) {
        return value instanceof Number ? new JsonPrimitive((Number) value) : new JsonPrimitive(String.valueOf(value));
    }
}
