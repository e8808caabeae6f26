package app.net.stream;

import java.io.InputStream;

/**
 * 资源断抽象
 *
 */
public abstract class DataSource2 {
	/** 打开数据断的输入流 */
	public abstract InputStream open() throws Throwable;
}
