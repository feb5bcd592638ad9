/*
 * Every getHttpClient call builds a new client, with nothing pooled or shared between calls, and
 * shutdownHttpClient closes such a client again.
 */
package com.calrenor.httputil;

import java.io.IOException;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;

/**
 * Hands out HTTP clients for HttpRequest. The client takes the JVM's proxy settings
 * (http.proxyHost, http.proxyPort).
 */
public class HttpConnectionManager {

	public static HttpClient getHttpClient() {
		return HttpClientBuilder.create().useSystemProperties().build();
	}

	public static void shutdownHttpClient(HttpClient httpClient) {
		// Clients that are not a CloseableHttpClient are left open, and a close that fails is only
		// printed.
		if (httpClient instanceof CloseableHttpClient) {
			try {
				((CloseableHttpClient) httpClient).close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
