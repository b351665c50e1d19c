// Stand-in for the app's own backend server (every call in retrofit/ApiInterface) and, on the same
// host, for the two outside services the app calls: Google Places nearby search and the Ideal
// Postcodes lookups. It is not the real service: a small HTTP/1.1 server on 127.0.0.1 that keeps
// accounts, tokens, branches, properties, images, valuations and notifications in memory for its
// life, and reads its postcode districts and addresses from the files in <stubs.dir>/data.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Start with {@link #start()} (a free port), point the app at
 * {@link #url()} through the system property zeus.api.url, and approve a waiting agent with
 * {@link #approveAgent} or POST admin/approve-agent {"email": ...}. Successful calls answer
 * {"data": ...} (a bare {"data": {"message": ...}} where the app reads a plain Response); errors
 * answer a flat {"message": ...} that is also the status line's reason phrase.
 */
public final class Backend {

    private static final Charset RAW = StandardCharsets.ISO_8859_1;
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final long TOKEN_SECONDS = 3600;
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Pattern WHOLE = Pattern.compile("-?\\d+");
    private static final Pattern PART_NAME = Pattern.compile(";\\s*name=\"([^\"]*)\"");
    private static final Pattern PART_TYPE = Pattern.compile("(?i)content-type:\\s*(\\S+)");
    private static final String[] ADDRESS_KEYS = {"line_1", "line_2", "line_3", "building_name", "thoroughfare",
            "post_town", "postcode", "latitude", "longitude"};

    /** Kinds of the multipart fields the app sends: i whole number (or true/false), d decimal, l list of whole numbers, s text. */
    private static final Map<String, Character> PROPERTY_FIELDS = kinds(
            'i', "type type2 building_type building_type2 bedrooms bathrooms separate_wc finished ownership leasehold_accuracy"
                    + " leasehold_duration property_size property_size_metrics property_size_accuracy",
            'd', "lat long",
            'l', "condition offered_to_agencies outside_space position",
            's', "postcode address notes let_available save_as");
    private static final Map<String, Character> VALUATION_FIELDS = kinds(
            'i', "suggested_value value_range_min value_range_max letting_fixed_fee letting_management_fixed_fee"
                    + " sole_agency_vat_included multy_agency_vat_included letting_fixed_fee_vat_included letting_management_vat_included",
            'd', "sole_agency_fee multy_agency_fee",
            's', "notes");

    private final ServerSocket socket;
    private final ExecutorService pool = Executors.newCachedThreadPool(task -> {
        Thread thread = new Thread(task, "standin-backend");
        thread.setDaemon(true);
        return thread;
    });
    private final List<String[]> districts = new ArrayList<>();
    private final List<JsonObject> addresses = new ArrayList<>();

    private final Map<Long, User> users = new LinkedHashMap<>();
    private final Map<String, Token> accessTokens = new HashMap<>();
    private final Map<String, Token> refreshTokens = new HashMap<>();
    private final Map<Long, Branch> branches = new LinkedHashMap<>();
    private final Map<Long, Property> properties = new LinkedHashMap<>();
    private final Map<Long, Image> images = new LinkedHashMap<>();
    private final Map<Long, Upload> files = new HashMap<>();
    private final Map<Long, Valuation> valuations = new LinkedHashMap<>();
    private final Map<Long, Notice> notices = new LinkedHashMap<>();
    private long lastId;

    private Backend(ServerSocket socket) throws IOException {
        this.socket = socket;
        File data = new File(System.getProperty("stubs.dir", "stubs"), "data");
        for (String line : Files.readAllLines(new File(data, "postcode-districts.txt").toPath())) {
            if (!line.trim().isEmpty() && !line.startsWith("#"))
                districts.add(line.trim().split("\\s+", 2));
        }
        for (String line : Files.readAllLines(new File(data, "addresses.txt").toPath())) {
            if (line.trim().isEmpty() || line.startsWith("#"))
                continue;
            String[] values = line.split("\\|", -1);
            JsonObject address = new JsonObject();
            for (int i = 0; i < ADDRESS_KEYS.length; i++) {
                if (i < 7)
                    address.addProperty(ADDRESS_KEYS[i], values[i].trim());
                else
                    address.addProperty(ADDRESS_KEYS[i], Double.parseDouble(values[i].trim()));
            }
            addresses.add(address);
        }
    }

    /** Starts a server on 127.0.0.1 at a free port. */
    public static Backend start() {
        try {
            Backend backend = new Backend(new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1")));
            Thread thread = new Thread(backend::serve, "standin-backend-accept");
            thread.setDaemon(true);
            thread.start();
            return backend;
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + socket.getLocalPort() + "/";
    }

    public void stop() {
        try {
            socket.close();
        } catch (IOException e) {
            // already closed
        }
        pool.shutdownNow();
    }

    /** Forgets every account and what they made, as a newly started server would (ids go on). */
    public synchronized void reset() {
        users.clear();
        accessTokens.clear();
        refreshTokens.clear();
        branches.clear();
        properties.clear();
        images.clear();
        files.clear();
        valuations.clear();
        notices.clear();
    }

    /** The server's own decision: lets a waiting agent's token through. */
    public synchronized void approveAgent(String email) {
        User agent = userByEmail(email);
        if (agent == null || agent.role != 1)
            throw new Failure(404, "No agent has this email.");
        agent.approved = true;
    }

    /** The card token (from the payment service) that this agent's branch holds, "" if none. */
    public synchronized String cardToken(String email) {
        return branch(userByEmail(email).branchId).cardToken;
    }

    /** The server's own decision: puts a branch in the featured section of the agencies list. */
    public synchronized void featureBranch(long branchId) {
        branch(branchId).featured = 1;
    }

    /* ------------------------------------------ HTTP ------------------------------------------- */

    private void serve() {
        while (!socket.isClosed()) {
            try {
                Socket connection = socket.accept();
                pool.execute(() -> answer(connection));
            } catch (IOException e) {
                // the socket was closed by stop()
            }
        }
    }

    private void answer(Socket connection) {
        try (Socket c = connection) {
            InputStream in = new BufferedInputStream(c.getInputStream());
            String[] requestLine = line(in).split(" ");
            Map<String, String> headers = new HashMap<>();
            for (String header = line(in); !header.isEmpty(); header = line(in)) {
                int colon = header.indexOf(':');
                headers.put(header.substring(0, colon).trim().toLowerCase(Locale.ROOT), header.substring(colon + 1).trim());
            }
            byte[] body = new byte[Integer.parseInt(headers.getOrDefault("content-length", "0"))];
            new DataInputStream(in).readFully(body);

            int status = 200;
            String reason = "OK";
            String type = "application/json; charset=UTF-8";
            byte[] content;
            try {
                Object reply;
                synchronized (this) {
                    reply = route(requestLine[0], requestLine[1], headers, body);
                }
                if (reply instanceof Upload) {
                    type = ((Upload) reply).type;
                    content = ((Upload) reply).bytes;
                } else {
                    content = GSON.toJson((JsonElement) reply).getBytes(StandardCharsets.UTF_8);
                }
            } catch (Failure failure) {
                status = failure.status;
                reason = failure.getMessage();
                content = GSON.toJson(error(reason)).getBytes(StandardCharsets.UTF_8);
            } catch (RuntimeException e) {
                status = 400;
                reason = "The request could not be read.";
                content = GSON.toJson(error(reason)).getBytes(StandardCharsets.UTF_8);
            }
            OutputStream out = c.getOutputStream();
            out.write(("HTTP/1.1 " + status + " " + reason + "\r\nContent-Type: " + type + "\r\nContent-Length: "
                    + content.length + "\r\nConnection: close\r\n\r\n").getBytes(RAW));
            out.write(content);
            out.flush();
        } catch (IOException | RuntimeException e) {
            // a broken connection ends only this exchange
        }
    }

    private static String line(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        for (int b = in.read(); b != '\n'; b = in.read()) {
            if (b < 0)
                throw new EOFException();
            if (b != '\r')
                line.append((char) b);
        }
        return line.toString();
    }

    private Object route(String method, String target, Map<String, String> headers, byte[] body) {
        int mark = target.indexOf('?');
        Map<String, String> query = new HashMap<>();
        if (mark >= 0) {
            for (String pair : target.substring(mark + 1).split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0)
                    query.put(decode(pair.substring(0, equals)), decode(pair.substring(equals + 1)));
            }
        }
        List<String> path = new ArrayList<>();
        for (String segment : (mark >= 0 ? target.substring(0, mark) : target).substring(1).split("/", -1))
            path.add(decode(segment));
        String id = path.size() > 1 ? path.get(1) : "";

        switch (method + " " + path.get(0)) {

            // Outside services, reached here through the app's host rewrite, and the served files.
            case "GET maps":
                // Any GET whose first segment is maps is answered as a nearby search, whatever
                // follows in the path. A place details or text search request therefore also gets
                // nearby results here, whereas Google serves each of those from its own endpoint
                // with its own reply.
                return places(query);
            // Every v1 path other than postcodes runs an address search, so any other Ideal
            // Postcodes endpoint gets search hits here instead of its own reply.
            case "GET v1":
                return id.equals("postcodes") ? postcodeAddresses(path.size() > 2 ? path.get(2) : "")
                        : addressSearch(query.getOrDefault("query", ""));
            case "GET files": {
                Upload upload = files.get(number(id));
                if (upload == null)
                    throw new Failure(404, "No such file.");
                return upload;
            }

            // The stand-in's own administration.
            case "POST admin": {
                JsonObject in = json(body);
                if (id.equals("approve-agent")) {
                    approveAgent(text(in, "email"));
                    return message("The agent has been approved.");
                }
                if (id.equals("feature-branch")) {
                    featureBranch(number(text(in, "branch_id")));
                    return message("The branch is featured.");
                }
                break;
            }

            // Calls without a token.
            case "POST app-token": {
                JsonObject in = json(body);
                User user = userByEmail(text(in, "username"));
                if (user == null || !user.password.equals(text(in, "password")))
                    throw new Failure(401, "The user credentials were incorrect.");
                return issueToken(user);
            }
            case "POST oauth": {
                JsonObject in = json(body);
                Token old = text(in, "grant_type").equals("refresh_token") ? refreshTokens.remove(text(in, "refresh_token")) : null;
                if (old == null || !users.containsKey(old.userId))
                    throw new Failure(401, "The refresh token is invalid.");
                accessTokens.remove(old.access);
                return issueToken(users.get(old.userId));
            }
            case "POST reset-password": {
                if (userByEmail(text(json(body), "email")) == null)
                    throw new Failure(404, "We can't find a user with that email address.");
                return message("We have emailed your password reset link.");
            }
            case "POST owner": {
                Map<String, String> in = form(headers, body).text;
                User owner = newUser(0, in);
                owner.approved = true;
                return message("Your account has been created.");
            }
            case "POST agent":
                return signUpAgent(headers, body);
            case "POST check-agent-email": {
                Branch branch = invitingBranch(text(json(body), "email"));
                if (branch == null)
                    throw new Failure(404, "No invitation was found for this email.");
                return message("You have been invited by " + branch.name + ".");
            }
            case "POST register-invited-agent": {
                Map<String, String> in = flat(json(body));
                Branch branch = invitingBranch(in.get("email"));
                if (branch == null)
                    throw new Failure(404, "No invitation was found for this email.");
                User agent = newUser(1, in);
                agent.approved = true;
                agent.branchId = branch.id;
                branch.invitations.removeIf(email -> email.equalsIgnoreCase(agent.email));
                return message("Your account has been created.");
            }
            case "GET postcodes": {
                JsonArray codes = new JsonArray();
                for (String[] district : districts) {
                    if (district[0].startsWith(id.trim().toUpperCase(Locale.ROOT))) {
                        JsonObject code = new JsonObject();
                        code.addProperty("code", district[0]);
                        codes.add(code);
                    }
                }
                return data(codes);
            }
            case "GET branches": {
                String postcode = query.get("postcode");
                String type = query.get("subscription_type");
                JsonArray list = new JsonArray();
                for (Branch branch : branches.values()) {
                    if (branch.name.toLowerCase(Locale.ROOT).contains(id.trim().toLowerCase(Locale.ROOT))
                            && (postcode == null || covers(branch, postcode))
                            && (type == null || branch.subscription == 3 || branch.subscription == number(type))) {
                        // A search answers with what its lists show; the website comes with the branch's profile.
                        JsonObject found = branchJson(branch);
                        found.remove("branch_website");
                        list.add(found);
                    }
                }
                return data(list);
            }

            // Calls of anyone signed in.
            case "POST user-logout": {
                signedIn(headers);
                refreshTokens.remove(accessTokens.remove(headers.get("authorization").substring(7).trim()).refresh);
                return message("You have been logged out.");
            }
            case "POST change-password": {
                User user = signedIn(headers);
                JsonObject in = json(body);
                if (!user.password.equals(text(in, "current_password")))
                    throw new Failure(422, "The current password is incorrect.");
                if (text(in, "password").isEmpty() || !text(in, "password").equals(text(in, "password_confirmation")))
                    throw new Failure(422, "The password confirmation does not match.");
                user.password = text(in, "password");
                return message("Your password has been changed.");
            }
            case "GET get-branch-profile":
                signedIn(headers);
                return data(branchJson(branch(number(id))));
            case "GET valuation": {
                User user = signedIn(headers);
                Valuation valuation = valuations.get(number(id));
                if (valuation == null || (valuation.agentId != user.id && properties.get(valuation.propertyId).ownerId != user.id))
                    throw new Failure(404, "Valuation not found.");
                return data(valuationJson(valuation));
            }

            // Owners' calls.
            case "GET owner-profile": {
                User owner = signedIn(headers, 0);
                JsonObject profile = new JsonObject();
                profile.addProperty("email", owner.email);
                profile.addProperty("first_name", owner.firstName);
                profile.addProperty("last_name", owner.lastName);
                profile.addProperty("mobile_number", owner.mobile);
                profile.addProperty("image", owner.image);
                JsonArray list = new JsonArray();
                list.add(profile);
                return data(list);
            }
            case "POST edit-owner-profile": {
                User owner = signedIn(headers, 0);
                Map<String, String> in = form(headers, body).text;
                owner.firstName = in.getOrDefault("first_name", owner.firstName);
                owner.lastName = in.getOrDefault("last_name", owner.lastName);
                owner.mobile = in.getOrDefault("mobile_number", owner.mobile);
                return message("Your profile has been updated.");
            }
            case "POST profile-image": {
                User owner = signedIn(headers, 0);
                Upload image = form(headers, body).files.get("image");
                if (image == null)
                    throw new Failure(422, "The image field is required.");
                owner.image = fileUrl(keep(image));
                return message("Your profile image has been updated.");
            }
            case "GET properties": {
                User owner = signedIn(headers, 0);
                JsonArray list = new JsonArray();
                for (Property property : properties.values()) {
                    if (property.ownerId == owner.id)
                        list.add(propertyJson(property, owner));
                }
                return data(newestFirst(list));
            }
            case "GET property": {
                User owner = signedIn(headers, 0);
                return data(propertyJson(ownProperty(owner, id), owner));
            }
            case "POST property": {
                User owner = signedIn(headers, 0);
                Property property = path.size() > 1 ? ownProperty(owner, id) : new Property();
                JsonObject fields = fields(form(headers, body).text, PROPERTY_FIELDS);
                // The app sends only the agencies it newly offers the property to; earlier offers stand.
                if (property.fields != null && property.fields.has("offered_to_agencies") && fields.has("offered_to_agencies")) {
                    JsonArray offered = property.fields.getAsJsonArray("offered_to_agencies").deepCopy();
                    for (JsonElement branchId : fields.getAsJsonArray("offered_to_agencies"))
                        if (!offered.contains(branchId))
                            offered.add(branchId);
                    fields.add("offered_to_agencies", offered);
                }
                property.fields = fields;
                if (property.id != 0)
                    return message("The property has been updated.");
                property.id = ++lastId;
                property.ownerId = owner.id;
                property.createdAt = now();
                properties.put(property.id, property);
                return data(propertyJson(property, owner));
            }
            case "POST delete-property": {
                Property property = ownProperty(signedIn(headers, 0), id);
                properties.remove(property.id);
                images.values().removeIf(image -> image.propertyId == property.id);
                valuations.values().removeIf(valuation -> valuation.propertyId == property.id);
                notices.values().removeIf(notice -> !valuations.containsKey(notice.valuationId));
                return message("The property has been deleted.");
            }
            case "POST property-image": {
                Property property = ownProperty(signedIn(headers, 0), id);
                Form in = form(headers, body);
                if (in.files.get("image") == null)
                    throw new Failure(422, "The image field is required.");
                Image image = new Image();
                image.id = ++lastId;
                image.propertyId = property.id;
                image.fileId = keep(in.files.get("image"));
                images.put(image.id, image);
                describe(image, in.text);
                return message("The image has been uploaded.");
            }
            case "POST edit-property-image": {
                Image image = ownImage(signedIn(headers, 0), id);
                describe(image, form(headers, body).text);
                return message("The image has been updated.");
            }
            case "POST delete-property-image": {
                Image image = ownImage(signedIn(headers, 0), id);
                images.remove(image.id);
                files.remove(image.fileId);
                return message("The image has been deleted.");
            }
            case "GET sort-valuations": {
                Property property = ownProperty(signedIn(headers, 0), id);
                List<Valuation> list = valuationsOf(property);
                list.sort(order(property, path.size() > 2 ? path.get(2) : ""));
                JsonArray sorted = new JsonArray();
                for (Valuation valuation : list)
                    sorted.add(valuationJson(valuation));
                JsonObject result = new JsonObject();
                result.add("valuations", sorted);
                return data(result);
            }
            case "POST release-valuation": {
                User owner = signedIn(headers, 0);
                Valuation valuation = valuations.get(number(id));
                if (valuation == null || properties.get(valuation.propertyId).ownerId != owner.id)
                    throw new Failure(404, "Valuation not found.");
                valuation.released = true;
                return message("Your details have been sent to " + branches.get(valuation.branchId).name + ".");
            }
            case "GET notifications": {
                User owner = signedIn(headers, 0);
                JsonArray list = new JsonArray();
                for (Notice notice : notices.values()) {
                    if (notice.ownerId != owner.id)
                        continue;
                    Valuation valuation = valuations.get(notice.valuationId);
                    Branch branch = branches.get(valuation.branchId);
                    JsonObject item = new JsonObject();
                    item.addProperty("notification_id", notice.id);
                    item.addProperty("valuation_id", notice.valuationId);
                    item.addProperty("branch_name", branch.name);
                    item.addProperty("branch_logo", branch.logo);
                    item.addProperty("message", notice.message);
                    item.addProperty("created_at", notice.createdAt);
                    item.add("property_type2", properties.get(valuation.propertyId).fields.get("type2"));
                    list.add(item);
                }
                return data(newestFirst(list));
            }

            // Agents' calls.
            case "GET agent-profile":
                return data(agentJson(signedIn(headers, 1)));
            case "POST edit-agent-profile": {
                User agent = signedIn(headers, 1);
                Form in = form(headers, body);
                agent.mobile = in.text.getOrDefault("agent_mobile_number", agent.mobile);
                Branch branch = branches.get(agent.branchId);
                editBranch(branch, in);
                branch.cardToken = in.text.getOrDefault("stripe_token", branch.cardToken);
                return message("Your profile has been updated.");
            }
            case "POST invite-agent": {
                User agent = master(signedIn(headers, 1));
                String email = text(json(body), "agentEmail").trim();
                if (!email.contains("@"))
                    throw new Failure(422, "The email must be a valid email address.");
                if (userByEmail(email) != null || invitingBranch(email) != null)
                    throw new Failure(422, "This email already has an account or an invitation.");
                branches.get(agent.branchId).invitations.add(email);
                return message("The invitation has been sent.");
            }
            case "POST delete-branch": {
                User agent = master(signedIn(headers, 1));
                long branchId = agent.branchId;
                branches.remove(branchId);
                users.values().removeIf(user -> user.role == 1 && user.branchId == branchId);
                valuations.values().removeIf(valuation -> valuation.branchId == branchId);
                notices.values().removeIf(notice -> !valuations.containsKey(notice.valuationId));
                return message("The branch has been deleted.");
            }
            case "GET new-valuations": {
                User agent = signedIn(headers, 1);
                JsonArray list = new JsonArray();
                for (Property property : properties.values()) {
                    if (offeredTo(property, agent) && valuationOf(property, agent) == null)
                        list.add(propertyJson(property, agent));
                }
                return data(newestFirst(list));
            }
            case "GET valuations": {
                User agent = signedIn(headers, 1);
                JsonArray list = new JsonArray();
                for (Valuation valuation : valuations.values()) {
                    if (valuation.agentId == agent.id)
                        list.add(propertyJson(properties.get(valuation.propertyId), agent));
                }
                return data(newestFirst(list));
            }
            case "GET agent-property": {
                User agent = signedIn(headers, 1);
                Property property = properties.get(number(id));
                Valuation valuation = property == null ? null : valuationOf(property, agent);
                if (property == null || (valuation == null && !offeredTo(property, agent)))
                    throw new Failure(404, "Property not found.");
                JsonObject result = new JsonObject();
                result.add("property", propertyJson(property, agent));
                result.add("valuation", valuation == null ? JsonNull.INSTANCE : valuationJson(valuation));
                return data(result);
            }
            case "POST valuate": {
                User agent = signedIn(headers, 1);
                Map<String, String> in = form(headers, body).text;
                Property property = properties.get(number(in.getOrDefault("property_id", "0")));
                if (property == null || !offeredTo(property, agent))
                    throw new Failure(404, "Property not found.");
                if (valuationOf(property, agent) != null)
                    throw new Failure(422, "You have already valued this property.");
                Valuation valuation = new Valuation();
                valuation.fields = valuationFields(in);
                valuation.id = ++lastId;
                valuation.propertyId = property.id;
                valuation.agentId = agent.id;
                valuation.branchId = agent.branchId;
                valuation.createdAt = now();
                valuations.put(valuation.id, valuation);
                notify(valuation, " has sent you a valuation.");
                return message("Your valuation has been sent.");
            }
            case "POST edit-valuation": {
                Valuation valuation = ownValuation(signedIn(headers, 1), id);
                valuation.fields = valuationFields(form(headers, body).text);
                notify(valuation, " has updated its valuation.");
                return message("Your valuation has been updated.");
            }
            case "POST delete-valuation": {
                Valuation valuation = ownValuation(signedIn(headers, 1), id);
                valuations.remove(valuation.id);
                notices.values().removeIf(notice -> notice.valuationId == valuation.id);
                return message("Your valuation has been deleted.");
            }
            default:
                break;
        }
        throw new Failure(404, "Not found.");
    }

    /* ---------------------------------------- accounts ----------------------------------------- */

    private JsonObject signUpAgent(Map<String, String> headers, byte[] body) {
        // With a new branch the app sends multipart parts; to join a branch it sends JSON with branch_id.
        boolean withBranch = headers.getOrDefault("content-type", "").startsWith("multipart/");
        Form form = withBranch ? form(headers, body) : null;
        Map<String, String> in = withBranch ? form.text : flat(json(body));
        Branch branch = null;
        if (withBranch && in.getOrDefault("branch_name", "").trim().isEmpty())
            throw new Failure(422, "The branch name field is required.");
        if (!withBranch && (branch = branches.get(number(in.getOrDefault("branch_id", "0")))) == null)
            throw new Failure(422, "The selected branch does not exist.");
        User agent = newUser(1, in);
        if (branch == null) {
            branch = new Branch();
            branch.id = ++lastId;
            branches.put(branch.id, branch);
            editBranch(branch, form);
            branch.cardToken = in.getOrDefault("stripe_token", "");
            agent.master = true;
        }
        agent.branchId = branch.id;
        return message("Your account has been created and is waiting for approval.");
    }

    private User newUser(int role, Map<String, String> in) {
        String email = in.getOrDefault("email", "").trim();
        if (email.isEmpty() || in.getOrDefault("password", "").isEmpty())
            throw new Failure(422, "The email and password fields are required.");
        if (userByEmail(email) != null)
            throw new Failure(422, "The email has already been taken.");
        User user = new User();
        user.id = ++lastId;
        user.role = role;
        user.email = email;
        user.password = in.get("password");
        user.firstName = in.getOrDefault("first_name", "");
        user.lastName = in.getOrDefault("last_name", "");
        user.mobile = in.getOrDefault("mobile_number", "");
        users.put(user.id, user);
        return user;
    }

    private JsonObject issueToken(User user) {
        Token token = new Token();
        token.userId = user.id;
        token.access = UUID.randomUUID().toString();
        token.refresh = UUID.randomUUID().toString();
        token.expires = System.currentTimeMillis() + TOKEN_SECONDS * 1000;
        accessTokens.put(token.access, token);
        refreshTokens.put(token.refresh, token);
        JsonObject reply = new JsonObject();
        reply.addProperty("expires_in", TOKEN_SECONDS);
        reply.addProperty("access_token", token.access);
        reply.addProperty("refresh_token", token.refresh);
        reply.addProperty("role", user.role);
        return reply;
    }

    private User signedIn(Map<String, String> headers) {
        String header = headers.getOrDefault("authorization", "");
        Token token = header.startsWith("Bearer ") ? accessTokens.get(header.substring(7).trim()) : null;
        if (token == null || token.expires < System.currentTimeMillis() || !users.containsKey(token.userId))
            throw new Failure(401, "Unauthenticated.");
        User user = users.get(token.userId);
        if (user.role == 1 && !user.approved)
            throw new Failure(403, "Your agent account is waiting for approval.");
        return user;
    }

    private User signedIn(Map<String, String> headers, int role) {
        User user = signedIn(headers);
        if (user.role != role)
            throw new Failure(403, role == 0 ? "Only property owners can do this." : "Only agents can do this.");
        return user;
    }

    private static User master(User agent) {
        if (!agent.master)
            throw new Failure(403, "Only the branch's master agent can do this.");
        return agent;
    }

    private User userByEmail(String email) {
        for (User user : users.values()) {
            if (user.email.equalsIgnoreCase(email == null ? "" : email.trim()))
                return user;
        }
        return null;
    }

    private Branch invitingBranch(String email) {
        for (Branch branch : branches.values()) {
            for (String invited : branch.invitations) {
                if (invited.equalsIgnoreCase(email == null ? "" : email.trim()))
                    return branch;
            }
        }
        return null;
    }

    /* ---------------------------------------- branches ----------------------------------------- */

    private Branch branch(long id) {
        Branch branch = branches.get(id);
        if (branch == null)
            throw new Failure(404, "Branch not found.");
        return branch;
    }

    /** Applies the branch parts of the agent sign-up and of edit-agent-profile; absent parts keep their values. */
    private void editBranch(Branch branch, Form in) {
        Map<String, String> text = in.text;
        branch.name = text.getOrDefault("branch_name", branch.name);
        branch.email = text.getOrDefault("branch_email", branch.email);
        branch.telephone = text.getOrDefault("branch_telephone", branch.telephone);
        branch.address = text.getOrDefault("branch_address", branch.address);
        branch.website = text.getOrDefault("branch_website", branch.website);
        branch.lat = decimal(text.getOrDefault("branch_lat", "" + branch.lat));
        branch.lng = decimal(text.getOrDefault("branch_long", "" + branch.lng));
        branch.londonAll = (int) number(text.getOrDefault("london_all_postcodes", "" + branch.londonAll));
        branch.subscription = (int) number(text.getOrDefault("subscription_type", "" + branch.subscription));
        if (text.containsKey("branch_opening_times")) {
            JsonElement times = new JsonParser().parse(text.get("branch_opening_times"));
            branch.openingTimes = times.isJsonObject() ? times.getAsJsonObject() : new JsonObject();
        }
        if (text.containsKey("postcodes_coverage")) {
            branch.coverage.clear();
            for (String code : text.get("postcodes_coverage").replaceAll("[\\[\\]\"]", "").split(","))
                if (!code.trim().isEmpty())
                    branch.coverage.add(code.trim().toUpperCase(Locale.ROOT));
        }
        if (in.files.containsKey("branch_logo"))
            branch.logo = fileUrl(keep(in.files.get("branch_logo")));
    }

    /** A branch covers a postcode whose district it lists, or any London district when it covers all London. */
    private boolean covers(Branch branch, String postcode) {
        String code = postcode.trim().toUpperCase(Locale.ROOT);
        code = code.contains(" ") ? code.substring(0, code.indexOf(' ')) : code.length() > 4 ? code.substring(0, code.length() - 3) : code;
        if (branch.coverage.contains(code))
            return true;
        for (String[] district : districts) {
            if (branch.londonAll == 1 && district[0].equals(code) && district.length > 1 && district[1].equalsIgnoreCase("London"))
                return true;
        }
        return false;
    }

    private JsonObject branchJson(Branch branch) {
        JsonObject json = new JsonObject();
        json.addProperty("branch_id", branch.id);
        json.addProperty("branch_name", branch.name);
        json.addProperty("branch_email", branch.email);
        json.addProperty("branch_telephone", branch.telephone);
        json.addProperty("branch_address", branch.address);
        json.addProperty("branch_website", branch.website);
        json.add("branch_opening_times", branch.openingTimes);
        json.addProperty("branch_logo", branch.logo);
        json.addProperty("featured", branch.featured);
        json.addProperty("branch_lat", branch.lat);
        json.addProperty("branch_long", branch.lng);
        json.add("postcodes_coverage", GSON.toJsonTree(branch.coverage));
        json.addProperty("london_all_postcodes", branch.londonAll);
        json.addProperty("branch_subscription_type", branch.subscription);
        return json;
    }

    private JsonObject agentJson(User agent) {
        Branch branch = branches.get(agent.branchId);
        JsonObject json = branchJson(branch);
        json.addProperty("agent_user_id", agent.id);
        json.addProperty("agent_email", agent.email);
        json.addProperty("agent_mobile_number", agent.mobile);
        json.addProperty("is_branch_master", agent.master ? 1 : 0);
        json.addProperty("branch_mobile_number", branch.telephone);
        JsonObject agents = new JsonObject();
        for (User user : users.values()) {
            if (user.role == 1 && user.branchId == branch.id)
                agents.addProperty(String.valueOf(user.id), user.email);
        }
        json.add("agents", agents);
        json.add("invitations", GSON.toJsonTree(branch.invitations));
        return json;
    }

    /* --------------------------------------- properties ---------------------------------------- */

    private Property ownProperty(User owner, String id) {
        Property property = properties.get(number(id));
        if (property == null || property.ownerId != owner.id)
            throw new Failure(404, "Property not found.");
        return property;
    }

    private Image ownImage(User owner, String id) {
        Image image = images.get(number(id));
        if (image == null || properties.get(image.propertyId).ownerId != owner.id)
            throw new Failure(404, "Image not found.");
        return image;
    }

    /** The app sends cover only when it is 1; the new cover is the property's only one. */
    private void describe(Image image, Map<String, String> in) {
        image.description = in.getOrDefault("description", image.description);
        image.cover = (int) number(in.getOrDefault("cover", "0"));
        if (image.cover == 1) {
            for (Image other : images.values()) {
                if (other.propertyId == image.propertyId && other != image)
                    other.cover = 0;
            }
        }
    }

    /** A property reaches an agent once it is sent (finished 1) to the agent's branch. */
    private boolean offeredTo(Property property, User agent) {
        if (!property.fields.has("finished") || property.fields.get("finished").getAsLong() != 1
                || !property.fields.has("offered_to_agencies"))
            return false;
        for (JsonElement branchId : property.fields.getAsJsonArray("offered_to_agencies")) {
            if (branchId.getAsLong() == agent.branchId)
                return true;
        }
        return false;
    }

    /** Owners see every valuation of the property; an agent sees only its own, flattened onto the property. */
    private JsonObject propertyJson(Property property, User viewer) {
        JsonObject json = property.fields.deepCopy();
        json.addProperty("property_id", property.id);
        json.addProperty("created_at", property.createdAt);
        JsonArray list = new JsonArray();
        String cover = "";
        for (Image image : images.values()) {
            if (image.propertyId != property.id)
                continue;
            JsonObject item = new JsonObject();
            item.addProperty("id", image.id);
            item.addProperty("reference_id", property.id);
            item.addProperty("url", fileUrl(image.fileId));
            item.addProperty("thumb_url", fileUrl(image.fileId));
            item.addProperty("full_url", fileUrl(image.fileId));
            item.addProperty("description", image.description);
            item.addProperty("cover", image.cover);
            item.addProperty("primary", image.cover);
            item.addProperty("featured", image.cover);
            list.add(item);
            if (cover.isEmpty() || image.cover == 1)
                cover = fileUrl(image.fileId);
        }
        json.add("images", list);
        json.addProperty("cover_image", cover);
        json.addProperty("cover_image_thumb", cover);
        if (viewer.role == 0) {
            JsonArray all = new JsonArray();
            double total = 0;
            for (Valuation valuation : valuationsOf(property)) {
                all.add(valuationJson(valuation));
                total += valuation.fields.get("suggested_value").getAsLong();
            }
            json.add("valuations", all);
            json.addProperty("valuation_count", all.size());
            json.addProperty("avg_valuation_price", all.size() == 0 ? 0 : total / all.size());
        } else {
            Valuation mine = valuationOf(property, viewer);
            json.addProperty("valuation_id", mine == null ? 0 : mine.id);
            json.addProperty("details_received", mine != null && mine.released ? 1 : 0);
            if (mine != null) {
                json.add("value", mine.fields.get("suggested_value"));
                json.add("value_min", mine.fields.get("value_range_min"));
                json.add("value_max", mine.fields.get("value_range_max"));
            }
        }
        return json;
    }

    /* --------------------------------------- valuations ---------------------------------------- */

    private List<Valuation> valuationsOf(Property property) {
        List<Valuation> list = new ArrayList<>();
        for (Valuation valuation : valuations.values()) {
            if (valuation.propertyId == property.id)
                list.add(valuation);
        }
        return list;
    }

    private Valuation valuationOf(Property property, User agent) {
        for (Valuation valuation : valuationsOf(property)) {
            if (valuation.agentId == agent.id)
                return valuation;
        }
        return null;
    }

    private Valuation ownValuation(User agent, String id) {
        Valuation valuation = valuations.get(number(id));
        if (valuation == null || valuation.agentId != agent.id)
            throw new Failure(404, "Valuation not found.");
        return valuation;
    }

    private static JsonObject valuationFields(Map<String, String> in) {
        JsonObject fields = fields(in, VALUATION_FIELDS);
        for (String key : VALUATION_FIELDS.keySet()) {
            if (!fields.has(key))
                fields.add(key, VALUATION_FIELDS.get(key) == 's' ? new JsonPrimitive("") : new JsonPrimitive(0));
        }
        if (fields.get("suggested_value").getAsLong() <= 0)
            throw new Failure(422, "The suggested value must be more than 0.");
        return fields;
    }

    private void notify(Valuation valuation, String what) {
        Notice notice = new Notice();
        notice.id = ++lastId;
        notice.ownerId = properties.get(valuation.propertyId).ownerId;
        notice.valuationId = valuation.id;
        notice.message = branches.get(valuation.branchId).name + what;
        notice.createdAt = now();
        notices.put(notice.id, notice);
    }

    /** The sort keys are the tags of the owner's valuations sheet. */
    private Comparator<Valuation> order(Property property, String sort) {
        switch (sort) {
            case "valuation":
                return Comparator.comparingLong((Valuation v) -> v.fields.get("suggested_value").getAsLong()).reversed();
            case "commission":
                return Comparator.comparingDouble(v -> v.fields.get("sole_agency_fee").getAsDouble());
            case "proximity":
                return Comparator.comparingDouble(v -> metres(property.fields.has("lat") ? property.fields.get("lat").getAsDouble() : 0,
                        property.fields.has("long") ? property.fields.get("long").getAsDouble() : 0,
                        branches.get(v.branchId).lat, branches.get(v.branchId).lng));
            case "a_z":
                return Comparator.comparing(v -> branches.get(v.branchId).name.toLowerCase(Locale.ROOT));
            case "newest_first":
                return Comparator.comparingLong((Valuation v) -> v.id).reversed();
            default:
                throw new Failure(422, "Unknown sort order.");
        }
    }

    private JsonObject valuationJson(Valuation valuation) {
        JsonObject json = valuation.fields.deepCopy();
        User agent = users.get(valuation.agentId);
        Branch branch = branches.get(valuation.branchId);
        Property property = properties.get(valuation.propertyId);
        json.addProperty("id", valuation.id);
        json.addProperty("property_id", property.id);
        json.add("property_type2", property.fields.get("type2"));
        json.addProperty("created_at", valuation.createdAt);
        json.addProperty("agent_id", agent.id);
        json.addProperty("agent_name", (agent.firstName + " " + agent.lastName).trim());
        json.addProperty("agent_email", agent.email);
        json.addProperty("agent_phone", agent.mobile);
        json.addProperty("branch_id", branch.id);
        json.addProperty("branch_name", branch.name);
        json.addProperty("branch_logo", branch.logo);
        json.addProperty("branch_address", branch.address);
        json.addProperty("branch_website", branch.website);
        json.add("branch_opening_times", branch.openingTimes);
        json.addProperty("details_received", valuation.released ? 1 : 0);
        if (valuation.released) {
            User owner = users.get(property.ownerId);
            json.addProperty("owner_name", (owner.firstName + " " + owner.lastName).trim());
            json.addProperty("owner_email", owner.email);
            json.addProperty("owner_mobile_number", owner.mobile);
        }
        return json;
    }

    /* ------------------------------------ outside services ------------------------------------- */

    /** Google Places nearby search over the branches held here, nearest first, within the radius. No one
     * reviews them here, so a place carries no rating, as Google leaves it out for a place with none. */
    private JsonObject places(Map<String, String> query) {
        // The key parameter is never read, so a request without a valid API key still gets results
        // here, whereas Google answers such a request with status REQUEST_DENIED.
        String[] location = query.getOrDefault("location", "").split(",");
        String keyword = query.getOrDefault("keyword", "").trim().toLowerCase(Locale.ROOT);
        JsonObject reply = new JsonObject();
        JsonArray results = new JsonArray();
        reply.add("results", results);
        if (location.length != 2) {
            reply.addProperty("status", "INVALID_REQUEST");
            return reply;
        }
        // A location part that is not a number throws here, and answer turns that into an HTTP 400
        // with a flat message. Google instead answers a malformed request with HTTP 200 and status
        // INVALID_REQUEST in the body.
        double lat = decimal(location[0]), lng = decimal(location[1]);
        double radius = decimal(query.getOrDefault("radius", "50000"));
        List<Branch> found = new ArrayList<>();
        for (Branch branch : branches.values()) {
            // Only the branch name is matched against the keyword here. Google matches the keyword
            // against all the content it has indexed for a place, such as its types and address.
            if (branch.name.toLowerCase(Locale.ROOT).contains(keyword) && metres(lat, lng, branch.lat, branch.lng) <= radius)
                found.add(branch);
        }
        // Results here are always nearest first and all arrive in one reply. Google ranks by
        // prominence unless rankby=distance is asked for, and pages its results twenty at a time
        // with a next_page_token.
        found.sort(Comparator.comparingDouble(branch -> metres(lat, lng, branch.lat, branch.lng)));
        for (Branch branch : found) {
            // Each result carries only name, place_id and geometry.location, whereas Google's
            // results also carry fields such as vicinity and types.
            JsonObject place = new JsonObject();
            place.addProperty("name", branch.name);
            place.addProperty("place_id", "branch-" + branch.id);
            JsonObject point = new JsonObject();
            point.addProperty("lat", branch.lat);
            point.addProperty("lng", branch.lng);
            JsonObject geometry = new JsonObject();
            geometry.add("location", point);
            place.add("geometry", geometry);
            results.add(place);
        }
        reply.addProperty("status", found.isEmpty() ? "ZERO_RESULTS" : "OK");
        return reply;
    }

    /** Ideal Postcodes postcode lookup: {"result": [address, ...]}, or 404 for an unknown postcode. */
    private JsonObject postcodeAddresses(String postcode) {
        // No api_key is checked here, so any request is answered, whereas Ideal Postcodes refuses
        // a request without a valid key.
        JsonArray result = new JsonArray();
        for (JsonObject address : addresses) {
            if (address.get("postcode").getAsString().replace(" ", "").equalsIgnoreCase(postcode.replace(" ", "")))
                result.add(address);
        }
        if (result.size() == 0)
            throw new Failure(404, "Postcode not found");
        // The reply holds only result. Ideal Postcodes also sends a code and a message alongside
        // it, and its 404 body carries a code as well, while the error body built by answer here
        // has only message.
        JsonObject reply = new JsonObject();
        reply.add("result", result);
        return reply;
    }

    /**
     * Ideal Postcodes address search: {"result": {"hits": [...]}}. A hit holds every word of the
     * query's first part (the app appends ", London, UK" to what the user typed); hits that hold
     * more of the query's words come first.
     */
    private JsonObject addressSearch(String query) {
        List<String> needed = words(query.split(",")[0]);
        List<String> wanted = words(query);
        List<JsonObject> found = new ArrayList<>();
        Map<JsonObject, Integer> score = new HashMap<>();
        for (JsonObject address : addresses) {
            StringBuilder text = new StringBuilder();
            for (String key : ADDRESS_KEYS)
                text.append(address.get(key).getAsString()).append(' ');
            List<String> held = words(text.toString());
            if (!needed.isEmpty() && held.containsAll(needed)) {
                found.add(address);
                score.put(address, (int) wanted.stream().filter(held::contains).count());
            }
        }
        found.sort(Comparator.comparingInt(address -> -score.get(address)));
        // Every matching hit comes back in one list with no page, limit or total fields. Ideal
        // Postcodes returns one page of hits, ten by default, together with those paging fields.
        JsonObject result = new JsonObject();
        result.add("hits", GSON.toJsonTree(found));
        JsonObject reply = new JsonObject();
        reply.add("result", result);
        return reply;
    }

    /* ----------------------------------------- helpers ----------------------------------------- */

    /** Reads a multipart/form-data body into its text parts and file parts. */
    private static Form form(Map<String, String> headers, byte[] body) {
        String type = headers.getOrDefault("content-type", "");
        int at = type.indexOf("boundary=");
        if (at < 0)
            throw new Failure(400, "Expected a multipart/form-data body.");
        String boundary = "--" + type.substring(at + 9).split(";")[0].replace("\"", "").trim();
        Form form = new Form();
        for (String part : new String(body, RAW).split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher name = PART_NAME.matcher(split < 0 ? "" : part.substring(0, split));
            if (!name.find())
                continue;
            String head = part.substring(0, split);
            String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            if (head.contains("filename=")) {
                Upload upload = new Upload();
                upload.bytes = content.getBytes(RAW);
                Matcher partType = PART_TYPE.matcher(head);
                upload.type = partType.find() ? partType.group(1) : "application/octet-stream";
                form.files.put(name.group(1), upload);
            } else {
                form.text.put(name.group(1), new String(content.getBytes(RAW), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    /** Turns the app's text parts into typed JSON values, as listed in kinds; save_as becomes the property's name. */
    private static JsonObject fields(Map<String, String> in, Map<String, Character> kinds) {
        JsonObject fields = new JsonObject();
        for (Map.Entry<String, Character> field : kinds.entrySet()) {
            String text = in.get(field.getKey());
            if (text == null)
                continue;
            String key = field.getKey().equals("save_as") ? "name" : field.getKey();
            try {
                switch (field.getValue()) {
                    case 's':
                        fields.addProperty(key, text.equals("null") ? "" : text);
                        break;
                    case 'l':
                        JsonArray list = new JsonArray();
                        for (Matcher number = WHOLE.matcher(text); number.find(); )
                            list.add(Long.parseLong(number.group()));
                        fields.add(key, list);
                        break;
                    case 'd':
                        fields.addProperty(key, decimal(text));
                        break;
                    default:
                        fields.addProperty(key, number(text));
                }
            } catch (NumberFormatException e) {
                throw new Failure(422, "The " + key + " field must be a number.");
            }
        }
        return fields;
    }

    private static Map<String, Character> kinds(Object... pairs) {
        Map<String, Character> kinds = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            for (String key : ((String) pairs[i + 1]).split(" "))
                kinds.put(key, (Character) pairs[i]);
        }
        return kinds;
    }

    /** A whole number from the app's text: "true"/"false" count as 1/0 and an empty text as 0. */
    private static long number(String text) {
        text = text == null ? "" : text.trim();
        if (text.equals("true") || text.equals("false") || text.isEmpty())
            return text.equals("true") ? 1 : 0;
        return (long) Double.parseDouble(text);
    }

    private static double decimal(String text) {
        return text == null || text.trim().isEmpty() ? 0 : Double.parseDouble(text.trim());
    }

    private static List<String> words(String text) {
        List<String> words = new ArrayList<>(Arrays.asList(text.toLowerCase(Locale.ROOT).split("[^a-z0-9]+")));
        words.removeIf(String::isEmpty);
        return words;
    }

    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static JsonObject json(byte[] body) {
        JsonElement json = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
        if (!json.isJsonObject())
            throw new Failure(400, "Expected a JSON object.");
        return json.getAsJsonObject();
    }

    private static Map<String, String> flat(JsonObject json) {
        Map<String, String> flat = new HashMap<>();
        for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
            if (entry.getValue().isJsonPrimitive())
                flat.put(entry.getKey(), entry.getValue().getAsString());
        }
        return flat;
    }

    private static String text(JsonObject json, String key) {
        return json.has(key) && json.get(key).isJsonPrimitive() ? json.get(key).getAsString() : "";
    }

    private static JsonArray newestFirst(JsonArray list) {
        JsonArray reversed = new JsonArray();
        for (int i = list.size() - 1; i >= 0; i--)
            reversed.add(list.get(i));
        return reversed;
    }

    private static JsonObject data(JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.add("data", data);
        return reply;
    }

    private static JsonObject message(String message) {
        JsonObject data = new JsonObject();
        data.addProperty("message", message);
        return data(data);
    }

    private static JsonObject error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        return error;
    }

    private long keep(Upload upload) {
        files.put(++lastId, upload);
        return lastId;
    }

    private String fileUrl(long fileId) {
        return url() + "files/" + fileId;
    }

    private static String now() {
        return LocalDateTime.now(ZoneOffset.UTC).format(DATE);
    }

    private static String decode(String text) {
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }

    /* ------------------------------------------ state ------------------------------------------ */

    private static final class User {
        long id, branchId;
        int role;
        boolean approved, master;
        String email, password, firstName, lastName, mobile, image = "";
    }

    private static final class Token {
        long userId, expires;
        String access, refresh;
    }

    private static final class Branch {
        long id;
        String name = "", email = "", telephone = "", address = "", website = "", logo = "", cardToken = "";
        double lat, lng;
        JsonObject openingTimes = new JsonObject();
        List<String> coverage = new ArrayList<>(), invitations = new ArrayList<>();
        int londonAll, subscription, featured;
    }

    private static final class Property {
        long id, ownerId;
        String createdAt;
        JsonObject fields;
    }

    private static final class Image {
        long id, propertyId, fileId;
        String description = "";
        int cover;
    }

    private static final class Valuation {
        long id, propertyId, agentId, branchId;
        String createdAt;
        boolean released;
        JsonObject fields;
    }

    private static final class Notice {
        long id, ownerId, valuationId;
        String message, createdAt;
    }

    private static final class Upload {
        byte[] bytes;
        String type;
    }

    private static final class Form {
        final Map<String, String> text = new HashMap<>();
        final Map<String, Upload> files = new HashMap<>();
    }

    private static final class Failure extends RuntimeException {
        final int status;

        Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }
}
