/*
 * Runs a 35-question quiz read from the "c14" node of the Firebase Realtime Database, alongside a
 * banner ad. onCreate finds the views and calls updateQuestion. updateQuestion reads the node,
 * advances total, and then fetches child total or, past 35, sends the tallies to ResultActivity
 * and finishes. Each fetched question fills the option buttons and replaces all four click
 * listeners. Each listener scores the tap, highlights right and wrong labels for 1500 ms, then
 * calls updateQuestion again. The shared counters total, correct, wrong and points are only
 * touched from main-thread callbacks.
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
 * Quiz screen that steps through the numbered children of the "c14" database node. It scores each
 * tap and sends the tallies to ResultActivity after question 35.
 */
public class QuizThirtyFiveActivity extends AppCompatActivity {
    /**
     * Banner view from the layout. It gets one ad request in onCreate and is not used by the quiz
     * steps.
     */
    private AdView adView;
    public InterstitialAd interstitialAd;


    /**
     * The answer buttons are shared by all four listeners. Each listener disables all of them and
     * may read every label to find the right one.
     */
    Button option1Button,option2Button,option3Button,option4Button;


    /**
     * Shows the text from Question.getQuestion for the child last fetched.
     */
    TextView t1_question;
    TextView timerTxt;

    /**
     * Points first at the "c14" node and then at its numbered child on every fetch, and is
     * overwritten each time.
     */
    DatabaseReference reference;


    /**
     * total is both the count of questions reached and the child key fetched, so the keys must run
     * from 1 to 35 without gaps.
     */
    int total =0;
    /**
     * Counts right answers, raised only inside a right tap's delayed task, 1500 ms after the tap.
     */
    int correct =0;

    /**
     * Points rise by 15 per right answer and fall by 5 per wrong one, so they can be negative.
     * Example: 25 right and 10 wrong gives 375 - 50 = 325.
     */
    int points = 0;
    /**
     * Counts wrong answers. It is raised as soon as a wrong tap happens and sent under the key
     * "incorrect".
     */
    int wrong =0;


    public final String TAG = QuizThirtyFiveActivity.class.getSimpleName();


    /**
     * Sets up ads and views, then starts the first read. Quiz progress lives only in fields and is
     * not restored from savedInstanceState.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // activity_c6 must contain adView, buton1 to buton4 and questionsTxt, because the lookups
        // below are used without null checks.
        setContentView(R.layout.activity_c6);


        // Ads are initialized with the app id from the string resource "id" before the banner
        // request.
        MobileAds.initialize(this, getString(R.string.id));


        adView = findViewById(R.id.adView);
        // The request marks one device as a test device, so that device is served test ads rather
        // than live ones.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")

                .build();

        // The banner loads asynchronously and does not delay the first question.
        adView.loadAd(adRequest);


        // buton1 to buton4 show options 1 to 4 of each Question, in that order.
        option1Button = findViewById(R.id.buton1);
        option2Button = findViewById(R.id.buton2);
        option3Button = findViewById(R.id.buton3);
        option4Button = findViewById(R.id.buton4);



        t1_question = findViewById(R.id.questionsTxt);

        // The first fetch starts only after every view field is assigned, because the callbacks
        // use them.
        updateQuestion();

    }

    /**
     * Loads the next question, or opens the result screen once the limit is passed. It runs once
     * from onCreate, then once per answer after the 1500 ms feedback delay.
     */
    public void updateQuestion()
    {




        // Each question needs two reads: this one on the whole "c14" node, then one on the
        // numbered child inside its callback.
        reference = FirebaseDatabase.getInstance().getReference().child("c14");
        // The single-value listener fires once and detaches, so each call of updateQuestion leaves
        // no listener behind.
        reference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                // The increment happens inside the callback, so the key read below is the new
                // value. The first call reads child "1".
                total++;

                // Past 35 the counter is stepped back, so "total" reports 35 rather than 36.
                if (total > 35){
                    total--;


                    // All tallies are passed as String extras, not ints.
                    Intent intent = new Intent(QuizThirtyFiveActivity.this, ResultActivity.class);
                    // Example: 28 right and 7 wrong send "35", "28", "7" and "385", since 28 × 15
                    // − 7 × 5 = 420 − 35 = 385.
                    intent.putExtra("total",String.valueOf(total));
                    intent.putExtra("correct",String.valueOf( correct));
                    intent.putExtra("incorrect",String.valueOf(wrong));
                    intent.putExtra("points",String.valueOf(points));
                    // The final answer is already counted, because its delayed task changed the
                    // counters before calling updateQuestion.
                    startActivity(intent);
                    // finish takes the quiz off the back stack, so Back from the result screen
                    // skips it.
                    finish();


                }else
                    {

                    // Child keys are the decimal text of total, for example "12" for the twelfth
                    // question.
                    reference = FirebaseDatabase.getInstance().getReference().child("c14").child(String.valueOf(total));
                    // Only a tap's delayed task calls updateQuestion again, so a read that yields
                    // no question ends the requests for more.
                    reference.addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                            // If the child does not exist, the screen and the previous listeners
                            // are left as they were.
                            if (dataSnapshot.exists())
                            {
                                // The question is final so the click listeners can read its
                                // answer.
                                final Question question = dataSnapshot.getValue(Question.class);

                                // getValue maps the child's fields onto a Question, and the text
                                // appears exactly as stored.
                                t1_question.setText(question.getQuestion());
                                // The labels set here are what each tap compares with getAnswer,
                                // so the stored answer must repeat one option's text exactly.
                                option1Button.setText(question.getOption1());
                                option2Button.setText(question.getOption2());
                                option3Button.setText(question.getOption3());
                                option4Button.setText(question.getOption4());
                                // The previous answer disabled the buttons, so they are turned back
                                // on for this question.
                                option1Button.setEnabled(true);
                                option2Button.setEnabled(true);
                                option3Button.setEnabled(true);
                                option4Button.setEnabled(true);

                                // Each question installs fresh listeners on all four buttons, so a
                                // tap is judged against the question on screen.
                                option1Button.setOnClickListener(new View.OnClickListener() {
                                    // Runs on the main thread, like the delayed tasks, so the
                                    // counters are not changed from two threads.
                                    @Override
                                    public void onClick(View view) {

                                        // Every button is disabled together so a second tap in the
                                        // 1500 ms window cannot score twice or fetch two
                                        // questions.
                                        option1Button.setEnabled(false);
                                        option2Button.setEnabled(false);
                                        option3Button.setEnabled(false);
                                        option4Button.setEnabled(false);

                                        // The label must equal the stored answer exactly,
                                        // including case and whitespace. Anything else is scored
                                        // wrong.
                                        if (option1Button.getText().toString().equals(question.getAnswer()))
                                        {
                                            // Only the tapped button turns to the right drawable
                                            // on this path, and it stays that way for 1500 ms.
                                            option1Button.setBackgroundResource(R.drawable.right);
                                            // For a right answer, correct and points are updated
                                            // only when the delayed task runs.
                                            new Handler().postDelayed(new Runnable() {
                                                // new Handler() uses the looper of the thread it is
                                                // made on, the main thread here, so run also
                                                // executes there.
                                                @Override
                                                public void run() {
                                                    // Example: correct at 9 and points at 120 become 10
                                                    // and 135 when this runs.
                                                    correct++;
                                                    points = points + 15;
                                                    // Only this button was recoloured, so only its
                                                    // background is set back to shapesignup.
                                                    option1Button.setBackgroundResource(R.drawable.shapesignup);
                                                    // The counts change before this call, so a result
                                                    // screen opened next includes this answer.
                                                    updateQuestion();
                                                }
                                            },1500);

                                        }else {
                                            // For a wrong answer, the count and the 5-point
                                            // deduction happen immediately.
                                            wrong++;
                                            // Example: points at 15 fall to 10 at once, before the
                                            // highlight delay begins.
                                            points =points -5;
                                            // The tapped button is marked wrong and the first
                                            // other button whose label equals the answer is marked
                                            // right. If no label matches, none is marked right.
                                            option1Button.setBackgroundResource(R.drawable.wrong);

                                            //highlight the correct answer
                                            if (option2Button.getText().toString().equals(question.getAnswer()))
                                            {
                                                // Button 2 is tested first, then 3 and 4. The
                                                // else-if chain marks at most one button right even
                                                // if two labels match.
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
                                                // This task leaves the counters alone, since they
                                                // were changed before the delay was posted.
                                                @Override
                                                public void run() {
                                                    // All four backgrounds are reset since two may be
                                                    // coloured. The right-answer path resets only the
                                                    // tapped button.
                                                    option1Button.setBackgroundResource(R.drawable.shapesignup);
                                                    option2Button.setBackgroundResource(R.drawable.shapesignup);
                                                    option3Button.setBackgroundResource(R.drawable.shapesignup);
                                                    option4Button.setBackgroundResource(R.drawable.shapesignup);
                                                    // The next read starts with the buttons disabled.
                                                    // They come back on only when the next question
                                                    // arrives.
                                                    updateQuestion();
                                                }
                                            },1500);

                                        }


                                    }
                                });

                                // This follows the same steps as the first button: disable all,
                                // compare, score, then load the next question after 1500 ms.
                                option2Button.setOnClickListener(new View.OnClickListener() {
                                    // Same steps as button 1's listener, with button 2 as the
                                    // tapped one, judged against the question captured for this
                                    // round.
                                    @Override
                                    public void onClick(View view) {

                                        option1Button.setEnabled(false);
                                        option2Button.setEnabled(false);
                                        option3Button.setEnabled(false);
                                        option4Button.setEnabled(false);

                                        // The label is read at tap time, so it is the text set
                                        // when this question was shown.
                                        if (option2Button.getText().toString().equals(question.getAnswer()))
                                        {
                                            option2Button.setBackgroundResource(R.drawable.right);
                                            // The delay is the same 1500 ms as for every other
                                            // button.
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // As for button 1, the 15 points arrive only when
                                                    // this task runs.
                                                    correct++;
                                                    points = points + 15;
                                                    option2Button.setBackgroundResource(R.drawable.shapesignup);
                                                    updateQuestion();
                                                }
                                            },1500);

                                        }else {
                                            // The wrong count and the 5-point cut come before the
                                            // highlight, as for button 1.
                                            wrong++;
                                            points =points -5;
                                            // The remaining buttons are searched in the order 1,
                                            // 3, 4.
                                            option2Button.setBackgroundResource(R.drawable.wrong);
                                            // The search starts with button 1, because the tapped
                                            // button 2 is left out.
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


                                            // All four backgrounds are reset, since any one of
                                            // buttons 1, 3 or 4 may have been coloured above.
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    option1Button.setBackgroundResource(R.drawable.shapesignup);
                                                    option2Button.setBackgroundResource(R.drawable.shapesignup);
                                                    option3Button.setBackgroundResource(R.drawable.shapesignup);
                                                    option4Button.setBackgroundResource(R.drawable.shapesignup);
                                                    // The counters already include this wrong answer
                                                    // when the next read begins.
                                                    updateQuestion();
                                                }
                                            },1500);

                                        }


                                    }
                                });


                                // This follows the same steps for the third button. The
                                // wrong-answer search covers buttons 1, 2, 4.
                                option3Button.setOnClickListener(new View.OnClickListener() {
                                    // Button 3's listener follows the same disable, compare, score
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
                                                    // Example: a right tap with points at 200 leaves 215
                                                    // once this runs.
                                                    correct++;
                                                    points = points + 15;
                                                    // Only button 3 carries the right drawable here, so
                                                    // only it is reset.
                                                    option3Button.setBackgroundResource(R.drawable.shapesignup);
                                                    updateQuestion();
                                                }
                                            },1500);

                                        }else {
                                            // A wrong tap on button 3 costs 5 points at once, like
                                            // on any other button.
                                            wrong++;
                                            points =points -5;
                                            option3Button.setBackgroundResource(R.drawable.wrong);
                                            // The search runs 1, 2, 4, and the first label equal
                                            // to the answer gets the right drawable.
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

                                            // Both highlights are set before the delay is posted,
                                            // so both show for the full 1500 ms.
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    option1Button.setBackgroundResource(R.drawable.shapesignup);
                                                    option2Button.setBackgroundResource(R.drawable.shapesignup);
                                                    option3Button.setBackgroundResource(R.drawable.shapesignup);
                                                    option4Button.setBackgroundResource(R.drawable.shapesignup);
                                                    // Called from the delayed task on the main thread,
                                                    // this begins the next pair of reads.
                                                    updateQuestion();
                                                }
                                            },1500);

                                        }




                                    }
                                });

                                // This follows the same steps for the fourth button. The
                                // wrong-answer search covers buttons 1, 2, 3.
                                option4Button.setOnClickListener(new View.OnClickListener() {
                                    // Button 4's listener applies the same rules, and its search
                                    // checks buttons 1, 2 and 3.
                                    @Override
                                    public void onClick(View view) {

                                        option1Button.setEnabled(false);
                                        option2Button.setEnabled(false);
                                        option3Button.setEnabled(false);
                                        option4Button.setEnabled(false);

                                        // Compared against the same captured question as the other
                                        // listeners installed in this round.
                                        if (option4Button.getText().toString().equals(question.getAnswer()))
                                        {
                                            option4Button.setBackgroundResource(R.drawable.right);
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Example: two right answers in a row add 2 to
                                                    // correct and 30 to points, each in its own delayed
                                                    // task.
                                                    correct++;
                                                    points = points + 15;
                                                    option4Button.setBackgroundResource(R.drawable.shapesignup);
                                                    updateQuestion();
                                                }
                                            },1500);

                                        }else {
                                            // Example: four wrong answers in a row cut points by
                                            // 20 and raise wrong to 4.
                                            wrong++;
                                            points =points -5;
                                            option4Button.setBackgroundResource(R.drawable.wrong);
                                            // Button 1 is tested first. When it matches, buttons 2
                                            // and 3 are not checked.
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
                                            // The listener ends by posting this delay, and the
                                            // next question waits on it.
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    option1Button.setBackgroundResource(R.drawable.shapesignup);
                                                    option2Button.setBackgroundResource(R.drawable.shapesignup);
                                                    option3Button.setBackgroundResource(R.drawable.shapesignup);
                                                    option4Button.setBackgroundResource(R.drawable.shapesignup);
                                                    // On question 35, this call takes total to 36, which
                                                    // is stepped back to 35 before ResultActivity opens.
                                                    updateQuestion();
                                                }
                                            },1500);

                                        }


                                    }
                                });


                            }
                        }

                        // A cancelled read leaves the current question and counters as they are.
                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {

                        }
                    });
                }

            }

            // A cancelled read here leaves total unchanged.
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }
}
