/*
 * Sends a form POST and returns the response body as text. The pairs are URL-encoded as UTF-8 into
 * the body. The client comes from HttpConnectionManager and is passed back to its shutdown call in
 * the finally block on every path, including the early return. A non-200 status, a missing entity
 * or any exception yields null.
 */
package com.calrenor.httputil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class HttpRequest {

	public static String doPost(String urlstr, NameValuePair... params) {
		String responseBody = null;
		HttpResponse response;
		HttpClient httpClient = null;
		HttpPost httpPost = null;
		List<NameValuePair> postParams = new ArrayList<NameValuePair>();

		for (NameValuePair np : params) {
			postParams.add(np);
		}
		try {
			httpClient = HttpConnectionManager.getHttpClient();
			httpPost = new HttpPost(urlstr);
			httpPost.setEntity(new UrlEncodedFormEntity(postParams, HTTP.UTF_8));
			response = httpClient.execute(httpPost);
			// Any status other than 200 aborts the request without reading the body.
			if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				httpPost.abort();
				return responseBody;
			}
			HttpEntity entity = response.getEntity();
			if (entity != null)
				responseBody = EntityUtils.toString(entity);
		} catch (Exception e) {
			// The exception is swallowed, so callers only see the null result.
			if (httpPost != null && !httpPost.isAborted())
				httpPost.abort();
		} finally {
			HttpConnectionManager.shutdownHttpClient(httpClient);
		}
		return responseBody;
	}
}
