/*
 * Runs a multiple-choice quiz whose questions are read one at a time from the "electronics" node
 * of Firebase Realtime Database and shown in a question TextView and four option buttons. Each
 * call to updateQuestion advances the shared counter total, loads the child keyed by that number,
 * and attaches fresh click listeners that grade the tapped option against the stored answer.
 * Grading updates correct, wrong and points and colours the buttons. About 1500 ms later it calls
 * updateQuestion again, so control loops through the listeners until total passes 37. The tallies
 * are then sent as strings to ResultActivity and this screen finishes.
 */
package app.pritania.fpsctestpreparation;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import app.pritania.fpsctestpreparation.Model.Question;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

/**
 * The tallies are fields rather than locals because they must persist across the many asynchronous
 * callbacks created by successive updateQuestion calls, all of which run on the main thread.
 */
public class electronics extends AppCompatActivity {
    DatabaseReference reference;
    TextView t1_question,timerTxt;
    Button option1Button,option2Button,option3Button,option4Button;
    /**
     * Number of the question being requested; it starts at 0, so the first fetch reads child "1"
     * after the increment.
     */
    int total = 0;
    int correct = 0;
    /**
     * Score is plus 15 per right answer and minus 5 per wrong one, so it can go negative; for
     * example, 30 right and 7 wrong give 450 - 35 = 415.
     */
    int points=0;
    int wrong = 0;
    private AdView adView;
    public InterstitialAd interstitialAd;
    public final String TAG = electronics.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electronics);
        // Initialises the Mobile Ads SDK with the app identifier held in the string resource
        // before any ad is requested.
        MobileAds.initialize(this,getString(R.string.id));
        adView= findViewById(R.id.adView);
        // The request registers one device ID as a test device, so that device receives test ads.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();
        adView.loadAd(adRequest);

        // The views must be looked up before updateQuestion runs, because its callbacks write into
        // these fields.
        option1Button = findViewById(R.id.buton1);
        option2Button = findViewById(R.id.buton2);
        option3Button = findViewById(R.id.buton3);
        option4Button = findViewById(R.id.buton4);
        t1_question = findViewById(R.id.questionsTxt);
        // Starts the quiz loop; the buttons show whatever the layout defines until the first
        // database read returns.
        updateQuestion();




    }
    /**
     * Returns at once, and all of the work happens in the nested listeners. It is called from
     * onCreate and afterwards only from the delayed runnable that follows a tap, so each tap leads
     * to exactly one further call.
     */
    public void updateQuestion(){


        // Reassigns the shared reference field to the whole node; the counter step below runs when
        // this one-time read completes.
        reference = FirebaseDatabase.getInstance().getReference().child("electronics");
        reference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {

                // Incremented inside the callback, once per completed read, so each call advances
                // exactly one question.
                total++;
                // After the last question, show the results screen
                if(total>37)
                {
                    // Undoes the step that overshot, so total reports questions shown: after
                    // question 37 is answered the counter becomes 38, which exceeds 37, and it
                    // drops back to 37 before being sent.
                    total--;
                    Intent intent = new Intent(electronics.this,ResultActivity.class);
                    // All four values travel as String extras under these keys, so the receiving
                    // activity must read them as strings.
                    intent.putExtra("total",String.valueOf(total));
                    intent.putExtra(("correct"),String.valueOf(correct));
                    intent.putExtra("incorrect",String.valueOf(wrong));
                    intent.putExtra("points",String.valueOf(points));
                    startActivity(intent);
                    // Finishing removes the quiz from the back stack, so pressing back on the
                    // results screen does not return to it.
                    finish();


                }
                else {
                    // Questions are keyed by the decimal string of the counter; for example, total
                    // 5 reads electronics/5.
                    reference = FirebaseDatabase.getInstance().getReference().child("electronics").child(String.valueOf(total));
                    reference.addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                            // If no node exists for this key, the screen is left unchanged and no
                            // later call to updateQuestion is scheduled from here.
                            if (snapshot.exists()) {
                                // Firebase's bean mapping deserialises the node into Question; the
                                // variable is final so the click listeners below can capture this
                                // question's answer.
                                final  Question question = snapshot.getValue(Question.class);
                                // The labels are replaced before the buttons are re-enabled, so
                                // any tap compares the new label with the new answer.
                                t1_question.setText(question.getQuestion());
                                option1Button.setText(question.getOption1());
                                option2Button.setText(question.getOption2());
                                option3Button.setText(question.getOption3());
                                option4Button.setText(question.getOption4());
                                // Re-enables the options that the previous tap disabled, now that
                                // the new question's data has arrived.
                                option1Button.setEnabled(true);
                                option2Button.setEnabled(true);
                                option3Button.setEnabled(true);
                                option4Button.setEnabled(true);

                                // setOnClickListener replaces the previous listener, so each
                                // button always grades against the question just loaded.
                                option1Button.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // All options are disabled before grading, so a second tap
                                        // during the 1500 ms pause cannot score twice or start
                                        // another updateQuestion.
                                        option1Button.setEnabled(false);
                                        option2Button.setEnabled(false);
                                        option3Button.setEnabled(false);
                                        option4Button.setEnabled(false);

                                        // The match is an exact, case-sensitive String.equals of
                                        // the button label and the stored answer, so the answer
                                        // text must equal one option verbatim.
                                        if (option1Button.getText().toString().equals(question.getAnswer()))
                                        { option1Button.setBackgroundResource(R.drawable.right);

                                           // On a right answer the tallies change only when this
                                           // runnable fires after 1500 ms. Only this button's
                                           // background needs resetting, because no other button
                                           // was recoloured.
                                           new Handler().postDelayed(new Runnable() {
                                               @Override
                                               public void run() {
                                                   correct++;
                                                   points = points + 15;
                                                   // Restores the default shape drawable before the
                                                   // next question's text replaces the label.
                                                   option1Button.setBackgroundResource(R.drawable.shapesignup);
                                                   updateQuestion();
                                               }
                                           },1500);
                                        }  else {
                                            // On a wrong answer the tallies change immediately,
                                            // before the pause, unlike the right-answer branch.
                                            wrong++;
                                           points = points - 5;
                                            option1Button.setBackgroundResource(R.drawable.wrong);
                                            // The else-if chain marks the first other button whose
                                            // label equals the answer; if none matches, only the
                                            // tapped button turns red.
                                            if (option2Button.getText().toString().equals(question.getAnswer()))
                                            {
                                                option2Button.setBackgroundResource(R.drawable.right);
                                            }
                                            else if (option3Button.getText().toString().equals(question.getAnswer())) {
                                                option3Button.setBackgroundResource(R.drawable.right);
                                            }
                                            else if (option4Button.getText().toString().equals(question.getAnswer())) {
                                                option4Button.setBackgroundResource(R.drawable.right);
                                            }

                                            // Resets all four backgrounds, because the red and
                                            // green highlights can sit on any pair of buttons,
                                            // then loads the next question.
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    option1Button.setBackgroundResource(R.drawable.shapesignup);
                                                    option2Button.setBackgroundResource(R.drawable.shapesignup);
                                                    option3Button.setBackgroundResource(R.drawable.shapesignup);
                                                    option4Button.setBackgroundResource(R.drawable.shapesignup);
                                                    updateQuestion();
                                                }
                                            },1500);

                                        }

                                    }
                                });
                                // Same grading as option 1, with option 2 as the tapped button and
                                // the other three checked for the answer.
                                option2Button.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        option1Button.setEnabled(false);
                                        option2Button.setEnabled(false);
                                        option3Button.setEnabled(false);
                                        option4Button.setEnabled(false);

                                        if (option2Button.getText().toString().equals(question.getAnswer()))
                                        { option2Button.setBackgroundResource(R.drawable.right);

                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    correct++;
                                                   points = points + 15;
                                                    option2Button.setBackgroundResource(R.drawable.shapesignup);
                                                    updateQuestion();
                                                }
                                            },1500);
                                        }  else {
                                            wrong++;
                                            points = points - 5;
                                            // The red highlight goes on the tapped button at once
                                            // and stays for the whole 1500 ms pause.
                                            option2Button.setBackgroundResource(R.drawable.wrong);
                                            if (option1Button.getText().toString().equals(question.getAnswer()))
                                            {
                                                option1Button.setBackgroundResource(R.drawable.right);
                                            }
                                            else if (option3Button.getText().toString().equals(question.getAnswer())) {
                                                option3Button.setBackgroundResource(R.drawable.right);
                                            }
                                            else if (option4Button.getText().toString().equals(question.getAnswer())) {
                                                option4Button.setBackgroundResource(R.drawable.right);
                                            }
                                            // After 1500 ms the colours are cleared and the next
                                            // read starts, as in the option 1 wrong branch.
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    option1Button.setBackgroundResource(R.drawable.shapesignup);
                                                    option2Button.setBackgroundResource(R.drawable.shapesignup);
                                                    option3Button.setBackgroundResource(R.drawable.shapesignup);
                                                    option4Button.setBackgroundResource(R.drawable.shapesignup);
                                                    updateQuestion();
                                                }
                                            },1500);

                                        }

                                    }
                                });
                                // Same grading as option 1, with option 3 as the tapped button and
                                // options 1, 2 and 4 checked for the answer.
                                option3Button.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        option1Button.setEnabled(false);
                                        option2Button.setEnabled(false);
                                        option3Button.setEnabled(false);
                                        option4Button.setEnabled(false);

                                        if (option3Button.getText().toString().equals(question.getAnswer()))
                                        { option3Button.setBackgroundResource(R.drawable.right);


                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    correct++;
                                                    points = points + 15;
                                                    option3Button.setBackgroundResource(R.drawable.shapesignup);
                                                    updateQuestion();
                                                }
                                            },1500);
                                        }  else {
                                            wrong++;
                                          points = points - 5;
                                            option3Button.setBackgroundResource(R.drawable.wrong);
                                            if (option1Button.getText().toString().equals(question.getAnswer()))
                                            {
                                                option1Button.setBackgroundResource(R.drawable.right);
                                            }
                                            else if (option2Button.getText().toString().equals(question.getAnswer())) {
                                                option2Button.setBackgroundResource(R.drawable.right);
                                            }
                                            else if (option4Button.getText().toString().equals(question.getAnswer())) {
                                                option4Button.setBackgroundResource(R.drawable.right);
                                            }
                                            // The pause is the same as in the other wrong
                                            // branches; the tallies were already changed above.
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    option1Button.setBackgroundResource(R.drawable.shapesignup);
                                                    option2Button.setBackgroundResource(R.drawable.shapesignup);
                                                    option3Button.setBackgroundResource(R.drawable.shapesignup);
                                                    option4Button.setBackgroundResource(R.drawable.shapesignup);
                                                    updateQuestion();
                                                }
                                            },1500);

                                        }

                                    }
                                });
                                // Same grading as option 1, with option 4 as the tapped button and
                                // options 1, 2 and 3 checked in that order.
                                option4Button.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        option1Button.setEnabled(false);
                                        option2Button.setEnabled(false);
                                        option3Button.setEnabled(false);
                                        option4Button.setEnabled(false);

                                        if (option4Button.getText().toString().equals(question.getAnswer()))
                                        { option4Button.setBackgroundResource(R.drawable.right);

                                            // The right-answer path again defers correct and
                                            // points until the runnable fires after 1500 ms.
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    correct++;
                                                   points = points + 15;
                                                    option4Button.setBackgroundResource(R.drawable.shapesignup);
                                                    updateQuestion();
                                                }
                                            },1500);

                                        }  else {
                                            wrong++;
                                            points = points - 5;
                                            option4Button.setBackgroundResource(R.drawable.wrong);
                                            if (option1Button.getText().toString().equals(question.getAnswer()))
                                            {
                                                option1Button.setBackgroundResource(R.drawable.right);
                                            }
                                            else if (option2Button.getText().toString().equals(question.getAnswer())) {
                                                option2Button.setBackgroundResource(R.drawable.right);
                                            }
                                            else if (option3Button.getText().toString().equals(question.getAnswer())) {
                                                option3Button.setBackgroundResource(R.drawable.right);
                                            }
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    option1Button.setBackgroundResource(R.drawable.shapesignup);
                                                    option2Button.setBackgroundResource(R.drawable.shapesignup);
                                                    option3Button.setBackgroundResource(R.drawable.shapesignup);
                                                    option4Button.setBackgroundResource(R.drawable.shapesignup);
                                                    updateQuestion();
                                                }
                                            },1500);

                                        }

                                    }
                                });

                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });

                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        }

        );
    }
}
