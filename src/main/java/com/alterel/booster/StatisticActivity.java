package com.alterel.booster;

import app.androidx.BaseActivity2;
import app.androidx.AppUsageInfo;
import app.androidx.AppUsageRepository;
import app.androidx.AppUsageAdapter;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.alterel.booster.widget.CommonTitle;
import com.alterel.phone.memory.booster.cleaner.R;

import java.util.List;

public class StatisticActivity extends BaseActivity2  {
    private AppUsageAdapter adapter;
    /**
     * Holds the handle passed to the observer's a(ggt), and onDestroy calls b() on it.
     */
    Disposable disposable;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_statistic);
        CommonTitle title = findViewById(R.id.clean_main_title);
        title.setTitleName("App使用排行");
        title.setTitleColor(Color.parseColor("#2C3A5D"));
        title.setOnBackListener(() -> finish());
        RecyclerView listCpu = findViewById(R.id.list);
        listCpu.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AppUsageAdapter(this);
        listCpu.setAdapter(adapter);

    }

    /**
     * Receives the result of the usage query started in onResume.
     */
    Observer observer = new Observer() {
        @Override
        public void onSubscribe(Disposable disposable) {
            // Only the most recent handle is kept. Each onResume starts a new query; the earlier
            // one is disposed before it is replaced.
            if (StatisticActivity.this.disposable != null) {
                StatisticActivity.this.disposable.dispose();
            }
            StatisticActivity.this.disposable = disposable;
        }


        @Override
        public void onNext(Object value) {
            // An unchecked cast, so a value that is not a List<AppUsageInfo> fails here.
            showRankingResult((List<AppUsageInfo>) value);
        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onComplete() {

        }

        public void showRankingResult(List<AppUsageInfo> rbs) {
            // Null and empty both show the empty toast. A null list is still passed to setData.
            if (rbs != null && !rbs.isEmpty()) {
                Toast.makeText(StatisticActivity.this, "大小 " + rbs.size(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(StatisticActivity.this, "大小为空 ", Toast.LENGTH_SHORT).show();
            }
            adapter.setData(rbs);
        }

    };

    @Override
    protected boolean isTitleBarEnabled() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the list reloads each time the screen comes back.
        AppUsageRepository.getInstance().queryUsage(0).subscribe(observer);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(disposable != null) {
            disposable.dispose();
        }
    }
}
