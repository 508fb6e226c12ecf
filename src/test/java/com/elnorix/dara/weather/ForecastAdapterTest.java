/*
 * Binds single rows of HourlyAdapter and WeeklyAdapter outside any RecyclerView and reads their
 * text and icon resources. Small builders make forecasts with only the fields the adapters read,
 * and row creates and binds one view holder per call.
 */
package com.elnorix.dara.weather;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnorix.dara.weather.forecast.daily.DailyForecast;
import com.elnorix.dara.weather.forecast.daily.WeeklyAdapter;
import com.elnorix.dara.weather.forecast.hourly.HourlyAdapter;
import com.elnorix.dara.weather.forecast.hourly.HourlyForecast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class ForecastAdapterTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static WeatherCondition condition(String code) {
        WeatherCondition condition = new WeatherCondition();
        condition.code = code;
        return condition;
    }

    /**
     * Every hour shares a 37.5% chance and a 14:00 timestamp, so only temperature and code vary.
     */
    private static HourlyForecast hour(float temperature, String code) {
        HourlyForecast hour = new HourlyForecast();
        hour.temperature = temperature;
        hour.weather = condition(code);
        hour.precipitationChance = 37.5;
        hour.timestamp = "2026-12-16T14:00:00";
        return hour;
    }

    private static DailyForecast day(float min, float max, String code) {
        DailyForecast day = new DailyForecast();
        day.minTemp = min;
        day.maxTemp = max;
        day.weather = condition(code);
        day.dateTime = "2026-12-16";
        return day;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private View row(RecyclerView.Adapter adapter, int position) {
        // A plain FrameLayout serves as parent for inflation; view type 0 is what the adapters
        // get.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(context), 0);
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int icon(View row, int id) {
        // The shadow records which drawable resource the image came from, so icons are compared by
        // id.
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void hourlyRowsTruncateCelsiusRoundFahrenheitAndShowLocalTime() {
        TimeZone zone = TimeZone.getDefault();
        // The zone is fixed to GMT+07:00 so the time assertion does not depend on the machine, and
        // restored in finally for later tests.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+07:00"));
        try {
            List<HourlyForecast> hours = List.of(hour(21.9f, "501"), hour(-3.7f, "999"), hour(21.6f, "602"), hour(9f, "500"));
            HourlyAdapter celsius = new HourlyAdapter(context, hours, false);
            View first = row(celsius, 0);
            assertEquals("21ºC", text(first, R.id.tv_temp_hour));
            // The 14:00 timestamp read as UTC and shown at GMT+07:00 gives 21:00; 37.5 is rounded
            // to 38%.
            assertEquals("21:00", text(first, R.id.tv_time_hour));
            assertEquals("38%", text(first, R.id.tvWet));
            assertEquals(R.drawable.iv_light_rain, icon(first, R.id.iv_summer_hour));
            View unknown = row(celsius, 1);
            // -3.7 is truncated toward zero, and code 999, which maps to no icon, falls back to
            // clear day.
            assertEquals("-3ºC", text(unknown, R.id.tv_temp_hour));
            assertEquals(R.drawable.iv_clear_day, icon(unknown, R.id.iv_summer_hour));
            View snow = row(new HourlyAdapter(context, hours, true), 2);
            // 21.6 × 9 / 5 + 32 = 70.88, rounded to 71.
            assertEquals("71ºF", text(snow, R.id.tv_temp_hour));
            assertEquals(R.drawable.ic_snow, icon(snow, R.id.iv_summer_hour));
            assertEquals(R.drawable.iv_light_rain, icon(row(celsius, 3), R.id.iv_summer_hour));
            // An input that cannot be parsed is returned as it came.
            assertEquals("not a date", HourlyAdapter.formatDate("yyyy-MM-dd'T'HH:mm:ss", "HH:mm", "not a date"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void dailyRowsShowDayMonthAndBothUnits() {
        List<DailyForecast> days = List.of(day(-3.7f, 30.4f, "200"), day(12.8f, 20f, "741"), day(-2f, 1f, "600"));
        View storm = row(new WeeklyAdapter(days, context, false), 0);
        // The date is shown day first, then month.
        assertEquals("16/12", text(storm, R.id.tvTime));
        assertEquals("-3ºC", text(storm, R.id.tvMinTemp));
        assertEquals("30ºC", text(storm, R.id.tvMaxTemp));
        assertEquals(R.drawable.ic_storm_rain, icon(storm, R.id.imvSummary));
        View fahrenheit = row(new WeeklyAdapter(days, context, true), 0);
        // -3.7 gives 25.34 and 30.4 gives 86.72, rounded to 25 and 87.
        assertEquals("25ºF", text(fahrenheit, R.id.tvMinTemp));
        assertEquals("87ºF", text(fahrenheit, R.id.tvMaxTemp));
        assertEquals(R.drawable.iv_fog, icon(row(new WeeklyAdapter(days, context, true), 1), R.id.imvSummary));
        assertEquals(R.drawable.ic_snow, icon(row(new WeeklyAdapter(days, context, true), 2), R.id.imvSummary));
    }
}
