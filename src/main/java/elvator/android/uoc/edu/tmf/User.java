/*
 * Holds one account's id, credentials, points and level. Both methods store a new point total,
 * then reload the account by name and password.
 */
package elvator.android.uoc.edu.tmf;

import java.io.Serializable;

public class User implements Serializable {

    public int us_id;
    public String us_name;
    public String us_password;
    public int us_points;
    public int us_level;

    public User UpdateUser(DatabaseAccess a_databaseAccess, User a_user, Integer a_pointsGoal, Integer a_pointsToAdd){
        a_databaseAccess.open();
        // Adds only while below the goal and may overshoot it: 80 points, goal 100, adding 30
        // stores 110.
        if (a_user.us_points < a_pointsGoal) {
            if (a_databaseAccess.UpdateUserPoints(a_user.us_id, a_user.us_points + a_pointsToAdd)) {
                // On a failed update the caller's object is returned unchanged.
                a_user = a_databaseAccess.GetUser(a_user.us_name, a_user.us_password);
            }
        }
        a_databaseAccess.close();

        return a_user;
    }

    public User ResetPoints(DatabaseAccess a_databaseAccess, User a_user){
        a_databaseAccess.open();
        a_databaseAccess.UpdateUserPoints(a_user.us_id, 0);
        a_user = a_databaseAccess.GetUser(a_user.us_name, a_user.us_password);
        a_databaseAccess.close();

        return a_user;
    }

}
