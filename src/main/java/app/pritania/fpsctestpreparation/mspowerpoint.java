/*
 * Runs a multiple-choice quiz of up to 30 questions, read one at a time from a Firebase Realtime
 * Database node, then passes the tallies to ResultActivity. onCreate loads a banner ad, finds the
 * question text and the four option buttons, and calls updateQuestion once. Each call of
 * updateQuestion adds one to the shared counter total, reads the question stored under that
 * number, fills the buttons and gives each one a click handler. A click scores the answer and
 * colours the buttons, and after a pause it calls updateQuestion again. The fields total, correct,
 * wrong and points carry the score across these asynchronous callbacks.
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

public class mspowerpoint extends AppCompatActivity {

    /**
     * Reassigned by updateQuestion on every step, first to the node and then to the numbered child
     * inside it.
     */
    DatabaseReference reference;
    // The node that holds this screen's questions; a subclass names its own.
    String node = "mspowerpoint";
    private AdView adView;


    /**
     * Shows the text of the question being asked.
     */
    TextView t1_question, timerTxt;
    /**
     * The four answer choices; a click is scored by comparing the clicked button's label with the
     * stored answer.
     */
    Button option1Button, option2Button, option3Button, option4Button;

    /**
     * Number of the question being shown, which is also the child key read from the database, so
     * while a question is on screen it runs from 1 to 30.
     */
    int total = 0;
    /**
     * Count of right answers, added only when the pause after a right click ends.
     */
    int correct = 0;
    /**
     * Running score: plus 15 for each right answer and minus 5 for each wrong one, so it can drop
     * below zero; for example 20 right and 10 wrong give 300 - 50 = 250, and 30 wrong give -150.
     */
    int points = 0;
    /**
     * Count of wrong answers, added at the moment of the click.
     */
    int wrong = 0;


    public final String TAG = mspowerpoint.class.getSimpleName();
    public InterstitialAd interstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must hold adView, buton1 to buton4 and questionsTxt, since each is looked up
        // below.
        setContentView(R.layout.activity_mspowerpoint);


        // Starts the Mobile Ads SDK with the app id from the string resource before the banner
        // requests an ad.
        MobileAds.initialize(this,getString(R.string.id));
        adView= findViewById(R.id.adView);
        // The request registers one test device, so that device is served test ads rather than
        // live ones.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        adView.loadAd(adRequest);

        // The buttons must be bound before updateQuestion runs, because its callbacks set their
        // text and listeners.
        option1Button = findViewById(R.id.buton1);
        option2Button = findViewById(R.id.buton2);
        option3Button = findViewById(R.id.buton3);
        option4Button = findViewById(R.id.buton4);

        t1_question = findViewById(R.id.questionsTxt);

        // Starts the first round: with total still 0, this call fetches question 1.
        updateQuestion();

    }



    /**
     * Advances to the next question, re-enabling the answer buttons, or to the results. Each
     * answer handler calls this again once its 1.5 s pause ends.
     */
    public void updateQuestion() {



        // The whole node is read once per step, but its contents are not used; the callback only
        // advances the step and decides whether another question remains.
        reference = FirebaseDatabase.getInstance().getReference().child(node);
        reference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {

                // Advances the step: on the first call total goes from 0 to 1, and after question
                // 30 it reaches 31.
                total++;



                // after the last question, show the results
                if (total > 30) {
                    // Undoes the step that went past the end, so at 31 the count passed on is 30,
                    // the number of questions asked.
                    total--;
                    Intent intent = new Intent(mspowerpoint.this,ResultActivity.class);
                    // Every extra is sent as a String, so the receiving screen has to read strings
                    // rather than ints.
                    intent.putExtra("total",String.valueOf(total));
                    intent.putExtra("correct",String.valueOf(correct));
                    intent.putExtra("incorrect",String.valueOf(wrong));
                    intent.putExtra("points",String.valueOf(points));
                    startActivity(intent);
                    // Ends this screen, so going back from the results does not return to a
                    // finished quiz.
                    finish();

                }else {

                    // Questions are keyed by their number as text, "1" through "30", under the
                    // same node.
                    reference = FirebaseDatabase.getInstance().getReference().child(node).child(String.valueOf(total));
                    // This listener is called once, and it binds the texts and click handlers.
                    reference.addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {


                            // If no child has this key, nothing is shown or bound and no further
                            // step starts from here.
                            if (snapshot.exists()) {

                                // Maps the child onto the Question model, whose getters supply the
                                // text, the four options and the answer.
                                Question question = snapshot.getValue(Question.class);

                                t1_question.setText(question.getQuestion());
                                option1Button.setText(question.getOption1());
                                option2Button.setText(question.getOption2());
                                option3Button.setText(question.getOption3());
                                option4Button.setText(question.getOption4());
                                // The previous click disabled every button, so they are turned
                                // back on here for the new question.
                                option1Button.setEnabled(true);
                                option2Button.setEnabled(true);
                                option3Button.setEnabled(true);
                                option4Button.setEnabled(true);


                                // Each question sets new listeners on all four buttons, replacing
                                // the old ones, so every handler compares against this question's
                                // answer.
                                option1Button.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        // All four are disabled first, so a second tap during the
                                        // pause cannot score the same question twice or start
                                        // another step.
                                        option1Button.setEnabled(false);
                                        option2Button.setEnabled(false);
                                        option3Button.setEnabled(false);
                                        option4Button.setEnabled(false);

                                        // The match is an exact, case-sensitive String comparison
                                        // between the label and the stored answer.
                                        if (option1Button.getText().toString().equals(question.getAnswer())) {
                                            option1Button.setBackgroundResource(R.drawable.right);

                                            // The right mark stays for 1500 ms; the score change
                                            // and the next fetch happen only when this runnable
                                            // runs on the main thread.
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {

                                                   // Tallied here rather than at the click, so a right
                                                   // answer counts only once its pause has run.
                                                   correct++;

                                                   points = points+15;

                                                    // On a right answer only the chosen button was
                                                    // recoloured, so only it needs resetting.
                                                    option1Button.setBackgroundResource(R.drawable.shapesignup);
                                                    updateQuestion();
                                                }
                                            }, 1500);

                                        }
                                        else {

                                            // A wrong pick is counted and charged at once, unlike
                                            // a right one, which is scored after the pause.
                                            wrong++;

                                            points = points-5;

                                            // The chosen button is marked wrong, and the chain
                                            // below marks the first other button whose label
                                            // equals the answer; if none matches, only the wrong
                                            // mark shows.
                                            option1Button.setBackgroundResource(R.drawable.wrong);

                                            if (option2Button.getText().toString().equals(question.getAnswer())) {
                                                option2Button.setBackgroundResource(R.drawable.right);

                                            } else if (option3Button.getText().toString().equals(question.getAnswer())) {
                                                option3Button.setBackgroundResource(R.drawable.right);


                                            } else if (option4Button.getText().toString().equals(question.getAnswer())) {
                                                option4Button.setBackgroundResource(R.drawable.right);

                                            }

                                            // All four backgrounds are reset, since two of them
                                            // may have been recoloured.
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {

                                                    option1Button.setBackgroundResource(R.drawable.shapesignup);
                                                    option2Button.setBackgroundResource(R.drawable.shapesignup);
                                                    option3Button.setBackgroundResource(R.drawable.shapesignup);
                                                    option4Button.setBackgroundResource(R.drawable.shapesignup);
                                                    updateQuestion();
                                                }
                                            }, 1500);

                                        }

                                    }
                                });

                                // Same flow as option 1, with option 2 as the chosen button and
                                // options 1, 3 and 4 searched for the answer.
                                option2Button.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        option1Button.setEnabled(false);
                                        option2Button.setEnabled(false);
                                        option3Button.setEnabled(false);
                                        option4Button.setEnabled(false);

                                        if (option2Button.getText().toString().equals(question.getAnswer())) {
                                            option2Button.setBackgroundResource(R.drawable.right);

                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {

                                                    correct++;
                                                    points = points+15;

                                                    option2Button.setBackgroundResource(R.drawable.shapesignup);
                                                    updateQuestion();
                                                }
                                            }, 1500);

                                        } else{

                                            // As with option 1, a wrong pick costs 5 points
                                            // straight away.
                                            wrong++;
                                            points = points-5;

                                            option2Button.setBackgroundResource(R.drawable.wrong);

                                            if (option1Button.getText().toString().equals(question.getAnswer())) {
                                                option1Button.setBackgroundResource(R.drawable.right);

                                            } else if (option3Button.getText().toString().equals(question.getAnswer())) {
                                                option3Button.setBackgroundResource(R.drawable.right);

                                            } else if (option4Button.getText().toString().equals(question.getAnswer())) {
                                                option4Button.setBackgroundResource(R.drawable.right);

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
                                            }, 1500);
                                        }
                                    }

                                });

                                // Same flow again, with option 3 as the chosen button.
                                option3Button.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        option1Button.setEnabled(false);
                                        option2Button.setEnabled(false);
                                        option3Button.setEnabled(false);
                                        option4Button.setEnabled(false);

                                        if (option3Button.getText().toString().equals(question.getAnswer())) {
                                            option3Button.setBackgroundResource(R.drawable.right);

                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {

                                                    correct++;
                                                    points = points+15;

                                                    option3Button.setBackgroundResource(R.drawable.shapesignup);
                                                    updateQuestion();
                                                }
                                            }, 1500);

                                        } else{

                                            wrong++;
                                            points = points-5;

                                            option3Button.setBackgroundResource(R.drawable.wrong);

                                            if (option1Button.getText().toString().equals(question.getAnswer())) {
                                                option1Button.setBackgroundResource(R.drawable.right);

                                            } else if (option2Button.getText().toString().equals(question.getAnswer())) {
                                                option2Button.setBackgroundResource(R.drawable.right);

                                            } else if (option4Button.getText().toString().equals(question.getAnswer())) {
                                                option4Button.setBackgroundResource(R.drawable.right);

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
                                            }, 1500);
                                        }
                                    }

                                });

                                // Same flow for option 4; its wrong branch searches options 1 to 3
                                // for the answer.
                                option4Button.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        option1Button.setEnabled(false);
                                        option2Button.setEnabled(false);
                                        option3Button.setEnabled(false);
                                        option4Button.setEnabled(false);


                                        if (option4Button.getText().toString().equals(question.getAnswer())) {
                                            option4Button.setBackgroundResource(R.drawable.right);

                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {

                                                    correct++;
                                                    points = points+15;

                                                    option4Button.setBackgroundResource(R.drawable.shapesignup);
                                                    updateQuestion();
                                                }
                                            }, 1500);



                                        } else {

                                            wrong++;
                                            points = points-5;

                                            option4Button.setBackgroundResource(R.drawable.wrong);

                                            if (option1Button.getText().toString().equals(question.getAnswer())) {
                                                option1Button.setBackgroundResource(R.drawable.right);

                                            } else if (option2Button.getText().toString().equals(question.getAnswer())) {
                                                option2Button.setBackgroundResource(R.drawable.right);

                                            } else if (option3Button.getText().toString().equals(question.getAnswer())) {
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
                                            }, 1500);
                                        }
                                    }

                                });


                            }
                        }

                        // Nothing is done here, so after a failed read of the question no handler
                        // is bound and updateQuestion is not called again.
                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });
                }
            }

            // A failed read of the whole node likewise leaves the quiz at its current step.
            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }

}
