/*
 * Fetches driver and equipment attributes by POSTing a Gson-serialized info object as JSON. The
 * URL is a fixed host plus a path read from the "Login" section of the INI file. Each request is
 * registered with HttpRequestManager and runs asynchronously on its executor. The callback parses
 * the body and reports through LoginRepositoryListener. Both public methods follow the same
 * pattern and return right away; results arrive only through the listener.
 */
package com.dalsaza.milesahead.navigator.repositories;

import com.dalsaza.milesahead.navigator.constants.HttpResponseCode;
import com.dalsaza.milesahead.navigator.data.IniFileAccess;
import com.dalsaza.milesahead.navigator.managers.HttpRequestManager;
import com.dalsaza.milesahead.navigator.repositories.models.DriverAttributes;
import com.dalsaza.milesahead.navigator.repositories.models.DriverInfo;
import com.dalsaza.milesahead.navigator.repositories.models.EquipmentAttributes;
import com.dalsaza.milesahead.navigator.repositories.models.EquipmentInfo;
import com.dalsaza.milesahead.navigator.utils.HttpRequest;
import com.dalsaza.milesahead.navigator.utils.Logger;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.net.HttpURLConnection;

import javax.inject.Inject;
import javax.inject.Named;

public class LoginRepository {

    /**
     * For each request, exactly one of these methods is called from the async callback. onSuccess
     * receives a DriverAttributes or EquipmentAttributes object, depending on which method sent
     * the request.
     */
    public interface LoginRepositoryListener {
        void onSuccess(Object response);
        void onFail(HttpResponseCode responseCode);
        void onInvalidHttpStatusCode(int statusCode);
    }

    private static final String HEADER_CLIENT_APP_ID_KEY = "ClientApplicationIdentifier";
    private static final String HEADER_CLIENT_APP_ID_VALUE = "YOUR_CLIENT_APPLICATION_ID";

    private final HttpRequestManager httpRequestManager;
    private final IniFileAccess omnitracsIni;

    private static final String INI_SECTION_LOGIN = "Login";
    private static final String TAG = "Navigator::" + LoginRepository.class.getSimpleName();
    private static final String INI_KEY_NAV_COMM_RETRIEVE_COPILOT_CUSTOMER_INFO = "NavCommRetrieveCopilotCustomerInfoPath";
    private static final String INI_KEY_NAV_COMM_RETRIEVE_COPILOT_NAV_ATTR = "NavCommRetrieveCopilotNavAttrPath";

    @Inject
    public LoginRepository(
            HttpRequestManager httpRequestManager,
            @Named("omnitracsIni") IniFileAccess omnitracsIni) {
        this.httpRequestManager = httpRequestManager;
        this.omnitracsIni = omnitracsIni;
    }

    public void getDriverAttributes(DriverInfo info, LoginRepositoryListener listener) {
        String payload = new Gson().toJson(info);
        Logger.d(TAG, "DriverAttributes payload converted to String: " + payload);
        // The path read from the INI is appended directly to the host, so it must start with "/".
        String url = "https://navigation.example" + getNavCommRetrieveCopilotCustomerInfo();
        HttpRequest driverAttrRequest = new HttpRequest.Builder(url)
                .setType(HttpRequest.Type.POST)
                .addHeader(HEADER_CLIENT_APP_ID_KEY, HEADER_CLIENT_APP_ID_VALUE)
                .addHeader("Content-Type", "application/json")
                .addHeader("Accept", "application/json")
                .setBodyType(HttpRequest.BodyType.RAW)
                .setBody(payload)
                .build();

        // The async call runs on the manager's executor service. The listener is therefore called
        // from that executor, not from the calling thread.
        httpRequestManager.addRequestProcess(driverAttrRequest,
                driverAttrRequest.async(httpRequestManager.getExecutorService(), (responseCode, response) -> {
            try {
                Logger.d(TAG,"DriverAttributes callback response from HTTP Request");

                String json = HttpRequest.responseAsString(response);
                // A 400 response is parsed the same way as a 200, so the listener's onSuccess can
                // receive attributes describing a rejected request. Any other status goes to
                // onInvalidHttpStatusCode without parsing.
                if (responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_BAD_REQUEST) {
                    DriverAttributes resp = new Gson().fromJson(json, DriverAttributes.class);
                    // Gson returns null for an empty body, which is reported as invalid JSON
                    // content.
                    if (resp != null) {
                        listener.onSuccess(resp);
                    } else {
                        listener.onFail(HttpResponseCode.INVALID_JSON_CONTENT);
                    }
                } else {
                    listener.onInvalidHttpStatusCode(responseCode);
                }
            } catch (IllegalArgumentException e) {
                listener.onFail(HttpResponseCode.INVALID_STRING);
            } catch (JsonSyntaxException e) {
                listener.onFail(HttpResponseCode.INVALID_JSON_CONTENT);
            }
        }));
    }

    private String getNavCommRetrieveCopilotCustomerInfo() {
        return omnitracsIni.get(INI_SECTION_LOGIN, INI_KEY_NAV_COMM_RETRIEVE_COPILOT_CUSTOMER_INFO);
    }

    /**
     * Same flow as getDriverAttributes, but with the equipment path key and parsing into
     * EquipmentAttributes. The receipt is logged at info level instead of debug.
     */
    public void getEquipmentAttributes(EquipmentInfo info, LoginRepositoryListener listener) {
        String payload = new Gson().toJson(info);
        Logger.d(TAG, "EquipmentAttributes payload converted to String: " + payload);
        String url = "https://navigation.example" + getNavCommRetrieveCopilotNavAttr();

        HttpRequest equipmentAttrRequest = new HttpRequest.Builder(url)
                .setType(HttpRequest.Type.POST)
                .addHeader(HEADER_CLIENT_APP_ID_KEY, HEADER_CLIENT_APP_ID_VALUE)
                .addHeader("Content-Type", "application/json")
                .addHeader("Accept", "application/json")
                .setBodyType(HttpRequest.BodyType.RAW)
                .setBody(payload)
                .build();

        httpRequestManager.addRequestProcess(equipmentAttrRequest,
                equipmentAttrRequest.async(httpRequestManager.getExecutorService(), (responseCode, response) -> {
            try {
                Logger.i(TAG,"EquipmentAttributes callback response from HTTP request");
                String json = HttpRequest.responseAsString(response);
                // As with drivers, a 400 body is parsed and passed to onSuccess when it is
                // non-null.
                if (responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_BAD_REQUEST) {
                    EquipmentAttributes resp = new Gson().fromJson(json, EquipmentAttributes.class);
                    if (resp != null) {
                        listener.onSuccess(resp);
                    } else {
                        listener.onFail(HttpResponseCode.INVALID_JSON_CONTENT);
                    }
                } else {
                    listener.onInvalidHttpStatusCode(responseCode);
                }
            } catch (IllegalArgumentException e) {
                listener.onFail(HttpResponseCode.INVALID_STRING);
            } catch (JsonSyntaxException e) {
                listener.onFail(HttpResponseCode.INVALID_JSON_CONTENT);
            }
        }));
    }

    private String getNavCommRetrieveCopilotNavAttr() {
        return omnitracsIni.get(INI_SECTION_LOGIN, INI_KEY_NAV_COMM_RETRIEVE_COPILOT_NAV_ATTR);
    }
}
