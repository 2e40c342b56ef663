/*
 * Runs a fifty-question multiple-choice quiz read from the everydayscience1 node of Firebase
 * Realtime Database, then passes the tally to ResultActivity. onCreate loads a banner ad, binds
 * the four option buttons and the question text, and calls updateQuestion once. After that, the
 * delayed callback of each answer calls updateQuestion again, so the quiz moves forward one
 * question per answer. updateQuestion raises total, which is also the database key of the question
 * to fetch, and then either shows that child or, once past fifty, sends the totals on. The
 * counters total, correct, wrong and points are fields shared by all the listeners.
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

public class everydayscience1 extends AppCompatActivity {

    DatabaseReference reference;

    /**
     * Number of the current question; it starts at 0 so the first updateQuestion fetches key 1,
     * and it becomes the total sent to ResultActivity.
     */
    int total=0;
    /**
     * correct and wrong count answers, while points adds 15 for each right answer and subtracts 5
     * for each wrong one, so it can fall below zero: all 50 wrong gives -250.
     */
    int correct=0;
    int points=0;
    int wrong=0;

    TextView timerTxt, t1_question;
    /**
     * The button labels themselves are compared with the stored answer, so the option text decides
     * whether an answer counts as right.
     */
    Button b1,b2,b3,b4;
    private AdView adView;
    public InterstitialAd interstitialAd;
    public final String TAG = everydayscience1.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_everydayscience1);

        // This is the same banner setup as the menu screen, with the same app id and test device.
        MobileAds.initialize(this, getString(R.string.id));
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();


        adView.loadAd(adRequest);


        // The buttons and question view must be bound before updateQuestion runs, because its
        // callbacks write into them.
        b1= findViewById(R.id.buton1);
        b2= findViewById(R.id.buton2);
        b3= findViewById(R.id.buton3);
        b4= findViewById(R.id.buton4);
        t1_question= findViewById(R.id.questionsTxt);
        // Starts the first fetch; every later fetch is started from an answer's delayed callback.
        updateQuestion();
    }

    /**
     * Moves to the next question: it raises total, then either ends the quiz or reads child total
     * and rebinds the buttons. Each call attaches one-shot listeners, so nothing stays subscribed
     * once the data has arrived.
     */
    public void updateQuestion(){


        // This read returns the whole node, but its snapshot is not used; the callback only serves
        // to move the quiz on to the step below.
        reference= FirebaseDatabase.getInstance().getReference().child("everydayscience1");
        reference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {

                // total is raised before the check, so on the call after question 50 it reads 51.
                total=total+1;

                //if total question count have exceeded 50 -> send to result screen
                if(total>50){
                    // Steps back to 50 so the results count only the questions actually shown; for
                    // example, 38 right and 12 wrong sends total 50, correct 38, incorrect 12 and
                    // points 38*15-12*5 = 510.
                    total=total-1;
                    //go to result screen
                    Intent intent=new Intent(everydayscience1.this,ResultActivity.class);
                    // All four extras are put as strings, so the receiving screen has to read them
                    // with getStringExtra.
                    intent.putExtra("total",String.valueOf(total));
                    intent.putExtra("correct",String.valueOf(correct));
                    intent.putExtra("incorrect",String.valueOf(wrong));
                    intent.putExtra("points",String.valueOf(points));
                    startActivity(intent);
                    // finish removes this quiz from the back stack, so pressing back on the
                    // results does not return to a finished quiz.
                    finish();
                }
                else {

                    // The shared reference is pointed at the numbered child, so total 7 reads
                    // everydayscience1/7; the next updateQuestion call sets it back to the parent.
                    reference = FirebaseDatabase.getInstance().getReference().
                            child("everydayscience1").child(String.valueOf(total));
                    // This listener is called once, and it binds the buttons to the data.
                    reference.addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {

                            // Only a child that exists is shown; when none exists, this callback
                            // does nothing.
                            if (snapshot.exists()) {

                                // Firebase maps the child's fields onto Question; this local is
                                // captured by the four click listeners below, so each judges this
                                // question.
                                Question question = snapshot.getValue(Question.class);
                                t1_question.setText(question.getQuestion());
                                b1.setText(question.getOption1());
                                b2.setText(question.getOption2());
                                b3.setText(question.getOption3());
                                b4.setText(question.getOption4());
                                // The previous answer disabled these buttons, so they are turned
                                // back on now that the next question has arrived.
                                b1.setEnabled(true);
                                b2.setEnabled(true);
                                b3.setEnabled(true);
                                b4.setEnabled(true);
                                // setOnClickListener replaces the previous question's listener, so
                                // each button only ever checks against the question on screen.
                                b1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // All four buttons are disabled first, so a second tap
                                        // during the 1.5 second pause cannot score twice or start
                                        // a second updateQuestion.
                                        b1.setEnabled(false);
                                        b2.setEnabled(false);
                                        b3.setEnabled(false);
                                        b4.setEnabled(false);
                                        // An exact, case-sensitive match between the label and the
                                        // stored answer decides whether the answer is right.
                                        if(b1.getText().toString().equals(question.getAnswer())){
                                            //correct answer
                                            b1.setBackgroundResource(R.drawable.right);
                                            // Handler() uses the current thread's looper, here the
                                            // main thread, so the green state shows for 1500 ms
                                            // before the next question loads; the right answer and
                                            // its 15 points are counted only when this runs.
                                            new Handler().postDelayed((new Runnable() {
                                                @Override
                                                public void run() {
                                                    correct++;
                                                    points=points+15;
                                                    // On a right answer only the clicked button changed
                                                    // colour, so only its background is restored.
                                                    b1.setBackgroundResource(R.drawable.shapesignup);
                                                    updateQuestion();
                                                }
                                            }),(1500));
                                        }
                                        else{
                                            //wrong answer
                                            wrong++;
                                            // A wrong answer is scored at once, while a right one
                                            // is scored only after the delay.
                                            points=points-5;
                                            b1.setBackgroundResource(R.drawable.wrong);

                                            // Marks the first of the other buttons whose text
                                            // matches the answer; if none matches, no button turns
                                            // green.
                                            if(b2.getText().toString().equals(question.getAnswer())) b2.setBackgroundResource(R.drawable.right);
                                            else if(b3.getText().toString().equals(question.getAnswer())) b3.setBackgroundResource(R.drawable.right);
                                            else if(b4.getText().toString().equals(question.getAnswer())) b4.setBackgroundResource(R.drawable.right);

                                            new Handler().postDelayed((new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Both the wrong choice and the revealed answer may
                                                    // have changed colour, so all four backgrounds are
                                                    // reset before the next question.
                                                    b1.setBackgroundResource(R.drawable.shapesignup);
                                                    b2.setBackgroundResource(R.drawable.shapesignup);
                                                    b3.setBackgroundResource(R.drawable.shapesignup);
                                                    b4.setBackgroundResource(R.drawable.shapesignup);
                                                    updateQuestion();
                                                }
                                            }),(1500));

                                        }
                                    }
                                });
                                // b2, b3 and b4 follow the same steps as b1, each searching the
                                // other three buttons, in order, for the answer.
                                b2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        b1.setEnabled(false);
                                        b2.setEnabled(false);
                                        b3.setEnabled(false);
                                        b4.setEnabled(false);
                                        if(b2.getText().toString().equals(question.getAnswer())){
                                            //correct answer
                                            b2.setBackgroundResource(R.drawable.right);
                                            new Handler().postDelayed((new Runnable() {
                                                @Override
                                                public void run() {
                                                    correct++;
                                                    points=points+15;
                                                    b2.setBackgroundResource(R.drawable.shapesignup);
                                                    updateQuestion();
                                                }
                                            }),(1500));
                                        }
                                        else{
                                            //wrong answer
                                            wrong++;
                                            points=points-5;
                                            b2.setBackgroundResource(R.drawable.wrong);

                                            if(b1.getText().toString().equals(question.getAnswer())) b1.setBackgroundResource(R.drawable.right);
                                            else if(b3.getText().toString().equals(question.getAnswer())) b3.setBackgroundResource(R.drawable.right);
                                            else if(b4.getText().toString().equals(question.getAnswer())) b4.setBackgroundResource(R.drawable.right);

                                            new Handler().postDelayed((new Runnable() {
                                                @Override
                                                public void run() {
                                                    b1.setBackgroundResource(R.drawable.shapesignup);
                                                    b2.setBackgroundResource(R.drawable.shapesignup);
                                                    b3.setBackgroundResource(R.drawable.shapesignup);
                                                    b4.setBackgroundResource(R.drawable.shapesignup);
                                                    updateQuestion();
                                                }
                                            }),(1500));

                                        }
                                    }
                                });
                                b3.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        b1.setEnabled(false);
                                        b2.setEnabled(false);
                                        b3.setEnabled(false);
                                        b4.setEnabled(false);
                                        if(b3.getText().toString().equals(question.getAnswer())){
                                            //correct answer
                                            b3.setBackgroundResource(R.drawable.right);
                                            new Handler().postDelayed((new Runnable() {
                                                @Override
                                                public void run() {
                                                    correct++;
                                                    points=points+15;
                                                    b3.setBackgroundResource(R.drawable.shapesignup);
                                                    updateQuestion();
                                                }
                                            }),(1500));
                                        }
                                        else{
                                            //wrong answer
                                            wrong++;
                                            points=points-5;
                                            b3.setBackgroundResource(R.drawable.wrong);

                                            if(b1.getText().toString().equals(question.getAnswer())) b1.setBackgroundResource(R.drawable.right);
                                            else if(b2.getText().toString().equals(question.getAnswer())) b2.setBackgroundResource(R.drawable.right);
                                            else if(b4.getText().toString().equals(question.getAnswer())) b4.setBackgroundResource(R.drawable.right);

                                            new Handler().postDelayed((new Runnable() {
                                                @Override
                                                public void run() {
                                                    b1.setBackgroundResource(R.drawable.shapesignup);
                                                    b2.setBackgroundResource(R.drawable.shapesignup);
                                                    b3.setBackgroundResource(R.drawable.shapesignup);
                                                    b4.setBackgroundResource(R.drawable.shapesignup);
                                                    updateQuestion();
                                                }
                                            }),(1500));

                                        }
                                    }
                                });
                                b4.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        b1.setEnabled(false);
                                        b2.setEnabled(false);
                                        b3.setEnabled(false);
                                        b4.setEnabled(false);
                                        if(b4.getText().toString().equals(question.getAnswer())){
                                            //correct answer
                                            b4.setBackgroundResource(R.drawable.right);
                                            new Handler().postDelayed((new Runnable() {
                                                @Override
                                                public void run() {
                                                    correct++;
                                                    points=points+15;
                                                    b4.setBackgroundResource(R.drawable.shapesignup);
                                                    updateQuestion();
                                                }
                                            }),(1500));
                                        }
                                        else{
                                            //wrong answer
                                            wrong++;
                                            points=points-5;
                                            b4.setBackgroundResource(R.drawable.wrong);

                                            // For b4 the search runs through b1, b2 and b3 in that
                                            // order, so if two labels equal the answer, only the
                                            // earlier one is marked.
                                            if(b1.getText().toString().equals(question.getAnswer())) b1.setBackgroundResource(R.drawable.right);
                                            else if(b2.getText().toString().equals(question.getAnswer())) b2.setBackgroundResource(R.drawable.right);
                                            else if(b3.getText().toString().equals(question.getAnswer())) b3.setBackgroundResource(R.drawable.right);

                                            // As with the other buttons, the reset and the next
                                            // fetch wait 1500 ms so the red and green marks stay
                                            // visible.
                                            new Handler().postDelayed((new Runnable() {
                                                @Override
                                                public void run() {
                                                    b1.setBackgroundResource(R.drawable.shapesignup);
                                                    b2.setBackgroundResource(R.drawable.shapesignup);
                                                    b3.setBackgroundResource(R.drawable.shapesignup);
                                                    b4.setBackgroundResource(R.drawable.shapesignup);
                                                    updateQuestion();
                                                }
                                            }),(1500));

                                        }
                                    }
                                });



                            }

                        }

                        // A failed read of the numbered child is ignored, and the screen stays as
                        // it was.
                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });
                }

            }

            // A failed read of the parent node is also ignored; total is not raised in that case
            // and no result screen opens.
            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }
}
