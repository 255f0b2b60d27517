/*
 * Plain data holder for a category's id, label, url and thumbnail.
 */
package app.model;

public class CategoryEntry {
    public int id;
    public String label;
    public String url;
    public String thumbnail;

    public String getLabel() {
        return label;
    }
}
