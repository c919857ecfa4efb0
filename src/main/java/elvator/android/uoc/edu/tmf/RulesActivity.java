/*
 * Shows a menu of rule pages and, when a topic button is tapped, replaces the whole screen with
 * that topic's layout inside the same activity. onCreate reads the user from the launching intent,
 * then binds the back button and the four topic buttons against the menu layout. Each layout
 * switch must be followed by rebinding the back button, because view lookups search only the
 * layout currently set. The options menu opens the home or dashboard screen carrying the same
 * user, or returns to login without it.
 */
package elvator.android.uoc.edu.tmf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

public class RulesActivity extends AppCompatActivity{

    public ImageView btnBack;
    public Button btnPlurals;
    public Button btnSoundB;
    public Button btnSoundS;
    public Button btnSoundR;

    private final AppCompatActivity activity = this;

    public DatabaseAccess m_databaseAccess;
    private User m_user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normes);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        m_databaseAccess = DatabaseAccess.getInstance(this);


        // getSerializableExtra gives null when the launcher put no "user" extra; this object is
        // forwarded unchanged by the options menu.
        m_user = (User) getIntent().getSerializableExtra("user");

        SetBackButton();
        SetActivitiesButtons();
    }

    /**
     * Must run while the menu layout is set, since the four ids are looked up there; nothing here
     * sets that layout again, so these listeners are bound once.
     */
    public void SetActivitiesButtons() {
        btnPlurals = findViewById(R.id.btn_plurals);
        btnPlurals.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setContentView discards the current views, so btn_back has to be looked up again
                // in the new layout.
                setContentView(R.layout.activity_normes_plurals);
                SetBackButton();
            }
        });

        btnSoundB = findViewById(R.id.btn_norm_b);
        btnSoundB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setContentView(R.layout.activity_normes_b_i_v);
                SetBackButton();
            }
        });

        btnSoundS = findViewById(R.id.btn_norm_s);
        btnSoundS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setContentView(R.layout.activity_normes_s);
                SetBackButton();
            }
        });

        btnSoundR = findViewById(R.id.btn_norm_r);
        btnSoundR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setContentView(R.layout.activity_normes_r_i_rr);
                SetBackButton();
            }
        });
    }

    /**
     * Every layout given to setContentView needs a btn_back view, or findViewById returns null and
     * setting the listener throws.
     */
    private void SetBackButton(){
        btnBack = findViewById(R.id.btn_back);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // After starting home or the dashboard, control still falls through to the superclass
        // result below.
        if (id == R.id.menu_home) {
            Intent myIntent = new Intent(activity, HomeActivity.class);
            myIntent.putExtra("user", m_user);
            startActivity(myIntent);
        }
        if (id == R.id.menu_rules) {
            // Already on this screen, so the selection is consumed without starting anything.
            return true;
        }
        if (id == R.id.menu_activity) {
            Intent myIntent = new Intent(activity, DashboardActivity.class);
            myIntent.putExtra("user", m_user);
            startActivity(myIntent);
        }
        // Starts login without the user extra, in a cleared task, so back does not return here.
        if (id == R.id.menu_quit) {
            Intent myIntent = new Intent(activity, LoginActivity.class);
            myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(myIntent);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }
}
