/*
 * Pairs a gender id with its label; toString gives the label, which an ArrayAdapter shows as the
 * row.
 */
package codes.devslab.voya.data.entity;

public class Gender {
    private int id;
    private String name;

    public Gender(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    @Override
    public String toString() {
        return name;
    }
}
