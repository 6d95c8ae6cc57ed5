/*
 * Stand-in for the maker's client library class com.ez08.support.net.EzMessageFactory: registers
 * the message schemas ("message a.b(id){required|repeated type name = n;...}") that type the fields
 * of nested records.
 */
package com.ez08.support.net;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EzMessageFactory {

    private static final Pattern MESSAGE =
            Pattern.compile("message\\s+([\\w.]+)\\s*\\(\\s*(\\d+)\\s*\\)\\s*\\{([^}]*)\\}");
    private static final Pattern FIELD =
            Pattern.compile("(required|repeated)\\s+([\\w.]+)\\s+(\\w+)\\s*=\\s*(\\d+)\\s*;");
    private static final List<String> SCALARS =
            Arrays.asList("string", "int32", "int64", "double", "float", "boolean", "bytes");
    private static final Map<String, Map<String, String>> PROTOS = new HashMap<String, Map<String, String>>();

    public static synchronized void AddMessageProto(String schema) {
        Matcher m = MESSAGE.matcher(schema);
        while (m.find()) {
            Map<String, String> fields = new HashMap<String, String>();
            Matcher f = FIELD.matcher(m.group(3));
            while (f.find()) {
                String type = f.group(2);
                String lower = type.toLowerCase(Locale.ROOT);
                fields.put(f.group(3), SCALARS.contains(lower) ? lower : type);
            }
            PROTOS.put(m.group(1), fields);
        }
    }

    /** The declared type of a field (a scalar kind or a message name), or null when unknown. */
    public static synchronized String fieldType(String message, String field) {
        Map<String, String> fields = PROTOS.get(message);
        return fields == null ? null : fields.get(field);
    }
}
