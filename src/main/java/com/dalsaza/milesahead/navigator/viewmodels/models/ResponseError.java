/*
 * Carries an error from a response: a numeric code, a message, and a flag saying whether the code
 * is an HTTP status. Every constructor passes through the three-argument one, which fills the
 * missing parts with false, INVALID_CODE and an empty message.
 */
package com.dalsaza.milesahead.navigator.viewmodels.models;

public class ResponseError {

    /**
     * Marks that no code is known. The no-argument and message-only constructors use it, so new
     * ResponseError("timeout") reports code -1 with isErrorCodeHttp false.
     */
    public static final int INVALID_CODE = -1;

    private int errorCode;
    private String errorMessage;
    private boolean isErrorCodeHttp;

    public ResponseError() {
        this(false, INVALID_CODE, "");
    }

    public ResponseError(final boolean isErrorCodeHttp, final int errorCode) {
        this(isErrorCodeHttp, errorCode, "");
    }

    public ResponseError(final String errorMessage) {
        this(false, INVALID_CODE, errorMessage);
    }

    public ResponseError(final boolean isErrorCodeHttp, final int errorCode, final String errorMessage) {
        this.isErrorCodeHttp = isErrorCodeHttp;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(final int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public boolean isErrorCodeHttp() {
        return isErrorCodeHttp;
    }

    public void setErrorCodeHttp(boolean errorCodeHttp) {
        isErrorCodeHttp = errorCodeHttp;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        // Prints each field as name= value. For example, new ResponseError(true, 404) prints
        // "ResponseError { isErrorCodeHttp= true,  errorCode= 404,  errorMessage=  }", with the
        // doubled spaces coming from the extra appends.
        sb.append("ResponseError { ")
                .append("isErrorCodeHttp").append("= ").append(isErrorCodeHttp).append(", ")
                .append(" ")
                .append("errorCode").append("= ").append(errorCode).append(", ")
                .append(" ")
                .append("errorMessage").append("= ").append(errorMessage)
                .append(" }");

        return sb.toString();
    }
}
