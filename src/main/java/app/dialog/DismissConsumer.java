/*
 * Closes the tip dialog's AlertDialog whenever an RxJava stream hands a value to this consumer;
 * the value itself is ignored.
 */
package app.dialog;

/**
 * 关闭提示对话框
 */
public class DismissConsumer implements io.reactivex.functions.Consumer {
    public final IosTipDialog tipDialog;

    public DismissConsumer(IosTipDialog tipDialog) {
        this.tipDialog = tipDialog;
    }

    @Override
    public void accept(Object o) throws Exception {
        this.tipDialog.dialog.dismiss();
    }
}
