package welsara;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class JsonMap
        extends HashMap
        implements Map,
        JsonSerializable,
        JsonStreamable {
    private static final long serialVersionUID;
    public static final String toJson(Map map) {
        if (map == null) {
            return "null";
        } else {
            StringBuffer sb = new StringBuffer();
            boolean first = true;
            Iterator iter = map.entrySet().iterator();
            sb.append('{');

            while (iter.hasNext()) {
                if (first) {
                    first = false;
                } else {
                    sb.append(',');
                }

                Map.Entry entry = (Map.Entry) iter.next();
                appendEntry(String.valueOf(entry.getKey()), entry.getValue(), sb);
            }

            sb.append('}');
            return sb.toString();
        }
    }
    public String toJson() {
        return toJson((Map) this);
    }
    private static final String appendEntry(String key, Object value, StringBuffer sb) {
        sb.append('\"');
        if (key == null) {
            sb.append("null");
        } else {
            JsonValues.escape(key, sb);
        }

        sb.append('\"').append(':');
        sb.append(JsonValues.toJson(value));
        String result = sb.toString();
        return result;
    }
    public String toString() {
        return this.toJson();
    }
    static {
        serialVersionUID = -503443796854799292L;
    }
}
