/*
 * Lists the stored office files, newest first, in a RecyclerView. getFiles reads docx, xls, pdf
 * and xlsx files from four directories given by TonYon and joins them into one list. It sorts that
 * list by each entry's time value and hands it to HomeTooleAdapter, which then edits the same list
 * when rows are deleted.
 */
package com.taltatia.shaomiao.ui.manger;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.taltatia.common.mvp.BaseActivity;
import com.taltatia.common.utils.FileUtils;
import com.taltatia.shaomiao.R;
import com.taltatia.shaomiao.ton.TonYon;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MangerFileActivity extends BaseActivity {
    @BindView(R.id.iv_recycler)
    RecyclerView ivRecycler;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_manger_file;
    }

    @Override
    public void setEventListener() {


    }

    @Override
    public void initView(Intent intent, Bundle savedInstanceState) {
        ivRecycler.setLayoutManager(new LinearLayoutManager(this));
        getFiles();
    }

    @Override
    public Object newPresenter() {
        return null;
    }

    /**
     * Entries are appended in the order docx, xls, xlsx, pdf; Collections.sort is stable, so
     * entries with equal times keep that order.
     */
    private void getFiles() {
        List<JSONObject> dataList = new ArrayList<>();
        JSONArray docx = FileUtils.getAllFiles(TonYon.getOfficeDir(this, "word").getAbsolutePath(), "docx");
        JSONArray xls = FileUtils.getAllFiles(TonYon.getOfficeDir(this, "excel").getAbsolutePath(), "xls");
        JSONArray pdf = FileUtils.getAllFiles(TonYon.getOfficeDir(this, "pdf").getAbsolutePath(), "pdf");
        JSONArray xlsx = FileUtils.getAllFiles(TonYon.getOfficeDir(this, "xlsx").getAbsolutePath(), "xlsx");
        // If reading one entry throws, the remaining entries are skipped, but those already added
        // stay in the list.
        try {
            if (docx.length() > 0) {
                for (int i = 0; i < docx.length(); i++) {
                    dataList.add(docx.getJSONObject(i));
                }
            }
            if (xls.length() > 0) {
                for (int i = 0; i < xls.length(); i++) {
                    dataList.add(xls.getJSONObject(i));
                }
            }
            if (xlsx.length() > 0) {
                for (int i = 0; i < xlsx.length(); i++) {
                    dataList.add(xlsx.getJSONObject(i));
                }
            }
            if (pdf.length() > 0) {
                for (int i = 0; i < pdf.length(); i++) {
                    dataList.add(pdf.getJSONObject(i));
                }
            }
        } catch (Exception ignored) {

        }
        // Comparing e before s sorts by descending time: for times 100 and 200, compare(100-entry,
        // 200-entry) gives Long.compare(200, 100) = 1, so the 200 entry comes first.
        if (dataList.size() > 1) {
            Collections.sort(dataList, new Comparator<JSONObject>() {
                @Override
                public int compare(JSONObject o1, JSONObject o2) {
                    long s;
                    long e;
                    try {
                        s = o1.getLong("time");
                        e = o2.getLong("time");
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                        return 0;
                    }

                    return Long.compare(e, s);
                }
            });
        }
        HomeTooleAdapter adapter = new HomeTooleAdapter(dataList);
        ivRecycler.setAdapter(adapter);
    }
}
