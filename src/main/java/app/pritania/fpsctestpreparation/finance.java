/*
 * Runs a quiz of up to 50 questions read from the "finance" node of the Firebase Realtime
 * Database, then hands the tallies to ResultActivity. onCreate loads a banner ad, binds the four
 * answer buttons and the question view, and makes the first updateQuestion call. Each
 * updateQuestion call does two one-shot reads: one steps the shared counter total and decides
 * whether the quiz is over, and one fetches child number total and wires the buttons. A click
 * scores the answer, colours the buttons and, after 1500 ms, resets the colours and calls
 * updateQuestion again, so correct, wrong and points are shared across all these callbacks.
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
 * One quiz run; the counters below live only as long as this activity instance, so each new launch
 * starts again from zero.
 */
public class finance extends AppCompatActivity {
    private AdView adView;
    public final String TAG = finance.class.getSimpleName();


    /**
     * Answer buttons; each label is compared with the question's answer string, so which button is
     * right depends only on the option order in the stored record.
     */
    Button b1,b2,b3,b4;
    /**
     * Index of the question on screen, also used as the database child key: 1 for the first
     * question, up to 50.
     */
    int total = 0;
    int correct = 0;
    /**
     * Gains 15 per right answer and loses 5 per wrong one, so it can go negative; for example 30
     * right and 20 wrong give 30*15 - 20*5 = 350, and 50 wrong give -250.
     */
    int points = 0;
    int wrong = 0;
    /**
     * Reassigned on every read, first to the "finance" node and then to its numbered child, so it
     * only ever holds the latest target.
     */
    DatabaseReference reference;
    TextView t1_question;
    TextView timerTxt;
    public InterstitialAd interstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finance);

        // Initialises the Mobile Ads SDK with the application id from the string resource before
        // the banner requests an ad.
        MobileAds.initialize(this,
                getString(R.string.id));

        adView = findViewById(R.id.adView);

        // The request names one test device, so that device receives test ads while other devices
        // receive live ones.
        final AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        adView.loadAd(adRequest);


        b1= findViewById(R.id.buton1);
        b2= findViewById(R.id.buton2);
        b3= findViewById(R.id.buton3);
        b4= findViewById(R.id.buton4);
        t1_question= findViewById(R.id.questionsTxt);


        // Starts the chain: this first call moves total from 0 to 1 and shows child "1"; every
        // later question is requested from the click handlers.
        updateQuestion();

    }



    /**
     * This moves to the next question. It advances the counter, then either opens the result
     * screen or loads the next child and re-enables the answer buttons. Every answer path calls it
     * again after its 1500 ms delay.
     */
    public void updateQuestion(){

        reference = FirebaseDatabase.getInstance().getReference().child("finance");
        reference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Incrementing inside the callback means total moves only after the read
                // completes, once per updateQuestion call.
                total++;
                // Ends after 50 questions: when the 50th answer calls back in, total becomes 51,
                // is stepped back to 50, and that value is reported as the number asked.
                if(total > 50){
                    total--;

                    Intent i = new Intent(finance.this,ResultActivity.class);
                    // All four tallies are stored as String extras, not ints, so the receiver
                    // reads them as strings.
                    i.putExtra("total",String.valueOf(total));
                    i.putExtra("correct",String.valueOf(correct));
                    i.putExtra("incorrect",String.valueOf(wrong));
                    i.putExtra("points",String.valueOf(points));
                    startActivity(i);
                    // finish removes the quiz from the back stack, so going back from the result
                    // screen does not reopen a finished quiz.
                    finish();
                }else {
                    // The key is the decimal form of total, so questions are looked up under
                    // children "1" through "50".
                    reference = FirebaseDatabase.getInstance().getReference().child("finance").child(String.valueOf(total));
                    // Like the outer read, this listener is called once. It binds the text and
                    // click listeners.
                    reference.addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                            // If the child is absent, no text, listener or enabled state changes
                            // and total is not advanced again, so nothing further happens for that
                            // question.
                            if(snapshot.exists()){
                                // getValue maps the child's fields onto the Question model, from
                                // which the text, the four options and the answer are read.
                                final Question question = snapshot.getValue(Question.class);
                                t1_question.setText(question.getQuestion());
                                b1.setText(question.getOption1());
                                b2.setText(question.getOption2());
                                b3.setText(question.getOption3());
                                b4.setText(question.getOption4());
                                // The previous click left all four disabled; they are switched
                                // back on only once the new labels are in place.
                                b1.setEnabled(true);
                                b2.setEnabled(true);
                                b3.setEnabled(true);
                                b4.setEnabled(true);

                                // Listeners are replaced for every question so each captures this
                                // question's final Question instance for its comparison.
                                b1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Disabling all four first stops a second tap during the
                                        // 1500 ms delay from scoring twice or starting a second
                                        // updateQuestion chain.
                                        b1.setEnabled(false);
                                        b2.setEnabled(false);
                                        b3.setEnabled(false);
                                        b4.setEnabled(false);

                                // Matching is exact string equality between the label and the
                                // stored answer, so any difference in case or spacing counts as
                                // wrong.
                                if(b1.getText().toString().equals(question.getAnswer())){
                                    b1.setBackgroundResource(R.drawable.right);

                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // On a right answer the score changes only when the
                                            // delayed task runs, and only the clicked button is
                                            // reset because it is the only one recoloured.
                                            correct++;
                                            points = points + 15;
                                            b1.setBackgroundResource(R.drawable.shapesignup);
                                            updateQuestion();


                                        }
                                    }, 1500);

                                }
                                else{

                                    // On a wrong answer the count and the penalty apply at once,
                                    // before the delay, unlike the right-answer path.
                                    wrong++;
                                    points = points - 5;
                                    b1.setBackgroundResource(R.drawable.wrong);
                                    // The else-if chain marks the first other button whose label
                                    // equals the answer; if none matches, only the red button
                                    // shows.
                                    if(b2.getText().toString().equals(question.getAnswer())){
                                        b2.setBackgroundResource(R.drawable.right);}

                                    else if(b3.getText().toString().equals(question.getAnswer())){
                                        b3.setBackgroundResource(R.drawable.right);}
                                    else if(b4.getText().toString().equals(question.getAnswer())){
                                        b4.setBackgroundResource(R.drawable.right);}



                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // All four are reset because up to two buttons were
                                            // recoloured on this path.
                                            b1.setBackgroundResource(R.drawable.shapesignup);
                                            b2.setBackgroundResource(R.drawable.shapesignup);
                                            b3.setBackgroundResource(R.drawable.shapesignup);
                                            b4.setBackgroundResource(R.drawable.shapesignup);
                                            updateQuestion();
                                        }
                                    }, 1500);
                            }
                        }
                    });
                                // Same flow as the b1 handler with b2 as the chosen button; on a
                                // wrong answer the others are searched in the order b1, b3, b4.
                                b2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        b1.setEnabled(false);
                                        b2.setEnabled(false);
                                        b3.setEnabled(false);
                                        b4.setEnabled(false);

                                        if(b2.getText().toString().equals(question.getAnswer())){
                                            b2.setBackgroundResource(R.drawable.right);

                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                     correct++;
                                                    points = points +15;
                                                    b2.setBackgroundResource(R.drawable.shapesignup);
                                                    updateQuestion();
                                                }
                                            }, 1500);

                                        }
                                        else{

                                            wrong++;
                                            points = points -5;
                                            b2.setBackgroundResource(R.drawable.wrong);
                                            if(b1.getText().toString().equals(question.getAnswer())){
                                                b1.setBackgroundResource(R.drawable.right);}

                                            else if(b3.getText().toString().equals(question.getAnswer())){
                                                b3.setBackgroundResource(R.drawable.right);}
                                            else if(b4.getText().toString().equals(question.getAnswer())){
                                                b4.setBackgroundResource(R.drawable.right);}



                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {

                                                    b1.setBackgroundResource(R.drawable.shapesignup);
                                                    b2.setBackgroundResource(R.drawable.shapesignup);
                                                    b3.setBackgroundResource(R.drawable.shapesignup);
                                                    b4.setBackgroundResource(R.drawable.shapesignup);
                                                    updateQuestion();
                                                }
                                            }, 1500);
                                        }
                                    }
                                });
                                // Same flow with b3 as the chosen button; the others are searched
                                // in the order b1, b2, b4.
                                b3.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        b1.setEnabled(false);
                                        b2.setEnabled(false);
                                        b3.setEnabled(false);
                                        b4.setEnabled(false);

                                        if(b3.getText().toString().equals(question.getAnswer())){
                                            b3.setBackgroundResource(R.drawable.right);

                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                     correct++;
                                                    points = points + 15;
                                                    b3.setBackgroundResource(R.drawable.shapesignup);
                                                    updateQuestion();
                                                }
                                            }, 1500);

                                        }
                                        else{

                                            wrong++;
                                            points = points - 5;
                                            b3.setBackgroundResource(R.drawable.wrong);
                                            if(b1.getText().toString().equals(question.getAnswer())){
                                                b1.setBackgroundResource(R.drawable.right);}

                                            else if(b2.getText().toString().equals(question.getAnswer())){
                                                b2.setBackgroundResource(R.drawable.right);}
                                            else if(b4.getText().toString().equals(question.getAnswer())) {
                                                b4.setBackgroundResource(R.drawable.right);
                                            }



                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {

                                                    b1.setBackgroundResource(R.drawable.shapesignup);
                                                    b2.setBackgroundResource(R.drawable.shapesignup);
                                                    b3.setBackgroundResource(R.drawable.shapesignup);
                                                    b4.setBackgroundResource(R.drawable.shapesignup);
                                                    updateQuestion();
                                                }
                                            }, 1500);
                                        }
                                    }
                                });
                                // Same flow with b4 as the chosen button; the others are searched
                                // in the order b1, b2, b3.
                                b4.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        b1.setEnabled(false);
                                        b2.setEnabled(false);
                                        b3.setEnabled(false);
                                        b4.setEnabled(false);

                                        if(b4.getText().toString().equals(question.getAnswer())){
                                            b4.setBackgroundResource(R.drawable.right);

                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                     correct++;
                                                    points = points + 15;
                                                    b4.setBackgroundResource(R.drawable.shapesignup);
                                                    updateQuestion();
                                                }
                                            }, 1500);

                                        }
                                        else{

                                            wrong++;
                                            points = points - 5;
                                            b4.setBackgroundResource(R.drawable.wrong);
                                            if(b1.getText().toString().equals(question.getAnswer())){
                                                b1.setBackgroundResource(R.drawable.right);}

                                            else if(b2.getText().toString().equals(question.getAnswer())){
                                                b2.setBackgroundResource(R.drawable.right);}
                                            else if(b3.getText().toString().equals(question.getAnswer()))
                                                b3.setBackgroundResource(R.drawable.right);




                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {

                                                    b1.setBackgroundResource(R.drawable.shapesignup);
                                                    b2.setBackgroundResource(R.drawable.shapesignup);
                                                    b3.setBackgroundResource(R.drawable.shapesignup);
                                                    b4.setBackgroundResource(R.drawable.shapesignup);
                                                    updateQuestion();
                                                }
                                            },1500);
                                        }
                                    }
                                });
                            }
                        }

                        // A cancelled child read leaves total already stepped but shows no new
                        // question and schedules no further call.
                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });
                }
            }

            // A cancelled outer read leaves total unchanged and loads no question.
            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }

}
