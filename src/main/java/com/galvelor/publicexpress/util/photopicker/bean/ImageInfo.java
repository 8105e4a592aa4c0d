package com.galvelor.publicexpress.util.photopicker.bean;

import java.io.File;
import java.io.Serializable;

/**
 *  a simple class describe Image' Info ,and it's serializable
 */
public class ImageInfo implements Serializable{
    private static final String prefix="file://";

    public int width;	// width
    public int height;	// height
    public long photoId;// mediaStore id
    public String path = "";

    public ImageInfo() {

    }

    public ImageInfo(String path) {
        this.path =pathAddPreFix(path);
    }

    public static String pathAddPreFix(String path){
        if (!path.startsWith(prefix)){
            return prefix + path;
        }
        return path;
    }

    public static boolean isLocalFile(String path){
        if (path.startsWith(prefix)){
            return true;
        }
        return false;
    }

    /**
     * This reverses pathAddPreFix. A path without the prefix, such as the default empty path, is
     * returned unchanged.
     */
    public String getPath() {
        //去除前缀
        String tempPath = this.path;
        if (isLocalFile(this.path)){
            tempPath = this.path.substring(prefix.length(),this.path.length());
        }
        return tempPath;
    }

    /**
     * Strips the prefix in the same way as getPath, but from any string, then wraps the result in
     * a File.
     */
    public static File getLocalFile(String pathSrc){
        String pathDesc = pathSrc;
        if (ImageInfo.isLocalFile(pathSrc)){
            pathDesc = pathSrc.substring(prefix.length(),pathSrc.length());
        }
        return new File(pathDesc);
    }

    /**
     * Two instances are equal only when id, width, height and path all match; path is compared
     * null-safely.
     */
    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ImageInfo imageInfo = (ImageInfo) o;

        return photoId == imageInfo.photoId
                && width == imageInfo.width
                && height == imageInfo.height
                && !(path != null ? !path.equals(imageInfo.path) : imageInfo.path != null);
    }

    @Override public int hashCode() {
        int result = path != null ? path.hashCode() : 0;
        // Folds the 64-bit photoId into an int by XORing its high and low halves.
        result = 31 * result + (int) (photoId ^ (photoId >>> 32));
        result = 31 * result + width;
        result = 31 * result + height;
        return result;
    }


}
