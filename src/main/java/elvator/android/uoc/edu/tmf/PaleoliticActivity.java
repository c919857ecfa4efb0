/*
 * Runs a five-step quiz on a tabbed screen, where each tab holds a spinner question and the
 * correct pick reveals that tab's "next" button. onCreate builds the tabs and their spinner
 * listeners, wires the five buttons, then fills six text views from the database. The User passed
 * in under "user" is the shared state: each button click replaces it with the result of
 * UpdateUser, and the last button hands the current User to CheckPaleoliticActivity. Menu items
 * forward the same User to other screens or go back to the login screen with a cleared task.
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

public class PaleoliticActivity extends AppCompatActivity
{
    /**
     * Holds this activity so that code inside anonymous listener classes, where this means the
     * listener, can pass the activity as the Intent context.
     */
    private final AppCompatActivity activity = PaleoliticActivity.this;
    /**
     * Obtained through the getInstance factory in onCreate; SetTextValues opens and closes it
     * around its reads, and every button passes it to UpdateUser.
     */
    public DatabaseAccess m_databaseAccess;

    /**
     * Each is filled once in SetTextValues: the first number in the name is the first argument to
     * GetTextValue and the second number is the second argument, so m_txt_paleo_part_2_1 shows
     * GetTextValue(2, 1).
     */
    public TextView m_txt_paleo_part_1_1, m_txt_paleo_part_2_1, m_txt_paleo_part_3_1;
    public TextView m_txt_paleo_part_1_2, m_txt_paleo_part_2_2, m_txt_paleo_part_3_2;

    /**
     * Each button is shown by its tab's spinner only while the right answer is selected; a click
     * updates the user and moves on.
     */
    public Button m_btn_next_tab_1, m_btn_next_tab_2, m_btn_next_tab_3, m_btn_next_tab_4, m_btn_next_tab_5;

    /**
     * Comes from the launching Intent and is replaced after each UpdateUser call, so later tabs
     * and menu navigation pass the latest returned User.
     */
    private User m_user;
    /**
     * Assigned in SetTabs; the button listeners switch questions through it.
     */
    public TabHost m_tabs;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paleolitic);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);      // Fix orientation to Portrait

        m_databaseAccess = DatabaseAccess.getInstance(this);

        // Requires the launching Intent to carry a serializable User under the key "user"; every
        // button and the home and rules menu items use this value.
        m_user = (User)getIntent().getSerializableExtra("user");

        // The listeners installed by SetTabs read the button fields that SetButtons assigns next,
        // so both must run before the user can pick an answer.
        SetTabs();
        SetButtons();

        // Runs after setContentView, so the text views it looks up exist; it opens and closes the
        // database on its own.
        SetTextValues();
    }



    @Override
    protected void onRestart()
    {
        super.onRestart();
    }



    /**
     *      SetTabs() - Tab selection configuration
     */
    private void SetTabs()
    {
        // Supplies the star drawable used as every tab's icon.
        Resources res = getResources();
        m_tabs = findViewById(android.R.id.tabhost);
        // setup() must come before addTab when the TabHost is found with findViewById rather than
        // hosted by a TabActivity; addTab cannot work without it.
        m_tabs.setup();

        TabHost.TabSpec spec;

        // Tab 1
        spec = m_tabs.newTabSpec("mitab1");
        // The content is a child view found by id, so the ids tab1 to tab5 must be present inside
        // the tab host's layout.
        spec.setContent(R.id.tab1);
        // An empty label with the system star icon, so each tab shows only an icon.
        spec.setIndicator("", res.getDrawable(android.R.drawable.btn_star));
        m_tabs.addTab(spec);

        // Tab 2
        spec = m_tabs.newTabSpec("mitab2");
        spec.setContent(R.id.tab2);
        spec.setIndicator("", res.getDrawable(android.R.drawable.btn_star));
        m_tabs.addTab(spec);

        // Tab 3
        spec = m_tabs.newTabSpec("mitab3");
        spec.setContent(R.id.tab3);
        spec.setIndicator("", res.getDrawable(android.R.drawable.btn_star));
        m_tabs.addTab(spec);

        // Tab 4
        spec = m_tabs.newTabSpec("mitab4");
        spec.setContent(R.id.tab4);
        spec.setIndicator("", res.getDrawable(android.R.drawable.btn_star));
        m_tabs.addTab(spec);

        // Tab 5
        spec = m_tabs.newTabSpec("mitab5");
        spec.setContent(R.id.tab5);
        spec.setIndicator("", res.getDrawable(android.R.drawable.btn_star));
        m_tabs.addTab(spec);

        // Starts on the first question; the buttons then step through indices 1 to 4 in order, and
        // the fifth leaves the screen.
        m_tabs.setCurrentTab(0);


        // Each call binds one spinner, its hint and its answer check to separate views and only
        // registers listeners, so their order does not matter.
        tab1Actions();      // Init tab 1 functions
        tab2Actions();      // Init tab 2 functions
        tab3Actions();      // Init tab 3 functions
        tab4Actions();      // Init tab 4 functions
        tab5Actions();      // Init tab 5 functions

    }


    /**
     *      SetButtons() - Button configuration
     */
    private void SetButtons()
    {
        // Button to go to next tab
        m_btn_next_tab_1 = findViewById(R.id.btn_next_tab_1);
        m_btn_next_tab_1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Passes 10 and 10 to UpdateUser and keeps the returned User before switching
                // tabs; across the five buttons the first value grows by 10 per tab (20, 30, 40,
                // 50) while the second stays 10.
                m_user = m_user.UpdateUser(m_databaseAccess, m_user, 10, 10);
                // Tab indices are zero-based, so index 1 is the second question.
                m_tabs.setCurrentTab(1);
            }
        });

        m_btn_next_tab_2 = findViewById(R.id.btn_next_tab_2);
        m_btn_next_tab_2.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                m_user = m_user.UpdateUser(m_databaseAccess, m_user, 20, 10);
                m_tabs.setCurrentTab(2);
            }
        });

        m_btn_next_tab_3 = findViewById(R.id.btn_next_tab_3);
        m_btn_next_tab_3.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                m_user = m_user.UpdateUser(m_databaseAccess, m_user, 30, 10);
                m_tabs.setCurrentTab(3);
            }
        });

        m_btn_next_tab_4 = findViewById(R.id.btn_next_tab_4);
        m_btn_next_tab_4.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                m_user = m_user.UpdateUser(m_databaseAccess, m_user, 40, 10);
                m_tabs.setCurrentTab(4);
            }
        });

        m_btn_next_tab_5 = findViewById(R.id.btn_next_tab_5);
        m_btn_next_tab_5.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The activity field is needed here because this refers to the click listener.
                Intent nextActivity = new Intent(activity, CheckPaleoliticActivity.class);

                // The update runs before putExtra, so CheckPaleoliticActivity receives the User
                // returned by this last update; this activity is not finished and stays below it.
                m_user = m_user.UpdateUser(m_databaseAccess, m_user, 50, 10);

                nextActivity.putExtra("user", m_user);
                startActivity(nextActivity);
            }
        });
    }


    /**
     *      tab1Actions() - Tab 1 functions
     *      1st question, correct answer at position 3
     */
    private void tab1Actions()
    {
        // The options come from the string array of the same name; the listener below never judges
        // index 0.
        final Spinner spinner_tab_1 = findViewById(R.id.paleo_1_plural);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.paleo_1_plural, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_tab_1.setAdapter(adapter);

        // Looks the same spinner up again by id instead of reusing spinner_tab_1; both refer to
        // one view.
        findViewById(R.id.paleo_1_plural).setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                // Any touch on the spinner reveals this tab's hint, and nothing hides it again.
                TextView txt_paleo_1_hint = findViewById(R.id.txt_paleo_1_hint);
                txt_paleo_1_hint.setVisibility(View.VISIBLE);
                // Returning false leaves the event unconsumed, so the spinner still opens its
                // dropdown.
                return false;
            }
        });

        spinner_tab_1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id)
            {
                // Example: picking item 3 colors the spinner green and shows the button; picking
                // item 1, 2 or any other item above 0 colors it yellow and hides the button again;
                // item 0 changes nothing, so the previous color and button state remain.
                if (position == 3)
                {
                    spinner_tab_1.setBackgroundColor(getResources().getColor(R.color.green));
                    m_btn_next_tab_1.setVisibility(View.VISIBLE);

                }
                else if (position > 0)
                {
                    spinner_tab_1.setBackgroundColor(getResources().getColor(R.color.colorYellow));
                    m_btn_next_tab_1.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) { }
        });

    }


    /**
     *      tab2Actions() - Tab 2 functions
     *      2nd question, correct answer at position 2
     */
    private void tab2Actions()
    {
        final Spinner spinner_tab_2 = findViewById(R.id.paleo_2_plural);
        ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(this, R.array.paleo_2_plural, android.R.layout.simple_spinner_item);
        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_tab_2.setAdapter(adapter2);

        findViewById(R.id.paleo_2_plural).setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                // Each tab has its own hint view, shown on the first touch of its spinner.
                TextView txt_paleo_2_hint = findViewById(R.id.txt_paleo_2_hint);
                txt_paleo_2_hint.setVisibility(View.VISIBLE);
                return false;
            }
        });

        spinner_tab_2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id)
            {
                // Same scheme as tab 1, but only item 2 turns green and shows the button; any
                // other item above 0 turns yellow and hides it.
                if (position == 2)
                {
                    spinner_tab_2.setBackgroundColor(getResources().getColor(R.color.green));
                    m_btn_next_tab_2.setVisibility(View.VISIBLE);

                }
                else if (position > 0)
                {
                    spinner_tab_2.setBackgroundColor(getResources().getColor(R.color.colorYellow));
                    m_btn_next_tab_2.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) { }
        });

    }


    /**
     *      tab3Actions() - Tab 3 functions
     *      3rd question, correct answer at position 2
     */
    private void tab3Actions()
    {
        final Spinner spinner_tab_3 = findViewById(R.id.paleo_3_plural);
        ArrayAdapter<CharSequence> adapter3 = ArrayAdapter.createFromResource(this, R.array.paleo_3_plural, android.R.layout.simple_spinner_item);
        adapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_tab_3.setAdapter(adapter3);

        findViewById(R.id.paleo_3_plural).setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                // Touching the third spinner reveals only the third tab's hint.
                TextView txt_paleo_3_hint = findViewById(R.id.txt_paleo_3_hint);
                txt_paleo_3_hint.setVisibility(View.VISIBLE);
                return false;
            }
        });

        spinner_tab_3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id)
            {
                // Only item 2 passes here; items 1 and any above 2 turn yellow, and item 0 keeps
                // the previous state.
                if (position == 2)
                {
                    spinner_tab_3.setBackgroundColor(getResources().getColor(R.color.green));
                    m_btn_next_tab_3.setVisibility(View.VISIBLE);

                }
                else if (position > 0)
                {
                    spinner_tab_3.setBackgroundColor(getResources().getColor(R.color.colorYellow));
                    m_btn_next_tab_3.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) { }
        });

    }


    /**
     *      tab4Actions() - Tab 4 functions
     *      4th question, correct answer at position 1
     */
    private void tab4Actions()
    {
        final Spinner spinner_tab_4 = findViewById(R.id.paleo_4_plural);
        ArrayAdapter<CharSequence> adapter4 = ArrayAdapter.createFromResource(this, R.array.paleo_4_plural, android.R.layout.simple_spinner_item);
        adapter4.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_tab_4.setAdapter(adapter4);

        findViewById(R.id.paleo_4_plural).setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                // Touching the fourth spinner reveals only the fourth tab's hint.
                TextView txt_paleo_4_hint = findViewById(R.id.txt_paleo_4_hint);
                txt_paleo_4_hint.setVisibility(View.VISIBLE);
                return false;
            }
        });

        spinner_tab_4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id)
            {
                // Item 1 is the first real choice and the only right one, so every higher item
                // turns yellow and hides the button.
                if (position == 1)
                {
                    spinner_tab_4.setBackgroundColor(getResources().getColor(R.color.green));
                    m_btn_next_tab_4.setVisibility(View.VISIBLE);

                }
                else if (position > 0)
                {
                    spinner_tab_4.setBackgroundColor(getResources().getColor(R.color.colorYellow));
                    m_btn_next_tab_4.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) { }
        });

    }


    /**
     *      tab5Actions() - Tab 5 functions
     *      5th and last question, correct answer at position 3
     */
    private void tab5Actions()
    {
        final Spinner spinner_tab_5 = findViewById(R.id.paleo_5_plural);
        ArrayAdapter<CharSequence> adapter5 = ArrayAdapter.createFromResource(this, R.array.paleo_5_plural, android.R.layout.simple_spinner_item);
        adapter5.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_tab_5.setAdapter(adapter5);

        findViewById(R.id.paleo_5_plural).setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                // Touching the fifth spinner reveals only the fifth tab's hint.
                TextView txt_paleo_5_hint = findViewById(R.id.txt_paleo_5_hint);
                txt_paleo_5_hint.setVisibility(View.VISIBLE);
                return false;
            }
        });

        spinner_tab_5.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id)
            {
                // A green pick here shows the button that leaves for CheckPaleoliticActivity
                // instead of switching tabs.
                if (position == 3)
                {
                    spinner_tab_5.setBackgroundColor(getResources().getColor(R.color.green));
                    m_btn_next_tab_5.setVisibility(View.VISIBLE);

                }
                else if (position > 0)
                {
                    spinner_tab_5.setBackgroundColor(getResources().getColor(R.color.colorYellow));
                    m_btn_next_tab_5.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) { }
        });

    }


    /**
     *      SetTextValues() - Set text values
     */
    private void SetTextValues()
    {
        // The database must be open before any GetTextValue call, and it is closed only after all
        // six reads are done.
        m_databaseAccess.open();

        m_txt_paleo_part_1_1 = findViewById(R.id.txt_part_1_1);
        // GetTextValue is called here with (1, 1); each later pair follows the field name in the
        // same way.
        m_txt_paleo_part_1_1.setText(m_databaseAccess.GetTextValue(1, 1));

        m_txt_paleo_part_1_2 = findViewById(R.id.txt_paleo_part_1_2);
        m_txt_paleo_part_1_2.setText(m_databaseAccess.GetTextValue(1, 2));

        m_txt_paleo_part_2_1 = findViewById(R.id.txt_paleo_part_2_1);
        m_txt_paleo_part_2_1.setText(m_databaseAccess.GetTextValue(2, 1));

        m_txt_paleo_part_2_2 = findViewById(R.id.txt_paleo_part_2_2);
        m_txt_paleo_part_2_2.setText(m_databaseAccess.GetTextValue(2, 2));

        m_txt_paleo_part_3_1 = findViewById(R.id.txt_paleo_part_3_1);
        m_txt_paleo_part_3_1.setText(m_databaseAccess.GetTextValue(3, 1));

        m_txt_paleo_part_3_2 = findViewById(R.id.txt_paleo_part_3_2);
        m_txt_paleo_part_3_2.setText(m_databaseAccess.GetTextValue(3, 2));

        m_databaseAccess.close();
    }


    /**
     *   This method is executed when the user selects any item of the options menu
     *   @param        item (MenuItem) Selected button
     *   @return        (boolean)
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Each branch below tests the id separately, and only the menu_activity branch returns
        // early.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.menu_home)
        {
            // Home and rules both receive the current User, so those screens see the state after
            // any updates made here.
            Intent intent = new Intent(activity, HomeActivity.class);
            intent.putExtra("user", m_user);
            startActivity(intent);
        }

        if (id == R.id.menu_rules)
        {
            Intent intent = new Intent(activity, RulesActivity.class);
            intent.putExtra("user", m_user);
            startActivity(intent);
        }

        // Selecting this item returns true at once: nothing is started and super is not called.
        if (id == R.id.menu_activity)
        {
            return true;
        }


        if (id == R.id.menu_quit)
        {
            // Quit passes no User, and the two flags clear the whole task, so the login screen
            // starts alone and back cannot return here.
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }

        // Home, rules and quit start a new activity and then still fall through to super. Only quit
        // finishes this activity, by clearing the task.
        return super.onOptionsItemSelected(item);
    }


    /**
     *   This method initializes the options menu contents.
     *   @param        menu (Menu) Map of General options
     *   @return      (boolean)
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

}
