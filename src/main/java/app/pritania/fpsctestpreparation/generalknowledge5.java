/*
 * Runs a timed-feedback multiple-choice quiz of up to 50 questions read from Firebase Realtime
 * Database, keeping a running score and handing it to ResultActivity at the end. onCreate shows a
 * banner ad, binds the views and calls updateQuestion once. Each call to updateQuestion bumps the
 * shared question counter, then either ends the quiz or reads the child whose key is that counter
 * and binds its text and answer to the four buttons. A tap disables all buttons, colours the right
 * and wrong choices, updates the tallies and, after a 1.5 second delay, calls updateQuestion
 * again, so the quiz is a chain of callbacks with no loop.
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
 * All quiz state lives in instance fields that the nested listeners and runnables read and change,
 * so the activity instance holds the whole quiz's progress.
 */
public class generalknowledge5 extends AppCompatActivity {


        /**
         * Count of questions requested so far; it is also the database key of the current
         * question, so it starts at 0 and becomes 1 on the first load.
         */
        int total = 0;
        int correct = 0;
        /**
         * Net score: +15 for each correct answer and -5 for each wrong one, so it can go negative;
         * 40 right and 10 wrong give 600 - 50 = 550.
         */
        int points = 0;
        int wrong = 0;
        TextView t1_question;
        TextView timerTxt;

        Button option1Button;
        Button option2Button;
        Button option3Button;
        Button option4Button;
    private AdView adView;
        /**
         * Reassigned on every load: first to the whole node, then to the single question child.
         */
        DatabaseReference reference;
        // The node that holds this screen's questions; a subclass names its own.
        String node = "generalknowledge5";
        public InterstitialAd interstitialAd;
        /**
         * The simple name of this class, generalknowledge5.
         */
        public final String TAG = generalknowledge5.class.getSimpleName();
    @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_generalknowledge5);
            // Initializes the Mobile Ads SDK with the app id held in the string resource before
            // any ad is requested.
            MobileAds.initialize(this, getString(R.string.id));

            adView = findViewById(R.id.adView);
            // The request registers one test device, so that device receives test ads rather than
            // live ones.
            AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
            adView.loadAd(adRequest);


            option1Button = findViewById(R.id.buton1);
            option2Button = findViewById(R.id.buton2);
            option3Button = findViewById(R.id.buton3);
            option4Button = findViewById(R.id.buton4);
            t1_question = findViewById(R.id.questionsTxt);

            // Starts the chain: every later question is loaded from a button's delayed runnable,
            // not from here.
            updateQuestion();

        }

        public void updateQuestion() {


            // A single-value read of the whole node is done only to step the counter; its snapshot
            // is never used.
            reference = FirebaseDatabase.getInstance().getReference().child(node);
            reference.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {

                    // The counter is raised before the check, so the first call asks for key "1"
                    // and the fiftieth for key "50".
                    total++;

                    // After the 50th answer the next call raises total to 51; it is stepped back
                    // to 50 so the result screen shows the number actually asked.
                    if(total>50) {
                        total--;
                        Intent score = new Intent(generalknowledge5.this, ResultActivity.class);
                        // All four tallies are sent as strings, not numbers.
                        score.putExtra("total", String.valueOf(total));
                        score.putExtra("correct", String.valueOf(correct));
                        score.putExtra("incorrect", String.valueOf(wrong));
                        score.putExtra("points", String.valueOf(points));
                        startActivity(score);
                        // Finishing removes the quiz from the back stack, so Back from the results
                        // does not reopen a half-done quiz.
                        finish();
                    }
                    else{
                        // The child key is the decimal counter, so the questions must be stored
                        // under keys "1" to "50".
                        reference = FirebaseDatabase.getInstance().getReference().child(node).child(String.valueOf(total));
                        // This listener is called once, and it binds the buttons to the data.
                        reference.addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(@NonNull DataSnapshot snapshot) {
                                // When the child is missing, nothing on screen changes. The
                                // buttons stay disabled and keep their previous question's
                                // listeners.
                                if(snapshot.exists()) {
                                    // Firebase maps the child's fields onto a Question; the final
                                    // local lets the click listeners below keep using this
                                    // question after the callback returns.
                                    final Question question = snapshot.getValue(Question.class);
                                    // Question text and the four options replace whatever the
                                    // previous question showed.
                                    t1_question.setText(question.getQuestion());
                                    option1Button.setText(question.getOption1());
                                    option2Button.setText(question.getOption2());
                                    option3Button.setText(question.getOption3());
                                    option4Button.setText(question.getOption4());
                                    //enable buttons
                                    option1Button.setEnabled(true);
                                    // Buttons are re-enabled here because the previous tap
                                    // disabled all four.
                                    option2Button.setEnabled(true);
                                    option3Button.setEnabled(true);
                                    option4Button.setEnabled(true);

                                    // Setting a new listener replaces the one bound to the
                                    // previous question, so each tap is judged against the
                                    // question now on screen.
                                    option1Button.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {

                                            //buttons not clickable
                                            option1Button.setEnabled(false);
                                            // Disabling every button at once stops a second tap
                                            // during the 1.5 second delay from scoring the same
                                            // question twice or starting a second load.
                                            option2Button.setEnabled(false);
                                            option3Button.setEnabled(false);
                                            option4Button.setEnabled(false);

                                            // The choice is judged by exact string equality
                                            // between the button's text and the stored answer;
                                            // case or spacing differences count as wrong.
                                            if (!(option1Button.getText().toString().equals(question.getAnswer()))) {
                                                // A wrong answer is tallied at once, before the
                                                // delay.
                                                wrong++;
                                                points=points-5;
                                                option1Button.setBackgroundResource(R.drawable.wrong);
                                                // Only the first other button whose text equals the
                                                // answer is shown as right; if none match, no button
                                                // turns green.
                                                if (option2Button.getText().toString().equals(question.getAnswer())) {
                                                    option2Button.setBackgroundResource(R.drawable.right);
                                                } else if (option3Button.getText().toString().equals(question.getAnswer())) {
                                                    option3Button.setBackgroundResource(R.drawable.right);
                                                } else if (option4Button.getText().toString().equals(question.getAnswer())) {
                                                    option4Button.setBackgroundResource(R.drawable.right);
                                                }

                                                // The handler is created on the main thread, so the
                                                // runnable runs there after 1500 ms and can touch
                                                // the views.
                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // All four backgrounds are reset because a wrong
                                                        // answer may have coloured two different buttons.
                                                        option1Button.setBackgroundResource(R.drawable.shapesignup);
                                                        option2Button.setBackgroundResource(R.drawable.shapesignup);
                                                        option3Button.setBackgroundResource(R.drawable.shapesignup);
                                                        option4Button.setBackgroundResource(R.drawable.shapesignup);
                                                        // Loading the next question here keeps the feedback
                                                        // visible for the full delay before the text
                                                        // changes.
                                                        updateQuestion();

                                                    }
                                                }, 1500);
                                            } else {
                                                // On a right answer only the tapped button changes
                                                // colour, so only it needs resetting later.
                                                option1Button.setBackgroundResource(R.drawable.right);
                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {

                                                        // A correct answer is tallied inside the delayed
                                                        // runnable, 1500 ms after the tap, unlike a wrong
                                                        // one.
                                                        correct++;
                                                        points=points+15;
                                                        option1Button.setBackgroundResource(R.drawable.shapesignup);
                                                        updateQuestion();

                                                    }
                                                }, 1500);
                                            }

                                        }
                                    });

                                    // Same flow as the first option: disable all, judge this
                                    // button's text, colour the tapped and correct buttons, then
                                    // reset and load after 1500 ms.
                                    option2Button.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {

                                            //buttons not clickable
                                            option1Button.setEnabled(false);
                                            option2Button.setEnabled(false);
                                            option3Button.setEnabled(false);
                                            option4Button.setEnabled(false);

                                            // Wrong when option 2's text differs from the answer;
                                            // the search for the right button then checks options
                                            // 1, 3 and 4 in that order.
                                            if (!(option2Button.getText().toString().equals(question.getAnswer()))) {
                                                wrong++;
                                                points=points-5;
                                                option2Button.setBackgroundResource(R.drawable.wrong);
                                                if (option1Button.getText().toString().equals(question.getAnswer())) {
                                                    option1Button.setBackgroundResource(R.drawable.right);
                                                } else if (option3Button.getText().toString().equals(question.getAnswer())) {
                                                    option3Button.setBackgroundResource(R.drawable.right);
                                                } else if (option4Button.getText().toString().equals(question.getAnswer())) {
                                                    option4Button.setBackgroundResource(R.drawable.right);
                                                }

                                                // Resets every button that may have been coloured
                                                // before asking for the next question.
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
                                            } else {
                                                // Right answer: only option 2 turns green and the
                                                // tally waits for the delay.
                                                option2Button.setBackgroundResource(R.drawable.right);
                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {

                                                        correct++;
                                                        points=points+15;
                                                        option2Button.setBackgroundResource(R.drawable.shapesignup);
                                                        updateQuestion();

                                                    }
                                                }, 1500);
                                            }

                                        }
                                    });

                                    // Listener for option 3, following the same disable, judge,
                                    // colour and delayed reload steps.
                                    option3Button.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {

                                            //buttons not clickable
                                            option1Button.setEnabled(false);
                                            option2Button.setEnabled(false);
                                            option3Button.setEnabled(false);
                                            option4Button.setEnabled(false);

                                            // Wrong when option 3's text differs from the answer;
                                            // options 1, 2 and 4 are then searched in that order
                                            // for the right one.
                                            if (!(option3Button.getText().toString().equals(question.getAnswer()))) {
                                                wrong++;
                                                points=points-5;
                                                option3Button.setBackgroundResource(R.drawable.wrong);
                                                if (option1Button.getText().toString().equals(question.getAnswer())) {
                                                    option1Button.setBackgroundResource(R.drawable.right);
                                                } else if (option2Button.getText().toString().equals(question.getAnswer())) {
                                                    option2Button.setBackgroundResource(R.drawable.right);
                                                } else if (option4Button.getText().toString().equals(question.getAnswer())) {
                                                    option4Button.setBackgroundResource(R.drawable.right);
                                                }

                                                // After 1500 ms the four backgrounds return to the
                                                // normal shape and the next question is requested.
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
                                            } else {
                                                // Right answer: option 3 alone is marked and later
                                                // reset.
                                                option3Button.setBackgroundResource(R.drawable.right);
                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {

                                                        correct++;
                                                        points=points+15;
                                                        option3Button.setBackgroundResource(R.drawable.shapesignup);
                                                        updateQuestion();

                                                    }
                                                }, 1500);
                                            }

                                        }
                                    });

                                    // Listener for option 4, the last of the four identical
                                    // handlers.
                                    option4Button.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {

                                            //buttons not clickable
                                            option1Button.setEnabled(false);
                                            option2Button.setEnabled(false);
                                            option3Button.setEnabled(false);
                                            option4Button.setEnabled(false);

                                            // Wrong when option 4's text differs from the answer;
                                            // options 1, 2 and 3 are then searched in that order.
                                            if (!(option4Button.getText().toString().equals(question.getAnswer()))) {
                                                wrong++;
                                                points=points-5;
                                                option4Button.setBackgroundResource(R.drawable.wrong);
                                                if (option1Button.getText().toString().equals(question.getAnswer())) {
                                                    option1Button.setBackgroundResource(R.drawable.right);
                                                } else if (option2Button.getText().toString().equals(question.getAnswer())) {
                                                    option2Button.setBackgroundResource(R.drawable.right);
                                                } else if (option3Button.getText().toString().equals(question.getAnswer())) {
                                                    option3Button.setBackgroundResource(R.drawable.right);
                                                }

                                                // The reset and reload run after 1500 ms on the main
                                                // thread, as for the other buttons.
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
                                            } else {
                                                // Right answer: option 4 alone turns green, and
                                                // correct and points change only when the delayed
                                                // runnable runs.
                                                option4Button.setBackgroundResource(R.drawable.right);
                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {

                                                        correct++;
                                                        points=points+15;
                                                        option4Button.setBackgroundResource(R.drawable.shapesignup);
                                                        updateQuestion();

                                                    }
                                                }, 1500);
                                            }

                                        }
                                    });

                                }
                            }

                            // A failed read of the question child does nothing, so the screen
                            // keeps its current state and no further load is requested.
                            @Override
                            public void onCancelled(@NonNull DatabaseError error) {

                            }
                        });
                }
                }

                // A failed read of the whole node also does nothing, and the counter is not raised
                // because onDataChange never ran.
                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            });

        }
    }
