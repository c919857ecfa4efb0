/*
 * Shows the points of the User passed in by the launching Intent and a grid of level images,
 * unlocking levels by points. onCreate reads that User from the "user" extra, fills the points
 * label and calls SetButtons, which paints reachable levels with the enabled circle and wires a
 * click handler to each image. An unlocked level starts its activity with the same User extra, and
 * a locked one shows a toast. When the screen comes back from another activity, onRestart reloads
 * the User from the database, so points earned meanwhile repaint the label and any newly reached
 * levels.
 */
package elvator.android.uoc.edu.tmf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class DashboardActivity extends AppCompatActivity  {

    /**
     * The Neolitic, Egypt, Greek and Rome images are kept as fields because onRestart repaints
     * them after SetButtons has looked them up.
     */
    ImageView imgClickPaleo, imgClickNeo, imgClickVikings, imgClickGreek, imgClickAbsolutism, imgClickDavid, imgClickRome, imgClickEgypt, imgClickMiddleAge;
    TextView txt_user_points;

    /**
     * Outer activity reference used as the Intent context inside the anonymous listeners, where
     * this would mean the listener.
     */
    private final AppCompatActivity activity = DashboardActivity.this;
    /**
     * Set only in onRestart, so it stays null until the activity has been restarted once.
     */
    public DatabaseAccess m_databaseAccess;
    /**
     * Replaced by a fresh database read in onRestart; the click handlers read this field when
     * clicked, so they see the reloaded points.
     */
    public User m_user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Avoiding landscape mode
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_dashboard);

        // getSerializableExtra returns null when the Intent has no "user" extra, and the next use
        // of m_user then throws a NullPointerException.
        m_user = (User) getIntent().getSerializableExtra("user");

        txt_user_points = findViewById(R.id.txt_user_points);
        txt_user_points.setText("Punts " + m_user.us_name + " : " + m_user.us_points);

        SetButtons();
    }

    public void SetButtons()
    {
        // Paleolitic always available
        imgClickPaleo = findViewById(R.id.img_paleolitic);
        // Paleolitic needs no points, so it is always painted enabled and opens without any check.
        imgClickPaleo.setBackground(ContextCompat.getDrawable(this, R.drawable.style_cercleshape_enabled));
        imgClickPaleo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent nextActivity = new Intent(activity, PaleoliticActivity.class);
                nextActivity.putExtra("user", m_user);
                startActivity(nextActivity);
            }
        });

        imgClickNeo = findViewById(R.id.img_neolitic);

        // Backgrounds are only ever switched to enabled, never back, so the layout's own
        // background is the locked look. For example, 120 points passes this 99 test and paints
        // Neolitic, but fails the 249 test below for Egypt.
        if(m_user.us_points > 99)
            imgClickNeo.setBackground(ContextCompat.getDrawable(this, R.drawable.style_cercleshape_enabled));

        imgClickNeo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            // Tested at click time against the current points: a count from 0 to 99 shows the
            // toast, and any other count, such as 100 or more, starts NeoliticActivity with the
            // User.
            if(m_user.us_points > -1 && m_user.us_points < 100 ) {
                Toast.makeText(DashboardActivity.this, "Per accedir a aquest nivell necessites 100 punts", Toast.LENGTH_LONG).show();
            }
            else {
                Intent nextActivity = new Intent(activity, NeoliticActivity.class);
                nextActivity.putExtra("user", m_user);
                startActivity(nextActivity);
            }
        }});

        imgClickEgypt = findViewById(R.id.img_egypt);
        if(m_user.us_points > 249)
            imgClickEgypt.setBackground(ContextCompat.getDrawable(this, R.drawable.style_cercleshape_enabled));

        imgClickEgypt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern with a 250-point bar: 300 points skips the toast and opens
                // EgyptActivity.
                if(m_user.us_points > -1 && m_user.us_points < 250 ) {
                Toast.makeText(DashboardActivity.this, "Per accedir a aquest nivell necessites 250 punts", Toast.LENGTH_LONG).show();
            }
            else {
                Intent nextActivity = new Intent(activity, EgyptActivity.class);
                nextActivity.putExtra("user", m_user);
                startActivity(nextActivity);
            }
        }});

        imgClickGreek = findViewById(R.id.img_greece);
        if(m_user.us_points > 449)
            imgClickGreek.setBackground(ContextCompat.getDrawable(this, R.drawable.style_cercleshape_enabled));

        imgClickGreek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A 450-point bar: 449 points still gets the toast.
                if(m_user.us_points > -1 && m_user.us_points < 450 ) {
                Toast.makeText(DashboardActivity.this, "Per accedir a aquest nivell necessites 450 punts", Toast.LENGTH_LONG).show();
            }
            else {
                Intent nextActivity = new Intent(activity, GreekActivity.class);
                nextActivity.putExtra("user", m_user);
                startActivity(nextActivity);
            }
        }});

        imgClickRome = findViewById(R.id.img_rome);
        if(m_user.us_points > 699)
            imgClickRome.setBackground(ContextCompat.getDrawable(this, R.drawable.style_cercleshape_enabled));

        imgClickRome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A 700-point bar, the highest reachable level here.
                if(m_user.us_points > -1 && m_user.us_points < 700 ) {
                Toast.makeText(DashboardActivity.this, "Per accedir a aquest nivell necessites 700 punts", Toast.LENGTH_LONG).show();
            }
            else {
                Intent nextActivity = new Intent(activity, RomeActivity.class);
                nextActivity.putExtra("user", m_user);
                startActivity(nextActivity);
            }
        }});

        imgClickMiddleAge = findViewById(R.id.img_middle_age);
        // These four levels have no target activity: a count from 0 to 49999 shows the "not
        // available" toast, and any other count does nothing.
        imgClickMiddleAge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(m_user.us_points > -1 && m_user.us_points < 50000 ){
                    Toast.makeText(DashboardActivity.this, "Nivell no disponible.", Toast.LENGTH_LONG).show();
                }
            }
        });

        imgClickVikings = findViewById(R.id.img_vikings);
        imgClickVikings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(m_user.us_points > -1 && m_user.us_points < 50000 ){
                    Toast.makeText(DashboardActivity.this, "Nivell no disponible.", Toast.LENGTH_LONG).show();
                }
            }
        });

        imgClickDavid = findViewById(R.id.img_david);
        imgClickDavid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(m_user.us_points > -1 && m_user.us_points < 50000 ){
                    Toast.makeText(DashboardActivity.this, "Nivell no disponible.", Toast.LENGTH_LONG).show();
                }
            }
        });

        imgClickAbsolutism = findViewById(R.id.img_absolutism);
        imgClickAbsolutism.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(m_user.us_points > -1 && m_user.us_points < 50000 ){
                    Toast.makeText(DashboardActivity.this, "Nivell no disponible.", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // Update user points
        m_databaseAccess = DatabaseAccess.getInstance(this);
        m_databaseAccess.open();
        // Re-reads the user by name and the password kept on the User object, picking up points
        // saved while other screens were open; the database is opened and closed around this
        // single query.
        m_user = m_databaseAccess.GetUser(m_user.us_name, m_user.us_password);
        m_databaseAccess.close();

        txt_user_points = findViewById(R.id.txt_user_points);
        txt_user_points.setText("Punts " + m_user.us_name + " : " + m_user.us_points);

        // These thresholds repeat those in SetButtons and must change together; the image fields
        // are already set because onCreate runs SetButtons before any restart.
        if(m_user.us_points > 99)
            imgClickNeo.setBackground(ContextCompat.getDrawable(this, R.drawable.style_cercleshape_enabled));

        if(m_user.us_points > 249)
            imgClickEgypt.setBackground(ContextCompat.getDrawable(this, R.drawable.style_cercleshape_enabled));

        if(m_user.us_points > 449)
            imgClickGreek.setBackground(ContextCompat.getDrawable(this, R.drawable.style_cercleshape_enabled));

        if(m_user.us_points > 699)
            imgClickRome.setBackground(ContextCompat.getDrawable(this, R.drawable.style_cercleshape_enabled));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();
        // Both checks run independently, and the item is always passed on to the superclass, whose
        // result is returned.
        if (id == R.id.menu_home) {
            Intent intent = new Intent(activity, HomeActivity.class);
            intent.putExtra("user", m_user);
            startActivity(intent);
        }
        if (id == R.id.menu_quit) {
            // Clearing the task removes this and every earlier screen from the back stack, and no
            // User extra is sent to LoginActivity.
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //Show the menu
        getMenuInflater().inflate(R.menu.menu_game, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

}
