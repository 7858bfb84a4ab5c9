/*
 * Offers to restore the user's step history from a server backup before the home screen opens, or
 * to skip it. onCreate shows the button panel and loads a banner ad. The download button fetches
 * all sync data with the access token, writes each hourly entry of past days into Realm through
 * StepsDbHelper, writes the sync flags to HelpRemember, then opens Home after a delay. Skip and
 * the cancel dialog also set remoteDataIsSync and open Home, and cancelling also wipes the local
 * Realm. The HelpRemember flags are the state these paths write.
 */
package com.cytara.walknearn.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdView;
import com.cytara.walknearn.R;
import com.cytara.walknearn.model.sync.UserStepDataResponse;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import io.realm.Realm;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONObject;

import app.prefs.HelpRemember;
import app.prefs.PrefKeys;
import app.walk.core.auth.AuthManager;
import app.walk.core.calculator.StepsDbHelper;
import app.network.ApiService;
import app.network.RetrofitClient;
import util.AppUtils;

public class SyncActivity extends AppCompatActivity {

    /**
     * Not bound by ButterKnife but looked up in onCreate, so onDestroy relies on onCreate having
     * run.
     */
    public AdView adView;
    @BindView(R.id.imgCloud)
    public ImageView imgCloud;
    @BindView(R.id.txNote)
    public TextView txNote;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    @BindView(R.id.btCancel)
    public ImageButton btCancel;
    @BindView(R.id.txDescription)
    public TextView txDescription;
    @BindView(R.id.btDownload)
    public Button btDownload;
    @BindView(R.id.btSkip)
    public Button btSkip;
    @BindView(R.id.top_relative_layout)
    public RelativeLayout top_relative_layout;
    @BindView(R.id.bottom_relative_layout)
    public RelativeLayout bottom_relative_layout;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_sync);
        // Must follow setContentView, because binding searches the inflated layout; the annotated
        // fields stay null until this call.
        ButterKnife.bind(this);

        // Only one of the two layouts is shown at a time. saveUserStepsData swaps them when the
        // download starts, and back when it fails.
        top_relative_layout.setVisibility(View.GONE);
        bottom_relative_layout.setVisibility(View.VISIBLE);

        adView = this.findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // Only onAdFailedToLoad and onAdLoaded change the ad view: the first hides it and the second shows it again. The
        // other callbacks do nothing.
        adView.setAdListener(new AdListener() {

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdFailedToLoad(int i) {
                adView.setVisibility(View.GONE);

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAdLeftApplication() {

            }
        });


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ad view's resources when the screen is torn down.
        adView.destroy();
    }

    /**
     * Marks the sync as done and deletes every local record. It then records isRealmDatabaseExist
     * from that Realm's isEmpty(), closes it and restarts Home.
     */
    public void cancelDownload() {

        HelpRemember.putBoolean(PrefKeys.remoteDataIsSync, true);

        // Reset local data
        Realm db = Realm.getDefaultInstance();
        // executeTransaction runs and commits on this thread before returning, so the deletion is
        // finished when db.close() runs below.
        db.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.deleteAll();

                HelpRemember.putBoolean(PrefKeys.isRealmDatabaseExist, !realm.isEmpty());
            }
        });
        db.close();
        // Goto Home screen
        Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
        // CLEAR_TASK with NEW_TASK removes this screen and everything under it, so Back from Home
        // does not come back here.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

        finish();
    }


    @OnClick(R.id.btDownload)
    public void saveUserStepsData() {

        // Hiding the bottom panel also hides the download button, so it cannot be pressed again
        // while the request is pending.
        top_relative_layout.setVisibility(View.VISIBLE);
        bottom_relative_layout.setVisibility(View.GONE);

        ApiService postService = RetrofitClient.getRetrofitPlain(true).create(ApiService.class);
        Call<UserStepDataResponse> call = postService.getAllSyncData("Bearer " + AuthManager.getAccessToken());
        // enqueue sends the request off the main thread, and Retrofit on Android calls back on the
        // main thread, which lets both callbacks change views directly.
        call.enqueue(new Callback<UserStepDataResponse>() {

            @Override
            public void onFailure(Call<UserStepDataResponse> call, Throwable t) {
                // Download and skip come back, so the user can try again or go on.
                top_relative_layout.setVisibility(View.GONE);
                bottom_relative_layout.setVisibility(View.VISIBLE);
                AppUtils.showFailure(getApplicationContext());
            }

            @Override
            public void onResponse(Call<UserStepDataResponse> call, Response<UserStepDataResponse> response) {

                String message;
                // The error text comes from the "message" key of the JSON in response.errorBody().string(). Any
                // parse failure or missing key falls back to response.message().
                if (!response.isSuccessful()) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.errorBody().string());
                        message = jsonObject.getString("message");
                    } catch (Exception e) {
                        message = response.message();
                    }

                    AppUtils.showToast(getApplicationContext(), message);
                    top_relative_layout.setVisibility(View.GONE);
                    bottom_relative_layout.setVisibility(View.VISIBLE);

                    return;
                }
                // Walks the day lists from last to first, each carrying one sync_date and its
                // hourly histories; with three lists, j takes 2, 1, 0 and the inner loop saves
                // every hour of that day.
                for (int j = response.body().getUserStepLists().size() - 1; j >= 0; j--) {

                    String stepDate = response.body().getUserStepLists().get(j).getSync_date();
                    int stepHistorySize = response.body().getUserStepLists().get(j).getStepHistories().size();

                    for (int i = 0; i < stepHistorySize; i++) {

                        progressBar.setIndeterminate(true);
                        // A Realm instance is opened for each hourly entry and closed after
                        // saveSteps, so saveSteps always gets an open instance.
                        Realm realm = Realm.getDefaultInstance();
                        // Checked for every entry; when logged out nothing is saved, yet the flags
                        // below are still written.
                        if (AuthManager.isLoggedIn()) {
                            // Only past days are restored from the backup
                            if (!AppUtils.getToday().equals(stepDate))
                                StepsDbHelper.saveSteps(realm, stepDate, response.body().getUserStepLists().get(j).getStepHistories().get(i).getHour(), response.body().getUserStepLists().get(j).getStepHistories().get(i).getSteps(), response.body().getUserStepLists().get(j).getStepHistories().get(i).getTimestamp());

                        }
                        realm.close();


                    }
                }
                // Written after the loop whatever number of entries was saved, including zero.
                HelpRemember.putBoolean(PrefKeys.remoteDataSyncTime, true);
                Realm db = Realm.getDefaultInstance();
                // Reads emptiness from a fresh instance after every per-entry instance has been
                // closed.
                HelpRemember.putBoolean(PrefKeys.isRealmDatabaseExist, !db.isEmpty());   // isRealmDatabaseExist
                db.close();
                HelpRemember.putBoolean(PrefKeys.remoteDataIsSync, true);
                // Stores the same getToday() value that the loop compared with stepDate to leave
                // out today's entries.
                HelpRemember.putString(PrefKeys.remoteDataSyncDate, AppUtils.getToday());


                // Home opens 10000 ms (10 s) after the flags are written. Only NEW_TASK is added
                // here, so unlike skip and cancelDownload the existing task is not cleared.
                new Handler().postDelayed(new Runnable() {
                    public void run() {

                        Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);

                        finish();
                    }
                }, 10000);

            }
        });
    }


    @OnClick(R.id.btCancel)
    public void showCancelDialog() {

        // Set as soon as the dialog opens, so choosing NO still leaves remoteDataIsSync true.
        HelpRemember.putBoolean(PrefKeys.remoteDataIsSync, true);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Are you sure you want to cancel the downloading the backup?");
        builder.setMessage("");

        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, int id) {
                // Closes the dialog before cancelDownload finishes the activity.
                dialog.cancel();

                cancelDownload();
            }
        });
        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, int id) {
                // Only closes the dialog; nothing cancels the call, so a download already in
                // progress continues.
                dialog.cancel();

            }
        });


        builder.show();
    }

    @OnClick(R.id.btSkip)
    public void skip() {

        // Leaves local data as it is, unlike cancelDownload, and opens Home with the same task
        // clearing.
        HelpRemember.putBoolean(PrefKeys.remoteDataIsSync, true);

        Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

        finish();

    }
}
