/*
 * Data source over an in-memory text buffer: each open() encodes the buffer's current contents as
 * UTF-8, so text appended later appears on the next open.
 */
package app.net.stream;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/**
 * <b>字符串数据源<b/><br/>
 * 将内存中的字符串抽象为数据源对象
 *
 */
public class StringSource extends DataSource2 {

	public StringBuilder buffer = new StringBuilder();
	
	public InputStream open() throws Throwable {
		byte[] bytes = buffer.toString().getBytes("utf-8");
		return new java.io.ByteArrayInputStream(bytes);
	}

	public String toString() {
		return buffer.toString();
	}
}
