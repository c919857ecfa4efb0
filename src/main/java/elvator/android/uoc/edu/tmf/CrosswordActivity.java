/*
 * Runs a crossword screen where the player types single letters into EditText cells to spell six
 * transport words (moto, autobus, bicicleta, cotxe, camio, tren), with five cells shared where two
 * words cross. onCreate reads the User from the launching Intent and calls SetButtons, which sends
 * the check button to checkAnswers and the continue button to RewardActivity with the same User.
 * checkAnswers looks up every cell, joins each word's letters, compares the result
 * case-insensitively with the expected word, and gives each cell either the error border or the
 * normal border. Shared cells are painted by two words, so the order of the word checks and a
 * final per-cell pass decide their last border.
 */
package elvator.android.uoc.edu.tmf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

/**
 * The cell fields stay null until checkAnswers first runs, because only that method assigns them;
 * code that reads them earlier must look them up itself.
 */
public class CrosswordActivity extends AppCompatActivity {

    /**
     * Read from the launching Intent in onCreate and passed unchanged to RewardActivity when the
     * player continues.
     */
    public User                 m_user;
    /**
     * Obtained in onCreate from DatabaseAccess.getInstance, with this activity as the context.
     */
    public DatabaseAccess       m_databaseAccess;

    // Buttons
    public Button               m_btn_continue;
    public Button               m_btn_check;

    // Moto
    public EditText             m_txt_moto1;
    public EditText             m_txt_moto2;
    /**
     * Bound to txt_moto3_bus3, the same view as m_txt_autobus3, so both fields refer to one cell
     * on screen.
     */
    public EditText             m_txt_moto3;
    public EditText             m_txt_moto4;

    // Autobús
    public EditText             m_txt_autobus1;
    public EditText             m_txt_autobus2;
    public EditText             m_txt_autobus3;
    public EditText             m_txt_autobus4;
    public EditText             m_txt_autobus5;
    /**
     * Bound to txt_bus5_bici1, the same view as m_txt_bici1.
     */
    public EditText             m_txt_autobus6;
    public EditText             m_txt_autobus7;

    // Bicicleta
    public EditText             m_txt_bici1;
    public EditText             m_txt_bici2;
    /**
     * Bound to txt_bici3_cotxe1, shared with m_txt_cotxe1.
     */
    public EditText             m_txt_bici3;
    public EditText             m_txt_bici4;
    /**
     * Bound to txt_bici5_camio1, shared with m_txt_camio1.
     */
    public EditText             m_txt_bici5;
    public EditText             m_txt_bici6;
    /**
     * Bound to txt_bici7_tren3, shared with m_txt_tren3.
     */
    public EditText             m_txt_bici7;
    public EditText             m_txt_bici8;
    public EditText             m_txt_bici9;

    // Cotxe
    public EditText             m_txt_cotxe1;
    public EditText             m_txt_cotxe2;
    public EditText             m_txt_cotxe3;
    public EditText             m_txt_cotxe4;
    public EditText             m_txt_cotxe5;

    // Camió
    public EditText             m_txt_camio1;
    public EditText             m_txt_camio2;
    public EditText             m_txt_camio3;
    public EditText             m_txt_camio4;
    public EditText             m_txt_camio5;

    // Tren
    public EditText             m_txt_tren1;
    public EditText             m_txt_tren2;
    public EditText             m_txt_tren3;
    public EditText             m_txt_tren4;

    /**
     * The anonymous click listeners in SetButtons use this as the Intent context, because a bare
     * this inside them would refer to the listener and not the activity.
     */
    private final AppCompatActivity activity = CrosswordActivity.this;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every R.id looked up later must exist in this layout; otherwise findViewById returns
        // null and checkAnswers throws on the first getText call.
        setContentView(R.layout.activity_neolitic_bonus);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // "normal" portrait orientation

        // Reads the extra under the key "user". If it is absent, m_user is null and the continue
        // button forwards that null.
        m_user = (User)getIntent().getSerializableExtra("user");
        m_databaseAccess = DatabaseAccess.getInstance(this);

        // Has to run after setContentView, since SetButtons finds the buttons in the inflated
        // layout.
        SetButtons();
    }
    /**
     * Finds the two buttons and attaches their click listeners. It must only be called once the
     * content view is set, or findViewById returns null and setOnClickListener throws.
     */
    public void SetButtons()
    {
        m_btn_check = findViewById(R.id.btn_check);
        m_btn_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each press runs the full check again, so the borders always reflect the letters
                // in the cells at that moment.
                checkAnswers();
            }
        });

        m_btn_continue = findViewById(R.id.btn_continue);
        m_btn_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts RewardActivity without calling finish, so this activity stays on the back
                // stack beneath it.
                Intent nextActivity = new Intent(activity, RewardActivity.class);
                // Forwards the User under the same "user" key that onCreate reads, so the next
                // screen can read it the same way.
                nextActivity.putExtra("user",m_user);
                startActivity(nextActivity);
            }
        });
    }

    /**
     * Looks up every cell again on each call and joins each word's cells in order into one string.
     * For each word it sets all of that word's cells to style_bordershape_error if the lowercased
     * string differs from the expected word, and to style_bordershape otherwise. Example: typing
     * M, o, T, o gives "MoTo", which lowercases to "moto", so all four moto cells get the normal
     * border. Leaving the second cell empty gives "mto", and all four get the error border.
     */
    public void checkAnswers()
    {
        // Moto
        m_txt_moto1 = findViewById(R.id.txt_moto1);
        m_txt_moto2 = findViewById(R.id.txt_moto2);
        // The same view is fetched again into m_txt_autobus3 below, so a setBackground through
        // either field changes the same cell.
        m_txt_moto3 = findViewById(R.id.txt_moto3_bus3);
        m_txt_moto4 = findViewById(R.id.txt_moto4);

        // Autobús
        m_txt_autobus1 = findViewById(R.id.txt_bus1);
        m_txt_autobus2 = findViewById(R.id.txt_bus2);
        m_txt_autobus3 = findViewById(R.id.txt_moto3_bus3);
        m_txt_autobus4 = findViewById(R.id.txt_bus4);
        // Shared with bicicleta: autobus's fifth letter and bicicleta's first are both "b".
        m_txt_autobus5 = findViewById(R.id.txt_bus5_bici1);
        m_txt_autobus6 = findViewById(R.id.txt_bus6);
        m_txt_autobus7 = findViewById(R.id.txt_bus7);

        // Bicicleta
        m_txt_bici1 = findViewById(R.id.txt_bus5_bici1);
        m_txt_bici2 = findViewById(R.id.txt_bici2);
        // Shared with cotxe: the third letter of bicicleta and the first of cotxe are both "c".
        m_txt_bici3 = findViewById(R.id.txt_bici3_cotxe1);
        m_txt_bici4 = findViewById(R.id.txt_bici4);
        // Shared with camio: the fifth letter of bicicleta and the first of camio are both "c".
        m_txt_bici5 = findViewById(R.id.txt_bici5_camio1);
        m_txt_bici6 = findViewById(R.id.txt_bici6);
        // Shared with tren through txt_bici7_tren3.
        m_txt_bici7 = findViewById(R.id.txt_bici7_tren3);
        m_txt_bici8 = findViewById(R.id.txt_bici8);
        m_txt_bici9 = findViewById(R.id.txt_bici9);

        // Cotxe
        m_txt_cotxe1 = findViewById(R.id.txt_bici3_cotxe1);
        m_txt_cotxe2 = findViewById(R.id.txt_cotxe2);
        m_txt_cotxe3 = findViewById(R.id.txt_cotxe3);
        m_txt_cotxe4 = findViewById(R.id.txt_cotxe4);
        m_txt_cotxe5 = findViewById(R.id.txt_cotxe5);

        // Camió
        m_txt_camio1 = findViewById(R.id.txt_bici5_camio1);
        m_txt_camio2 = findViewById(R.id.txt_camio2);
        m_txt_camio3 = findViewById(R.id.txt_camio3);
        m_txt_camio4 = findViewById(R.id.txt_camio4);
        m_txt_camio5 = findViewById(R.id.txt_camio5);

        // Tren
        m_txt_tren1 = findViewById(R.id.txt_tren1);
        m_txt_tren2 = findViewById(R.id.txt_tren2);
        m_txt_tren3 = findViewById(R.id.txt_bici7_tren3);
        m_txt_tren4 = findViewById(R.id.txt_tren4);

        // An empty cell adds nothing to the joined string, so the word can only equal "moto" when
        // the cells supply all four letters.
        String _moto = m_txt_moto1.getText().toString()+
                       m_txt_moto2.getText().toString()+
                       m_txt_moto3.getText().toString()+
                       m_txt_moto4.getText().toString();

        String _autobus = m_txt_autobus1.getText().toString()+
                        m_txt_autobus2.getText().toString()+
                        m_txt_autobus3.getText().toString()+
                        m_txt_autobus4.getText().toString()+
                        m_txt_autobus5.getText().toString()+
                        m_txt_autobus6.getText().toString()+
                        m_txt_autobus7.getText().toString();


        String _bicicleta = m_txt_bici1.getText().toString()+
                        m_txt_bici2.getText().toString()+
                        m_txt_bici3.getText().toString()+
                        m_txt_bici4.getText().toString()+
                        m_txt_bici5.getText().toString()+
                        m_txt_bici6.getText().toString()+
                        m_txt_bici7.getText().toString()+
                        m_txt_bici8.getText().toString()+
                        m_txt_bici9.getText().toString();

        String _cotxe = m_txt_cotxe1.getText().toString()+
                        m_txt_cotxe2.getText().toString()+
                        m_txt_cotxe3.getText().toString()+
                        m_txt_cotxe4.getText().toString()+
                        m_txt_cotxe5.getText().toString();

        String _camio = m_txt_camio1.getText().toString()+
                m_txt_camio2.getText().toString()+
                m_txt_camio3.getText().toString()+
                m_txt_camio4.getText().toString()+
                m_txt_camio5.getText().toString();


        String _tren = m_txt_tren1.getText().toString()+
                m_txt_tren2.getText().toString()+
                m_txt_tren3.getText().toString()+
                m_txt_tren4.getText().toString();
        // Lowercasing makes the check case-insensitive, so "MOTO" and "moto" both pass. Anything
        // else, including surrounding spaces, marks every moto cell as wrong.
        if(!_moto.toLowerCase().equals("moto"))
        {
            // This call and the ones after it paint the whole word, including the txt_moto3_bus3
            // cell that autobus repaints next.
            m_txt_moto1.setBackground(ContextCompat.getDrawable(this, R.drawable.style_bordershape_error));
            m_txt_moto2.setBackground(ContextCompat.getDrawable(this, R.drawable.style_bordershape_error));
            m_txt_moto3.setBackground(ContextCompat.getDrawable(this, R.drawable.style_bordershape_error));
            m_txt_moto4.setBackground(ContextCompat.getDrawable(this, R.drawable.style_bordershape_error));
        }
        else
            {
                m_txt_moto1.setBackground(ContextCompat.getDrawable(this, R.drawable.style_bordershape));
                m_txt_moto2.setBackground(ContextCompat.getDrawable(this, R.drawable.style_bordershape));
                m_txt_moto3.setBackground(ContextCompat.getDrawable(this, R.drawable.style_bordershape));
                m_txt_moto4.setBackground(ContextCompat.getDrawable(this, R.drawable.style_bordershape));
            }
        // The expected word has no accent, so a cell holding an accented "ú" makes "autobús" fail
        // the comparison and marks all seven cells.
        if(!_autobus.toLowerCase().equals("autobus"))
        {
            // Runs after moto, so autobus's result replaces moto's border on txt_moto3_bus3.
            m_txt_autobus1.setBackground(ContextCompat.getDrawable(this, R.drawable.style_bordershape_error));
            m_txt_autobus2.setBackground(ContextCompat.getDrawable(this, R.drawable.style_bordershape_error));
            m_txt_autobus3.setBackground(ContextCompat.getDrawable(this, R.drawable.style_bordershape_error));
            m_txt_autobus4.setBackground(ContextCompat.getDrawable(this, R.drawable.style_bordershape_error));
            m_txt_autobus5.setBackground(ContextCompat.getDrawable(this, R.drawable.style_bordershape_error));
            m_txt_autobus6.setBackground(ContextCompat.getDrawable(this, R.drawable.style_bordershape_error));
            m_txt_autobus7.setBackground(ContextCompat.getDrawable(this, R.drawable.style_bordershape_error));
        }
        else
            {
                m_txt_autobus1.setBackground(ContextCompat.getDrawable(this, R.drawable.style_bordershape));
                m_txt_autobus2.setBackground(ContextCompat.getDrawable(this, R.drawable.style_bordershape));
                m_txt_autobus3.setBackground(ContextCompat.getDrawable(this, R.drawable.style_bordershape));
                m_txt_autobus4.setBackground(ContextCompat.getDrawable(this, R.drawable.style_bordershape));
                m_txt_autobus5.setBackground(ContextCompat.getDrawable(this, R.drawable.style_bordershape));
                m_txt_autobus6.setBackground(ContextCompat.getDrawable(this, R.drawable.style_bordershape));
                m_txt_autobus7.setBackground(ContextCompat.getDrawable(this, R.drawable.style_bordershape));
            }
        // Bicicleta touches four shared cells. Its border replaces what autobus set on
        // txt_bus5_bici1, and cotxe, camio and tren then replace it on bici3, bici5 and bici7.
        if(!_bicicleta.toLowerCase().equals("bicicleta"))
        {
            m_txt_bici1.setBackground(ContextCompat.getDrawable(this, R.drawable.style_bordershape_error));
            m_txt_bici2.setBackground(ContextCompat.getDrawable(this, R.drawable.style_bordershape_error));
            m_txt_bici3.setBackground(ContextCompat.getDrawable(this, R.drawable.style_bordershape_error));
            m_txt_bici4.setBackground(ContextCompat.getDrawable(this, R.drawable.style_bordershape_error));
            m_txt_bici5.setBackground(ContextCompat.getDrawable(this, R.drawable.style_bordershape_error));
            m_txt_bici6.setBackground(ContextCompat.getDrawable(this, R.drawable.style_bordershape_error));
            m_txt_bici7.setBackground(ContextCompat.getDrawable(this, R.drawable.style_bordershape_error));
            m_txt_bici8.setBackground(ContextCompat.getDrawable(this, R.drawable.style_bordershape_error));
            m_txt_bici9.setBackground(ContextCompat.getDrawable(this, R.drawable.style_bordershape_error));
        }
        else
            {
                m_txt_bici1.setBackground(ContextCompat.getDrawable(this, R.drawable.style_bordershape));
                m_txt_bici2.setBackground(ContextCompat.getDrawable(this, R.drawable.style_bordershape));
                m_txt_bici3.setBackground(ContextCompat.getDrawable(this, R.drawable.style_bordershape));
                m_txt_bici4.setBackground(ContextCompat.getDrawable(this, R.drawable.style_bordershape));
                m_txt_bici5.setBackground(ContextCompat.getDrawable(this, R.drawable.style_bordershape));
                m_txt_bici6.setBackground(ContextCompat.getDrawable(this, R.drawable.style_bordershape));
                m_txt_bici7.setBackground(ContextCompat.getDrawable(this, R.drawable.style_bordershape));
                m_txt_bici8.setBackground(ContextCompat.getDrawable(this, R.drawable.style_bordershape));
                m_txt_bici9.setBackground(ContextCompat.getDrawable(this, R.drawable.style_bordershape));

            }

        // Runs after bicicleta, so cotxe's result decides txt_bici3_cotxe1 until the shared-cell
        // pass at the end.
        if(!_cotxe.toLowerCase().equals("cotxe"))
        {
            m_txt_cotxe1.setBackground(ContextCompat.getDrawable(this, R.drawable.style_bordershape_error));
            m_txt_cotxe2.setBackground(ContextCompat.getDrawable(this, R.drawable.style_bordershape_error));
            m_txt_cotxe3.setBackground(ContextCompat.getDrawable(this, R.drawable.style_bordershape_error));
            m_txt_cotxe4.setBackground(ContextCompat.getDrawable(this, R.drawable.style_bordershape_error));
            m_txt_cotxe5.setBackground(ContextCompat.getDrawable(this, R.drawable.style_bordershape_error));
        }
        else
            {
                // When cotxe is right, its first cell gets the normal border even if bicicleta had
                // just marked it as an error.
                m_txt_cotxe1.setBackground(ContextCompat.getDrawable(this, R.drawable.style_bordershape));
                m_txt_cotxe2.setBackground(ContextCompat.getDrawable(this, R.drawable.style_bordershape));
                m_txt_cotxe3.setBackground(ContextCompat.getDrawable(this, R.drawable.style_bordershape));
                m_txt_cotxe4.setBackground(ContextCompat.getDrawable(this, R.drawable.style_bordershape));
                m_txt_cotxe5.setBackground(ContextCompat.getDrawable(this, R.drawable.style_bordershape));
            }

        // Likewise, camio's result replaces bicicleta's on txt_bici5_camio1.
        if(!_camio.toLowerCase().equals("camio"))
        {
            // Accent-free comparison again: "camió" typed with "ó" fails and every camio cell gets
            // the error border.
            m_txt_camio1.setBackground(ContextCompat.getDrawable(this, R.drawable.style_bordershape_error));
            m_txt_camio2.setBackground(ContextCompat.getDrawable(this, R.drawable.style_bordershape_error));
            m_txt_camio3.setBackground(ContextCompat.getDrawable(this, R.drawable.style_bordershape_error));
            m_txt_camio4.setBackground(ContextCompat.getDrawable(this, R.drawable.style_bordershape_error));
            m_txt_camio5.setBackground(ContextCompat.getDrawable(this, R.drawable.style_bordershape_error));
        }
        else
            {
                m_txt_camio1.setBackground(ContextCompat.getDrawable(this, R.drawable.style_bordershape));
                m_txt_camio2.setBackground(ContextCompat.getDrawable(this, R.drawable.style_bordershape));
                m_txt_camio3.setBackground(ContextCompat.getDrawable(this, R.drawable.style_bordershape));
                m_txt_camio4.setBackground(ContextCompat.getDrawable(this, R.drawable.style_bordershape));
                m_txt_camio5.setBackground(ContextCompat.getDrawable(this, R.drawable.style_bordershape));
            }

        // Checked last, so this word's result decides txt_bici7_tren3 until the fix-up below.
        if(!_tren.toLowerCase().equals("tren"))
        {
            // These four calls reach the cell shared with bicicleta through m_txt_tren3, which is
            // the same view as m_txt_bici7.
            m_txt_tren1.setBackground(ContextCompat.getDrawable(this, R.drawable.style_bordershape_error));
            m_txt_tren2.setBackground(ContextCompat.getDrawable(this, R.drawable.style_bordershape_error));
            m_txt_tren3.setBackground(ContextCompat.getDrawable(this, R.drawable.style_bordershape_error));
            m_txt_tren4.setBackground(ContextCompat.getDrawable(this, R.drawable.style_bordershape_error));
        }
        else
            {
                // A correct tren paints txt_bici7_tren3 normal even when bicicleta was wrong
                // elsewhere.
                m_txt_tren1.setBackground(ContextCompat.getDrawable(this, R.drawable.style_bordershape));
                m_txt_tren2.setBackground(ContextCompat.getDrawable(this, R.drawable.style_bordershape));
                m_txt_tren3.setBackground(ContextCompat.getDrawable(this, R.drawable.style_bordershape));
                m_txt_tren4.setBackground(ContextCompat.getDrawable(this, R.drawable.style_bordershape));
            }

        // Cells shared between two words keep the normal border when their letter is right.
        if(m_txt_moto3.getText().toString().toLowerCase().equals("t"))
            m_txt_moto3.setBackground(ContextCompat.getDrawable(this, R.drawable.style_bordershape));
        // Runs after all six words, so it overrides the later word's border. Example: autobus
        // correct and bicicleta wrong only in its last letter. Autobus paints txt_bus5_bici1
        // normal, bicicleta repaints it as an error, and this check sees "b" and restores the
        // normal border.
        if(m_txt_bici1.getText().toString().toLowerCase().equals("b"))
            m_txt_bici1.setBackground(ContextCompat.getDrawable(this, R.drawable.style_bordershape));
        // Only correct letters are reset here. A wrong shared letter makes both of its words
        // mismatch, so both words have already given that cell the error border.
        if(m_txt_bici3.getText().toString().toLowerCase().equals("c"))
            m_txt_bici3.setBackground(ContextCompat.getDrawable(this, R.drawable.style_bordershape));
        // The comparison uses the whole cell text, so a cell holding "c" with a trailing space
        // keeps the error border.
        if(m_txt_bici5.getText().toString().toLowerCase().equals("c"))
            m_txt_bici5.setBackground(ContextCompat.getDrawable(this, R.drawable.style_bordershape));
        // "e" is the seventh letter of bicicleta and the third of tren.
        if(m_txt_bici7.getText().toString().toLowerCase().equals("e"))
            m_txt_bici7.setBackground(ContextCompat.getDrawable(this, R.drawable.style_bordershape));


    }



}
