/*
 * Shows a list of FileBean entries as rows of R.layout.adapter_pdf_turn, and a tapped row sends
 * its path back to the owning PdfTurnActivity through toNext. The adapter keeps the list passed in
 * by reference and reads it on every bind. After changing that list, the caller must call the
 * adapter's notify methods.
 */
package com.taltatia.shaomiao.ui.pdf.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltatia.common.utils.ClickTool;
import com.taltatia.common.utils.DateUtil;
import com.taltatia.common.utils.choose.FileBean;
import com.taltatia.shaomiao.R;
import com.taltatia.shaomiao.ui.pdf.PdfTurnActivity;

import java.util.List;

public class PdfTurnAdapter extends RecyclerView.Adapter<PdfTurnAdapter.ViewHolder> {

    private List<FileBean> dataList = null;
    private PdfTurnActivity activity;

    public PdfTurnAdapter(List<FileBean> dataList, PdfTurnActivity activity) {
        this.dataList = dataList;
        this.activity = activity;
    }

    @Override
    public PdfTurnAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the activity as context and attachToRoot false, because RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.adapter_pdf_turn, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PdfTurnAdapter.ViewHolder holder, int position) {
        FileBean fileBean = dataList.get(position);
        holder.ivTitle.setText(fileBean.getTitle() + ".pdf");
        String time = DateUtil.timeToDate(Long.valueOf(fileBean.getModifyTime()), "yyyy-MM-dd HH:mm:ss", null);
        // Integer division truncates, so 1536 bytes shows as 1KB and anything under 1024 bytes
        // shows as 0KB.
        long kbSize = fileBean.getSize() / 1024L;
        holder.ivDesc.setText(time + " " + kbSize + "KB");

        // The listener captures this position's fileBean, so a recycled holder gets a fresh
        // listener on each bind.
        holder.itemView.setOnClickListener(new ClickTool.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                activity.toNext(fileBean.getPath());
            }
        });

    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before any data arrives.
        return dataList == null ? 0 : dataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView ivTitle, ivDesc;

        public ViewHolder(View view) {
            super(view);
            ivTitle = view.findViewById(R.id.ad_title);
            ivDesc = view.findViewById(R.id.ad_desc);
        }
    }

}
