package com.cyratro.library.widget.ninegridview;

import java.io.Serializable;

/**
 * One image of a preview: a local file path or a URL.
 */
public class NineImageData implements Serializable {

    private String localImage;

    public void setLocalImage(String localImage) {
        this.localImage = localImage;
    }

    public String getLocalImage() {
        return localImage;
    }
}
