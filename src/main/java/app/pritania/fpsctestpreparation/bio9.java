/*
 * Runs a 40-question multiple-choice quiz whose questions are read one at a time from the Firebase
 * Realtime Database node "bio9", keyed "1" to "40", and hands the tallies to ResultActivity once
 * the last one has been answered. onCreate loads a banner ad, binds the question text and the four
 * option buttons, then calls updateQuestion, which advances the shared counter total and reads the
 * matching child. Each loaded question installs new click listeners on all four buttons; a click
 * scores the answer, colours the buttons and after 1.5 seconds calls updateQuestion again. The
 * quiz is therefore a loop of read, click, delay and read, and the counters total, correct, wrong
 * and points live in fields shared by every callback on the main thread.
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

public class bio9 extends AppCompatActivity {

    /**
     * The four answer buttons; updateQuestion fills their text from each Question, and their text
     * is also what gets compared with the stored answer, so the label shown is the value that is
     * scored.
     */
    Button option1Button, option2Button, option3Button , option4Button;
    TextView t1_question, timerTxt;
    /**
     * Reassigned on every updateQuestion call: first to the "bio9" node, then to the child for the
     * current question number.
     */
    DatabaseReference reference;
    /**
     * Serves both as the key of the question to load and as the count of questions reached; it
     * runs from 1 to 40 while questions are shown.
     */
    int total = 0;
    int correct = 0;
    /**
     * Score that gains 15 per right answer and loses 5 per wrong one, so it can go negative; for
     * example 30 right and 10 wrong give 30*15 - 10*5 = 400, and 40 wrong give -200.
     */
    int points = 0;
    int wrong = 0;
    private AdView adView;
    public InterstitialAd interstitialAd;

    public final String TAG = bio9.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain the adView, buton1 to buton4 and questionsTxt ids looked up
        // below, otherwise findViewById returns null and the later calls on those views fail.
        setContentView(R.layout.activity_bio9);

        // Initialises the Mobile Ads SDK with the application id kept in the string resource "id"
        // before the banner is asked to load.
        MobileAds.initialize(this, getString(R.string.id));
        adView = findViewById(R.id.adView);
        // The request registers one device as a test device, so that device is sent test ads
        // instead of live ones.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();
        adView.loadAd(adRequest);

        //filling the correct values
        option1Button = findViewById(R.id.buton1);
        option2Button = findViewById(R.id.buton2);
        option3Button = findViewById(R.id.buton3);
        option4Button = findViewById(R.id.buton4);
        t1_question = findViewById(R.id.questionsTxt);

        // Starts the first read; until its result arrives the buttons have no click listeners, so
        // taps on them do nothing.
        updateQuestion();
    }

    /**
     * Loads the next question. The click handlers disable all four buttons, so they must be
     * enabled again once the next question is shown, or it could not be answered.
     */
    public void updateQuestion() {

        // The whole node is requested here only to drive the counter; its snapshot is never looked
        // at, and the real question is read in the nested listener.
        reference = FirebaseDatabase.getInstance().getReference().child("bio9");
        reference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Incremented before the bound check, so the first call asks for key "1" and the
                // fortieth asks for key "40".
                total++;
                // Reached after the fortieth question has been answered: total becomes 41, is put
                // back to 40 below, and the quiz ends instead of asking for key "41".
                if (total > 40) {
                    total--;
                    // All four tallies are passed as strings, not ints, under the keys total,
                    // correct, incorrect and points.
                    Intent intent = new Intent(bio9.this, ResultActivity.class);

                    intent.putExtra("total", String.valueOf(total));
                    intent.putExtra("correct", String.valueOf(correct));
                    intent.putExtra("incorrect", String.valueOf(wrong));
                    intent.putExtra("points", String.valueOf(points));
                    startActivity(intent);
                    // Removes this screen from the back stack, so pressing back on the result
                    // screen does not return to a finished quiz.
                    finish();
                } else {
                    // Builds the path bio9/<total>, for example bio9/7 on the seventh question, so
                    // the database keys have to be the plain numbers as strings.
                    reference = FirebaseDatabase.getInstance().getReference().child("bio9").child(String.valueOf(total));
                    //fetching the values from database
                    reference.addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                            // When no child exists for this number, nothing is shown and no
                            // listener is set, so no later call to updateQuestion is made from
                            // this branch.
                            if (snapshot.exists()) {
                                // Firebase maps the child's fields onto Question by bean
                                // properties; declaring the result final lets the four click
                                // listeners below capture it.
                                final Question question = snapshot.getValue(Question.class);

                                t1_question.setText(question.getQuestion());
                                option1Button.setText(question.getOption1());
                                option2Button.setText(question.getOption2());
                                option3Button.setText(question.getOption3());
                                option4Button.setText(question.getOption4());
                                //resetting the buttons
                                option1Button.setEnabled(true);
                                option2Button.setEnabled(true);
                                option3Button.setEnabled(true);
                                option4Button.setEnabled(true);

                                //the button text is converted to a string before comparing it with the answer
                                option1Button.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        // Disabling all four, not only the clicked one, keeps a
                                        // second click from adding to the score again before the
                                        // delayed update runs.
                                        option1Button.setEnabled(false);
                                        option2Button.setEnabled(false);
                                        option3Button.setEnabled(false);
                                        option4Button.setEnabled(false);

                                        // Exact, case-sensitive string equality: any difference in
                                        // spacing or case between the label and the stored answer
                                        // counts as wrong.
                                        if (option1Button.getText().toString().equals(question.getAnswer())) {
                                            //All buttons are disabled above because the question is updated after a delay, so clicks in the meantime must be ignored.
                                            option1Button.setBackgroundResource(R.drawable.right);
                                            //user will see green background for 1.5 seconds
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {

                                                    // On a right answer, correct and points only change
                                                    // when this delayed task runs, 1.5 seconds after the
                                                    // click, while on a wrong answer they change at
                                                    // once.
                                                    correct++;
                                                    points = points + 15;

                                                    //updating colour back to original and updating the question
                                                    option1Button.setBackgroundResource(R.drawable.shapesignup);
                                                    updateQuestion();
                                                }
                                            }, 1500);
                                        } else {
                                            //answer is false
                                            wrong++;
                                            points = points - 5;
                                            option1Button.setBackgroundResource(R.drawable.wrong);

                                            //finding correct answer, so that we can give green color to that answer
                                            if (option2Button.getText().toString().equals(question.getAnswer())) {
                                                option2Button.setBackgroundResource(R.drawable.right);
                                            } else if (option3Button.getText().toString().equals(question.getAnswer())) {
                                                option3Button.setBackgroundResource(R.drawable.right);
                                            } else if (option4Button.getText().toString().equals(question.getAnswer())) {
                                                option4Button.setBackgroundResource(R.drawable.right);
                                            }

                                            //after showing the right color updating question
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

                                // Same flow as the first button's listener, with option2Button as
                                // the one clicked and buttons 1, 3 and 4 searched for the right
                                // answer.
                                option2Button.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        option1Button.setEnabled(false);
                                        option2Button.setEnabled(false);
                                        option3Button.setEnabled(false);
                                        option4Button.setEnabled(false);

                                        // The button's current text, not its position, decides the
                                        // result, so shuffled option order in the database needs
                                        // no change here.
                                        if (option2Button.getText().toString().equals(question.getAnswer())) {
                                            //All buttons are disabled above because the question is updated after a delay, so clicks in the meantime must be ignored.
                                            option2Button.setBackgroundResource(R.drawable.right);
                                            //user will see green background for 1.5 seconds
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {

                                                    // Applied 1.5 seconds after the click;
                                                    // ResultActivity only sees this increment if the
                                                    // delay finishes before the quiz ends.
                                                    correct++;
                                                    points = points + 15;

                                                    //updating colour back to original and updating the question
                                                    option2Button.setBackgroundResource(R.drawable.shapesignup);
                                                    updateQuestion();
                                                }
                                            }, 1500);
                                        } else {
                                            //answer is false
                                            wrong++;
                                            // Minus 5 per wrong answer; with 4 wrong and 0 right
                                            // so far points reads -20.
                                            points = points - 5;
                                            option2Button.setBackgroundResource(R.drawable.wrong);

                                            //finding correct answer, so that we can give green color to that answer
                                            if (option1Button.getText().toString().equals(question.getAnswer())) {
                                                option1Button.setBackgroundResource(R.drawable.right);
                                            } else if (option3Button.getText().toString().equals(question.getAnswer())) {
                                                option3Button.setBackgroundResource(R.drawable.right);
                                            } else if (option4Button.getText().toString().equals(question.getAnswer())) {
                                                option4Button.setBackgroundResource(R.drawable.right);
                                            }

                                            //after showing the right color updating question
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

                                // Same flow again for option3Button, which is compared first;
                                // buttons 1, 2 and 4 are then searched for the right answer when
                                // it misses.
                                option3Button.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        option1Button.setEnabled(false);
                                        option2Button.setEnabled(false);
                                        option3Button.setEnabled(false);
                                        option4Button.setEnabled(false);

                                        // A question whose stored answer matches none of the four
                                        // labels is scored wrong whichever button is pressed.
                                        if (option3Button.getText().toString().equals(question.getAnswer())) {
                                            //All buttons are disabled above because the question is updated after a delay, so clicks in the meantime must be ignored.
                                            option3Button.setBackgroundResource(R.drawable.right);
                                            //user will see green background for 1.5 seconds
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {

                                                    // Each right answer adds 15 only after the green
                                                    // feedback has been on screen for 1.5 seconds.
                                                    correct++;
                                                    points = points + 15;

                                                    //updating colour back to original and updating the question
                                                    option3Button.setBackgroundResource(R.drawable.shapesignup);
                                                    updateQuestion();
                                                }
                                            }, 1500);
                                        } else {
                                            //answer is false
                                            wrong++;
                                            points = points - 5;
                                            option3Button.setBackgroundResource(R.drawable.wrong);

                                            //finding correct answer, so that we can give green color to that answer
                                            if (option1Button.getText().toString().equals(question.getAnswer())) {
                                                option1Button.setBackgroundResource(R.drawable.right);
                                            } else if (option2Button.getText().toString().equals(question.getAnswer())) {
                                                option2Button.setBackgroundResource(R.drawable.right);
                                            } else if (option4Button.getText().toString().equals(question.getAnswer())) {
                                                option4Button.setBackgroundResource(R.drawable.right);
                                            }

                                            //after showing the right color updating question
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

                                // Last of the four listeners: option4Button is compared, and on a
                                // miss buttons 1, 2 and 3 are searched, which covers every other
                                // option.
                                option4Button.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        option1Button.setEnabled(false);
                                        option2Button.setEnabled(false);
                                        option3Button.setEnabled(false);
                                        option4Button.setEnabled(false);

                                        // The buttons stay disabled from here until the next
                                        // question's data arrives and re-enables them, which
                                        // includes the 1.5-second delay and the database read.
                                        if (option4Button.getText().toString().equals(question.getAnswer())) {
                                            //All buttons are disabled above because the question is updated after a delay, so clicks in the meantime must be ignored.
                                            option4Button.setBackgroundResource(R.drawable.right);
                                            //user will see green background for 1.5 seconds
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {

                                                    // correct and points rise together here, so at the
                                                    // end points equals 15 * correct - 5 * wrong.
                                                    correct++;
                                                    points = points + 15;

                                                    //updating colour back to original and updating the question
                                                    option4Button.setBackgroundResource(R.drawable.shapesignup);
                                                    updateQuestion();
                                                }
                                            }, 1500);
                                        } else {
                                            //answer is false
                                            wrong++;
                                            // wrong counts both real mistakes and questions whose
                                            // stored answer fits no label.
                                            points = points - 5;
                                            option4Button.setBackgroundResource(R.drawable.wrong);

                                            //finding correct answer, so that we can give green color to that answer
                                            if (option1Button.getText().toString().equals(question.getAnswer())) {
                                                option1Button.setBackgroundResource(R.drawable.right);
                                            } else if (option2Button.getText().toString().equals(question.getAnswer())) {
                                                option2Button.setBackgroundResource(R.drawable.right);
                                            } else if (option3Button.getText().toString().equals(question.getAnswer())) {
                                                option3Button.setBackgroundResource(R.drawable.right);
                                            }

                                            //after showing the right color updating question
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    option1Button.setBackgroundResource(R.drawable.shapesignup);
                                                    option2Button.setBackgroundResource(R.drawable.shapesignup);
                                                    option3Button.setBackgroundResource(R.drawable.shapesignup);
                                                    option4Button.setBackgroundResource(R.drawable.shapesignup);
                                                    // Starts the next round of the loop: total is
                                                    // raised, and either question total+1 is read or,
                                                    // once 40 are done, the result screen opens.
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
