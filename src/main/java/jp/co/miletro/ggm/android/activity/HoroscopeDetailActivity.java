package jp.co.miletro.ggm.android.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvavan.gguide.android.R;
import com.dalvavan.gguide.android.activity.ActivityBase;
import com.ironsource.environment.j_2;

import java.util.ArrayList;
import java.util.Arrays;

import app.dialog.BirthdayPickerDialog;
import app.favorite.ui.ScheduleAdapter;
import jp.co.miletro.ggm.android.agent.UserSettingAgent;
import jp.co.miletro.ggm.android.model.Si;
import jp.co.miletro.ggm.android.network.GgmRequest;
import logging.ErrorLogger;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The day's fortune of the sign the stored birthday gives (j_2.E0), read from v1/horoscope with
 * the user's area, and its lucky programmes (ScheduleAdapter; a tap opens the programme through
 * EventActionClickListener case 6). The birthday button opens BirthdayPickerDialog on the stored
 * date; a new date is stored through HoroscopeDatePickerListener type 1 and recreates the screen.
 */
public class HoroscopeDetailActivity extends ActivityBase {

    /** The day's fortune of one sign: its text and the lucky programmes of the user's area. */
    public static class Fortune {
        public String sign;
        public String text;
        public ArrayList<Si> lucky_si;
    }

    public interface IHoroscopeApi {
        @GET("v1/horoscope")
        Call<Fortune> getFortune(@Query("sign") String sign, @Query("ggm_group_id") int ggmGroupId);
    }

    public static final IHoroscopeApi horoscopeApi = GgmRequest.RETROFIT.create(IHoroscopeApi.class);

    /** The request code of this screen; both horoscope screens are opened with startActivity. */
    public static int requestCode = 0;
    public final HoroscopeDatePickerListener dateSetListener = new HoroscopeDatePickerListener(this, 1);
    public final ArrayList<Si> luckySiList = new ArrayList<>();
    public ScheduleAdapter adapter;
    public TextView fortuneText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(R.layout.activity_horoscope_detail);
        setHeaderTitle(getString(R.string.horoscope_title));

        String sign = j_2.E0(this);
        ((TextView) findViewById(R.id.horoscope_sign_text)).setText(getSignName(sign));
        fortuneText = findViewById(R.id.horoscope_fortune_text);
        findViewById(R.id.horoscope_birthday_button).setOnClickListener(this::openBirthdayPicker);

        RecyclerView luckyList = findViewById(R.id.horoscope_lucky_list);
        luckyList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ScheduleAdapter(luckySiList, getString(R.string.horoscope_lucky_label), new CallbackDispatcher(this, 0));
        luckyList.setAdapter(adapter);

        horoscopeApi.getFortune(sign, UserSettingAgent.getInstance().getAreaCode()).enqueue(new Callback<Fortune>() {
            @Override
            public void onResponse(Call<Fortune> call, Response<Fortune> response) {
                showFortune(response.body());
            }

            @Override
            public void onFailure(Call<Fortune> call, Throwable t) {
                ErrorLogger.log(t);
                showFortune(null);
            }
        });
    }

    /**
     * Shows the fortune text and its lucky programmes; null (no answer) shows the load error.
     */
    public final void showFortune(Fortune fortune) {
        if (fortune == null) {
            fortuneText.setText(R.string.horoscope_load_failed);
            return;
        }
        fortuneText.setText(fortune.text);
        luckySiList.clear();
        if (fortune.lucky_si != null) {
            luckySiList.addAll(fortune.lucky_si);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Opens the picker on the stored birthday (yyyyMMdd; the picker's month is zero-based).
     */
    public final void openBirthdayPicker(View view) {
        int birthday = getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE).getInt("birthday20201109", 19900101);
        new BirthdayPickerDialog(this, dateSetListener, birthday / 10000, (birthday / 100) % 100 - 1, birthday % 100).show();
    }

    /**
     * The Japanese name of a sign key (e.g. "aries" gives おひつじ座); an unknown key is shown as is.
     */
    public final String getSignName(String sign) {
        int index = Arrays.asList(getResources().getStringArray(R.array.horoscope_sign_keys)).indexOf(sign);
        return index < 0 ? sign : getResources().getStringArray(R.array.horoscope_sign_names)[index];
    }
}
