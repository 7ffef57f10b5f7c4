/*
 * Parses the UTF-8 JSON form of a content steering manifest into a SteeringManifest. VERSION is
 * required, while TTL, RELOAD-URI and PATHWAY-PRIORITY may be absent, and any JSON error surfaces
 * as a ParserException.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** An HLS content steering manifest: its reload rule and the pathways in order of priority. */
public final class SteeringManifest {
    public final int version;
    public final long ttlSec;
    public final String reloadUri;
    public final List<String> pathwayPriority;

    public SteeringManifest(int version, long ttlSec, String reloadUri, List<String> pathwayPriority) {
        this.version = version;
        this.ttlSec = ttlSec;
        this.reloadUri = reloadUri;
        this.pathwayPriority = pathwayPriority;
    }

    /** Reads the JSON form; TTL defaults to 300 seconds. */
    public static SteeringManifest parse(byte[] bytes) throws ParserException {
        try {
            JSONObject json = new JSONObject(new String(bytes, StandardCharsets.UTF_8));
            List<String> pathways = new ArrayList<>();
            // A missing or non-array PATHWAY-PRIORITY gives null, and the null check in the loop
            // condition turns that into an empty list.
            JSONArray priority = json.optJSONArray("PATHWAY-PRIORITY");
            for (int i = 0; priority != null && i < priority.length(); i++) {
                pathways.add(priority.getString(i));
            }
            // A missing or non-int VERSION throws JSONException, and a missing RELOAD-URI gives
            // null.
            return new SteeringManifest(json.getInt("VERSION"), json.optLong("TTL", 300),
                    json.optString("RELOAD-URI", null), pathways);
        } catch (JSONException e) {
            // Text that is not a JSON object also ends up here, thrown from the JSONObject
            // constructor.
            throw ParserException.create("Malformed steering manifest", e);
        }
    }
}
