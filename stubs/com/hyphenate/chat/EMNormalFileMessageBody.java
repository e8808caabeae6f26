// Stand-in for the Hyphenate (Easemob) IM SDK: the body of a file message.
package com.hyphenate.chat;

import android.net.Uri;

import java.io.File;

public class EMNormalFileMessageBody extends EMFileMessageBody {
    public EMNormalFileMessageBody(File file) { super(file); }
    public EMNormalFileMessageBody(Uri uri) { super(uri); }
}
