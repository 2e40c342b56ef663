/*
 * Lists the entries under the "jobs" node of the Firebase Realtime Database, in key order, in a
 * RecyclerView fed by a FirebaseUI adapter. Tapping a row opens that entry's URL in KhiWebView.
 * The adapter receives data only between onStart and onStop. A progress bar shows from each start
 * until the first row binds or the screen stops.
 */
package app.pritania.fpsctestpreparation;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;

public class karachi extends AppCompatActivity {

    private RecyclerView mJobsRV;
    private DatabaseReference mDatabase;
    private ProgressBar progressBar;
    private FirebaseRecyclerAdapter<Newss, karachi.NewssViewHolder> mJobsRVAdapter;
    AdView adView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_karachi);
        progressBar= findViewById(R.id.pro22);

        //////////ADS/////////
        MobileAds.initialize(this,"ca-app-pub-0000000000000000~0000000000");
        // The banner request lists one test device, which is served test ads.
        adView= findViewById(R.id.adView);
        AdRequest adRequest= new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();
        adView.loadAd(adRequest);

        setTitle("karachi");
        mDatabase = FirebaseDatabase.getInstance().getReference().child("jobs");

        // keepSynced(true) has the client keep its local copy of "jobs" current even with no
        // listener attached, so later starts can fill the list from cache.
        mDatabase.keepSynced(true);

        mJobsRV = findViewById(R.id.myRecycleView11);
        // Rows follow the order of their keys under "jobs", and the adapter keeps that order as
        // children are added or changed.
        Query jobsQuery = FirebaseDatabase.getInstance()
                .getReference().child("jobs")
                .orderByKey();

        mJobsRV.hasFixedSize();
        mJobsRV.setLayoutManager(new LinearLayoutManager(this));

        // The adapter converts each child of the query into a Newss before binding it to a row.
        FirebaseRecyclerOptions jobsOptions = new FirebaseRecyclerOptions.Builder<Newss>()
                .setQuery(jobsQuery, Newss.class)
                .build();

        // Binds each Newss to a row view and makes the row open its URL when tapped.
        mJobsRVAdapter = new FirebaseRecyclerAdapter<Newss, karachi.NewssViewHolder>(jobsOptions) {
            @Override
            protected void onBindViewHolder(karachi.NewssViewHolder viewHolder, int position, final Newss model) {
                viewHolder.setTitle(model.getTitle());
                viewHolder.setDesc(model.getDesc());
                viewHolder.setDate(model.getDate());
                // The rows have come, so the loading spinner goes.
                progressBar.setVisibility(View.GONE);
                // The listener is set again on every bind and captures this row's model, so a
                // recycled holder opens the URL of the row it now shows.
                viewHolder.mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String url = model.getUrl();
                        Intent webintent = new Intent(getApplicationContext(), KhiWebView.class);
                        // The URL is passed under the extra key "id", which is the key KhiWebView
                        // has to read.
                        webintent.putExtra("id", url);
                        startActivity(webintent);
                    }
                });

            }

            @Override
            public karachi.NewssViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Inflating with attachToRoot false gives the row the parent's layout params while
                // leaving the RecyclerView to attach it.
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.news_row, parent, false);
                return new karachi.NewssViewHolder(v);
            }
        };

        mJobsRV.setAdapter(mJobsRVAdapter);


    }

    @Override
    public void onStart() {
        super.onStart();
        // The spinner shows on every start. If "jobs" has no children, no row binds, so it stays
        // visible until onStop.
        progressBar.setVisibility(View.VISIBLE);
        // startListening is paired with stopListening in onStop; until it runs, the adapter holds
        // no rows.
        mJobsRVAdapter.startListening();
    }

    @Override
    public void onStop() {
        super.onStop();
        progressBar.setVisibility(View.GONE);
        // Stops the live query so no updates reach the adapter while the screen is not visible.
        mJobsRVAdapter.stopListening();
    }

    /**
     * Holds the row view; each setter looks up its TextView by id on every call instead of caching
     * it.
     */
    public static class NewssViewHolder extends RecyclerView.ViewHolder {

        View mView;

        public NewssViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
        }

        public void setTitle(String title) {
            TextView post_title = mView.findViewById(R.id.post_title);
            post_title.setText(title);
        }

        public void setDesc(String desc) {
            TextView post_desc = mView.findViewById(R.id.post_desc);
            post_desc.setText(desc);
        }

        public void setDate(String date) {
            TextView post_date = mView.findViewById(R.id.post_date);
            post_date.setText(date);
        }
    }
}
