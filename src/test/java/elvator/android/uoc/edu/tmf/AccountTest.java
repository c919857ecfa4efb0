/*
 * Drives the launcher, the registration form, the login form and the home screen through
 * Robolectric. Each step checks which activity is started and which User travels in its extra.
 * Users come from userWithPoints in the base class, which stores them with the password "pw", and
 * started intents are taken one at a time with nextStarted.
 */
package elvator.android.uoc.edu.tmf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Jobs 1 to 4: start, registration, login and home. */
public class AccountTest extends ActivityTestSupport {

    @Test
    public void launcherOpensLogin() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class named by the manifest's launcher entry must be LoginActivity.
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
    }

    @Test
    public void registeringStoresTheUserAndOpensHome() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.btn_register);
        assertEquals(AddUserActivity.class.getName(), nextStarted(login).getComponent().getClassName());

        // Robolectric records the started intent but does not launch it, so the form is built by
        // hand to continue the flow.
        AddUserActivity add = Robolectric.buildActivity(AddUserActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.user)).setText("anna");
        ((EditText) add.findViewById(R.id.password)).setText("secret");
        click(add, R.id.btn_add);

        Intent home = nextStarted(add);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("anna", ((User) home.getSerializableExtra("user")).us_name);
        database.open();
        assertEquals(Boolean.TRUE, database.ExistUser("anna", "secret"));
        database.close();
        // Reads the stored column straight through the open helper, bypassing DatabaseAccess.
        Cursor stored = new DataBaseOpenHelper(RuntimeEnvironment.getApplication()).getReadableDatabase()
                .rawQuery("SELECT us_password FROM Users WHERE us_name = ?", new String[] {"anna"});
        stored.moveToFirst();
        // The stored value must not contain the typed password, so the password is kept in some
        // form other than plain text.
        assertFalse(stored.getString(0).contains("secret"));
        stored.close();
    }

    @Test
    public void rightPairOpensHomeWrongPairShowsError() {
        userWithPoints("joan", 30);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText user = login.findViewById(R.id.user);
        EditText password = login.findViewById(R.id.password);

        user.setText("joan");
        password.setText("wrong");
        click(login, R.id.btn_login);
        // No intent is queued after a wrong pair; the error text appears on the password field
        // instead.
        assertNull(nextStarted(login));
        assertEquals("Usuari o contrasenya incorrectes", password.getError().toString());

        // userWithPoints stored "pw", so this pair matches, and the home intent carries the stored
        // 30 points.
        password.setText("pw");
        click(login, R.id.btn_login);
        Intent home = nextStarted(login);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(30, ((User) home.getSerializableExtra("user")).us_points);
        assertNull(password.getError());
    }

    @Test
    public void homeRanksUsersAndLeadsOnWithTheUser() {
        // The users are inserted out of order, so the ranking order 250, 100, 10 can only come
        // from the points.
        userWithPoints("low", 10);
        User best = userWithPoints("best", 250);
        userWithPoints("middle", 100);

        HomeActivity home = start(HomeActivity.class, best);
        ListView ranking = home.findViewById(R.id.list_ranking);
        assertEquals(3, ranking.getAdapter().getCount());
        assertEquals("best: 250", ranking.getAdapter().getItem(0));
        assertEquals("middle: 100", ranking.getAdapter().getItem(1));
        assertEquals("low: 10", ranking.getAdapter().getItem(2));

        // Each click queues one intent and assertStarted takes it off the queue, so the three
        // checks never see each other's intents.
        click(home, R.id.btn_levels);
        assertStarted(home, DashboardActivity.class, 250);
        click(home, R.id.btn_rules);
        assertStarted(home, RulesActivity.class, 250);
        click(home, R.id.btn_profile);
        assertStarted(home, ProfileActivity.class, 250);
    }
}
