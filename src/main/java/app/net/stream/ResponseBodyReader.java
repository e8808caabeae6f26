/*
 * Reads the whole response and, on status 200, stores it as UTF-8 text in result[0]; on any other
 * status it reads the error stream, parses it as JSON, adds httpStatus and throws the result as a
 * NetworkError.
 */
package app.net.stream;

import com.mob.mobapm.internal.APMMobCommunicator;

import app.sdk.tools.http.ResponseHandler;
import app.sdk.tools.http.Response;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;

/**
 * 响应内容读取类
 *
 */
public class ResponseBodyReader implements ResponseHandler {
    public final APMMobCommunicator communicator;
    /**
     * Caller-supplied array whose first slot receives the 200 body, since accept returns nothing.
     */
    public final String[] result;

    public ResponseBodyReader(APMMobCommunicator communicator, String[] result) {
        this.communicator = communicator;
        this.result = result;
    }

    @Override
    public void accept(Response in) throws Throwable {
        int code = in.code();
        InputStream fin = code == 200 ? in.body() : in.errorStream();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        try {
            int len = fin.read(buf);
            while (len != -1) {
                baos.write(buf, 0, len);
                len = fin.read(buf);
            }
        } finally {
            // The response stream is closed even when reading fails; the in-memory buffer needs no
            // such guard.
            fin.close();
        }
        baos.close();
        byte[] data = baos.toByteArray();
        if (code == 200) {
            result[0] = new String(data, "utf-8");
        } else {
            String str = new String(data, "utf-8");
            HashMap<String, Object> res = communicator.e.fromJson(str);
            res.put("httpStatus", code);
            throw new APMMobCommunicator.NetworkError(communicator.e.fromHashMap(res));
        }
    }
}
