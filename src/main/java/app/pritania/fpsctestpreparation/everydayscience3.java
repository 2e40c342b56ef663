/*
 * Runs a multiple-choice quiz screen that pulls up to 50 questions one by one from a Firebase
 * Realtime Database node, shows a banner ad, and passes the final tallies to ResultActivity.
 * onCreate binds the question view and four option buttons, then calls updateQuestion. That method
 * reads the node, advances the question count, and then either ends the quiz or fetches the child
 * keyed by that count. Each round installs fresh click handlers that score the choice, colour the
 * buttons, and call updateQuestion again after 1.5 seconds, so the quiz moves forward only when an
 * answer is clicked. The counters are fields shared by all these callbacks.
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

public class everydayscience3 extends AppCompatActivity {

    /**
     * Running tallies read and written by every round's callbacks. total is both the number of the
     * question being shown and its child key in the database. points changes by +15 per correct
     * answer and -5 per wrong one, so 40 right and 10 wrong give 600 - 50 = 550, and it can go
     * below zero.
     */
    int total=0,correct=0,points=0,wrong=0;
    public final String TAG=everydayscience3.class.getSimpleName();
    /**
     * Reassigned on every round, first to the whole node and then to that round's numbered child,
     * so it holds whichever reference was set last.
     */
    DatabaseReference reference;
    // The node that holds this screen's questions; a subclass names its own.
    String node = "everydayscience3";
    TextView t1_question,timerTxt;
    Button optionButton1,optionButton2,optionButton3,optionButton4;
    private AdView adView;
    public InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before any findViewById call below, because those lookups
        // search this content view.
        setContentView(R.layout.activity_everydayscience3);

        // Ads are initialised with the app id from string resources before the banner request is
        // made.
        MobileAds.initialize(this,getString(R.string.id));
        adView=findViewById(R.id.adView);
        // The request builder registers a test device string before building the request that
        // loads into the banner view.
        AdRequest adRequest=new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();
        adView.loadAd(adRequest);

        optionButton1=findViewById(R.id.buton1);
        optionButton2=findViewById(R.id.buton2);
        optionButton3=findViewById(R.id.buton3);
        optionButton4=findViewById(R.id.buton4);
        t1_question=findViewById(R.id.questionsTxt);

        // The first round starts only after every view is bound, because the database callbacks
        // write straight into these fields.
        updateQuestion();
    }

    /**
     * Moves the quiz to the next round. Buttons are re-enabled once its question is shown because
     * every click handler disables all four until then.
     */
    public void updateQuestion() {


        // The outer single read only gates the round. Its callback bumps total and then either
        // finishes or issues a second read for one child. A single-value listener fires once, so
        // nothing is re-run when the data later changes.
        reference= FirebaseDatabase.getInstance().getReference().child(node);
        reference.addListenerForSingleValueEvent(new ValueEventListener()
        {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot)
            {
                // Counted before the limit check, so the first call reads question "1". The 51st
                // call pushes total to 51, which trips the end branch.
                total++;

                // After 50 questions the quiz ends and the result screen is shown
                if(total>50)
                {
                    // Undoes the extra increment so the result shows 50 questions rather than 51.
                    // All four extras are sent as Strings, not ints.
                    total--;
                    everydayscience3 everydayscience =everydayscience3.this;
                    Intent intent=new Intent(everydayscience3.this,ResultActivity.class);
                    intent.putExtra("total",String.valueOf(total));
                    intent.putExtra("correct",String.valueOf(correct));
                    intent.putExtra("incorrect",String.valueOf(wrong));
                    intent.putExtra("points",String.valueOf(points));
                    startActivity(intent);
                    // finish removes this quiz from the back stack, so going back from the result
                    // screen does not return to a half-finished quiz.
                    finish();
                }

                else
                {
                    // The child key is the decimal text of total, so round 3 reads node/"3".
                    // Questions are expected under keys "1" through "50".
                    reference = FirebaseDatabase.getInstance() .getReference() .child(node)
                            .child(String.valueOf(total));
                    reference.addListenerForSingleValueEvent(new ValueEventListener()
                    {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                            // If no child exists for this number, nothing on screen is updated and
                            // no listeners are replaced, although the count has already advanced.
                            if(snapshot.exists()) {
                                // Maps the child's fields onto Question, whose getters give the
                                // question text, four options and the answer string.
                                Question question = snapshot.getValue(Question.class);

                                t1_question.setText(question.getQuestion());
                                optionButton1.setText(question.getOption1());
                                optionButton2.setText(question.getOption2());
                                optionButton3.setText(question.getOption3());
                                optionButton4.setText(question.getOption4());
                                // Re-enabling happens only after the new text is in place, so a
                                // click can never score against the previous question's buttons.
                                optionButton1.setEnabled(true);
                                optionButton2.setEnabled(true);
                                optionButton3.setEnabled(true);
                                optionButton4.setEnabled(true);

                                // Each round replaces the listener on every button. The new
                                // handlers capture this round's question, so scoring always
                                // compares against the answer on screen.
                                optionButton1.setOnClickListener(new View.OnClickListener()
                                {
                                    @Override
                                    public void onClick(View v) {
                                        // All four buttons are disabled first so that a second tap
                                        // during the 1.5 second pause cannot score twice or start
                                        // two rounds.
                                        optionButton1.setEnabled(false);
                                        optionButton2.setEnabled(false);
                                        optionButton3.setEnabled(false);
                                        optionButton4.setEnabled(false);

                                        // Correctness is an exact, case-sensitive match between
                                        // the button's text and the stored answer string. If the
                                        // answer text differs from every option, every click takes
                                        // the wrong branch.
                                        if (optionButton1.getText().toString().equals(question.getAnswer())) {
                                            optionButton1.setBackgroundResource(R.drawable.right);
                                            // The 1.5 second delay keeps the green background
                                            // visible. correct and points are only updated when
                                            // the runnable fires, just before the next round
                                            // starts, so they are already set when the 51st call
                                            // sends them to the result screen.
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    correct++;
                                                    points = points + 15;
                                                    // Only the clicked button changed colour on this
                                                    // path, so it is the only one reset.
                                                    optionButton1.setBackgroundResource(R.drawable.shapesignup);
                                                    updateQuestion();
                                                }
                                            }, 1500);

                                        } else {
                                            // A wrong answer is counted at once, unlike a correct
                                            // one, which is counted after the delay.
                                            wrong++;
                                            points = points - 5;
                                            optionButton1.setBackgroundResource(R.drawable.wrong);

                                            // Reveals the right option among the other three. The
                                            // else-if chain highlights only the first button whose
                                            // text matches, and none if nothing matches.
                                            if (optionButton2.getText().toString().equals(question.getAnswer())) {
                                                optionButton2.setBackgroundResource(R.drawable.right);

                                            } else if (optionButton3.getText().toString().equals(question.getAnswer())) {
                                                optionButton3.setBackgroundResource(R.drawable.right);

                                            } else if (optionButton4.getText().toString().equals(question.getAnswer())) {
                                                optionButton4.setBackgroundResource(R.drawable.right);

                                            }
                                            // All four are reset because the clicked button and
                                            // the revealed one may both be coloured, and it is not
                                            // recorded which one was revealed.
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
                                // Same scoring and reveal flow as the first button, with button 2
                                // as the choice and buttons 1, 3 and 4 checked for the reveal.
                                optionButton2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        optionButton1.setEnabled(false);
                                        optionButton2.setEnabled(false);
                                        optionButton3.setEnabled(false);
                                        optionButton4.setEnabled(false);

                                        // Same exact-text comparison against this round's captured
                                        // answer.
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
                                            // The chosen button turns red before the search for
                                            // the right option among the rest.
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

                                // Same flow for button 3, with buttons 1, 2 and 4 checked in that
                                // order for the reveal.
                                optionButton3.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        optionButton1.setEnabled(false);
                                        optionButton2.setEnabled(false);
                                        optionButton3.setEnabled(false);
                                        optionButton4.setEnabled(false);

                                        // A match here shows green, and the score update waits for
                                        // the delayed runnable.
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
                                            // Marks button 3 red, then the chain below looks for
                                            // the correct option.
                                            optionButton3.setBackgroundResource(R.drawable.wrong);

                                            if (optionButton1.getText().toString().equals(question.getAnswer())) {
                                                optionButton1.setBackgroundResource(R.drawable.right);

                                            } else if (optionButton2.getText().toString().equals(question.getAnswer())) {
                                                optionButton2.setBackgroundResource(R.drawable.right);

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

                                // Same flow for button 4. Its reveal chain checks buttons 1, 2 and
                                // 3 in that order.
                                optionButton4.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        optionButton1.setEnabled(false);
                                        optionButton2.setEnabled(false);
                                        optionButton3.setEnabled(false);
                                        optionButton4.setEnabled(false);

                                        // Same exact-text comparison for the last option.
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
                                            // Marks button 4 red before the correct option is
                                            // revealed among the other three.
                                            optionButton4.setBackgroundResource(R.drawable.wrong);

                                            if (optionButton1.getText().toString().equals(question.getAnswer())) {
                                                optionButton1.setBackgroundResource(R.drawable.right);

                                            } else if (optionButton2.getText().toString().equals(question.getAnswer())) {
                                                optionButton2.setBackgroundResource(R.drawable.right);

                                            } else if (optionButton3.getText().toString().equals(question.getAnswer())) {
                                                optionButton3.setBackgroundResource(R.drawable.right);

                                            }
                                            // Resets every background after the pause and starts
                                            // the next round. That round's updateQuestion
                                            // re-enables the buttons only after its question
                                            // loads.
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
                        // A cancelled read of the numbered child leaves the screen and counters as
                        // they are, with total already advanced.
                        @Override
                        public void onCancelled(@NonNull DatabaseError error)
                        {


                        }
                    });
                }
            }
            // A cancelled read of the whole node changes nothing, so total is not advanced and no
            // question is fetched for this round.
            @Override
            public void onCancelled(@NonNull DatabaseError error)
            {

            }
        });
    }
}
