/*
 * Lists the user's scratch cards in a two-column grid, fetched from the server each time the
 * screen resumes. The request shows the progress bar, and its callback hides it, then either
 * replaces the rewards list and refreshes the adapter or shows an error and leaves the previous
 * list on screen.
 */
package com.cytara.walknearn.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cytara.walknearn.R;
import com.cytara.walknearn.adapter.RewardsHistoryRecyclerAdapter;
import com.cytara.walknearn.model.Rewards;
import com.cytara.walknearn.model.RewardsHistory;

import util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The user's scratch cards, reloaded on every resume. */
public class RewardsHistoryActivity extends AppCompatActivity {
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public TextView txNoData;
    /**
     * Filled and cleared in place so it stays the same object handed to the adapter in onCreate.
     */
    public final List<Rewards> rewards = new ArrayList<>();
    public RewardsHistoryRecyclerAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_rewards_history);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        recyclerView = findViewById(R.id.recyclerView);
        progressBar = findViewById(R.id.progressBar);
        txNoData = findViewById(R.id.txNoData);
        adapter = new RewardsHistoryRecyclerAdapter(this, rewards);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after onCreate and again on each return, so the list is refetched every time the
        // screen comes back into view.
        loadHistory();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    public void loadHistory() {
        progressBar.setVisibility(View.VISIBLE);
        Map<String, Integer> params = new HashMap<>();
        // Only the first 100 cards are requested; nothing here asks for an offset beyond 0.
        params.put("limit", 100);
        params.put("offset", 0);
        AppUtils.api().getRewardHistory(AppUtils.bearer(), params).enqueue(new Callback<RewardsHistory>() {
            @Override
            public void onResponse(Call<RewardsHistory> call, Response<RewardsHistory> response) {
                progressBar.setVisibility(View.GONE);
                // A non-2xx status or an empty body leaves the old list and the no-data label as
                // they were.
                if (!response.isSuccessful() || response.body() == null) {
                    AppUtils.showError(getApplicationContext(), response);
                    return;
                }
                rewards.clear();
                // A null list in an otherwise good body is treated as empty, which shows the
                // no-data label.
                if (response.body().getRewardsList() != null)
                    rewards.addAll(response.body().getRewardsList());
                adapter.notifyDataSetChanged();
                txNoData.setVisibility(rewards.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Call<RewardsHistory> call, Throwable t) {
                // A network failure is handled like an error response: spinner off, list
                // untouched.
                progressBar.setVisibility(View.GONE);
                AppUtils.showFailure(getApplicationContext());
            }
        });
    }
}
