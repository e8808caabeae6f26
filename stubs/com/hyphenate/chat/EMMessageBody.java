// Stand-in for the Hyphenate (Easemob) IM SDK: base of the message bodies (text, image, voice, video, file).
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
