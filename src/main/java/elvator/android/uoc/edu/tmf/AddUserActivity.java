/*
 * Shows a portrait sign-up screen with user and password fields. Tapping the add button opens the
 * shared DatabaseAccess, passes the typed text to InsertUser, and starts HomeActivity with the
 * returned User as the "user" extra. A null result leaves the screen as it is and shows no
 * message.
 */
package elvator.android.uoc.edu.tmf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public class AddUserActivity extends AppCompatActivity {

    public Button m_btnAdd;
    /**
     * Holds the activity itself because, inside the click listener below, `this` is the listener,
     * and the Intent needs the activity as its Context.
     */
    private final AppCompatActivity activity = AddUserActivity.this;
    public EditText m_UserView;
    public EditText m_PasswordView;
    private User m_user;
    public DatabaseAccess m_databaseAccess;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();

        setContentView(R.layout.activity_adduser);

        m_UserView = findViewById(R.id.user);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        m_PasswordView = findViewById(R.id.password);
        m_databaseAccess = DatabaseAccess.getInstance(this);
        // Must run after setContentView, since it looks up btn_add in the inflated layout.
        SetButtons();
    }

    public void SetButtons(){

        m_btnAdd = findViewById(R.id.btn_add);

        m_btnAdd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Reset errors.
                m_UserView.setError(null);
                m_PasswordView.setError(null);

                String _user = m_UserView.getText().toString();
                String _password = m_PasswordView.getText().toString();

                m_databaseAccess.open();
                // On a null result the check below skips navigation, and no error is set on either
                // field even though both were just cleared.
                m_user = m_databaseAccess.InsertUser(m_databaseAccess, _user, _password);

                if(m_user != null) {

                    Intent nextActivity = new Intent(activity, HomeActivity.class);
                    nextActivity.putExtra("user", m_user);
                    startActivity(nextActivity);

                }

            }

        });

    }

}
