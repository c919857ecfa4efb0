/*
 * Runs a five-step quiz screen in which each step is a tab holding two drop-down lists, and moving
 * on needs both lists set to their expected positions. onCreate reads the User carried by the
 * launching Intent, gets the DatabaseAccess instance, builds the tabs and their spinner listeners,
 * then wires the next buttons. Each spinner listener marks its choice right or wrong in one of ten
 * boolean fields, colors the spinner, and calls CheckButtonsVisibility, which shows or hides that
 * tab's next button from the pair of flags. Next buttons pass the user through UpdateUser and
 * advance one tab; the fifth opens RewardActivity with the updated user instead.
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

/**
 * All state lives in instance fields shared between the lifecycle methods and the anonymous
 * listeners, so a listener always reads the latest m_user and flags rather than values captured
 * when it was created.
 */
public class GreekActivity extends AppCompatActivity {

    /***********************************************************************************************
     *  Properties
     **********************************************************************************************/
    public User m_user;
    /**
     * Holds this activity so the anonymous listener classes can pass it as the Intent context,
     * since inside them this refers to the listener object.
     */
    private final AppCompatActivity activity = GreekActivity.this;
    /**
     * Set in onCreate before any button can be clicked, and handed to UpdateUser on every next
     * click.
     */
    public DatabaseAccess m_databaseAccess;
    /**
     * Tab indices run from 0 to 4, while buttons, flags and CheckButtonsVisibility number the
     * steps 1 to 5, so step N's button selects tab index N.
     */
    public TabHost m_tabs;
    /**
     * Five next buttons, one per step; the first four switch tabs and the fifth starts
     * RewardActivity.
     */
    public Button m_btn_next_tab_1;
    public Button m_btn_next_tab_2;
    public Button m_btn_next_tab_3;
    public Button m_btn_next_tab_4;
    public Button m_btn_next_tab_5;
    /**
     * Flags named m_position_split_N_M are true only while list M of step N sits at its expected
     * position; each starts false, and position 0 never changes it, so it stays false until the
     * user picks an entry other than the first.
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

    /***********************************************************************************************
     *  Methods
     **********************************************************************************************/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before SetTabs and SetButtons call findViewById, or the lookups
        // would find no views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_greek);
        // Locks this screen to portrait, so rotating the device leaves it in portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Get user object
        m_user = (User) getIntent().getSerializableExtra("user");

        // Access sqlite DB
        m_databaseAccess = DatabaseAccess.getInstance(this);

        // Spinner listeners are registered here, before the buttons exist, but they only reach
        // CheckButtonsVisibility for positions above 0, which come from the user after onCreate
        // has finished and SetButtons has assigned the button fields.
        SetTabs();
        // After both calls every next button has its click handler; which buttons show depends
        // only on later calls to CheckButtonsVisibility.
        SetButtons();
    }

    /**
     *  Tool to create and define the 5 tab adapters of the ativity and actions of its items
     *
     */
    private void SetTabs(){
        // One Resources lookup serves all five tab indicators.
        Resources res = getResources();
        m_tabs = findViewById(android.R.id.tabhost);
        // setup() must run before addTab when the TabHost comes from findViewById rather than from
        // a TabActivity; without it adding a tab fails.
        m_tabs.setup();

        // Each spec pairs a unique tag with the layout container of one step, so tab index 0 shows
        // R.id.tab1, index 1 shows R.id.tab2, and so on to index 4 and R.id.tab5.
        TabHost.TabSpec spec = m_tabs.newTabSpec("mitab1");
        spec.setContent(R.id.tab1);
        // The indicator has empty text and the platform star drawable, so the five tabs look alike
        // and differ only by position.
        spec.setIndicator("", res.getDrawable(android.R.drawable.btn_star ));
        m_tabs.addTab(spec);

        spec = m_tabs.newTabSpec("mitab2");
        spec.setContent(R.id.tab2);
        spec.setIndicator("", res.getDrawable(android.R.drawable.btn_star));
        m_tabs.addTab(spec);

        spec = m_tabs.newTabSpec("mitab3");
        spec.setContent(R.id.tab3);
        spec.setIndicator("", res.getDrawable(android.R.drawable.btn_star));
        m_tabs.addTab(spec);

        spec = m_tabs.newTabSpec("mitab4");
        spec.setContent(R.id.tab4);
        spec.setIndicator("", res.getDrawable(android.R.drawable.btn_star));
        m_tabs.addTab(spec);

        spec = m_tabs.newTabSpec("mitab5");
        spec.setContent(R.id.tab5);
        spec.setIndicator("", res.getDrawable(android.R.drawable.btn_star));
        m_tabs.addTab(spec);

        // Opens on the first step; the later tabs stay reachable through the tab bar as well as
        // through the next buttons.
        m_tabs.setCurrentTab(0);

        // Each helper binds one step's two spinners to their string arrays and registers their
        // touch and selection listeners; their order does not matter because they share no state
        // besides the flag fields.
        tab1Actions();
        tab2Actions();
        tab3Actions();
        tab4Actions();
        tab5Actions();
    }

    /**
     * Wires the five next buttons; every handler replaces m_user with the result of UpdateUser, so
     * later steps and the reward screen work on the user returned by the latest update.
     */
    private void SetButtons () {

        // Next tab 1 Button
        m_btn_next_tab_1 = findViewById(R.id.btn_next_tab_1);
        // UpdateUser takes the database, the current user and two ints; here the first int is 490,
        // and it rises by 40 per step (530, 570, 610, 650) while the second stays 40.
        m_btn_next_tab_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save score and Update user
                m_user = m_user.UpdateUser(m_databaseAccess, m_user, 490, 40);
                // Index 1 is the second tab, so pressing step 1's button moves to step 2; each
                // click runs UpdateUser again even if the step was already passed.
                m_tabs.setCurrentTab(1);
            }
        });

        // Next tab 2 Button
        m_btn_next_tab_2 = findViewById(R.id.btn_next_tab_2);
        // Same pattern as step 1, with 530 as the first int, then tab index 2.
        m_btn_next_tab_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save score and Update user
                m_user = m_user.UpdateUser(m_databaseAccess, m_user, 530, 40);
                // Index 2 shows R.id.tab3, the third step.
                m_tabs.setCurrentTab(2);
            }
        });

        // Next tab 3 Button
        m_btn_next_tab_3 = findViewById(R.id.btn_next_tab_3);
        m_btn_next_tab_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save score and Update user
                m_user = m_user.UpdateUser(m_databaseAccess, m_user, 570, 40);
                // Index 3 shows R.id.tab4, the fourth step.
                m_tabs.setCurrentTab(3);
            }
        });

        // Next tab 4 Button
        m_btn_next_tab_4 = findViewById(R.id.btn_next_tab_4);
        m_btn_next_tab_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save score and Update user
                m_user = m_user.UpdateUser(m_databaseAccess, m_user, 610, 40);
                // Index 4 is the last tab; there is no further tab, so the fifth button leaves the
                // activity instead.
                m_tabs.setCurrentTab(4);
            }
        });

        // Next tab 5 Button
        m_btn_next_tab_5 = findViewById(R.id.btn_next_tab_5);
        // The last button ends the quiz: it updates the user with 650 and 40 and starts
        // RewardActivity rather than selecting a tab.
        m_btn_next_tab_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reward score with stickers
                Intent nextActivity  = new Intent(activity, RewardActivity.class);

                // Save score and Update user
                m_user = m_user.UpdateUser(m_databaseAccess, m_user, 650, 40);

                // Save user
                nextActivity.putExtra("user",m_user);
                // The Intent was built before the update but the extra is added after it, so
                // RewardActivity receives the updated user; this activity is not finished and
                // stays on the back stack.
                startActivity(nextActivity);
            }
        });
    }

    /**
     *  Tool to make all actions for tab 1
     *
     */
    private void tab1Actions(){

        // Spinner tab 1 - phrase 1
        final Spinner spinner_tab_1 = findViewById(R.id.greek_1_plural);
        // createFromResource fills the adapter from a string-array resource in its array order, so
        // the positions tested in the selection listener are indices into that array.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.greek_1_plural, android.R.layout.simple_spinner_item);
        // The closed spinner uses the simple item layout and the open list uses the dropdown item
        // layout.
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_tab_1.setAdapter(adapter);

        // Spinner tab 1 - phrase 2
        final Spinner spinner_tab_1_2 = findViewById(R.id.greek_1_2_plural);
        ArrayAdapter<CharSequence> adapter1_2 = ArrayAdapter.createFromResource(this,
                R.array.greek_1_2_plural, android.R.layout.simple_spinner_item);
        adapter1_2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_tab_1_2.setAdapter(adapter1_2);

        // Spinner Touch listener
        findViewById(R.id.greek_1_plural).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The hint view is looked up on every touch event, and it is made visible on any
                // of them, including the first touch down; no shown code hides it again.
                TextView hintText = findViewById(R.id.txt_1_hint);
                hintText.setVisibility(View.VISIBLE);
                // Returning false leaves the event unconsumed, so the spinner still handles the
                // touch and opens its list after the hint is shown.
                return false;
            }
        });

        // Spinner Click Listener 1
        spinner_tab_1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView,
                                       int position, long id) {
                // Position 2 is the expected entry for the first list of step 1: the spinner turns
                // green and its flag is set. Any other position above 0 turns it yellow and clears
                // the flag. Position 0, also reported once when the spinner is first laid out,
                // changes nothing, so an earlier right answer stays green until another entry is
                // chosen.
                if ( position == 2 ) {
                    spinner_tab_1.setBackgroundColor(getResources().getColor(R.color.green));
                    m_position_split_1_1 = true;
                    CheckButtonsVisibility(1);
                }
                else if ( position > 0 ) {
                    // Clearing the flag and then rechecking hides the step 1 button again when a
                    // right answer is replaced by a wrong one.
                    m_position_split_1_1 = false;
                    spinner_tab_1.setBackgroundColor(getResources().getColor(R.color.colorYellow));
                    CheckButtonsVisibility(1);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parentView) { }

        });

        // Spinner Click Listener 2
        spinner_tab_1_2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView,
                                       int position, long id) {
                // Here the expected position is 1; for example, choosing 1 after the first list is
                // already at 2 sets both step 1 flags and CheckButtonsVisibility(1) makes the
                // button visible.
                if ( position == 1 ) {
                    spinner_tab_1_2.setBackgroundColor(getResources().getColor(R.color.green));
                    m_position_split_1_2 = true;
                    CheckButtonsVisibility(1);
                }
                else if ( position > 0 ) {
                    spinner_tab_1_2.setBackgroundColor(getResources().getColor(R.color.colorYellow));
                    m_position_split_1_2 = false;
                    CheckButtonsVisibility(1);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parentView) { }
        });
    }

    /**
     *  Tool to make all actions for tab 2
     *
     */
    private void tab2Actions(){

        // Spinner tab 2 - phrase 1
        final Spinner spinner_tab_2 = findViewById(R.id.greek_2_plural);
        ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(this,
                R.array.greek_2_plural, android.R.layout.simple_spinner_item);
        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_tab_2.setAdapter(adapter2);

        // Spinner tab 2 - phrase 2
        final Spinner spinner_tab_2_2 = findViewById(R.id.greek_2_2_plural);
        ArrayAdapter<CharSequence> adapter2_2 = ArrayAdapter.createFromResource(this,
                R.array.greek_2_2_plural, android.R.layout.simple_spinner_item);
        adapter2_2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_tab_2_2.setAdapter(adapter2_2);

        // Spinner Touch listener
        findViewById(R.id.greek_2_plural).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                TextView hintText = findViewById(R.id.txt_2_hint);
                hintText.setVisibility(View.VISIBLE);
                return false;
            }
        });

        // Spinner Click Listener 1
        spinner_tab_2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView,
                                       int position, long id) {
                // Step 2 expects position 3 in its first list and, below, position 3 in its
                // second, and reports to CheckButtonsVisibility(2).
                if ( position == 3 ) {
                    spinner_tab_2.setBackgroundColor(getResources().getColor(R.color.green));
                    m_position_split_2_1 = true;
                    CheckButtonsVisibility(2);
                }
                else if ( position > 0 ) {
                    spinner_tab_2.setBackgroundColor(getResources().getColor(R.color.colorYellow));
                    m_position_split_2_1 = false;
                    CheckButtonsVisibility(2);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) { }
        });

        // Spinner Click Listener 2
        spinner_tab_2_2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView,
                                       int position, long id) {
                // Same rule as the first list of step 2; both flags must be true at once for the
                // button to show.
                if ( position == 3 ) {
                    spinner_tab_2_2.setBackgroundColor(getResources().getColor(R.color.green));
                    m_position_split_2_2 = true;
                    CheckButtonsVisibility(2);
                }
                else if ( position > 0 ) {
                    spinner_tab_2_2.setBackgroundColor(getResources().getColor(R.color.colorYellow));
                    m_position_split_2_2 = false;
                    CheckButtonsVisibility(2);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parentView) { }
        });
    }

    /**
     *  Tool to make all actions for tab 3
     *
     */
    private void tab3Actions(){

        // Spinner tab 3 – phrase 1
        final Spinner spinner_tab_3 = findViewById(R.id.greek_3_plural);
        ArrayAdapter<CharSequence> adapter3 = ArrayAdapter.createFromResource(this,
                R.array.greek_3_plural, android.R.layout.simple_spinner_item);
        adapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_tab_3.setAdapter(adapter3);

        // Spinner tab 3 – phrase 2
        final Spinner spinner_tab_3_2 = findViewById(R.id.greek_3_2_plural);
        ArrayAdapter<CharSequence> adapter3_2 = ArrayAdapter.createFromResource(this,
                R.array.greek_3_2_plural, android.R.layout.simple_spinner_item);
        adapter3_2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_tab_3_2.setAdapter(adapter3_2);

        // Spinner Touch listener
        findViewById(R.id.greek_3_plural).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                TextView hintText = findViewById(R.id.txt_3_hint);
                hintText.setVisibility(View.VISIBLE);
                return false;
            }
        });

        // Spinner Click Listener 1
        spinner_tab_3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView,
                                       int position, long id) {
                // Step 3 expects position 3 here and position 2 in its second list.
                if ( position == 3 ) {
                    spinner_tab_3.setBackgroundColor(getResources().getColor(R.color.green));
                    m_position_split_3_1 = true;
                    CheckButtonsVisibility(3);
                }
                else if ( position > 0 ) {
                    spinner_tab_3.setBackgroundColor(getResources().getColor(R.color.colorYellow));
                    m_position_split_3_1 = false;
                    CheckButtonsVisibility(3);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) { }
        });

        // Spinner Click Listener 2
        spinner_tab_3_2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView,
                                       int position, long id) {
                // Position 2 is expected for the second list of step 3; positions above 0 other
                // than 2 mark it yellow and false.
                if ( position == 2 ) {
                    spinner_tab_3_2.setBackgroundColor(getResources().getColor(R.color.green));
                    m_position_split_3_2 = true;
                    CheckButtonsVisibility(3);
                }
                else if ( position > 0 ) {
                    spinner_tab_3_2.setBackgroundColor(getResources().getColor(R.color.colorYellow));
                    m_position_split_3_2 = false;
                    CheckButtonsVisibility(3);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parentView) { }
        });
    }

    /**
     *  Tool to make all actions for tab 4
     *
     */
    private void tab4Actions(){

        // Spinner tab 4 – phrase 1
        final Spinner spinner_tab_4 = findViewById(R.id.greek_4_plural);
        ArrayAdapter<CharSequence> adapter4 = ArrayAdapter.createFromResource(this,
                R.array.greek_4_plural, android.R.layout.simple_spinner_item);
        adapter4.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_tab_4.setAdapter(adapter4);

        // Spinner tab 4 – phrase 2
        final Spinner spinner_tab_4_2 = findViewById(R.id.greek_4_2_plural);
        ArrayAdapter<CharSequence> adapter4_2 = ArrayAdapter.createFromResource(this,
                R.array.greek_4_2_plural, android.R.layout.simple_spinner_item);
        adapter4_2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_tab_4_2.setAdapter(adapter4_2);

        // Spinner Touch listener
        findViewById(R.id.greek_4_plural).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                TextView hintText = findViewById(R.id.txt_4_hint);
                hintText.setVisibility(View.VISIBLE);
                return false;
            }
        });

        // Spinner Click Listener 1
        spinner_tab_4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView,
                                       int position, long id) {
                // Step 4 expects position 1 here and position 2 in its second list.
                if ( position == 1 ) {
                    spinner_tab_4.setBackgroundColor(getResources().getColor(R.color.green));
                    m_position_split_4_1 = true;
                    CheckButtonsVisibility(4);
                }
                else if ( position > 0 ) {
                    spinner_tab_4.setBackgroundColor(getResources().getColor(R.color.colorYellow));
                    m_position_split_4_1 = false;
                    CheckButtonsVisibility(4);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parentView) { }
        });

        // Spinner Click Listener 2
        spinner_tab_4_2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView,
                                       int position, long id) {
                // A choice of 2 sets m_position_split_4_2; any later choice above 0 other than 2
                // clears it and hides the button again.
                if ( position == 2 ) {
                    spinner_tab_4_2.setBackgroundColor(getResources().getColor(R.color.green));
                    m_position_split_4_2 = true;
                    CheckButtonsVisibility(4);
                }
                else if ( position > 0 ) {
                    spinner_tab_4_2.setBackgroundColor(getResources().getColor(R.color.colorYellow));
                    m_position_split_4_2 = false;
                    CheckButtonsVisibility(4);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parentView) { }
        });
    }

    /**
     *  Tool to make all actions for tab 5
     *
     */
    private void tab5Actions(){

        // Spinner tab 5 – phrase 1
        final Spinner spinner_tab_5 = findViewById(R.id.greek_5_plural);
        ArrayAdapter<CharSequence> adapter5 = ArrayAdapter.createFromResource(this,
                R.array.greek_5_plural, android.R.layout.simple_spinner_item);
        adapter5.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_tab_5.setAdapter(adapter5);

        // Spinner tab 5 – phrase 2
        final Spinner spinner_tab_5_2 = findViewById(R.id.greek_5_2_plural);
        ArrayAdapter<CharSequence> adapter5_2 = ArrayAdapter.createFromResource(this,
                R.array.greek_5_2_plural, android.R.layout.simple_spinner_item);
        adapter5_2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_tab_5_2.setAdapter(adapter5_2);

        // Spinner Touch listener
        findViewById(R.id.greek_5_plural).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                TextView hintText = findViewById(R.id.txt_5_hint);
                hintText.setVisibility(View.VISIBLE);
                return false;
            }
        });

        // Spinner Click Listener 1
        spinner_tab_5.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView,
                                       int position, long id) {
                // Step 5 expects position 3 here and position 2 in its second list; both decide
                // whether the button that leads to RewardActivity is visible.
                if ( position == 3 ) {
                    spinner_tab_5.setBackgroundColor(getResources().getColor(R.color.green));
                    m_position_split_5_1 = true;
                    CheckButtonsVisibility(5);
                }
                else if ( position > 0 ) {
                    spinner_tab_5.setBackgroundColor(getResources().getColor(R.color.colorYellow));
                    m_position_split_5_1 = false;
                    CheckButtonsVisibility(5);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parentView) { }
        });

        // Spinner Click Listener 2
        spinner_tab_5_2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView,
                                       int position, long id) {
                // Position 2 completes step 5 when the first list is already at 3.
                if ( position == 2 ) {
                    spinner_tab_5_2.setBackgroundColor(getResources().getColor(R.color.green));
                    m_position_split_5_2 = true;
                    CheckButtonsVisibility(5);
                }
                else if ( position > 0 ) {
                    spinner_tab_5_2.setBackgroundColor(getResources().getColor(R.color.colorYellow));
                    m_position_split_5_2 = false;
                    CheckButtonsVisibility(5);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parentView) { }
        });
    }

    /**
     *  Tool to make visible next button when both answers are correct
     *
     * @param NumTab Current tab of the test that is in usage
     *
     */
    public void CheckButtonsVisibility(int NumTab) {
        // Recomputes one step's button from both of its flags on every call, so the button always
        // matches the current pair of answers; a NumTab outside 1 to 5 matches no case and changes
        // nothing.
        switch(NumTab) {
            case 1:
                // Both lists must be right at once; one right answer alone still leaves the button
                // hidden.
                if(m_position_split_1_1 && m_position_split_1_2) {
                    m_btn_next_tab_1.setVisibility(View.VISIBLE);
                }
                else {
                    // INVISIBLE hides the button but keeps its space in the layout, so other views
                    // do not shift when it appears or disappears.
                    m_btn_next_tab_1.setVisibility(View.INVISIBLE);
                }
                break;
            case 2:
                if (m_position_split_2_1 && m_position_split_2_2) {
                    m_btn_next_tab_2.setVisibility(View.VISIBLE);
                }
                else {
                    m_btn_next_tab_2.setVisibility(View.INVISIBLE);
                }
                break;
            case 3:
                if (m_position_split_3_1 && m_position_split_3_2) {
                    m_btn_next_tab_3.setVisibility(View.VISIBLE);
                }
                else {
                    m_btn_next_tab_3.setVisibility(View.INVISIBLE);
                }
                break;
            case 4:
                if (m_position_split_4_1 && m_position_split_4_2) {
                    m_btn_next_tab_4.setVisibility(View.VISIBLE);
                }
                else {
                    m_btn_next_tab_4.setVisibility(View.INVISIBLE);
                }
                break;

            case 5:
                if (m_position_split_5_1 && m_position_split_5_2) {
                    m_btn_next_tab_5.setVisibility(View.VISIBLE);
                }
                else {
                    m_btn_next_tab_5.setVisibility(View.INVISIBLE);
                }
                break;
        }

    }

    /**
     *  Tool to listen when some item of the menu is clicked and make the correct actions
     *
     * @param item Item of the menu selected
     *
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Handle item selection
        int id = item.getItemId();

        // Select menu Home item
        if(id==R.id.menu_home){
            // The current user, including any update from the next buttons, is passed on so the
            // home screen keeps the same user; this activity stays on the back stack.
            Intent intent = new Intent(activity, HomeActivity.class);
            intent.putExtra("user",m_user);
            startActivity(intent);
        }

        // Select menu Rules item
        if(id==R.id.menu_rules){
            // Opens the rules screen with the same user extra, leaving this activity underneath so
            // back returns to the current step.
            Intent intent = new Intent(activity, RulesActivity.class);
            intent.putExtra("user",m_user);
            startActivity(intent);
        }

        // Select menu Activity item
        if(id==R.id.menu_activity){
            // Do nothing, it is the same activity
            return true;
        }

        // Select menu Quit item
        if(id==R.id.menu_quit){
            // Quit passes no "user" extra and clears the task, so back does not return here.
            Intent intent = new Intent(activity, LoginActivity.class);
            // CLEAR_TASK removes every activity of the task, this one included, and only takes
            // effect together with NEW_TASK, which is why both flags are set.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }

        // Home, rules and quit fall through to the superclass after starting their activity, so
        // the result comes from the base class; only the activity item returns true directly.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        // Returning true makes the inflated menu display.
        return true;
    }
}
