/*
 * Reads several byte streams back to back as one: reads come from the stream at index, and when
 * that stream reports end of data the index moves on to the next.
 */
package app.net.stream;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * <b>字节流的连接实现<b/><br/>
 * 支持将多个字节流的数据合并为一个字节流
 *
 */
public class ConcatInputStream extends InputStream {
	
	public ArrayList<InputStream> streams = new ArrayList<InputStream>();
	public int index;

	public ConcatInputStream() {
	}

	public int available() throws IOException {
		if (isEmpty()) {
			return 0;
		} else {
			return streams.get(index).available();
		}
	}

	public void close() throws IOException {
		for (InputStream in : streams) {
			in.close();
		}
	}

	public final boolean isEmpty() {
		boolean empty = true;
		if (streams != null && streams.size() > 0) {
			empty = false;
		}
		return empty;
	}

	public int read() throws IOException {
		if (isEmpty()) {
			return -1;
		}
		int b = streams.get(index).read();
		// A negative result means the current stream is exhausted, so the index advances and the
		// read is retried; one call can step over several empty streams and returns -1 only after
		// the last.
		while (b < 0) {
			if (++index < streams.size()) {
				b = streams.get(index).read();
			} else {
				break;
			}
		}
		return b;
	}

	public long skip(long n) throws IOException {
		throw new IOException();
	}

    public int read(byte[] buf, int off, int len) throws IOException {
    	if (isEmpty()) {
			return -1;
		}
		int n = streams.get(index).read(buf, off, len);
		while (n < 0) {
			if (++index < streams.size()) {
				n = streams.get(index).read(buf, off, len);
			} else {
				break;
			}
		}
		return n;
	}

}
