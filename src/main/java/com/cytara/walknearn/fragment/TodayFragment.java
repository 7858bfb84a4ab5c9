/*
 * Shows a day's step summary and an hourly bar chart built from Realm RecordGroup records, with
 * one progress bar for each of the last seven dates, and keeps those records in step with a server
 * and with Google Fit. A refresh, run on resume or on swipe, asks the server for the last sync
 * point and then uploads local records as StepsCounter batches. It also subscribes to Fit
 * recording, reads the day's Fit step total, and writes the difference into today's Realm group
 * through StepsDbHelper. The fragment's own Realm is opened in onCreateView and closed in
 * onDestroy, and selectDay, updateChart and updateProgressBars all query it. The sync and save
 * methods open and close their own instances instead. onAttach must supply a DayListener host, and
 * onCreateView must bind views and open the Realm before any day is selected.
 */
package com.cytara.walknearn.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.work.ListenableWorker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.prefs.HelpRemember;
import app.prefs.PrefKeys;
import app.walk.core.auth.AuthManager;
import app.walk.core.calculator.CalorieCalculator;
import app.walk.core.calculator.StepsDbHelper;
import model.RecordGroup;
import app.network.ApiService;
import app.network.RetrofitClient;
import util.AppUtils;

import com.db.chart.view.StackBarChartView;
import com.db.chart.model.Bar;
import com.db.chart.model.BarSet;
import com.db.chart.renderer.AxisRenderer;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.cytara.walknearn.R;
import com.cytara.walknearn.model.FetchLastSyncData;
import com.cytara.walknearn.model.LatestRequestedUsers;
import com.cytara.walknearn.model.StepsCounter;
import com.cytara.walknearn.model.StepsHistory;
import com.cytara.walknearn.model.TodaySteps;
import com.cytara.walknearn.model.UserData;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import okhttp3.ResponseBody;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONObject;

public class TodayFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.imgStepAnimation)
    public ImageView imgStepAnimation;
    @BindView(R.id.txStepsCount)
    public TextView txStepsCount;
    @BindView(R.id.txDistance)
    public TextView txDistance;
    @BindView(R.id.txCoinsCount)
    public TextView txCoinsCount;
    @BindView(R.id.txCaloriesCount)
    public TextView txCaloriesCount;
    @BindView(R.id.txGoalCount)
    public TextView txGoalCount;

    @BindView(R.id.txLastUpdate)
    public TextView txLastUpdate;

    @BindView(R.id.swipeRefresh)
    public SwipeRefreshLayout swipeRefresh;

    @BindView(R.id.imgSunday)
    public ImageView imgSunday;

    @BindView(R.id.imgMonday)
    public ImageView imgMonday;

    @BindView(R.id.imgTuesday)
    public ImageView imgTuesday;

    @BindView(R.id.imgWednesday)
    public ImageView imgWednesday;

    @BindView(R.id.imgThursday)
    public ImageView imgThursday;

    @BindView(R.id.imgFriday)
    public ImageView imgFriday;

    @BindView(R.id.imgSaturday)
    public ImageView imgSaturday;


    @BindView(R.id.sundayProgressBar)
    public ProgressBar sundayProgressBar;

    @BindView(R.id.mondayProgressBar)
    public ProgressBar mondayProgressBar;

    @BindView(R.id.tuesdayProgressBar)
    public ProgressBar tuesdayProgressBar;

    @BindView(R.id.wednesdayProgressBar)
    public ProgressBar wednesdayProgressBar;

    @BindView(R.id.thursdayProgressBar)
    public ProgressBar thursdayProgressBar;

    @BindView(R.id.fridayProgressBar)
    public ProgressBar fridayProgressBar;

    @BindView(R.id.saturdayProgressBar)
    public ProgressBar saturdayProgressBar;


    @BindView(R.id.txLatestWithdrawlRequest)
    public TextView txLatestWithdrawlRequest;

    @BindView(R.id.progressBar)
    public ProgressBar progressBar;

    @BindView(R.id.txTuesday)
    public TextView txTuesday;

    @BindView(R.id.txWednesday)
    public TextView txWednesday;

    @BindView(R.id.txThursday)
    public TextView txThursday;

    @BindView(R.id.txFriday)
    public TextView txFriday;

    @BindView(R.id.txSaturday)
    public TextView txSaturday;

    @BindView(R.id.txSunday)
    public TextView txSunday;


    @BindView(R.id.txMonday)
    public TextView txMonday;

    @BindView(R.id.txNoChartData)
    public TextView txNoChartData;

    @BindView(R.id.txPullToRefresh)
    public TextView txPullToRefresh;


    @BindView(R.id.stackBarChart)
    public StackBarChartView stackBarChart;

    /**
     * Holding the async query result in a field keeps the result set and its change listener alive
     * for as long as the fragment holds it.
     */
    public RealmResults<RecordGroup> recordResults, weekRecords;

    /**
     * Opened in onCreateView and closed in onDestroy. Every query on it must run between those two
     * calls.
     */
    public Realm realm;
    /**
     * Set from the host context in onAttach and set back to null in onDetach, so notifyDaySelected
     * checks it before use.
     */
    public DayListener listener;
    /**
     * Keyed by a record's readHour, with its readSteps as the value. updateChart clears and
     * refills it on each call, so it only ever holds the most recently charted date.
     */
    public HashMap<Integer, Integer> hourlySteps = new HashMap<>();
    /**
     * Looked up with findViewById in onCreateView rather than bound by ButterKnife. It must be
     * assigned before setupAds runs.
     */
    public AdView adView;
    /**
     * Static, so the count is shared by every instance and survives the fragment being recreated
     * while the process lives. Each day click increments it, and maybeShowInterstitial sets it
     * back to 0 at 5.
     */
    public static int selectionCount;
    /**
     * Created by setupInterstitial in onCreateView, which also requests a new ad after each close.
     */
    public InterstitialAd interstitialAd;

    /**
     * After this runs, the fragment's realm can no longer be queried, so a late Realm listener or
     * ad callback that calls selectDay would fail.
     */
    @Override
    public void onDestroy() {
        if (realm != null) { // Close the Realm connection
            realm.close();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A banner answer that comes later would reach a fragment without a view or Realm.
        adView.destroy();
    }

    /**
     * Once the listener is cleared, notifyDaySelected reports nothing until onAttach sets a new
     * host.
     */
    @Override
    public void onDetach() {
        listener = null;
        super.onDetach();
    }

    @Override
    public void onPause() {

        super.onPause();

    }

    /**
     * Each resume reloads the withdrawal ticker and checks the Fit permission. It then always runs
     * refreshPull, which checks the permission again. When the permission is already held,
     * subscribeSteps therefore runs both here and inside refreshPull.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadLatestWithdrawals();

        // refreshPull and onRefresh build the same two step data types with write access. A change
        // to the requested data types has to be made in all three places, or the permission checks
        // will disagree.
        FitnessOptions.Builder optionsBuilder = FitnessOptions.builder();
        optionsBuilder.addDataType(DataType.AGGREGATE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_WRITE);
        optionsBuilder.addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_WRITE);
        FitnessOptions fitnessOptions = optionsBuilder.build();

        if (!GoogleSignIn.hasPermissions(GoogleSignIn.getLastSignedInAccount(getContext()), fitnessOptions)) {
            // Without the permission, only the request is made with request code 0, and this
            // method starts no subscription. refreshPull below still runs its own permission
            // check.
            GoogleSignIn.requestPermissions(
                    this,
                    0,
                    GoogleSignIn.getLastSignedInAccount(getContext()),
                    fitnessOptions);
        } else {
            subscribeSteps();
        }


        refreshPull();


    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {


        super.onStop();
    }

    /**
     * The order matters. Views are bound before anything touches them, the Realm is opened before
     * the query, and adView is found before setupAds uses it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.frag_today, container, false);
        ButterKnife.bind(this, view);

        // The Realm opened here is the one onDestroy() closes. selectDay, updateChart and
        // updateProgressBars all query it, so none of them may run after onDestroy().
        realm = Realm.getDefaultInstance();

        RealmQuery<RecordGroup> query = realm.where(RecordGroup.class);
        query.equalTo("date",
                AppUtils.getToday());
        // findAllAsync returns at once. The listener below does the first render once the results
        // load, and renders again on every later change to today's RecordGroup data.
        recordResults = query.findAllAsync();
        recordResults.addChangeListener(new RealmChangeListener<RealmResults<RecordGroup>>() {
            @Override
            public void onChange(RealmResults<RecordGroup> recordGroups) {

                weekRecords = recordResults;
                // The chart is reset before selectDay because updateChart adds three new bar sets
                // on each call. Without the reset, bars from the previous render would stay in the
                // chart.
                stackBarChart.reset();
                // Slot 7 is the last entry of getLastSevenDates, which notifyDaySelected reports
                // as "Today".
                selectDay(7);
                // An empty stored last-updated value means no update has been recorded yet, so the
                // label is hidden rather than showing "Updated: " with no time.
                if (!AuthManager.getLastUpdated().equals("")) {
                    txLastUpdate.setText("Updated: " + AuthManager.getLastUpdated());
                } else {
                    txLastUpdate.setVisibility(View.GONE);
                }

            }
        });
        // On first display this request is made here and again from onResume, so the ticker is
        // fetched twice.
        loadLatestWithdrawals();
        // getWeekdayLetters must return at least seven entries. Index 0 labels the Sunday column
        // and index 6 labels Saturday.
        String[] day_letters = AppUtils.getWeekdayLetters();
        txSunday.setText(day_letters[0]);
        txMonday.setText(day_letters[1]);
        txTuesday.setText(day_letters[2]);
        txWednesday.setText(day_letters[3]);
        txThursday.setText(day_letters[4]);
        txFriday.setText(day_letters[5]);
        txSaturday.setText(day_letters[6]);
        // onAdLoaded repeats this chart setup before it renders the chart again.
        stackBarChart.setXAxis(false);
        stackBarChart.setYAxis(false);
        stackBarChart.setPadding(10, 0, 10, 0);
        stackBarChart.setBarSpacing(20);
        stackBarChart.setBarBackgroundColor(getResources().getColor(R.color.colorPrimary));

        swipeRefresh.setOnRefreshListener(this);
        adView = view.findViewById(R.id.adView);
        setupAds();
        // Create the InterstitialAd and set the adUnitId.
        setupInterstitial();

        return view;
    }

    /**
     * Starts a server sync and a Fit read, then resets the refresh UI on a fixed 5-second timer.
     * The reset does not wait for any network or Fit call to finish. onRefresh does the same work
     * but guards its final step with getContext instead of getActivity.
     */
    public final void refreshPull() {
        fetchLastSync(getContext());

        txPullToRefresh.setText("Updating...");
        txPullToRefresh.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        FitnessOptions.Builder optionsBuilder = FitnessOptions.builder();
        optionsBuilder.addDataType(DataType.AGGREGATE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_WRITE);
        optionsBuilder.addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_WRITE);
        FitnessOptions fitnessOptions = optionsBuilder.build();
        // The null check on getContext runs before requireNonNull, so a detached fragment skips
        // the subscription instead of throwing.
        if (getContext() != null && GoogleSignIn.hasPermissions(GoogleSignIn.getLastSignedInAccount(Objects.requireNonNull(getContext())), fitnessOptions)) {
            subscribeSteps();
        }

        // The Handler is created on the calling thread's looper, so the runnable runs on that
        // thread 5000 ms later. It is never cancelled.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                swipeRefresh.setRefreshing(false);
                // By the time this runs, upload callbacks that finished within the 5 seconds may
                // have written a newer lastUpdated value, and it is shown here.
                if (!AuthManager.getLastUpdated().equals("")) {
                    txLastUpdate.setVisibility(View.VISIBLE);
                    txLastUpdate.setText("Updated: " + AuthManager.getLastUpdated());
                } else {
                    txLastUpdate.setVisibility(View.GONE);
                }
                // getString needs the fragment to be attached, so the text reset is skipped when
                // there is no activity.
                if (getActivity() != null) {
                    txPullToRefresh.setVisibility(View.VISIBLE);
                    txPullToRefresh.setText(getString(R.string.pull_to_refresh));
                    txPullToRefresh.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_downward, 0);
                }

            }
        }, 5000);
    }

    /**
     * The callback cannot assign to a local variable, so it writes into a one-element array. On
     * success it stores the server's last sync point in preferences and then calls syncRecords. A
     * 403 clears that point first and also calls syncRecords. Any other error code leads to no
     * upload.
     */
    public final ListenableWorker.Result fetchLastSync(Context context) {
        final ListenableWorker.Result[] result = new ListenableWorker.Result[1];
        RetrofitClient.getRetrofit().create(ApiService.class).getSyncList("Bearer " + AuthManager.getAccessToken()).enqueue(new Callback<FetchLastSyncData>() {
            @Override
            public void onResponse(Call<FetchLastSyncData> call, Response<FetchLastSyncData> response) {
                if (response.isSuccessful()) {
                    // The sync date is split on "-" and expected to hold year, month and day in
                    // that order. A value with fewer than three parts makes the [2] index throw
                    // inside the callback.
                    String date = response.body().getLast_list().getSync_date();

                    String day = date.split("-")[2];
                    String month = date.split("-")[1];
                    String year = date.split("-")[0];


                    // The parts are joined again in the reverse order, as day-month-year, before
                    // they are stored.
                    String form_date = day + "-" + month + "-" + year;

                    // All three values are written before syncRecords runs, which then reads the
                    // last-sync state through AuthManager.
                    HelpRemember.putLong(PrefKeys.timestamp,
                            response.body().getLast_list().getTimestamp());

                    HelpRemember.putString(PrefKeys.date,
                            form_date);
                    HelpRemember.putInt(PrefKeys.lastSyncHour,
                            response.body().getLast_list().getHours());

                    result[0] = syncRecords(context);
                } else {

                    // A 403 stores a zero timestamp and an empty date. These are the two values
                    // syncRecords's first branch checks for through AuthManager, before it uploads
                    // every stored group.
                    if (response.code() == 403) {

                        HelpRemember.putLong(PrefKeys.timestamp, 0L);
                        HelpRemember.putString(PrefKeys.date,
                                "");
                        result[0] = syncRecords(context);

                    }
                }
                // Error bodies are parsed as JSON with a "message" field. Any read or parse
                // failure, including a null error body, is caught, so this part never throws out
                // of the callback.
                if (!response.isSuccessful()) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.errorBody().string());

                        String message = jsonObject.getString("message");

                    } catch (Exception e) {

                        response.message();
                    }
                }
            }

            @Override
            public void onFailure(Call<FetchLastSyncData> call, Throwable t) {
                // A network failure produces a success result and makes no upload attempt.
                result[0] = ListenableWorker.Result.success();
            }
        });
        return result[0];
    }

    /**
     * Opens a separate Realm instance and closes it on both branches, so the fragment's realm is
     * not affected. With no recorded sync point, every stored group is uploaded through syncDay.
     * Otherwise, syncAllDays uploads from the last sync date onward.
     */
    public final ListenableWorker.Result syncRecords(Context context) {

        Realm realm = Realm.getDefaultInstance();
        if (AuthManager.getLastSyncTimestamp() == 0 && AuthManager.getLastSyncDate().equals("")
        ) {
            ListenableWorker.Result result = ListenableWorker.Result.success();
            RealmResults<RecordGroup> groups = realm.where(RecordGroup.class).findAll();

            if (groups != null) {

                int size = groups.size();
                for (int index = 0; index < size; index++) {

                    // Each syncDay call replaces result, so the method returns the last day's
                    // result. With no groups, it returns success.
                    result = syncDay(context, realm, groups, index);
                }
            }
            // The Realm can be closed here because uploadSteps receives StepsHistory objects built
            // from values already read out of the records.
            realm.close();
            return result;
        } else {
            ListenableWorker.Result result = syncAllDays(context, realm);
            realm.close();
            return result;
        }
    }

    /**
     * The parameters run Monday to Saturday with Sunday last. In selectDay's numbering Sunday is
     * slot 1, so case 1 passes VISIBLE as the final argument.
     */
    public final void setDayVisibility(int mon_visibility, int tue_visibility,
                                       int wed_visibility, int thu_visibility,
                                       int fri_visibility, int sat_visibility, int sunday_visibility) {
        imgMonday.setVisibility(mon_visibility);
        imgTuesday.setVisibility(tue_visibility);
        imgWednesday.setVisibility(wed_visibility);
        imgThursday.setVisibility(thu_visibility);
        imgFriday.setVisibility(fri_visibility);
        imgSaturday.setVisibility(sat_visibility);
        imgSunday.setVisibility(sunday_visibility);
    }

    /**
     * AppUtils.getDateRange(false, lastSyncDate) is called again for each date and for each
     * record, so it must return the same list in the same order every time. Dates with no
     * RecordGroup are skipped entirely. A date whose filtered list ends up empty only stamps
     * lastUpdated with the current time.
     */
    public final ListenableWorker.Result syncAllDays(Context context, Realm realm) {
        ListenableWorker.Result result = ListenableWorker.Result.success();
        String lastSyncDate = AuthManager.getLastSyncDate();
        int size = AppUtils.getDateRange(false, lastSyncDate).size();
        for (int i = 0; i < size; i++) {
            RealmQuery<RecordGroup> query =
                    realm.where(RecordGroup.class);
            query.equalTo("date", AppUtils.getDateRange(false, lastSyncDate).get(i));

            RecordGroup group = query.findFirst();
            if (group != null) {
                int recordCount = group.readRecords().size();
                AuthManager.getLastSyncTimestamp();
                int lastSyncHour = AuthManager.getLastSyncHour();

                List<StepsHistory> mStepsHistories = new ArrayList<>();

                boolean reachedLastSyncHour = false;
                // On the last synced date, records are skipped until the first one whose readHour
                // reaches the stored last-sync hour. From then on every later record is kept, so
                // this relies on records being stored in ascending readHour order. Every other
                // date in the range is uploaded in full.
                for (int j = 0; j < recordCount; j++) {
                    if (!reachedLastSyncHour) {
                        if (AppUtils.getDateRange(false, lastSyncDate).get(i).equals(lastSyncDate)) {
                            // last synced day: skip records before the last synced hour
                            if (group.readRecords().get(j).readHour() >= lastSyncHour) {
                                reachedLastSyncHour = true;
                            }
                        } else {
                            reachedLastSyncHour = true;
                        }
                    }


                    if (reachedLastSyncHour) {
                        mStepsHistories.add(new StepsHistory(group.readRecords().get(j).readId(),
                                group.readRecords().get(j).readHour(),
                                group.readRecords().get(j).readSteps(),
                                group.readRecords().get(j).readTimestamp()));
                    }

                }

                if (mStepsHistories.size() != 0) {
                    // Each non-empty date becomes one StepsCounter and one separate upload
                    // request, so several dates send several independent requests.
                    StepsCounter counter = new StepsCounter(AppUtils.getDateRange(false, lastSyncDate).get(i),
                            mStepsHistories);

                    uploadSteps(context, counter);

                } else {

                    // The same "dd MMM, yyyy hh:mm a" pattern is used in syncDay and uploadSteps,
                    // so lastUpdated always holds one text format, a 12-hour time with an AM/PM
                    // marker in the default locale.
                    SimpleDateFormat sdf = new SimpleDateFormat("dd MMM, yyyy hh:mm a");

                    Date today = new Date();

                    HelpRemember.putString(PrefKeys.lastUpdated, sdf.format(today));


                }
            }
        }
        return result;
    }

    /**
     * The host context must implement DayListener. If it does not, the cast failure is thrown
     * again with a message naming the context.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            listener = (DayListener) context;
        } catch (ClassCastException e) {
            // The context doesn't implement the interface, throw exception
            throw new ClassCastException(context.toString()
                    + " must implement Listener");
        }
    }

    /**
     * Uploads every record of one date with no hour filtering. The date comes from groups at index
     * and is then looked up again with findFirst. If two groups share a date, both indices resolve
     * to the first matching group.
     */
    public final ListenableWorker.Result syncDay(Context context, Realm realm,
                                                 RealmResults<RecordGroup> groups, int index) {
        ListenableWorker.Result result = ListenableWorker.Result.success();
        String date = groups.get(index).readDate();

        RealmQuery<RecordGroup> query =
                realm.where(RecordGroup.class);
        query.equalTo("date", date);

        RecordGroup group = query.findFirst();
        // group is not null here because its date was read from a group in the same Realm.
        int recordCount = group.readRecords().size();
        List<StepsHistory> mStepsHistories = new ArrayList<>();

        for (int i = 0; i < recordCount; i++) {

            mStepsHistories.add(new StepsHistory(group.readRecords().get(i).readId(),
                    group.readRecords().get(i).readHour(),
                    group.readRecords().get(i).readSteps(),
                    group.readRecords().get(i).readTimestamp()));

        }

        // A group with no records sends nothing and only stamps lastUpdated with the current time,
        // the same as a successful upload.
        if (mStepsHistories.size() != 0) {
            StepsCounter counter = new StepsCounter(date,
                    mStepsHistories);

            uploadSteps(context, counter);

        } else {

            SimpleDateFormat sdf = new SimpleDateFormat("dd MMM, yyyy hh:mm a");

            Date today_date = new Date();

            HelpRemember.putString(PrefKeys.lastUpdated, sdf.format(today_date));


        }

        return result;
    }

    /**
     * Sends one StepsCounter with the bearer token. Only a successful response stamps lastUpdated.
     * Error responses and network failures leave the stored value as it was. Each call stands
     * alone, and one may finish after refreshPull's 5-second reset.
     */
    public final void uploadSteps(Context context, StepsCounter counter) {
        RetrofitClient
                .getRetrofit()
                .create(ApiService.class)
                .addSteps("Bearer " + AuthManager.getAccessToken(),
                        counter)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {

                    }

                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (!response.isSuccessful()) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.errorBody().string());

                                String message = jsonObject.getString("message");


                            } catch (Exception e) {

                                response.message();
                            }
                        } else {

                            SimpleDateFormat sdf = new SimpleDateFormat("dd MMM, yyyy hh:mm a");

                            Date today = new Date();

                            HelpRemember.putString(PrefKeys.lastUpdated, sdf.format(today));


                        }
                    }
                });
    }

    public void updateSummary(RealmResults<RecordGroup> records, String date) {
        // records is expected to hold the groups for one date. Every record's readSteps in every
        // group is added up, so two groups with the same date are counted together.
        int groupCount = records.size();


        int total = 0;
        for (int i = 0; i < groupCount; i++) {

            int recordCount = records.get(i).readRecords().size();
            for (int j = 0; j < recordCount; j++) {
                total += records.get(i).readRecords().get(j).readSteps();

            }

        }

        txStepsCount.setText(String.valueOf(total));
        txDistance.setText(AppUtils.formatDistance(total));
        // The progress value is 1% of the readSteps total, truncated. For example, 4250 gives
        // 42 and 99 gives 0.
        progressBar.setProgress((int) (total * 0.01));
        // String concatenation turns whatever scaleCoins returns into the label text.
        txCoinsCount.setText("" + AppUtils.scaleCoins(total));
        // Any exception from the calorie calculation, including one from a null activity, is
        // caught, and the previous calorie text stays on screen.
        try {
            txCaloriesCount.setText(CalorieCalculator.calculateCalories(getActivity(), total));
        } catch (Exception e) {

        }

        // updateChart adds bar sets to the chart, so callers reset it first. selectDay does this
        // before calling updateSummary.
        updateChart(date);
    }

    /**
     * Builds three bar sets over 24 hourly slots. The first holds the date's real steps per hour,
     * and the other two come from zero rows. Because data is added on top of whatever the chart
     * already holds, callers must call stackBarChart.reset() first. If show() throws, the no-data
     * text replaces the chart.
     */
    public void updateChart(String date) {

        // There is one label for each hour of the day, with text on every third hour and empty
        // strings between. Index i is hour i.
        String[] hours = new String[]{"12AM", "", "", "3AM", "",
                "", "6AM", "", "",
                "9AM", "", "",
                "12PM", "", "",
                "3PM", "", "",
                "6PM", "", "",
                "9PM", "", ""};


        // Rows 1 and 2 feed the second and third bar sets. All their values are zero, so they add
        // no height to any bar.
        float[][] stack = new float[][]{
                {30, 40, 25, 25, 40, 25, 25, 30, 30, 25, 40, 25, 30, 30, 25, 25, 25, 25, 25, 30, 40, 25, 25, 40},
                {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
                {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
        };
        float[] hour_steps = new float[24];
        hourlySteps.clear();
        RealmQuery<RecordGroup> query = realm.where(RecordGroup.class);
        query.equalTo("date",
                date);
        RecordGroup group = query.findFirst();
        if (group != null) {
            int recordCount = group.readRecords().size();


            // Only the first 24 records are read. Each record's readHour value becomes the map
            // key and its readSteps the value, so a later record with the same readHour
            // replaces an earlier one.
            for (int i = 0; i < 24; i++) {
                    if (i < recordCount) {
                        int recordHour = group.readRecords().get(i).readHour();
                        hourlySteps.put(recordHour, group.readRecords().get(i).readSteps());

                    }
            }


            // Only keys 0 to 23 are copied, so a readHour outside that range never shows. For
            // example, records at hours 8 and 9 with 120 and 300 steps give hour_steps[8] = 120
            // and [9] = 300, and 0 everywhere else.
            for (int i = 0; i < 24; i++) {
                if (hourlySteps.containsKey(i)) {
                    hour_steps[i] = hourlySteps.get(i);
                } else {
                    hour_steps[i] = 0;
                }

            }

        } else {

            for (int i = 0; i < 24; i++) {
                hour_steps[i] = 0;
            }


        }


        // Bars are added one at a time so each one gets its own color before it is added to the
        // set.
        BarSet hour = new BarSet();
        for (int i = 0; i < 24; i++) {

            Bar bar = new Bar(hours[i],
                    hour_steps[i]);
            bar.setColor(Color.parseColor("#ffa000"));
            hour.addBar(bar);

        }

        stackBarChart.addData(hour);

        BarSet step = new BarSet(hours, stack[1]);
        step.setColor(Color.parseColor("#ffcc6a"));
        stackBarChart.addData(step);


        BarSet calories = new BarSet(hours, stack[2]);
        calories.setColor(Color.parseColor("#ff7a57"));
        stackBarChart.addData(calories);


        // If show() throws for any reason, the chart is hidden and the no-data text is shown.
        // Otherwise the reverse.
        boolean showChartBool = false;
        try {
            stackBarChart.setXLabels(AxisRenderer.LabelPosition.OUTSIDE).setYLabels(AxisRenderer.LabelPosition.NONE).show();

            showChartBool = true;
        } catch (Exception e) {
            showChartBool = false;
        }

        if (showChartBool) {
            txNoChartData.setVisibility(View.GONE);
            stackBarChart.setVisibility(View.VISIBLE);
        } else {
            txNoChartData.setVisibility(View.VISIBLE);
            stackBarChart.setVisibility(View.GONE);
        }


    }

    /**
     * The swipe gesture's callback. It runs the same sync, subscription and 5-second timer as
     * refreshPull, except that the final text reset is guarded by getContext.
     */
    @Override
    public void onRefresh() {

        fetchLastSync(getContext());

        txPullToRefresh.setText("Updating...");
        txPullToRefresh.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        FitnessOptions.Builder optionsBuilder = FitnessOptions.builder();
        optionsBuilder.addDataType(DataType.AGGREGATE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_WRITE);
        optionsBuilder.addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_WRITE);
        FitnessOptions fitnessOptions = optionsBuilder.build();

        if (getContext() != null && GoogleSignIn.hasPermissions(GoogleSignIn.getLastSignedInAccount(Objects.requireNonNull(getContext())), fitnessOptions)) {
            subscribeSteps();
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                swipeRefresh.setRefreshing(false);
                if (!AuthManager.getLastUpdated().equals("")) {
                    txLastUpdate.setVisibility(View.VISIBLE);
                    txLastUpdate.setText("Updated: " + AuthManager.getLastUpdated());
                } else {
                    txLastUpdate.setVisibility(View.GONE);
                }
                if (getContext() != null) {
                    txPullToRefresh.setVisibility(View.VISIBLE);
                    txPullToRefresh.setText(getString(R.string.pull_to_refresh));
                    txPullToRefresh.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_downward, 0);

                }

            }
        }, 5000);
    }

    /**
     * The googlePermissions flag is written before the subscription result is known.
     * requireNonNull throws when no account is signed in. Only a successful subscription leads on
     * to readFitnessData.
     */
    public final void subscribeSteps() {
        if (getContext() != null) {
            HelpRemember.putBoolean(PrefKeys.googlePermissions, true);

            Fitness.getRecordingClient(getContext(), Objects.requireNonNull(GoogleSignIn.getLastSignedInAccount(getContext())))
                    .subscribe(DataType.TYPE_STEP_COUNT_CUMULATIVE)
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {
                            if (task.isSuccessful()) {

                                readFitnessData();

                            } else {
                                Log.w("TodayFragment", "There was a problem subscribing.", task.getException());
                            }
                        }
                    });
        }


    }

    /**
     * Makes two daily-total reads. The cumulative read is only logged. The delta read decides what
     * saveSteps stores.
     */
    public final void readFitnessData() {
        if (getContext() != null) {
            Fitness.getHistoryClient(getContext(), GoogleSignIn.getLastSignedInAccount(getContext()))
                    .readDailyTotal(DataType.TYPE_STEP_COUNT_CUMULATIVE)
                    .addOnSuccessListener(dataSet -> {
                        // An empty data set counts as 0. Otherwise the steps field of the first
                        // data point is the day's total.
                        long total =
                                dataSet.isEmpty()
                                        ? 0
                                        : dataSet.getDataPoints().get(0).getValue(Field.FIELD_STEPS).asInt();
                        Log.e("total", total + "");


                    });

            Task<DataSet> dayTotal =
                    Fitness.getHistoryClient(
                            getContext(),
                            Objects.requireNonNull(GoogleSignIn.getLastSignedInAccount(getContext())))
                            .readDailyTotal(DataType.TYPE_STEP_COUNT_DELTA);

            dayTotal
                    .addOnSuccessListener(dataSet -> {
                        long total =
                                dataSet.isEmpty()
                                        ? 0
                                        : dataSet.getDataPoints().get(0).getValue(Field.FIELD_STEPS).asInt();

                        // While the remoteDataSyncTime flag is set, the Fit total and the current
                        // hour are stored. saveSteps clears the flag, so this happens at most once
                        // for each time the flag is raised.
                        if (HelpRemember.getBoolean(PrefKeys.remoteDataSyncTime, false)) {
                            HelpRemember.putInt(PrefKeys.googleStepsBeforeLogin, (int) total);

                            HelpRemember.putString(PrefKeys.remoteDataSyncHour,
                                    AppUtils.currentHour());

                        }

                        // Without a stored offset, the server is consulted first. With an offset
                        // dated today, the offset is subtracted. For example, a total of 5000 with
                        // an offset of 1200 saves 3800. If the total falls below the offset, say
                        // 1000 against 1200, the raw 1000 is used. An offset from another day also
                        // uses the raw total. A zero total saves nothing in either case.
                        if (!AuthManager.hasStepsOffset()) {
                            checkTodaySteps((int) total);
                        } else {
                            int totalSteps = 0;
                            if (!AuthManager.getStepsOffsetDate().equals(AppUtils.getToday())) {
                                totalSteps = (int) total;
                                if (totalSteps <= 0) {
                                    return;
                                }

                            } else {

                                totalSteps = (int) total - AuthManager.getStepsOffset();
                                if (totalSteps < 0) {
                                    totalSteps = (int) total;
                                    if (totalSteps <= 0) {
                                        return;
                                    }

                                }

                            }
                            saveSteps(totalSteps);


                        }

                    });

            dayTotal
                    .addOnFailureListener(
                            e -> {

                            });
        }


    }

    /**
     * Stores the Fit total as googleStepsBeforeLogin and then asks the server for today's steps. A
     * network failure or an unsuccessful response saves nothing.
     */
    public final void checkTodaySteps(int total) {

        HelpRemember.putInt(PrefKeys.googleStepsBeforeLogin, total);

        RetrofitClient
                .getRetrofitPlain(true)
                .create(ApiService.class)
                .getTodaySteps(
                        "Bearer " + AuthManager.getAccessToken())
                .enqueue(new Callback<TodaySteps>() {
                    @Override
                    public void onFailure(Call<TodaySteps> call, Throwable t) {

                    }


                    @Override
                    public void onResponse(Call<TodaySteps> call, Response<TodaySteps> response) {

                        if (response.isSuccessful()) {
                            if (response.body().getToday_total_steps() != null) {
                                // A non-numeric today total makes parseInt throw inside the
                                // callback, and then saveSteps is not reached.
                                int steps = Integer.parseInt(response.body()
                                        .getToday_total_steps());

                                int syncSteps =
                                        total - steps;
                                saveSteps(0);
                            } else {
                                saveSteps(0);
                            }

                        }

                    }
                });


    }

    /**
     * Clears remoteDataSyncTime, then writes one entry for the current hour of today's group.
     * Nothing is written when tracking is disabled. With an existing group, total is treated as
     * the day's running count, and the sum already stored is subtracted from it. Any exception
     * while saving is caught, and the Realm is closed afterwards.
     */
    public final void saveSteps(int total) {

        HelpRemember.putBoolean(PrefKeys.remoteDataSyncTime, false);

        // Open the Realm for reading and updating how many steps were taken.
        Realm realm = Realm.getDefaultInstance();
        RealmQuery<RecordGroup> query =
                realm.where(RecordGroup.class);
        query.equalTo("date",
                AppUtils.getToday());

        RecordGroup group = query.findFirst();

        if (group != null) {
            int size = group.readRecords().size();
            int recordedSteps = 0;
            int previous_res_steps = 0;

            int latest_res_steps = 0;


            // The newest record's readHour value is treated as the latest hour. A group with no
            // records makes get(-1) throw here, outside the try below.
            int latest_hour = group.readRecords().get(size - 1).readHour();

            boolean hourEqual = false;


            // Each pass overwrites hourEqual, so only the last pass (i = size - 1) counts. That
            // record always matches latest_hour, so hourEqual is true only when the current hour
            // equals latest_hour. previous_res_steps is always the sum of every record's
            // readSteps. latest_res_steps ends as the last record's readSteps.
            for (int i = 0; i < size; i++) {

                // Worked example: records at hours 8 and 9 hold 100 and 200 steps, and total is
                // 500. If the current hour is 9, hourEqual is true, previous_res_steps is 300 and
                // latest_res_steps is 200, so 500 - 300 + 200 = 400 is saved for hour 9. If the
                // current hour is 10, 500 - 300 = 200 is saved for hour 10.
                if (group.readRecords().get(i).readHour() == latest_hour && Integer.parseInt(AppUtils.currentHour()) == latest_hour) {
                    int res_steps = 0;
                    for (int j = 0; j < size; j++) {

                        res_steps += group.readRecords().get(j).readSteps();

                    }
                    recordedSteps = res_steps;
                    previous_res_steps = recordedSteps;

                    latest_res_steps = group.readRecords().get(i).readSteps();


                    hourEqual = true;
                } else {
                    int res_steps = 0;
                    for (int j = 0; j < size; j++) {
                        res_steps += group.readRecords().get(j).readSteps();

                    }
                    recordedSteps = res_steps;

                    previous_res_steps = recordedSteps;

                    hourEqual = false;

                }

            }


            try {
                if (AuthManager.isTrackingEnabled()) {
                    if (hourEqual) {


                        // Both branches of the offset-date check pass the same values to
                        // StepsDbHelper.saveSteps.
                        if (AuthManager.getStepsOffsetDate().equals(AppUtils.getToday())) {
                            // With a single record, previous_res_steps equals latest_res_steps, so
                            // this formula would also give total. The else branch passes total
                            // directly.
                            if (size > 1) {
                                StepsDbHelper.saveSteps(realm,
                                        AppUtils.getToday(),
                                        Integer.parseInt(AppUtils.currentHour()),
                                        total - previous_res_steps + latest_res_steps,
                                        AppUtils.getCurrentTimestamp());
                            } else {
                                StepsDbHelper.saveSteps(realm,
                                        AppUtils.getToday(),
                                        Integer.parseInt(AppUtils.currentHour()),
                                        total,
                                        AppUtils.getCurrentTimestamp());
                            }
                        } else {
                            if (size > 1) {
                                StepsDbHelper.saveSteps(realm,
                                        AppUtils.getToday(),
                                        Integer.parseInt(AppUtils.currentHour()),
                                        total - previous_res_steps + latest_res_steps,
                                        AppUtils.getCurrentTimestamp());
                            } else {
                                StepsDbHelper.saveSteps(realm,
                                        AppUtils.getToday(),
                                        Integer.parseInt(AppUtils.currentHour()),
                                        total,
                                        AppUtils.getCurrentTimestamp());
                            }
                        }


                    } else {
                        // Both branches here also pass the same value: the part of total that is
                        // not yet stored in today's records.
                        if (AuthManager.getStepsOffsetDate().equals(AppUtils.getToday())) {
                            StepsDbHelper.saveSteps(realm,
                                    AppUtils.getToday(),
                                    Integer.parseInt(AppUtils.currentHour()),
                                    total - previous_res_steps,
                                    AppUtils.getCurrentTimestamp());
                        } else {
                            StepsDbHelper.saveSteps(realm,
                                    AppUtils.getToday(),
                                    Integer.parseInt(AppUtils.currentHour()),
                                    total - previous_res_steps,
                                    AppUtils.getCurrentTimestamp());
                        }


                    }

                }

            } catch (Exception e) {

            }


        } else {

            // With no group for today yet, the whole total is stored under the current hour.
            // Afterwards, isRealmDatabaseExist records whether the Realm now holds any data.
            try {
                if (AuthManager.isTrackingEnabled()) {
                    StepsDbHelper.saveSteps(realm,
                            AppUtils.getToday(),
                            Integer.parseInt(AppUtils.currentHour()),
                            total,
                            AppUtils.getCurrentTimestamp());


                    HelpRemember.putBoolean(PrefKeys.isRealmDatabaseExist, !realm.isEmpty());

                }

            } catch (Exception e) {

            }


        }
        // Closed after either branch. An exception thrown outside the try blocks skips this line.
        realm.close();


    }

    /**
     * Implemented by the host activity. It receives "Today", "Yesterday" or an entry from
     * AppUtils.getLastSevenDays for the selected slot.
     */
    public interface DayListener {
        void onDaySelected(String day);
    }

    /**
     * Each day handler passes its fixed slot to selectDay, counts the click in the shared static
     * counter, and may show an interstitial. The slots run from 1 for Sunday to 7 for Saturday.
     * The data shown comes from getLastSevenDates at slot minus one.
     */
    @OnClick(R.id.sunday)
    public void sunday() {
        selectDay(1);
        selectionCount++;
        maybeShowInterstitial();
    }

    @OnClick(R.id.monday)
    public void monday() {
        selectDay(2);
        selectionCount++;
        maybeShowInterstitial();
    }

    @OnClick(R.id.tuesday)
    public void tuesday() {
        selectDay(3);
        selectionCount++;
        maybeShowInterstitial();

    }

    @OnClick(R.id.wednesday)
    public void wednesday() {
        selectDay(4);
        selectionCount++;
        maybeShowInterstitial();

    }

    @OnClick(R.id.thursday)
    public void thursday() {
        selectDay(5);
        selectionCount++;
        maybeShowInterstitial();

    }

    @OnClick(R.id.friday)
    public void friday() {
        selectDay(6);
        selectionCount++;
        maybeShowInterstitial();

    }

    @OnClick(R.id.saturday)
    public void saturday() {
        // Slot 7 is also the one that the Realm listener and onAdLoaded select when they render.
        selectDay(7);
        selectionCount++;
        maybeShowInterstitial();

    }

    /**
     * weekday must be 1 to 7. Any other value highlights nothing, and getLastSevenDates at weekday
     * - 1 can then be out of range. It highlights one day image, loads that date's groups from the
     * fragment's realm, resets the chart, refreshes the summary, chart and weekly bars, and
     * finally notifies the listener.
     */
    public final void selectDay(int weekday) {
        switch (weekday) {
            case 1:
                setDayVisibility(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE,
                        View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE);
                break;
            case 2:
                setDayVisibility(View.VISIBLE, View.INVISIBLE, View.INVISIBLE,
                        View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
                break;
            case 3:
                setDayVisibility(View.INVISIBLE, View.VISIBLE, View.INVISIBLE,
                        View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
                break;
            case 4:
                setDayVisibility(View.INVISIBLE, View.INVISIBLE, View.VISIBLE,
                        View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
                break;
            case 5:
                setDayVisibility(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE,
                        View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
                break;
            case 6:
                setDayVisibility(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE,
                        View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
                break;
            case 7:
                setDayVisibility(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE,
                        View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE);
                break;
        }
        RealmQuery<RecordGroup> query =
                realm.where(RecordGroup.class);
        query.equalTo("date",
                AppUtils.getLastSevenDates().get(weekday - 1));
        RealmResults<RecordGroup> records =
                query
                        .findAll();

        // The reset has to come before updateSummary, because updateSummary reaches updateChart,
        // which adds bar sets.
        stackBarChart.reset();
        updateSummary(records, AppUtils.getLastSevenDates().get(weekday - 1));
        updateProgressBars();
        notifyDaySelected(weekday);
    }

    /**
     * Sums the readSteps of every record for each of the seven dates, then shows 1% of each sum,
     * truncated. For example, 12345 steps gives 123. Index 0, the first of the seven dates, drives
     * the Sunday bar and index 6 drives the Saturday bar.
     */
    public final void updateProgressBars() {
        List<Integer> days_steps = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            RealmQuery<RecordGroup> query =
                    realm.where(RecordGroup.class);
            query.equalTo("date",
                    AppUtils.getLastSevenDates().get(i));
            RealmResults<RecordGroup> records =
                    query
                            .findAll();
            int groupCount = records.size();


            int total = 0;
            for (int j = 0; j < groupCount; j++) {

                int recordCount = records.get(j).readRecords().size();
                for (int k = 0; k < recordCount; k++) {
                    total += records.get(j).readRecords().get(k).readSteps();

                }

            }

            days_steps.add(total);

        }

        sundayProgressBar.setProgress((int) (days_steps.get(0) * 0.01));
        mondayProgressBar.setProgress((int) (days_steps.get(1) * 0.01));
        tuesdayProgressBar.setProgress((int) (days_steps.get(2) * 0.01));
        wednesdayProgressBar.setProgress((int) (days_steps.get(3) * 0.01));
        thursdayProgressBar.setProgress((int) (days_steps.get(4) * 0.01));
        fridayProgressBar.setProgress((int) (days_steps.get(5) * 0.01));
        saturdayProgressBar.setProgress((int) (days_steps.get(6) * 0.01));
    }

    /**
     * Within the 1 to 7 range selectDay passes, 7 reports "Today" and 6 "Yesterday". Values 2 to 5
     * use getLastSevenDays at weekday - 1. Value 1 reports "Today" only when its date is today.
     */
    public final void notifyDaySelected(int weekday) {
        // When the fragment is detached the listener is null, and nothing is reported.
        if (listener != null) {

            if (weekday > 1) {
                if (weekday == 7) {
                    listener.onDaySelected("Today");
                } else if (weekday == 6) {
                    listener.onDaySelected("Yesterday");
                } else if (weekday == 8) {
                    listener.onDaySelected("Tomorrow");
                } else {
                    listener.onDaySelected(AppUtils.getLastSevenDays().get(weekday - 1));
                }
            } else if (AppUtils.getLastSevenDates().get(weekday - 1).equals(AppUtils.getToday())) {
                listener.onDaySelected("Today");
            } else {
                listener.onDaySelected(AppUtils.getLastSevenDays().get(weekday - 1));
            }


        }
    }

    /**
     * The banner stays hidden until an ad loads, and a failed load logs the error code and keeps
     * it hidden. A loaded ad also re-renders the chart and today's data.
     */
    public final void setupAds() {
        adView.setVisibility(View.GONE);
        //Build the ad Request
        AdRequest adRequest = new AdRequest.Builder().build();
        //Load the Ad Request
        adView.loadAd(adRequest);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                Log.e("googleads", "" + i);
                adView.setVisibility(View.GONE);
            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdLoaded() {
                // This repeats onCreateView's chart setup, then resets the chart and selects slot
                // 7. It queries the fragment's realm, so it must not run after onDestroy.
                stackBarChart.setXAxis(false);
                stackBarChart.setYAxis(false);
                stackBarChart.setPadding(10, 0, 10, 0);
                stackBarChart.setBarSpacing(20);
                stackBarChart.setBarBackgroundColor(TodayFragment.this.getResources().getColor(R.color.colorPrimary));


                stackBarChart.setVisibility(View.VISIBLE);
                weekRecords = recordResults;
                stackBarChart.reset();
                selectDay(7);
                if (!AuthManager.getLastUpdated().equals("")) {
                    txLastUpdate.setText("Updated: " + AuthManager.getLastUpdated());
                } else {
                    txLastUpdate.setVisibility(View.GONE);
                }


                // The banner becomes visible only after the chart has been re-rendered.
                adView.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClicked() {

            }
        });

    }

    /**
     * getContext must be non-null when this runs from onCreateView. The ad unit id comes from
     * string resources, and the first ad is requested immediately.
     */
    public final void setupInterstitial() {
        interstitialAd = new InterstitialAd(getContext());
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_id));
        interstitialAd.loadAd(new AdRequest.Builder().build());

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                Log.e("TodayFragment", "" + i);
            }

            @Override
            public void onAdClosed() {
                // Requesting a new ad after each close means a later fifth click in
                // maybeShowInterstitial can find a loaded ad.
                interstitialAd.loadAd(new AdRequest.Builder().build());

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClicked() {

            }
        });
    }

    /**
     * Applies the asset font, then fills a ticker with recent withdrawal entries. The ticker is
     * hidden on a network failure, on an error response, or when the list is empty.
     */
    public final void loadLatestWithdrawals() {
        // getContext() must not be null here, because the asset manager is read from it directly.
        Typeface myTypeface = Typeface.createFromAsset(getContext().getAssets(), "font/Oswald-SemiBold.ttf");
        txLatestWithdrawlRequest.setTypeface(myTypeface);
        RetrofitClient
                .getRetrofitPlain(true)
                .create(ApiService.class)
                .getLatestUsers("Bearer " + AuthManager.getAccessToken())
                .enqueue(new Callback<LatestRequestedUsers>() {
                    @Override
                    public void onFailure(Call<LatestRequestedUsers> call, Throwable t) {
                        txLatestWithdrawlRequest.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(Call<LatestRequestedUsers> call, Response<LatestRequestedUsers> response) {
                        if (!response.isSuccessful()) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.errorBody().string());

                                String message = jsonObject.getString("message");
                            } catch (Exception e) {

                                response.message();
                            }
                            txLatestWithdrawlRequest.setVisibility(View.GONE);


                        } else {

                            List<UserData> userDataList = new ArrayList<>();
                            // getUserDataList must not return null, because addAll would throw
                            // inside the callback.
                            userDataList.addAll(response.body().getUserDataList());

                            int size = userDataList.size();
                            StringBuilder txToSet = new StringBuilder();
                            String delimiter = "";
                            if (size == 0) {
                                txLatestWithdrawlRequest.setVisibility(View.GONE);

                            } else {
                                txLatestWithdrawlRequest.setVisibility(View.VISIBLE);

                            }
                            // The delimiter is empty before the first entry and ", " after it. Two
                            // entries give "first earns ₹amount, second earns ₹amount".
                            for (int i = 0; i < size; i++) {
                                txToSet.append(delimiter);

                                delimiter = ", ";

                                txToSet.append(userDataList.get(i).getName() +
                                        " earns \u20B9" + userDataList.get(i).getAmount());
                            }

                            txLatestWithdrawlRequest.setText(txToSet);
                            // A TextView's marquee scrolling only runs while the view is selected.
                            txLatestWithdrawlRequest.setSelected(true);


                        }

                    }
                });
    }

    public final void maybeShowInterstitial() {
        // The counter cycles from 1 to 5. At 3 a new ad request is made unless interstitialAd.isLoaded()
        // is true. At 5 the counter resets to 0 and show() is called only if isLoaded() is true.
        if (selectionCount == 3 && !interstitialAd.isLoaded()) {
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
        if (selectionCount == 5) {
            selectionCount = 0;

            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
        }
    }
}
