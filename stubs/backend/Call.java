/* Part of the backend stand-in (see Backend): one request as a handler sees it. */
package backend;

import com.sun.net.httpserver.Headers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class Call {
    public final Backend backend;
    public final String path;
    public final Map<String, String> params;
    public final byte[] body;
    private final Headers headers;
    private final String client;

    Call(Backend backend, String client, String path, Headers headers, Map<String, String> params, byte[] body) {
        this.backend = backend;
        this.client = client;
        this.path = path;
        this.headers = headers;
        this.params = params;
        this.body = body;
    }

    /** A form or query parameter, or null. */
    public String p(String name) {
        return params.get(name);
    }

    /** A parameter that must not be empty; refused with msg otherwise. */
    public String need(String name, String msg) {
        String value = params.get(name);
        if (value == null || value.trim().isEmpty()) throw Reply.fail(msg);
        return value.trim();
    }

    public int i(String name, int otherwise) {
        try {
            return Integer.parseInt(params.get(name).trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    public String header(String name) {
        return headers.getFirst(name);
    }

    /**
     * The signed-in user: by the "To" header or a "token" parameter where the app sends one, else by the session of
     * this client (the app sends most requests without a token: the last sign-in from its address stands for it).
     * Refused when there is none or the token is unknown.
     */
    public Map<String, Object> user() {
        String token = header("To");
        if (token == null || token.isEmpty()) token = p("token");
        if (token == null || token.isEmpty()) token = backend.sessions.get(client);
        Map<String, Object> user = token == null || token.isEmpty() ? null : backend.db.find("users", "token", token);
        if (user == null) throw Reply.fail("请先登录");
        return user;
    }

    /** Makes the token this client's session. */
    public void startSession(String token) {
        backend.sessions.put(client, token);
    }

    /** The page of rows that "page" (1-based; 0 counts as 1) and "size" (default given) ask for. */
    public <T> List<T> page(List<T> rows, int defaultSize) {
        int size = Math.max(1, i("size", defaultSize));
        int from = (Math.max(1, i("page", 1)) - 1) * size;
        return new ArrayList<>(rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size())));
    }
}
