// Part of the replacement server (stubs/server), a stand-in for the app's backends: answers each
// call from the seed data in stubs/server/data and from the state that earlier requests changed.
package backend;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class Backend {

    /** One request as the app sent it: its query and form fields together in params. */
    public static final class Request {
        final String host;
        final String path;
        final Map<String, String> params;
        final String body;

        Request(String host, String path, Map<String, String> params, String body) {
            this.host = host;
            this.path = path;
            this.params = params;
            this.body = body;
        }

        String param(String name) {
            return params.get(name);
        }

        /** The last path segment: the name of the call. */
        String call() {
            return path.substring(path.lastIndexOf('/') + 1);
        }
    }

    static final class Reply {
        final String status;
        final String contentType;
        final byte[] body;

        Reply(String status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    static final String PROFILE_IMAGES = "/DATA/Profile_Image_Of_Users/";

    private final Random random = new Random();
    private final Map<String, byte[]> photos = new LinkedHashMap<>();
    private final List<Map<String, String>> reports = new ArrayList<>();
    private final List<String> pushed = new ArrayList<>();
    private final StringBuilder clearText = new StringBuilder();
    private Map<String, Map<String, String>> users;
    private Map<String, String> otps;

    /** Reloads the seed data and forgets what requests changed. */
    public synchronized void reset() throws IOException {
        users = new LinkedHashMap<>();
        for (Map<String, String> user : table("users")) {
            users.put(user.get("username"), user);
        }
        otps = new LinkedHashMap<>();
        photos.clear();
        reports.clear();
        pushed.clear();
        clearText.setLength(0);
    }

    /** What crossed the network unencrypted since the reset: plain requests and their replies. */
    public synchronized String seenInTheClear() {
        return clearText.toString();
    }

    synchronized void sawInTheClear(String text) {
        clearText.append(text).append('\n');
    }

    /** The OTP last "sent" to a mobile number, as the SMS gateway's stand-in printed it. */
    public synchronized String otpFor(String mobile) {
        return otps.get(mobile);
    }

    /** A copy of the stored user record, or null. */
    public synchronized Map<String, String> user(String username) {
        Map<String, String> user = users.get(username);
        return user == null ? null : new LinkedHashMap<>(user);
    }

    synchronized Reply handle(Request r) throws IOException {
        String call = r.call();
        if (r.path.contains("/SDEM_Module_APIs/") && call.startsWith("get_")) {
            return json(sdemList(call, r));
        }
        if (r.path.contains("/Flood_forecast_module_api/")) {
            return json(floodModule(call, r));
        }
        if (call.startsWith("check_the_") && call.endsWith("_alert_details_tb")) {
            return json(object("data", alerts(call.substring(10, call.length() - 17), users.get(r.param("username")))));
        }
        if (r.path.endsWith(".pdf") || r.path.startsWith("/images/") || r.path.startsWith(PROFILE_IMAGES)) {
            return file(r.path);
        }
        switch (call) {
            case "check_risk_forecast_of_user":
                return json(riskForecast(users.get(r.param("username"))));
            case "app_main_page_scroll_alert_fetch":
                return json(object("data", rows(table("scroll_alerts"))));
            case "get_vulneralble_data_tb":
                return json(matching(table("emergency_contacts"), "location_id", r.param("location_id")));
            case "send":
                return json(push(r));
            case "sdem_DTV_Details_Submit":
                return json(status(sdemLocation(r)));
            case "sdem_report_upload":
                return json(status(upload(r)));
            case "Get_IMD_Forecast_for_Distct_Taluk_New":
                return json(imdForecast(r.param("district"), r.param("taluk"), r.param("date")));
            case "Get_Observed_Rainfall":
                return json(observedRainfall(r.param("district"), r.param("taluk"), r.param("rainfall_date_sent")));
            case "app_main_page_admin_user_chk":
                return json(userCheck(r.param("username")));
            case "Generate_OTP":
                return json(generateOtp(r.param("mobile_no")));
            case "Verify_OTP_No_with_Server":
                return json(status(r.param("otp_no") != null && r.param("otp_no").equals(otps.get(r.param("mobile_no")))
                        ? "success" : "failure"));
            case "user_register_profile_editing":
                return json(editProfile(r));
            case "register_user":
                return json(register(r));
            default:
                return new Reply("404 Not Found", "text/plain", ("no such call: " + r.path).getBytes(StandardCharsets.UTF_8));
        }
    }

    // ---- users and registration

    private Map<String, Object> userCheck(String username) {
        List<Object> data = new ArrayList<>();
        Map<String, String> user = users.get(username);
        if (user != null) {
            data.add(nullable(user));
        }
        return object("data", data);
    }

    private Map<String, Object> generateOtp(String mobile) {
        if (users.containsKey(mobile)) {
            return status("already_registered");
        }
        String otp = String.valueOf(100000 + random.nextInt(900000));
        otps.put(mobile, otp);
        System.out.println("[SMS gateway stand-in] OTP " + otp + " sent to " + mobile);
        return status("success");
    }

    private Map<String, Object> register(Request r) {
        String username = r.param("username");
        if (users.containsKey(username)) {
            return status("already_exists");
        }
        Map<String, String> user = new LinkedHashMap<>();
        for (String key : tableHeader("users")) {
            user.put(key, "null");
        }
        String type = r.param("user_type");
        user.put("username", username);
        user.put("password", r.param("password"));
        user.put("name", r.param("first_name"));
        user.put("user_type", type);
        user.put("usr_typ_approval_status",
                Arrays.asList("Public", "First Responder", "Media").contains(type) ? "approved" : "pending");
        for (String key : new String[]{"district", "district_id", "taluk", "taluk_id", "firka", "firka_id", "village",
                "village_id", "email_id", "location", "position", "department", "reg_latitude", "reg_longitude"}) {
            user.put(key, r.param(key));
        }
        user.put("registered_timestamp", r.param("timestamp"));
        users.put(username, user);
        Map<String, Object> reply = status("success");
        reply.put("data", Collections.singletonList(object("username", username, "name", user.get("name"), "user_type", type)));
        return reply;
    }

    // ---- alerts

    /** The alerts of one kind: for a known user those of the user's district, else all. */
    private static List<Object> alerts(String kind, Map<String, String> user) throws IOException {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> row : table("alerts_" + kind)) {
            if (user == null || Arrays.asList(row.get("districts").split(",")).contains(user.get("district"))) {
                found.add(row);
            }
        }
        return rows(found);
    }

    /** The risk forecasts for the user's district; the first one gives the top-level level and maps. */
    private Map<String, Object> riskForecast(Map<String, String> user) throws IOException {
        List<Map<String, String>> forecasts = new ArrayList<>();
        for (Map<String, String> row : table("risk_forecasts")) {
            if (user != null && row.get("district").equalsIgnoreCase(user.get("district"))) {
                forecasts.add(row);
            }
        }
        if (forecasts.isEmpty()) {
            return failure("No risk forecast for this user");
        }
        Map<String, String> first = forecasts.get(0);
        return object("status", "success", "potential_fld_implvl", first.get("risk_level"), "firkamap1", first.get("firkamap1"),
                "firkamap2", first.get("firkamap2"), "data", rows(forecasts));
    }

    private static Map<String, Object> matching(List<Map<String, String>> table, String column, String value) {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> row : table) {
            if (row.get(column).equalsIgnoreCase(String.valueOf(value).trim())) {
                found.add(row);
            }
        }
        return found.isEmpty() ? failure("No data found") : object("status", "success", "data", rows(found));
    }

    // ---- forecasts and rainfall

    private static final String[] FLOOD_LEVELS = {"LEVEL4_DISTRICT", "LEVEL3_TALUK",
            "LEVEL2_MUNICIPALITY_CORPORATION_DIVISION_FIRKA", "LEVEL_1_REVENUE_VILLAGE_WARD"};
    private static final String[] FLOOD_PARAMS = {"district_selected", "taluk_selected", "firka_selected", "ward_selected"};

    /**
     * The flood-forecast module: each list holds the next level below the places chosen so far;
     * then the forecast dates of the chosen ward, and the values of one date.
     */
    private Map<String, Object> floodModule(String call, Request r) throws IOException {
        if (call.equals("get_flood_frcs_values_of_given_date_loc")) {
            for (Map<String, String> f : table("flood_forecasts")) {
                if (f.get("vul_loc_id").equals(r.param("vul_loc_id")) && f.get("ins_upd_date").equals(r.param("date_selected"))
                        && !f.get("forecast_day_1").isEmpty()) {
                    return object("status", "success", "data", rows(Collections.singletonList(f)));
                }
            }
            return failure("Forecast values not available for the selected date");
        }
        int depth = Arrays.asList("get_district_list", "get_taluks_list_of_district", "get_firka_list_of_taluk_district",
                "get_ward_list_of_firka_taluk_district", "get_availbl_flood_frcst_dates_of_ward_selected_by_loc_id").indexOf(call);
        List<Object> data = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (Map<String, String> place : table("flood_locations")) {
            boolean chosen = true;
            for (int level = 0; level < depth; level++) {
                chosen &= place.get(FLOOD_LEVELS[level]).equals(r.param(FLOOD_PARAMS[level]));
            }
            if (!chosen) {
                continue;
            }
            if (depth == 4) {
                for (Map<String, String> f : table("flood_forecasts")) {
                    if (f.get("vul_loc_id").equals(place.get("vul_loc_id"))) {
                        data.add(object("ins_upd_date", f.get("ins_upd_date"), "vul_loc_id", f.get("vul_loc_id")));
                    }
                }
            } else if (!seen.contains(place.get(FLOOD_LEVELS[depth]))) {
                seen.add(place.get(FLOOD_LEVELS[depth]));
                data.add(object(FLOOD_LEVELS[depth], place.get(FLOOD_LEVELS[depth])));
            }
        }
        return data.isEmpty() ? failure(depth == 4 ? "Flood forecast not available for the selected ward." : "No data found")
                : object("status", "success", "data", data);
    }

    /** Days 1 to 3 in mm from the latest IMD forecast issued on or before the date. */
    private static Map<String, Object> imdForecast(String district, String taluk, String date) throws IOException {
        Map<String, String> latest = null;
        for (Map<String, String> f : table("imd_forecasts")) {
            if (f.get("district").equals(district) && f.get("taluk").equals(taluk) && f.get("issue_date").compareTo(date) <= 0
                    && (latest == null || f.get("issue_date").compareTo(latest.get("issue_date")) > 0)) {
                latest = f;
            }
        }
        return latest == null ? status("failure")
                : object("status", "success", "day_1", latest.get("day_1"), "day_2", latest.get("day_2"), "day_3", latest.get("day_3"));
    }

    /** The rainfall observed at a taluk on a date typed as year-month-day, in mm. */
    private static Map<String, Object> observedRainfall(String district, String taluk, String typed) throws IOException {
        LocalDate date;
        try {
            date = LocalDate.parse(typed, DateTimeFormatter.ofPattern("y-M-d"));
        } catch (RuntimeException e) {
            return failure("Invalid date " + typed);
        }
        boolean known = false;
        for (Map<String, String> row : table("observed_rainfall")) {
            if (row.get("district").equals(district) && row.get("taluk").equals(taluk)) {
                known = true;
                if (row.get("date").equals(date.toString())) {
                    return object("status", "success", "observed_rainfall_frgvn_date_loc", row.get("rainfall_mm"), "district", district,
                            "taluk", taluk, "rainfall_date", row.get("date"), "msg", "Observed rainfall");
                }
            }
        }
        return known ? object("status", "no_data", "msg", "No observed rainfall for " + date) : failure("Unknown place");
    }

    // ---- files: placeholder PDFs of the documents listed in data/documents.tsv, the firka maps in
    // files/, and the profile photos users uploaded

    private Reply file(String path) throws IOException {
        if (path.startsWith(PROFILE_IMAGES) && photos.containsKey(path)) {
            return new Reply("200 OK", "image/jpeg", photos.get(path));
        }
        for (Map<String, String> doc : table("documents")) {
            if (doc.get("path").equals(path)) {
                return new Reply("200 OK", "application/pdf", pdf(doc.get("title")));
            }
        }
        File file = new File(ReplacementServer.DIR, "files" + path);
        if (path.startsWith("/images/") && file.isFile()) {
            return new Reply("200 OK", "image/png", Files.readAllBytes(file.toPath()));
        }
        return new Reply("404 Not Found", "text/plain", ("no such file: " + path).getBytes(StandardCharsets.UTF_8));
    }

    /** A one-page PDF showing the document's title. */
    private static byte[] pdf(String title) {
        String text = "BT /F1 18 Tf 40 780 Td (" + title.replace("(", "[").replace(")", "]") + ") Tj ET";
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", out.length()));
            out.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = out.length();
        out.append(xref).append("trailer << /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    // ---- the push service (https://fcm.googleapis.com/fcm/send)

    /** Keeps a message sent to the push service and answers with its message id. */
    private Map<String, Object> push(Request r) {
        if (!"fcm.googleapis.com".equals(r.host)) {
            return object("error", "unknown host");
        }
        // No Authorization key is checked here, where FCM refuses a send without a valid server
        // key.
        pushed.add(r.body);
        return object("message_id", 6000000000000000000L + pushed.size());
    }

    /** The messages sent to the push service, as their JSON text. */
    public synchronized List<String> pushedMessages() {
        return new ArrayList<>(pushed);
    }

    // ---- SDEM field-data module

    private static final String[] SDEM_KEYS = {"sdem_district", "sdem_district_id", "sdem_taluk", "sdem_taluk_id",
            "sdem_firka", "sdem_firka_id", "sdem_village", "sdem_village_id"};
    private static final String[] REPORT_FIELDS = {"phonenumber", "place_name", "gps_location", "address", "accuracy",
            "category", "sub_category", "image"};

    /** Stores the SDEM district, taluk, firka and village the user chose. */
    private String sdemLocation(Request r) {
        Map<String, String> user = users.get(r.param("username"));
        if (user == null) {
            return "user_not_exists_already_updt_fail";
        }
        boolean same = true;
        for (String key : SDEM_KEYS) {
            same &= String.valueOf(r.param(key)).equals(user.get(key));
        }
        if (same) {
            return "already_same_values_updated";
        }
        for (String key : SDEM_KEYS) {
            user.put(key, r.param(key));
        }
        return "success";
    }

    /** Stores an uploaded field report with its photo; one missing a field is refused. */
    private String upload(Request r) {
        for (String field : REPORT_FIELDS) {
            if (r.param(field) == null || r.param(field).trim().isEmpty()) {
                return "error";
            }
        }
        Map<String, String> report = new LinkedHashMap<>(r.params);
        report.put("image", String.valueOf(Base64.getMimeDecoder().decode(report.get("image")).length));
        reports.add(report);
        return "success";
    }

    /** The uploaded field reports, their image as its size in bytes. */
    public synchronized List<Map<String, String>> reports() {
        return new ArrayList<>(reports);
    }

    /** Applies a profile edit; a new photo is kept and served under PROFILE_IMAGES. */
    private Map<String, Object> editProfile(Request r) {
        Map<String, String> user = users.get(r.param("username"));
        if (user == null) {
            return status("user_not_exists_already_updt_fail");
        }
        Map<String, String> edit = new LinkedHashMap<>();
        edit.put("name", r.param("first_name"));
        for (String key : new String[]{"password", "email_id", "user_type", "location", "district", "sdem_taluk", "sdem_firka", "sdem_village"}) {
            if (r.param(key) != null) {
                edit.put(key, r.param(key));
            }
        }
        String photoPath = PROFILE_IMAGES + user.get("username") + ".jpg";
        byte[] photo = r.param("profile_image") == null ? null : Base64.getMimeDecoder().decode(r.param("profile_image"));
        boolean changed = photo != null && !Arrays.equals(photo, photos.get(photoPath));
        for (Map.Entry<String, String> e : edit.entrySet()) {
            changed |= !e.getValue().equals(user.get(e.getKey()));
        }
        if (!changed) {
            return status("already_same_values_updated");
        }
        user.putAll(edit);
        if (photo != null) {
            photos.put(photoPath, photo);
            user.put("prof_img_path", photoPath);
        }
        Map<String, Object> reply = status("success");
        reply.put("data", Collections.singletonList(object("username", user.get("username"), "name", user.get("name"),
                "user_type", user.get("user_type"))));
        return reply;
    }

    // ---- SDEM location lists (by name, as the app sends them)

    private static Map<String, Object> sdemList(String call, Request r) throws IOException {
        String[] level;
        switch (call) {
            case "get_district_list":
                level = new String[]{null, null, "district", "district_name"};
                break;
            case "get_taluks_list_of_district":
                level = new String[]{"district", r.param("selected_district"), "taluk", "taluk_name"};
                break;
            case "get_firka_list_of_taluk":
                level = new String[]{"taluk", r.param("selected_taluk"), "firka", "firka_name"};
                break;
            case "get_village_list_of_firka":
                level = new String[]{"firka", r.param("selected_firka"), "village", "village_name"};
                break;
            default:
                return failure("unknown list");
        }
        List<Map<String, String>> places = table("sdem_locations");
        List<Object> data = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (Map<String, String> row : places) {
            String name = row.get(level[2]);
            if ((level[0] == null || row.get(level[0]).equalsIgnoreCase(level[1])) && !name.isEmpty() && !seen.contains(name)) {
                seen.add(name);
                data.add(object(level[3], name, "id", String.valueOf(places.indexOf(row) + 1)));
            }
        }
        return data.isEmpty() ? failure("No " + level[2] + " found") : object("status", "success", "data", data);
    }

    // ---- helpers

    static Map<String, Object> object(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static Map<String, Object> status(String status) {
        return object("status", status);
    }

    private static Map<String, Object> failure(String message) {
        return object("status", "failure", "data", message);
    }

    private static List<Object> rows(List<Map<String, String>> rows) {
        List<Object> out = new ArrayList<>();
        for (Map<String, String> row : rows) {
            out.add(nullable(row));
        }
        return out;
    }

    /** A stored row as JSON, its "null" cells as JSON null. */
    private static Map<String, Object> nullable(Map<String, String> row) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (Map.Entry<String, String> e : row.entrySet()) {
            map.put(e.getKey(), e.getValue() == null || e.getValue().equals("null") ? null : e.getValue());
        }
        return map;
    }

    private static Reply json(Object value) {
        return new Reply("200 OK", "application/json", Json.write(value).getBytes(StandardCharsets.UTF_8));
    }

    private static List<String> tableHeader(String name) {
        try {
            return Arrays.asList(lines(name).get(0).split("\t", -1));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<String> lines(String name) throws IOException {
        return Files.readAllLines(new File(ReplacementServer.DIR, "data/" + name + ".tsv").toPath(), StandardCharsets.UTF_8);
    }

    /** A tab-separated seed table: a header line naming the columns, then one row a line. */
    static List<Map<String, String>> table(String name) throws IOException {
        List<String> lines = lines(name);
        String[] header = lines.get(0).split("\t", -1);
        List<Map<String, String>> rows = new ArrayList<>();
        for (String line : lines.subList(1, lines.size())) {
            if (line.isEmpty()) {
                continue;
            }
            String[] cells = line.split("\t", -1);
            Map<String, String> row = new LinkedHashMap<>();
            for (int i = 0; i < header.length; i++) {
                row.put(header[i], i < cells.length ? cells[i] : "");
            }
            rows.add(row);
        }
        return rows;
    }
}
