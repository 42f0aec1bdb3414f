package jp.co.miletro.ggm.android.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvavan.gguide.android.R;
import com.dalvavan.gguide.android.activity.ActivityBase;

import java.util.ArrayList;

import app.decode.util.AbstractDecoder;
import app.favorite.ui.RegionAdapter;
import jp.co.miletro.ggm.android.model.AreaData;

/**
 * Second onboarding step: the areas of the prefecture named by AREA_NAME, which is a prefecture row
 * of the first step (北海道, 福岡) or, with FROM_GPS, the admin area the location gave (e.g. 東京都).
 * A tap opens PolicyAgreementActivity with the area's code (CityRegistrationClickListener).
 */
public class CityRegistrationActivity extends ActivityBase {
    public final CityRegistrationClickListener areaClickListener = new CityRegistrationClickListener(this, 0);
    public final CityRegistrationClickListener backClickListener = new CityRegistrationClickListener(this, 1);
    public ArrayList<AreaData> areaList;
    public Boolean fromGps;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.city_registration);
        fromGps = getIntent().getBooleanExtra("FROM_GPS", false);
        areaList = getCityList(getIntent().getStringExtra("AREA_NAME"));

        RecyclerView cityList = findViewById(R.id.cityList);
        cityList.setLayoutManager(new LinearLayoutManager(this));
        cityList.setAdapter(new RegionAdapter(areaList, areaClickListener));
        findViewById(R.id.cityRegistrationBackButton).setOnClickListener(backClickListener);
    }

    /**
     * The areas whose name starts with the prefecture name, without a trailing 都, 府 or 県
     * (北海道 gives its seven areas, 東京都 gives 東京); 福岡 also takes 北九州. An unknown name gives
     * an empty list.
     */
    public static ArrayList<AreaData> getCityList(String areaName) {
        ArrayList<AreaData> cities = new ArrayList<>();
        if (areaName == null) {
            return cities;
        }
        String prefecture = areaName.replaceFirst("[都府県]$", "");
        for (AreaData area : AbstractDecoder.getAreaList()) {
            if (area.getName().startsWith(prefecture)
                    || (prefecture.equals("福岡") && area.getName().equals("北九州"))) {
                cities.add(area);
            }
        }
        return cities;
    }
}
