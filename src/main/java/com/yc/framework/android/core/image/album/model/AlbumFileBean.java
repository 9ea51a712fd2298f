/*
 * Serializable holder for an album file plus optional File and URL fields; the one-argument
 * constructor fills only albumFile.
 */
package com.yc.framework.android.core.image.album.model;

import com.yanzhenjie.album.AlbumFile;

import java.io.File;
import java.io.Serializable;

/**
 * AlbumFileBean 相册文件bean
 */

public class AlbumFileBean implements Serializable {
    private static final long serialVersionUID = 1L;
    public AlbumFile albumFile;
    public File file;
    public String url;

    public AlbumFileBean() {
    }
    public AlbumFileBean(AlbumFile mAlbumFile) {
        this.albumFile = mAlbumFile;
    }
}
