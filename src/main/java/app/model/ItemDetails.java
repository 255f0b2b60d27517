package app.model;

import java.io.Serializable;

/**
 * Serializable, so every field added must also be serializable or writing fails.
 */
public class ItemDetails implements Serializable {

    public String getPath() {
        return path;
    }

    public String path;
    public String title;
    public String description;
    public int count;

    public int getCount() {
        return count;
    }

}
