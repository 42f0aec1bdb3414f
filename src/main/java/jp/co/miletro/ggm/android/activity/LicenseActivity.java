package jp.co.miletro.ggm.android.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvavan.gguide.android.R;
import com.dalvavan.gguide.android.activity.ActivityBase;

import java.util.ArrayList;

import app.favorite.ui.LicenseAdapter;
import license.LicenseEntry;

/**
 * Lists the third-party libraries the app ships with their licence notices.
 */
public class LicenseActivity extends ActivityBase {
    public RecyclerView mRecyclerView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(R.layout.activity_license);
        setHeaderTitle(getString(R.string.settings_license_title));
        // mRecyclerView is assigned nowhere else in this class, so this binding must run before
        // the list is set up below.
        new LicenseActivity_ViewBinding(this, findViewById(R.id.content_layout));

        // The three arrays hold one library per index.
        String[] titles = getResources().getStringArray(R.array.license_titles);
        String[] copyrights = getResources().getStringArray(R.array.license_copyrights);
        String[] texts = getResources().getStringArray(R.array.license_texts);
        ArrayList<LicenseEntry> licenses = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            licenses.add(new LicenseEntry(titles[i], copyrights[i] + "\n\n" + texts[i]));
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(new LicenseAdapter(this, licenses));
    }
}
