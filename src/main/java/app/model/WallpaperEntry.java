/*
 * Serializable data holder for one wallpaper's title, path and size.
 */
package app.model;

import java.io.Serializable;

public class WallpaperEntry implements Serializable {
    public String title;
    public String path;
    public int size;
}
