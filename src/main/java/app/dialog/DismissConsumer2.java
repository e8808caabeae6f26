/*
 * RxJava consumer that closes the given CheerDialog's dialog whenever a String arrives, ignoring
 * the value itself.
 */
package app.dialog;

import io.reactivex.functions.Consumer;

public class DismissConsumer2 implements Consumer<String> {
    public final CheerDialog owner;

    public DismissConsumer2(CheerDialog owner) {

        this.owner = owner;
    }

    @Override
    public void accept(String s) throws Exception {
        owner.dialog.dismiss();
    }
}
