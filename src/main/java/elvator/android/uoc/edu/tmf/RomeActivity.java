/*
 * Runs a five-step screen in which each step shows two spinners, and choosing the expected
 * position in both reveals a button that updates the user and moves on. onCreate reads the User
 * passed in the intent and gets the shared DatabaseAccess. It then builds the five tabs and their
 * spinner handlers before looking up the next buttons. Every spinner handler colours its spinner,
 * stores a per-tab flag and calls CheckButtonsVisibility, which shows that tab's button only when
 * both of its flags are true. Each next button passes the user through UpdateUser and advances one
 * tab; the fifth instead opens RewardActivity with the updated user, and the options menu leads to
 * other screens.
 */
package elvator.android.uoc.edu.tmf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;

public class RomeActivity extends AppCompatActivity {

    /**
     * Handle obtained from the DatabaseAccess singleton in onCreate; it is passed to every
     * UpdateUser call made by the next buttons.
     */
    public DatabaseAccess m_databaseAccess;
    /**
     * Current user, first read from the launching intent and then replaced by the return value of
     * each UpdateUser call; it is forwarded to the Home, Rules and Reward screens, so they receive
     * the object returned by the most recent update.
     */
    public User m_user;


    /**
     * Outer-activity reference used as the Context for Intents built inside anonymous listeners,
     * where `this` would refer to the listener object instead.
     */
    private final AppCompatActivity activity = RomeActivity.this;

    /**
     * One next button per tab; the tab N button changes visibility only through
     * CheckButtonsVisibility(N), once both of that tab's flags are true.
     */
    public Button m_btn_next_tab_1;
    public Button m_btn_next_tab_2;
    public Button m_btn_next_tab_3;
    public Button m_btn_next_tab_4;
    public Button m_btn_next_tab_5;

    public TabHost m_tabs;

    /**
     * One pair of flags per tab: _N_1 records whether the first spinner of tab N sits on its
     * expected position, and _N_2 does the same for the second. Both start false, so this code
     * reveals no next button until both spinners of a tab have been set correctly.
     */
    public boolean m_position_split_1_1;
    public boolean m_position_split_1_2;
    public boolean m_position_split_2_1;
    public boolean m_position_split_2_2;
    public boolean m_position_split_3_1;
    public boolean m_position_split_3_2;
    public boolean m_position_split_4_1;
    public boolean m_position_split_4_2;
    public boolean m_position_split_5_1;
    public boolean m_position_split_5_2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_rome);
        this.setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Requires the launching intent to carry a serializable User under the key "user". Without
        // it m_user stays null, and every next-button handler calls m_user.UpdateUser.
        m_user = (User) getIntent().getSerializableExtra("user");

        m_databaseAccess = DatabaseAccess.getInstance(this);

        // Init Tabs and Actions
        SetTabs();
        // SetTabs runs first, building the tabs and registering the spinner listeners; SetButtons
        // then assigns the button fields. Spinner selection callbacks arrive after onCreate
        // returns, so by then the buttons read by CheckButtonsVisibility are set.
        SetButtons();

    }

    private void SetTabs(){

        Resources res = getResources(); // Recurso a cargar

        m_tabs=findViewById(android.R.id.tabhost);
        // setup() must precede addTab when the TabHost is obtained with findViewById rather than
        // through a TabActivity; without it addTab fails.
        m_tabs.setup();

        // Each tab gets a tag, a content view from the layout and a star icon with an empty label.
        // Tabs are added in order, so indices 0–4 match tab1–tab5, which the setCurrentTab calls
        // in the button handlers rely on.
        TabHost.TabSpec spec;  // Reutilizable TabHost.TabSpec
        spec=m_tabs.newTabSpec("mitab1");
        spec.setContent(R.id.tab1);
        spec.setIndicator("", res.getDrawable(android.R.drawable.btn_star));
        m_tabs.addTab(spec);

        spec=m_tabs.newTabSpec("mitab2");
        spec.setContent(R.id.tab2);
        spec.setIndicator("", res.getDrawable(android.R.drawable.btn_star));
        m_tabs.addTab(spec);

        spec=m_tabs.newTabSpec("mitab3");
        spec.setContent(R.id.tab3);
        spec.setIndicator("", res.getDrawable(android.R.drawable.btn_star));
        m_tabs.addTab(spec);

        spec=m_tabs.newTabSpec("mitab4");
        spec.setContent(R.id.tab4);
        spec.setIndicator("", res.getDrawable(android.R.drawable.btn_star));
        m_tabs.addTab(spec);

        spec=m_tabs.newTabSpec("mitab5");
        spec.setContent(R.id.tab5);
        spec.setIndicator("", res.getDrawable(android.R.drawable.btn_star));
        m_tabs.addTab(spec);

        // Starts on the first tab; the next buttons then move forward one index at a time.
        m_tabs.setCurrentTab(0);

        //tab actions
        tab1Actions();
        // Each tabNActions binds the two spinners of step N to their string-array resources and
        // installs the hint and selection logic. They touch separate views and flags, so their
        // relative order does not matter.
        tab2Actions();
        tab3Actions();
        tab4Actions();
        tab5Actions();
    }

    private void SetButtons(){

        m_btn_next_tab_1 = findViewById(R.id.btn_next_tab_1);
        m_btn_next_tab_1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Leaving tab 1 calls UpdateUser with 750 and 50, then switches to index 1 (tab2).
                // The returned User replaces m_user, so later steps and the Reward screen use the
                // updated object. Each button repeats this with the first number rising by 50 per
                // step: 750, 800, 850, 900, 950, while the second stays 50.
                m_user = m_user.UpdateUser(m_databaseAccess, m_user,750, 50);
                m_tabs.setCurrentTab(1);

            }
        });

        m_btn_next_tab_2 = findViewById(R.id.btn_next_tab_2);
        m_btn_next_tab_2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                m_user = m_user.UpdateUser(m_databaseAccess, m_user,800, 50);
                m_tabs.setCurrentTab(2);

            }
        });

        m_btn_next_tab_3 = findViewById(R.id.btn_next_tab_3);
        m_btn_next_tab_3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                m_user = m_user.UpdateUser(m_databaseAccess, m_user,850, 50);
                m_tabs.setCurrentTab(3);
            }
        });

        m_btn_next_tab_4 = findViewById(R.id.btn_next_tab_4);
        m_btn_next_tab_4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                m_user = m_user.UpdateUser(m_databaseAccess, m_user,900, 50);
                m_tabs.setCurrentTab(4);

            }
        });

        m_btn_next_tab_5 = findViewById(R.id.btn_next_tab_5);
        m_btn_next_tab_5.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The fifth button does not switch tabs; it starts RewardActivity instead.
                Intent nextActivity = new Intent(activity, RewardActivity.class);

                // The update runs before putExtra, so the intent carries the user returned by
                // UpdateUser under the same "user" key this screen reads, not the previous object.
                m_user = m_user.UpdateUser(m_databaseAccess, m_user,950, 50);
                nextActivity.putExtra("user", m_user);
                startActivity(nextActivity);
            }
        });

    }

    private void tab1Actions() {
        //tab1
        final Spinner spinner_tab_1 = findViewById(R.id.rome_1_plural);
        // createFromResource fills the spinner from a string array; position 0 is the first entry
        // of that array, which the selection handlers treat as no choice made.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.rome_1_plural, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_tab_1.setAdapter(adapter);

        final Spinner spinner_tab_1_2 = findViewById(R.id.rome_1_2_plural);
        ArrayAdapter<CharSequence> adapter1_2 = ArrayAdapter.createFromResource(this, R.array.rome_1_2_plural, android.R.layout.simple_spinner_item);
        adapter1_2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_tab_1_2.setAdapter(adapter1_2);


        // Returning false leaves the touch unconsumed, so the spinner still opens its dropdown.
        // The hint becomes visible on any touch event, and nothing in this class hides it again.
        findViewById(R.id.rome_1_plural).setOnTouchListener(new View.OnTouchListener() { //Detectar si el usuario pulsa el spinner
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                TextView txt_hint = findViewById(R.id.txt_1_hint);

                txt_hint.setVisibility(View.VISIBLE);
                return false;
            }
        });

        // First spinner of tab 1: position 2 is accepted (green background, flag true), and any
        // other position above 0 turns it yellow and clears the flag. Position 0, which a spinner
        // also reports for its initial selection, changes nothing, so the flag keeps its previous
        // value.
        spinner_tab_1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                if (position == 2) {
                    spinner_tab_1.setBackgroundColor(getResources().getColor(R.color.green));
                    m_position_split_1_1 = true;
                    // Re-evaluated after every change, because a later wrong pick must hide a
                    // button that an earlier right pick revealed. Example: picking 2 here and then
                    // 1 in the second spinner shows btn_next_tab_1; switching this spinner to 3
                    // afterwards clears m_position_split_1_1 and hides the button again.
                    CheckButtonsVisibility(1);

                } else if (position > 0) {

                    m_position_split_1_1 = false;
                    spinner_tab_1.setBackgroundColor(getResources().getColor(R.color.colorYellow));
                    CheckButtonsVisibility(1);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {

            }

        });

        // Second spinner of tab 1 accepts position 1, with the same colour, flag and position-0
        // rules as the first.
        spinner_tab_1_2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                if (position == 1) {
                    spinner_tab_1_2.setBackgroundColor(getResources().getColor(R.color.green));
                    m_position_split_1_2 = true;
                    CheckButtonsVisibility(1);

                } else if (position > 0) {

                    spinner_tab_1_2.setBackgroundColor(getResources().getColor(R.color.colorYellow));
                    m_position_split_1_2 = false;
                    CheckButtonsVisibility(1);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {

            }

        });
    }


    private void tab2Actions() {
        //tab2
        final Spinner spinner_tab_2 = findViewById(R.id.rome_2_plural);
        // Same binding pattern as tab 1, using the rome_2 arrays.
        ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(this, R.array.rome_2_plural, android.R.layout.simple_spinner_item);
        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_tab_2.setAdapter(adapter2);

        final Spinner spinner_tab_2_2 = findViewById(R.id.rome_2_2_plural);
        ArrayAdapter<CharSequence> adapter2_2 = ArrayAdapter.createFromResource(this, R.array.rome_2_2_plural, android.R.layout.simple_spinner_item);
        adapter2_2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_tab_2_2.setAdapter(adapter2_2);


        // Shows txt_2_hint on any touch and returns false so the dropdown still opens.
        findViewById(R.id.rome_2_plural).setOnTouchListener(new View.OnTouchListener() { //Detectar si el usuario pulsa el spinner
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                TextView txt_hint = findViewById(R.id.txt_2_hint);

                txt_hint.setVisibility(View.VISIBLE);
                return false;
            }
        });

        // Tab 2 accepts position 3 in its first spinner; the result is stored in
        // m_position_split_2_1 and reported through CheckButtonsVisibility(2).
        spinner_tab_2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                if (position == 3) {
                    spinner_tab_2.setBackgroundColor(getResources().getColor(R.color.green));
                    m_position_split_2_1 = true;
                    CheckButtonsVisibility(2);

                } else if (position > 0) {

                    spinner_tab_2.setBackgroundColor(getResources().getColor(R.color.colorYellow));
                    m_position_split_2_1 = false;
                    CheckButtonsVisibility(2);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {

            }

        });

        // The second spinner of tab 2 also accepts position 3, unlike tab 1 where the two accepted
        // positions differ.
        spinner_tab_2_2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                if (position == 3) {
                    spinner_tab_2_2.setBackgroundColor(getResources().getColor(R.color.green));
                    m_position_split_2_2 = true;
                    CheckButtonsVisibility(2);

                } else if (position > 0) {

                    spinner_tab_2_2.setBackgroundColor(getResources().getColor(R.color.colorYellow));
                    m_position_split_2_2 = false;
                    CheckButtonsVisibility(2);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {

            }

        });
    }

    private void tab3Actions() {
        //tab3
        final Spinner spinner_tab_3 = findViewById(R.id.rome_3_plural);
        ArrayAdapter<CharSequence> adapter3 = ArrayAdapter.createFromResource(this, R.array.rome_3_plural, android.R.layout.simple_spinner_item);
        adapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_tab_3.setAdapter(adapter3);

        final Spinner spinner_tab_3_2 = findViewById(R.id.rome_3_2_plural);
        ArrayAdapter<CharSequence> adapter3_2 = ArrayAdapter.createFromResource(this, R.array.rome_3_2_plural, android.R.layout.simple_spinner_item);
        adapter3_2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_tab_3_2.setAdapter(adapter3_2);


        // Reveals txt_3_hint the same way as in the other tabs; the hint stays visible once shown.
        findViewById(R.id.rome_3_plural).setOnTouchListener(new View.OnTouchListener() { //Detectar si el usuario pulsa el spinner
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                TextView txt_hint = findViewById(R.id.txt_3_hint);

                txt_hint.setVisibility(View.VISIBLE);
                return false;
            }
        });

        // Tab 3's first spinner accepts position 3; positions 1, 2 and any above 3 turn it yellow
        // and clear the flag.
        spinner_tab_3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                if (position == 3) {
                    spinner_tab_3.setBackgroundColor(getResources().getColor(R.color.green));
                    m_position_split_3_1 = true;
                    CheckButtonsVisibility(3);

                } else if (position > 0) {

                    spinner_tab_3.setBackgroundColor(getResources().getColor(R.color.colorYellow));
                    m_position_split_3_1 = false;
                    CheckButtonsVisibility(3);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {

            }

        });

        // Tab 3's second spinner accepts position 2.
        spinner_tab_3_2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                if (position == 2) {
                    spinner_tab_3_2.setBackgroundColor(getResources().getColor(R.color.green));
                    m_position_split_3_2 = true;
                    CheckButtonsVisibility(3);

                } else if (position > 0) {

                    spinner_tab_3_2.setBackgroundColor(getResources().getColor(R.color.colorYellow));
                    m_position_split_3_2 = false;
                    CheckButtonsVisibility(3);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {

            }

        });
    }

    private void tab4Actions() {
        //tab4
        final Spinner spinner_tab_4 = findViewById(R.id.rome_4_plural);
        ArrayAdapter<CharSequence> adapter4 = ArrayAdapter.createFromResource(this, R.array.rome_4_plural, android.R.layout.simple_spinner_item);
        adapter4.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_tab_4.setAdapter(adapter4);

        final Spinner spinner_tab_4_2 = findViewById(R.id.rome_4_2_plural);
        ArrayAdapter<CharSequence> adapter4_2 = ArrayAdapter.createFromResource(this, R.array.rome_4_2_plural, android.R.layout.simple_spinner_item);
        adapter4_2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_tab_4_2.setAdapter(adapter4_2);


        // Touch hint for tab 4, following the same rule of not consuming the event.
        findViewById(R.id.rome_4_plural).setOnTouchListener(new View.OnTouchListener() { //Detectar si el usuario pulsa el spinner
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                TextView txt_hint = findViewById(R.id.txt_4_hint);

                txt_hint.setVisibility(View.VISIBLE);
                return false;
            }
        });

        // Tab 4's first spinner accepts position 1, so its lowest real choice is the accepted one
        // and every later entry is marked yellow.
        spinner_tab_4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                if (position == 1) {
                    spinner_tab_4.setBackgroundColor(getResources().getColor(R.color.green));
                    m_position_split_4_1 = true;
                    CheckButtonsVisibility(4);

                } else if (position > 0) {

                    spinner_tab_4.setBackgroundColor(getResources().getColor(R.color.colorYellow));
                    m_position_split_4_1 = false;
                    CheckButtonsVisibility(4);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {

            }

        });

        // Tab 4's second spinner accepts position 2; both flags must be true before btn_next_tab_4
        // appears.
        spinner_tab_4_2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                if (position == 2) {
                    spinner_tab_4_2.setBackgroundColor(getResources().getColor(R.color.green));
                    m_position_split_4_2 = true;
                    CheckButtonsVisibility(4);

                } else if (position > 0) {

                    spinner_tab_4_2.setBackgroundColor(getResources().getColor(R.color.colorYellow));
                    m_position_split_4_2 = false;
                    CheckButtonsVisibility(4);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {

            }

        });
    }

    private void tab5Actions() {
        //tab5
        final Spinner spinner_tab_5 = findViewById(R.id.rome_5_plural);
        ArrayAdapter<CharSequence> adapter5 = ArrayAdapter.createFromResource(this, R.array.rome_5_plural, android.R.layout.simple_spinner_item);
        adapter5.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_tab_5.setAdapter(adapter5);

        final Spinner spinner_tab_5_2 = findViewById(R.id.rome_5_2_plural);
        ArrayAdapter<CharSequence> adapter5_2 = ArrayAdapter.createFromResource(this, R.array.rome_5_2_plural, android.R.layout.simple_spinner_item);
        adapter5_2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_tab_5_2.setAdapter(adapter5_2);


        // Touch hint for the last tab, txt_5_hint.
        findViewById(R.id.rome_5_plural).setOnTouchListener(new View.OnTouchListener() { //Detectar si el usuario pulsa el spinner
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                TextView txt_hint = findViewById(R.id.txt_5_hint);

                txt_hint.setVisibility(View.VISIBLE);
                return false;
            }
        });

        // Tab 5's first spinner accepts position 3. When it and the second spinner are both
        // accepted, the fifth button appears, and its handler leaves for RewardActivity.
        spinner_tab_5.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                if (position == 3) {

                    spinner_tab_5.setBackgroundColor(getResources().getColor(R.color.green));
                    m_position_split_5_1 = true;
                    CheckButtonsVisibility(5);

                } else if (position > 0) {


                    spinner_tab_5.setBackgroundColor(getResources().getColor(R.color.colorYellow));
                    m_position_split_5_1 = false;
                    CheckButtonsVisibility(5);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {

            }

        });

        // Tab 5's second spinner accepts position 2; a later wrong pick here hides the fifth
        // button again through CheckButtonsVisibility(5).
        spinner_tab_5_2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                if (position == 2) {
                    spinner_tab_5_2.setBackgroundColor(getResources().getColor(R.color.green));
                    m_position_split_5_2 = true;
                    CheckButtonsVisibility(5);

                } else if (position > 0) {

                    spinner_tab_5_2.setBackgroundColor(getResources().getColor(R.color.colorYellow));
                    m_position_split_5_2 = false;
                    CheckButtonsVisibility(5);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {

            }

        });

    }

    /**
     * Shows the next button of the given tab when both of its flags are true. Otherwise it sets
     * the button to INVISIBLE, which hides it but keeps its space in the layout. NumTab values
     * outside 1–5 match no case and change nothing. Every spinner handler branch that changes a
     * flag calls this right after, so visibility follows the current pair of flags.
     */
    public void CheckButtonsVisibility(int NumTab){
        switch (NumTab){
            case 1:
                if(m_position_split_1_1 && m_position_split_1_2){
                    m_btn_next_tab_1.setVisibility(View.VISIBLE);
                }else{
                    m_btn_next_tab_1.setVisibility(View.INVISIBLE);
                }
                break;
            case 2:
                if(m_position_split_2_1 && m_position_split_2_2){
                    m_btn_next_tab_2.setVisibility(View.VISIBLE);
                }else{
                    m_btn_next_tab_2.setVisibility(View.INVISIBLE);
                }
                break;
            case 3:
                if(m_position_split_3_1 && m_position_split_3_2){
                    m_btn_next_tab_3.setVisibility(View.VISIBLE);
                }else{
                    m_btn_next_tab_3.setVisibility(View.INVISIBLE);
                }
                break;
            case 4:
                if(m_position_split_4_1 && m_position_split_4_2) {
                    m_btn_next_tab_4.setVisibility(View.VISIBLE);
                }else{
                    m_btn_next_tab_4.setVisibility(View.INVISIBLE);
                }
                break;
            case 5:
                if(m_position_split_5_1 && m_position_split_5_2){
                    m_btn_next_tab_5.setVisibility(View.VISIBLE);
                }else{
                    m_btn_next_tab_5.setVisibility(View.INVISIBLE);
                }
                break;
        }
    }

    /**
     * Home and Rules open their screens carrying m_user. The entry for this screen returns true,
     * consuming the selection without starting anything. Quit opens LoginActivity with NEW_TASK
     * and CLEAR_TASK, which clears the existing task so Back cannot return here, and passes no
     * user. After Home, Rules or Quit, control still reaches super, as it does for any id not
     * listed.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection


        int id = item.getItemId();
        if (id == R.id.menu_home) {
            Intent intent = new Intent(activity, HomeActivity.class);
            intent.putExtra("user", m_user);
            startActivity(intent);
        }
        if (id == R.id.menu_rules) {
            Intent intent = new Intent(activity, RulesActivity.class);
            intent.putExtra("user", m_user);
            startActivity(intent);
        }
        if (id == R.id.menu_activity) {
            return true;
        }

        if (id == R.id.menu_quit) {
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflates main_menu into the options menu; returning true lets it be displayed.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

}
