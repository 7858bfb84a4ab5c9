/*
 * Lists rewards as square cards and drives their claim flow. onBindViewHolder shows a locked or
 * unlocked card for each RewardsList entry. Tapping an unlocked card opens a dialog whose button
 * loads a rewarded video ad and hands the ad, the dialog and the position to a RewardAdListener.
 * redeemReward posts the reward id to the scratch endpoint and, on success, opens
 * ScratchCardActivity. isClaiming is set when an ad load starts and cleared by either redeemReward
 * callback, and unlocked cards ignore taps while it is set.
 */
package com.cytara.walknearn.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytara.walknearn.R;
import com.cytara.walknearn.activity.ScratchCardActivity;
import com.cytara.walknearn.model.RewardsList;
import com.cytara.walknearn.model.ScratchResponse;

import app.network.ApiService;
import app.network.RetrofitClient;
import app.walk.core.auth.AuthManager;
import app.reward.RewardAdListener;
import util.AppUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RewardRecyclerAdapter extends RecyclerView.Adapter<RewardRecyclerAdapter.MyViewHolder> {

    public Context context;
    /**
     * Rows are read by index on bind, in click handlers and in redeemReward, so the list order
     * must match what the view shows.
     */
    public List<RewardsList> rewardsList;
    public boolean rewardEarned = false;
    /**
     * True from the dialog's OK tap until a redeemReward callback runs; while it is set, taps on
     * unlocked cards return early.
     */
    public boolean isClaiming = false;
    /**
     * This progress bar belongs to the host screen and is shown while an ad loads or a redemption
     * request is pending.
     */
    public ProgressBar progressBar;
    /**
     * Called with the row position when a card is tapped: always for a locked card, and for an
     * unlocked card only while no claim is in progress.
     */
    public RewardClaimListener listener;
    public Activity activity;


    public RewardRecyclerAdapter(Context context, List<RewardsList> rewardsList, ProgressBar progressBar,RewardClaimListener listener,Activity activity) {
        this.context = context;
        this.rewardsList = rewardsList;
        this.progressBar = progressBar;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return rewardsList.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // Cards are square, with a side equal to the screen width minus 350 px; a 1080 px wide
        // screen gives 730 by 730.
        int width = context.getResources().getDisplayMetrics().widthPixels - 350;
        ViewGroup.LayoutParams myLayoutParams = new ViewGroup.LayoutParams(width, width);
        holder.linearLayout.setLayoutParams(myLayoutParams);

        holder.note_text.setText(rewardsList.get(position).getNote());
        // Note and value are written to two pairs of views, so the text is in place whichever of
        // the two cards is visible.
        holder.coins_text.setText(rewardsList.get(position).getValue() + "");

        holder.reward_text.setText(rewardsList.get(position).getNote() + "");
        holder.text_coins.setText(rewardsList.get(position).getValue() + "");

        // A true getReward_status means unlocked: the unlock card is shown and a tap starts the
        // claim dialog.
        if (rewardsList.get(position).getReward_status()) {
            holder.lock_card.setVisibility(View.GONE);
            holder.unlock_card.setVisibility(View.VISIBLE);

            // A click handler is set on every bind in both branches, so a recycled holder never
            // keeps the handler from its previous state.
            holder.itemView.setOnClickListener(v -> {
                if (isClaiming) {
                    return;
                }
                // The dialog opens and listener.claim runs at once in the same tap, before any ad
                // has loaded.
                showRewardDialog("Claim reward!", "Please watch complete video ad to claim your reward",position);
                listener.claim(position);
            });
        } else {
            // Locked rows skip the isClaiming check and the dialog; a tap only reports the
            // position to the listener.
            holder.lock_card.setVisibility(View.VISIBLE);
            holder.unlock_card.setVisibility(View.GONE);

            holder.itemView.setOnClickListener(v -> {
                listener.claim(position);
            });
        }
    }

    /**
     * Builds a non-cancelable dialog from dialog_success with an information icon, a hidden coin
     * count and the given title and description; both OK and the close icon dismiss it.
     */
    public final void showMessageDialog(String title, String description) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_success, null,true);

        builder.setView(view);
        builder.setCancelable(false);

        Dialog dialogBox = builder.create();
       if(context!=null && !activity.isFinishing()) {
            dialogBox.show();
        }
        // Clears the default dialog window background so only the inflated layout is drawn.
        dialogBox.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView info_text = view.findViewById(R.id.text_message);
        TextView header_text = view.findViewById(R.id.text_title);
        Button ok = view.findViewById(R.id.btn_ok);
        TextView txCoinsCount = view.findViewById(R.id.txCoinsCount);
        ImageView imgView = view.findViewById(R.id.userImageProfile);
        ImageView imgClose = view.findViewById(R.id.imgClose);
        imgView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_information));
        txCoinsCount.setVisibility(View.GONE);
        info_text.setText(description);
        header_text.setText(title);


        ok.setOnClickListener(v -> {
            dialogBox.dismiss();
        });

        imgClose.setOnClickListener(v ->
        {
            dialogBox.dismiss();
        });

    }

    /**
     * The host implements this to react to a card tap at the given row position.
     */
    public interface RewardClaimListener{
        void claim(int position);
    }

    /**
     * Non-cancelable dialog that starts the ad-backed claim for one row; position is passed on to
     * the RewardAdListener.
     */
    public final void showRewardDialog(String title, String description, int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_rewards, null,true);

        builder.setView(view);
        builder.setCancelable(false);

        Dialog dialog = builder.create();
        if(activity!=null && !activity.isFinishing()) {
            dialog.show();
        }
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView info_text = view.findViewById(R.id.text_message);
        TextView header_text = view.findViewById(R.id.text_title);
        TextView ok = view.findViewById(R.id.btn_ok);
        ImageButton imgClose = view.findViewById(R.id.imgClose);
        ProgressBar dialogProgressBar=view.findViewById(R.id.redeem_progressbar);
        info_text.setText(description);
        header_text.setText(title);


        // The OK tap sets isClaiming and shows both progress bars before the ad request, so
        // unlocked cards ignore taps from this point on.
        ok.setOnClickListener(v -> {

            progressBar.setVisibility(View.VISIBLE);
            isClaiming = true;
            dialogProgressBar.setVisibility(View.VISIBLE);
            // Hiding the button stops a second load from the same dialog; the button and the
            // dialog progress bar are handed to the listener below.
            ok.setVisibility(View.GONE);
            RewardedAd rewardAd = new RewardedAd(context, context.getString(R.string.rewards_ads_id));

            // The ad load reports to this listener, which receives this adapter, the ad, the
            // dialog, the row position, and the dialog's progress bar and button.
            RewardAdListener rewardAdListener = new RewardAdListener(this,rewardAd,dialog,position,dialogProgressBar,ok);

            AdRequest adRequest = new AdRequest.Builder().build();
            rewardAd.loadAd(adRequest, rewardAdListener);
        });

        // Close only dismisses the dialog; it changes neither isClaiming nor the progress bars.
        imgClose.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_reward, parent, false);
        return new MyViewHolder(view);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.coins_text)
        public TextView coins_text;

        @BindView(R.id.note_text)
        public TextView note_text;

        @BindView(R.id.linearLayout)
        public LinearLayout linearLayout;

        @BindView(R.id.reward_text)
        public TextView reward_text;

        @BindView(R.id.text_coins)
        public TextView text_coins;

        @BindView(R.id.lock_card)
        public CardView lock_card;

        @BindView(R.id.unlock_card)
        public CardView unlock_card;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Redeems the reward at position by posting its id with the bearer access token. isClaiming
     * and progressBar are reset in both callbacks, so every outcome ends the claiming state.
     */
    public final void redeemReward(int position) {

        progressBar.setVisibility(View.VISIBLE);

        ApiService apiServices = RetrofitClient.getRetrofitPlain(true).create(ApiService.class);

        Map<String, Integer> map = new HashMap<>();
        // The request body has a single entry, reward_id, mapped to the row's id.
        map.put("reward_id", rewardsList.get(position).getId());

        String token = "Bearer " + AuthManager.getAccessToken();

        apiServices.scratchAmount(token, map).enqueue(new Callback<ScratchResponse>() {
            @Override
            public void onFailure(Call<ScratchResponse> call, Throwable t) {

                isClaiming = false;
                progressBar.setVisibility(View.GONE);

                String msg;
                // An offline device gets a fixed message; otherwise the throwable's own message is
                // shown, and that message can be null.
                if (!AppUtils.isNetworkConnected(context))
                    msg = "No Internet connection";
                else
                    msg = t.getMessage();
                AppUtils.showToast(context, msg);
            }

            @Override
            public void onResponse(Call<ScratchResponse> call, Response<ScratchResponse> response) {
                isClaiming = false;
                progressBar.setVisibility(View.GONE);
                if (!response.isSuccessful()) {
                    String msg;
                    try {
                        // Error bodies are read as JSON and their message field is used; any read
                        // or parse failure falls back to the HTTP status message.
                        JSONObject jsonObject = new JSONObject(response.errorBody().string());
                        msg = jsonObject.getString("message");
                    } catch (Exception e) {
                        msg = response.message();
                    }
                    AppUtils.showToast(context, msg);
                } else {

                    // On success this opens the scratch screen with the wallet id and rupees from
                    // the response, scratch set to true, and the description of whichever row is
                    // at position in the list now.
                    Intent intent = new Intent(context, ScratchCardActivity.class)
                            .putExtra("wallet_id", response.body().getWallet_id())
                            .putExtra("rupees",response.body().getRupees())
                            .putExtra("scratch", true)
                            .putExtra("description", rewardsList.get(position).getDescription());
                    context.startActivity(intent);

                }
            }
        });

    }
}
