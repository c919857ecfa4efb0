/*
 * Covers the screens around the levels. These are the map, which unlocks levels by points and
 * refreshes on return, and the reward, which adds points after a delay. The rules pages and the
 * profile, with its completed levels and reset, are covered too. Each test starts the screen with
 * a user from the database and checks texts, backgrounds, visibility, toasts and the intents the
 * screen queues.
 */
package elvator.android.uoc.edu.tmf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** Jobs 5, 14, 15 and 16: levels map, reward, rules and profile. */
public class ScreensTest extends ActivityTestSupport {

    @Test
    public void levelsMapUnlocksLevelsByPoints() {
        DashboardActivity map = start(DashboardActivity.class, userWithPoints("maria", 100));
        assertEquals("Punts maria : 100", text(map, R.id.txt_user_points));
        int unlocked = colorOf(map, R.color.levelUnlocked);
        // At 100 points Neolithic has the unlocked colour and Egypt does not.
        assertEquals(unlocked, background(map.findViewById(R.id.img_neolitic)));
        assertTrue(unlocked != background(map.findViewById(R.id.img_egypt)));

        // A locked level shows a toast naming the points it needs, and starts nothing.
        click(map, R.id.img_egypt);
        assertEquals("Per accedir a aquest nivell necessites 250 punts", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(map));

        click(map, R.id.img_neolitic);
        assertStarted(map, NeoliticActivity.class, 100);

        map.onOptionsItemSelected(new RoboMenuItem(R.id.menu_quit));
        Intent login = nextStarted(map);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
    }

    @Test
    public void levelsMapRefreshesOnReturn() {
        User user = userWithPoints("pau", 200);
        ActivityController<DashboardActivity> controller = build(DashboardActivity.class, user);
        // Stopping before the update and restarting after it checks that the map reads the points
        // again instead of keeping those from onCreate.
        controller.pause().stop();
        database.open();
        database.UpdateUserPoints(user.us_id, 250);
        database.close();
        controller.restart().start().resume();

        DashboardActivity map = controller.get();
        assertEquals("Punts pau : 250", text(map, R.id.txt_user_points));
        // Egypt unlocks at exactly 250, the amount the toast above asks for.
        assertEquals(colorOf(map, R.color.levelUnlocked), background(map.findViewById(R.id.img_egypt)));
    }

    @Test
    public void rewardAddsFiftyPointsAndOpensTheMap() {
        User user = userWithPoints("laia", 50);
        RewardActivity reward = start(RewardActivity.class, user);
        // Nothing is started at once; the map comes only after the delay.
        assertNull(nextStarted(reward));

        // Advancing the looper clock by 1500 ms lets the delayed start run.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertStarted(reward, DashboardActivity.class, 100);
        // 50 points go in and 100 come out, so the reward stores 50 more points as well as passing
        // them on.
        assertEquals(100, pointsInDatabase(user));
    }

    @Test
    public void rulesShowEachPageAndBackLeaves() {
        for (int page : new int[] {R.id.btn_plurals, R.id.btn_norm_b, R.id.btn_norm_s, R.id.btn_norm_r}) {
            // A fresh RulesActivity is needed for each page, because opening a page replaces the
            // layout and its buttons are gone. It is started with a null user.
            RulesActivity rules = start(RulesActivity.class, null);
            click(rules, page);
            assertNull(rules.findViewById(R.id.btn_plurals));
            click(rules, R.id.btn_back);
            assertTrue(rules.isFinishing());
        }
    }

    @Test
    public void profileShowsCompletedLevelsAndResetsPoints() {
        User user = userWithPoints("nuria", 460);
        ProfileActivity profile = start(ProfileActivity.class, user);
        assertEquals("Usuari: nuria", text(profile, R.id.txt_user_name));
        assertEquals("Punts aconseguits: 460", text(profile, R.id.txt_points));
        int[] layouts = {R.id.lay_paleolitic, R.id.lay_neolitic, R.id.lay_egypt, R.id.lay_greek, R.id.lay_rome};
        for (int i = 0; i < layouts.length; i++) {
            // At 460 points the first three levels show as completed and the last two do not.
            assertEquals(i < 3 ? View.VISIBLE : View.INVISIBLE, profile.findViewById(layouts[i]).getVisibility());
        }

        profile.onOptionsItemSelected(new RoboMenuItem(R.id.menu_reset));
        // Reset writes 0 to the database and updates the shown points and levels in place.
        assertEquals(0, pointsInDatabase(user));
        assertEquals("Punts aconseguits: 0", text(profile, R.id.txt_points));
        assertEquals(View.INVISIBLE, profile.findViewById(R.id.lay_paleolitic).getVisibility());

        click(profile, R.id.btn_back);
        // Back finishes the screen rather than starting another one.
        assertTrue(profile.isFinishing());
    }
}
