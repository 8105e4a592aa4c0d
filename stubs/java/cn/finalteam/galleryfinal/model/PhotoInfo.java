/*
 * Stand-in for GalleryFinal's PhotoInfo (cn.finalteam.galleryfinal 1.4.x, not served by any
 * registry): one picked picture.
 */
package cn.finalteam.galleryfinal.model;

import java.io.Serializable;

/**
 * A picked picture: a readable local file and its size in pixels.
 */
public class PhotoInfo implements Serializable {

    private String photoPath;
    private int width;
    private int height;

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public String toString() {
        return "PhotoInfo{" + photoPath + ", " + width + "x" + height + '}';
    }
}
