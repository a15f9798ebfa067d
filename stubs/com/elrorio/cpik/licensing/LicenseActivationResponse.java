// Stand-in for the SDK's LicenseActivationResponse.
package com.elrorio.cpik.licensing;

public enum LicenseActivationResponse {
    SUCCESS,
    FAILED_LOGIN_WILL_EXPIRE,
    FAILED_LOGIN
}
