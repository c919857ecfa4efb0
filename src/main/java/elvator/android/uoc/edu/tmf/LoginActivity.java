/*
 * Checks a typed name and password against the database. When they match, it opens the home screen
 * with the stored User as the "user" extra; otherwise it flags the password field. onCreate sets
 * up the views and the shared DatabaseAccess, and SetButtons attaches the login and register
 * handlers.
 */
package elvator.android.uoc.edu.tmf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

/**
 * Launcher screen. A known name and password open HomeActivity with that user; a wrong pair shows
 * an error on the password field. The register button opens AddUserActivity.
 */
public class LoginActivity extends AppCompatActivity {

    public Button m_btnLogin;
    public Button m_btnRegister;
    private final AppCompatActivity activity = LoginActivity.this;
    public EditText m_UserView;
    public EditText m_PasswordView;
    public DatabaseAccess m_databaseAccess;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();

        setContentView(R.layout.activity_login);

        m_UserView = findViewById(R.id.user);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        m_PasswordView = findViewById(R.id.password);
        m_databaseAccess = DatabaseAccess.getInstance(this);
        SetButtons();
    }

    public void SetButtons(){

        m_btnLogin = findViewById(R.id.btn_login);

        m_btnLogin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Old errors are cleared first, so a right pair typed after a wrong one leaves no
                // message behind.
                m_UserView.setError(null);
                m_PasswordView.setError(null);

                String _user = m_UserView.getText().toString();
                String _password = m_PasswordView.getText().toString();

                // The database is closed on both branches below, before any screen is started or
                // any error is shown.
                m_databaseAccess.open();
                if (m_databaseAccess.ExistUser(_user, _password)) {

                    // ExistUser only answers yes or no; the full User, with its id and points,
                    // comes from this second lookup.
                    User _current_user = m_databaseAccess.GetUser(_user, _password);
                    m_databaseAccess.close();

                    Intent nextActivity = new Intent(activity, HomeActivity.class);
                    nextActivity.putExtra("user", _current_user);
                    startActivity(nextActivity);

                } else {

                    m_databaseAccess.close();
                    // The same message covers both an unknown name and a wrong password for a
                    // known name.
                    m_PasswordView.setError("Usuari o contrasenya incorrectes");

                }

            }

        });

        m_btnRegister = findViewById(R.id.btn_register);

        m_btnRegister.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Registration starts with no extras; the test shows AddUserActivity then going on
                // to the home screen with the new user.
                startActivity(new Intent(activity, AddUserActivity.class));
            }

        });

    }

}
