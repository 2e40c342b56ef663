/*
 * Runs a multiple-choice quiz over the numbered children of the "c12" database node, one question
 * per step. Each call to updateQuestion makes two one-shot reads: first the whole node, whose
 * success advances total, then the child named by total, which fills the text and buttons and
 * binds new click handlers tied to that question. A tap disables the buttons, colours them,
 * tallies the answer and, 1500 ms later, calls updateQuestion again, so the run is a chain of
 * callbacks rather than a loop. The fields total, correct, wrong and points carry the state
 * between these callbacks.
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
 * Quiz screen that steps through the questions stored under the "c12" node one child at a time,
 * keyed "1" to "39", and passes the tallies to ResultActivity when the run ends.
 */
public class QuizSet12Activity extends AppCompatActivity {

    /**
     * Holds the current question's text, which changes only when a question child is read
     * successfully.
     */
    TextView t1_question;
    TextView timerTxt;

    /**
     * The four option buttons. Their text comes from option1 to option4 and is also what each
     * handler compares with the answer, so the label on screen is exactly what gets checked.
     */
    Button answerButton1;
    Button answerButton2;
    Button answerButton3;
    Button answerButton4;
    /**
     * Reassigned on every step, first to the node and then to the current child. Only the
     * listeners set up in the same call use it, and the click handlers never read it.
     */
    DatabaseReference reference;
    /**
     * Number of the question on screen, which is also the child key read next. It must start at 0
     * so that the first read fetches "1".
     */
    int total = 0;
    /**
     * Count of right answers. Each question is reached only after the previous one was tapped and
     * tallied, so when the result screen opens correct + wrong is exactly 39; for example 25 right
     * means 14 wrong.
     */
    int correct=0;
    /**
     * Running score: +15 for each correct answer and -5 for each wrong one, so it can go negative.
     * Over 39 questions it stays between -195 and 585; 30 right and 9 wrong gives 450 - 45 = 405.
     */
    int points=0;
    /**
     * Count of wrong answers, sent to the result screen under the key "incorrect".
     */
    int wrong=0;

    /**
     * Banner view, loaded once in onCreate and not touched again by the quiz.
     */
    private AdView adView;

    public InterstitialAd interstitialAd;



    public final String TAG=QuizSet12Activity.class.getSimpleName();

    /**
     * Sets up the banner and the views, then fetches the first question; no click handler exists
     * until that read succeeds.
     */
    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must define adView, buton1 to buton4 and questionsTxt, since every view found
        // below is used without a null check.
        setContentView(R.layout.activity_c8);

        // The ad SDK is initialized before the banner below requests an ad.
        MobileAds.initialize(this,getString(R.string.id));
        adView=findViewById(R.id.adView);

        // Requests from the listed hashed device id are served test ads instead of live ones.
        AdRequest adRequest=new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        // loadAd returns at once and the ad arrives later, so the quiz starts without waiting for
        // it.
        adView.loadAd(adRequest);

        // Only references are taken here; handlers are attached per question, after each question
        // child has been read.
        answerButton1 = findViewById(R.id.buton1);
        answerButton2 = findViewById(R.id.buton2);
        answerButton3 = findViewById(R.id.buton3);
        answerButton4 = findViewById(R.id.buton4);
        // The question text stays as the layout sets it until the first question child arrives.
        t1_question = findViewById(R.id.questionsTxt);


        // This call must come after the views are looked up, because updateQuestion enables the
        // buttons and its callbacks write to them.
        updateQuestion();
    }

    /**
     * Moves to the next question, or opens the result screen after the last one. It runs once from
     * onCreate and then after each answer's 1500 ms feedback delay.
     */
    public void updateQuestion(){





        // The same node name is used again for the child read below, and both must match for the
        // step count and the question keys to agree.
        reference = FirebaseDatabase.getInstance().getReference().child("c12");
        // The whole node is read once only to drive the step. Its contents are unused; all that
        // matters is that the read completed.
        reference.addListenerForSingleValueEvent(new ValueEventListener() {
            // Firebase calls this on the main thread, which is why it can change the counters and
            // the views without any hand-off.
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot)
            {

                // The increment happens inside the callback, so total advances only on a
                // successful read. A cancelled read leaves both total and the screen unchanged.
                total = total + 1;
                // 39 is the last question key. The 40th increment is undone so the reported total
                // is 39, the number of questions asked.
                if (total>39) {
                    total--;
                    // The result screen gets only the four tallies; the questions and the picks
                    // themselves are not passed on.
                    Intent intent = new Intent(QuizSet12Activity.this, ResultActivity.class);
                    // Every extra is sent as a String, so the receiver has to read strings and
                    // parse them.
                    intent.putExtra("total",String.valueOf(total));
                    intent.putExtra("correct",String.valueOf(correct));
                    intent.putExtra("incorrect",String.valueOf(wrong));
                    intent.putExtra("points",String.valueOf(points));
                    // Starting the result screen and then finishing this one takes the quiz off
                    // the back stack, so Back from the results does not return to the last
                    // question.
                    startActivity(intent);
                    finish();
                }

                else {

                    // Child keys are question numbers written in decimal; for example, total 7
                    // reads "c12/7".
                    reference=FirebaseDatabase.getInstance().getReference().child("c12")
                            .child(String.valueOf(total));
                    // Like the outer read, this listener is called once. It draws the text and
                    // binds all four handlers.
                    reference.addListenerForSingleValueEvent(new ValueEventListener() {
                        // Also called on the main thread; on success it replaces both the screen's
                        // content and the handlers with those of the new question.
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot)
                        {
                            // When the child does not exist, nothing is redrawn or rebound, so the
                            // screen keeps the previous question.
                            if (snapshot.exists())
                            {

                                // The child's fields map onto Question by name. The four handlers
                                // below capture this object, so each compares against this
                                // question's answer.
                                Question question=snapshot.getValue(Question.class);
                                // A key missing from the child leaves its field null, because only
                                // the keys present are passed to the setters.
                                t1_question.setText(question.getQuestion());
                                // Option n always goes to button n, so which button holds the
                                // answer is set by the stored order, not by this code.
                                answerButton1.setText(question.getOption1());
                                answerButton2.setText(question.getOption2());
                                answerButton3.setText(question.getOption3());
                                answerButton4.setText(question.getOption4());
                                // Re-enables the buttons that the previous tap disabled, now that
                                // this question can be answered.
                                answerButton1.setEnabled(true);
                                answerButton2.setEnabled(true);
                                answerButton3.setEnabled(true);
                                answerButton4.setEnabled(true);

                                // The four handlers differ only in which button is the pick. Any
                                // change to scoring or timing has to be made in all four.
                                answerButton1.setOnClickListener(new View.OnClickListener() {
                                    // Handles a pick of button 1 for the question captured above.
                                    @Override
                                    public void onClick(View view) {
                                        // Disabling all four buttons at once allows one answer per
                                        // question. A second tap during the delay would otherwise
                                        // score twice and queue a second updateQuestion.
                                        answerButton1.setEnabled(false);
                                        answerButton2.setEnabled(false);
                                        answerButton3.setEnabled(false);
                                        answerButton4.setEnabled(false);

                                        // An answer counts as correct only on an exact,
                                        // case-sensitive match between the button text and the
                                        // stored answer, with no trimming.
                                        if (answerButton1.getText().toString().equals(question.getAnswer()))
                                        {
                                            // Only the pick is recoloured; the other three keep
                                            // their usual background while the delay runs.
                                            answerButton1.setBackgroundResource(R.drawable.right);
                                            // For a right answer the counters rise only when this
                                            // runnable fires 1500 ms after the tap, while a wrong
                                            // answer is tallied at once.
                                            new Handler().postDelayed(new Runnable() {
                                                // The Handler was made with no looper argument on
                                                // the main thread, so this runnable also runs there
                                                // and may touch the views.
                                                @Override
                                                public void run() {
                                                    // Example: with correct at 4 and points at 50, this
                                                    // run leaves them at 5 and 65.
                                                    correct = correct + 1;
                                                    points=points +15;
                                                    // On a right answer only the picked button was
                                                    // recoloured, so only that one is reset.
                                                    answerButton1.setBackgroundResource(R.drawable.shapesignup);
                                                    // Starts the next step. setOnClickListener keeps one
                                                    // listener per button, so the handlers bound for the
                                                    // next question replace these; after question 39
                                                    // this call leads to the result screen instead.
                                                    updateQuestion();
                                                }
                                            },1500);
                                        }
                                        else
                                        {
                                            // A wrong pick costs 5 points immediately, before the
                                            // delay.
                                            wrong= wrong + 1;
                                            points=points -5;
                                            // The pick keeps the wrong drawable until the runnable
                                            // below resets it.
                                            answerButton1.setBackgroundResource(R.drawable.wrong);
                                            // Marks the option whose text matches the answer. The
                                            // else-if chain marks at most one, and if nothing
                                            // matches only the wrong pick is shown.
                                            if (answerButton2.getText().toString().equals(question.getAnswer()))
                                            {
                                                // Button 2 held the answer, so it is shown as right
                                                // beside the wrong pick.
                                                answerButton2.setBackgroundResource(R.drawable.right);
                                            }
                                            else if (answerButton3.getText().toString().equals(question.getAnswer()))
                                            {
                                                answerButton3.setBackgroundResource(R.drawable.right);
                                            }
                                            else if (answerButton4.getText().toString().equals(question.getAnswer()))
                                            {
                                                answerButton4.setBackgroundResource(R.drawable.right);
                                            }
                                            // All four backgrounds are reset because both the pick
                                            // and the matching option may have been recoloured.
                                            new Handler().postDelayed(new Runnable() {
                                                // Resetting before updateQuestion means the next
                                                // question starts with plain buttons.
                                                @Override
                                                public void run() {
                                                    answerButton1.setBackgroundResource(R.drawable.shapesignup);
                                                    answerButton2.setBackgroundResource(R.drawable.shapesignup);
                                                    answerButton3.setBackgroundResource(R.drawable.shapesignup);
                                                    answerButton4.setBackgroundResource(R.drawable.shapesignup);
                                                    // Nothing is tallied here, since the wrong pick was
                                                    // already counted at tap time.
                                                    updateQuestion();
                                                }
                                            },1500);
                                        }
                                    }
                                });

                                // Same rules as the first button's handler with button 2 as the
                                // pick. The others are checked for the right option in the order
                                // 1, 3, 4.
                                answerButton2.setOnClickListener(new View.OnClickListener() {
                                    // Handles a pick of button 2 for the same captured question.
                                    @Override
                                    public void onClick(View view) {
                                        answerButton1.setEnabled(false);
                                        answerButton2.setEnabled(false);
                                        answerButton3.setEnabled(false);
                                        answerButton4.setEnabled(false);

                                        // Button 2's own label is compared, so moving an option to
                                        // another button moves the right answer with it.
                                        if (answerButton2.getText().toString().equals(question.getAnswer()))
                                        {
                                            // Colours button 2 alone; the tally waits for the
                                            // runnable.
                                            answerButton2.setBackgroundResource(R.drawable.right);
                                            // Defers the right-answer tally and the next step by
                                            // 1500 ms, as for button 1.
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Example: after 3 right and 1 wrong, points is 40,
                                                    // and this run makes it 55.
                                                    correct = correct + 1;
                                                    points=points +15;
                                                    // Only button 2 was coloured, so only it is reset.
                                                    answerButton2.setBackgroundResource(R.drawable.shapesignup);
                                                    // Leads to question total + 1, or to the results
                                                    // once 39 questions are done.
                                                    updateQuestion();
                                                }
                                            },1500);
                                        }
                                        else
                                        {
                                            wrong= wrong + 1;
                                            // Example: points at 40 drops to 35 here, before any
                                            // colour changes.
                                            points=points -5;
                                            answerButton2.setBackgroundResource(R.drawable.wrong);
                                            // Button 1 is checked first, since button 2, the pick,
                                            // is already known not to match.
                                            if (answerButton1.getText().toString().equals(question.getAnswer()))
                                            {
                                                answerButton1.setBackgroundResource(R.drawable.right);
                                            }
                                            else if (answerButton3.getText().toString().equals(question.getAnswer()))
                                            {
                                                answerButton3.setBackgroundResource(R.drawable.right);
                                            }
                                            else if (answerButton4.getText().toString().equals(question.getAnswer()))
                                            {
                                                answerButton4.setBackgroundResource(R.drawable.right);
                                            }
                                            // After 1500 ms all four colours are reset and the
                                            // next step begins.
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    answerButton1.setBackgroundResource(R.drawable.shapesignup);
                                                    answerButton2.setBackgroundResource(R.drawable.shapesignup);
                                                    answerButton3.setBackgroundResource(R.drawable.shapesignup);
                                                    answerButton4.setBackgroundResource(R.drawable.shapesignup);
                                                    updateQuestion();
                                                }
                                            },1500);
                                        }
                                    }
                                });

                                // Same rules with button 3 as the pick. The right option is
                                // searched in the order 1, 2, 4.
                                answerButton3.setOnClickListener(new View.OnClickListener() {
                                    // Handles a pick of button 3 for the same captured question.
                                    @Override
                                    public void onClick(View view) {
                                        answerButton1.setEnabled(false);
                                        answerButton2.setEnabled(false);
                                        answerButton3.setEnabled(false);
                                        answerButton4.setEnabled(false);

                                        // Compares button 3's own label with the stored answer.
                                        if (answerButton3.getText().toString().equals(question.getAnswer()))
                                        {
                                            // Colours button 3 alone; the tally waits for the
                                            // runnable.
                                            answerButton3.setBackgroundResource(R.drawable.right);
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Example: correct at 10 becomes 11 and points at
                                                    // 120 becomes 135.
                                                    correct = correct + 1;
                                                    points=points +15;
                                                    answerButton3.setBackgroundResource(R.drawable.shapesignup);
                                                    updateQuestion();
                                                }
                                            },1500);
                                        }
                                        else
                                        {
                                            wrong= wrong + 1;
                                            // Example: with points at 0 this makes -5.
                                            points=points -5;
                                            answerButton3.setBackgroundResource(R.drawable.wrong);
                                            // Button 1 is checked first, since button 3, the pick,
                                            // is already known not to match.
                                            if (answerButton1.getText().toString().equals(question.getAnswer()))
                                            {
                                                answerButton1.setBackgroundResource(R.drawable.right);
                                            }
                                            else if (answerButton2.getText().toString().equals(question.getAnswer()))
                                            {
                                                answerButton2.setBackgroundResource(R.drawable.right);
                                            }
                                            else if (answerButton4.getText().toString().equals(question.getAnswer()))
                                            {
                                                answerButton4.setBackgroundResource(R.drawable.right);
                                            }
                                            // Same 1500 ms reset and step as the other wrong-pick
                                            // branches.
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    answerButton1.setBackgroundResource(R.drawable.shapesignup);
                                                    answerButton2.setBackgroundResource(R.drawable.shapesignup);
                                                    answerButton3.setBackgroundResource(R.drawable.shapesignup);
                                                    answerButton4.setBackgroundResource(R.drawable.shapesignup);
                                                    updateQuestion();
                                                }
                                            },1500);
                                        }
                                    }
                                });

                                // Same rules with button 4 as the pick. The right option is
                                // searched in the order 1, 2, 3.
                                answerButton4.setOnClickListener(new View.OnClickListener() {
                                    // Handles a pick of button 4 for the same captured question.
                                    @Override
                                    public void onClick(View view) {
                                        answerButton1.setEnabled(false);
                                        answerButton2.setEnabled(false);
                                        answerButton3.setEnabled(false);
                                        answerButton4.setEnabled(false);

                                        // Compares button 4's own label with the stored answer.
                                        if (answerButton4.getText().toString().equals(question.getAnswer()))
                                        {
                                            // Colours button 4 alone; the tally waits for the
                                            // runnable.
                                            answerButton4.setBackgroundResource(R.drawable.right);
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Example: on question 39 with 38 right so far,
                                                    // correct becomes 39 and the call below opens the
                                                    // result screen.
                                                    correct = correct + 1;
                                                    points=points +15;
                                                    answerButton4.setBackgroundResource(R.drawable.shapesignup);
                                                    updateQuestion();
                                                }
                                            },1500);
                                        }
                                        else
                                        {
                                            // Counted before the colours change, so during the
                                            // delay wrong already includes this pick.
                                            wrong= wrong + 1;
                                            points=points -5;
                                            answerButton4.setBackgroundResource(R.drawable.wrong);
                                            // Button 1 is checked first, since button 4, the pick,
                                            // is already known not to match.
                                            if (answerButton1.getText().toString().equals(question.getAnswer()))
                                            {
                                                answerButton1.setBackgroundResource(R.drawable.right);
                                            }
                                            else if (answerButton2.getText().toString().equals(question.getAnswer()))
                                            {
                                                answerButton2.setBackgroundResource(R.drawable.right);
                                            }
                                            else if (answerButton3.getText().toString().equals(question.getAnswer()))
                                            {
                                                answerButton3.setBackgroundResource(R.drawable.right);
                                            }
                                            // Resets all four after 1500 ms, then moves on.
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    answerButton1.setBackgroundResource(R.drawable.shapesignup);
                                                    answerButton2.setBackgroundResource(R.drawable.shapesignup);
                                                    answerButton3.setBackgroundResource(R.drawable.shapesignup);
                                                    answerButton4.setBackgroundResource(R.drawable.shapesignup);
                                                    // Example: when this tap was on question 12, this
                                                    // call reads child "13".
                                                    updateQuestion();
                                                }
                                            },1500);
                                        }
                                    }
                                });
                            }

                        }

                        // A cancelled read of the question child changes nothing, and the buttons
                        // stay disabled on the previous question.
                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });
                }

            }

            // A cancelled read of the node leaves total unchanged, so the same question number is
            // requested again on the next call.
            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });

    }
}
