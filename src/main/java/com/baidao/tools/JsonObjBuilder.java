/*
 * Chains key-value puts into one JSONObject, and build() returns that same object.
 */
package com.baidao.tools;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonObjBuilder {
    private final JSONObject object = new JSONObject();

    public JsonObjBuilder withParam(String key, Object value) {
        // A pair that JSONObject rejects, such as a NaN number, is printed and skipped; the chain
        // goes on.
        try {
            object.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public JSONObject build() {
        return object;
    }
}
