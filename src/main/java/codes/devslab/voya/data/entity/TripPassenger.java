/*
 * Wraps one User, so a passenger entry exposes that user through getUser.
 */
package codes.devslab.voya.data.entity;

public class TripPassenger {
    private User user;

    public User getUser() {
        return user;
    }
}
