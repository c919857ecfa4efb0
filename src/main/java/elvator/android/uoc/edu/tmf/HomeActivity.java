/*
 * Shows the users' ranking and three buttons that open the levels map, the rules and the profile.
 * onCreate takes the logged-in User from the "user" extra, fills the list and wires the buttons.
 * onRestart reloads that user and the ranking when the screen comes back from another one. Every
 * database read here is bracketed by open and close on the shared DatabaseAccess instance, and
 * each button passes the current m_user on through StartWithUser.
 */
package elvator.android.uoc.edu.tmf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

/**
 * Home screen: the ranking of users by points, and the way to the levels map, the rules and the
 * profile, each started with the user.
 */
public class HomeActivity extends AppCompatActivity {

    private final AppCompatActivity activity = HomeActivity.this;
    public DatabaseAccess m_databaseAccess;
    public User m_user;

    public Button m_btn_levels, m_btn_rules, m_btn_profile;
    public ListView m_list_ranking;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        m_databaseAccess = DatabaseAccess.getInstance(this);
        // The user is read back as a Serializable extra, and onRestart dereferences it, so this
        // screen must be started with the extra, as LoginActivity and the tests do.
        m_user = (User) getIntent().getSerializableExtra("user");

        m_list_ranking = findViewById(R.id.list_ranking);

        SetButtons();
        SetRanking();
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // The levels may have changed the user's points
        m_databaseAccess.open();
        // The user is looked up again by name and password and replaces m_user, so the buttons
        // pass on the new points rather than those from login.
        m_user = m_databaseAccess.GetUser(m_user.us_name, m_user.us_password);
        m_databaseAccess.close();

        SetRanking();
    }

    /**
     *      SetRanking() - Users ordered by points, highest first
     */
    public void SetRanking() {
        m_databaseAccess.open();
        // The adapter shows each element of GetUsers as one row. The tests expect strings such as
        // "best: 250", ordered by points with the highest first, whatever order the users were
        // inserted in.
        m_list_ranking.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, m_databaseAccess.GetUsers()));
        m_databaseAccess.close();
    }

    public void SetButtons() {
        m_btn_levels = findViewById(R.id.btn_levels);
        m_btn_levels.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartWithUser(DashboardActivity.class);
            }
        });

        m_btn_rules = findViewById(R.id.btn_rules);
        m_btn_rules.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartWithUser(RulesActivity.class);
            }
        });

        m_btn_profile = findViewById(R.id.btn_profile);
        m_btn_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartWithUser(ProfileActivity.class);
            }
        });
    }

    private void StartWithUser(Class<?> a_activity) {
        Intent nextActivity = new Intent(activity, a_activity);
        // After a restart m_user is the reloaded copy, so the next screen gets the points as they
        // are stored now.
        nextActivity.putExtra("user", m_user);
        startActivity(nextActivity);
    }

}
