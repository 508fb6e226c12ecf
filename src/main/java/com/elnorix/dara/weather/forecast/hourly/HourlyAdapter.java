/*
 * Binds a list of hourly forecasts into RecyclerView rows, each held by a HourlyViewHolder
 * inflated from item_weather_24h. onBindViewHolder shows the UTC timestamp as local HH:mm through
 * formatDate, a truncated Celsius temperature, a rounded precipitation percent, and an icon chosen
 * by mapping the weather code to a group number and the group to a drawable. With useFahrenheit
 * set, the temperature text is overwritten at the end of the bind with a rounded Fahrenheit value.
 * formatDate is public and static, so it can be called without an adapter.
 */
package com.elnorix.dara.weather.forecast.hourly;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnorix.dara.weather.R;
import com.elnorix.dara.weather.WeatherCondition;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class HourlyAdapter extends RecyclerView.Adapter<HourlyAdapter.HourlyViewHolder> {
    private final Context context;
    private final List<HourlyForecast> forecasts;
    /**
     * Parses date with initialPattern as UTC and formats it with finalPattern in the device's
     * default time zone, e.g. "…T14:30:00" read as UTC becomes "16:30" in a zone two hours ahead.
     * If parsing fails, the stack trace is printed and the input string comes back unchanged, so a
     * bad timestamp is shown raw.
     */
    public static String formatDate(String initialPattern, String finalPattern, String date){
        // Create a SimpleDateFormat and set its time zone.
        SimpleDateFormat initialFormat = new SimpleDateFormat(initialPattern);
        // UTC here and the default zone below are what shift the clock time; with the same zone on
        // both sides the text would only be reformatted.
        initialFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        // Create another SimpleDateFormat and set its time zone.
        SimpleDateFormat finalFormat = new SimpleDateFormat(finalPattern);
        // The default zone is read on every call, so a zone change on the device shows on the next
        // bind.
        finalFormat.setTimeZone(TimeZone.getDefault());

        // Create a new string to hold the date.
        String finalString = date;

        // parse reads from the start of the text and need not consume all of it, so trailing
        // characters after the pattern are ignored.
        try {
            Date initialDate = initialFormat.parse(date);
            finalString = finalFormat.format(initialDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return finalString;
    }
    /**
     * Fixed for the adapter's life; checked at the end of each bind.
     */
    private final boolean useFahrenheit;

    public HourlyAdapter(Context context, List<HourlyForecast> forecasts, boolean useFahrenheit) {
        this.context = context;
        this.forecasts = forecasts;
        this.useFahrenheit = useFahrenheit;
    }

    @Override
    public void onBindViewHolder(HourlyViewHolder holder, int position) {
        // Truncates toward zero like the weekly rows: 18.6 shows as 18 and -2.8 as -2.
        StringBuilder builder = new StringBuilder(String.valueOf(forecasts.get(position).temperature));
        // Keep only the integer part of the temperature
        int dot = builder.indexOf(".");
        if (dot >= 0) {
            builder.setLength(dot);
        }
        // timestamp must parse with this pattern, seconds included, for the local HH:mm to appear.
        holder.timeText.setText(formatDate("yyyy-MM-dd'T'HH:mm:ss","HH:mm",  forecasts.get(position).timestamp));
        holder.temperatureText.setText(builder + "ºC");
        // Nearest whole percent, e.g. 62.5 becomes 63.
        String percent = String.valueOf(Math.round(forecasts.get(position).precipitationChance));
        holder.precipitationText.setText(percent + "%");
        int icon = -1;
        // weather and its code must be non-null, since switching on a null String throws
        // NullPointerException.
        WeatherCondition weatherCondition = forecasts.get(position).weather;
        String codeIcon = weatherCondition.code;
        Log.e("abc=" , codeIcon);
        // Map the weather code to an icon group
        switch (codeIcon) {
            // Codes not listed, such as 900, fall to -1 and get the clear-day image. The
            // group numbers only link this switch to the next one. WeeklyAdapter repeats both
            // tables, so change the two adapters together.
            case "200":
                icon = 17;
                break;
            case "201":
                icon = 18;
                break;
            case "233":
            case "202":
                icon = 19;
                break;
            case "230":
                icon = 20;
                break;
            case "231":
                icon = 21;
                break;
            case "232":
                icon = 22;
                break;
            case "300":
                icon = 14;
                break;
            case "301":
                icon = 15;
                break;
            case "302":
                icon = 16;
                break;
            case "500":
            case "511":
            case "501":
                icon = 5;
                break;
            case "502":
                icon = 6;
                break;
            case "520":
            case "521":
                icon = 7;
                break;
            case "522":
                icon = 8;
                break;
            case "600":
            case "621":
            case "623":
            case "601":
                icon = 9;
                break;
            case "622":
            case "602":
                icon = 10;
                break;
            case "611":
            case "612":
            case "610":
                icon = 11;
                break;
            case "711":
            case "700":
                icon = 23;
                break;
            case "721":
                icon = 24;
                break;
            case "731":
                icon = 25;
                break;
            case "741":
                icon = 12;
                break;
            case "751":
                icon = 13;
                break;
            case "800":
                icon = 0;
                break;
            case "801":
                icon = 1;
                break;
            case "802":
                icon = 2;
                break;
            case "803":
                icon = 3;
                break;
            case "804":
                icon = 4;
                break;
            default:
                icon = -1;
                break;
        }
        // For example "502" gives group 6 and iv_heavy_rain, while "500", "501" and "511" give
        // group 5 and iv_light_rain.
        switch (icon) {
            case 0:
                holder.icon.setImageResource(R.drawable.iv_clear_day);
                break;
            case 1:
            case 2:
            case 3:
                holder.icon.setImageResource(R.drawable.iv_cloudy_sun);
                break;
            case 4:
                holder.icon.setImageResource(R.drawable.iv_cloudy);
                break;
            case 5:
            case 7:
            case 8:
                holder.icon.setImageResource(R.drawable.iv_light_rain);
                break;
            case 6:
                holder.icon.setImageResource(R.drawable.iv_heavy_rain);
                break;
            case 9:
            case 10:
                holder.icon.setImageResource(R.drawable.ic_snow);
                break;
            case 11:
                holder.icon.setImageResource(R.drawable.iv_snow_rain);
                break;
            case 12:
            case 13:
                holder.icon.setImageResource(R.drawable.iv_fog);
                break;
            case 14:
            case 15:
            case 16:
                holder.icon.setImageResource(R.drawable.ic_dizzle);
                break;
            case 17:
            case 18:
            case 19:
                holder.icon.setImageResource(R.drawable.ic_storm_rain);
                break;
            case 20:
            case 21:
            case 22:
                holder.icon.setImageResource(R.drawable.ic_storm_dizzle);
                break;
            case 23:
            case 24:
            case 25:
                holder.icon.setImageResource(R.drawable.ic_smoke);
                break;
            default:
                holder.icon.setImageResource(R.drawable.iv_clear_day);
                break;
        }
        // Replaces the Celsius text set above and rounds rather than truncates: 18.6 ºC shows as
        // 18 in Celsius but 65 (from 65.48) in Fahrenheit.
        if(useFahrenheit){
            String curTemp = toFahrenheit(String.valueOf(forecasts.get(position).temperature));
            holder.temperatureText.setText(curTemp + "ºF");
        }
    }

    @Override
    public HourlyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself, while the parent
        // supplies the layout params.
        return new HourlyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_weather_24h, parent, false));
    }


    @Override
    public int getItemCount() {
        return forecasts.size();
    }
    /**
     * Applies F = C × 9/5 + 32 to the parsed text and rounds to the nearest whole degree: 100
     * gives 212, and -40 stays -40.
     */
    private String toFahrenheit(String celsius){
        double c = Double.parseDouble(celsius);
        c = (c*9)/5 + 32;
        return String.valueOf(Math.round(c));
    }

    /**
     * Static nested class, so holders keep no reference to the adapter; the four views are looked
     * up once per inflated row.
     */
    static class HourlyViewHolder extends RecyclerView.ViewHolder {
        private HourlyViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_summer_hour);
            temperatureText = itemView.findViewById(R.id.tv_temp_hour);
            timeText = itemView.findViewById(R.id.tv_time_hour);
            // All four IDs must exist in item_weather_24h, otherwise findViewById gives null and
            // binding fails.
            precipitationText = itemView.findViewById(R.id.tvWet);
        }
        final ImageView icon;
        final TextView temperatureText;
        final TextView timeText;
        final TextView precipitationText;
    }
}
