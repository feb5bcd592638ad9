/*
 * Parses a JSON reply into ResCodeEntity with Gson; on any parse exception it marks the passed-in
 * entity with code "100" and returns it.
 */
package com.calrenor.util;

import com.calrenor.entity.ResCodeEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class AnalysisJson {
	public static ResCodeEntity analyJson(String resResult, ResCodeEntity resE) {
		Gson gson = new Gson();
		try {

			Type type = new TypeToken<ResCodeEntity>() {
			}.getType();
			// Null or empty input yields null here, not the fallback entity.
			resE = gson.fromJson(resResult, type);
		} catch (Exception e) {
			resE.setResCode("100");
		}
		return resE;
	}

}
