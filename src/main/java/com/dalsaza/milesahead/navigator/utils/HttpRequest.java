/*
 * Builds and runs one HTTP request over HttpURLConnection, either on the calling thread through
 * sync or on a supplied ExecutorService through async. A Builder collects the URL, method, query
 * parameters, headers, timeout and an optional String body. build wraps the Builder without
 * copying it, so each run reads the Builder's current values. doRequest opens the connection,
 * writes any body, reads the status code and the response or error stream, and stores both in
 * instance fields that each later run overwrites. The connection is closed in every case, and
 * exceptions become a message in the response data instead of being thrown.
 */
package com.dalsaza.milesahead.navigator.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

public class HttpRequest {
    private static final String TAG = "Navigator::" + HttpRequest.class.getSimpleName();
    /**
     * 30 * 1000 = 30000 ms. This value is used separately as the connect timeout and as the read
     * timeout, so a whole request can take longer than this.
     */
    private static final int DEF_REQUEST_TIMEOUT_IN_MS = 30 * 1000;
    private static final String DEF_BODY_ENCODING = "UTF-8";

    public static final String HEADER_ACCEPT = "Accept";
    public static final String HEADER_CONTENT_TYPE = "Content-Type";
    public static final String JSON_CONTENT_TYPE = "application/json";

    private static final String PARAM_QUESTION_MARK = "?";
    private static final String PARAM_AMP = "&";
    private static final String PARAM_EQUALS = "=";

    public enum Type {POST, GET}

    public enum BodyType {NONE, RAW}

    private final Builder builder;
    /**
     * Stays 0 until a response code is read, and keeps the previous run's code if a later run
     * fails before getResponseCode.
     */
    private int responseStatusCode;
    /**
     * Holds what StreamUtils read from the response or error stream, an empty string when there
     * was no stream, or a "Caught Exception" message string. responseAsString turns any of these
     * into text.
     */
    private Object responseData;
    private HttpURLConnection conn;
    private InputStream responseInputStream;

    public interface HttpRequestListener {
        /**
         * Following the execution of the HTTP request, return the http status code
         * and the response data.
         *
         * @param httpStatusCode HTTP status code
         * @param responseData   HTTP response data (e.g. byte[] or String)
         */
        void onRequestFinished(final int httpStatusCode, final Object responseData);
    }

    /**
     * Starts with status 0 and an empty-string response, so sync and getResponseData return
     * defined values even when a request fails early.
     */
    private HttpRequest(final Builder builder) {
        this.builder = builder;
        this.responseStatusCode = 0;
        this.responseData = "";
    }

    /**
     * Blocks the caller for up to the timeouts; the body is then available through
     * getResponseData.
     */
    public int sync() {
        doRequest();
        return responseStatusCode;
    }

    /**
     * The listener runs on the executor's thread after the connection is closed. A failed request
     * still reports its status code and the exception message.
     */
    public Future<?> async(final ExecutorService executor, final HttpRequestListener listener) {
        return executor.submit(() -> {
            doRequest();
            listener.onRequestFinished(responseStatusCode, responseData);
        });
    }

    private void doRequest() {
        try {
            // The stream of an earlier request on this instance was closed with it; never read it again.
            responseInputStream = null;
            final String urlWithParams = buildUrlWithParams();
            final URL url = new URL(urlWithParams);
            conn = (HttpURLConnection) url.openConnection();
            // The Type constant names match HTTP method names, so they pass straight through.
            conn.setRequestMethod(builder.getType().name());
            conn.setConnectTimeout(builder.getTimeoutInMs());
            conn.setReadTimeout(builder.getTimeoutInMs());
            // Output is enabled only for POST, but a body is written only when the body type is
            // not NONE.
            conn.setDoOutput(builder.getType() == Type.POST);

            // add the headers
            for (Map.Entry<String, String> entry : builder.getHeaders().entrySet()) {
                conn.addRequestProperty(entry.getKey(), entry.getValue());
            }

            // if there is a body
            if (builder.getBodyType() != BodyType.NONE) {
                // write to the output stream
                OutputStream os = conn.getOutputStream();
                os.write(getBodyAsBytes());
                os.close();
            }

            // cache the response code
            responseStatusCode = conn.getResponseCode();

            // only get the input stream
            if (responseStatusCode == HttpURLConnection.HTTP_OK || responseStatusCode <= 299) {
                // Any code of 299 or below reads the normal input stream.
                responseInputStream = conn.getInputStream();
            } else {
                // For other codes, the error stream is used when the server sent one; otherwise
                // the response data becomes an empty string below.
                if (conn.getErrorStream() != null) {
                    responseInputStream = conn.getErrorStream();
                }
            }

            if (responseInputStream != null) {
                // read the response data
                responseData = StreamUtils.readInputStreamAsBytes(responseInputStream);
            } else {
                responseData = "";
            }

        } catch (Exception e) {
            // Any failure ends here, including a malformed URL, a timeout or a RAW body that is
            // not a String. The message replaces the response data, and the status code is left as
            // it was.
            responseData = "Caught Exception: " + e.getMessage();
        } finally {
            // don't forget to close the connect
            closeConnection();
        }
    }

    /**
     * Does nothing when no request has run, since both fields are then null. A close error on the
     * stream is logged, and disconnect still runs.
     */
    public void closeConnection() {
        if (responseInputStream != null) {
            try {
                responseInputStream.close();
            } catch (IOException e) {
                Logger.e(TAG, "Caught exception when trying to close input stream: " + e.getMessage());
            }
        }
        if (conn != null) {
            conn.disconnect();
        }
    }

    /**
     * Example: base "/path" with params a=1 and b=2 gives "/path?a=1&b=2". Keys and values are
     * URL-encoded, and their order follows Hashtable iteration, not insertion order.
     */
    private String buildUrlWithParams() throws UnsupportedEncodingException {
        final StringBuilder urlWithParams = new StringBuilder(builder.getUrl());

        // if there are any parameters, append them to the url
        if (!builder.getParams().isEmpty()) {
            // let's add the question mark
            urlWithParams.append(PARAM_QUESTION_MARK);

            // loop over each param
            for (Map.Entry<String, String> entry : builder.getParams().entrySet()) {
                urlWithParams.append(URLEncoder.encode(entry.getKey(), DEF_BODY_ENCODING)); // append the key
                urlWithParams.append(PARAM_EQUALS); // append an equals sign
                urlWithParams.append(URLEncoder.encode(entry.getValue(), DEF_BODY_ENCODING)); // append the value
                // Every pair ends with '&'; the one after the last pair is deleted once the loop
                // ends.
                urlWithParams.append(PARAM_AMP); // append an AMP (&)
            }

            // remove the trailing &
            urlWithParams.deleteCharAt(urlWithParams.length() - 1);
        }

        return urlWithParams.toString();
    }

    private byte[] getBodyAsBytes() {
        // Starts empty, so an encoding failure in the RAW case sends a zero-length body instead of
        // failing the request.
        byte[] bytes = new byte[]{};

        // determine the request body for the HTTP request
        switch (builder.getBodyType()) {
            case NONE:
                // do nothing
                break;
            case RAW:
                // RAW expects the body to be a String. Any other type throws ClassCastException
                // here, which doRequest's catch turns into the response data.
                try {
                    // just get the bytes from the String
                    bytes = ((String) builder.getBody()).getBytes(DEF_BODY_ENCODING);
                } catch (final UnsupportedEncodingException uee) {
                    Logger.e(TAG, "Could not convert RAW body type of String to byte[] because: " + uee.getMessage());
                }
                break;
        }

        return bytes;
    }

    public Object getResponseData() {
        return responseData;
    }

    /**
     * Strings pass through unchanged. Byte arrays are decoded with the platform default charset,
     * not the UTF-8 used for request bodies. Any other type, including null, throws
     * IllegalArgumentException.
     */
    public static String responseAsString(final Object responseData) {
        String rd;

        if (responseData instanceof String) {
            rd = (String) responseData;
        } else if (responseData instanceof byte[]) {
            rd = new String((byte[]) responseData);
        } else {
            throw new IllegalArgumentException("Could not convert response as String");
        }

        return rd;
    }

    /**
     * Use this class to build your HTTP request.
     *
     * @see HttpRequest.
     */
    public static class Builder {
        private String url;
        private Type type;
        private BodyType bodyType;
        private Object body;
        private int timeoutInMs;
        /**
         * Hashtable rejects null keys and values. The add methods skip null values, but a null key
         * still throws NullPointerException.
         */
        private final Hashtable<String, String> headers;
        private final Hashtable<String, String> params;

        /**
         * Defaults are POST, no body type, an empty-string body, the 30000 ms timeout, and no
         * headers or params.
         */
        public Builder(String url) {
            this.type = Type.POST;
            this.bodyType = BodyType.NONE;
            this.body = "";
            this.timeoutInMs = DEF_REQUEST_TIMEOUT_IN_MS;
            this.url = url;
            this.headers = new Hashtable<>();
            this.params = new Hashtable<>();
        }

        public Builder setUrl(final String url) {
            this.url = url;
            return this;
        }

        public String getUrl() {
            return url;
        }

        public Builder setType(final Type type) {
            this.type = type;
            return this;
        }

        public Type getType() {
            return type;
        }

        public Builder setTimeoutInMs(final int timeoutInMs) {
            this.timeoutInMs = timeoutInMs;
            return this;
        }

        public Builder setBodyType(BodyType bodyType) {
            this.bodyType = bodyType;
            return this;
        }

        public BodyType getBodyType() {
            return bodyType;
        }

        public Builder setBody(Object body) {
            this.body = body;
            return this;
        }

        public Object getBody() {
            return body;
        }

        public int getTimeoutInMs() {

            return timeoutInMs;
        }

        /**
         * A repeated key replaces its earlier value, so only one value per header name is sent.
         */
        public Builder addHeader(final String key, final String value) {
            if (value != null) {
                this.headers.put(key, value);
            }
            return this;
        }

        public Hashtable<String, String> getHeaders() {
            return headers;
        }

        /**
         * Values are stored raw and are URL-encoded only when the URL is built. A null value drops
         * the parameter, and a repeated key keeps the last value.
         */
        public Builder addParam(final String key, final String value) {
            if (value != null) {
                this.params.put(key, value);
            }
            return this;
        }

        public Hashtable<String, String> getParams() {
            return params;
        }

        /**
         * The request keeps a reference to this Builder, so changing the Builder afterwards
         * changes what the next run sends.
         */
        public HttpRequest build() {
            return new HttpRequest(this);
        }
    }
}
