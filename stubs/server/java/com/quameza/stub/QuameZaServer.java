/*
 * Stand-in for the QuameZa API server, which is not part of this source: it answers every call of
 * com.quameza.service.QuameZaAPI from the data file quameza-data.json, computing each answer from
 * the request. Tests start it in-process on a free port; so does the start command.
 */
package com.quameza.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class QuameZaServer {

    private static final int WEEKS_OF_DATA = 4;

    private final JsonObject data;
    private final HttpServer server;

    public QuameZaServer(int port) throws IOException {
        data = JsonParser.parseReader(new InputStreamReader(
                QuameZaServer.class.getResourceAsStream("/quameza-data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base URL of the API, as RetrofitUtils takes it. */
    public String getUrl() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        JsonElement answer;
        try {
            answer = answer(exchange.getRequestURI().getPath(), query);
        } catch (ParseException | RuntimeException e) {
            answer = null;
        }
        byte[] body = (answer == null ? "{\"error\":\"bad request\"}" : new Gson().toJson(answer))
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The answer to a call, or null where the request names nothing that the data holds. */
    private JsonElement answer(String path, Map<String, String> query) throws ParseException {
        switch (path) {
            case "/codes/station":
                JsonArray stations = new JsonArray();
                for (JsonElement station : data.getAsJsonArray("stations")) stations.add(publicStation(station));
                return stations;
            case "/codes/location":
                JsonArray locations = new JsonArray();
                for (JsonElement location : data.getAsJsonArray("locations")) {
                    JsonObject copy = location.getAsJsonObject().deepCopy();
                    copy.remove("forecast");
                    locations.add(copy);
                }
                return locations;
            case "/codes/particle":
                JsonObject station = find("stations", "station_code", query.get("stationCode"));
                return station == null ? null : particleTree(data.getAsJsonArray("particles"), station.getAsJsonObject("base_values"));
            case "/codes/particle_forecast":
                JsonObject location = find("locations", "location_code", query.get("locationCode"));
                return location == null ? null : particleTree(data.getAsJsonArray("particles"), location.getAsJsonObject("forecast"));
            case "/data/defaultparticle":
                return particleType(data.get("default_particle").getAsString());
            case "/data/get":
                return measurements(query.get("stationCode"), Integer.parseInt(query.get("period")));
            case "/data/last":
                return lastMeasurements();
            case "/data/neareststation":
                return nearestStation(Double.parseDouble(query.get("lat")), Double.parseDouble(query.get("lon")));
            case "/data/snowfall":
                return data.get("snowfall");
            case "/data/notification":
                return data.get("notification");
            case "/forecast/get":
                return forecast(query.get("startDate"), query.get("endDate"), query.get("locationCode"), query.get("particleTypeCode"));
            default:
                return null;
        }
    }

    private JsonObject find(String array, String codeName, String code) {
        for (JsonElement element : data.getAsJsonArray(array)) {
            if (element.getAsJsonObject().get(codeName).getAsString().equals(code)) return element.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject publicStation(JsonElement station) {
        JsonObject copy = station.getAsJsonObject().deepCopy();
        copy.remove("base_values");
        return copy;
    }

    /** The categories and types of the tree that hold one of the given particle codes. */
    private static JsonArray particleTree(JsonArray categories, JsonObject codes) {
        JsonArray result = new JsonArray();
        for (JsonElement element : categories) {
            JsonObject category = element.getAsJsonObject().deepCopy();
            JsonArray types = new JsonArray();
            if (category.has("particle_types")) {
                for (JsonElement type : category.getAsJsonArray("particle_types")) {
                    if (codes.has(type.getAsJsonObject().get("particle_type_code").getAsString())) types.add(type);
                }
            }
            JsonArray children = category.has("particle_categories")
                    ? particleTree(category.getAsJsonArray("particle_categories"), codes) : new JsonArray();
            if (types.size() == 0 && children.size() == 0) continue;
            category.add("particle_types", types);
            category.add("particle_categories", children);
            result.add(category);
        }
        return result;
    }

    private JsonObject particleType(String code) {
        return findType(data.getAsJsonArray("particles"), code);
    }

    private static JsonObject findType(JsonArray categories, String code) {
        for (JsonElement element : categories) {
            JsonObject category = element.getAsJsonObject();
            if (category.has("particle_types")) {
                for (JsonElement type : category.getAsJsonArray("particle_types")) {
                    if (type.getAsJsonObject().get("particle_type_code").getAsString().equals(code)) return type.getAsJsonObject();
                }
            }
            if (category.has("particle_categories")) {
                JsonObject found = findType(category.getAsJsonArray("particle_categories"), code);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The value of a particle at a station in the hour that starts at the given time. */
    private static int value(int base, String code, Calendar hour) {
        double daily = Math.sin(Math.PI * hour.get(Calendar.HOUR_OF_DAY) / 24.0);
        double weekly = 1 + 0.5 * Math.sin(hour.get(Calendar.DAY_OF_YEAR) + code.hashCode() % 7);
        return (int) Math.round(base * daily * weekly * 2);
    }

    private static Calendar startOfHour(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    private static JsonObject measurementData(String stationCode, Calendar hour, JsonArray measurements) {
        JsonObject item = new JsonObject();
        item.addProperty("station_code", stationCode);
        item.addProperty("timestamp", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(hour.getTime()));
        item.addProperty("model_version", "1");
        item.add("measurements", measurements);
        return item;
    }

    /** The number of measurements (one a minute) taken in the given hour until now. */
    private static int measurementsTaken(Calendar hour, Calendar now) {
        return hour.equals(startOfHour(now.getTime())) ? now.get(Calendar.MINUTE) + 1 : 60;
    }

    /**
     * Hourly measurements of the 7 days that {@code period} counts back: period 0 is the last
     * 7 days up to this hour, period 1 the 7 days before them, and so on, within the weeks held.
     */
    private JsonArray measurements(String stationCode, int period) {
        JsonObject station = find("stations", "station_code", stationCode);
        if (station == null || period < 0) return null;
        JsonObject bases = station.getAsJsonObject("base_values");

        Calendar now = Calendar.getInstance();
        Calendar end = startOfHour(now.getTime());
        end.add(Calendar.DATE, -7 * period);
        if (period > 0) end.set(Calendar.HOUR_OF_DAY, 23);
        Calendar hour = (Calendar) end.clone();
        hour.set(Calendar.HOUR_OF_DAY, 0);
        hour.add(Calendar.DATE, -6);
        Calendar oldest = startOfHour(now.getTime());
        oldest.add(Calendar.DATE, -7 * WEEKS_OF_DATA);

        JsonArray result = new JsonArray();
        for (; !hour.after(end); hour.add(Calendar.HOUR_OF_DAY, 1)) {
            if (hour.before(oldest)) continue;
            JsonArray measurements = new JsonArray();
            for (String code : bases.keySet()) {
                JsonObject measurement = new JsonObject();
                measurement.addProperty("type", code);
                measurement.addProperty("value", value(bases.get(code).getAsInt(), code, hour));
                measurement.addProperty("valueNo", measurementsTaken(hour, now));
                measurements.add(measurement);
            }
            result.add(measurementData(stationCode, hour, measurements));
        }
        return result;
    }

    /** Each station's measurements of this hour, the default particle first. */
    private JsonArray lastMeasurements() {
        Calendar now = Calendar.getInstance();
        Calendar hour = startOfHour(now.getTime());
        String defaultCode = data.get("default_particle").getAsString();
        JsonArray result = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("stations")) {
            JsonObject bases = element.getAsJsonObject().getAsJsonObject("base_values");
            JsonArray measurements = new JsonArray();
            for (String code : bases.keySet()) {
                JsonObject measurement = new JsonObject();
                measurement.add("type", particleType(code));
                measurement.addProperty("value", value(bases.get(code).getAsInt(), code, hour));
                measurement.addProperty("valueNo", measurementsTaken(hour, now));
                if (code.equals(defaultCode)) {
                    JsonArray first = new JsonArray();
                    first.add(measurement);
                    first.addAll(measurements);
                    measurements = first;
                } else {
                    measurements.add(measurement);
                }
            }
            JsonObject item = measurementData(null, hour, measurements);
            item.remove("station_code");
            item.add("station", publicStation(element));
            result.add(item);
        }
        return result;
    }

    private JsonObject nearestStation(double lat, double lon) {
        JsonObject nearest = null;
        double best = Double.MAX_VALUE;
        for (JsonElement element : data.getAsJsonArray("stations")) {
            JsonObject station = element.getAsJsonObject();
            double dLat = station.get("latitude").getAsDouble() - lat;
            double dLon = (station.get("longitude").getAsDouble() - lon) * Math.cos(Math.toRadians(lat));
            double distance = dLat * dLat + dLon * dLon;
            if (distance < best) {
                best = distance;
                nearest = station;
            }
        }
        return publicStation(nearest);
    }

    /** The forecast of the location's particle for each day between the dates, from tomorrow on. */
    private JsonArray forecast(String startDate, String endDate, String locationCode, String particleCode)
            throws ParseException {
        JsonObject location = find("locations", "location_code", locationCode);
        if (location == null || !location.getAsJsonObject("forecast").has(particleCode)) return null;
        JsonArray values = location.getAsJsonObject("forecast").getAsJsonArray(particleCode);

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date start = format.parse(startDate);
        Date end = format.parse(endDate);
        Calendar day = Calendar.getInstance();
        day.setTime(format.parse(format.format(new Date())));
        JsonArray result = new JsonArray();
        for (JsonElement value : values) {
            day.add(Calendar.DATE, 1);
            if (day.getTime().before(start) || day.getTime().after(end)) continue;
            JsonObject forecast = new JsonObject();
            forecast.addProperty("date", format.format(day.getTime()));
            forecast.add("value", value);
            result.add(forecast);
        }
        return result;
    }
}
