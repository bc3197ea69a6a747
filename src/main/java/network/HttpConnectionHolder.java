/*
 * Wraps one HttpURLConnection so that try-with-resources disconnects it through close. On a
 * response outside 2xx, it builds an error message that includes the server's error body.
 * readErrorBody leaves the connection open; only close disconnects it.
 */
package network;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

/**
 * Manages an open HttpURLConnection.
 */
public final class HttpConnectionHolder implements Closeable {

    public final HttpURLConnection connection;

    public HttpConnectionHolder(final HttpURLConnection connection) {

        this.connection = connection;
    }

    @Override
    public void close() {

        this.connection.disconnect();
    }

    /**
     * Returns null for a 2xx response, otherwise a description of the failure including the error body.
     */
    public String readErrorBody() {

        boolean failed = true;
        try {

            // Integer division by 100 gives the status class: 204 gives 2, a success, and 404
            // gives 4.
            failed = this.connection.getResponseCode() / 100 != 2;
        } catch (final IOException ignored) {
            // An unreadable response code counts as a failure.
        }

        if (failed) {

            StringBuilder errorBuilder;
            try {
                // getResponseCode is called again here. If it throws, the catch below returns the
                // exception's message instead of the description.
                errorBuilder = new StringBuilder("Unable to fetch ").append(this.connection.getURL()).append(". Failed with ").append(this.connection.getResponseCode()).append("\n");
                InputStream errorStream = this.connection.getErrorStream();
                if (errorStream == null) {
                    return errorBuilder.toString();
                }
                // Error lines are rejoined with '\n' using the platform default charset. A failure
                // to close is ignored so it cannot replace the body already read.
                BufferedReader reader = new BufferedReader(new InputStreamReader(errorStream));
                StringBuilder sb = new StringBuilder();
                String line;
                try {
                    while ((line = reader.readLine()) != null) {
                        sb.append(line).append('\n');
                    }
                } finally {
                    try {
                        reader.close();
                    } catch (Exception e) {
                    }
                }
                errorBuilder.append(sb.toString());
                return errorBuilder.toString();
            } catch (IOException e) {
                k4.c_2.c("get error failed ", e);
                return e.getMessage();
            }
        }

        return null;
    }
}
