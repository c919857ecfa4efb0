/*
 * Plays each of the five levels through its five tabs. The tests choose answers in spinners and
 * check the colours, the next buttons, the stored points after each button, and the screen each
 * level ends on. play holds the shared walk: a tab's next button must stay hidden until all its
 * spinners are right, and the stored points must grow by the level's step at each button. ids cuts
 * the flat lists of spinner ids and right positions into five per-tab slices. Other tests cover a
 * wrong choice, points that are already high enough, and the level menu.
 */
package elvator.android.uoc.edu.tmf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TabHost;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;

/** Jobs 6, 8, 10, 12, 13 and 17: the five levels, their points and their menus. */
public class LevelsTest extends ActivityTestSupport {

    /**
     * One next button per tab, in tab order.
     */
    private static final int[] NEXT = {R.id.btn_next_tab_1, R.id.btn_next_tab_2, R.id.btn_next_tab_3,
            R.id.btn_next_tab_4, R.id.btn_next_tab_5};

    /** Chooses the right answers tab by tab and presses each next button. */
    private void play(AppCompatActivity level, User user, int step, int[][] spinners, int[][] right) {
        TabHost tabs = level.findViewById(android.R.id.tabhost);
        // Each tab's next button must move the host on to the following tab; this is checked at
        // the top of the next pass.
        for (int tab = 0; tab < 5; tab++) {
            assertEquals(tab, tabs.getCurrentTab());
            View next = level.findViewById(NEXT[tab]);
            for (int i = 0; i < spinners[tab].length; i++) {
                // The button is checked before each selection, so it must stay hidden while any
                // spinner on the tab is still unanswered.
                assertEquals(View.INVISIBLE, next.getVisibility());
                Spinner spinner = level.findViewById(spinners[tab][i]);
                select(spinner, right[tab][i]);
                assertEquals(colorOf(level, R.color.green), background(spinner));
            }
            assertEquals(View.VISIBLE, next.getVisibility());
            click(level, NEXT[tab]);
            // Points rise by one step per button. For the Paleolithic run, 0 points and a step of
            // 10 give 10 after the first tab and 50 after the fifth.
            assertEquals(user.us_points + step * (tab + 1), pointsInDatabase(user));
        }
    }

    private static int[][] ids(int... ids) {
        int[][] tabs = new int[5][];
        // This is integer division. Ten ids give two per tab, so tab 2 takes ids[4] and ids[5],
        // and any ids past a multiple of five are dropped.
        int each = ids.length / 5;
        for (int tab = 0; tab < 5; tab++) {
            tabs[tab] = java.util.Arrays.copyOfRange(ids, tab * each, tab * each + each);
        }
        return tabs;
    }

    @Test
    public void paleolithicShowsHistoryAndLeadsToThePluralsCheck() {
        User user = userWithPoints("paleo", 0);
        PaleoliticActivity level = start(PaleoliticActivity.class, user);
        database.open();
        // The two numbers passed to GetTextValue match the views part_1_1 and part_3_2 that are
        // compared below.
        String first = database.GetTextValue(1, 1);
        String last = database.GetTextValue(3, 2);
        database.close();
        assertTrue(first.startsWith("El Paleolític"));
        assertEquals(first, text(level, R.id.txt_part_1_1));
        assertEquals(last, text(level, R.id.txt_paleo_part_3_2));

        play(level, user, 10, ids(R.id.paleo_1_plural, R.id.paleo_2_plural, R.id.paleo_3_plural,
                R.id.paleo_4_plural, R.id.paleo_5_plural), ids(3, 2, 2, 1, 3));
        // After five tabs at 10 points each the user reaches 50, and the plurals check opens.
        assertStarted(level, CheckPaleoliticActivity.class, 50);
    }

    @Test
    public void wrongChoiceTurnsYellowAndHidesTheButton() {
        PaleoliticActivity level = start(PaleoliticActivity.class, userWithPoints("wrong", 0));
        Spinner spinner = level.findViewById(R.id.paleo_1_plural);
        View hint = level.findViewById(R.id.txt_paleo_1_hint);
        assertEquals(View.INVISIBLE, hint.getVisibility());
        long now = SystemClock.uptimeMillis();
        // A touch down on the spinner reveals its hint, which starts out invisible.
        spinner.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(View.VISIBLE, hint.getVisibility());

        // Position 3 is right for this spinner, so switching to 2 turns it yellow and hides the
        // button again.
        select(spinner, 3);
        select(spinner, 2);
        assertEquals(colorOf(level, R.color.colorYellow), background(spinner));
        assertEquals(View.INVISIBLE, level.findViewById(R.id.btn_next_tab_1).getVisibility());
    }

    @Test
    public void pointsAreAddedOnlyBelowTheButtonsGoal() {
        User user = userWithPoints("again", 10);
        PaleoliticActivity level = start(PaleoliticActivity.class, user);
        select(level.findViewById(R.id.paleo_1_plural), 3);
        // Starting at 10, the first button adds nothing and the second adds 10. A button only adds
        // points when they are below the total it leads to, here 10 and then 20.
        click(level, R.id.btn_next_tab_1);
        assertEquals(10, pointsInDatabase(user));
        // This button is pressed without answering tab 2's spinner, and it still adds the points.
        click(level, R.id.btn_next_tab_2);
        assertEquals(20, pointsInDatabase(user));
    }

    @Test
    public void neolithicLeadsToTheCrossword() {
        User user = userWithPoints("neo", 100);
        NeoliticActivity level = start(NeoliticActivity.class, user);
        play(level, user, 20, ids(R.id.neo_1_plural, R.id.neo_2_plural, R.id.neo_3_plural,
                R.id.neo_4_plural, R.id.neo_5_plural), ids(1, 3, 1, 1, 3));
        // 100 points plus five steps of 20 gives 200.
        assertStarted(level, CrosswordActivity.class, 200);
    }

    @Test
    public void egyptNeedsBothSpinnersAndLeadsToTheGapCheck() {
        User user = userWithPoints("egypt", 250);
        EgyptActivity level = start(EgyptActivity.class, user);
        // The first spinner is right and the second is wrong (position 2 where 1 is right), so one
        // right answer on a tab is not enough.
        select(level.findViewById(R.id.egypt_1_plural), 1);
        select(level.findViewById(R.id.egypt_1_2_plural), 2);
        assertEquals(View.INVISIBLE, level.findViewById(R.id.btn_next_tab_1).getVisibility());

        play(level, user, 30, ids(R.id.egypt_1_plural, R.id.egypt_1_2_plural, R.id.egypt_2_plural,
                R.id.egypt_2_2_plural, R.id.egypt_3_plural, R.id.egypt_3_2_plural, R.id.egypt_4_plural,
                R.id.egypt_4_2_plural, R.id.egypt_5_plural, R.id.egypt_5_2_plural),
                ids(1, 1, 2, 2, 3, 1, 1, 3, 1, 3));
        // 250 points plus five steps of 30 gives 400.
        assertStarted(level, CheckEgiptActivity.class, 400);
    }

    @Test
    public void greeceLeadsToTheReward() {
        User user = userWithPoints("greek", 450);
        GreekActivity level = start(GreekActivity.class, user);
        // 450 points plus five steps of 40 gives 650. Greece and Rome use the same right
        // positions.
        play(level, user, 40, ids(R.id.greek_1_plural, R.id.greek_1_2_plural, R.id.greek_2_plural,
                R.id.greek_2_2_plural, R.id.greek_3_plural, R.id.greek_3_2_plural, R.id.greek_4_plural,
                R.id.greek_4_2_plural, R.id.greek_5_plural, R.id.greek_5_2_plural),
                ids(2, 1, 3, 3, 3, 2, 1, 2, 3, 2));
        assertStarted(level, RewardActivity.class, 650);
    }

    @Test
    public void romeLeadsToTheReward() {
        User user = userWithPoints("rome", 700);
        RomeActivity level = start(RomeActivity.class, user);
        play(level, user, 50, ids(R.id.rome_1_plural, R.id.rome_1_2_plural, R.id.rome_2_plural,
                R.id.rome_2_2_plural, R.id.rome_3_plural, R.id.rome_3_2_plural, R.id.rome_4_plural,
                R.id.rome_4_2_plural, R.id.rome_5_plural, R.id.rome_5_2_plural),
                ids(2, 1, 3, 3, 3, 2, 1, 2, 3, 2));
        // 700 points plus five steps of 50 gives 950.
        assertStarted(level, RewardActivity.class, 950);
    }

    @Test
    public void levelMenuLeadsHomeToRulesAndQuits() {
        PaleoliticActivity level = start(PaleoliticActivity.class, userWithPoints("menu", 40));
        // Menu items are fed straight to onOptionsItemSelected; home and rules each queue an
        // intent that carries the user.
        level.onOptionsItemSelected(new RoboMenuItem(R.id.menu_home));
        assertStarted(level, HomeActivity.class, 40);
        level.onOptionsItemSelected(new RoboMenuItem(R.id.menu_rules));
        assertStarted(level, RulesActivity.class, 40);
        // menu_activity is handled, so the call returns true, but it starts nothing.
        assertTrue(level.onOptionsItemSelected(new RoboMenuItem(R.id.menu_activity)));
        assertNull(nextStarted(level));
        level.onOptionsItemSelected(new RoboMenuItem(R.id.menu_quit));
        Intent login = nextStarted(level);
        // Quit sends no user and clears the task, so back cannot return to the level.
        assertNull(login.getSerializableExtra("user"));
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
    }
}
