/*
 * Parses a JSON reply into a success flag, a message and a typed payload. parserService builds the
 * payload with the type's no-argument constructor. It then copies each declared field whose name
 * matches a key in "t", converting the value by the field's type.
 */
package com.ez08.farmapp.entity;

import org.json.JSONObject;

import java.lang.reflect.Field;

/**
 * A JSON reply {"success":..., "message":..., "t":{...}}, with t copied field by field into an
 * object of the given class.
 */
public class ResultPackage<T> {

    public boolean success;
    public String message;
    public T t;

    /**
     * A missing "success" gives false and a missing "message" gives "". When "t" is absent or not
     * an object, t stays null. The type needs an accessible no-argument constructor, or
     * newInstance throws out of this method.
     */
    public static <T> ResultPackage<T> parserService(String json, Class<T> type) throws Exception {
        JSONObject root = new JSONObject(json);
        ResultPackage<T> result = new ResultPackage<T>();
        result.success = root.optBoolean("success");
        result.message = root.optString("message");
        JSONObject data = root.optJSONObject("t");
        if (data != null) {
            result.t = type.newInstance();
            // Only fields declared in type itself are filled, not inherited ones. A field of a
            // type other than String, int, long or float keeps its default value.
            for (Field field : type.getDeclaredFields()) {
                Object value = data.opt(field.getName());
                if (value == null) {
                    continue;
                }
                field.setAccessible(true);
                Class<?> c = field.getType();
                // For example, JSON 12 sent to a String field becomes "12", and 12.7 sent to an
                // int field becomes 12 through intValue. A non-number value sent to a numeric
                // field throws ClassCastException out of the method.
                if (c == String.class) {
                    field.set(result.t, value.toString());
                } else if (c == int.class) {
                    field.setInt(result.t, ((Number) value).intValue());
                } else if (c == long.class) {
                    field.setLong(result.t, ((Number) value).longValue());
                } else if (c == float.class) {
                    field.setFloat(result.t, ((Number) value).floatValue());
                }
            }
        }
        return result;
    }
}
