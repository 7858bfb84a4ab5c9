/*
 * Binds wallet transaction rows to a list layout, one row per entry in order. Each row shows the
 * amount with a currency sign, a date falling back to the creation time, and the remark or, when
 * it is empty, a word for the numeric status code.
 */
package com.cytara.walknearn.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cytara.walknearn.R;
import com.cytara.walknearn.model.WalletTransactions;

import java.util.List;

/** Wallet rows: amount, date, and the remark or else the status in words. */
public class WalletTransactionRecyclerAdapter extends RecyclerView.Adapter<WalletTransactionRecyclerAdapter.ViewHolder> {
    public Context context;
    public List<WalletTransactions> transactions;

    public WalletTransactionRecyclerAdapter(Context context, List<WalletTransactions> transactions) {
        this.context = context;
        this.transactions = transactions;
    }

    @Override
    public int getItemCount() {
        return transactions.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.list_wallet_transaction, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        WalletTransactions transaction = transactions.get(position);
        holder.txAmount.setText("\u20B9" + transaction.getAmount());
        // Only a null datetime falls back to created_at; an empty string is shown as is.
        holder.txDate.setText(transaction.getDatetime() != null ? transaction.getDatetime() : transaction.getCreated_at());
        // TextUtils.isEmpty treats null and "" alike; for example remark "" with status "2" shows
        // "Completed".
        holder.txStatus.setText(!TextUtils.isEmpty(transaction.getRemark()) ? transaction.getRemark() : statusText(transaction.getStatus()));
    }

    /**
     * Compares with the literal first, so a null status returns "" instead of throwing; any code
     * other than 1, 2 or 3 also gives "".
     */
    public static String statusText(String status) {
        if ("1".equals(status))
            return "In progress";
        if ("2".equals(status))
            return "Completed";
        if ("3".equals(status))
            return "Failed";
        return "";
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txAmount, txDate, txStatus;

        public ViewHolder(View view) {
            super(view);
            txAmount = view.findViewById(R.id.txAmount);
            txDate = view.findViewById(R.id.txDate);
            txStatus = view.findViewById(R.id.txStatus);
        }
    }
}
