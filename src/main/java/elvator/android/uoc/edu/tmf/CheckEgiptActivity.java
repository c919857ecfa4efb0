/*
 * Runs a ten-item spelling quiz in which each label shows a word with one letter replaced by an
 * underscore, and the user types the whole word in the paired field. onCreate reads the User
 * passed in under "user", fills the prompts and then wires the check button. Each tap resets the
 * shared counter, and CheckResults recolours and counts every answer. Eight or more correct
 * answers start RewardActivity with the same User; otherwise a toast reports wrong answers.
 */
package elvator.android.uoc.edu.tmf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class CheckEgiptActivity extends AppCompatActivity {

    public Button m_btn_check;

    public TextView m_txtquestion1;
    public EditText m_txtresult1;

    public TextView m_txtquestion2;
    public EditText m_txtresult2;

    public TextView m_txtquestion3;
    public EditText m_txtresult3;

    public TextView m_txtquestion4;
    public EditText m_txtresult4;

    public TextView m_txtquestion5;
    public EditText m_txtresult5;

    public TextView m_txtquestion6;
    public EditText m_txtresult6;

    public TextView m_txtquestion7;
    public EditText m_txtresult7;

    public TextView m_txtquestion8;
    public EditText m_txtresult8;

    public TextView m_txtquestion9;
    public EditText m_txtresult9;

    public TextView m_txtquestion10;
    public EditText m_txtresult10;

    public User m_user;
    public DatabaseAccess m_databaseAccess;
    /**
     * Holds the number of matching answers from the latest check. It is null until the first tap,
     * so onClick sets it to 0 before CheckResults increments it.
     */
    public Integer m_correct_recount;

    /**
     * Outer-activity reference used by the anonymous click listener to build the Intent and the
     * Toast.
     */
    private final AppCompatActivity activity = CheckEgiptActivity.this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Inflates the same layout as CheckPaleoliticActivity. FillQuestions overwrites its ten
        // labels, but txt_info keeps whatever text the layout gives it here.
        setContentView(R.layout.activity_paleolitic_check);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Read back as a Serializable extra. If the starting Intent had no "user" extra, this is
        // null, and that null is forwarded to RewardActivity.
        m_user = (User)getIntent().getSerializableExtra("user");

        m_databaseAccess = DatabaseAccess.getInstance(this);

        // FillQuestions must run before any check, since it assigns the view fields that
        // CheckResults reads.
        FillQuestions();
        SetButtons();

    }

    public void SetButtons(){

        m_btn_check = findViewById(R.id.btn_check);

        m_btn_check.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Reset on every tap. CheckResults only adds, so without this a second tap would
                // add onto the first tap's total, and the very first tap would unbox a null.
                m_correct_recount = 0;
                CheckResults();

                // A pass needs at least 8 of 10. For example, 8 matches gives 8 > 7 and opens
                // RewardActivity, while 7 matches shows the toast instead.
                if(m_correct_recount > 7){

                    Intent nextActivity = new Intent(activity, RewardActivity.class);
                    nextActivity.putExtra("user", m_user);
                    startActivity(nextActivity);

                }else{

                    // The answers stay in place with their check colours, so the user can change
                    // the ones marked incorrect and tap again.
                    Toast.makeText(activity,"Hi han respostes incorrectes!", Toast.LENGTH_LONG).show();

                }

            }

        });

    }

    /**
     * Binds each of the ten prompt/answer pairs by id. The underscore in each prompt marks the
     * single missing letter the answer must supply, and each answer field starts empty.
     */
    public void FillQuestions(){

        m_txtquestion1 = findViewById(R.id.lbl_question1);
        m_txtresult1 = findViewById(R.id.txt_question1);
        m_txtquestion1.setText("_iutat");
        m_txtresult1.setText("");

        m_txtquestion2 = findViewById(R.id.lbl_question2);
        m_txtresult2 = findViewById(R.id.txt_question2);
        m_txtquestion2.setText("Ro_eta");
        m_txtresult2.setText("");

        m_txtquestion3 = findViewById(R.id.lbl_question3);
        m_txtresult3 = findViewById(R.id.txt_question3);
        m_txtquestion3.setText("espo_a");
        m_txtresult3.setText("");

        m_txtquestion4 = findViewById(R.id.lbl_question4);
        m_txtresult4 = findViewById(R.id.txt_question4);
        m_txtquestion4.setText("re_inte");
        m_txtresult4.setText("");

        m_txtquestion5 = findViewById(R.id.lbl_question5);
        m_txtresult5 = findViewById(R.id.txt_question5);
        m_txtquestion5.setText("ra_a");
        m_txtresult5.setText("");

        m_txtquestion6 = findViewById(R.id.lbl_question6);
        m_txtresult6 = findViewById(R.id.txt_question6);
        m_txtquestion6.setText("mu_eu");
        m_txtresult6.setText("");

        m_txtquestion7 = findViewById(R.id.lbl_question7);
        m_txtresult7 = findViewById(R.id.txt_question7);
        m_txtquestion7.setText("e_clau");
        m_txtresult7.setText("");

        m_txtquestion8 = findViewById(R.id.lbl_question8);
        m_txtresult8 = findViewById(R.id.txt_question8);
        // Here the gap is the last letter, so the expected answer is "mòmies", with "momies" also
        // accepted.
        m_txtquestion8.setText("mòmie_");
        m_txtresult8.setText("");

        m_txtquestion9 = findViewById(R.id.lbl_question9);
        m_txtresult9 = findViewById(R.id.txt_question9);
        m_txtquestion9.setText("_arcòfag");
        m_txtresult9.setText("");

        m_txtquestion10 = findViewById(R.id.lbl_question10);
        m_txtresult10 = findViewById(R.id.txt_question10);
        // The gap falls inside the word, and the answer checked for is "civilització".
        m_txtquestion10.setText("civilit_ació");
        m_txtresult10.setText("");

    }

    /**
     * Compares each answer, lower-cased with the default locale and not trimmed, to its expected
     * word. A match gets the correctResult colour and adds one to m_correct_recount. Anything
     * else, including an empty field or a trailing space, gets incorrectResult. All ten are tested
     * on every call, so every field is recoloured each time.
     */
    public void CheckResults(){

        if(m_txtresult1.getText().toString().toLowerCase().equals("ciutat")){
            m_txtresult1.setTextColor(m_txtresult1.getContext().getResources().getColor(R.color.correctResult));
            m_correct_recount++;
        }else{
            m_txtresult1.setTextColor(m_txtresult1.getContext().getResources().getColor(R.color.incorrectResult));
        }

        if(m_txtresult2.getText().toString().toLowerCase().equals("roseta")){
            m_txtresult2.setTextColor(m_txtresult2.getContext().getResources().getColor(R.color.correctResult));
            m_correct_recount++;
        }else{
            m_txtresult2.setTextColor(m_txtresult2.getContext().getResources().getColor(R.color.incorrectResult));
        }

        if(m_txtresult3.getText().toString().toLowerCase().equals("esposa")){
            m_txtresult3.setTextColor(m_txtresult3.getContext().getResources().getColor(R.color.correctResult));
            m_correct_recount++;
        }else{
            m_txtresult3.setTextColor(m_txtresult3.getContext().getResources().getColor(R.color.incorrectResult));
        }

        if(m_txtresult4.getText().toString().toLowerCase().equals("recinte")){
            m_txtresult4.setTextColor(m_txtresult4.getContext().getResources().getColor(R.color.correctResult));
            m_correct_recount++;
        }else{
            m_txtresult4.setTextColor(m_txtresult4.getContext().getResources().getColor(R.color.incorrectResult));
        }

        // Only the spelling with ç matches, so "raca" is marked incorrect.
        if(m_txtresult5.getText().toString().toLowerCase().equals("raça")){
            m_txtresult5.setTextColor(m_txtresult5.getContext().getResources().getColor(R.color.correctResult));
            m_correct_recount++;
        }else{
            m_txtresult5.setTextColor(m_txtresult5.getContext().getResources().getColor(R.color.incorrectResult));
        }

        if(m_txtresult6.getText().toString().toLowerCase().equals("museu")){
            m_txtresult6.setTextColor(m_txtresult6.getContext().getResources().getColor(R.color.correctResult));
            m_correct_recount++;
        }else{
            m_txtresult6.setTextColor(m_txtresult6.getContext().getResources().getColor(R.color.incorrectResult));
        }

        if(m_txtresult7.getText().toString().toLowerCase().equals("esclau")){
            m_txtresult7.setTextColor(m_txtresult7.getContext().getResources().getColor(R.color.correctResult));
            m_correct_recount++;
        }else{
            m_txtresult7.setTextColor(m_txtresult7.getContext().getResources().getColor(R.color.incorrectResult));
        }

        // Items 8 to 10 also accept the spelling without accents; for example, "momies" passes as
        // well as "mòmies".
        if(m_txtresult8.getText().toString().toLowerCase().equals("mòmies") ||
                m_txtresult8.getText().toString().toLowerCase().equals("momies")){
            m_txtresult8.setTextColor(m_txtresult8.getContext().getResources().getColor(R.color.correctResult));
            m_correct_recount++;
        }else{
            m_txtresult8.setTextColor(m_txtresult8.getContext().getResources().getColor(R.color.incorrectResult));
        }

        if(m_txtresult9.getText().toString().toLowerCase().equals("sarcòfag") ||
                m_txtresult9.getText().toString().toLowerCase().equals("sarcofag")){
            m_txtresult9.setTextColor(m_txtresult9.getContext().getResources().getColor(R.color.correctResult));
            m_correct_recount++;
        }else{
            m_txtresult9.setTextColor(m_txtresult9.getContext().getResources().getColor(R.color.incorrectResult));
        }

        // The two accepted spellings are joined by ||, so either one adds only a single point.
        if(m_txtresult10.getText().toString().toLowerCase().equals("civilització") ||
                m_txtresult10.getText().toString().toLowerCase().equals("civilitzacio")){
            m_txtresult10.setTextColor(m_txtresult10.getContext().getResources().getColor(R.color.correctResult));
            m_correct_recount++;
        }else{
            m_txtresult10.setTextColor(m_txtresult10.getContext().getResources().getColor(R.color.incorrectResult));
        }

    }

}
