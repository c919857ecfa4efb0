/*
 * Runs a five-step quiz in one screen. Each tab holds a spinner of answers: picking the right
 * entry paints the spinner green and shows that tab's next button, and any other entry except
 * position 0 paints it yellow and hides the button. Pressing a next button sends the user to
 * User.UpdateUser with two numbers, keeps the returned user and moves to the following tab. The
 * fifth button opens CrosswordActivity instead. The user arrives as a serializable "user" extra
 * and is passed on to every screen this activity starts, except LoginActivity.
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

public class NeoliticActivity extends AppCompatActivity {

    /**
     * Anonymous listeners use this as the Intent context, because inside them plain this means the
     * listener rather than the activity.
     */
    private final AppCompatActivity activity = NeoliticActivity.this;
    /**
     * Shared database handle; every next button passes it to UpdateUser.
     */
    public DatabaseAccess m_databaseAccess;
    /**
     * Current user. Each next button replaces it with what UpdateUser returns, and menu navigation
     * forwards it. The buttons call methods on it, so the starting intent must carry a "user"
     * extra.
     */
    private User m_user;
    /**
     * Switched by the next buttons through setCurrentTab, using zero-based indexes in the order
     * the tabs were added.
     */
    public TabHost m_tabs;
    /**
     * Assigned in SetButtons, but shown and hidden by tab1Actions' spinner listener; the other
     * four button fields follow the same pattern for their own tabs.
     */
    public Button m_btn_next_tab_1;
    public Button m_btn_next_tab_2;
    public Button m_btn_next_tab_3;
    public Button m_btn_next_tab_4;
    public Button m_btn_next_tab_5;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_neolitic);
        // Locks the screen to portrait, so the layout is only ever built in that orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        m_databaseAccess = DatabaseAccess.getInstance(this);
        // Cast back to User from the serialized extra; it is null when the extra is absent.
        m_user = (User) getIntent().getSerializableExtra("user");
        // SetTabs registers spinner listeners that read the button fields, and SetButtons assigns
        // those fields right after. This works because the listeners only read the fields when a
        // selection callback runs, after onCreate finishes.
        SetTabs();
        SetButtons();
    }


    /**
     * Builds five tabs with an empty label and a star icon, each bound to a content view from the
     * layout, then wires each tab's spinner.
     */
    private void SetTabs(){

        Resources res = getResources();
        m_tabs = findViewById(android.R.id.tabhost);
        // setup() must come before addTab when the TabHost is looked up with findViewById.
        m_tabs.setup();
        TabHost.TabSpec spec = m_tabs .newTabSpec("mitab1");
        spec.setContent(R.id.tab1);
        spec.setIndicator("", res.getDrawable(android.R.drawable.btn_star));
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
        // Starts on the first tab; from here the next buttons move forward one index at a time.
        m_tabs.setCurrentTab(0);

        // The spinners live inside the tab content views, which exist once the layout is set, so
        // wiring them here finds every view.
        tab1Actions();
        tab2Actions();
        tab3Actions();
        tab4Actions();
        tab5Actions();

    }

    /**
     * Fills the first spinner from the neo_1_plural string array. Touching it reveals a hint, and
     * choosing an answer sets its colour and whether the next button is shown.
     */
    private void tab1Actions(){

        final Spinner spinner_tab_1 = findViewById(R.id.neo_1_plural);
        // createFromResource turns the string array into CharSequence items, using the simple
        // spinner layouts for the closed view and the drop-down.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.neo_1_plural, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_tab_1.setAdapter(adapter);

        // Returning false leaves the touch unconsumed, so the spinner still opens its drop-down.
        // The hint becomes visible on the first touch and is never hidden again here.
        findViewById(R.id.neo_1_plural).setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                TextView txt_1_hint = findViewById(R.id.txt_1_hint);
                txt_1_hint.setVisibility(View.VISIBLE);
                return false;
            }
        });

        spinner_tab_1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // Position 1 is the accepted answer for this tab. For example, choosing index 1
                // turns the spinner green and makes the next button visible.
                if (position == 1) {
                    spinner_tab_1.setBackgroundColor(getResources().getColor(R.color.green));
                    m_btn_next_tab_1.setVisibility(View.VISIBLE);
                }

                else if (position > 0){
                    spinner_tab_1.setBackgroundColor(getResources().getColor(R.color.colorYellow));
                    m_btn_next_tab_1.setVisibility(View.INVISIBLE);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });
    }


    /**
     * Same flow as tab1Actions, using the neo_2_plural array and the second hint and button.
     */
    private void tab2Actions(){

        final Spinner spinner_tab_2 = findViewById(R.id.neo_2_plural);
        ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(this,
                R.array.neo_2_plural, android.R.layout.simple_spinner_item);
        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_tab_2.setAdapter(adapter2);

        findViewById(R.id.neo_2_plural).setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                TextView txt_2_hint = findViewById(R.id.txt_2_hint);
                txt_2_hint.setVisibility(View.VISIBLE);
                return false;
            }
        });

        spinner_tab_2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // Here the accepted answer is position 3; choosing index 1 or 2 turns the spinner
                // yellow and hides the button.
                if (position == 3) {
                    spinner_tab_2.setBackgroundColor(getResources().getColor(R.color.green));
                    m_btn_next_tab_2.setVisibility(View.VISIBLE);
                }
                else if (position > 0){
                    spinner_tab_2.setBackgroundColor(getResources().getColor(R.color.colorYellow));
                    m_btn_next_tab_2.setVisibility(View.INVISIBLE);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });
    }


    /**
     * Same flow for the third tab, using neo_3_plural.
     */
    private void tab3Actions(){

        final Spinner spinner_tab_3 = findViewById(R.id.neo_3_plural);
        ArrayAdapter<CharSequence> adapter3 = ArrayAdapter.createFromResource(this,
                R.array.neo_3_plural, android.R.layout.simple_spinner_item);
        adapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_tab_3.setAdapter(adapter3);

        findViewById(R.id.neo_3_plural).setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                TextView txt_3_hint = findViewById(R.id.txt_3_hint);
                txt_3_hint.setVisibility(View.VISIBLE);
                return false;
            }
        });

        spinner_tab_3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // Accepted answer is position 1, as on the first tab.
                if (position == 1) {
                    spinner_tab_3.setBackgroundColor(getResources().getColor(R.color.green));
                    m_btn_next_tab_3.setVisibility(View.VISIBLE);
                }

                else if (position > 0){
                    spinner_tab_3.setBackgroundColor(getResources().getColor(R.color.colorYellow));
                    m_btn_next_tab_3.setVisibility(View.INVISIBLE);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });
    }


    /**
     * Same flow for the fourth tab, using neo_4_plural.
     */
    private void tab4Actions(){

        final Spinner spinner_tab_4 = findViewById(R.id.neo_4_plural);
        ArrayAdapter<CharSequence> adapter4 = ArrayAdapter.createFromResource(this,
                R.array.neo_4_plural, android.R.layout.simple_spinner_item);
        adapter4.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_tab_4.setAdapter(adapter4);

        findViewById(R.id.neo_4_plural).setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                TextView txt_4_hint = findViewById(R.id.txt_4_hint);
                txt_4_hint.setVisibility(View.VISIBLE);
                return false;
            }
        });

        spinner_tab_4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // Accepted answer is position 1.
                if (position == 1) {
                    spinner_tab_4.setBackgroundColor(getResources().getColor(R.color.green));
                    m_btn_next_tab_4.setVisibility(View.VISIBLE);
                }

                else if (position > 0){
                    spinner_tab_4.setBackgroundColor(getResources().getColor(R.color.colorYellow));
                    m_btn_next_tab_4.setVisibility(View.INVISIBLE);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });
    }

    /**
     * Same flow for the fifth tab, using neo_5_plural; its button leaves this activity.
     */
    private void tab5Actions(){

        final Spinner spinner_tab_5 = findViewById(R.id.neo_5_plural);
        ArrayAdapter<CharSequence> adapter5 = ArrayAdapter.createFromResource(this,
                R.array.neo_5_plural, android.R.layout.simple_spinner_item);
        adapter5.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_tab_5.setAdapter(adapter5);

        findViewById(R.id.neo_5_plural).setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                TextView txt_5_hint = findViewById(R.id.txt_5_hint);
                txt_5_hint.setVisibility(View.VISIBLE);
                return false;
            }
        });

        spinner_tab_5.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // Accepted answer is position 3, as on the second tab.
                if (position == 3) {
                    spinner_tab_5.setBackgroundColor(getResources().getColor(R.color.green));
                    m_btn_next_tab_5.setVisibility(View.VISIBLE);
                }

                else if (position > 0){
                    spinner_tab_5.setBackgroundColor(getResources().getColor(R.color.colorYellow));
                    m_btn_next_tab_5.setVisibility(View.INVISIBLE);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });
    }

    /**
     * Looks up each next button and sets its click action. Each one updates the user through the
     * database before moving on. The first argument grows by 20 per tab (120, 140, 160, 180, 200),
     * and the second is 20 every time.
     */
    private void SetButtons(){

        m_btn_next_tab_1 = findViewById(R.id.btn_next_tab_1);
        m_btn_next_tab_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keeps the returned user so the next update and the extras use the latest state.
                // Tab 1 passes 120 and 20.
                m_user = m_user.UpdateUser(m_databaseAccess, m_user, 120, 20);
                // Index 1 is the second tab, "mitab2".
                m_tabs.setCurrentTab(1);

            }
        });

        m_btn_next_tab_2 = findViewById(R.id.btn_next_tab_2);
        m_btn_next_tab_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_user = m_user.UpdateUser(m_databaseAccess, m_user, 140, 20);
                m_tabs.setCurrentTab(2);
            }
        });

        m_btn_next_tab_3 = findViewById(R.id.btn_next_tab_3);
        m_btn_next_tab_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                m_user = m_user.UpdateUser(m_databaseAccess, m_user, 160, 20);
                m_tabs.setCurrentTab(3);
            }
        });

        m_btn_next_tab_4 = findViewById(R.id.btn_next_tab_4);
        m_btn_next_tab_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 4 is the last tab, so this is the final step that changes tabs.
                m_user = m_user.UpdateUser(m_databaseAccess, m_user, 180, 20);
                m_tabs.setCurrentTab(4);
            }
        });

        m_btn_next_tab_5 = findViewById(R.id.btn_next_tab_5);
        m_btn_next_tab_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The last step passes 200 and 20, then hands the updated user to the crossword
                // screen instead of changing tabs.
                m_user = m_user.UpdateUser(m_databaseAccess, m_user, 200,  20);
                // activity is used here because inside the listener this refers to the
                // OnClickListener.
                Intent nextActivity = new Intent(activity, CrosswordActivity.class);
                nextActivity.putExtra("user", m_user);
                startActivity(nextActivity);
            }
        });

    }



    /**
     * Handles the main menu. Home and rules start their screens with the current user, and quit
     * returns to login. Every branch except menu_activity falls through to the superclass result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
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
            // Consumes the item without starting anything.
            return true;
        }

        if (id == R.id.menu_quit) {
            Intent intent = new Intent(activity, LoginActivity.class);
            // NEW_TASK together with CLEAR_TASK removes the existing task's activities, so Back
            // does not return here. No user extra is sent.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }

        return super.onOptionsItemSelected(item);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }
}
