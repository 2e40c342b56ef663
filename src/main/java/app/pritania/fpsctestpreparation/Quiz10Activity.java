/*
 * Runs a multiple-choice quiz. Questions are read one at a time from the c10 node of a Firebase
 * Realtime Database, keyed by question number, and the final tally goes to ResultActivity.
 * onCreate binds the views, loads a banner ad and calls updateQuestion once. After that,
 * updateQuestion is called again only from the delayed runnables that follow a button click, so
 * the quiz moves forward exactly one step per answer. The counters total, correct, wrong and
 * points are plain instance fields shared by the database callbacks, click listeners and
 * runnables, all of which run on the main thread.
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
 * The quiz state lives only in these fields, so a new instance of the activity starts every
 * counter again at zero.
 */
public class Quiz10Activity  extends AppCompatActivity {

    /**
     * Reassigned on every step, first to the c10 node and then to the child for the current
     * number; only the latest assignment is kept.
     */
    DatabaseReference reference;

    /**
     * Answer buttons. Their displayed text is what gets compared with the stored answer, so an
     * option scores as right only if its text equals the answer exactly.
     */
    Button option1Button, option2Button, option3Button, option4Button;
    /**
     * t1_question receives the text of each question as it is loaded.
     */
    TextView t1_question, timerTxt;
    /**
     * Number of the current question and also the child key read under c10. It starts at 0 and is
     * incremented before each fetch, so the first key read is 1 and the last is 29.
     */
    int total = 0;
    /**
     * Right answers, incremented only when the delayed runnable after a right click runs, just
     * before the next updateQuestion call.
     */
    int correct = 0;
    /**
     * Score of +15 per right answer and -5 per wrong one, so it can go below zero: 20 right and 9
     * wrong gives 300 - 45 = 255, while 0 right and 3 wrong gives -15.
     */
    int points=0;
    /**
     * Wrong answers, incremented at the moment of the click rather than after the delay.
     */
    int wrong = 0;
    /**
     * Banner view from the layout, given one ad request in onCreate.
     */
    private AdView adView;
    public InterstitialAd interstitialAd;
    public final String TAG = Quiz10Activity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, which look up views inside
        // it.
        setContentView(R.layout.activity_c10);



        // Starts the Mobile Ads SDK with the app id held in the id string resource, ahead of the
        // banner request.
        MobileAds.initialize(this, getString(R.string.id));

        adView = findViewById(R.id.adView);

        // Builds a banner request with one device registered as a test device, so that device is
        // served test ads.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        adView.loadAd(adRequest);

        // Ids come from activity_c10. updateQuestion writes into these fields, so they must be
        // bound before its first call at the end of onCreate.
        option1Button = findViewById(R.id.buton1);
        option2Button = findViewById(R.id.buton2);
        option3Button = findViewById(R.id.buton3);
        option4Button = findViewById(R.id.buton4);
        // Without this binding, the setText on t1_question in the child callback would have no
        // view to write to.
        t1_question = findViewById(R.id.questionsTxt);


        // Begins the first step; the first question appears only after both asynchronous reads
        // have returned.
        updateQuestion();
    }

    /**
     * Moves to the next question. It reads the c10 node once and, in that callback, increments
     * total; past 29 it opens the result screen, otherwise it reads child total and, if present,
     * shows it and wires the four buttons. A click disables the buttons, scores the answer, marks
     * the buttons, and 1500 ms later resets the backgrounds and calls this method again, giving
     * the loop onCreate, updateQuestion, click, updateQuestion.
     */
    public void updateQuestion() {

        // The snapshot of this whole node is never inspected below; this read only supplies the
        // callback in which total advances.
        reference = FirebaseDatabase.getInstance().getReference().child("c10");
        reference.addListenerForSingleValueEvent(
                new ValueEventListener()
                {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot)
                    {
                        // Incremented inside the callback, so total changes only once the read
                        // returns; a cancelled read leaves it as it was.
                        total++;
                        // past the last question: show the result screen
                        if (total > 29)
                        {
                            // Steps back from the overshoot so the reported total equals the
                            // number of questions asked: total reaches 30 here and is sent as 29.
                            total--;
                            // The result screen receives only the four counters below, with
                            // nothing about the individual questions.
                            Intent gameover = new Intent(Quiz10Activity.this, ResultActivity.class);

                            // All four extras are put as String values, not ints, under the keys
                            // total, correct, incorrect and points.
                            gameover.putExtra("total",String.valueOf(total));
                            gameover.putExtra("correct",String.valueOf(correct));
                            gameover.putExtra("incorrect",String.valueOf(wrong));
                            gameover.putExtra("points",String.valueOf(points));
                            // Starting the result screen before finish lets it appear while this
                            // activity is being torn down.
                            startActivity(gameover);
                            // finish takes the quiz off the back stack, so Back from the result
                            // screen does not return to a completed quiz.
                            finish();
                        }
                        else
                        {
                            // The child key is the decimal text of total, so questions are
                            // expected under keys "1" to "29".
                            reference = FirebaseDatabase.getInstance().getReference().child("c10").child(String.valueOf(total));
                            // This listener gets the child's current value once. The delivery
                            // resets the text and replaces all four click listeners.
                            reference.addListenerForSingleValueEvent(
                                    new ValueEventListener()
                                    {
                                        @Override
                                        public void onDataChange(@NonNull DataSnapshot snapshot)
                                        {
                                            // When no child exists for this number, the screen,
                                            // the buttons' enabled state and their listeners all
                                            // stay as they were.
                                            if (snapshot.exists())
                                            {
                                                // Maps the child's fields onto Question. The
                                                // variable is final so the click listeners below can
                                                // capture it, which means each listener judges
                                                // against the question it was installed with.
                                                final Question question = snapshot.getValue(Question.class);
                                                // The text set on each option button here is exactly
                                                // what the click handlers later compare with the
                                                // answer.
                                                t1_question.setText(question.getQuestion());
                                                option1Button.setText(question.getOption1());
                                                option2Button.setText(question.getOption2());
                                                option3Button.setText(question.getOption3());
                                                option4Button.setText(question.getOption4());
                                                // Turns back on the buttons that the previous answer's click
                                                // disabled, now that this question is shown.
                                                option1Button.setEnabled(true);
                                                option2Button.setEnabled(true);
                                                option3Button.setEnabled(true);
                                                option4Button.setEnabled(true);

                                                // Each setOnClickListener replaces the previous
                                                // question's handler, so a button never carries two
                                                // listeners at once.
                                                option1Button.setOnClickListener(
                                                        new View.OnClickListener()
                                                        {
                                                            @Override
                                                            public void onClick(View view)
                                                            {
                                                                // Disabling all four buttons immediately stops a
                                                                // second tap during the 1500 ms delay from scoring
                                                                // the same question twice or starting a second
                                                                // updateQuestion chain.
                                                                option1Button.setEnabled(false);
                                                                option2Button.setEnabled(false);
                                                                option3Button.setEnabled(false);
                                                                option4Button.setEnabled(false);

                                                                // Correctness is decided by String.equals between
                                                                // the button text and the stored answer; a null
                                                                // answer never matches, so that case is scored as
                                                                // wrong.
                                                                if (option1Button.getText().toString().equals(question.getAnswer()))
                                                                {
                                                                    // Marks the chosen button with the right drawable;
                                                                    // the counters change only once the delay ends.
                                                                    option1Button.setBackgroundResource(R.drawable.right);
                                                                    // A Handler created on the main thread runs its
                                                                    // runnable on that thread after 1500 ms, which keeps
                                                                    // the highlight visible before the next question
                                                                    // loads.
                                                                    new Handler().postDelayed(new Runnable() {
                                                                        @Override
                                                                        public void run() {

                                                                            // Counted before updateQuestion, so if this was
                                                                            // question 29 the result screen still includes this
                                                                            // right answer.
                                                                            correct++;
                                                                            points = points + 15;
                                                                            // On this path only the chosen button's background
                                                                            // changed, so only it needs resetting.
                                                                            option1Button.setBackgroundResource(R.drawable.shapesignup);
                                                                            updateQuestion();
                                                                        }
                                                                    }, 1500L);

                                                                } else
                                                                {
                                                                    // A wrong choice is counted and penalised
                                                                    // immediately, whereas a right one is counted only
                                                                    // after the delay.
                                                                    wrong++;
                                                                    points=points-5;
                                                                    option1Button.setBackgroundResource(R.drawable.wrong);
                                                                    // Reveals the correct option by marking the first
                                                                    // other button whose text equals the answer. If none
                                                                    // matches, only the wrong mark is shown.
                                                                    if (option2Button.getText().toString().equals(question.getAnswer()))
                                                                    {
                                                                        option2Button.setBackgroundResource(R.drawable.right);
                                                                    }
                                                                    else if (option3Button.getText().toString().equals(question.getAnswer()))
                                                                    {
                                                                        option3Button.setBackgroundResource(R.drawable.right);
                                                                    }
                                                                    else if (option4Button.getText().toString().equals(question.getAnswer()))
                                                                    {
                                                                        option4Button.setBackgroundResource(R.drawable.right);
                                                                    }
                                                                    // After 1500 ms all four backgrounds return to
                                                                    // shapesignup, because up to two of them were
                                                                    // changed, and then the next question is fetched.
                                                                    new Handler().postDelayed(new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            option1Button.setBackgroundResource(R.drawable.shapesignup);
                                                                            option2Button.setBackgroundResource(R.drawable.shapesignup);
                                                                            option3Button.setBackgroundResource(R.drawable.shapesignup);
                                                                            option4Button.setBackgroundResource(R.drawable.shapesignup);
                                                                            updateQuestion();
                                                                        }
                                                                    }, 1500L);
                                                                }
                                                            }
                                                        });

                                                // Same rules as option 1 with the roles swapped; on
                                                // a wrong pick the other buttons are checked for the
                                                // answer in the order 1, 3, 4.
                                                option2Button.setOnClickListener(
                                                        new View.OnClickListener()
                                                        {
                                                            @Override
                                                            public void onClick(View view)
                                                            {
                                                                option1Button.setEnabled(false);
                                                                option2Button.setEnabled(false);
                                                                option3Button.setEnabled(false);
                                                                option4Button.setEnabled(false);

                                                                // Same exact text comparison as for option 1,
                                                                // applied to this button's label.
                                                                if (option2Button.getText().toString().equals(question.getAnswer()))
                                                                {
                                                                    option2Button.setBackgroundResource(R.drawable.right);
                                                                    new Handler().postDelayed(new Runnable() {
                                                                        @Override
                                                                        public void run() {

                                                                            // As with option 1, the reward is added only when
                                                                            // the delay ends, immediately before the next step.
                                                                            correct++;
                                                                            points = points + 15;

                                                                            option2Button.setBackgroundResource(R.drawable.shapesignup);
                                                                            updateQuestion();
                                                                        }
                                                                    }, 1500L);
                                                                }
                                                                else
                                                                {
                                                                    // Counted at click time, so this wrong answer is
                                                                    // already included if the next step ends the quiz.
                                                                    wrong++;
                                                                    points=points-5;
                                                                    option2Button.setBackgroundResource(R.drawable.wrong);
                                                                    if (option1Button.getText().toString().equals(question.getAnswer()))
                                                                    {
                                                                        option1Button.setBackgroundResource(R.drawable.right);
                                                                    }
                                                                    else if (option3Button.getText().toString().equals(question.getAnswer()))
                                                                    {
                                                                        option3Button.setBackgroundResource(R.drawable.right);
                                                                    }
                                                                    else if (option4Button.getText().toString().equals(question.getAnswer()))
                                                                    {
                                                                        option4Button.setBackgroundResource(R.drawable.right);
                                                                    }
                                                                    // Every background is reset here since the chosen
                                                                    // button and possibly one other were changed.
                                                                    new Handler().postDelayed(new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            option1Button.setBackgroundResource(R.drawable.shapesignup);
                                                                            option2Button.setBackgroundResource(R.drawable.shapesignup);
                                                                            option3Button.setBackgroundResource(R.drawable.shapesignup);
                                                                            option4Button.setBackgroundResource(R.drawable.shapesignup);
                                                                            updateQuestion();
                                                                        }
                                                                    }, 1500L);

                                                                }
                                                            }
                                                        });
                                                // Option 3 follows the same pattern; on a wrong
                                                // pick, options 1, 2 and 4 are checked in that order
                                                // for the answer.
                                                option3Button.setOnClickListener(
                                                        new View.OnClickListener()
                                                        {
                                                            @Override
                                                            public void onClick(View view)
                                                            {
                                                                option1Button.setEnabled(false);
                                                                option2Button.setEnabled(false);
                                                                option3Button.setEnabled(false);
                                                                option4Button.setEnabled(false);
                                                                if (option3Button.getText().toString().equals(question.getAnswer()))
                                                                {
                                                                    option3Button.setBackgroundResource(R.drawable.right);
                                                                    new Handler().postDelayed(new Runnable() {
                                                                        @Override
                                                                        public void run() {

                                                                            // Adds 1 to correct and 15 to points, so two right
                                                                            // answers in a row add up to 30 points.
                                                                            correct++;
                                                                            points = points + 15;

                                                                            option3Button.setBackgroundResource(R.drawable.shapesignup);
                                                                            updateQuestion();
                                                                        }
                                                                    }, 1500L);
                                                                }
                                                                else
                                                                {
                                                                    // Subtracts 5 from points, so a right and then a
                                                                    // wrong answer leaves 15 - 5 = 10.
                                                                    wrong++;
                                                                    points=points-5;
                                                                    option3Button.setBackgroundResource(R.drawable.wrong);
                                                                    if (option1Button.getText().toString().equals(question.getAnswer()))
                                                                    {
                                                                        option1Button.setBackgroundResource(R.drawable.right);
                                                                    }
                                                                    else if (option2Button.getText().toString().equals(question.getAnswer()))
                                                                    {
                                                                        option2Button.setBackgroundResource(R.drawable.right);
                                                                    }
                                                                    else if (option4Button.getText().toString().equals(question.getAnswer()))
                                                                    {
                                                                        option4Button.setBackgroundResource(R.drawable.right);
                                                                    }
                                                                    // Resets all four backgrounds before advancing, so
                                                                    // the next question starts unmarked.
                                                                    new Handler().postDelayed(new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            option1Button.setBackgroundResource(R.drawable.shapesignup);
                                                                            option2Button.setBackgroundResource(R.drawable.shapesignup);
                                                                            option3Button.setBackgroundResource(R.drawable.shapesignup);
                                                                            option4Button.setBackgroundResource(R.drawable.shapesignup);
                                                                            updateQuestion();
                                                                        }
                                                                    }, 1500L);

                                                                }
                                                            }
                                                        });
                                                // Option 4 follows the same pattern; on a wrong
                                                // pick, options 1, 2 and 3 are checked in that order
                                                // for the answer.
                                                option4Button.setOnClickListener(
                                                        new View.OnClickListener()
                                                        {
                                                            @Override
                                                            public void onClick(View view)
                                                            {
                                                                option1Button.setEnabled(false);
                                                                option2Button.setEnabled(false);
                                                                option3Button.setEnabled(false);
                                                                option4Button.setEnabled(false);
                                                                if (option4Button.getText().toString().equals(question.getAnswer()))
                                                                {
                                                                    option4Button.setBackgroundResource(R.drawable.right);
                                                                    new Handler().postDelayed(new Runnable() {
                                                                        @Override
                                                                        public void run() {

                                                                            // As for the other options, this runnable is what
                                                                            // advances the quiz after a right answer.
                                                                            correct++;
                                                                            points = points + 15;

                                                                            option4Button.setBackgroundResource(R.drawable.shapesignup);
                                                                            updateQuestion();
                                                                        }
                                                                    }, 1500L);
                                                                }
                                                                else
                                                                {
                                                                    // Same penalty as the other three buttons, applied
                                                                    // before any highlighting.
                                                                    wrong++;
                                                                    points=points-5;
                                                                    option4Button.setBackgroundResource(R.drawable.wrong);
                                                                    if (option1Button.getText().toString().equals(question.getAnswer()))
                                                                    {
                                                                        option1Button.setBackgroundResource(R.drawable.right);
                                                                    }
                                                                    else if (option2Button.getText().toString().equals(question.getAnswer()))
                                                                    {
                                                                        option2Button.setBackgroundResource(R.drawable.right);
                                                                    }
                                                                    else if (option3Button.getText().toString().equals(question.getAnswer()))
                                                                    {
                                                                        option3Button.setBackgroundResource(R.drawable.right);
                                                                    }
                                                                    // The final reset and advance; after question 29 the
                                                                    // following updateQuestion call reaches the result
                                                                    // screen.
                                                                    new Handler().postDelayed(new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            option1Button.setBackgroundResource(R.drawable.shapesignup);
                                                                            option2Button.setBackgroundResource(R.drawable.shapesignup);
                                                                            option3Button.setBackgroundResource(R.drawable.shapesignup);
                                                                            option4Button.setBackgroundResource(R.drawable.shapesignup);
                                                                            updateQuestion();
                                                                        }
                                                                    }, 1500L);
                                                                }
                                                            }
                                                        });
                                            }
                                        }

                                        // A cancelled read of the child is ignored, so no text,
                                        // listener or counter changes.
                                        @Override
                                        public void onCancelled(@NonNull DatabaseError error) {}
                                    });
                        }
                    }

                    // A cancelled read of the c10 node is ignored, so total does not advance and
                    // no question is fetched.
                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {}
                });
    }
}
