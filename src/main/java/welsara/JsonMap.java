/*
 * Turns a hash map into JSON object text such as {"a":1,"b":"x"}, with entries in the map's
 * iteration order. The map's toString and stream-writing methods both go through the static
 * toJson, which hands each entry to appendEntry with one shared buffer.
 */
package welsara;

import java.io.IOException;
import java.io.Writer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.simple.JSONAware;
import org.json.simple.JSONStreamAware;
import org.json.simple.JSONValue;

public class JsonMap
        extends HashMap
        implements Map,
        JSONAware,
        JSONStreamAware {
    private static final long serialVersionUID;
    public static final String toJson(Map map) {
        // A null map is written as the bare literal null, not as an empty object.
        if (map == null) {
            return "null";
        } else {
            StringBuffer sb = new StringBuffer();
            boolean first = true;
            Iterator iter = map.entrySet().iterator();
            sb.append('{');

            while (iter.hasNext()) {
                // The flag puts a comma before every entry except the first, so an empty map gives
                // just {}.
                if (first) {
                    first = false;
                } else {
                    sb.append(',');
                }

                Map.Entry entry = (Map.Entry) iter.next();
                // String.valueOf turns any key into text, so a non-string key such as the integer
                // 7 is written as "7".
                appendEntry(String.valueOf(entry.getKey()), entry.getValue(), sb);
            }

            sb.append('}');
            return sb.toString();
        }
    }
    public String toJSONString() {
        return toJson((Map) this);
    }
    public void writeJSONString(Writer out) throws IOException {
        // The whole JSON text is built in memory first and then written in one call.
        out.write(this.toJSONString());
    }
    /**
     * Writes a quoted, escaped key, a colon and the JSON form of the value straight into the
     * caller's buffer.
     */
    private static final String appendEntry(String key, Object value, StringBuffer sb) {
        sb.append('\"');
        if (key == null) {
            sb.append("null");
        } else {
            sb.append(JSONValue.escape(key));
        }

        sb.append('\"').append(':');
        // an array value is written as a JSON array
        sb.append(JSONValue.toJSONString(value instanceof Object[] ? Arrays.asList((Object[]) value) : value));
        String result = sb.toString();
        return result;
    }
    public String toString() {
        return this.toJSONString();
    }
    static {
        serialVersionUID = -503443796854799292L;
    }
}
