package com.taltatia.common.media;

/**
 * One picked picture: its file path and its size in pixels.
 */
public class MedialModel {
    public String path;
    public int width;
    public int height;
}
