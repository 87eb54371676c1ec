package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * Stand-in for the CRM's REST server (the app's server is not available here): a small HTTP server
 * on the JDK's com.sun.net.httpserver and Gson that keeps everything in memory. It starts with one
 * user (e-mail, password, optionally 2-step sign-in by SMS); everything else is created through the
 * app, stored as it is sent and answered from what is stored.
 *
 * <p>Under {@value #API_PATH}: paths of the form {@code things[.json]}, {@code things/{id}},
 * {@code parents/{pid}/things} and {@code things/{id}/verb}. Answers are the envelope
 * {@code {"status":200,"message":"","data":{...}}}: a list is
 * {@code {"things":[{"thing":{...}}],"page","per_page","max_page","total_count"}} (query {@code page},
 * {@code per_page}; other query keys filter on the items' fields), one item {@code {"thing":{...}}},
 * a deletion {@code {"id","deleted":true,"thing":{...}}}. Ids are strings, instants ISO-8601.
 * Sign-in: POST {@code startup} with {@code {"login","password"[,"mfa_type","mfa_code"]}}; every
 * other call carries HTTP Basic with the user's id and auth key. Google sign-in: POST {@code google/login} or
 * {@code google/signup} with {@code {"code": ID token}}, whose e-mail claim is taken at its word (Google is not
 * rebuilt); Google contacts: POST {@code google_contacts/authorize} with {@code {"code"}} connects them, and
 * {@code contacts/{id}/google} answers 400 google_not_connected before that. Errors are HTTP statuses with
 * {@code {"status","message","error_name","error_message","errors":{}}}: 400 (bad request, wrong
 * credentials), 402 (card scans over the plan's limit), 405 (completing a completed action), 404.
 * Attachments: {@code contacts/{id}/attachments/form} gives an S3-style form; its upload URL
 * {@code /s3} takes the multipart POST and answers S3's XML; stored files are read from {@code /files/}.
 * Contact enhancement ({@code contacts/{id}/enhance}, {@code revert_enhancement}, {@code request_enhancement}) is a
 * plain stand-in of an outside service (see {@link #enhanced}).
 */
public final class ServerStandIn {

    /** Path of the API under the server's URL. */
    public static final String API_PATH = "/api";
    /**
     * The error_message of a sign-in with a wrong e-mail or password: the app's own words for a failed sign-in
     * (error_login_failed). Not "Authentication failed" or "Invalid user", which the app reads as a saved sign-in that
     * no longer holds (ExceptionHelper.isAuthorizationMessage: the password changed elsewhere) and signs out for.
     */
    public static final String LOGIN_FAILED = "Sign-in failed. Please try again.";
    /** The error_message of a save to Google contacts before the user has connected them. */
    public static final String GOOGLE_NOT_CONNECTED = "Google account not connected";
    /** The error_message of a call whose Basic credentials name no signed-in user. */
    public static final String INVALID_USER = "Invalid user";
    /** The error_message of completing an action that is already completed. */
    public static final String ALREADY_COMPLETED = "Already completed action";

    private static final long QUOTA = 100L * 1024 * 1024;
    private static final int CARD_SCANS_LIMIT = 25;
    private static final Set<String> VERBS = Set.of("star", "unstar", "photo", "close_sales_cycle", "split",
            "google", "enhance", "revert_enhancement", "request_enhancement", "complete", "undo_completion",
            "undo_deletion", "promote", "swap", "pin", "unpin", "mark_as_read", "link_contact", "unlink_contact");

    private final SecureRandom random = new SecureRandom();
    private final HttpServer http;
    private final String password;
    private final boolean sms;
    /** The users, the first one given by the arguments; the one whose call is being answered. */
    private final List<JsonObject> users = new ArrayList<>();
    private JsonObject user;
    private final Map<String, Map<String, JsonObject>> store = new HashMap<>();
    private JsonObject nextCard;
    private final Map<String, JsonObject> trash = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private long nextId = 1;
    private long usedBytes;
    private String smsCode;

    private ServerStandIn(HttpServer http, String email, String password, boolean sms) {
        this.http = http;
        this.password = password;
        this.sms = sms;
        user = newUser(email);
        // What a server gives every new account for the app's pickers: a few plain contact statuses, lead sources and
        // call results (the first of each is the account's default).
        for (String[] kind : new String[][] {{"statuses", "New", "Qualified", "Customer"},
                {"lead_sources", "Website", "Referral", "Event"}, {"call_results", "Connected", "Voicemail", "Busy"}}) {
            for (int i = 1; i < kind.length; i++) {
                JsonObject item = new JsonObject();
                item.addProperty(kind[0].equals("call_results") ? "display" : "text", kind[i]);
                if (kind[0].equals("statuses")) item.addProperty("color", List.of("1e88e5", "fb8c00", "43a047").get(i - 1));
                if (kind[0].equals("call_results")) item.addProperty("position", i);
                create(kind[0], item);
            }
        }
        http.createContext("/", this::exchange);
    }

    /** A new user of the account, beside the others. */
    private JsonObject newUser(String email) {
        JsonObject added = new JsonObject();
        added.addProperty("id", id());
        added.addProperty("email", email);
        added.addProperty("first_name", email.substring(0, Math.max(email.indexOf('@'), 0)));
        added.addProperty("last_name", "");
        added.addProperty("max_card_scans_limit", CARD_SCANS_LIMIT);
        added.addProperty("current_card_scans_number", 0);
        added.add("account", new JsonObject());
        // Each user has its rights (the only one the app checks: it sees the pipeline).
        JsonArray rights = new JsonArray();
        rights.add("pipeline");
        added.add("account_rights", rights);
        users.add(added);
        return added;
    }

    /** Starts a stand-in on a free loopback port (port 0) or on the given one. */
    public static ServerStandIn start(int port, String email, String password, boolean sms) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ServerStandIn server = new ServerStandIn(http, email, password, sms);
        http.start();
        return server;
    }

    /** The server's URL, e.g. for the app's custom-URL setting. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The last code sent by SMS (also printed), for a person or a test to type in. */
    public synchronized String lastSmsCode() {
        return smsCode;
    }

    public void stop() {
        http.stop(0);
    }

    /** Arguments: e-mail password [sms] [port]. */
    public static void main(String[] args) throws IOException {
        if (args.length < 2) {
            System.err.println("usage: ServerStandIn e-mail password [sms] [port]");
            System.exit(2);
        }
        boolean sms = args.length > 2 && args[2].equals("sms");
        int port = args.length > 2 + (sms ? 1 : 0) ? Integer.parseInt(args[2 + (sms ? 1 : 0)]) : 0;
        ServerStandIn server = start(port, args[0], args[1], sms);
        System.out.println("Server stand-in at " + server.url() + " (API " + server.url() + API_PATH + ")");
    }

    // ---- HTTP

    private static final class Fail extends RuntimeException {
        final int status;
        final String name;
        final JsonObject errors = new JsonObject();

        Fail(int status, String name, String message) {
            super(message);
            this.status = status;
            this.name = name;
        }

        Fail error(String key, String value) {
            errors.addProperty(key, value);
            return this;
        }
    }

    /** A whole answer that is not the usual envelope. */
    private record Raw(int status, String type, byte[] body) {
        Raw(JsonElement json) {
            this(200, "application/json", json.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private void exchange(HttpExchange ex) throws IOException {
        Raw answer;
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            synchronized (this) {
                answer = route(ex, body);
            }
        } catch (Fail f) {
            JsonObject error = envelope(f.status, f.getMessage());
            error.addProperty("error_name", f.name);
            error.addProperty("error_message", f.getMessage());
            error.add("errors", f.errors);
            answer = new Raw(f.status, "application/json", error.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            JsonObject error = envelope(400, String.valueOf(e.getMessage()));
            error.addProperty("error_name", "bad_request");
            error.addProperty("error_message", String.valueOf(e.getMessage()));
            answer = new Raw(400, "application/json", error.toString().getBytes(StandardCharsets.UTF_8));
        }
        ex.getResponseHeaders().set("Content-Type", answer.type());
        ex.sendResponseHeaders(answer.status(), answer.body().length == 0 ? -1 : answer.body().length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(answer.body());
        }
    }

    private Raw route(HttpExchange ex, byte[] body) throws IOException {
        String path = ex.getRequestURI().getPath();
        String method = ex.getRequestMethod();
        if (path.startsWith("/files/") && method.equals("GET")) {
            byte[] file = files.get(URLDecoder.decode(path.substring(7), StandardCharsets.UTF_8));
            if (file == null) throw new Fail(404, "not_found", "No such file.");
            return new Raw(200, "application/octet-stream", file);
        }
        if (path.equals("/s3") && method.equals("POST")) {
            return upload(ex.getRequestHeaders().getFirst("Content-Type"), body);
        }
        if (!path.startsWith(API_PATH + "/")) throw new Fail(404, "not_found", "No such path.");
        String rel = path.substring(API_PATH.length() + 1);
        if (rel.endsWith(".json")) rel = rel.substring(0, rel.length() - 5);
        Map<String, String> query = query(ex.getRequestURI().getRawQuery());
        String text = new String(body, StandardCharsets.UTF_8).trim();
        JsonObject json = text.startsWith("{") ? JsonParser.parseString(text).getAsJsonObject() : new JsonObject();
        String[] s = rel.split("/");

        if (s[0].equals("startup") && method.equals("POST")) return ok(signIn(json, query));
        if (s[0].equals("sms")) return ok(sendSms(json));
        if (s[0].equals("google") && s.length > 1) return ok(googleSignIn(s[1], json, query));
        authorize(ex.getRequestHeaders().getFirst("Authorization"));
        if (s[0].equals("google_contacts")) return ok(googleContactsAuthorize(json));
        if (s[0].equals("card_scans")) return method.equals("GET") ? ok(page("card_scans", i -> true, query)) : cardScan(body);
        if (s[0].equals("filters") && method.equals("GET")) {
            return new Raw(s.length == 1 ? items("filters", i -> true) : item("filters", s[1]));
        }
        return ok(api(method, s, query, json));
    }

    private JsonObject api(String method, String[] s, Map<String, String> query, JsonObject body) {
        String first = s[0].equals("pipeline") ? "deals" : s[0];
        switch (s.length) {
            case 1:
                if (first.equals("startup")) return startupData(query);
                if (first.equals("countries")) return countries();
                if (first.equals("actions") && method.equals("GET")) return stream(query);
                if (first.equals("deal_items") && method.equals("GET")) return catalogue(query);
                if (first.equals("notifications") && method.equals("DELETE")) {
                    collection("notifications").clear();
                    return new JsonObject();
                }
                return collectionCall(method, first, query, body, i -> true, null, null);
            case 2:
                if (s[1].equals("with_groups")) return withGroups(first);
                if (s[1].equals("create_bulk")) return bulk(first, body, null);
                if (first.equals("item_groups") && method.equals("GET")) return itemGroup(s[1]);
                if (s[1].equals("mark_all_as_read")) return markAllRead(first, i -> true);
                return itemCall(method, first, s[1], body);
            case 3:
                if (VERBS.contains(s[2])) return verb(method, first, s[1], s[2], body, query);
                if (s[2].equals("pinned_attachments")) return pinned(singular(first) + "_id", s[1], query);
                if (first.equals("companies") && s[2].equals("contacts") && method.equals("GET")) return linkedContacts(s[1], query);
                String parentKey = singular(first) + "_id";
                String pid = s[1];
                if (first.equals("contacts") && s[2].equals("relationships")) {
                    // A relationship is listed for each contact it relates, not only the one it was added from.
                    return collectionCall(method, s[2], query, body, i -> relates(i, pid), parentKey, pid);
                }
                return collectionCall(method, s[2], query, body, i -> pid.equals(str(i, parentKey)), parentKey, pid);
            default:
                String key = singular(first) + "_id";
                if (s[3].equals("create_bulk")) return bulk(s[2], body, new String[] {key, s[1]});
                if (s[3].equals("form") && s[2].equals("attachments")) return s3Form();
                if (s[3].equals("mark_all_as_read")) return markAllRead(s[2], i -> s[1].equals(str(i, key)));
                if (s.length > 4 && VERBS.contains(s[4])) return verb(method, s[2], s[3], s[4], body, query);
                return itemCall(method, s[2], s[3], body);
        }
    }

    // ---- the generic store

    private Map<String, JsonObject> collection(String name) {
        return store.computeIfAbsent(name, k -> new LinkedHashMap<>());
    }

    private JsonObject item(String collection, String id) {
        JsonObject item = collection(collection).get(id);
        if (item == null) throw new Fail(404, "not_found", "No " + singular(collection) + " " + id + ".");
        return item;
    }

    private JsonObject collectionCall(String method, String name, Map<String, String> query, JsonObject body,
                                      Predicate<JsonObject> filter, String parentKey, String parentId) {
        if (method.equals("GET")) return page(name, filter, query);
        if (!method.equals("POST")) throw new Fail(405, "method_not_allowed", method + " is not allowed here.");
        JsonObject item = unwrap(name, body);
        if (parentKey != null) item.addProperty(parentKey, parentId);
        return single(name, create(name, item));
    }

    private JsonObject itemCall(String method, String name, String id, JsonObject body) {
        JsonObject item = item(name, id);
        switch (method) {
            case "GET":
                return single(name, item);
            case "PUT":
            case "PATCH":
            case "POST":
                return single(name, update(name, item, unwrap(name, body)));
            case "DELETE":
                collection(name).remove(id);
                trash.put(name + "/" + id, item);
                JsonObject deleted = new JsonObject();
                deleted.addProperty("id", id);
                deleted.addProperty("deleted", true);
                deleted.add(singular(name), item);
                return deleted;
            default:
                throw new Fail(405, "method_not_allowed", method + " is not allowed here.");
        }
    }

    /** A body is the item itself or {"thing": {...}}. */
    private JsonObject unwrap(String name, JsonObject body) {
        JsonElement inner = body.get(singular(name));
        return body.size() == 1 && inner != null && inner.isJsonObject() ? inner.getAsJsonObject().deepCopy() : body.deepCopy();
    }

    private JsonObject create(String name, JsonObject fields) {
        JsonObject item = new JsonObject();
        item.addProperty("id", id());
        item.addProperty("created_at", Instant.now().truncatedTo(ChronoUnit.SECONDS).toString());
        // A deal sent without an owner is owned by the user who adds it.
        if (name.equals("deals") && !fields.has("owner_id")) item.add("owner_id", user.get("id"));
        update(name, item, fields);
        collection(name).put(item.get("id").getAsString(), item);
        return item;
    }

    /** Merges the sent fields into the item, with the rules that some kinds of item have. */
    private JsonObject update(String name, JsonObject item, JsonObject fields) {
        fields.remove("id");
        fields.remove("created_at");
        if (name.equals("contacts")) contactRules(item, fields);
        if (ATTACHED.containsKey(name)) attachmentRules(name, item, fields);
        if (name.equals("attachments") && fields.has("storage_provider") && !fields.has("provider")) fields.add("provider", fields.get("storage_provider"));
        if (name.equals("deals") && fields.has("deal_items")) {
            // A deal's items sent without an id (new ones) get one of their own.
            for (JsonElement dealItem : fields.getAsJsonArray("deal_items")) {
                String itemId = str(dealItem.getAsJsonObject(), "id");
                if (itemId == null || itemId.isEmpty()) dealItem.getAsJsonObject().addProperty("id", id());
            }
        }
        for (Map.Entry<String, JsonElement> e : fields.entrySet()) item.add(e.getKey(), e.getValue());
        // A call saved without a result has the account's default one (the first, as the app's call form takes it); a
        // deal saved without a status is pending.
        if (name.equals("calls") && str(item, "call_result") == null) collection("call_results").values().stream().findFirst()
                .ifPresent(r -> item.add("call_result", r.deepCopy()));
        if (name.equals("deals") && str(item, "status") == null) item.addProperty("status", "pending");
        if (name.equals("companies") && fields.has("name")) {
            // A renamed company's contacts carry its new name.
            for (JsonObject contact : collection("contacts").values()) {
                if (str(item, "id").equals(str(contact, "company_id"))) contact.add("company_name", item.get("name"));
            }
        }
        item.addProperty("modified_at", Instant.now().truncatedTo(ChronoUnit.SECONDS).toString());
        // A note, call or meeting stored moves to the top of the contact's timeline.
        if (List.of("notes", "calls", "meetings").contains(name)) item.add("last_time_line_update", item.get("modified_at"));
        return item;
    }

    private void contactRules(JsonObject contact, JsonObject fields) {
        JsonObject merged = contact.deepCopy();
        fields.entrySet().forEach(e -> merged.add(e.getKey(), e.getValue()));
        String first = List.of("first_name", "last_name", "company_name").stream().map(k -> str(merged, k))
                .filter(v -> v != null && !v.isBlank()).findFirst().orElse(null);
        if (first == null) {
            throw new Fail(400, "bad_request", "A contact needs a name.")
                    .error("first_name", "First name, last name or company name must be given.");
        }
        String image = str(fields.remove("image"));
        if (image != null) contact.addProperty("photo_url", store("photos/" + contact.get("id").getAsString() + ".jpg",
                Base64.getMimeDecoder().decode(image)));
        String text = str(fields.remove("next_action_name"));
        String date = str(fields.remove("next_action_date"));
        if (text != null && !text.isEmpty()) {
            JsonObject action = new JsonObject();
            action.addProperty("contact_id", contact.get("id").getAsString());
            action.addProperty("assignee_id", user.get("id").getAsString());
            action.addProperty("text", text);
            boolean dated = date != null && date.matches("\\d{4}-\\d{2}-\\d{2}");
            action.addProperty("status", dated ? "date" : date == null ? "asap" : date.toLowerCase(Locale.ROOT));
            if (dated) action.addProperty("date", date);
            create("actions", action);
        }
        // An address sent with none of its parts (the app fills its two address slots with blank ones) is kept as none.
        if (fields.has("address_list") && fields.get("address_list").isJsonArray()) {
            fields.getAsJsonArray("address_list").asList().removeIf(a -> a.isJsonObject() && List.of("address", "city", "state",
                    "zip_code", "country_code").stream().map(k -> str(a.getAsJsonObject(), k)).allMatch(v -> v == null || v.isBlank()));
        }
        // A custom field sent without a value holds none: the contact's custom fields are those with a value.
        if (fields.has("custom_fields")) fields.getAsJsonArray("custom_fields").asList().removeIf(f -> !f.getAsJsonObject().has("value"));
        if (fields.has("company_name")) fields.add("company_id", companyNamed(str(fields, "company_name"), str(merged, "company_id")));
        contact.addProperty("letter", first.substring(0, 1).toUpperCase(Locale.ROOT));
        // The server's own flags, which the contact screen reads: not starred, no e-mail sync until a mailbox is linked.
        for (String flag : List.of("starred", "email_sync_enabled", "email_sync_available")) if (!contact.has(flag)) contact.addProperty(flag, false);
        if (str(merged, "owner_id") == null) contact.addProperty("owner_id", user.get("id").getAsString());
        // A contact saved without a status has the account's first one.
        if (str(merged, "status_id") == null) collection("statuses").values().stream().findFirst().ifPresent(st -> fields.add("status_id", st.get("id")));
        // Its lists are answered empty until given.
        for (String list : List.of("phones", "emails", "urls", "address_list")) {
            if (!merged.has(list)) contact.add(list, new JsonArray());
        }
    }

    /**
     * The company that a contact names: the company it is sent with when that one has the name, else the one of that
     * name (ignoring case), else a new one; none for no name.
     */
    private JsonElement companyNamed(String name, String companyId) {
        if (name == null || name.isBlank()) return JsonNull.INSTANCE;
        JsonObject company = companyId == null ? null : collection("companies").get(companyId);
        if (company == null || !name.equalsIgnoreCase(str(company, "name"))) {
            company = collection("companies").values().stream().filter(c -> name.equalsIgnoreCase(str(c, "name")))
                    .findFirst().orElse(null);
        }
        if (company == null) {
            JsonObject fields = new JsonObject();
            fields.addProperty("name", name);
            company = create("companies", fields);
        }
        return company.get("id");
    }

    /**
     * A company as it is answered: with the count of its contacts, and its contacts' pending deals, their count and
     * total, and the count and total of the won ones.
     */
    private JsonObject withCount(JsonObject company) {
        JsonObject copy = company.deepCopy();
        copy.addProperty("contacts_count", collection("contacts").values().stream()
                .filter(c -> str(company, "id").equals(str(c, "company_id"))).count());
        JsonArray pending = new JsonArray();
        double[] totals = new double[3];
        for (JsonObject deal : collection("deals").values()) {
            JsonObject contact = collection("contacts").get(str(deal, "contact_id"));
            if (contact == null || !str(company, "id").equals(str(contact, "company_id"))) continue;
            JsonObject answered = answered("deals", deal);
            if ("pending".equals(str(deal, "status"))) {
                pending.add(answered);
                totals[0] += number(answered, "total_amount");
            } else if ("won".equals(str(deal, "status"))) {
                totals[1]++;
                totals[2] += number(answered, "total_amount");
            }
        }
        copy.add("pending_deals", pending);
        copy.addProperty("pending_deals_count", pending.size());
        copy.addProperty("total_pending_amount", totals[0]);
        copy.addProperty("won_deals_count", (int) totals[1]);
        copy.addProperty("total_won_amount", totals[2]);
        return copy;
    }

    /** The contacts linked with a company, and the links. */
    private JsonObject linkedContacts(String companyId, Map<String, String> query) {
        item("companies", companyId);
        List<JsonObject> contacts = new ArrayList<>();
        JsonArray links = new JsonArray();
        for (JsonObject link : collection("linked_contacts").values()) {
            JsonObject contact = collection("contacts").get(str(link, "contact_id"));
            if (!companyId.equals(str(link, "company_id")) || contact == null) continue;
            if (!contacts.contains(contact)) contacts.add(contact);
            JsonObject wrapped = new JsonObject();
            wrapped.add("linked_contact", link);
            links.add(wrapped);
        }
        JsonObject data = page("contacts", contacts, query);
        data.add("links", links);
        return data;
    }

    /**
     * The contacts' search: a term (search) found in a name, the company's name, the job title or an e-mail,
     * ignoring case; not_linked_with leaves out the contacts of that company and those linked with it.
     */
    private boolean searched(JsonObject contact, Map<String, String> query) {
        String term = query.get("search");
        if (term != null && !term.isEmpty()) {
            StringBuilder text = new StringBuilder();
            for (String key : List.of("first_name", "last_name", "company_name", "job_title")) text.append(str(contact, key)).append('\n');
            for (JsonElement email : array(contact, "emails")) text.append(email.isJsonObject() ? str(email.getAsJsonObject(), "value") : str(email)).append('\n');
            if (!text.toString().toLowerCase(Locale.ROOT).contains(term.toLowerCase(Locale.ROOT))) return false;
        }
        String company = query.get("not_linked_with");
        if (company != null) {
            if (company.equals(str(contact, "company_id"))) return false;
            for (JsonObject link : collection("linked_contacts").values()) {
                if (company.equals(str(link, "company_id")) && str(contact, "id").equals(str(link, "contact_id"))) return false;
            }
        }
        return true;
    }

    /** A contact as it is answered: with its open actions, notes, calls and meetings, its company, and whether a deal of it is pending. */
    private JsonObject withActions(JsonObject contact) {
        JsonObject copy = contact.deepCopy();
        JsonArray actions = new JsonArray();
        for (JsonObject action : collection("actions").values()) {
            if (contact.get("id").getAsString().equals(str(action, "contact_id")) && !"done".equals(str(action, "status"))) {
                actions.add(action);
            }
        }
        copy.add("actions", actions);
        // Its custom fields, sent by their ids, are answered as the account's fields of those ids (name, type...) with its values.
        for (JsonElement field : copy.has("custom_fields") ? copy.getAsJsonArray("custom_fields") : new JsonArray()) {
            JsonObject account = collection("custom_fields").get(str(field.getAsJsonObject().getAsJsonObject("custom_field"), "id"));
            if (account != null) field.getAsJsonObject().add("custom_field", account);
        }
        for (String kind : List.of("notes", "calls", "meetings", "deals")) {
            JsonArray list = new JsonArray();
            items(kind, i -> contact.get("id").getAsString().equals(str(i, "contact_id"))).forEach(i -> list.add(answered(kind, i.getAsJsonObject())));
            copy.add(kind, list);
        }
        JsonObject company = str(contact, "company_id") == null ? null : collection("companies").get(str(contact, "company_id"));
        if (company != null) copy.add("company", withCount(company));
        copy.addProperty("pending_deal", collection("deals").values().stream()
                .anyMatch(d -> str(contact, "id").equals(str(d, "contact_id")) && "pending".equals(str(d, "status"))));
        return copy;
    }

    private JsonObject single(String name, JsonObject item) {
        JsonObject data = new JsonObject();
        data.add(singular(name), answered(name, item));
        return data;
    }

    private JsonArray items(String name, Predicate<JsonObject> filter) {
        JsonArray list = new JsonArray();
        collection(name).values().stream().filter(filter).forEach(list::add);
        return list;
    }

    private JsonObject page(String name, Predicate<JsonObject> filter, Map<String, String> query) {
        List<JsonObject> all = new ArrayList<>();
        Map<String, String> fields = new HashMap<>(query);
        String named = name.equals("companies") ? fields.remove("name") : null;
        Predicate<JsonObject> deal = name.equals("deals") ? dealFilter(fields) : i -> true;
        for (JsonObject item : collection(name).values()) {
            boolean found = (!name.equals("contacts") || inStreamFilter(item, fields)) && deal.test(item);
            if (named != null) found = str(item, "name") != null && str(item, "name").toLowerCase(Locale.ROOT).contains(named.toLowerCase(Locale.ROOT));
            if (found && filter.test(item) && matches(item, fields)) all.add(item);
        }
        // The contacts A-Z: in letter order, by the names that give a contact its letter (first, last, company name).
        if (name.equals("contacts")) all.sort(Comparator.comparing(c -> List.of("first_name", "last_name", "company_name").stream()
                .map(k -> str(c, k)).filter(v -> v != null && !v.isBlank()).collect(java.util.stream.Collectors.joining(" ")).toLowerCase(Locale.ROOT)));
        return page(name, all, query);
    }

    /**
     * The deals' own query keys (taken out of the query): status "closed" is won or lost, a search term is found in the
     * deal's or its contact's name (ignoring case), and a company's deals are those of its contacts.
     */
    private Predicate<JsonObject> dealFilter(Map<String, String> query) {
        String status = query.get("status");
        String term = query.remove("search");
        String company = query.remove("company_id");
        if ("closed".equals(status)) query.remove("status");
        return deal -> {
            if ("closed".equals(status) && !List.of("won", "lost").contains(str(deal, "status"))) return false;
            JsonObject contact = collection("contacts").get(str(deal, "contact_id"));
            if (company != null && (contact == null || !company.equals(str(contact, "company_id")))) return false;
            if (term == null || term.isEmpty()) return true;
            String text = str(deal, "name") + "\n" + (contact == null ? "" : str(contact, "first_name") + " " + str(contact, "last_name"));
            return text.toLowerCase(Locale.ROOT).contains(term.toLowerCase(Locale.ROOT));
        };
    }

    /**
     * A deal (a copy) with its totals, as the app's deal form reckons them (DealFormHelper): the amount and cost with
     * items (its items' price and cost times quantity, else its own amount and cost), their totals over the months of a
     * multi-month deal, the margin, and the commission as an amount and as a percentage of its base.
     */
    private JsonObject withTotals(JsonObject deal) {
        JsonArray dealItems = array(deal, "deal_items");
        double amount = number(deal, "amount");
        double cost = number(deal, "cost");
        if (!dealItems.isEmpty()) {
            amount = 0;
            cost = 0;
            for (JsonElement element : dealItems) {
                JsonObject dealItem = element.getAsJsonObject();
                double quantity = dealItem.has("quantity") && !dealItem.get("quantity").isJsonNull() ? number(dealItem, "quantity") : 1;
                amount += quantity * number(dealItem, "price");
                cost += quantity * number(dealItem, "cost");
            }
        }
        double months = number(deal, "months") > 1 ? number(deal, "months") : 1;
        double margin = (amount - cost) * months;
        deal.addProperty("has_deal_items", !dealItems.isEmpty());
        deal.addProperty("amount_with_items", amount);
        deal.addProperty("cost_with_items", cost);
        deal.addProperty("total_amount", amount * months);
        deal.addProperty("total_cost", cost * months);
        deal.addProperty("margin", margin);
        double base = "amount".equals(str(deal, "commission_base")) ? amount * months : margin;
        if ("percentage".equals(str(deal, "commission_type"))) {
            deal.addProperty("commission", base * number(deal, "commission_percentage") / 100);
        } else if ("absolute".equals(str(deal, "commission_type"))) {
            deal.addProperty("commission_percentage", base == 0 ? 0 : number(deal, "commission") * 100 / base);
        }
        return deal;
    }

    private static double number(JsonObject item, String key) {
        JsonElement value = item.get(key);
        return value == null || !value.isJsonPrimitive() || str(value).isBlank() ? 0 : Double.parseDouble(str(value));
    }

    /** A deal as it is answered: with its contact's name and company. */
    private JsonObject withContactInfo(JsonObject deal) {
        JsonObject copy = deal.deepCopy();
        JsonObject contact = collection("contacts").get(str(deal, "contact_id"));
        JsonObject info = new JsonObject();
        if (contact != null) {
            info.addProperty("contact_name", (Objects.toString(str(contact, "first_name"), "") + " "
                    + Objects.toString(str(contact, "last_name"), "")).trim());
            info.addProperty("company", str(contact, "company_name"));
        }
        copy.add("contact_info", info);
        return copy;
    }

    /** An item as it is answered, with what its kind adds. */
    private JsonObject answered(String name, JsonObject item) {
        return switch (name) {
            case "contacts" -> withActions(item);
            case "companies" -> withCount(item);
            case "deals" -> withRelatedNotes(withAttachments(name, withTotals(withContactInfo(item))));
            case "calls" -> withAttachments(name, withCallResult(item.deepCopy()));
            case "notes" -> withAttachments(name, withDealName(item.deepCopy()));
            case "meetings", "email_messages" -> withAttachments(name, item.deepCopy());
            case "relationships" -> withRelatedContacts(item);
            case "notifications" -> withMobileData(item);
            default -> item;
        };
    }

    /** A notification (a copy) with its title, body and action type in its mobile_data, where the app reads them. */
    private static JsonObject withMobileData(JsonObject notification) {
        JsonObject copy = notification.deepCopy();
        JsonObject mobileData = copy.has("mobile_data") ? copy.getAsJsonObject("mobile_data") : new JsonObject();
        for (String key : new String[] {"title", "body", "action_type"}) {
            if (copy.has(key)) mobileData.add(key, copy.remove(key));
        }
        copy.add("mobile_data", mobileData);
        return copy;
    }

    /** A deal (a copy) with the notes linked to it, which the app stores in place of the deal's notes it held. */
    private JsonObject withRelatedNotes(JsonObject deal) {
        JsonArray notes = new JsonArray();
        for (JsonObject note : collection("notes").values()) {
            if (str(deal, "id").equals(str(note, "linked_deal_id"))) notes.add(answered("notes", note));
        }
        deal.add("related_notes", notes);
        deal.addProperty("has_related_notes", !notes.isEmpty());
        return deal;
    }

    /** A note (a copy) with the name of the deal it is linked to. */
    private JsonObject withDealName(JsonObject note) {
        JsonObject deal = collection("deals").get(str(note, "linked_deal_id"));
        if (deal != null) note.add("linked_deal_name", deal.get("name"));
        return note;
    }

    /** A call (a copy) whose call_result, sent by its id, is answered as the account's call result of that id. */
    private JsonObject withCallResult(JsonObject call) {
        JsonElement sent = call.get("call_result");
        JsonObject result = sent != null && sent.isJsonObject() ? collection("call_results").get(str(sent.getAsJsonObject(), "id")) : null;
        if (result != null) call.add("call_result", result);
        return call;
    }

    private static boolean relates(JsonObject relationship, String contactId) {
        for (JsonElement related : array(relationship, "related_contacts")) {
            if (related.isJsonObject() && contactId.equals(str(related.getAsJsonObject(), "contact_id"))) return true;
        }
        return false;
    }

    /**
     * The relationship (a copy) whose related contacts carry what the server knows of them: the contact's names,
     * company, photo and owner, and the name of their variant of the relationship type.
     */
    private JsonObject withRelatedContacts(JsonObject relationship) {
        JsonObject copy = relationship.deepCopy();
        JsonObject type = collection("relationship_types").get(str(relationship, "relationship_type_id"));
        JsonArray relatedContacts = array(copy, "related_contacts");
        for (JsonElement element : relatedContacts) {
            if (!element.isJsonObject()) continue;
            JsonObject related = element.getAsJsonObject();
            JsonObject contact = collection("contacts").get(str(related, "contact_id"));
            if (contact != null) {
                for (String key : new String[] {"first_name", "last_name", "company_id", "company_name", "photo_url", "owner_id"}) {
                    if (contact.has(key)) related.add(key, contact.get(key));
                }
            }
            if (type != null) {
                for (JsonElement variant : array(type, "relationship_variants")) {
                    if (variant.isJsonObject() && str(variant.getAsJsonObject(), "id") != null
                            && str(variant.getAsJsonObject(), "id").equals(str(related, "variant_id"))) {
                        related.add("variant_name", variant.getAsJsonObject().get("name"));
                    }
                }
            }
        }
        copy.add("related_contacts", relatedContacts);
        return copy;
    }

    /** The kinds of item that own attachments, and the reference_type of their attachments. */
    private static final Map<String, String> ATTACHED = Map.of("notes", "note", "calls", "call", "meetings", "meeting",
            "deals", "deal", "email_messages", "email");

    /** The item (a copy) with the attachments that name it. */
    private JsonObject withAttachments(String name, JsonObject copy) {
        JsonArray attachments = new JsonArray();
        for (JsonObject attachment : collection("attachments").values()) {
            if (str(copy, "id").equals(str(attachment, "reference_id")) && ATTACHED.get(name).equals(str(attachment, "reference_type"))) {
                attachments.add(attachment);
            }
        }
        copy.add("attachments", attachments);
        return copy;
    }

    /**
     * The attachments that a note, call, meeting, deal or e-mail is saved with: each uploaded file that is new (its id
     * is the upload's key) becomes an attachment of the item, with an id of its own; deleted_attachments names the ids
     * of those that go. Neither list is kept on the item itself.
     */
    private void attachmentRules(String name, JsonObject item, JsonObject fields) {
        JsonElement sent = fields.remove("attachments");
        JsonElement deleted = fields.remove("deleted_attachments");
        if (sent != null && sent.isJsonArray()) {
            for (JsonElement element : sent.getAsJsonArray()) {
                JsonObject file = element.getAsJsonObject().deepCopy();
                String key = str(file, "id");
                if (key == null || collection("attachments").containsKey(key)) continue;
                file.remove("path");
                file.remove("selected");
                file.addProperty("key", key);
                if (str(file, "url") == null) file.addProperty("url", url() + "/files/" + key);
                file.addProperty("reference_id", str(item, "id"));
                file.addProperty("reference_type", ATTACHED.get(name));
                String contactId = str(fields, "contact_id") != null ? str(fields, "contact_id") : str(item, "contact_id");
                if (contactId != null) file.addProperty("contact_id", contactId);
                create("attachments", file);
            }
        }
        if (deleted != null && deleted.isJsonArray()) {
            for (JsonElement id : deleted.getAsJsonArray()) collection("attachments").remove(str(id));
        }
    }

    /** Query keys other than page, per_page and ids filter on the fields that an item has. */
    private static boolean matches(JsonObject item, Map<String, String> query) {
        for (Map.Entry<String, String> q : query.entrySet()) {
            if (q.getKey().equals("ids")) {
                if (!List.of(q.getValue().split(",")).contains(str(item, "id"))) return false;
            } else if (!q.getKey().equals("page") && !q.getKey().equals("per_page") && item.has(q.getKey())
                    && !q.getValue().equals(str(item, q.getKey()))) {
                return false;
            }
        }
        return true;
    }

    private JsonObject page(String name, List<JsonObject> all, Map<String, String> query) {
        int perPage = Math.max(1, Integer.parseInt(query.getOrDefault("per_page", "25")));
        int page = Math.max(1, Integer.parseInt(query.getOrDefault("page", "1")));
        int maxPage = Math.max(1, (all.size() + perPage - 1) / perPage);
        JsonArray list = new JsonArray();
        for (JsonObject item : all.subList(Math.min(all.size(), (page - 1) * perPage), Math.min(all.size(), page * perPage))) {
            JsonObject wrapped = new JsonObject();
            wrapped.add(singular(name), answered(name, item));
            list.add(wrapped);
        }
        JsonObject data = new JsonObject();
        data.add(name, list);
        data.addProperty("page", page);
        data.addProperty("per_page", perPage);
        data.addProperty("max_page", maxPage);
        data.addProperty("total_count", all.size());
        return data;
    }

    // ---- paths with rules of their own

    private JsonObject verb(String method, String name, String id, String verb, JsonObject body, Map<String, String> query) {
        String key = name + "/" + id;
        if (verb.equals("undo_deletion")) {
            JsonObject item = trash.remove(key);
            if (item == null) throw new Fail(400, "bad_request", "Nothing to restore.");
            collection(name).put(id, item);
            return single(name, item);
        }
        JsonObject item = item(name, id);
        JsonObject fields = new JsonObject();
        switch (verb) {
            case "star", "unstar" -> fields.addProperty("starred", verb.equals("star"));
            case "photo" -> {
                if (method.equals("DELETE")) {
                    files.remove("photos/" + id + ".jpg");
                    fields.add("photo_url", JsonNull.INSTANCE);
                } else {
                    fields.addProperty("image", str(unwrap(name, body), "image"));
                }
            }
            case "close_sales_cycle" -> {
                // Closing again for the same user edits that user's closure (its comment).
                JsonArray users = new JsonArray();
                array(item, "sales_closed_for").forEach(u -> { if (!str(user, "id").equals(str(u))) users.add(u); });
                JsonArray closed = new JsonArray();
                array(item, "closed_sales").forEach(c -> {
                    if (!c.isJsonObject() || !str(user, "id").equals(str(c.getAsJsonObject(), "user_id"))) closed.add(c);
                });
                JsonObject closure = new JsonObject();
                closure.addProperty("user_id", user.get("id").getAsString());
                closure.addProperty("closed_at", Instant.now().getEpochSecond());
                closure.addProperty("comment", str(body, "comment"));
                users.add(user.get("id").getAsString());
                closed.add(closure);
                fields.add("sales_closed_for", users);
                fields.add("closed_sales", closed);
            }
            case "complete" -> {
                if ("done".equals(str(item, "status"))) throw new Fail(405, "method_not_allowed", ALREADY_COMPLETED);
                fields.addProperty("previous_status", str(item, "status"));
                fields.addProperty("status", "done");
                fields.addProperty("done", true);
            }
            case "undo_completion" -> {
                fields.addProperty("status", str(item, "previous_status") == null ? "asap" : str(item, "previous_status"));
                fields.addProperty("done", false);
            }
            case "promote" -> fields.addProperty("status", "queued_with_date".equals(str(item, "status")) ? "date" : "asap");
            case "swap" -> {
                for (JsonObject other : collection("actions").values()) {
                    String status = str(other, "status");
                    if (other != item && java.util.Objects.equals(str(item, "contact_id"), str(other, "contact_id")) && status != null
                            && !status.startsWith("queued") && !status.equals("done")) {
                        other.addProperty("status", str(item, "status"));
                        fields.addProperty("status", status);
                    }
                }
            }
            case "pin", "unpin" -> {
                item.addProperty("pinned", verb.equals("pin"));
                item.addProperty("pinned_at", verb.equals("pin") ? Instant.now().toString() : null);
                return item;
            }
            case "mark_as_read" -> fields.addProperty("read", true);
            case "link_contact" -> {
                JsonObject contact = item("contacts", value(body, query, "contact_id"));
                JsonObject linked = new JsonObject();
                linked.addProperty("company_id", id);
                linked.addProperty("contact_id", str(contact, "id"));
                linked.addProperty("linked_with_id", value(body, query, "previous_contact_id"));
                return single("linked_contacts", create("linked_contacts", linked));
            }
            case "unlink_contact" -> {
                JsonObject contact = item("contacts", value(body, query, "contact_id"));
                collection("linked_contacts").values().removeIf(l -> id.equals(str(l, "company_id"))
                        && str(contact, "id").equals(str(l, "contact_id")));
                return single("contacts", contact);
            }
            case "split" -> fields = unwrap(name, body);
            case "google" -> {
                // Saved to the user's Google contacts once the user has connected them (authorize).
                if (str(user, "google_contacts_email") == null) throw new Fail(400, "google_not_connected", GOOGLE_NOT_CONNECTED);
                fields.addProperty("google_id", str(item, "google_id") == null ? id() : str(item, "google_id"));
                fields.addProperty("google_account_email", str(user, "google_contacts_email"));
            }
            case "enhance" -> {
                enhancedFrom.putIfAbsent(id, item.deepCopy());
                return enhancement(update(name, item, enhanced(item)));
            }
            case "revert_enhancement" -> {
                JsonObject before = enhancedFrom.remove(id);
                if (before != null) collection(name).put(id, before);
                return enhancement(before != null ? before : item);
            }
            case "request_enhancement" -> {
                return enhancement(item);
            }
            default -> {
            }
        }
        return single(name, update(name, item, fields));
    }

    // ---- contact enhancement: a plain stand-in of the outside service that finds more about a contact

    /** The contacts as they were before their enhancement, for its revert. */
    private final Map<String, JsonObject> enhancedFrom = new HashMap<>();

    /**
     * Stand-in for the enhancement service (outside code that can't be had here): it finds, for a contact, what the
     * stand-in holds of its company and the contact lacks (the company's website, phone and address, and its
     * description as the contact's background). The fields that it would add; none when there is nothing to add.
     */
    private JsonObject enhanced(JsonObject contact) {
        JsonObject fields = new JsonObject();
        JsonObject company = collection("companies").get(str(contact, "company_id"));
        if (company == null) return fields;
        for (String[] kind : new String[][] {{"url", "urls"}, {"phone", "phones"}}) {
            String value = str(company, kind[0]);
            JsonArray list = array(contact, kind[1]);
            if (value == null || value.isBlank() || list.asList().stream().anyMatch(e -> e.isJsonObject() && value.equals(str(e.getAsJsonObject(), "value")))) continue;
            JsonObject added = new JsonObject();
            added.addProperty("type", "work");
            added.addProperty("value", value);
            list.add(added);
            fields.add(kind[1], list);
        }
        JsonElement address = company.get("address");
        if (array(contact, "address_list").isEmpty() && address != null && address.isJsonObject() && address.getAsJsonObject().size() > 0) {
            JsonObject work = address.getAsJsonObject().deepCopy();
            work.addProperty("type", "work");
            JsonArray list = new JsonArray();
            list.add(work);
            fields.add("address_list", list);
        }
        String description = str(company, "description");
        if ((str(contact, "background") == null || str(contact, "background").isBlank()) && description != null && !description.isBlank()) {
            fields.addProperty("background", description);
        }
        return fields;
    }

    /**
     * The service's answer: the contact with every text given (an empty one for none), as the contact screen reads it
     * (ResponseContactEnhancement), and whether the service has more to add (enhanceable).
     */
    private JsonObject enhancement(JsonObject contact) {
        JsonObject answer = new JsonObject();
        for (String key : List.of("id", "first_name", "last_name", "background", "photo_url", "company_name", "job_title")) {
            answer.addProperty(key, Objects.toString(str(contact, key), ""));
        }
        Map<String, List<String>> parts = Map.of("urls", List.of("type", "value"), "phones", List.of("type", "value"),
                "emails", List.of("type", "value"), "address_list", List.of("type", "address", "city", "state", "zip_code", "country_code"));
        parts.forEach((list, keys) -> {
            JsonArray texts = new JsonArray();
            for (JsonElement element : array(contact, list)) {
                JsonObject entry = new JsonObject();
                for (String key : keys) entry.addProperty(key, element.isJsonObject() ? Objects.toString(str(element.getAsJsonObject(), key), "") : "");
                texts.add(entry);
            }
            answer.add(list, texts);
        });
        answer.addProperty("enhanceable", enhanced(contact).size() > 0);
        JsonObject data = new JsonObject();
        data.add("contact", answer);
        return data;
    }

    private static String value(JsonObject body, Map<String, String> query, String key) {
        return query.containsKey(key) ? query.get(key) : str(body, key);
    }

    private JsonObject markAllRead(String name, Predicate<JsonObject> filter) {
        for (JsonObject item : collection(name).values()) {
            if (!filter.test(item)) continue;
            item.addProperty("read", true);
            if (item.has("tracking") && item.get("tracking").isJsonObject()) {
                item.getAsJsonObject("tracking").addProperty("unread", false);
            }
        }
        return new JsonObject();
    }

    private JsonObject bulk(String name, JsonObject body, String[] parent) {
        JsonObject data = new JsonObject();
        JsonArray created = new JsonArray();
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            if (!e.getValue().isJsonArray()) continue;
            for (JsonElement element : e.getValue().getAsJsonArray()) {
                JsonObject item = unwrap(name, element.getAsJsonObject());
                if (parent != null) item.addProperty(parent[0], parent[1]);
                created.add(single(name, create(name, item)));
            }
        }
        data.add(name, created);
        return data;
    }

    private JsonObject withGroups(String name) {
        String groups = singular(name) + "_groups";
        JsonObject data = page(name, i -> true, Map.of("per_page", String.valueOf(Integer.MAX_VALUE)));
        data.add(groups, page(groups, i -> true, Map.of("per_page", String.valueOf(Integer.MAX_VALUE))).get(groups));
        return data;
    }

    /**
     * The things that can be added to a deal, a page of them: the groups of predefined items (type "group", with the
     * count of their items) and the predefined items in no group (type "item").
     */
    private JsonObject catalogue(Map<String, String> query) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject group : collection("predefined_item_groups").values()) {
            JsonObject entry = group.deepCopy();
            entry.addProperty("type", "group");
            entry.addProperty("sub_count", collection("predefined_items").values().stream()
                    .filter(i -> str(group, "id").equals(str(i, "item_group_id"))).count());
            all.add(entry);
        }
        for (JsonObject item : collection("predefined_items").values()) {
            if (str(item, "item_group_id") != null) continue;
            JsonObject entry = item.deepCopy();
            entry.addProperty("type", "item");
            all.add(entry);
        }
        return page("deal_items", all, query);
    }

    /** A group of predefined items with its items. */
    private JsonObject itemGroup(String id) {
        JsonObject group = item("predefined_item_groups", id).deepCopy();
        group.add("items", items("predefined_items", i -> id.equals(str(i, "item_group_id"))));
        JsonObject data = new JsonObject();
        data.add("item_group", group);
        return data;
    }

    private JsonObject pinned(String parentKey, String parentId, Map<String, String> query) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject item : collection("attachments").values()) {
            if (parentId.equals(str(parentKey.equals("company_id") ? collection("contacts").get(str(item, "contact_id")) : item, parentKey)) && item.has("pinned") && item.get("pinned").getAsBoolean()) all.add(item);
        }
        JsonObject data = page("attachments", all, query);
        JsonArray bare = new JsonArray();
        data.remove("attachments").getAsJsonArray().forEach(w -> bare.add(w.getAsJsonObject().get("attachment")));
        data.add("pinned_attachments", bare);
        return data;
    }

    /**
     * The action stream: contacts with open actions, the most urgent next action first, those with queued actions
     * only (no next action) last. Focus mode's keys: hide_contacts_without_na leaves those out,
     * hide_contacts_with_overdue_na those whose next action's date has passed, and upcoming_contacts_count or
     * upcoming_contacts_days keep, beside the contacts due today or earlier, only that many of the later ones or those
     * due within that many days.
     */
    private JsonObject stream(Map<String, String> query) {
        Map<String, String> firstDate = new HashMap<>();
        for (JsonObject action : collection("actions").values()) {
            String status = str(action, "status");
            if (status == null || status.equals("done")) continue;
            String date = status.equals("asap") ? "0000" : status.startsWith("queued") ? "~queued"
                    : str(action, "date") == null ? "9999" : str(action, "date");
            firstDate.merge(str(action, "contact_id"), date, (a, b) -> a.compareTo(b) <= 0 ? a : b);
        }
        String today = java.time.LocalDate.now().toString();
        List<JsonObject> contacts = new ArrayList<>();
        for (JsonObject contact : collection("contacts").values()) {
            String date = firstDate.get(str(contact, "id"));
            if (date == null || !inStreamFilter(contact, query)) continue;
            if ("true".equals(query.get("hide_contacts_without_na")) && date.equals("~queued")) continue;
            if ("true".equals(query.get("hide_contacts_with_overdue_na")) && date.matches("\\d{4}-.*") && date.compareTo(today) < 0) continue;
            contacts.add(contact);
        }
        contacts.sort(Comparator.comparing(c -> firstDate.get(str(c, "id"))));
        String days = query.get("upcoming_contacts_days");
        int[] upcoming = {Integer.parseInt(query.getOrDefault("upcoming_contacts_count", "-1"))};
        if (days != null || upcoming[0] >= 0) {
            String until = days == null ? null : java.time.LocalDate.now().plusDays(Long.parseLong(days)).toString();
            contacts.removeIf(c -> {
                String date = firstDate.get(str(c, "id"));
                return date.compareTo(today) > 0 && (until != null ? date.compareTo(until) > 0 : upcoming[0]-- <= 0);
            });
        }
        Map<String, String> paging = new HashMap<>(query);
        paging.keySet().retainAll(Set.of("page", "per_page"));
        return page("contacts", contacts, paging);
    }

    /**
     * The stream's filter: a saved filter (filter_id) stands for the fields it was saved with, a tag
     * is matched by name among the contact's tags, a lead source by its id, a user by an open action
     * assigned to them, a status, owner or star by the contact's own field, and any other key by the
     * contact's field of that name when it has one, as lists match.
     */
    private boolean inStreamFilter(JsonObject contact, Map<String, String> query) {
        Map<String, String> fields = new HashMap<>(query);
        fields.keySet().removeAll(Set.of("page", "per_page", "team"));
        String filterId = fields.remove("filter_id");
        if (filterId != null) {
            for (Map.Entry<String, JsonElement> e : item("filters", filterId).entrySet()) {
                if (!Set.of("id", "name", "created_at", "modified_at").contains(e.getKey())) fields.putIfAbsent(e.getKey(), str(e.getValue()));
            }
        }
        String tag = fields.remove("tag");
        if (tag != null) {
            boolean tagged = false;
            JsonElement tags = contact.get("tags");
            if (tags != null && tags.isJsonArray()) {
                for (JsonElement t : tags.getAsJsonArray()) {
                    tagged |= tag.equals(t.isJsonObject() ? str(t.getAsJsonObject(), "name") : str(t));
                }
            }
            if (!tagged) return false;
        }
        String leadSource = fields.remove("lead_source");
        if (leadSource != null && !leadSource.equals(str(contact, "lead_source_id"))) return false;
        String userId = fields.remove("user_id");
        if ("true".equals(fields.remove("has_actions_for_me")) && userId == null) userId = str(user, "id");
        if (userId != null) {
            boolean assigned = false;
            for (JsonElement a : withActions(contact).getAsJsonArray("actions")) {
                assigned |= userId.equals(str(a.getAsJsonObject(), "assignee_id"));
            }
            if (!assigned) return false;
        }
        for (String own : Set.of("status_id", "owner_id", "starred")) {
            String value = fields.remove(own);
            if (value != null && !value.equals(str(contact, own))) return false;
        }
        return searched(contact, fields) && matches(contact, fields);
    }

    /** A status's, tag's or lead source's counts: the contacts that carry it, and those of them in the stream. */
    private void addCounts(String list, JsonObject item) {
        Map<String, String> key = switch (list) {
            case "statuses" -> Map.of("status_id", str(item, "id"));
            case "tags" -> Map.of("tag", str(item, "name"));
            case "lead_sources" -> Map.of("lead_source", str(item, "id"));
            default -> null;
        };
        if (key == null) return;
        item.addProperty("total_count", (int) collection("contacts").values().stream().filter(c -> inStreamFilter(c, key)).count());
        item.addProperty("action_stream_count", stream(key).get("total_count").getAsInt());
    }

    private JsonObject countries() {
        JsonArray list = new JsonArray();
        for (String code : Locale.getISOCountries()) {
            JsonObject country = new JsonObject();
            country.addProperty("code", code);
            country.addProperty("name", new Locale("", code).getDisplayCountry(Locale.ENGLISH));
            // The app stores a country only with a phone prefix (CountryTable); the JDK knows none, so it is blank.
            country.addProperty("prefix", "");
            JsonObject wrapped = new JsonObject();
            wrapped.add("country", country);
            list.add(wrapped);
        }
        JsonObject data = new JsonObject();
        data.add("countries", list);
        return data;
    }

    /**
     * The fields the next card scan answers with (first and last name, jobs, emails, phones...): reading a card from
     * a picture is out of reach here, so the run stores what the card says beforehand.
     */
    public synchronized void nextCard(JsonObject fields) {
        nextCard = fields.deepCopy();
    }

    /** A card scan; with no card stored it fails, as a scan of what is no card does: no card_scan_data, and it does not count. */
    private Raw cardScan(byte[] image) {
        int scans = user.get("current_card_scans_number").getAsInt();
        if (scans >= CARD_SCANS_LIMIT) throw new Fail(402, "payment_required", "The plan's card scans are used up.");
        JsonObject answer = envelope(200, "");
        if (nextCard == null) {
            answer.addProperty("current_card_scans_number", scans);
            return new Raw(answer);
        }
        user.addProperty("current_card_scans_number", scans + 1);
        JsonObject scan = new JsonObject();
        scan.addProperty("size", image.length);
        scan = create("card_scans", scan);
        JsonObject data = nextCard;
        nextCard = null;
        data.addProperty("id", str(scan, "id"));
        answer.add("card_scan_data", data);
        answer.addProperty("current_card_scans_number", scans + 1);
        return new Raw(answer);
    }

    // ---- sign-in

    private JsonObject signIn(JsonObject body, Map<String, String> query) {
        user = users.get(0);
        if (!user.get("email").getAsString().equalsIgnoreCase(str(body, "login")) || !password.equals(str(body, "password"))) {
            throw new Fail(400, "login_failed", LOGIN_FAILED);
        }
        if (sms && (smsCode == null || !smsCode.equals(str(body, "mfa_code")))) {
            throw new Fail(400, "mfa_required", "Enter the verification code sent by SMS.");
        }
        smsCode = null;
        user.addProperty("auth_key", Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong()));
        return startupData(query);
    }

    /**
     * Sign-in with the ID token that Google's sign-in service handed the app ("code"). Google is not rebuilt: the
     * token's e-mail claim is taken at its word. login: the user with that e-mail, else an unknown Google account;
     * signup: an e-mail without an account gets a new user, beside the others.
     */
    /**
     * POST google_contacts/authorize with {"code": server auth code}: the user's Google contacts are connected (Google
     * is not rebuilt: a code is taken at its word, for the signed-in user's e-mail).
     */
    private JsonObject googleContactsAuthorize(JsonObject body) {
        if (str(body, "code") == null || str(body, "code").isEmpty()) throw new Fail(400, "google_not_connected", GOOGLE_NOT_CONNECTED);
        user.addProperty("google_contacts_email", str(user, "email"));
        return new JsonObject();
    }

    private JsonObject googleSignIn(String verb, JsonObject body, Map<String, String> query) {
        String email = googleEmail(str(body, "code"));
        JsonObject known = users.stream().filter(u -> email != null && email.equalsIgnoreCase(str(u, "email"))).findFirst().orElse(null);
        if (known == null && !(verb.equals("signup") && email != null)) {
            throw new Fail(400, "unknown_google", "Unknown Google account");
        }
        user = known;
        if (known == null) {
            user = newUser(email);
            user.addProperty("new_user", true);
        }
        user.addProperty("auth_key", Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong()));
        return startupData(query);
    }

    /** The e-mail claim of an ID token (header.claims.signature, base64url JSON), or null. */
    private static String googleEmail(String idToken) {
        String[] parts = idToken == null ? new String[0] : idToken.split("\\.");
        try {
            return parts.length < 2 ? null : str(JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]),
                    StandardCharsets.UTF_8)).getAsJsonObject(), "email");
        } catch (RuntimeException e) {
            return null;
        }
    }

    private JsonObject sendSms(JsonObject body) {
        user = users.get(0);
        if (!user.get("email").getAsString().equalsIgnoreCase(str(body, "login")) || !password.equals(str(body, "password"))) {
            throw new Fail(400, "login_failed", LOGIN_FAILED);
        }
        if (!sms) throw new Fail(400, "bad_request", "2-step verification is off for this user.");
        smsCode = String.format("%06d", random.nextInt(1_000_000));
        System.out.println("Server stand-in: SMS code " + smsCode);
        JsonObject data = new JsonObject();
        data.addProperty("phone_last_digits", "00");
        JsonArray types = new JsonArray();
        types.add("sms");
        data.add("available_types", types);
        data.addProperty("sms_until_limit", 5);
        return data;
    }

    private void authorize(String header) {
        String[] credentials = new String[0];
        if (header != null && header.startsWith("Basic ")) {
            credentials = new String(Base64.getDecoder().decode(header.substring(6).trim()), StandardCharsets.UTF_8).split(":", 2);
        }
        String[] given = credentials;
        user = users.stream().filter(u -> given.length == 2 && u.has("auth_key") && given[0].equals(str(u, "id"))
                && given[1].equals(str(u, "auth_key"))).findFirst().orElseThrow(() -> new Fail(400, "invalid_user", INVALID_USER));
    }

    private JsonObject startupData(Map<String, String> query) {
        JsonObject account = user.getAsJsonObject("account");
        JsonArray team = new JsonArray();
        for (JsonObject each : users) {
            JsonObject member = each.deepCopy();
            member.remove("account");
            member.remove("auth_key");
            String userId = str(each, "id");
            member.addProperty("contacts_count", (int) collection("contacts").values().stream()
                    .filter(c -> str(c, "owner_id") == null || userId.equals(str(c, "owner_id"))).count());
            member.addProperty("stream_count", stream(Map.of("user_id", userId)).get("total_count").getAsInt());
            member.addProperty("all_count", stream(Map.of()).get("total_count").getAsInt());
            team.add(member);
        }
        account.add("team", team);
        JsonObject settings = collection("settings").values().stream().findFirst().orElse(new JsonObject()).deepCopy();
        if (!settings.has("currency")) {
            // A new account's currency, number format and kind of contact (the app's own defaults).
            settings.addProperty("currency", "USD");
            settings.addProperty("currency_symbol", "$");
            settings.addProperty("separator", ".");
            settings.addProperty("delimiter", ",");
            settings.addProperty("default_view", "individual");
        }
        // The account's time zone: the machine's own, until the account's settings give one.
        if (!settings.has("time_zone")) settings.addProperty("time_zone", java.time.ZoneId.systemDefault().getId());
        if (!settings.has("cost_setup")) {
            // A new account's deal costs: off, commission on the amount.
            JsonObject cost = new JsonObject();
            cost.addProperty("enabled", false);
            cost.addProperty("required", false);
            cost.addProperty("commission_base", "amount");
            cost.addProperty("commission_percentage", 0);
            settings.add("cost_setup", cost);
        }
        // What the settings tell of the pipelines: how many, whether more than one, and the default one (the one
        // marked is_default, else the first).
        List<JsonObject> pipelines = new ArrayList<>(collection("pipelines").values());
        settings.addProperty("number_pipelines", pipelines.size());
        settings.addProperty("multiple_pipelines", pipelines.size() > 1);
        if (!settings.has("default_pipeline_id")) pipelines.stream().filter(p -> p.has("is_default") && p.get("is_default").getAsBoolean()).findFirst()
                .or(() -> pipelines.stream().findFirst()).ifPresent(p -> {
                    settings.add("default_pipeline_id", p.get("id"));
                    settings.add("default_pipeline_name", p.get("name"));
                });
        account.add("settings", settings);
        for (String list : List.of("statuses", "tags", "lead_sources", "custom_fields", "company_fields", "deal_fields",
                "call_results", "filters", "pipelines", "predefined_actions", "contact_titles", "reasons_lost", "groups")) {
            JsonArray items = items(list, i -> true);
            for (JsonElement item : items) addCounts(list, item.getAsJsonObject());
            if (list.equals("contact_titles")) {
                // The app reads the account's contact titles as their plain words.
                JsonArray titles = new JsonArray();
                items.forEach(t -> titles.add(t.getAsJsonObject().get("title")));
                items = titles;
            }
            account.add(list, items);
        }
        JsonObject data = new JsonObject();
        data.add("user", user);
        data.add("stream", stream(Map.of()));
        data.add("contacts", page("contacts", i -> true, Map.of()));
        Map<String, String> deals = new HashMap<>(Map.of("status", "pending"));
        // The pending deals of the pipeline asked for, else of the default one.
        String pipelineId = query.containsKey("pipeline_id") ? query.get("pipeline_id") : str(settings, "default_pipeline_id");
        if (pipelineId != null && !pipelineId.isEmpty()) deals.put("pipeline_id", pipelineId);
        data.add("deals", page("deals", i -> true, deals));
        data.add("notifications", page("notifications", i -> true, Map.of()));
        data.add("relationship_types", items("relationship_types", i -> true));
        data.addProperty("endpoint_url", url());
        return data;
    }

    // ---- attachments: the S3-style form, the upload and the files

    private JsonObject s3Form() {
        JsonObject data = new JsonObject();
        data.addProperty("url", url() + "/s3");
        JsonObject fields = new JsonObject();
        fields.addProperty("key", "uploads/" + UUID.randomUUID() + "/${filename}");
        fields.addProperty("policy", Base64.getEncoder().encodeToString(
                ("{\"expiration\":\"" + Instant.now().plus(1, ChronoUnit.HOURS) + "\"}").getBytes(StandardCharsets.UTF_8)));
        fields.addProperty("success_action_status", "201");
        data.add("fields", fields);
        data.addProperty("remaining", QUOTA - usedBytes);
        data.addProperty("display_quota", QUOTA / (1024 * 1024) + " MB");
        return data;
    }

    private Raw upload(String contentType, byte[] body) {
        int b = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (b < 0) return s3Error("MalformedPOSTRequest", "The body of your POST request is not multipart/form-data.");
        byte[] boundary = ("--" + contentType.substring(b + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        Map<String, String> fields = new HashMap<>();
        String filename = null;
        byte[] file = null;
        int at = indexOf(body, boundary, 0);
        while (at >= 0) {
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), at);
            int next = indexOf(body, boundary, at + boundary.length);
            if (headersEnd < 0 || next < 0) break;
            String headers = new String(body, at, headersEnd - at, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headersEnd + 4, next - 2);
            String name = attribute(headers, "name");
            if (attribute(headers, "filename") != null) {
                filename = attribute(headers, "filename");
                file = content;
            } else if (name != null) {
                fields.put(name, new String(content, StandardCharsets.UTF_8));
            }
            at = next;
        }
        if (file == null || fields.get("key") == null) return s3Error("InvalidArgument", "The form needs a key and a file.");
        if (usedBytes + file.length > QUOTA) return s3Error("EntityTooLarge", "Your proposed upload exceeds the maximum allowed size.");
        String key = fields.get("key").replace("${filename}", filename);
        String location = store(key, file);
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<PostResponse><Location>" + location
                + "</Location><Bucket>files</Bucket><Key>" + key + "</Key><ETag>\"" + file.length + "\"</ETag></PostResponse>";
        return new Raw(201, "application/xml", xml.getBytes(StandardCharsets.UTF_8));
    }

    private String store(String key, byte[] content) {
        byte[] old = files.put(key, content);
        usedBytes += content.length - (old == null ? 0 : old.length);
        return url() + "/files/" + key;
    }

    private static Raw s3Error(String code, String message) {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code><Message>" + message + "</Message></Error>";
        return new Raw(400, "application/xml", xml.getBytes(StandardCharsets.UTF_8));
    }

    private static String attribute(String headers, String name) {
        int i = headers.indexOf(" " + name + "=\"");
        if (i < 0) i = headers.indexOf(";" + name + "=\"");
        if (i < 0) return null;
        int start = i + name.length() + 3;
        return headers.substring(start, headers.indexOf('"', start));
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) if (data[i + j] != part[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---- small helpers

    private String id() {
        return String.valueOf(nextId++);
    }

    private Raw ok(JsonObject data) {
        JsonObject answer = envelope(200, "");
        answer.add("data", data);
        return new Raw(answer);
    }

    private static JsonObject envelope(int status, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("message", message);
        return answer;
    }

    /** contacts → contact, companies → company, statuses → status. */
    private static String singular(String plural) {
        if (plural.endsWith("ies")) return plural.substring(0, plural.length() - 3) + "y";
        if (plural.endsWith("uses")) return plural.substring(0, plural.length() - 2);
        return plural.endsWith("s") ? plural.substring(0, plural.length() - 1) : plural;
    }

    private static JsonArray array(JsonObject item, String key) {
        return item.has(key) && item.get(key).isJsonArray() ? item.getAsJsonArray(key).deepCopy() : new JsonArray();
    }

    private static String str(JsonObject item, String key) {
        return item == null ? null : str(item.get(key));
    }

    private static String str(JsonElement value) {
        return value == null || value.isJsonNull() ? null : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return query;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            query.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return query;
    }
}
