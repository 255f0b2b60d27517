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
    public String id;
    public int priority;

    public int getCount() {
        return count;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    /**
     * A category has one url: the wallpaper list is fetched from it and its cover image is loaded
     * from it, so the item url and the image url are both the path.
     */
    public String getItemUrl() {
        return path;
    }

    public void setItemUrl(String url) {
        this.path = url;
    }

    public String getImageUrl() {
        return path;
    }

}
