/*
 * Turns a JSON value into a Map whose values are all strings or null, so a field the server sends
 * as an object, an empty array or text still reads without error.
 */
package com.torrato.zhi_dao.model.adapter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** Reads a JSON object into a Map; an empty array, null or text gives an empty map. */
public class BadMapDeserializer implements JsonDeserializer<Map<String, Object>> {
    @Override
    public Map<String, Object> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        if (json == null || !json.isJsonObject()) {
            return new HashMap<>();
        }
        // LinkedHashMap keeps the server's key order; e.g. {"a":1,"b":[2],"c":null} gives a="1",
        // b="[2]", c=null.
        Map<String, Object> map = new LinkedHashMap<>();
        JsonObject object = json.getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            JsonElement value = entry.getValue();
            map.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.isJsonNull() ? null : value.toString());
        }
        return map;
    }
}
