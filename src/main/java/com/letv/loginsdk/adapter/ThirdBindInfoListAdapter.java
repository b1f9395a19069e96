/*
 * A RecyclerView adapter listing third-party account entries. Each row shows the entry's value
 * followed by "账号", and tapping it opens an UnbindThirdInfoDialog with that entry, the current
 * token and the listener given at construction. updateData replaces the token and the list
 * together and redraws all rows.
 */
package com.letv.loginsdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.letv.loginsdk.R;
import com.letv.loginsdk.view.UnbindThirdInfoDialog;

import java.util.ArrayList;
import java.util.List;

import app.model.ResultPage;

/**
 * 第三方账号信息列表Adapter
 */
public class ThirdBindInfoListAdapter extends RecyclerView.Adapter {

  private Context context;
  /**
   * Starts empty, so the list shows no rows until updateData is called.
   */
  private List<ResultPage.Entry> items = new ArrayList<>();
  private UnbindThirdInfoDialog.UnbindListener listener;
  private String token;

  public ThirdBindInfoListAdapter(Context context, UnbindThirdInfoDialog.UnbindListener listener) {
    this.context = context;
    this.listener = listener;
  }

  /**
   * Stores the given list reference as is, so later changes to that list show up on the next
   * redraw.
   */
  public void updateData(String token, List<ResultPage.Entry> items) {
    this.token = token;
    this.items = items;
    notifyDataSetChanged();
  }

  @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    ItemViewHolder viewHolder = (ItemViewHolder) holder;
    if (position < 0) {
      return;
    }
    // The divider is hidden on the first row so lines appear only between rows. For example, with
    // three entries only rows 1 and 2 show one.
    if (position == 0) {
      viewHolder.lineView.setVisibility(View.GONE);
    } else {
      viewHolder.lineView.setVisibility(View.VISIBLE);
    }
    final ResultPage.Entry entry = items.get(position);
    // For a null entry, the text and click setup are skipped for that row.
    if (entry != null) {
      viewHolder.nameText.setText(entry.getValue() + "账号");
      viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          // The anonymous listener reads the token field when tapped, so a token given by a later
          // updateData is used. The entry, by contrast, is fixed at bind time.
          new UnbindThirdInfoDialog(context, entry, token, listener).show();
        }
      });
    }
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // attachToRoot is false because RecyclerView adds the row view to the parent itself.
    View view = LayoutInflater.from(context).inflate(R.layout.item_third_bindinfo_layout, parent, false);
    return new ItemViewHolder(view);
  }

  @Override public int getItemCount() {
    return items.size();
  }

  class ItemViewHolder extends RecyclerView.ViewHolder {
    View itemLayout, lineView;
    TextView nameText;

    public ItemViewHolder(View itemView) {
      super(itemView);
      itemLayout = itemView.findViewById(R.id.third_account_item_layout);
      nameText = (TextView) itemView.findViewById(R.id.third_account_name);
      lineView = itemView.findViewById(R.id.item_line_view);
    }
  }
}
