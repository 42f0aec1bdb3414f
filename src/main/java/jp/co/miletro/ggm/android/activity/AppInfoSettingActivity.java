package jp.co.miletro.ggm.android.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvavan.gguide.android.R;
import com.dalvavan.gguide.android.activity.ActivityBase;

import java.util.ArrayList;

import app.favorite.ui.AppInfoAdapter;

/**
 * Lists the server's other-menu entries that the settings screen passed in
 * APP_INFO_VIEW_DATA_LIST. Tapping one marks it as seen and opens its link.
 */
public class AppInfoSettingActivity extends ActivityBase {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(R.layout.activity_app_info_setting);
        setHeaderTitle(getString(R.string.settings_app_info_title));

        ArrayList list = (ArrayList) getIntent().getSerializableExtra("APP_INFO_VIEW_DATA_LIST");
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new AppInfoAdapter(this, list, null, null));
    }
}
