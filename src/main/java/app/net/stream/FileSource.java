/*
 * Data source for a file on disk: each open() returns a new FileInputStream, and its text form is
 * the file path.
 */
package app.net.stream;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * <b>文件数据源<b/><br/>
 * 将磁盘上的文件抽象为数据源对象
 *
 */
public class FileSource extends DataSource2 {

	public File file;
	
	public InputStream open() throws Throwable {
		return new FileInputStream(file);
	}

	public String toString() {
		return file.toString();
	}

}
