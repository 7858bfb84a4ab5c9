/*
 * Lists past rewards, shows each as unscratched or scratched according to its scratch status, and
 * opens ScratchCardActivity for the tapped row. onCreateViewHolder inflates list_rewards rows and
 * MyViewHolder binds them through ButterKnife. onBindViewHolder sets the visibility of each row
 * and installs the click handler that builds the intent.
 */
package com.cytara.walknearn.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytara.walknearn.R;
import com.cytara.walknearn.activity.ScratchCardActivity;
import com.cytara.walknearn.model.Rewards;

import java.util.List;

public class RewardsHistoryRecyclerAdapter extends RecyclerView.Adapter<RewardsHistoryRecyclerAdapter.MyViewHolder> {
    public Context context;
    public List<Rewards> rewards;

    public RewardsHistoryRecyclerAdapter(Context context, List<Rewards> rewards)
    {
        this.context = context;
        this.rewards = rewards;
    }

    @Override
    public int getItemCount()
    {
        return rewards.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position)
    {
        // Status is compared with the string "1", which marks an unscratched card: only the cover
        // image shows and the amount is left unset. Any other value shows the scratched layout
        // with the rupees amount, and a null status throws here.
        if(rewards.get(position).getScratch_status().equals("1"))
        {
            holder.imgUnscratched.setVisibility(View.VISIBLE);
            holder.linearLayoutScratched.setVisibility(View.GONE);
        }
        else
        {
            holder.imgUnscratched.setVisibility(View.GONE);
            holder.linearLayoutScratched.setVisibility(View.VISIBLE);
            holder.txAmount.setText("\u20B9 "+rewards.get(position).getRupees());
        }
        // The handler reads the list at position again when tapped, so it reflects what the list
        // holds at tap time.
        holder.itemView.setOnClickListener(v->
        {
            Intent intent;
            // Both intents carry the same wallet_id and rupees. They differ in scratch, which is
            // true only for status "1", and in description, which holds the reward description
            // when unscratched and the updated_at value once scratched.
            if(rewards.get(position).getScratch_status().equals("1"))
            {
                intent = new Intent(context, ScratchCardActivity.class)
                        .putExtra("scratch",true)
                        .putExtra("wallet_id",rewards.get(position).getId())
                        .putExtra("rupees",rewards.get(position).getRupees())
                        .putExtra("description",rewards.get(position).getDescription());
            }
            else
            {
                intent = new Intent(context, ScratchCardActivity.class)
                        .putExtra("scratch",false)
                        .putExtra("wallet_id",rewards.get(position).getId())
                        .putExtra("rupees",rewards.get(position).getRupees())
                        .putExtra("description",rewards.get(position).getUpdated_at());
            }
            context.startActivity(intent);
        });
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.list_rewards,parent,false);
        return new MyViewHolder(view);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.imageView)
        public ImageView imageView;
        @BindView(R.id.txDiscription)
        public TextView txDiscription;
        @BindView(R.id.txAmount)
        public TextView txAmount;
        @BindView(R.id.imgUnscratched)
        public ImageView imgUnscratched;
        @BindView(R.id.linearLayoutScratched)
        public LinearLayout linearLayoutScratched;

        public MyViewHolder(View view)
        {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
