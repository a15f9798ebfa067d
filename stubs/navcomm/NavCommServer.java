// Stands in for the app's back end at https://navigation.example: the two calls LoginRepository
// posts (driver attributes, equipment attributes; paths from the vendor ini's [Login] section).
// It answers from the data file handed to it (workers, devices, customers, equipment).
// On its own (port 443 needs root; the key store is made by the build under target/navcomm):
//   java -cp <gson jar> stubs/navcomm/NavCommServer.java target/navcomm/server.p12 stubs/navcomm/navcomm-data.json
package navcomm;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class NavCommServer {

    /** Password of the build's key stores (server.p12, trust.p12). */
    public static final String PASSWORD = "changeit";

    // The back end's error codes (the app's NavCommResponseErrorCode).
    static final int OK = 0;
    static final int DEVICE_ID_INACTIVE = 6;
    static final int REGION_NOT_FOUND = 20;
    static final int WORKER_ID_INACTIVE = 21;
    static final int WORKER_ID_NOT_FOUND = 22;
    static final int DEVICE_ID_NOT_FOUND = 23;
    static final int EQUIPMENT_NOT_ASSIGNED = 24;
    static final int EQUIPMENT_NOT_FOUND = 25;
    static final int CUSTOMER_NOT_FOUND = 27;

    private final HttpsServer server;
    private final JsonObject data;

    private NavCommServer(HttpsServer server, JsonObject data) {
        this.server = server;
        this.data = data;
    }

    /** Serves dataFile on port with the key pair in keyStore (PKCS12, PASSWORD). */
    public static NavCommServer start(int port, String dataFile, String keyStore) throws Exception {
        JsonObject data = JsonParser.parseString(Files.readString(Paths.get(dataFile))).getAsJsonObject();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            keys.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, PASSWORD.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), null, null);

        HttpsServer https = HttpsServer.create(new InetSocketAddress(port), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        NavCommServer navComm = new NavCommServer(https, data);
        https.createContext("/api/copilot/customerinfo", exchange -> navComm.answer(exchange, true));
        https.createContext("/api/copilot/navattributes", exchange -> navComm.answer(exchange, false));
        https.start();
        return navComm;
    }

    public void stop() {
        server.stop(0);
    }

    // 200 for codes 0 and 24, 400 with the error body for other codes, 400 without body for a
    // request that is not a JSON object, 405 for other methods than POST.
    private void answer(HttpExchange exchange, boolean driver) throws IOException {
        int status = 405;
        String request = "";
        String body = "";
        if ("POST".equals(exchange.getRequestMethod())) {
            status = 400;
            request = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            try {
                JsonObject json = JsonParser.parseString(request).getAsJsonObject();
                JsonObject response = driver ? driverAttributes(json) : equipmentAttributes(json);
                int code = response.get("ErrorCode").getAsInt();
                status = code == OK || code == EQUIPMENT_NOT_ASSIGNED ? 200 : 400;
                body = response.toString();
            } catch (JsonParseException | IllegalStateException e) {
                // not a JSON object: 400 without body
            }
        }
        System.out.println("[navcomm] " + exchange.getRequestURI().getPath() + " " + request + " -> " + status + " " + body);
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // {"WorkerId","DeviceId"} -> the worker's customer settings, region and assigned equipment.
    private JsonObject driverAttributes(JsonObject request) {
        JsonObject worker = find("workers", "WorkerId", text(request, "WorkerId"));
        if (worker == null) return result(WORKER_ID_NOT_FOUND, "Worker id not found");
        if (!worker.get("Active").getAsBoolean()) return result(WORKER_ID_INACTIVE, "Worker id is inactive");
        String customerId = text(worker, "CustomerId");
        JsonObject device = find("devices", "DeviceId", text(request, "DeviceId"));
        if (device == null || !customerId.equals(text(device, "CustomerId"))) return result(DEVICE_ID_NOT_FOUND, "Device id not found");
        if (!device.get("Active").getAsBoolean()) return result(DEVICE_ID_INACTIVE, "Device id is inactive");
        JsonObject customer = find("customers", "CustomerId", customerId);
        if (customer == null) return result(CUSTOMER_NOT_FOUND, "Customer not found");
        long region = worker.get("RegionEntityKey").getAsLong();
        if (!hasRegion(customer, region)) return result(REGION_NOT_FOUND, "Region not found");

        String equipmentId = text(worker, "EquipmentId");
        JsonObject response = equipmentId.isEmpty()
                ? result(EQUIPMENT_NOT_ASSIGNED, "No equipment assigned")
                : result(OK, "");
        for (String key : customer.keySet()) {
            if (!key.equals("CustomerId") && !key.equals("Regions")) response.add(key, customer.get(key));
        }
        response.addProperty("CustomerIdentifier", customerId);
        response.addProperty("RegionEntityKey", region);
        if (!equipmentId.isEmpty()) response.addProperty("EquipmentIdentifer", equipmentId);
        return response;
    }

    // {"CustomerId","EquipmentId","RegionEntityKey"} -> the equipment's routing settings.
    private JsonObject equipmentAttributes(JsonObject request) {
        String customerId = text(request, "CustomerId");
        JsonObject customer = find("customers", "CustomerId", customerId);
        if (customer == null) return result(CUSTOMER_NOT_FOUND, "Customer not found");
        JsonElement region = request.get("RegionEntityKey");
        if (region == null || region.isJsonNull() || !hasRegion(customer, region.getAsLong())) return result(REGION_NOT_FOUND, "Region not found");
        JsonObject equipment = find("equipment", "EquipmentId", text(request, "EquipmentId"));
        if (equipment == null || !customerId.equals(text(equipment, "CustomerId")) || !equipment.get("Active").getAsBoolean()) {
            return result(EQUIPMENT_NOT_FOUND, "Equipment not found");
        }
        JsonObject response = result(OK, "");
        response.add("CopilotPathSettings", equipment.get("CopilotPathSettings"));
        return response;
    }

    private JsonObject find(String list, String key, String value) {
        for (JsonElement entry : data.getAsJsonArray(list)) {
            if (text(entry.getAsJsonObject(), key).equals(value)) return entry.getAsJsonObject();
        }
        return null;
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static boolean hasRegion(JsonObject customer, long region) {
        for (JsonElement key : customer.getAsJsonArray("Regions")) {
            if (key.getAsLong() == region) return true;
        }
        return false;
    }

    private static JsonObject result(int code, String message) {
        JsonObject response = new JsonObject();
        response.addProperty("ErrorCode", code);
        response.addProperty("ErrorMessage", message);
        response.addProperty("Resend", false);
        return response;
    }

    public static void main(String[] args) throws Exception {
        start(443, args.length > 1 ? args[1] : "stubs/navcomm/navcomm-data.json", args[0]);
        System.out.println("[navcomm] serving https://navigation.example on port 443");
    }
}
