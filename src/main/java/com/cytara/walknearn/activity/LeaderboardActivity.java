/*
 * Leaderboard screen with three tabs whose views are bound by ButterKnife and whose clicks all go
 * through select. Only the tab styling changes here; the list adapter is created once and never
 * told which tab is chosen.
 */
package com.cytara.walknearn.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.cytara.walknearn.R;
import com.cytara.walknearn.adapter.LeaderBoardAdapter;

/** Leaderboard with a today / weekly / monthly choice; the chosen one is marked white. */
public class LeaderboardActivity extends AppCompatActivity {
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.txToday)
    public TextView txToday;
    @BindView(R.id.txWeekly)
    public TextView txWeekly;
    @BindView(R.id.txMonthly)
    public TextView txMonthly;
    @BindView(R.id.appbar)
    public AppBarLayout appBarLayout;
    @BindView(R.id.collapsing_toolbar)
    public CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_leaderboard);
        // Must follow setContentView, since binding looks the annotated views up in the inflated
        // layout; before it every field above is null.
        ButterKnife.bind(this);
        toolbar.setTitle("Leaderboard");
        collapsingToolbarLayout.setTitle("Leaderboard");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new LeaderBoardAdapter(this));
        // Today is the starting tab, styled before any click.
        select(txToday);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * Each tab handler only restyles through select.
     */
    @OnClick(R.id.txToday)
    public void getTodayLeaderBoard() {
        select(txToday);
    }

    @OnClick(R.id.txWeekly)
    public void getWeeklyLeaderBoard() {
        select(txWeekly);
    }

    @OnClick(R.id.txMonthly)
    public void getMonthlyLeaderBoard() {
        select(txMonthly);
    }

    /**
     * Styles all three tabs in one pass so exactly one is marked: for example select(txWeekly)
     * gives Weekly a white background, primary-colour text and selected state, while Today and
     * Monthly get a transparent background and white text.
     */
    public void select(TextView chosen) {
        for (TextView choice : new TextView[]{txToday, txWeekly, txMonthly}) {
            choice.setSelected(choice == chosen);
            choice.setBackgroundColor(choice == chosen ? Color.WHITE : Color.TRANSPARENT);
            choice.setTextColor(choice == chosen ? getResources().getColor(R.color.colorPrimary) : Color.WHITE);
        }
    }
}
