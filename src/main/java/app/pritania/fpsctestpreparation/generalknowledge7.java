/*
 * Runs a 50-question multiple-choice quiz that reads each question from the Firebase Realtime
 * Database node generalknowledge7, shows it on four option buttons and keeps a running score.
 * onCreate binds the views and makes the first updateQuestion call. After that, each answer click
 * schedules the next updateQuestion call after a 1500 ms pause, so a chain of database reads and
 * clicks drives the whole quiz. The counters total, correct, wrong and points are shared by every
 * callback, which all run on the main thread. They are handed to ResultActivity once the counter
 * passes 50, and a banner ad is loaded alongside the quiz.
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
 * All quiz state lives in instance fields and is not saved, so the counters start at zero each
 * time this activity is created.
 */
public class generalknowledge7 extends AppCompatActivity {
    TextView timerTxt, t1_question;
    Button  optionButton1, optionButton2, optionButton3, optionButton4;
    DatabaseReference reference;
    /**
     * Number of the question being fetched, which is also the child key read from the database; it
     * runs from 1 to 50 and briefly reaches 51 just before the results screen opens.
     */
    int total=0;
    /**
     * Count of answers judged correct; it rises only when the delayed runnable after a right
     * answer runs, not at click time.
     */
    int correct=0;
    /**
     * Score of +15 per correct answer and -5 per wrong one, so it can go negative; for example 40
     * right and 10 wrong give 40*15 - 10*5 = 550, and 50 wrong give -250.
     */
    int points=0;

    /**
     * Count of answers judged wrong; unlike correct, it is raised at click time rather than after
     * the pause.
     */
    int wrong=0;

    private AdView adView;
    public InterstitialAd interstitialAd;
    public final String TAG = generalknowledge7.class.getSimpleName();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generalknowledge7);

        // The buttons and question text are bound before the first updateQuestion call, because
        // its database callbacks write their text and listeners.
        optionButton1 = findViewById(R.id.buton1);
        optionButton2 = findViewById(R.id.buton2);
        optionButton3 = findViewById(R.id.buton3);
        optionButton4 = findViewById(R.id.buton4);
        t1_question = findViewById(R.id.questionsTxt);

        // Starts the first fetch; every later question is requested from the click handlers'
        // delayed runnables, not from here.
        updateQuestion();

        // Initializes the Mobile Ads SDK with the app id held in a string resource before the
        // banner request is made.
        MobileAds.initialize(this, getString(R.string.id));


        adView = findViewById(R.id.adView);
        // Builds a banner request that is marked with a test device id and loads it into the
        // layout's AdView.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
        adView.loadAd(adRequest);

    }

    /**
     * Moves to the next question by incrementing total, then either opens the results screen once
     * total passes 50 or loads child total and wires the four buttons to it. It is called once per
     * answer, so total equals the questions answered plus the one on screen.
     */
    public void updateQuestion() {



        // The whole parent node is read, but only so its callback can run the counting step; the
        // contents of that snapshot are not used.
        reference = FirebaseDatabase.getInstance().getReference().child("generalknowledge7");


        // A single-value listener fires once and then detaches, so each updateQuestion call
        // advances total at most once.
        reference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {

                // The counter goes up before the check, so the call that follows question 50 sees
                // 51.
                total++;
                // after the last question, show the results
                if (total > 50){
                    // This undoes the extra step so that the reported total is 50, not 51.
                    total--;
                    Intent intent = new Intent(generalknowledge7.this, ResultActivity.class);
                    // All four extras are sent as strings, not numbers, and points may be
                    // negative.
                    intent.putExtra("total",String.valueOf(total));
                    intent.putExtra("correct",String.valueOf(correct));
                    intent.putExtra("incorrect",String.valueOf(wrong));
                    intent.putExtra("points", String.valueOf(points));
                    startActivity(intent);
                    // Finishing removes the quiz from the back stack, so pressing back on the
                    // results screen does not return to a completed quiz.
                    finish();
                }else {
                    // Question keys are the numbers 1 to 50 as strings, so the node must hold
                    // children named "1" through "50".
                    reference = FirebaseDatabase.getInstance().getReference().child("generalknowledge7").child(String.valueOf(total));

                    // This listener is called once, and it binds the text and buttons.
                    reference.addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                            // If no child exists for this number, nothing is bound and no further
                            // updateQuestion call is scheduled, so the previous screen stays with
                            // its buttons disabled.
                            if (snapshot.exists()) {
                                // Maps the child's fields onto the Question model. This instance
                                // is captured by the four click listeners below, so each listener
                                // judges answers against the question it was created for.
                                Question question = snapshot.getValue(Question.class);

                                t1_question.setText(question.getQuestion());
                                optionButton1.setText(question.getOption1());
                                optionButton2.setText(question.getOption2());
                                optionButton3.setText(question.getOption3());
                                optionButton4.setText(question.getOption4());
                                // Re-enable the options now that the next question has arrived, so
                                // it can be answered.
                                optionButton1.setEnabled(true);
                                optionButton2.setEnabled(true);
                                optionButton3.setEnabled(true);
                                optionButton4.setEnabled(true);


                                // Setting a listener replaces the one left from the previous
                                // question, so only the current Question is ever compared. The
                                // four handlers differ only in which button is the choice and
                                // which three are searched for the right answer.
                                optionButton1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        // Disabling all four buttons blocks a second click during
                                        // the 1500 ms pause, which would otherwise score the
                                        // question twice and call updateQuestion twice.
                                        optionButton1.setEnabled(false);
                                        optionButton2.setEnabled(false);
                                        optionButton3.setEnabled(false);
                                        optionButton4.setEnabled(false);

                                        // The answer is matched against the button's visible text,
                                        // so the stored answer must equal one option string
                                        // exactly, case included; a null answer makes equals
                                        // return false and is scored as wrong.
                                        if (optionButton1.getText().toString().equals(question.getAnswer())) {


                                            optionButton1.setBackgroundResource(R.drawable.right);

                                            // A Handler created on the main thread posts back to
                                            // it, and the delay keeps the right-answer background
                                            // visible before the next question loads.
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // The correct count and points change only when this
                                                    // runnable runs, after the pause.
                                                    correct++;
                                                    points = points+15;
                                                    // Only this button's background changed, so only it
                                                    // needs resetting.
                                                    optionButton1.setBackgroundResource(R.drawable.shapesignup);
                                                    updateQuestion();
                                                }
                                            }, 1500);

                                        }else{
                                            // A wrong answer is scored at once: wrong goes up and
                                            // 5 points come off before the pause.
                                            wrong++;
                                            points = points-5;
                                            optionButton1.setBackgroundResource(R.drawable.wrong);
                                            // Marks the first of the other three buttons whose
                                            // text equals the answer. If none matches, no button
                                            // is marked, and if two match, only the earlier one
                                            // is.
                                            if (optionButton2.getText().toString().equals(question.getAnswer())) {
                                                optionButton2.setBackgroundResource(R.drawable.right);
                                            }else if(optionButton3.getText().toString().equals(question.getAnswer())){
                                                optionButton3.setBackgroundResource(R.drawable.right);
                                            }else if(optionButton4.getText().toString().equals(question.getAnswer())){
                                                optionButton4.setBackgroundResource(R.drawable.right);
                                            }

                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // All four backgrounds are reset because the wrong
                                                    // mark and the right mark sit on two different
                                                    // buttons.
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
                                // Same flow as the first button, with button 2 as the choice and
                                // buttons 1, 3 and 4 searched for the answer.
                                optionButton2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        optionButton1.setEnabled(false);
                                        optionButton2.setEnabled(false);
                                        optionButton3.setEnabled(false);
                                        optionButton4.setEnabled(false);


                                        if (optionButton2.getText().toString().equals(question.getAnswer())) {
                                            optionButton2.setBackgroundResource(R.drawable.right);

                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    correct++;
                                                    points = points+15;
                                                    optionButton2.setBackgroundResource(R.drawable.shapesignup);
                                                    updateQuestion();
                                                }
                                            }, 1500);

                                        }else{
                                            wrong++;
                                            points = points-5;
                                            optionButton2.setBackgroundResource(R.drawable.wrong);
                                            if (optionButton1.getText().toString().equals(question.getAnswer())) {
                                                optionButton1.setBackgroundResource(R.drawable.right);
                                            }else if(optionButton3.getText().toString().equals(question.getAnswer())){
                                                optionButton3.setBackgroundResource(R.drawable.right);
                                            }else if(optionButton4.getText().toString().equals(question.getAnswer())){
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
                                // Same flow again, with button 3 as the choice and buttons 1, 2
                                // and 4 searched for the answer.
                                optionButton3.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        optionButton1.setEnabled(false);
                                        optionButton2.setEnabled(false);
                                        optionButton3.setEnabled(false);
                                        optionButton4.setEnabled(false);

                                        if (optionButton3.getText().toString().equals(question.getAnswer())) {
                                            optionButton3.setBackgroundResource(R.drawable.right);

                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    correct++;
                                                    points = points+15;
                                                    optionButton3.setBackgroundResource(R.drawable.shapesignup);
                                                    updateQuestion();
                                                }
                                            }, 1500);

                                        }else{
                                            wrong++;
                                            points = points-5;
                                            optionButton3.setBackgroundResource(R.drawable.wrong);
                                            if (optionButton1.getText().toString().equals(question.getAnswer())) {
                                                optionButton1.setBackgroundResource(R.drawable.right);
                                            }else if(optionButton2.getText().toString().equals(question.getAnswer())){
                                                optionButton2.setBackgroundResource(R.drawable.right);
                                            }else if(optionButton4.getText().toString().equals(question.getAnswer())){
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
                                // Same flow again, with button 4 as the choice and buttons 1, 2
                                // and 3 searched for the answer.
                                optionButton4.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        optionButton1.setEnabled(false);
                                        optionButton2.setEnabled(false);
                                        optionButton3.setEnabled(false);
                                        optionButton4.setEnabled(false);

                                        if (optionButton4.getText().toString().equals(question.getAnswer())) {
                                            optionButton4.setBackgroundResource(R.drawable.right);

                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    correct++;
                                                    points = points+15;
                                                    optionButton4.setBackgroundResource(R.drawable.shapesignup);
                                                    updateQuestion();
                                                }
                                            }, 1500);

                                        }else{
                                            wrong++;
                                            points = points-5;
                                            optionButton4.setBackgroundResource(R.drawable.wrong);
                                            if (optionButton1.getText().toString().equals(question.getAnswer())) {
                                                optionButton1.setBackgroundResource(R.drawable.right);
                                            }else if(optionButton2.getText().toString().equals(question.getAnswer())){
                                                optionButton2.setBackgroundResource(R.drawable.right);
                                            }else if(optionButton3.getText().toString().equals(question.getAnswer())){
                                                optionButton3.setBackgroundResource(R.drawable.right);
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


                            }
                        }

                        // A failed read of this question is ignored: total has already advanced,
                        // nothing is shown and no further question is requested.
                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });


                }

            }

            // A failed read of the parent node is ignored without changing total, so the quiz
            // stays on its current screen.
            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });


    }

}
