package elvator.android.uoc.edu.tmf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

public class RewardActivity extends AppCompatActivity
{
    private final AppCompatActivity activity = RewardActivity.this;
    /**
     * Delay in milliseconds, so 1500 means 1.5 seconds on this screen before moving on.
     */
    public final int DURATION = 1500;
    public DatabaseAccess m_databaseAccess;
    public User m_user;
    private final Handler m_handler = new Handler();



    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_complete);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);     // Fix orientation to Portrait

        m_databaseAccess = DatabaseAccess.getInstance(this);

        m_user = (User)getIntent().getSerializableExtra("user");

        // The Handler posts to the thread that creates it, here the main thread, so the runnable
        // may start an activity. It runs once, unless the screen is destroyed first.
        m_handler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                Intent nextActivity = new Intent(activity, DashboardActivity.class);
                // UpdateUser runs before putExtra so the dashboard receives the updated user.
                m_user = m_user.UpdateUser(m_databaseAccess, m_user, 2000, 50);

                nextActivity.putExtra("user", m_user);
                startActivity(nextActivity);
            }
        }, DURATION);
    }

    @Override
    protected void onDestroy()
    {
        m_handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
