/*
 * Runs a ten-item plurals quiz: each label shows a singular word, the info text asks for plurals,
 * and the user types each plural in the paired field. onCreate reads the User passed in under
 * "user", sets the instruction, fills the prompts and wires the check button. Each tap resets the
 * counter, and CheckResults recolours and counts every answer. Eight or more correct answers open
 * RewardActivity with the same User; otherwise a toast reports wrong answers.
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

public class CheckPaleoliticActivity extends AppCompatActivity {

    public Button m_btn_check;

    public TextView m_text_info;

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
     * Holds the count of matching answers from the latest check. It stays null until the first
     * tap, which is why onClick assigns 0 before CheckResults increments it.
     */
    public Integer m_correct_recount;

    /**
     * Outer-activity reference, needed because `this` inside the anonymous click listener is the
     * listener, not a Context.
     */
    private final AppCompatActivity activity = CheckPaleoliticActivity.this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paleolitic_check);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Read back as a Serializable extra. A missing "user" extra yields null here, and that
        // null is passed on to RewardActivity unchanged.
        m_user = (User)getIntent().getSerializableExtra("user");

        m_databaseAccess = DatabaseAccess.getInstance(this);

        // Canvio info
        m_text_info = findViewById(R.id.txt_info);
        // Replaces the layout's default instruction. This has to come after setContentView, or
        // findViewById would find no txt_info view.
        m_text_info.setText("Escriu els plurals");

        // FillQuestions must run before the button is usable, since it assigns every view field
        // that CheckResults reads.
        FillQuestions();
        SetButtons();

    }

    public void SetButtons(){

        m_btn_check = findViewById(R.id.btn_check);

        m_btn_check.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Reset on every tap, because CheckResults only increments. Without it, totals
                // from earlier taps would pile up, and the first tap would unbox a null Integer.
                m_correct_recount = 0;
                CheckResults();

                // A pass needs at least 8 of 10. For example, 8 matches gives 8 > 7 and opens
                // RewardActivity, while 7 matches falls to the toast.
                if(m_correct_recount > 7){

                    Intent nextActivity = new Intent(activity, RewardActivity.class);
                    nextActivity.putExtra("user", m_user);
                    startActivity(nextActivity);

                }else{

                    // The answers and their colours stay on screen, so the user can correct the
                    // wrong ones and check again.
                    Toast.makeText(activity,"Hi han respostes incorrectes!", Toast.LENGTH_LONG).show();

                }

            }

        });

    }

    /**
     * Binds the ten prompt/answer pairs by id, shows each singular word as the prompt, disables
     * the prompt view and empties the answer field.
     */
    public void FillQuestions(){

        m_txtquestion1 = findViewById(R.id.lbl_question1);
        m_txtresult1 = findViewById(R.id.txt_question1);
        m_txtquestion1.setText("Mamut");
        // The prompt view is disabled; only the paired answer field is cleared here and read by
        // CheckResults.
        m_txtquestion1.setEnabled(false);
        m_txtresult1.setText("");

        m_txtquestion2 = findViewById(R.id.lbl_question2);
        m_txtresult2 = findViewById(R.id.txt_question2);
        m_txtquestion2.setText("pedra");
        m_txtquestion2.setEnabled(false);
        m_txtresult2.setText("");

        m_txtquestion3 = findViewById(R.id.lbl_question3);
        m_txtresult3 = findViewById(R.id.txt_question3);
        m_txtquestion3.setText("cova");
        m_txtquestion3.setEnabled(false);
        m_txtresult3.setText("");

        m_txtquestion4 = findViewById(R.id.lbl_question4);
        m_txtresult4 = findViewById(R.id.txt_question4);
        // The plural expected for "os" is "ossos", not "os" plus an "s", and CheckResults checks
        // for that form.
        m_txtquestion4.setText("os");
        m_txtquestion4.setEnabled(false);
        m_txtresult4.setText("");

        m_txtquestion5 = findViewById(R.id.lbl_question5);
        m_txtresult5 = findViewById(R.id.txt_question5);
        m_txtquestion5.setText("poblador");
        m_txtquestion5.setEnabled(false);
        m_txtresult5.setText("");

        m_txtquestion6 = findViewById(R.id.lbl_question6);
        m_txtresult6 = findViewById(R.id.txt_question6);
        m_txtquestion6.setText("terra");
        m_txtquestion6.setEnabled(false);
        m_txtresult6.setText("");

        m_txtquestion7 = findViewById(R.id.lbl_question7);
        m_txtresult7 = findViewById(R.id.txt_question7);
        m_txtquestion7.setText("foc");
        m_txtquestion7.setEnabled(false);
        m_txtresult7.setText("");

        m_txtquestion8 = findViewById(R.id.lbl_question8);
        m_txtresult8 = findViewById(R.id.txt_question8);
        m_txtquestion8.setText("fletxa");
        m_txtquestion8.setEnabled(false);
        m_txtresult8.setText("");

        m_txtquestion9 = findViewById(R.id.lbl_question9);
        m_txtresult9 = findViewById(R.id.txt_question9);
        m_txtquestion9.setText("espècie");
        m_txtquestion9.setEnabled(false);
        m_txtresult9.setText("");

        m_txtquestion10 = findViewById(R.id.lbl_question10);
        m_txtresult10 = findViewById(R.id.txt_question10);
        m_txtquestion10.setText("riu");
        m_txtquestion10.setEnabled(false);
        m_txtresult10.setText("");

    }

    /**
     * Compares each answer, lower-cased with the default locale and not trimmed, to its expected
     * plural. A match gets the correctResult colour and adds one to m_correct_recount. A mismatch,
     * an empty field or extra spaces get incorrectResult. All ten fields are tested and recoloured
     * on every call.
     */
    public void CheckResults(){

        // The prompt is "Mamut" with a capital, but lower-casing the input means "Mamuts" matches
        // "mamuts" as well.
        if(m_txtresult1.getText().toString().toLowerCase().equals("mamuts")){
            m_txtresult1.setTextColor(m_txtresult1.getContext().getResources().getColor(R.color.correctResult));
            m_correct_recount++;
        }else{
            m_txtresult1.setTextColor(m_txtresult1.getContext().getResources().getColor(R.color.incorrectResult));
        }

        if(m_txtresult2.getText().toString().toLowerCase().equals("pedres")){
            m_txtresult2.setTextColor(m_txtresult2.getContext().getResources().getColor(R.color.correctResult));
            m_correct_recount++;
        }else{
            m_txtresult2.setTextColor(m_txtresult2.getContext().getResources().getColor(R.color.incorrectResult));
        }

        if(m_txtresult3.getText().toString().toLowerCase().equals("coves")){
            m_txtresult3.setTextColor(m_txtresult3.getContext().getResources().getColor(R.color.correctResult));
            m_correct_recount++;
        }else{
            m_txtresult3.setTextColor(m_txtresult3.getContext().getResources().getColor(R.color.incorrectResult));
        }

        if(m_txtresult4.getText().toString().toLowerCase().equals("ossos")){
            m_txtresult4.setTextColor(m_txtresult4.getContext().getResources().getColor(R.color.correctResult));
            m_correct_recount++;
        }else{
            m_txtresult4.setTextColor(m_txtresult4.getContext().getResources().getColor(R.color.incorrectResult));
        }

        if(m_txtresult5.getText().toString().toLowerCase().equals("pobladors")){
            m_txtresult5.setTextColor(m_txtresult5.getContext().getResources().getColor(R.color.correctResult));
            m_correct_recount++;
        }else{
            m_txtresult5.setTextColor(m_txtresult5.getContext().getResources().getColor(R.color.incorrectResult));
        }

        if(m_txtresult6.getText().toString().toLowerCase().equals("terres")){
            m_txtresult6.setTextColor(m_txtresult6.getContext().getResources().getColor(R.color.correctResult));
            m_correct_recount++;
        }else{
            m_txtresult6.setTextColor(m_txtresult6.getContext().getResources().getColor(R.color.incorrectResult));
        }

        if(m_txtresult7.getText().toString().toLowerCase().equals("focs")){
            m_txtresult7.setTextColor(m_txtresult7.getContext().getResources().getColor(R.color.correctResult));
            m_correct_recount++;
        }else{
            m_txtresult7.setTextColor(m_txtresult7.getContext().getResources().getColor(R.color.incorrectResult));
        }

        if(m_txtresult8.getText().toString().toLowerCase().equals("fletxes")){
            m_txtresult8.setTextColor(m_txtresult8.getContext().getResources().getColor(R.color.correctResult));
            m_correct_recount++;
        }else{
            m_txtresult8.setTextColor(m_txtresult8.getContext().getResources().getColor(R.color.incorrectResult));
        }

        // Only the accented "espècies" matches. Unlike items 8 to 10 in CheckEgiptActivity, there
        // is no unaccented alternative, so "especies" counts as wrong.
        if(m_txtresult9.getText().toString().toLowerCase().equals("espècies")){
            m_txtresult9.setTextColor(m_txtresult9.getContext().getResources().getColor(R.color.correctResult));
            m_correct_recount++;
        }else{
            m_txtresult9.setTextColor(m_txtresult9.getContext().getResources().getColor(R.color.incorrectResult));
        }

        // Last of the ten checks. After it runs, m_correct_recount holds the full total that
        // onClick compares with 7.
        if(m_txtresult10.getText().toString().toLowerCase().equals("rius")){
            m_txtresult10.setTextColor(m_txtresult10.getContext().getResources().getColor(R.color.correctResult));
            m_correct_recount++;
        }else{
            m_txtresult10.setTextColor(m_txtresult10.getContext().getResources().getColor(R.color.incorrectResult));
        }

    }

}
