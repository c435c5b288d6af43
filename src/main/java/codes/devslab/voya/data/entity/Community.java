/*
 * Holds a community's id and name; the constructor leaves community_name_domain null, so that
 * getter returns null for objects built here.
 */
package codes.devslab.voya.data.entity;

public class Community {
    private int community_id;
    private String community_name;
    private String community_name_domain;

    public Community(int community_id, String community_name) {
        this.community_id = community_id;
        this.community_name = community_name;
    }

    public int getCommunity_id() {
        return community_id;
    }

    public String getCommunity_name() {
        return community_name;
    }

    public String getCommunity_name_domain() {
        return community_name_domain;
    }

    /**
     * Returns only the name, so converting the object to a string shows the community label.
     */
    @Override
    public String toString() {
        return community_name;
    }
}
