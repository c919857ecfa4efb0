/*
 * A five-tab quiz screen, locked to portrait, where each tab holds two drop-down spinners and a
 * next button. Picking the expected index in a spinner turns it green and sets that spinner's
 * flag. Picking any other index except 0 turns it yellow and clears the flag. After each such
 * pick, CheckButtonsVisibility shows the tab's next button only when both of the tab's flags are
 * true. Each next button passes the user through User.UpdateUser and moves to the next tab; the
 * fifth opens CheckEgiptActivity with the result. The user object travels between screens as a
 * serializable "user" extra.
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
 * Screen state is held in fields rather than locals because the anonymous listeners created in
 * SetTabs and SetButtons read and write it after onCreate has returned.
 */
public class EgyptActivity extends AppCompatActivity {

    /**
     * Assigned in SetTabs; the next-button listeners later use it to switch tabs by zero-based
     * index.
     */
    public TabHost m_tabs;

    /**
     * Replaced by the return value of UpdateUser on every next-button press, so the copy forwarded
     * by the menu or the fifth button reflects each update made so far.
     */
    private User m_user;

    /**
     * Assigned in SetButtons and shown or hidden only by CheckButtonsVisibility, one button per
     * tab in the same order.
     */
    public Button m_btn_next_tab_1;
    public Button m_btn_next_tab_2;
    public Button m_btn_next_tab_3;
    public Button m_btn_next_tab_4;
    public Button m_btn_next_tab_5;

    /**
     * Kept as an explicit reference because inside the anonymous listeners `this` is the listener,
     * and the Intent constructors need the activity as Context.
     */
    private final AppCompatActivity activity=this;
    public DatabaseAccess m_databaseAccess;

    /**
     * Ten flags, two per tab, named m_position_split_<tab>_<spinner>. Each is true only while that
     * spinner sits on its expected index. They start false, so no button can become visible until
     * both spinners of its tab have been set to their expected items.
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


    /**
     * The order matters: the layout must be inflated before SetTabs and SetButtons call
     * findViewById. SetButtons assigns the button fields that CheckButtonsVisibility reads when a
     * spinner selection changes.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_egypt);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Reads the user stored under the "user" key by the screen that started this one. The same
        // key is used for every forward hand-off below.
        m_user =(User) getIntent().getSerializableExtra("user");
        m_databaseAccess = DatabaseAccess.getInstance(this);

        SetTabs();
        SetButtons();


    }

    /**
     * Builds five tabs that each show the same star icon with an empty label, selects the first
     * tab, and then wires the two spinners on every tab.
     */
    private void SetTabs(){
        Resources res = getResources();

        m_tabs = findViewById(android.R.id.tabhost);
        // TabHost.setup() must run before addTab when the host is looked up with findViewById
        // rather than hosted by a TabActivity.
        m_tabs.setup();

        TabHost.TabSpec spec = m_tabs.newTabSpec("mitab1");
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

        // Index 0 is the "mitab1" tab, because tabs are indexed in the order they were added
        // above.
        m_tabs.setCurrentTab(0);

        // Each tabNActions call only looks up views and attaches adapters and listeners, so the
        // order of the calls does not matter.
        tab1Actions();
        tab2Actions();
        tab3Actions();
        tab4Actions();
        tab5Actions();
    }

    /**
     * Wires the five next buttons. Buttons 1 to 4 update the user and then move to tabs 1 to 4,
     * each being the tab after its own. Button 5 leaves this activity instead.
     */
    private void SetButtons(){
        m_btn_next_tab_1 = findViewById(R.id.btn_next_tab_1);
        m_btn_next_tab_1.setOnClickListener(new View.OnClickListener() {
                                                public void onClick(View v) {
                                                    // The first number grows by 30 per button (280, 310,
                                                    // 340, 370, 400), while the second is always 30.
                                                    // Update happens before the tab switch, so the
                                                    // stored user is already changed when the next tab
                                                    // appears.
                                                    m_user=m_user.UpdateUser(m_databaseAccess,m_user,280,30);
                                                    m_tabs.setCurrentTab(1);
                                                }
                                            }
        );

        m_btn_next_tab_2 = findViewById(R.id.btn_next_tab_2);
        m_btn_next_tab_2.setOnClickListener(new View.OnClickListener() {
                                                public void onClick(View v) {
                                                    m_user=m_user.UpdateUser(m_databaseAccess,m_user,310,30);
                                                    m_tabs.setCurrentTab(2);
                                                }
                                            }
        );

        m_btn_next_tab_3 = findViewById(R.id.btn_next_tab_3);
        m_btn_next_tab_3.setOnClickListener(new View.OnClickListener() {
                                                public void onClick(View v) {
                                                    m_user=m_user.UpdateUser(m_databaseAccess,m_user,340,30);
                                                    m_tabs.setCurrentTab(3);
                                                }
                                            }
        );

        m_btn_next_tab_4 = findViewById(R.id.btn_next_tab_4);
        m_btn_next_tab_4.setOnClickListener(new View.OnClickListener() {
                                                public void onClick(View v) {
                                                    m_user=m_user.UpdateUser(m_databaseAccess,m_user,370,30);
                                                    m_tabs.setCurrentTab(4);
                                                }
                                            }
        );

        m_btn_next_tab_5 = findViewById(R.id.btn_next_tab_5);
        m_btn_next_tab_5.setOnClickListener(new View.OnClickListener() {
                                                public void onClick(View v) {
                                                    // UpdateUser runs before putExtra, so
                                                    // CheckEgiptActivity receives the updated user
                                                    // rather than the one this screen started with.
                                                    Intent nextActivity=new Intent(activity, CheckEgiptActivity.class);
                                                    m_user=m_user.UpdateUser(m_databaseAccess,m_user,400,30);
                                                    nextActivity.putExtra("user", m_user);
                                                    startActivity(nextActivity);
                                                }
                                            }
        );
    }


    /**
     * Fills both tab-1 spinners from their string-array resources. For tab 1, the expected index
     * is 1 in both spinners. Index 0 is ignored by the listeners, so the first array entry never
     * changes colour or flags.
     */
    private void tab1Actions() {
        Spinner spinner_tab_1 = findViewById(R.id.egypt_1_plural);
        // createFromResource builds an adapter over the array's entries in order, so spinner
        // positions match array indexes.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.egypt_1_plural, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_tab_1.setAdapter(adapter);

        Spinner spinner_tab_1_2 = findViewById(R.id.egypt_1_2_plural);
        ArrayAdapter<CharSequence> adapter1_2 = ArrayAdapter.createFromResource(this,
                R.array.egypt_1_2_plural, android.R.layout.simple_spinner_item);
        adapter1_2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_tab_1_2.setAdapter(adapter1_2);

        // Only the first spinner of the tab reveals the tab's hint text. Returning false leaves
        // the touch unconsumed, so the spinner still opens its drop-down.
        findViewById(R.id.egypt_1_plural).setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                TextView txt_hint = findViewById(R.id.txt_1_hint);
                txt_hint.setVisibility(View.VISIBLE);
                return false;
            }
        });

        spinner_tab_1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // Position 1 is the expected answer here. Example: choosing index 1 sets the flag
                // and colours green. Choosing index 2 clears the flag, colours yellow, and
                // re-hides the button. Choosing index 0 changes nothing, so an earlier green state
                // and true flag stay as they were.
                if (position== 1) {

                    spinner_tab_1.setBackgroundColor(  getResources().getColor(R.color.green));
                    m_position_split_1_1 = true;
                    // Re-evaluates tab 1 after each change so the button reflects both spinners
                    // together. It does not depend on which spinner changed.
                    CheckButtonsVisibility(1);
                } else if (position>0) {

                    m_position_split_1_1 = false;
                    spinner_tab_1.setBackgroundColor(  getResources().getColor(R.color.colorYellow));
                    CheckButtonsVisibility(1);
                }
            }

            public void onNothingSelected(AdapterView<?> parentView) {

            }

        });

        spinner_tab_1_2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // The second tab-1 spinner also expects index 1.
                if (position== 1) {

                    spinner_tab_1_2.setBackgroundColor(  getResources().getColor(R.color.green));
                    m_position_split_1_2 = true;
                    CheckButtonsVisibility(1);
                } else if (position>0) {

                    spinner_tab_1_2.setBackgroundColor(  getResources().getColor(R.color.colorYellow));
                    m_position_split_1_2 = false;
                    CheckButtonsVisibility(1);
                }
            }

            public void onNothingSelected(AdapterView<?> parentView) {

            }

        });

    }

    /**
     * Wires tab 2's spinners the same way as tab 1. Here both spinners expect index 2 instead of
     * 1, and the hint shown is txt_2_hint.
     */
    private void tab2Actions() {
        Spinner spinner_tab_2 = findViewById(R.id.egypt_2_plural);
        ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(this,
                R.array.egypt_2_plural, android.R.layout.simple_spinner_item);
        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_tab_2.setAdapter(adapter2);

        Spinner spinner_tab_2_2 = findViewById(R.id.egypt_2_2_plural);
        ArrayAdapter<CharSequence> adapter2_2 = ArrayAdapter.createFromResource(this,
                R.array.egypt_2_2_plural, android.R.layout.simple_spinner_item);
        adapter2_2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_tab_2_2.setAdapter(adapter2_2);


        findViewById(R.id.egypt_2_plural).setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                TextView txt_hint = findViewById(R.id.txt_2_hint);
                txt_hint.setVisibility(View.VISIBLE);
                return false;
            }
        });


        spinner_tab_2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // Index 2 is expected. Index 1 counts as wrong and turns the spinner yellow, while
                // index 0 is still ignored.
                if (position== 2) {

                    spinner_tab_2.setBackgroundColor(  getResources().getColor(R.color.green));
                    m_position_split_2_1 = true;
                    CheckButtonsVisibility(2);
                } else if (position>0) {

                    spinner_tab_2.setBackgroundColor(  getResources().getColor(R.color.colorYellow));
                    m_position_split_2_1 = false;
                    CheckButtonsVisibility(2);
                }
            }

            public void onNothingSelected(AdapterView<?> parentView) {

            }

        });

        spinner_tab_2_2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // Index 2 is also expected for the second tab-2 spinner. Both tab-2 flags must be
                // true for m_btn_next_tab_2 to appear.
                if (position== 2) {

                    spinner_tab_2_2.setBackgroundColor(  getResources().getColor(R.color.green));
                    m_position_split_2_2 = true;
                    CheckButtonsVisibility(2);
                } else if (position>0) {

                    spinner_tab_2_2.setBackgroundColor(  getResources().getColor(R.color.colorYellow));
                    m_position_split_2_2 = false;
                    CheckButtonsVisibility(2);
                }
            }

            public void onNothingSelected(AdapterView<?> parentView) {

            }

        });

    }

    /**
     * Tab 3 uses different expected indexes for its two spinners: 3 for the first and 1 for the
     * second.
     */
    private void tab3Actions() {
        Spinner spinner_tab_3 = findViewById(R.id.egypt_3_plural);
        ArrayAdapter<CharSequence> adapter3 = ArrayAdapter.createFromResource(this,
                R.array.egypt_3_plural, android.R.layout.simple_spinner_item);
        adapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_tab_3.setAdapter(adapter3);

        Spinner spinner_tab_3_2 = findViewById(R.id.egypt_3_2_plural);
        ArrayAdapter<CharSequence> adapter3_2 = ArrayAdapter.createFromResource(this,
                R.array.egypt_3_2_plural, android.R.layout.simple_spinner_item);
        adapter3_2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_tab_3_2.setAdapter(adapter3_2);

        findViewById(R.id.egypt_3_plural).setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                TextView txt_hint = findViewById(R.id.txt_3_hint);
                txt_hint.setVisibility(View.VISIBLE);
                return false;
            }
        });


        spinner_tab_3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // Only index 3 sets m_position_split_3_1. Indexes 1 and 2 clear it, and any index
                // above 3 that the array provides also clears it.
                if (position== 3) {

                    spinner_tab_3.setBackgroundColor(  getResources().getColor(R.color.green));
                    m_position_split_3_1 = true;
                    CheckButtonsVisibility(3);
                } else if (position>0) {

                    spinner_tab_3.setBackgroundColor(  getResources().getColor(R.color.colorYellow));
                    m_position_split_3_1 = false;
                    CheckButtonsVisibility(3);
                }
            }

            public void onNothingSelected(AdapterView<?> parentView) {

            }

        });

        spinner_tab_3_2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // The second tab-3 spinner expects index 1, unlike the first, which expects index
                // 3.
                if (position== 1) {

                    spinner_tab_3_2.setBackgroundColor(  getResources().getColor(R.color.green));
                    m_position_split_3_2 = true;
                    CheckButtonsVisibility(3);
                } else if (position>0) {

                    spinner_tab_3_2.setBackgroundColor(  getResources().getColor(R.color.colorYellow));
                    m_position_split_3_2 = false;
                    CheckButtonsVisibility(3);
                }
            }

            public void onNothingSelected(AdapterView<?> parentView) {

            }

        });

    }

    /**
     * Tab 4 expects index 1 in the first spinner and index 3 in the second, and shows txt_4_hint
     * on touch.
     */
    private void tab4Actions() {
        Spinner spinner_tab_4 = findViewById(R.id.egypt_4_plural);
        ArrayAdapter<CharSequence> adapter4 = ArrayAdapter.createFromResource(this,
                R.array.egypt_4_plural, android.R.layout.simple_spinner_item);
        adapter4.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_tab_4.setAdapter(adapter4);

        Spinner spinner_tab_4_2 = findViewById(R.id.egypt_4_2_plural);
        ArrayAdapter<CharSequence> adapter4_2 = ArrayAdapter.createFromResource(this,
                R.array.egypt_4_2_plural, android.R.layout.simple_spinner_item);
        adapter4_2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_tab_4_2.setAdapter(adapter4_2);

        findViewById(R.id.egypt_4_plural).setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                TextView txt_hint = findViewById(R.id.txt_4_hint);
                txt_hint.setVisibility(View.VISIBLE);
                return false;
            }
        });


        spinner_tab_4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // Index 1 is expected for the first tab-4 spinner.
                if (position== 1) {

                    spinner_tab_4.setBackgroundColor(  getResources().getColor(R.color.green));
                    m_position_split_4_1 = true;
                    CheckButtonsVisibility(4);
                } else if (position>0) {
                    spinner_tab_4.setBackgroundColor(  getResources().getColor(R.color.colorYellow));
                    m_position_split_4_1 = false;
                    CheckButtonsVisibility(4);
                }
            }

            public void onNothingSelected(AdapterView<?> parentView) {

            }

        });

        spinner_tab_4_2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // Index 3 is expected for the second tab-4 spinner. Example: after the first
                // spinner is on 1, picking 3 here makes m_btn_next_tab_4 visible. Picking 2
                // afterwards hides it again.
                if (position== 3) {

                    spinner_tab_4_2.setBackgroundColor(  getResources().getColor(R.color.green));
                    m_position_split_4_2 = true;
                    CheckButtonsVisibility(4);
                } else if (position>0) {

                    spinner_tab_4_2.setBackgroundColor(  getResources().getColor(R.color.colorYellow));
                    m_position_split_4_2 = false;
                    CheckButtonsVisibility(4);
                }
            }

            public void onNothingSelected(AdapterView<?> parentView) {

            }

        });

    }


    /**
     * Tab 5 has the same expected indexes as tab 4: 1 for the first spinner and 3 for the second.
     * Its button leads out of this activity rather than to another tab.
     */
    private void tab5Actions() {
        Spinner spinner_tab_5 = findViewById(R.id.egypt_5_plural);
        ArrayAdapter<CharSequence> adapter5 = ArrayAdapter.createFromResource(this,
                R.array.egypt_5_plural, android.R.layout.simple_spinner_item);
        adapter5.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_tab_5.setAdapter(adapter5);

        Spinner spinner_tab_5_2 = findViewById(R.id.egypt_5_2_plural);
        ArrayAdapter<CharSequence> adapter5_2 = ArrayAdapter.createFromResource(this,
                R.array.egypt_5_2_plural, android.R.layout.simple_spinner_item);
        adapter5_2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_tab_5_2.setAdapter(adapter5_2);

        findViewById(R.id.egypt_5_plural).setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                TextView txt_hint = findViewById(R.id.txt_5_hint);
                txt_hint.setVisibility(View.VISIBLE);
                return false;
            }
        });

        spinner_tab_5.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // Index 1 is expected for the first tab-5 spinner.
                if (position== 1) {

                    spinner_tab_5.setBackgroundColor(  getResources().getColor(R.color.green));
                    m_position_split_5_1 = true;
                    CheckButtonsVisibility(5);
                } else if (position>0) {
                    spinner_tab_5.setBackgroundColor(  getResources().getColor(R.color.colorYellow));
                    m_position_split_5_1 = false;
                    CheckButtonsVisibility(5);
                }
            }

            public void onNothingSelected(AdapterView<?> parentView) {

            }

        });

        spinner_tab_5_2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // Index 3 is expected for the second tab-5 spinner. Together with the first
                // spinner, it controls whether the button that opens CheckEgiptActivity can be
                // pressed.
                if (position== 3) {

                    spinner_tab_5_2.setBackgroundColor(  getResources().getColor(R.color.green));
                    m_position_split_5_2 = true;
                    CheckButtonsVisibility(5);
                } else if (position>0) {

                    spinner_tab_5_2.setBackgroundColor(  getResources().getColor(R.color.colorYellow));
                    m_position_split_5_2 = false;
                    CheckButtonsVisibility(5);
                }
            }

            public void onNothingSelected(AdapterView<?> parentView) {

            }

        });

    }

    /**
     * Sets one tab's next button to VISIBLE when both of that tab's flags are true, and to
     * INVISIBLE otherwise. INVISIBLE keeps the button's space in the layout. A NumTab outside 1 to
     * 5 matches no case and changes nothing.
     */
    public void CheckButtonsVisibility( int NumTab){
        switch(NumTab){
            case 1:
                // Both flags are needed. With one spinner right and the other wrong, or never
                // picked, the button stays hidden.
                if (m_position_split_1_1&&m_position_split_1_2){
                    m_btn_next_tab_1.setVisibility(View.VISIBLE);
                }else{
                    m_btn_next_tab_1.setVisibility(View.INVISIBLE);
                }
                break;
            case 2:
                if (m_position_split_2_1&&m_position_split_2_2){
                    m_btn_next_tab_2.setVisibility(View.VISIBLE);
                }else{
                    m_btn_next_tab_2.setVisibility(View.INVISIBLE);
                }
                break;
            case 3:
                if (m_position_split_3_1&&m_position_split_3_2){
                    m_btn_next_tab_3.setVisibility(View.VISIBLE);
                }else{
                    m_btn_next_tab_3.setVisibility(View.INVISIBLE);
                }
                break;
            case 4:
                if (m_position_split_4_1&&m_position_split_4_2){
                    m_btn_next_tab_4.setVisibility(View.VISIBLE);
                }else{
                    m_btn_next_tab_4.setVisibility(View.INVISIBLE);
                }
                break;
            case 5:
                if (m_position_split_5_1&&m_position_split_5_2){
                    m_btn_next_tab_5.setVisibility(View.VISIBLE);
                }else{
                    m_btn_next_tab_5.setVisibility(View.INVISIBLE);
                }
                break;

        }

    }


    /**
     * Returning true makes the inflated main_menu appear in the action bar.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //inflate the menu over action bar
        getMenuInflater().inflate(R.menu.main_menu,menu);
        return  true;
    }

    /**
     * Each matched branch acts, but only menu_activity returns early. The other branches fall
     * through to the superclass call, which decides the returned value.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //handle menu item clicks here
        int id=item.getItemId();

        // Home and rules both forward the current user under the "user" key, as the next buttons
        // do.
        if(id==R.id.menu_home){
            Intent intent=new Intent(activity,HomeActivity.class);
            intent.putExtra("user",m_user);
            startActivity(intent);
        }
        if(id==R.id.menu_rules){
            Intent intent=new Intent(activity,RulesActivity.class);
            intent.putExtra("user",m_user);
            startActivity(intent);
        }
        // The entry for the current screen is consumed and does nothing, because the user is
        // already here.
        if(id==R.id.menu_activity){
            return true;
        }
        // The quit branch starts LoginActivity without the user extra. NEW_TASK together with
        // CLEAR_TASK empties the task's back stack before the login screen starts, so back cannot
        // return here.
        if(id==R.id.menu_quit){
            Intent intent=new Intent(activity,LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        // Unmatched ids, and the home, rules and quit branches, end here and return whatever the
        // superclass reports for the item.
        return super.onOptionsItemSelected(item);
    }

}
