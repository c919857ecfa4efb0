/*
 * Shows the user's name and points, taken from the User passed in under "user", and reveals one
 * layout for each level whose point threshold the user has reached. onCreate binds the views,
 * fills the labels and applies the thresholds. The reset menu item replaces the User with the
 * result of ResetPoints and reruns both refresh steps. Other menu items go home with the User or
 * return to login with a cleared task, and the back image acts like the system back key.
 */
package elvator.android.uoc.edu.tmf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ProfileActivity extends AppCompatActivity
{
    /**
     * Holds this activity as the context for the Intents built in the menu handler.
     */
    private final AppCompatActivity activity = ProfileActivity.this;

    /**
     * Replaced by ResetPoints; the home menu item forwards the latest copy.
     */
    private User m_user;
    public DatabaseAccess m_databaseAccess;

    ImageView btnBack;

    public TextView m_UserName, m_UserPoints;
    public LinearLayout m_lay_paleolitic, m_lay_neolitic, m_lay_egypt, m_lay_greek, m_lay_rome;



    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        m_UserName = findViewById(R.id.txt_user_name);
        m_UserPoints = findViewById(R.id.txt_points);

        m_lay_paleolitic = findViewById(R.id.lay_paleolitic);
        m_lay_neolitic = findViewById(R.id.lay_neolitic);
        m_lay_egypt = findViewById(R.id.lay_egypt);
        m_lay_greek = findViewById(R.id.lay_greek);
        m_lay_rome = findViewById(R.id.lay_rome);


        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);      // Fix orientation to Portrait

        m_databaseAccess = DatabaseAccess.getInstance(this);

        // Requires the launching Intent to carry a User under "user"; the labels and level checks
        // below read its us_name and us_points.
        m_user = (User)getIntent().getSerializableExtra("user");

        m_UserName.setText("Usuari: " + m_user.us_name);
        m_UserPoints.setText("Punts aconseguits: " + m_user.us_points);

        // The labels were already set just above; this call writes the same text again.
        SetUserInformation();

        SetBackButton();
        SetVisibilityLevelsComplete();
    }


    /**
     *      SetUserInformation() - Set user's data on a TextView panel
     */
    public void SetUserInformation()
    {
        m_UserName.setText("Usuari: " + m_user.us_name);
        m_UserPoints.setText("Punts aconseguits: " + m_user.us_points);
    }



    /**
     *      SetBackButton() - ImageView return button
     */
    private void SetBackButton()
    {
        btnBack = findViewById(R.id.btn_back);
        btnBack.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Delegates to the activity's back handling, so the image acts like the system
                // back key.
                onBackPressed();
            }
        });
    }


    /**
     *      SetVisibilityLevelsComplete() - Set visibility to the layouts of the completed levels
     */
    public void SetVisibilityLevelsComplete()
    {
        // Hiding all five first means the nested checks below only need to reveal layouts; after a
        // reset lowers the points, layouts shown earlier are hidden again.
        m_lay_paleolitic.setVisibility(View.INVISIBLE);
        m_lay_neolitic.setVisibility(View.INVISIBLE);
        m_lay_egypt.setVisibility(View.INVISIBLE);
        m_lay_greek.setVisibility(View.INVISIBLE);
        m_lay_rome.setVisibility(View.INVISIBLE);


        // Thresholds rise 100, 250, 450, 700, 1000, and each check sits inside the one before. For
        // example, 460 points shows paleolitic, neolitic and egypt and leaves greek and rome
        // hidden, while 99 points leaves all five hidden.
        if (m_user.us_points >= 100)
        {
            m_lay_paleolitic.setVisibility(View.VISIBLE);

            if (m_user.us_points >= 250)
            {
                m_lay_neolitic.setVisibility(View.VISIBLE);

                if (m_user.us_points >= 450)
                {
                    m_lay_egypt.setVisibility(View.VISIBLE);

                    if (m_user.us_points >= 700)
                    {
                        m_lay_greek.setVisibility(View.VISIBLE);

                        if (m_user.us_points >= 1000)
                        {
                            m_lay_rome.setVisibility(View.VISIBLE);

                        }
                    }
                }
            }
        }
    }


    /**
     *      ResetPoints() - Reset the user's points and refresh the panel
     */
    public void ResetPoints()
    {
        // The returned User replaces the field before the two refresh calls, which read from it.
        m_user = m_user.ResetPoints(m_databaseAccess, m_user);

        SetUserInformation();
        SetVisibilityLevelsComplete();
    }


    /**
     *   This method is executed when the user selects any item of the options menu
     *   @param        item (MenuItem) Selected button
     *   @return        (boolean)
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.menu_home)
        {
            Intent intent = new Intent(activity, HomeActivity.class);
            intent.putExtra("user", m_user);
            startActivity(intent);
        }

        if (id == R.id.menu_reset)
        {
            // Reset stays on this screen and then falls through to super like the other items.
            ResetPoints();
        }

        if (id == R.id.menu_quit)
        {
            // The flags clear the whole task and no User is passed, so the login screen starts
            // fresh.
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }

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
        getMenuInflater().inflate(R.menu.profile_menu, menu);
        // Returning true makes the profile menu visible.
        return true;
    }
}
