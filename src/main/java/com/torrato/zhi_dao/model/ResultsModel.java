package com.torrato.zhi_dao.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * The response envelope of the backend: {"state": 1, "msg": "...", "data": ...}. state 1 is
 * success; anything else is a failure whose msg is shown to the user.
 */
public class ResultsModel {

    private Integer state;
    private String errorMsg;
    private JsonElement data;

    public ResultsModel(int code, String msg) {
        this.state = code;
        this.errorMsg = msg;
    }

    /** Never throws: a body that is not an envelope gives a failure with its reason. */
    public static ResultsModel getInstanseFromStr(String body) {
        try {
            JsonObject object = new JsonParser().parse(body).getAsJsonObject();
            ResultsModel model = new ResultsModel(object.get("state").getAsInt(), null);
            JsonElement msg = object.get("msg");
            model.errorMsg = msg == null || msg.isJsonNull() ? "" : msg.getAsString();
            model.data = object.get("data");
            return model;
        } catch (Exception e) {
            return new ResultsModel(-1, "数据解析失败");
        }
    }

    public Integer getState() {
        return state;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /** data as compact JSON text, for Gson. */
    public String getJsonDatas() {
        return data == null ? null : data.toString();
    }

    /** data as plain text: a string unquoted, anything else as JSON text. */
    public String getStringDatas() {
        if (data == null || data.isJsonNull()) {
            return null;
        }
        return data.isJsonPrimitive() ? data.getAsString() : data.toString();
    }
}
