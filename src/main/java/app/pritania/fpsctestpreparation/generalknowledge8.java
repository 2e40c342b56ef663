/*
 * Runs a 50-question multiple-choice quiz. Each question is read one at a time from the Firebase
 * Realtime Database node "generalknowledge8" under the keys "1" to "50", and the screen also shows
 * a banner ad. updateQuestion drives the loop: each call raises the shared counter total, loads
 * the question with that key into the text view and four buttons, and binds their click listeners.
 * A click scores the answer, colours the right and wrong choices, and after 1.5 seconds calls
 * updateQuestion again. The fields total, correct, wrong and points are shared by all these
 * callbacks, and once total passes 50 they are sent to ResultActivity.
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

public class generalknowledge8 extends AppCompatActivity {
    /**
     * Scoring compares the text shown on a button with the answer, so the text set from the loaded
     * question is exactly what gets graded.
     */
    Button option1Button,option2Button,option3Button,option4Button;
    TextView t1_question,timerTxt;
    /**
     * Reassigned on every updateQuestion call, first to the quiz node and then to the child for
     * the current key, so it only holds the most recent query.
     */
    DatabaseReference reference;
    private AdView adView;
    public InterstitialAd interstitialAd;
    /**
     * Serves both as the key of the question on screen and as the count of questions asked; it
     * starts at 0 so the first updateQuestion call loads key "1".
     */
    int total=0;
    int correct=0;
    /**
     * Goes up by 15 for a right answer and down by 5 for a wrong one, so it can be negative; for
     * example 40 right and 10 wrong gives 600 - 50 = 550.
     */
    int points=0;
    int wrong=0;
    public final String  TAG = generalknowledge8.class.getSimpleName();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generalknowledge8);
        option1Button=findViewById(R.id.buton1);
        option2Button=findViewById(R.id.buton2);
        option3Button=findViewById(R.id.buton3);
        option4Button=findViewById(R.id.buton4);
        t1_question=findViewById(R.id.questionsTxt);

        // The database read is asynchronous, so this returns at once and the ad setup below runs
        // before any question text appears.
        updateQuestion();
        // The ads SDK is initialised with an application id read from the string resources rather
        // than written inline.
        MobileAds.initialize( this,getString(R.string.id));
        adView = findViewById(R.id.adView);
        // The request registers one device hash as a test device, so that device is served test
        // ads while others get normal ones.
        AdRequest request = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        adView.loadAd(request);


    }

    /**
     * Each call moves the quiz on by one question. Answer handlers call it again after their 1500
     * ms delay, so the quiz advances only through taps and never on a timer. The work happens in
     * nested single-shot listeners: the outer one steps the counter and decides whether to finish,
     * and the inner one fills the views for the chosen key.
     */
    public void updateQuestion(){


        // The counter step sits inside this read's callback, so total does not change until
        // Firebase has answered for the whole node.
        reference= FirebaseDatabase.getInstance().getReference().child("generalknowledge8");

        reference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // This runs once per updateQuestion call, so total counts the questions requested,
                // including the one about to be loaded.
                total++; //increase question every time

                // After the 50th question has been answered, the next call makes total 51. The
                // check then takes it back to 50 so that the reported total matches the questions
                // actually asked.
                if ((total>(50))){
                    total--;
                    Intent intent=new Intent(generalknowledge8.this,ResultActivity.class);
                    // Every count is passed as a String extra under the keys total, correct,
                    // incorrect and points, so the receiving screen has to read them as strings.
                    intent.putExtra("total",String.valueOf(total));
                    intent.putExtra("correct",String.valueOf(correct));
                    intent.putExtra("incorrect",String.valueOf(wrong));
                    intent.putExtra("points",String.valueOf(points));
                    startActivity(intent);
                    // Finishing takes the quiz off the back stack, so pressing Back on the results
                    // screen does not go back into a completed quiz.
                    finish();
                }
                else {
                    // The child key is total as decimal text; for example, total 7 reads the node
                    // at generalknowledge8/7.
                    reference= FirebaseDatabase.getInstance().getReference().child("generalknowledge8").child(String.valueOf(total));

                    // addListenerForSingleValueEvent is called once, and this block binds the four
                    // buttons.
                    reference.addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                            // If no child exists under this key, no view is changed and no
                            // listener is bound, so the screen keeps its previous state and the
                            // quiz does not move on.
                            if (dataSnapshot.exists())
                            {
                                // Firebase fills Question by matching the stored child names to
                                // its bean properties. The object is final so the click listeners
                                // below can capture it and read this question's answer.
                                final Question question= dataSnapshot.getValue(Question.class);

                                t1_question.setText(question.getQuestion());
                                option1Button.setText(question.getOption1());
                                option2Button.setText(question.getOption2());
                                option3Button.setText(question.getOption3());
                                option4Button.setText(question.getOption4());
                                //to re-enable button after question updated
                                option1Button.setEnabled(true);
                                // Every tap disables all four buttons, so they have to be turned
                                // back on here before the new question can be answered.
                                option2Button.setEnabled(true);
                                option3Button.setEnabled(true);
                                option4Button.setEnabled(true);


                                // setOnClickListener replaces the listener bound for the previous
                                // question. Each new listener therefore closes over the current
                                // question, and a button never holds two handlers.
                                option1Button.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // All four buttons are disabled at once so that no second
                                        // tap is counted during the 1500 ms feedback pause; they
                                        // are enabled again only when the next question loads.
                                        option1Button.setEnabled(false);
                                        option2Button.setEnabled(false);
                                        option3Button.setEnabled(false);
                                        option4Button.setEnabled(false);

                                        // The comparison is an exact, case-sensitive String.equals
                                        // on the displayed text. A difference in spacing or case
                                        // between the option and the answer makes this count as
                                        // wrong.
                                        if (option1Button.getText().toString().equals(question.getAnswer()))
                                        {
                                            option1Button.setBackgroundResource(R.drawable.right);
                                            // The no-argument Handler binds to the looper of the
                                            // calling thread, which is the UI thread inside
                                            // onClick, so the delayed block may touch views
                                            // directly.
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // For a right answer the counters change only after
                                                    // the delay, when this runnable runs, and not at the
                                                    // moment of the tap.
                                                    correct++;
                                                    points=points +15;
                                                    // Only the chosen button was coloured on this path,
                                                    // so resetting its background alone restores the
                                                    // default look.
                                                    option1Button.setBackgroundResource(R.drawable.shapesignup);
                                                    updateQuestion();

                                                }
                                            }, 1500);
                                        }
                                        else
                                        {
                                            // For a wrong answer the counters change at once,
                                            // before the delay, unlike the right-answer path.
                                            wrong++;
                                            points=points -5;
                                            option1Button.setBackgroundResource(R.drawable.wrong);
                                            // The else-if chain colours at most one other button
                                            // as right, the first in order whose text matches. If
                                            // none matches, only the red choice is shown.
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
                                            // On this path up to two buttons may have changed
                                            // colour, so all four are reset before the next
                                            // question loads.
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
                                // This mirrors the first button's handler with option2Button as
                                // the chosen one: it adds 15 after the delay if right, or
                                // subtracts 5 at once and colours the first matching other button
                                // if wrong.
                                option2Button.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        option1Button.setEnabled(false);
                                        option2Button.setEnabled(false);
                                        option3Button.setEnabled(false);
                                        option4Button.setEnabled(false);

                                        if (option2Button.getText().toString().equals(question.getAnswer()))
                                        {
                                            option2Button.setBackgroundResource(R.drawable.right);
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    correct++;
                                                    points=points +15;
                                                    option2Button.setBackgroundResource(R.drawable.shapesignup);
                                                    updateQuestion();
                                                }
                                            }, 1500);
                                        }
                                        else
                                        {
                                            // The points drop happens before the delay, so an exit
                                            // during the pause still keeps this wrong answer in
                                            // the fields.
                                            wrong++;
                                            points=points -5;
                                            option2Button.setBackgroundResource(R.drawable.wrong);
                                            // The check order here is 1, 3, 4, skipping the button
                                            // that was tapped.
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
                                // Same handling for the third button: all four are disabled, the
                                // pick is scored against the answer text, and updateQuestion runs
                                // after 1500 ms.
                                option3Button.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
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
                                                    correct++;
                                                    points=points +15;
                                                    option3Button.setBackgroundResource(R.drawable.shapesignup);
                                                    updateQuestion();
                                                }
                                            }, 1500);
                                        }
                                        else
                                        {
                                            wrong++;
                                            points=points -5;
                                            option3Button.setBackgroundResource(R.drawable.wrong);
                                            // The check order is 1, 2, 4, so the tapped third
                                            // button is never also coloured as right.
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
                                // Same handling for the fourth button; only the tapped button and
                                // the order of the checks differ from the other three listeners.
                                option4Button.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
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
                                                    correct++;
                                                    points=points +15;
                                                    option4Button.setBackgroundResource(R.drawable.shapesignup);
                                                    updateQuestion();

                                                }
                                            }, 1500);
                                        }
                                        else
                                        {
                                            wrong++;
                                            points=points -5;
                                            option4Button.setBackgroundResource(R.drawable.wrong);
                                            // The check order is 1, 2, 3. If the stored answer
                                            // matches none of them, the user only sees their own
                                            // choice in red.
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
                                            // Resetting all four backgrounds before calling
                                            // updateQuestion means the next question always starts
                                            // with the default shapes.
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

                        // When this inner read is cancelled nothing is done, so the views and
                        // listeners from the previous question stay as they were and no delayed
                        // call to updateQuestion is queued.
                        @Override
                        public void onCancelled(@NonNull DatabaseError databaseError) {

                        }
                    });
                }
            }

            // When the outer read is cancelled, total has not yet been raised, so a later
            // successful call would still load the key that follows the last question shown.
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }

}
