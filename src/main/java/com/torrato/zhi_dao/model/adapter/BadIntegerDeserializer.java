package com.torrato.zhi_dao.model.adapter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

/** Reads an integer that the server may send as "", text, a decimal or null: unreadable is 0. */
public class BadIntegerDeserializer implements JsonDeserializer<Integer> {
    @Override
    public Integer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        try {
            return json.getAsInt();
        } catch (Exception e) {
            try {
                return (int) json.getAsDouble();
            } catch (Exception e1) {
                return 0;
            }
        }
    }
}
