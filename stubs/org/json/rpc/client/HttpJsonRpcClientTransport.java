/*
 * Posts each call on a fresh HttpURLConnection, which follows the JVM's http.proxyHost setting.
 */
package org.json.rpc.client;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Stand-in for the JSON-RPC client's HTTP transport: posts one request and returns the answer. */
public class HttpJsonRpcClientTransport {
	private final URL url;

	public HttpJsonRpcClientTransport(URL url) {
		this.url = url;
	}

	public String call(String request) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
		try (OutputStream out = connection.getOutputStream()) {
			out.write(request.getBytes(StandardCharsets.UTF_8));
		}
		try (InputStream in = connection.getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}
}
