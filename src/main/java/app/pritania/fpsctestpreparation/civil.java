/*
 * Runs a 39-question multiple-choice quiz read from the Firebase Realtime Database node "civil",
 * with one child per question keyed "1" to "39". onCreate loads a banner ad, binds the question
 * text and four option buttons, then calls updateQuestion once. After that, each answer tap
 * schedules the next updateQuestion after 1.5 seconds, so the quiz moves forward through a chain
 * of callbacks, not a loop. The counters total, correct, wrong and points are fields shared by
 * every nested listener and runnable. When total would pass 39, the scores go to ResultActivity as
 * strings and this activity finishes.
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

public class civil extends AppCompatActivity {


    /**
     * Their displayed text is what gets compared with the answer, so each button's text must stay
     * exactly as set from the question.
     */
    Button option1Button,option2Button,option3Button,option4Button;
    TextView timerTxt;
    TextView t1_question;
    DatabaseReference reference;
    /**
     * Number of the question on screen, and the child key it was read from. It is incremented
     * before each fetch, so the first question read is "1".
     */
    int total = 0 ;
    /**
     * Raised only inside the delayed runnable after a right answer, 1.5 seconds after the tap.
     */
    int correct = 0;
    /**
     * Gains 15 for a right answer and loses 5 for a wrong one, so it can go below zero: 2 right
     * and 7 wrong gives 30 - 35 = -5.
     */
    int points=0;
    /**
     * Raised at the moment of a wrong tap, unlike correct, which waits for the delay.
     */
    int wrong = 0;


    private AdView adView;
    public final String TAG = civil.class.getSimpleName();
    public InterstitialAd interstitialAd;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_civil);


        // The SDK is initialised before the banner's first ad request is made.
        MobileAds.initialize(this,getString(R.string.id));
        adView = findViewById(R.id.adView);
        // addTestDevice makes the matching device receive test ads; other devices get normal ads
        // from the same request.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();
        adView.loadAd(adRequest);


        // The views must be bound before updateQuestion runs, because its callbacks write into all
        // five of them.
        option1Button = findViewById(R.id.buton1);
        option2Button = findViewById(R.id.buton2);
        option3Button = findViewById(R.id.buton3);
        option4Button = findViewById(R.id.buton4);
        t1_question = findViewById(R.id.questionsTxt);


        // Starts the chain: this first call fetches question "1", and every later call comes from
        // an answer's delayed runnable.
        updateQuestion();

    }
    /**
     * Moves to the next question. The buttons are re-enabled once it is shown because every
     * answer tap disables all four. The read of the whole "civil" node only acts as a trigger, and its
     * snapshot is never used.
     */
    public void updateQuestion(){
        // The field is reassigned on every call and then overwritten again by the per-question
        // reference below, so it only ever holds the most recent read target.
        reference = FirebaseDatabase.getInstance().getReference().child("civil");
        reference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Trace: after question 39 is answered, total becomes 40, the test passes, and the
                // decrement restores 39, so the reported total is 39.
                total++;
                if (total>39){
                    total--;


                    // Every score is sent as a String under the keys "total", "correct",
                    // "incorrect" and "points", so the receiver has to read strings and parse
                    // them.
                    civil.this.startActivity(new Intent(civil.this, ResultActivity.class)
                            .putExtra("total", String.valueOf(total))
                            .putExtra("correct", String.valueOf(correct))
                            .putExtra("incorrect", String.valueOf(wrong))
                            .putExtra("points",String.valueOf(points)));
                    // Finishing removes the quiz from the back stack, so Back from the results
                    // does not return to a spent quiz.
                    civil.this.finish();



                }
                else {
                    // The child key is the decimal form of the counter; for example, total 7 reads
                    // civil/7.
                    reference = FirebaseDatabase.getInstance().getReference().child("civil").child(String.valueOf(total));
                    // This listener is called once; it renders the question and binds the four
                    // click handlers.
                    reference.addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                            // If the child is missing, nothing is drawn and no handlers are bound.
                            // Buttons left disabled by the previous tap then stay disabled, and
                            // updateQuestion is not called again.
                            if (snapshot.exists()) {
                                // Firebase maps the child's fields onto Question, whose getters
                                // supply the text, the four options and the answer.
                                Question question = snapshot.getValue(Question.class);

                                t1_question.setText(question.getQuestion());
                                option1Button.setText(question.getOption1());
                                option2Button.setText(question.getOption2());
                                option3Button.setText(question.getOption3());
                                option4Button.setText(question.getOption4());
                                // Buttons are enabled only after their new text is set, so a tap
                                // always matches the question now shown.
                                option1Button.setEnabled(true);
                                option2Button.setEnabled(true);
                                option3Button.setEnabled(true);
                                option4Button.setEnabled(true);
                                // The click handlers are replaced for each question, so each one
                                // captures the current question object for its answer check.
                                option1Button.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Disabling all four first stops a second tap during the
                                        // 1.5-second delay. Such a tap would count the answer
                                        // twice and queue a second updateQuestion, which would
                                        // skip a question.
                                        option1Button.setEnabled(false);
                                        option2Button.setEnabled(false);
                                        option3Button.setEnabled(false);
                                        option4Button.setEnabled(false);
                                        // The match is exact string equality between the button
                                        // text and the stored answer, so case or spacing
                                        // differences count as wrong.
                                        if (option1Button.getText().toString().equals(question.getAnswer())) {
                                            //yes
                                            option1Button.setBackgroundResource(R.drawable.right);
                                            // The 1.5-second pause keeps the right-answer
                                            // background visible before the next question replaces
                                            // the text.
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    correct++;
                                                    points = points + 15;
                                                    // Only this button changed colour on a right answer,
                                                    // so only it is reset.
                                                    option1Button.setBackgroundResource(R.drawable.shapesignup);
                                                    updateQuestion();

                                                }
                                            }, 1500);
                                        } else {
                                            //No
                                            wrong++;
                                            // Once the tapped button is marked wrong, the first
                                            // other button whose text equals the answer is marked
                                            // right. If none matches, only the wrong mark is
                                            // shown.
                                            points = points - 5;
                                            option1Button.setBackgroundResource(R.drawable.wrong);
                                            if (option2Button.getText().toString().equals(question.getAnswer())) {
                                                option2Button.setBackgroundResource(R.drawable.right);
                                            } else if (option3Button.getText().toString().equals(question.getAnswer())) {
                                                option3Button.setBackgroundResource(R.drawable.right);
                                            } else if (option4Button.getText().toString().equals(question.getAnswer())) {
                                                option4Button.setBackgroundResource(R.drawable.right);
                                            }
                                            // All four backgrounds are reset because both the
                                            // wrong button and one other may have changed.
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
                                // Same flow as the first button, with the second button checked
                                // and the other three searched for the right answer.
                                option2Button.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        option1Button.setEnabled(false);
                                        option2Button.setEnabled(false);
                                        option3Button.setEnabled(false);
                                        option4Button.setEnabled(false);
                                        if (option2Button.getText().toString().equals(question.getAnswer())) {
                                            //Yes
                                            option2Button.setBackgroundResource(R.drawable.right);
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    correct++;
                                                    points = points + 15;
                                                    option2Button.setBackgroundResource(R.drawable.shapesignup);
                                                    updateQuestion();

                                                }
                                            }, 1500);
                                        } else {
                                            //no
                                            wrong++;
                                            points = points - 5;
                                            option2Button.setBackgroundResource(R.drawable.wrong);

                                            //if Anyone else is correct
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
                                // Same flow again for the third button: disable all, compare,
                                // mark, then call updateQuestion after 1.5 seconds.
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
                                                    points = points + 15;
                                                    option3Button.setBackgroundResource(R.drawable.shapesignup);
                                                    updateQuestion();

                                                }
                                            }, 1500);
                                        } else {
                                            // The penalty applies at once, before the delay,
                                            // matching the other three handlers.
                                            wrong++;
                                            points = points - 5;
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
                                // The fourth button follows the same pattern, with the first three
                                // buttons searched when it is wrong.
                                option4Button.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        option1Button.setEnabled(false);
                                        option2Button.setEnabled(false);
                                        option3Button.setEnabled(false);
                                        option4Button.setEnabled(false);
                                        if (option4Button.getText().toString().equals(question.getAnswer())) {
                                            //yes
                                            option4Button.setBackgroundResource(R.drawable.right);
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    correct++;
                                                    points = points + 15;
                                                    option4Button.setBackgroundResource(R.drawable.shapesignup);
                                                    updateQuestion();

                                                }
                                            }, 1500);
                                        } else {
                                            wrong++;
                                            points = points - 5;
                                            option4Button.setBackgroundResource(R.drawable.wrong);
                                            // Only one of the first three buttons gets the right
                                            // mark, even if more than one shows the answer text.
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

                        // A failed question read does nothing, so the counter stays advanced and
                        // no question is shown for it.
                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });
                }

            }

            // If the trigger read fails, the counter is not advanced and no new question appears.
            // The buttons stay disabled from the last answer tap.
            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }
}
