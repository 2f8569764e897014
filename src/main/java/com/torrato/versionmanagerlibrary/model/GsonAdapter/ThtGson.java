/*
 * Builds a new Gson on each call in which Double and Integer values are read by the custom
 * deserializers from the adapter package instead of by Gson's built-in ones.
 */
package com.torrato.versionmanagerlibrary.model.GsonAdapter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.torrato.zhi_dao.model.adapter.BadDoubleDeserializer;
import com.torrato.zhi_dao.model.adapter.BadIntegerDeserializer;

public class ThtGson {
    public static Gson genGson() {
        GsonBuilder builder = new GsonBuilder()
                .registerTypeAdapter(
                        Double.class, new BadDoubleDeserializer());
        builder.registerTypeAdapter(
                Integer.class, new BadIntegerDeserializer());
        Gson gson = builder.create();
        return gson;
    }
}
