/* Part of the backend stand-in (see Backend): an answer other than the success envelope, thrown by a handler. */
package backend;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Reply extends RuntimeException {
    final Object envelope;

    private Reply(Object envelope) {
        super(null, null, false, false);
        this.envelope = envelope;
    }

    /** A refused request: {"error":1,"msg":msg}. */
    public static Reply fail(String msg) {
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("error", 1);
        envelope.put("msg", msg);
        return new Reply(envelope);
    }

    /** Any other JSON body, for the few beans that read another shape. */
    public static Reply raw(Object json) {
        return new Reply(json);
    }
}
