/*
 * Builds the Gson used to parse models, routing int, double and Map values through custom
 * deserializers.
 */
package com.torrato.zhi_dao.model.adapter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Map;

public class ThtGson {

    /**
     * Returns a new Gson on each call. Boxed and primitive types are registered separately because
     * Gson looks up adapters by exact type, so Double.class alone would not reach double fields.
     */
    public static Gson genGson() {
        GsonBuilder gsonBuilder = new GsonBuilder()
                .registerTypeAdapter(Double.class, new BadDoubleDeserializer());
        gsonBuilder.registerTypeAdapter(double.class, new BadDoubleDeserializer());
        gsonBuilder.registerTypeAdapter(Integer.class, new BadIntegerDeserializer());
        gsonBuilder.registerTypeAdapter(int.class, new BadIntegerDeserializer());
        gsonBuilder.registerTypeAdapter(Map.class, new BadMapDeserializer());
        return gsonBuilder.create();
    }
}
