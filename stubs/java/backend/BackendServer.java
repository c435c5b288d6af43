/*
 * Stand-in for Voya's backend, whose server can't be had: a small HTTP server on this machine
 * that serves every path of the app's ApiInterface with the same query names and JSON bodies, and
 * answers {"Status":bool,"Message":string,"InnerData":...} as the app's response classes read
 * them. State lives in memory; the lookup lists (cities, communities, car brands, models,
 * colours, years) and a trip's cost and picture come from backend/lookups.json beside it. Mail it
 * would send (confirmation codes, password resets) goes to its log.
 *
 * Start it in the foreground with  mvn -q compile exec:java  ; it listens on the port of the app's
 * base_url setting (src/main/res/values/config.xml).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {

    /** A refusal: the answer is Status false with this message. */
    private static class Refused extends Exception {
        Refused(String message) {
            super(message);
        }
    }

    private static class User {
        int id;
        String firstName, lastName, email, phone, password, address = "", birth = "", image = "";
        String status = "", token, code, pushToken = "", plates = "";
        JsonObject community;
        int gender, brandId, modelId, colorId, yearId;
        boolean confirmed;
        final List<Double> rates = new ArrayList<>();
    }

    private static class Trip {
        int id, ownerId, startCity, endCity, seats;
        String time, date, place, status = "0", createdAt;
    }

    private static class Request {
        int id, tripId, userId;
        boolean accepted;
    }

    private static class Notification {
        int id, userId, senderId, type, tripId, requestId;
        String text, createdAt;
        boolean read;
    }

    private final JsonObject lookups;
    private final HttpServer server;
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<Integer, Trip> trips = new LinkedHashMap<>();
    private final Map<Integer, Request> requests = new LinkedHashMap<>();
    private final Map<Integer, Notification> notifications = new LinkedHashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final Map<String, String> lastMail = new HashMap<>();
    private final Random random = new Random();
    private int nextId = 1;

    private BackendServer(int port) throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend/lookups.json")) {
            lookups = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        images.put("trip.png", Base64.getDecoder().decode(lookups.get("trip_image_png_base64").getAsString()));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public static BackendServer start(int port) throws IOException {
        BackendServer backend = new BackendServer(port);
        backend.server.start();
        return backend;
    }

    public void stop() {
        server.stop(0);
    }

    /** The last mail the server would have sent to this address, or null. */
    public synchronized String lastMailTo(String email) {
        return lastMail.get(email);
    }

    /** The push token the app last sent for this user ("" after log-out or before any). */
    public synchronized String pushTokenOf(int userId) {
        return users.get(userId).pushToken;
    }

    public static void main(String[] args) throws IOException {
        String config = new String(Files.readAllBytes(Paths.get("src/main/res/values/config.xml")), StandardCharsets.UTF_8);
        Matcher url = Pattern.compile("name=\"base_url\"[^>]*>([^<]+)<").matcher(config);
        int port = url.find() ? URI.create(url.group(1)).getPort() : 8080;
        start(port);
        System.out.println("Backend stand-in listening on 127.0.0.1:" + port);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        if (path.startsWith("images/") && images.containsKey(path.substring(7))) {
            send(exchange, 200, "image/jpeg", images.get(path.substring(7)));
            return;
        }
        JsonObject in = readInput(exchange);
        String host = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/images/";
        JsonObject answer = new JsonObject();
        try {
            if (in.has("ID")) {
                checkToken(in.get("ID").getAsInt(), exchange.getRequestHeaders().getFirst("Authorization"));
            }
            JsonElement data = answer(path, in, host);
            if (data == null) {
                send(exchange, 404, "text/plain", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            answer.addProperty("Status", true);
            answer.addProperty("Message", "Done");
            answer.add("InnerData", data);
        } catch (Refused refused) {
            answer.addProperty("Status", false);
            answer.addProperty("Message", refused.getMessage());
        }
        send(exchange, 200, "application/json", new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    /** The query's values and the JSON body's fields, in one object. */
    private static JsonObject readInput(HttpExchange exchange) throws IOException {
        JsonObject in = new JsonObject();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        try (InputStream stream = exchange.getRequestBody()) {
            for (int n; (n = stream.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
        }
        if (body.size() > 0) {
            in = new JsonParser().parse(body.toString("UTF-8")).getAsJsonObject();
        }
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                in.addProperty(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return in;
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A request that acts as a user must carry that user's own token. */
    private void checkToken(int id, String authorization) throws Refused {
        User user = users.get(id);
        if (user == null || !("Bearer " + user.token).equals(authorization)) {
            throw new Refused("Not allowed");
        }
    }

    private JsonElement answer(String path, JsonObject in, String host) throws Refused {
        switch (path) {
            case "cities":
            case "communities":
                return lookups.get(path);
            case "car-years":
                return lookups.get("car_years");
            case "car-colors":
                return lookups.get("car_colors");
            case "get-car-brand":
                return lookups.get("car_brands");
            case "get-car-model":
                return lookups.get("car_models");
            case "register":
                return register(in, host);
            case "register-second":
                return registerSecond(in, host);
            case "register-third":
                return registerThird(in, host);
            case "request-code":
                return requestCode(in);
            case "check-code":
                return checkCode(in, host);
            case "authenticate":
                return authenticate(in, host);
            case "forget-password":
                return forgetPassword(in);
            case "change-password":
                return changePassword(in);
            case "update-image":
                return updateImage(in, host);
            case "update-status":
                return updateStatus(in, host);
            case "logout":
                user(in.get("ID").getAsInt()).pushToken = "";
                return new JsonObject();
            case "get-user-by-id":
                return userJson(user(in.get("user_id").getAsInt()), host, false);
            case "push-token":
                user(in.get("ID").getAsInt()).pushToken = in.get("firebase_token").getAsString();
                return new JsonObject();
            case "create-trip":
                return createTrip(in);
            case "get-trips":
                return tripList(in.get("ID").getAsInt(), false, host);
            case "my-trips":
                return tripList(in.get("ID").getAsInt(), true, host);
            case "get-trip-by-id":
                return tripJson(trip(in.get("trip_id").getAsInt()), in.get("ID").getAsInt(), host);
            case "edit-trip":
                return editTrip(in);
            case "delete-trip":
                return deleteTrip(in);
            case "start-end-trip":
                return startEndTrip(in);
            case "request-trip":
                return requestTrip(in);
            case "cancel-my-request":
                return cancelRequest(in);
            case "get-passengers":
                return passengers(in.get("trip_id").getAsInt(), host);
            case "accept-cancel-request":
                return acceptRejectRequest(in);
            case "notifications":
                return notificationList(in.get("ID").getAsInt(), host);
            case "notifications-count":
                return notificationsCount(in.get("ID").getAsInt());
            case "delete-notification":
                return deleteNotification(in);
            case "rate-owner":
                return rateOwner(in);
            default:
                return null;
        }
    }

    // users

    private User user(int id) throws Refused {
        User user = users.get(id);
        if (user == null) {
            throw new Refused("No such user");
        }
        return user;
    }

    private User userByMail(String email) {
        for (User user : users.values()) {
            if (user.email.equalsIgnoreCase(email)) {
                return user;
            }
        }
        return null;
    }

    private static JsonObject find(JsonElement list, String idKey, int id) throws Refused {
        for (JsonElement item : list.getAsJsonArray()) {
            if (item.getAsJsonObject().get(idKey).getAsInt() == id) {
                return item.getAsJsonObject();
            }
        }
        throw new Refused("Unknown choice");
    }

    private String name(String list, String idKey, String nameKey, int id) throws Refused {
        return find(lookups.get(list), idKey, id).get(nameKey).getAsString();
    }

    private JsonObject userJson(User user, String host, boolean withToken) throws Refused {
        JsonObject json = new JsonObject();
        json.addProperty("id", user.id);
        json.addProperty("first_name", user.firstName);
        json.addProperty("last_name", user.lastName);
        json.addProperty("email", user.email);
        json.addProperty("phone_number", user.phone);
        json.addProperty("image", user.image.isEmpty() ? "" : host + user.image);
        json.addProperty("status", user.status);
        double sum = 0;
        for (double rate : user.rates) {
            sum += rate;
        }
        json.addProperty("rate", user.rates.isEmpty() ? 0 : sum / user.rates.size());
        json.addProperty("community_id", user.community.get("community_name").getAsString());
        boolean hasCar = user.brandId != 0;
        json.addProperty("car_brand_id", hasCar ? name("car_brands", "brand_id", "brand_name", user.brandId) : "");
        json.addProperty("car_type_id", hasCar ? name("car_models", "model_id", "model_name", user.modelId) : "");
        json.addProperty("car_year", hasCar ? name("car_years", "year_id", "year_name", user.yearId) : "");
        json.addProperty("car_color", hasCar ? name("car_colors", "color_id", "color_name", user.colorId) : "");
        json.addProperty("car_plates", user.plates);
        json.addProperty("is_confirmed", user.confirmed);
        if (withToken) {
            json.addProperty("token", user.token);
        }
        return json;
    }

    private void mail(User user, String text) {
        lastMail.put(user.email, text);
        System.out.println("[backend] mail to " + user.email + ": " + text);
    }

    private void newCode(User user) {
        user.code = String.format(Locale.US, "%04d", random.nextInt(10000));
        mail(user, "Your Voya confirmation code is " + user.code);
    }

    private JsonElement register(JsonObject in, String host) throws Refused {
        String email = in.get("email").getAsString();
        if (userByMail(email) != null) {
            throw new Refused("This mail is already registered");
        }
        User user = new User();
        user.community = find(lookups.get("communities"), "community_id", in.get("community_id").getAsInt());
        user.id = nextId++;
        user.firstName = in.get("first_name").getAsString();
        user.lastName = in.get("last_name").getAsString();
        user.email = email;
        user.phone = in.get("phone").getAsString();
        user.password = in.get("password").getAsString();
        user.token = UUID.randomUUID().toString();
        users.put(user.id, user);
        newCode(user);
        return userJson(user, host, true);
    }

    private String saveImage(User user, String base64) {
        String name = "user" + user.id + "-" + (nextId++) + ".jpg";
        images.put(name, Base64.getMimeDecoder().decode(base64));
        return name;
    }

    private JsonElement registerSecond(JsonObject in, String host) throws Refused {
        User user = user(in.get("ID").getAsInt());
        user.address = in.get("address").getAsString();
        user.birth = in.get("birth").getAsString();
        user.gender = in.get("gender").getAsInt();
        String image = in.has("image") ? in.get("image").getAsString() : "";
        if (!image.isEmpty()) {
            user.image = saveImage(user, image);
        }
        return userJson(user, host, true);
    }

    private JsonElement registerThird(JsonObject in, String host) throws Refused {
        User user = user(in.get("ID").getAsInt());
        int brandId = in.get("car_brand_id").getAsInt();
        int modelId = in.get("car_type_id").getAsInt();
        if (find(lookups.get("car_models"), "model_id", modelId).get("brand_id").getAsInt() != brandId) {
            throw new Refused("This model is not of this brand");
        }
        find(lookups.get("car_colors"), "color_id", in.get("car_color").getAsInt());
        find(lookups.get("car_years"), "year_id", in.get("car_year").getAsInt());
        user.brandId = brandId;
        user.modelId = modelId;
        user.colorId = in.get("car_color").getAsInt();
        user.yearId = in.get("car_year").getAsInt();
        user.plates = in.get("car_plates").getAsString();
        return userJson(user, host, true);
    }

    private User knownMail(JsonObject in) throws Refused {
        User user = userByMail(in.get("email").getAsString());
        if (user == null) {
            throw new Refused("No account has this mail");
        }
        return user;
    }

    private JsonElement requestCode(JsonObject in) throws Refused {
        newCode(knownMail(in));
        return new JsonObject();
    }

    private JsonElement checkCode(JsonObject in, String host) throws Refused {
        User user = knownMail(in);
        if (!user.code.equals(in.get("confirmation_code").getAsString())) {
            throw new Refused("Wrong confirmation code");
        }
        user.confirmed = true;
        return userJson(user, host, true);
    }

    private JsonElement authenticate(JsonObject in, String host) throws Refused {
        User user = userByMail(in.get("email").getAsString());
        if (user == null || !user.password.equals(in.get("password").getAsString())) {
            throw new Refused("Wrong mail or password");
        }
        return userJson(user, host, true);
    }

    private JsonElement forgetPassword(JsonObject in) throws Refused {
        User user = knownMail(in);
        mail(user, "Set a new Voya password with the code " + UUID.randomUUID().toString().substring(0, 8));
        return new JsonObject();
    }

    private JsonElement changePassword(JsonObject in) throws Refused {
        User user = user(in.get("ID").getAsInt());
        if (!user.password.equals(in.get("old_password").getAsString())) {
            throw new Refused("Wrong old password");
        }
        user.password = in.get("new_password").getAsString();
        return new JsonObject();
    }

    private JsonElement updateImage(JsonObject in, String host) throws Refused {
        User user = user(in.get("ID").getAsInt());
        user.image = saveImage(user, in.get("image").getAsString());
        return userJson(user, host, false);
    }

    private JsonElement updateStatus(JsonObject in, String host) throws Refused {
        User user = user(in.get("ID").getAsInt());
        user.status = in.get("status").getAsString();
        return userJson(user, host, false);
    }

    // trips

    private Trip trip(int id) throws Refused {
        Trip trip = trips.get(id);
        if (trip == null) {
            throw new Refused("No such trip");
        }
        return trip;
    }

    private Trip ownTrip(JsonObject in) throws Refused {
        Trip trip = trip(in.get("trip_id").getAsInt());
        if (trip.ownerId != in.get("ID").getAsInt()) {
            throw new Refused("Only the driver may change this trip");
        }
        return trip;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    private Request requestOf(int tripId, int userId) {
        for (Request request : requests.values()) {
            if (request.tripId == tripId && request.userId == userId) {
                return request;
            }
        }
        return null;
    }

    private List<Request> accepted(int tripId) {
        List<Request> list = new ArrayList<>();
        for (Request request : requests.values()) {
            if (request.tripId == tripId && request.accepted) {
                list.add(request);
            }
        }
        return list;
    }

    private JsonObject tripJson(Trip trip, int askingUserId, String host) throws Refused {
        Request request = requestOf(trip.id, askingUserId);
        JsonObject json = new JsonObject();
        json.addProperty("id", trip.id);
        json.addProperty("start_city", name("cities", "city_id", "city_name", trip.startCity));
        json.addProperty("end_city", name("cities", "city_id", "city_name", trip.endCity));
        json.addProperty("time", trip.time);
        json.addProperty("date", trip.date);
        json.addProperty("start_location_details", trip.place);
        json.addProperty("seats", String.valueOf(trip.seats));
        json.addProperty("created_at", trip.createdAt);
        json.addProperty("cost", lookups.get("trip_cost").getAsString());
        json.addProperty("image", host + "trip.png");
        json.add("user", userJson(user(trip.ownerId), host, false));
        json.addProperty("status", trip.status);
        json.addProperty("can_request", trip.ownerId != askingUserId && request == null && trip.status.equals("0")
                && accepted(trip.id).size() < trip.seats);
        json.addProperty("is_requested_before", request != null);
        json.addProperty("is_request_accepted", request != null && request.accepted);
        return json;
    }

    /** Other drivers' trips, or the user's own trips and those the user asked to join. */
    private JsonElement tripList(int userId, boolean mine, String host) throws Refused {
        JsonArray list = new JsonArray();
        for (Trip trip : trips.values()) {
            boolean own = trip.ownerId == userId;
            if (mine ? own || requestOf(trip.id, userId) != null : !own) {
                list.add(tripJson(trip, userId, host));
            }
        }
        return list;
    }

    private JsonElement createTrip(JsonObject in) throws Refused {
        Trip trip = new Trip();
        trip.startCity = in.get("start_city").getAsInt();
        trip.endCity = in.get("end_city").getAsInt();
        // Both must be cities of the list; an unknown one is refused.
        find(lookups.get("cities"), "city_id", trip.startCity);
        find(lookups.get("cities"), "city_id", trip.endCity);
        trip.id = nextId++;
        trip.ownerId = in.get("ID").getAsInt();
        trip.time = in.get("time").getAsString();
        trip.date = in.get("trip_date").getAsString();
        trip.seats = in.get("seats").getAsInt();
        trip.place = in.get("start_location_details").getAsString();
        trip.createdAt = now();
        trips.put(trip.id, trip);
        return new JsonObject();
    }

    private void notify(int userId, int senderId, int type, int tripId, int requestId, String text) {
        Notification notification = new Notification();
        notification.id = nextId++;
        notification.userId = userId;
        notification.senderId = senderId;
        notification.type = type;
        notification.tripId = tripId;
        notification.requestId = requestId;
        notification.text = text;
        notification.createdAt = now();
        notifications.put(notification.id, notification);
    }

    private String fullName(int userId) throws Refused {
        User user = user(userId);
        return user.firstName + " " + user.lastName;
    }

    private JsonElement editTrip(JsonObject in) throws Refused {
        Trip trip = ownTrip(in);
        trip.date = in.get("trip_date").getAsString();
        trip.time = in.get("trip_time").getAsString();
        trip.place = in.get("start_location_details").getAsString();
        for (Request request : new ArrayList<>(requests.values())) {
            if (request.tripId == trip.id) {
                notify(request.userId, trip.ownerId, 4, trip.id, request.id,
                        fullName(trip.ownerId) + " changed the trip: " + trip.date + ", " + trip.time + ", " + trip.place);
            }
        }
        return new JsonObject();
    }

    private JsonElement deleteTrip(JsonObject in) throws Refused {
        Trip trip = ownTrip(in);
        trips.remove(trip.id);
        requests.values().removeIf(request -> request.tripId == trip.id);
        return new JsonObject();
    }

    private JsonElement startEndTrip(JsonObject in) throws Refused {
        Trip trip = ownTrip(in);
        int type = in.get("type").getAsInt();
        if (type != 1 && type != 2) {
            throw new Refused("Unknown action");
        }
        trip.status = String.valueOf(type);
        if (type == 2) {
            for (Request request : accepted(trip.id)) {
                notify(request.userId, trip.ownerId, 2, trip.id, request.id, "How was your trip with " + fullName(trip.ownerId) + "?");
            }
        }
        return new JsonObject();
    }

    private JsonElement requestTrip(JsonObject in) throws Refused {
        Trip trip = trip(in.get("trip_id").getAsInt());
        int userId = in.get("ID").getAsInt();
        if (trip.ownerId == userId) {
            throw new Refused("You drive this trip");
        } else if (!trip.status.equals("0")) {
            throw new Refused("This trip has already started");
        } else if (accepted(trip.id).size() >= trip.seats) {
            throw new Refused("This trip is full");
        } else if (requestOf(trip.id, userId) != null) {
            throw new Refused("You already asked to join this trip");
        }
        Request request = new Request();
        request.id = nextId++;
        request.tripId = trip.id;
        request.userId = userId;
        requests.put(request.id, request);
        notify(trip.ownerId, userId, 1, trip.id, request.id, fullName(userId) + " asks to join your trip");
        return new JsonObject();
    }

    private JsonElement cancelRequest(JsonObject in) throws Refused {
        Request request = requestOf(in.get("trip_id").getAsInt(), in.get("ID").getAsInt());
        if (request == null) {
            throw new Refused("You have not asked to join this trip");
        }
        requests.remove(request.id);
        return new JsonObject();
    }

    private JsonElement passengers(int tripId, String host) throws Refused {
        JsonArray list = new JsonArray();
        for (Request request : accepted(trip(tripId).id)) {
            JsonObject passenger = new JsonObject();
            passenger.add("user", userJson(user(request.userId), host, false));
            list.add(passenger);
        }
        return list;
    }

    /** Type 1 accepts the rider, type 2 rejects; either way the rider hears and the request's notification goes. */
    private JsonElement acceptRejectRequest(JsonObject in) throws Refused {
        Trip trip = ownTrip(in);
        Request request = requests.get(in.get("request_id").getAsInt());
        int type = in.get("type").getAsInt();
        if (request == null || request.tripId != trip.id) {
            throw new Refused("No such request");
        } else if (type == 1 && accepted(trip.id).size() >= trip.seats) {
            throw new Refused("This trip is full");
        }
        request.accepted = type == 1;
        notify(request.userId, trip.ownerId, 3, trip.id, request.id, fullName(trip.ownerId)
                + (type == 1 ? " accepted" : " rejected") + " your request to join the trip");
        notifications.remove(in.get("notification_id").getAsInt());
        return new JsonObject();
    }

    // notifications

    private JsonElement notificationList(int userId, String host) throws Refused {
        JsonArray list = new JsonArray();
        List<Notification> own = new ArrayList<>();
        for (Notification notification : notifications.values()) {
            if (notification.userId == userId) {
                own.add(0, notification);
                notification.read = true;
            }
        }
        for (Notification notification : own) {
            User sender = user(notification.senderId);
            JsonObject json = new JsonObject();
            json.addProperty("id", notification.id);
            json.addProperty("sender_id", sender.id);
            json.addProperty("sender_name", sender.firstName + " " + sender.lastName);
            json.addProperty("sender_image", sender.image.isEmpty() ? "" : host + sender.image);
            json.addProperty("notification_type", notification.type);
            json.addProperty("trip_id", notification.tripId);
            json.addProperty("request_id", notification.requestId);
            json.addProperty("text", notification.text);
            json.addProperty("created_at", notification.createdAt);
            list.add(json);
        }
        return list;
    }

    private JsonElement notificationsCount(int userId) {
        int count = 0;
        for (Notification notification : notifications.values()) {
            if (notification.userId == userId && !notification.read) {
                count++;
            }
        }
        return new JsonPrimitive(count);
    }

    private JsonElement deleteNotification(JsonObject in) throws Refused {
        Notification notification = notifications.get(in.get("notification_id").getAsInt());
        if (notification == null || notification.userId != in.get("ID").getAsInt()) {
            throw new Refused("No such notification");
        }
        notifications.remove(notification.id);
        return new JsonObject();
    }

    private JsonElement rateOwner(JsonObject in) throws Refused {
        Trip trip = trip(in.get("trip_id").getAsInt());
        Request request = requestOf(trip.id, in.get("ID").getAsInt());
        if (request == null || !request.accepted || !trip.status.equals("2")) {
            throw new Refused("Only a rider of an ended trip may rate its driver");
        }
        user(trip.ownerId).rates.add(in.get("rate_amount").getAsDouble());
        notifications.remove(in.get("notification_id").getAsInt());
        return new JsonObject();
    }
}
