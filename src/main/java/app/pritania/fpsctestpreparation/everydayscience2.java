/*
 * Runs a 50-question multiple-choice quiz. Each question is read from the Firebase Realtime
 * Database node everydayscience2 under the keys 1 to 50 and shown in one question view with four
 * option buttons, beside a banner ad loaded at start. onCreate binds the views and calls
 * updateQuestion. That method advances the question counter, reads the matching child, fills the
 * views and installs click handlers bound to that question. A tap marks right or wrong colours and
 * updates the shared correct, wrong and points counters, then after 1.5 seconds restores the
 * colours and calls updateQuestion again. Once the counter passes 50, the counters go to
 * ResultActivity as string extras and this screen closes.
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
 * All quiz state lives in fields because the database callbacks and delayed runnables run after
 * updateQuestion has returned, and they must see and change the running score.
 */
public class everydayscience2 extends AppCompatActivity {
    TextView t1_question;
    Button optionButton1;
    Button optionButton2;
    Button optionButton3;
    Button optionButton4;

    /**
     * Number of the question on screen, 1 to 50 during the quiz; it is also the child key read
     * from the database, so question n has to be stored under the key "n".
     */
    int total = 0;
    /**
     * Raised only inside the delayed runnable, 1.5 seconds after a right tap.
     */
    int correct = 0;
    /**
     * Gains 15 per right answer and loses 5 per wrong one, so it can go negative: 30 right and 20
     * wrong give 450 - 100 = 350, while 0 right and 3 wrong give -15.
     */
    int points = 0;
    /**
     * Raised at once on a wrong tap, unlike correct, which waits for the delay.
     */
    int wrong = 0;

    public final String TAG = everydayscience2.class.getSimpleName();

    /**
     * Reassigned on every updateQuestion, first to the whole quiz node and then to the single
     * question child.
     */
    DatabaseReference reference;

    public InterstitialAd interstitialAd;

    TextView timerTxt;


    private AdView adView;

    /**
     * Order matters here: the layout, then the ads, then the view lookups, and only then
     * updateQuestion, because the database callbacks write into these view fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_everydayscience2);
        // The ads SDK is initialised with the app id from a string resource before the banner
        // below requests an ad.
        MobileAds.initialize(this,
                getString(R.string.id));


        // Gets the ad view defined in the activity layout.
        adView = findViewById(R.id.adView);


        // Create an ad request that serves test ads on the listed device.
        AdRequest adRequest =
                new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                        .build();


        // Calling loadAd on the AdView with the ad request starts fetching an ad.
        adView.loadAd(adRequest);


        // These lookups must finish before any database callback fires, since the callbacks set
        // text and listeners on these fields.
        optionButton1 = findViewById(R.id.buton1);
        optionButton2 = findViewById(R.id.buton2);
        optionButton3 = findViewById(R.id.buton3);
        optionButton4 = findViewById(R.id.buton4);
        t1_question = findViewById(R.id.questionsTxt);

        // Starts the chain that shows question 1; every later question is loaded from a button
        // handler.
        updateQuestion();

    }

    /**
     * Moves to the next question, re-enabling the four buttons that the last tap disabled, or,
     * past question 50, opens the result screen. Called once from onCreate and again from each
     * tap after the 1.5 second reveal.
     */
    public void updateQuestion() {


        // A single read of the whole quiz node marks the point where the counter advances; the
        // branch below depends only on total, not on this snapshot's contents.
        reference = FirebaseDatabase.getInstance().getReference().child("everydayscience2");

        reference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // The counter moves before the check, so the first call shows question 1. After
                // question 50 it becomes 51 and the decrement brings it back to 50, so the result
                // screen reports 50 questions, not 51.
                total = total + 1;
                if (total > 50) {
                    total--;
                    // All four counts are sent as strings rather than ints, so the receiving
                    // screen has to read them back as strings.
                    Intent scoreAct = new Intent(everydayscience2.this, ResultActivity.class);
                    scoreAct.putExtra("total", String.valueOf(total));
                    scoreAct.putExtra("correct", String.valueOf(correct));
                    scoreAct.putExtra("incorrect", String.valueOf(wrong));
                    scoreAct.putExtra("points", String.valueOf(points));
                    startActivity(scoreAct);
                    // Closing this activity takes the finished quiz off the back stack, so
                    // pressing Back from the results does not return to it.
                    finish();

                } else {
                    // Reads only the child for the current question number, for example key "7"
                    // when total is 7.
                    reference = FirebaseDatabase.getInstance().getReference().child("everydayscience2").child(String.valueOf(total));
                    reference.addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {

                            // The views are filled only when the key exists. The question object
                            // fetched here is captured by the four handlers below, so each tap is
                            // checked against the question currently on screen.
                            if (snapshot.exists()) {
                                Question question = snapshot.getValue(Question.class);

                                t1_question.setText(question.getQuestion());
                                optionButton1.setText(question.getOption1());
                                optionButton2.setText(question.getOption2());
                                optionButton3.setText(question.getOption3());
                                optionButton4.setText(question.getOption4());
                                optionButton1.setEnabled(true);
                                optionButton2.setEnabled(true);
                                optionButton3.setEnabled(true);
                                optionButton4.setEnabled(true);



                                // Listeners are replaced for every question because each anonymous
                                // handler closes over this question's answer. The four handlers
                                // differ only in which button was tapped and which three are
                                // searched for the right answer.
                                optionButton1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Disabling all four buttons first stops a second tap
                                        // during the 1.5 second pause from scoring the same
                                        // question twice and calling updateQuestion twice, which
                                        // would skip a question.
                                        optionButton1.setEnabled(false);
                                        optionButton2.setEnabled(false);
                                        optionButton3.setEnabled(false);
                                        optionButton4.setEnabled(false);

                                        // The check is an exact, case-sensitive String.equals
                                        // between the button text and the stored answer, so any
                                        // difference in spacing or case counts as wrong.
                                        if (optionButton1.getText().toString().equals(question.getAnswer())) {
                                            optionButton1.setBackgroundResource(R.drawable.right);
                                            // A Handler built with no argument uses the current
                                            // thread's looper, here the main thread inside a
                                            // click, so the delayed code runs on the UI thread;
                                            // 1500 ms is how long the green mark stays visible.
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    correct++;
                                                    points = points + 15;
                                                    // Only the tapped button is reset, since on a right
                                                    // answer it is the only one whose background
                                                    // changed.
                                                    optionButton1.setBackgroundResource(R.drawable.shapesignup);
                                                    updateQuestion();

                                                }
                                            }, 1500);

                                        } else {
                                            // A wrong answer costs 5 points and is counted
                                            // immediately, before the pause.
                                            wrong++;
                                            points = points - 5;
                                            optionButton1.setBackgroundResource(R.drawable.wrong);

                                            // The else-if chain turns green the first other button
                                            // whose text equals the answer; if none matches, no
                                            // button is marked green.
                                            if (optionButton2.getText().toString().equals(question.getAnswer())) {
                                                optionButton2.setBackgroundResource(R.drawable.right);
                                            } else if (optionButton3.getText().toString().equals(question.getAnswer())) {
                                                optionButton3.setBackgroundResource(R.drawable.right);
                                            } else if (optionButton4.getText().toString().equals(question.getAnswer())) {
                                                optionButton4.setBackgroundResource(R.drawable.right);
                                            }
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {

                                                    // All four backgrounds are reset because the red and
                                                    // the green marks sit on different buttons.
                                                    optionButton1.setBackgroundResource(R.drawable.shapesignup);
                                                    optionButton2.setBackgroundResource(R.drawable.shapesignup);
                                                    optionButton3.setBackgroundResource(R.drawable.shapesignup);
                                                    optionButton4.setBackgroundResource(R.drawable.shapesignup);
                                                    updateQuestion();

                                                }
                                            }, 1500);
                                        }
                                    }
                                });
                                // Same flow as the first handler, with button 2 as the tapped one
                                // and buttons 1, 3 and 4 searched for the answer.
                                optionButton2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        optionButton1.setEnabled(false);
                                        optionButton2.setEnabled(false);
                                        optionButton3.setEnabled(false);
                                        optionButton4.setEnabled(false);

                                        // A right tap on button 2 earns 15 points, added with the
                                        // correct count after the delay.
                                        if (optionButton2.getText().toString().equals(question.getAnswer())) {
                                            optionButton2.setBackgroundResource(R.drawable.right);
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    correct++;
                                                    points = points + 15;
                                                    optionButton2.setBackgroundResource(R.drawable.shapesignup);
                                                    updateQuestion();

                                                }
                                            }, 1500);

                                        } else {
                                            wrong++;
                                            points = points - 5;
                                            // Button 2 is marked red before the correct one is
                                            // searched for, so both colours show together during
                                            // the pause.
                                            optionButton2.setBackgroundResource(R.drawable.wrong);

                                            if (optionButton1.getText().toString().equals(question.getAnswer())) {
                                                optionButton1.setBackgroundResource(R.drawable.right);
                                            } else if (optionButton3.getText().toString().equals(question.getAnswer())) {
                                                optionButton3.setBackgroundResource(R.drawable.right);
                                            } else if (optionButton4.getText().toString().equals(question.getAnswer())) {
                                                optionButton4.setBackgroundResource(R.drawable.right);
                                            }
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    optionButton1.setBackgroundResource(R.drawable.shapesignup);
                                                    optionButton2.setBackgroundResource(R.drawable.shapesignup);
                                                    optionButton3.setBackgroundResource(R.drawable.shapesignup);
                                                    optionButton4.setBackgroundResource(R.drawable.shapesignup);
                                                    updateQuestion();

                                                }
                                            }, 1500);
                                        }
                                    }
                                });


                                // Same flow with button 3 as the tapped one; buttons 1, 2 and 4
                                // are checked for the answer.
                                optionButton3.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        optionButton1.setEnabled(false);
                                        optionButton2.setEnabled(false);
                                        optionButton3.setEnabled(false);
                                        optionButton4.setEnabled(false);


                                        // Uses the same exact text comparison as the other
                                        // handlers, against the captured question's answer.
                                        if (optionButton3.getText().toString().equals(question.getAnswer())) {
                                            optionButton3.setBackgroundResource(R.drawable.right);
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    correct++;
                                                    points = points + 15;
                                                    optionButton3.setBackgroundResource(R.drawable.shapesignup);
                                                    updateQuestion();

                                                }
                                            }, 1500);

                                        } else {
                                            wrong++;
                                            points = points - 5;
                                            optionButton3.setBackgroundResource(R.drawable.wrong);

                                            if (optionButton1.getText().toString().equals(question.getAnswer())) {
                                                optionButton1.setBackgroundResource(R.drawable.right);
                                            } else if (optionButton2.getText().toString().equals(question.getAnswer())) {
                                                optionButton2.setBackgroundResource(R.drawable.right);
                                            } else if (optionButton4.getText().toString().equals(question.getAnswer())) {
                                                optionButton4.setBackgroundResource(R.drawable.right);
                                            }
                                            // The reset and the next load wait the full 1.5
                                            // seconds, so the reveal always appears before the
                                            // next question replaces it.
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    optionButton1.setBackgroundResource(R.drawable.shapesignup);
                                                    optionButton2.setBackgroundResource(R.drawable.shapesignup);
                                                    optionButton3.setBackgroundResource(R.drawable.shapesignup);
                                                    optionButton4.setBackgroundResource(R.drawable.shapesignup);
                                                    updateQuestion();

                                                }
                                            }, 1500);
                                        }
                                    }
                                });
                                // Last of the four handlers: button 4 is the tapped one, and
                                // buttons 1 to 3 are searched in order.
                                optionButton4.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        optionButton1.setEnabled(false);
                                        optionButton2.setEnabled(false);
                                        optionButton3.setEnabled(false);
                                        optionButton4.setEnabled(false);

                                        // A match on button 4 keeps only that button green until
                                        // the delayed reset.
                                        if (optionButton4.getText().toString().equals(question.getAnswer())) {
                                            optionButton4.setBackgroundResource(R.drawable.right);
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    correct++;
                                                    points = points + 15;
                                                    optionButton4.setBackgroundResource(R.drawable.shapesignup);
                                                    updateQuestion();

                                                }
                                            }, 1500);

                                        } else {
                                            wrong++;
                                            points = points - 5;
                                            optionButton4.setBackgroundResource(R.drawable.wrong);

                                            // The search order runs 1, 2, 3; the first button
                                            // whose text matches the answer is the one turned
                                            // green.
                                            if (optionButton1.getText().toString().equals(question.getAnswer())) {
                                                optionButton1.setBackgroundResource(R.drawable.right);
                                            } else if (optionButton2.getText().toString().equals(question.getAnswer())) {
                                                optionButton2.setBackgroundResource(R.drawable.right);
                                            } else if (optionButton3.getText().toString().equals(question.getAnswer())) {
                                                optionButton3.setBackgroundResource(R.drawable.right);
                                            }
                                            // After the pause all colours go back to the normal
                                            // shape and updateQuestion fetches the next key, or
                                            // opens the results once past 50.
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    optionButton1.setBackgroundResource(R.drawable.shapesignup);
                                                    optionButton2.setBackgroundResource(R.drawable.shapesignup);
                                                    optionButton3.setBackgroundResource(R.drawable.shapesignup);
                                                    optionButton4.setBackgroundResource(R.drawable.shapesignup);
                                                    updateQuestion();

                                                }
                                            }, 1500);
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
        });

    }
}
