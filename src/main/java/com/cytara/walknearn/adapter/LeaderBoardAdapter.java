/*
 * Shows a ten-row leader board in a RecyclerView. onCreateViewHolder inflates list_leader_board
 * rows, the ViewHolder binds its three text views through ButterKnife, and onBindViewHolder writes
 * text that depends only on the row position.
 */
package com.cytara.walknearn.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytara.walknearn.R;

public class LeaderBoardAdapter extends RecyclerView.Adapter<LeaderBoardAdapter.ViewHolder>
{
    public Context context;
    public LeaderBoardAdapter(Context context)
    {
        this.context = context;
    }

    @Override
    public int getItemCount()
    {
        // The row count does not depend on any data, so exactly ten rows are shown.
        return 10;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position)
    {
        // The displayed rank is offset by four: row 0 shows 4 and the last row, 9, shows 13.
        holder.txPosition.setText(""+(position+4));
        holder.txName.setText("Sam Rivers "+position);
        holder.txValue.setText("\u20B9 80");
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.list_leader_board,parent,false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.txPosition)
        public TextView txPosition;
        @BindView(R.id.txName)
        public TextView txName;
        @BindView(R.id.txValue)
        public TextView txValue;

        public ViewHolder(View view)
        {
            super(view);
            // Fills the @BindView fields through the matching ViewHolder_ViewBinding class; until
            // this call they hold null.
            ButterKnife.bind(this,view);
        }
    }
}
