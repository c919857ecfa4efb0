/*
 * Shared base for the activity tests. It resets the DatabaseAccess singleton before each test,
 * creates users with given points, reads points back, and starts activities with a "user" extra as
 * the app does. It also offers click, select and read helpers. Click and select run the main
 * looper until it is idle after acting, so listeners and posted work finish before a test asserts.
 */
package elvator.android.uoc.edu.tmf;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

/** Starts the app's activities as the app does, with a user from the app's own database. */
@RunWith(RobolectricTestRunner.class)
public abstract class ActivityTestSupport {

    protected DatabaseAccess database;

    @Before
    public void newDatabase() throws Exception {
        // DatabaseAccess keeps the Context of the first test's application
        Field instance = DatabaseAccess.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Clearing the static field makes the next getInstance build a new object bound to this
        // test's application.
        instance.set(null, null);
        database = DatabaseAccess.getInstance(RuntimeEnvironment.getApplication());
    }

    protected User userWithPoints(String name, int points) {
        database.open();
        // Every test user gets the password "pw".
        User user = database.InsertUser(database, name, "pw");
        database.UpdateUserPoints(user.us_id, points);
        // The user is read back after the update, so the returned User has the stored id and
        // points rather than those from the insert.
        user = database.GetUser(name, "pw");
        database.close();
        return user;
    }

    protected int pointsInDatabase(User user) {
        database.open();
        // The row is read again by name and password, so the result reflects changes the activity
        // made, not the User object passed in.
        int points = database.GetUser(user.us_name, user.us_password).us_points;
        database.close();
        return points;
    }

    protected static <T extends Activity> ActivityController<T> build(Class<T> type, User user) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        intent.putExtra("user", user);
        // setup() takes the activity through create, start and resume, so its views and listeners
        // exist by the time a test uses them.
        return Robolectric.buildActivity(type, intent).setup();
    }

    protected static <T extends Activity> T start(Class<T> type, User user) {
        return build(type, user).get();
    }

    protected static Intent nextStarted(Activity activity) {
        // Robolectric removes the intent it returns, so each call gives the next start and returns
        // null once none is left.
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static void assertStarted(Activity activity, Class<?> type, int points) {
        Intent next = nextStarted(activity);
        org.junit.Assert.assertEquals(type.getName(), next.getComponent().getClassName());
        org.junit.Assert.assertEquals(points, ((User) next.getSerializableExtra("user")).us_points);
    }

    protected static void select(Spinner spinner, int position) {
        spinner.setSelection(position);
        idle();
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static int colorOf(Activity activity, int colorId) {
        return activity.getResources().getColor(colorId);
    }

    protected static int background(View view) {
        return view.getBackground() instanceof ColorDrawable
                ? ((ColorDrawable) view.getBackground()).getColor()
                : ((GradientDrawable) view.getBackground()).getColor().getDefaultColor();
    }
}
