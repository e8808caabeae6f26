// Stand-in for the Hyphenate (Easemob) IM SDK: the body of a video message (video file, thumbnail image,
// length in seconds).
package com.hyphenate.chat;

import android.net.Uri;

import java.io.File;

public class EMVideoMessageBody extends EMFileMessageBody {
    private final String thumbPath;
    private final int duration;
    private final long videoFileLength;

    public EMVideoMessageBody(String videoPath, String thumbPath, int duration, long videoFileLength) {
        super(new File(videoPath));
        this.thumbPath = thumbPath;
        this.duration = duration;
        this.videoFileLength = videoFileLength;
    }

    public EMVideoMessageBody(Uri videoUri, String thumbPath, int duration, long videoFileLength) {
        super(videoUri);
        this.thumbPath = thumbPath;
        this.duration = duration;
        this.videoFileLength = videoFileLength > 0 ? videoFileLength : getFileSize();
    }

    public String getLocalThumb() { return thumbPath; }
    public String getThumbnailUrl() { return thumbPath; }
}
