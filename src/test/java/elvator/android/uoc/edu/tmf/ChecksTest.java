/*
 * Tests the two ten-answer check screens and the crossword. Answers are marked by text colour or
 * background. A failing check shows a toast and stays on screen, while a passing one opens
 * RewardActivity with the user's points unchanged. sevenFailEightPass holds the flow the two
 * answer screens share; both pass at eight right answers out of ten.
 */
package elvator.android.uoc.edu.tmf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Jobs 7, 9 and 11: the plurals check, the crossword and the gap check. */
public class ChecksTest extends ActivityTestSupport {

    /**
     * Order matters: answers[i] is typed into ANSWERS[i].
     */
    private static final int[] ANSWERS = {R.id.txt_question1, R.id.txt_question2, R.id.txt_question3,
            R.id.txt_question4, R.id.txt_question5, R.id.txt_question6, R.id.txt_question7,
            R.id.txt_question8, R.id.txt_question9, R.id.txt_question10};

    /** Types the answers, the last one wrong, checks, then mends it and checks again. */
    private void sevenFailEightPass(Activity check, String... answers) {
        for (int i = 0; i < answers.length; i++) {
            ((EditText) check.findViewById(ANSWERS[i])).setText(answers[i]);
        }
        ((EditText) check.findViewById(ANSWERS[7])).setText("x");
        // Field 7 was overwritten with "x" and the last two are empty, so only seven answers are
        // right, which falls short of the pass mark.
        click(check, R.id.btn_check);
        assertEquals("Hi han respostes incorrectes!", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(check));
        // Each field is coloured on its own: a right one gets correctResult and the wrong one gets
        // incorrectResult.
        assertEquals(colorOf(check, R.color.correctResult), ((EditText) check.findViewById(ANSWERS[0])).getCurrentTextColor());
        assertEquals(colorOf(check, R.color.incorrectResult), ((EditText) check.findViewById(ANSWERS[7])).getCurrentTextColor());

        ((EditText) check.findViewById(ANSWERS[7])).setText(answers[7]);
        // With field 7 mended, eight answers are right and the two empty ones still wrong, which
        // is enough to pass.
        click(check, R.id.btn_check);
        // The user was created with 50 points and the reward intent still carries 50, so the check
        // itself adds nothing.
        assertStarted(check, RewardActivity.class, 50);
    }

    @Test
    public void pluralsCheckOpensTheRewardAtEightRight() {
        CheckPaleoliticActivity check = start(CheckPaleoliticActivity.class, userWithPoints("plurals", 50));
        assertEquals("Escriu els plurals", text(check, R.id.txt_info));
        sevenFailEightPass(check, "Mamuts", "pedres", "coves", "ossos", "pobladors", "terres", "focs",
                "fletxes", "", "");
    }

    @Test
    public void gapCheckOpensTheRewardAtEightRight() {
        CheckEgiptActivity check = start(CheckEgiptActivity.class, userWithPoints("gaps", 50));
        // The first gap label shows the word with a gap where its answer "ciutat" has a letter.
        assertEquals("_iutat", text(check, R.id.lbl_question1));
        sevenFailEightPass(check, "ciutat", "roseta", "esposa", "recinte", "raça", "museu", "esclau",
                "momies", "", "");
    }

    /**
     * A cell id named after two words belongs to both crossing words, so its one letter counts for
     * both.
     */
    private static final int[] CELLS = {R.id.txt_moto1, R.id.txt_moto2, R.id.txt_moto3_bus3, R.id.txt_moto4,
            R.id.txt_bus1, R.id.txt_bus2, R.id.txt_bus4, R.id.txt_bus5_bici1, R.id.txt_bus6, R.id.txt_bus7,
            R.id.txt_bici2, R.id.txt_bici3_cotxe1, R.id.txt_bici4, R.id.txt_bici5_camio1, R.id.txt_bici6,
            R.id.txt_bici7_tren3, R.id.txt_bici8, R.id.txt_bici9, R.id.txt_cotxe2, R.id.txt_cotxe3,
            R.id.txt_cotxe4, R.id.txt_cotxe5, R.id.txt_camio2, R.id.txt_camio3, R.id.txt_camio4,
            R.id.txt_camio5, R.id.txt_tren1, R.id.txt_tren2, R.id.txt_tren4};
    /**
     * Character i of this string is typed into CELLS[i], so the string and the array must keep the
     * same length and order.
     */
    private static final String LETTERS = "motoauobusicicletaotxeamiotrn";

    @Test
    public void crosswordMarksWordsAndKeepsRightSharedCells() {
        CrosswordActivity crossword = start(CrosswordActivity.class, userWithPoints("cross", 200));
        for (int i = 0; i < CELLS.length; i++) {
            ((EditText) crossword.findViewById(CELLS[i])).setText(String.valueOf(LETTERS.charAt(i)));
        }
        ((EditText) crossword.findViewById(R.id.txt_moto1)).setText("n");
        ((EditText) crossword.findViewById(R.id.txt_tren4)).setText("m");
        // moto1 and tren4 were overwritten before this check, so the words through them are wrong
        // and the rest are right.
        click(crossword, R.id.btn_check);

        int right = background(crossword.findViewById(R.id.txt_bici2));
        int wrong = background(crossword.findViewById(R.id.txt_moto1));
        assertEquals(0xFFFFFFFF, right);
        assertEquals(0xFFFFCDD2, wrong);
        // tren1 was not touched but is still marked wrong, so one wrong letter marks every cell of
        // its word.
        assertEquals(wrong, background(crossword.findViewById(R.id.txt_tren1)));
        // The cell shared by bici and tren keeps the right background even though tren is wrong,
        // because bici is right.
        assertEquals(right, background(crossword.findViewById(R.id.txt_bici7_tren3)));

        // Continue opens the reward even with wrong marks on the board, and the points stay at
        // 200.
        click(crossword, R.id.btn_continue);
        assertStarted(crossword, RewardActivity.class, 200);
    }
}
