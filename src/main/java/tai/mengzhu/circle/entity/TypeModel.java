/*
 * A category that MainActivity turns into a cell: title is the label and the MoreActivity title,
 * img is a drawable id for the top icon, and type is passed to MoreActivity.
 */
package tai.mengzhu.circle.entity;

/**
 * A category: its title, its picture and the MoreActivity type that lists it.
 */
public class TypeModel {
    public String title;
    public int img;
    public int type;

    public TypeModel(String title, int img, int type) {
        this.title = title;
        this.img = img;
        this.type = type;
    }
}
