/*
 * Runs a 30-question quiz read from the "c15" node of the Firebase Realtime Database, next to a
 * banner ad. onCreate looks up the views and calls updateQuestion. updateQuestion reads the node,
 * advances total, and then either fetches child total or, past 30, hands the tallies to
 * ResultActivity and finishes. Each fetched question fills the four option buttons and installs
 * fresh click listeners that score a tap against the stored answer. After a 1500 ms highlight,
 * each listener calls updateQuestion again. The counters total, correct, wrong and points are
 * shared by all these callbacks, which run on the main thread.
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
 * Quiz screen that steps through the numbered children of the "c15" database node one question at
 * a time. It scores each tap and passes the tallies to ResultActivity after question 30.
 */
public class QuizThirtyActivity extends AppCompatActivity {
    /**
     * Banner view from the layout. It receives one ad request in onCreate and plays no part in the
     * quiz flow.
     */
    private AdView adView;
    public InterstitialAd interstitialAd;


    /**
     * The four answer buttons are shared by every click listener. Each listener reads all four
     * labels to find the right one, and enables or disables all four together.
     */
    Button option1Button,option2Button,option3Button,option4Button;


    /**
     * Holds the question text, set from Question.getQuestion each time a child is fetched.
     */
    TextView t1_question;
    TextView timerTxt;

    /**
     * Reassigned on every fetch, first to the "c15" node and then to its numbered child, so it
     * holds the last reference built.
     */
    DatabaseReference reference;


    /**
     * total is the number of the question being shown. It is also the child key read from the
     * database, so the keys run from 1 to 30 in order.
     */
    int total =0;
    /**
     * Counts right answers. A right tap raises it only inside its delayed task, 1500 ms after the
     * tap.
     */
    int correct =0;

    /**
     * A right answer adds 15 points and a wrong one takes away 5, so points can go negative.
     * Example: 20 right and 10 wrong gives 300 - 50 = 250.
     */
    int points = 0;
    /**
     * Counts wrong answers. It rises at the moment of a wrong tap and reaches the result screen
     * under the key "incorrect".
     */
    int wrong =0;


    public final String TAG = QuizThirtyActivity.class.getSimpleName();


    /**
     * Sets up ads and views, then starts the first read. The quiz state lives only in fields, and
     * nothing is restored from savedInstanceState.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must hold views with ids adView, buton1 to buton4 and questionsTxt, because
        // each findViewById result below is used without a null check.
        setContentView(R.layout.activity_c5);


        // Ads are initialized with the app id kept in the string resource "id", before the banner
        // request is made.
        MobileAds.initialize(this, getString(R.string.id));


        adView = findViewById(R.id.adView);
        // The request marks one device as a test device, so that device is served test ads instead
        // of live ones.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")

                .build();

        // loadAd returns at once and the banner fills in asynchronously, so it does not hold up
        // the first question.
        adView.loadAd(adRequest);


        // The ids buton1 to buton4 map to options 1 to 4 of each Question, in that order.
        option1Button = findViewById(R.id.buton1);
        option2Button = findViewById(R.id.buton2);
        option3Button = findViewById(R.id.buton3);
        option4Button = findViewById(R.id.buton4);



        t1_question = findViewById(R.id.questionsTxt);

        // The first question is requested only after the buttons and question view are looked up,
        // because the database callbacks write to them.
        updateQuestion();

    }

    /**
     * Shows the next question, or opens the result screen once the limit is passed. It is called
     * once from onCreate, then once per answered question after that answer's 1500 ms feedback
     * delay.
     */
    public void updateQuestion()
    {




        // Each question costs two reads: this one on the whole "c15" node, then one on the
        // numbered child inside its callback.
        reference = FirebaseDatabase.getInstance().getReference().child("c15");
        // A single-value listener fires once and then detaches, so repeated calls to
        // updateQuestion do not pile up listeners on the node.
        reference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                // The counter advances only when this read returns, so the child fetched below
                // matches the new value. The first call reads child "1".
                total++;

                // Past 30 the counter is stepped back, so "total" reports 30 answered questions
                // rather than 31.
                if (total > 30){
                    total--;


                    // Every tally is sent as a String extra, not an int, so the receiving screen
                    // must read strings.
                    Intent intent = new Intent(QuizThirtyActivity.this, ResultActivity.class);
                    // Example: 22 right and 8 wrong send "30", "22", "8" and "290", since 22 × 15
                    // − 8 × 5 = 330 − 40 = 290.
                    intent.putExtra("total",String.valueOf(total));
                    intent.putExtra("correct",String.valueOf( correct));
                    intent.putExtra("incorrect",String.valueOf(wrong));
                    intent.putExtra("points",String.valueOf(points));
                    // The last answer's counts are already in the fields here, because its delayed
                    // task updated them before calling updateQuestion.
                    startActivity(intent);
                    // finish removes the quiz from the back stack, so Back on the result screen
                    // does not return to the completed quiz.
                    finish();


                }else
                    {

                    // Child keys are the decimal text of total, for example "7" for the seventh
                    // question.
                    reference = FirebaseDatabase.getInstance().getReference().child("c15").child(String.valueOf(total));
                    // updateQuestion is called again only from a tap's delayed task. If this read
                    // brings no question, no further question is requested.
                    reference.addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                            // When the child is missing, nothing on screen changes and the
                            // previous question's click listeners stay attached.
                            if (dataSnapshot.exists())
                            {
                                // The question is final so each click listener below can compare
                                // against its answer.
                                final Question question = dataSnapshot.getValue(Question.class);

                                // getValue maps the child's fields onto a Question, and its text
                                // is shown exactly as stored.
                                t1_question.setText(question.getQuestion());
                                // These option labels are the strings later compared with
                                // getAnswer, so the stored answer must repeat one option's text
                                // exactly.
                                option1Button.setText(question.getOption1());
                                option2Button.setText(question.getOption2());
                                option3Button.setText(question.getOption3());
                                option4Button.setText(question.getOption4());
                                // The previous tap disabled all four buttons, so they are turned
                                // back on for the question now shown.
                                option1Button.setEnabled(true);
                                option2Button.setEnabled(true);
                                option3Button.setEnabled(true);
                                option4Button.setEnabled(true);

                                // All four click listeners are replaced for every question, so a
                                // tap always checks against the question currently shown.
                                option1Button.setOnClickListener(new View.OnClickListener() {
                                    // Runs on the main thread, as the delayed tasks do, so the
                                    // counters are never changed from two threads.
                                    @Override
                                    public void onClick(View view) {

                                        // All four buttons are disabled at once. A second tap
                                        // during the 1500 ms delay therefore cannot score again or
                                        // request another question.
                                        option1Button.setEnabled(false);
                                        option2Button.setEnabled(false);
                                        option3Button.setEnabled(false);
                                        option4Button.setEnabled(false);

                                        // A match needs the button label to equal the stored
                                        // answer exactly, including case and spacing. Any other
                                        // label counts as wrong.
                                        if (option1Button.getText().toString().equals(question.getAnswer()))
                                        {
                                            // The right drawable stays on this button for the 1500
                                            // ms delay. No other button changes colour on a right
                                            // answer.
                                            option1Button.setBackgroundResource(R.drawable.right);
                                            // On a right answer, the correct count and points
                                            // change only when the delayed task runs, after the
                                            // right-answer background has shown for 1500 ms.
                                            new Handler().postDelayed(new Runnable() {
                                                // new Handler() binds to the looper of the thread it
                                                // is created on, here the main thread, so run
                                                // executes there after the delay.
                                                @Override
                                                public void run() {
                                                    // Example: with correct at 4 and points at 45, this
                                                    // run leaves them at 5 and 60.
                                                    correct++;
                                                    points = points + 15;
                                                    // Only this button was recoloured on the right path,
                                                    // so only its background goes back to shapesignup.
                                                    option1Button.setBackgroundResource(R.drawable.shapesignup);
                                                    // updateQuestion is called after the counts change,
                                                    // so a result screen opened next already includes
                                                    // this answer.
                                                    updateQuestion();
                                                }
                                            },1500);

                                        }else {
                                            // On a wrong answer, the wrong count and the 5-point
                                            // penalty apply at once, before the delay.
                                            wrong++;
                                            // Example: points at 30 drop to 25 at once, well
                                            // before the next question appears.
                                            points =points -5;
                                            // This button is marked wrong, then the first other
                                            // button whose label equals the answer is marked
                                            // right. If none matches, no button is marked right.
                                            option1Button.setBackgroundResource(R.drawable.wrong);

                                            //highlight the correct answer
                                            if (option2Button.getText().toString().equals(question.getAnswer()))
                                            {
                                                // Button 2 is checked first, then 3 and 4. The
                                                // else-if chain marks at most one button right, even
                                                // if two labels equal the answer.
                                                option2Button.setBackgroundResource(R.drawable.right);
                                            } else if (option3Button.getText().toString().equals(question.getAnswer()))
                                            {
                                                option3Button.setBackgroundResource(R.drawable.right);

                                            }else if (option4Button.getText().toString().equals(question.getAnswer()))
                                            {
                                                option4Button.setBackgroundResource(R.drawable.right);

                                            }

                                            //then update question
                                            new Handler().postDelayed(new Runnable() {
                                                // This run changes no counters, because they were
                                                // updated before the delay was posted.
                                                @Override
                                                public void run() {
                                                    // All four backgrounds are reset because a wrong
                                                    // answer may have coloured two buttons. The
                                                    // right-answer path resets only the tapped one.
                                                    option1Button.setBackgroundResource(R.drawable.shapesignup);
                                                    option2Button.setBackgroundResource(R.drawable.shapesignup);
                                                    option3Button.setBackgroundResource(R.drawable.shapesignup);
                                                    option4Button.setBackgroundResource(R.drawable.shapesignup);
                                                    // The next read starts with all buttons still
                                                    // disabled. They are enabled again only when the
                                                    // next question arrives.
                                                    updateQuestion();
                                                }
                                            },1500);

                                        }


                                    }
                                });

                                // This follows the same rule as the first button: disable all,
                                // compare the label, score, then load the next question after 1500
                                // ms.
                                option2Button.setOnClickListener(new View.OnClickListener() {
                                    // Same shape as button 1's listener, with button 2 as the
                                    // tapped one. The answer check uses the question captured for
                                    // this round.
                                    @Override
                                    public void onClick(View view) {

                                        option1Button.setEnabled(false);
                                        option2Button.setEnabled(false);
                                        option3Button.setEnabled(false);
                                        option4Button.setEnabled(false);

                                        // The comparison uses the label as read now, which is the
                                        // text set when this question was shown.
                                        if (option2Button.getText().toString().equals(question.getAnswer()))
                                        {
                                            option2Button.setBackgroundResource(R.drawable.right);
                                            // Same 1500 ms delay as the other buttons, so the
                                            // feedback lasts the same time for every choice.
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // As for button 1, a right tap adds its 15 points
                                                    // only when this task runs.
                                                    correct++;
                                                    points = points + 15;
                                                    option2Button.setBackgroundResource(R.drawable.shapesignup);
                                                    updateQuestion();
                                                }
                                            },1500);

                                        }else {
                                            // The wrong count and the 5-point cut land before the
                                            // highlight, as for button 1.
                                            wrong++;
                                            points =points -5;
                                            // The other buttons are searched in the order 1, 3, 4
                                            // for the label that equals the answer.
                                            option2Button.setBackgroundResource(R.drawable.wrong);
                                            // Button 1 is checked first here, since the tapped
                                            // button 2 is left out of the search.
                                            if (option1Button.getText().toString().equals(question.getAnswer()))
                                            {
                                                option1Button.setBackgroundResource(R.drawable.right);
                                            } else if (option3Button.getText().toString().equals(question.getAnswer()))
                                            {
                                                option3Button.setBackgroundResource(R.drawable.right);

                                            }else if (option4Button.getText().toString().equals(question.getAnswer()))
                                            {
                                                option4Button.setBackgroundResource(R.drawable.right);

                                            }


                                            // The reset covers all four buttons, because the
                                            // search above may have coloured any one of 1, 3 or 4.
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    option1Button.setBackgroundResource(R.drawable.shapesignup);
                                                    option2Button.setBackgroundResource(R.drawable.shapesignup);
                                                    option3Button.setBackgroundResource(R.drawable.shapesignup);
                                                    option4Button.setBackgroundResource(R.drawable.shapesignup);
                                                    // The counters already include this wrong answer
                                                    // when the next read starts.
                                                    updateQuestion();
                                                }
                                            },1500);

                                        }


                                    }
                                });


                                // This follows the same rule for the third button. Its
                                // wrong-answer search checks buttons 1, 2, 4.
                                option3Button.setOnClickListener(new View.OnClickListener() {
                                    // Button 3's listener takes the same disable, compare, score
                                    // and delay steps.
                                    @Override
                                    public void onClick(View view) {

                                        option1Button.setEnabled(false);
                                        option2Button.setEnabled(false);
                                        option3Button.setEnabled(false);
                                        option4Button.setEnabled(false);

                                        // String.equals returns false for a null argument, so a
                                        // question whose getAnswer gives null scores every tap as
                                        // wrong.
                                        if (option3Button.getText().toString().equals(question.getAnswer()))
                                        {
                                            option3Button.setBackgroundResource(R.drawable.right);
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Example: a right tap on question 10 with points at
                                                    // 100 sets points to 115 here.
                                                    correct++;
                                                    points = points + 15;
                                                    // Only button 3 carries the right drawable on this
                                                    // path, so only it is reset.
                                                    option3Button.setBackgroundResource(R.drawable.shapesignup);
                                                    updateQuestion();
                                                }
                                            },1500);

                                        }else {
                                            // A wrong tap on button 3 costs 5 points at once, the
                                            // same as on any other button.
                                            wrong++;
                                            points =points -5;
                                            option3Button.setBackgroundResource(R.drawable.wrong);
                                            // The search order is 1, 2, 4, and the first label
                                            // equal to the answer gets the right drawable.
                                            if (option1Button.getText().toString().equals(question.getAnswer()))
                                            {
                                                option1Button.setBackgroundResource(R.drawable.right);
                                            } else if (option2Button.getText().toString().equals(question.getAnswer()))
                                            {
                                                option2Button.setBackgroundResource(R.drawable.right);

                                            }else if (option4Button.getText().toString().equals(question.getAnswer()))
                                            {
                                                option4Button.setBackgroundResource(R.drawable.right);

                                            }

                                            // The delay starts after both highlights are set, so
                                            // both stay visible for the full 1500 ms.
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    option1Button.setBackgroundResource(R.drawable.shapesignup);
                                                    option2Button.setBackgroundResource(R.drawable.shapesignup);
                                                    option3Button.setBackgroundResource(R.drawable.shapesignup);
                                                    option4Button.setBackgroundResource(R.drawable.shapesignup);
                                                    // Called from the delayed task on the main thread,
                                                    // this starts the next pair of reads.
                                                    updateQuestion();
                                                }
                                            },1500);

                                        }




                                    }
                                });

                                // This follows the same rule for the fourth button. Its
                                // wrong-answer search checks buttons 1, 2, 3.
                                option4Button.setOnClickListener(new View.OnClickListener() {
                                    // Button 4's listener keeps the same rules, and its search for
                                    // the right label checks buttons 1, 2 and 3.
                                    @Override
                                    public void onClick(View view) {

                                        option1Button.setEnabled(false);
                                        option2Button.setEnabled(false);
                                        option3Button.setEnabled(false);
                                        option4Button.setEnabled(false);

                                        // Button 4 is compared against the same captured question
                                        // as the other three listeners set in this round.
                                        if (option4Button.getText().toString().equals(question.getAnswer()))
                                        {
                                            option4Button.setBackgroundResource(R.drawable.right);
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Example: two right answers in a row raise correct
                                                    // by 2 and points by 30, each in its own delayed
                                                    // task.
                                                    correct++;
                                                    points = points + 15;
                                                    option4Button.setBackgroundResource(R.drawable.shapesignup);
                                                    updateQuestion();
                                                }
                                            },1500);

                                        }else {
                                            // Example: three wrong answers in a row lower points
                                            // by 15 and raise wrong to 3.
                                            wrong++;
                                            points =points -5;
                                            option4Button.setBackgroundResource(R.drawable.wrong);
                                            // Button 1 is tested first. When its label matches,
                                            // buttons 2 and 3 are not checked.
                                            if (option1Button.getText().toString().equals(question.getAnswer()))
                                            {
                                                option1Button.setBackgroundResource(R.drawable.right);
                                            } else if (option2Button.getText().toString().equals(question.getAnswer()))
                                            {
                                                option2Button.setBackgroundResource(R.drawable.right);

                                            }else if (option3Button.getText().toString().equals(question.getAnswer()))
                                            {
                                                option3Button.setBackgroundResource(R.drawable.right);

                                            }
                                            // The request for the next question waits on this
                                            // delay, which is the listener's last step.
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    option1Button.setBackgroundResource(R.drawable.shapesignup);
                                                    option2Button.setBackgroundResource(R.drawable.shapesignup);
                                                    option3Button.setBackgroundResource(R.drawable.shapesignup);
                                                    option4Button.setBackgroundResource(R.drawable.shapesignup);
                                                    // On the thirtieth question, this call takes total
                                                    // to 31, which leads to the hand-off to
                                                    // ResultActivity.
                                                    updateQuestion();
                                                }
                                            },1500);

                                        }


                                    }
                                });


                            }
                        }

                        // A cancelled read leaves the current question on screen and the counters
                        // unchanged.
                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {

                        }
                    });
                }

            }

            // A cancelled read here leaves total unchanged, so no question is skipped.
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }
}
