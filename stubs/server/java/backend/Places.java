/* Stand-in for the app's backend: place table and the Google/Baidu web APIs answered from it. */
package backend;

import static backend.BackendServer.obj;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The place table (resource backend/places.json) and the third-party web APIs the app calls
 * directly, answered from it in each API's public JSON shape: Google geocoding (reverse and
 * forward), place autocomplete and details, directions; Baidu reverse geocoding and place
 * suggestion. The app's request queue sends these to BASE_URL with the original path.
 */
class Places {

    static class Place {
        String id, name, street, area, city, province, provinceCode, country, countryCode;
        double lat, lng;

        boolean china() {
            return "CN".equals(countryCode);
        }

        String fullAddress() {
            if (china()) {
                return province + (city.equals(province) ? "" : city) + area + street;
            }
            return street + ", " + city + ", " + provinceCode + ", " + country;
        }

        String cityAddress() {
            if (china()) {
                return province + (city.equals(province) ? "" : city) + area;
            }
            return city + ", " + provinceCode + ", " + country;
        }

        String haystack() {
            return (name + " " + street + " " + area + " " + city + " " + province + " " + provinceCode + " " + country
                    + " " + countryCode).toLowerCase(Locale.ROOT);
        }
    }

    /** The resource file: a note on what it is, and the places. */
    static class Table {
        String about;
        List<Place> places;
    }

    final List<Place> all;

    private Places(List<Place> all) {
        this.all = all;
    }

    static Places load() {
        try (InputStream in = open()) {
            Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
            Table table = BackendServer.GSON.fromJson(reader, Table.class);
            return new Places(table.places);
        } catch (IOException e) {
            throw new IllegalStateException("place table not readable", e);
        }
    }

    /** From the class path, else from stubs/server/resources under the working directory. */
    private static InputStream open() throws IOException {
        InputStream in = Places.class.getResourceAsStream("/backend/places.json");
        if (in != null) {
            return in;
        }
        Path p = Paths.get("stubs/server/resources/backend/places.json");
        if (!Files.exists(p)) {
            p = Paths.get("resources/backend/places.json");
        }
        return Files.newInputStream(p);
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6378137;
        double a = Math.toRadians(lat1), b = Math.toRadians(lat2);
        double da = b - a, dl = Math.toRadians(lng2 - lng1);
        double h = Math.sin(da / 2) * Math.sin(da / 2) + Math.cos(a) * Math.cos(b) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * r * Math.asin(Math.sqrt(h));
    }

    Place nearest(double lat, double lng) {
        Place best = null;
        double d = Double.MAX_VALUE;
        for (Place p : all) {
            double x = distance(lat, lng, p.lat, p.lng);
            if (x < d) {
                d = x;
                best = p;
            }
        }
        return best;
    }

    /** Places whose text holds every word of the query (or whose name the query holds). */
    List<Place> search(String query) {
        List<Place> found = new ArrayList<>();
        String q = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
        if (q.isEmpty()) {
            return found;
        }
        List<String> words = Arrays.asList(q.split("[\\s,，]+"));
        for (Place p : all) {
            String hay = p.haystack(), compact = hay.replace(" ", "");
            boolean every = true;
            for (String w : words) {
                every &= hay.contains(w) || compact.contains(w) || w.contains(p.name.toLowerCase(Locale.ROOT));
            }
            if (every) {
                found.add(p);
            }
        }
        return found;
    }

    /** The place an address text names, or null. */
    Place match(String text) {
        String t = text == null ? "" : text.toLowerCase(Locale.ROOT);
        for (Place p : all) {
            if (!t.trim().isEmpty() && (t.contains(p.name.toLowerCase(Locale.ROOT)) || t.contains(p.street.toLowerCase(Locale.ROOT)))) {
                return p;
            }
        }
        List<Place> found = search(text);
        return found.isEmpty() ? null : found.get(0);
    }

    private Place byId(String id) {
        for (Place p : all) {
            if (p.id.equals(id)) {
                return p;
            }
        }
        return null;
    }

    /** "lat,lng" -> {lat, lng}, or null. */
    private static double[] latLng(String s) {
        String[] parts = s == null ? new String[0] : s.split(",");
        if (parts.length != 2) {
            return null;
        }
        try {
            return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /* ---------------- web APIs ---------------- */

    /** The reply for a third-party API path, or null when the path is not one of them. */
    Object webApi(String path, BackendServer.Req r) {
        // The key, language and region parameters are never read here, so any request gets an
        // answer, whereas the real Google and Baidu services refuse a request without a valid key.
        switch (path) {
            case "maps/api/geocode/json":
                // Reverse geocoding always answers with the one nearest table place, as a street
                // result and a city result, however far away it is, where Google gives results
                // near the point or ZERO_RESULTS.
                return r.has("latlng") ? googleReverse(latLng(r.get("latlng"))) : googleForward(r.get("address"));
            case "maps/api/place/autocomplete/json":
                return autocomplete(r.get("input"));
            case "maps/api/place/details/json":
                return details(r.has("placeid") ? r.get("placeid") : r.get("place_id"));
            case "maps/api/directions/json":
                return directions(latLng(r.get("origin")), latLng(r.get("destination")));
            case "geocoder/v2/":
            case "geocoder/v2":
                return baiduReverse(latLng(r.get("location")));
            case "place/v2/suggestion":
                return baiduSuggestion(r.get("query"));
            default:
                return null;
        }
    }

    private static Map<String, Object> component(String longName, String shortName, String... types) {
        return obj("long_name", longName, "short_name", shortName, "types", Arrays.asList(types));
    }

    private static Map<String, Object> location(double lat, double lng) {
        return obj("lat", lat, "lng", lng);
    }

    /** Street-level result: street, district, city, province, country. */
    private static Map<String, Object> streetResult(Place p) {
        List<Object> c = new ArrayList<>();
        c.add(component(p.street, p.street, "route"));
        c.add(component(p.area, p.area, "administrative_area_level_3", "sublocality", "political"));
        c.add(component(p.city, p.city, "locality", "administrative_area_level_2", "political"));
        c.add(component(p.province, p.provinceCode, "administrative_area_level_1", "political"));
        c.add(component(p.country, p.countryCode, "country", "political"));
        return obj("formatted_address", p.fullAddress(), "address_components", c, "place_id", p.id,
                "geometry", obj("location", location(p.lat, p.lng)), "types", Arrays.asList("street_address"));
    }

    /** City-level result: city, province, country. */
    private static Map<String, Object> cityResult(Place p) {
        List<Object> c = new ArrayList<>();
        c.add(component(p.city, p.city, "locality", "administrative_area_level_2", "political"));
        c.add(component(p.province, p.provinceCode, "administrative_area_level_1", "political"));
        c.add(component(p.country, p.countryCode, "country", "political"));
        return obj("formatted_address", p.cityAddress(), "address_components", c, "place_id", p.id + "c",
                "geometry", obj("location", location(p.lat, p.lng)), "types", Arrays.asList("locality", "political"));
    }

    private Object googleReverse(double[] ll) {
        if (ll == null) {
            return obj("status", "INVALID_REQUEST", "results", new ArrayList<>());
        }
        Place p = nearest(ll[0], ll[1]);
        return obj("status", "OK", "results", Arrays.asList(streetResult(p), cityResult(p)));
    }

    private Object googleForward(String address) {
        List<Object> results = new ArrayList<>();
        for (Place p : search(address)) {
            results.add(streetResult(p));
        }
        return obj("status", results.isEmpty() ? "ZERO_RESULTS" : "OK", "results", results);
    }

    /**
     * Every table place that matches the input is returned, with no cap on the count, unlike
     * Google's autocomplete, which gives at most five predictions.
     */
    private Object autocomplete(String input) {
        List<Object> predictions = new ArrayList<>();
        for (Place p : search(input)) {
            predictions.add(obj("description", p.name + ", " + p.fullAddress(), "place_id", p.id,
                    "structured_formatting", obj("main_text", p.name, "secondary_text", p.fullAddress()),
                    "types", Arrays.asList("geocode")));
        }
        return obj("status", predictions.isEmpty() ? "ZERO_RESULTS" : "OK", "predictions", predictions);
    }

    private Object details(String placeId) {
        Place p = byId(placeId == null ? "" : placeId.replaceAll("c$", ""));
        if (p == null) {
            return obj("status", "NOT_FOUND");
        }
        // Only place_id, name, formatted_address and geometry come back, with no
        // address_components or other fields that Google's details result carries.
        return obj("status", "OK", "result", obj("place_id", p.id, "name", p.name, "formatted_address", p.fullAddress(),
                "geometry", obj("location", location(p.lat, p.lng))));
    }

    /** A straight route, as one driving step whose polyline has evenly spaced points. */
    private Object directions(double[] from, double[] to) {
        if (from == null || to == null) {
            return obj("status", "INVALID_REQUEST", "routes", new ArrayList<>());
        }
        List<double[]> points = new ArrayList<>();
        for (int i = 0; i <= 10; i++) {
            points.add(new double[]{from[0] + (to[0] - from[0]) * i / 10, from[1] + (to[1] - from[1]) * i / 10});
        }
        String line = encode(points);
        // Distance is the great-circle distance, not a road distance, and time assumes a steady 40
        // km/h whatever mode is asked for: 10000 m / (40 / 3.6) = 900 s, shown as "15 mins".
        long metres = Math.round(distance(from[0], from[1], to[0], to[1]));
        long seconds = Math.round(metres / (40 / 3.6));
        Map<String, Object> dist = obj("text", String.format(Locale.ROOT, "%.1f km", metres / 1000.0), "value", metres);
        Map<String, Object> time = obj("text", (seconds / 60) + " mins", "value", seconds);
        Map<String, Object> step = obj("travel_mode", "DRIVING", "polyline", obj("points", line),
                "start_location", location(from[0], from[1]), "end_location", location(to[0], to[1]),
                "distance", dist, "duration", time);
        Map<String, Object> leg = obj("steps", Arrays.asList(step), "distance", dist, "duration", time,
                "start_location", location(from[0], from[1]), "end_location", location(to[0], to[1]),
                "start_address", nearest(from[0], from[1]).fullAddress(), "end_address", nearest(to[0], to[1]).fullAddress());
        return obj("status", "OK", "routes", Arrays.asList(obj("summary", "", "legs", Arrays.asList(leg),
                "overview_polyline", obj("points", line))));
    }

    /** Google's encoded polyline format (precision 1e5). */
    static String encode(List<double[]> points) {
        StringBuilder sb = new StringBuilder();
        long lastLat = 0, lastLng = 0;
        for (double[] p : points) {
            long lat = Math.round(p[0] * 1e5), lng = Math.round(p[1] * 1e5);
            encodeValue(lat - lastLat, sb);
            encodeValue(lng - lastLng, sb);
            lastLat = lat;
            lastLng = lng;
        }
        return sb.toString();
    }

    private static void encodeValue(long v, StringBuilder sb) {
        v = v < 0 ? ~(v << 1) : v << 1;
        while (v >= 0x20) {
            sb.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        sb.append((char) (v + 63));
    }

    private Object baiduReverse(double[] ll) {
        if (ll == null) {
            return obj("status", 2, "message", "Parameter Invalid");
        }
        Place p = nearest(ll[0], ll[1]);
        return obj("status", 0, "result", obj("location", obj("lng", ll[1], "lat", ll[0]),
                "formatted_address", p.fullAddress(), "business", "",
                "addressComponent", obj("country", p.country, "province", p.province, "city", p.city,
                        "district", p.area, "street", p.street),
                "sematic_description", p.name));
    }

    /**
     * The region parameter is ignored, so places from any city are suggested, unlike Baidu, which
     * limits suggestions to the given region.
     */
    private Object baiduSuggestion(String query) {
        List<Object> result = new ArrayList<>();
        for (Place p : search(query)) {
            result.add(obj("name", p.name, "location", location(p.lat, p.lng), "uid", p.id, "city", p.city,
                    "district", p.area, "business", ""));
        }
        return obj("status", 0, "message", "ok", "result", result);
    }
}
