/*
 * Single-method callback that receives one value of type T.
 */
package app.link;

public interface Callback<T> {

	void accept(T param);

}
