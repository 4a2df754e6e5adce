/*
 * Shows one row per file entry, where each entry is a JSONObject with name, path and type, plus a
 * delete and a share button. The adapter keeps the caller's list itself, so a delete removes the
 * entry from that list and deletes the file on disk, then redraws every row. Sharing goes through
 * ShareUtil with a MIME type chosen from the type string.
 */
package com.taltatia.shaomiao.ui.manger;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltatia.common.utils.ClickTool;
import com.taltatia.common.utils.ShareUtil;
import com.taltatia.shaomiao.R;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

public class HomeTooleAdapter extends RecyclerView.Adapter<HomeTooleAdapter.ViewHolder> {

    /**
     * The same list object the caller passed in, so deletes made here change the caller's list
     * too.
     */
    private List<JSONObject> dataList;

    public HomeTooleAdapter(List<JSONObject> dataList) {
        this.dataList = dataList;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_home_toole, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        JSONObject itemData = dataList.get(position);
        // getString throws when a key is missing; the exception is swallowed, and this row's title
        // and listeners stay unset.
        try {
            final String name = itemData.getString("name");
            final String path = itemData.getString("path");
            final String type = itemData.getString("type");
            holder.title.setText(name);
            holder.delete.setOnClickListener(new ClickTool.OnMultiClickListener() {
                @Override
                public void onMultiClick(View pView) {
                    File file = new File(path);
                    // The row is removed even when no file exists at the path.
                    if (file.exists()) {
                        file.delete();
                    }
                    dataList.remove(position);
                    // A full refresh rather than a single-item removal notice, so every visible
                    // row is bound again.
                    notifyDataSetChanged();
                }
            });
            holder.share.setOnClickListener(new ClickTool.OnMultiClickListener() {
                @Override
                public void onMultiClick(View pView) {
                    // Only docx, xls, xlsx and pdf are shared; any other type does nothing. The
                    // MIME type is Excel for xls, Excel OOXML for xlsx, PDF for pdf, and Word OOXML
                    // otherwise.
                    if (type.equals("docx") || type.equals("xls") || type.equals("xlsx") || type.equals("pdf")) {
                        String mimeType = type.equals("xls") ? "application/vnd.ms-excel" : "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
                        mimeType = type.equals("xlsx") ? "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet" : mimeType;
                        mimeType = type.equals("pdf") ? "application/pdf" : mimeType;
                        ShareUtil.sharePic(pView.getContext(), new File(path), mimeType);
                    }
                }
            });
        } catch (Exception ignored) {

        }

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Looks the three views up once per holder, so binding only has to set text and listeners.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView delete;
        TextView share;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.dp_title);
            delete = itemView.findViewById(R.id.dp_delete);
            share = itemView.findViewById(R.id.dp_share);
        }

    }

}
