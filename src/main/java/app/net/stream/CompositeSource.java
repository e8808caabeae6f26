/*
 * Treats an ordered list of data sources as one: open() opens each child in list order and chains
 * their streams into a ConcatInputStream, and toString() joins the children's strings with no
 * separator.
 */
package app.net.stream;

import java.io.InputStream;
import java.util.ArrayList;

/**
 * <b>联合数据源<b/><br/>
 * 将多个数据源抽象为一个数据源对象
 *
 */
public class CompositeSource extends DataSource2 {

	public ArrayList<DataSource2> sources = new ArrayList<DataSource2>();
	
	public InputStream open() throws Throwable {
		ConcatInputStream in = new ConcatInputStream();
		ArrayList<InputStream> opened = new ArrayList<InputStream>();
		try {
			for (DataSource2 src : sources) {
				InputStream s = src.open();
				opened.add(s);
				in.streams.add(s);
			}
		} catch (Throwable t) {
			// If any child fails to open, the streams already opened are closed before the error
			// is rethrown.
			for (InputStream s : opened) {
				try {
					s.close();
				} catch (Throwable ignored) {
				}
			}
			throw t;
		}
		return in;
	}

	public String toString() {
		StringBuilder sbr = new StringBuilder();
		for (DataSource2 src : sources) {
			sbr.append(src.toString());
		}
		return sbr.toString();
	}

}
