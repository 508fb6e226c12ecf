/*
 * Binds a list of daily forecasts into RecyclerView rows: onCreateViewHolder inflates a row and
 * caches its views in WeeklyViewHolder, and onBindViewHolder fills them from the forecast at that
 * position. Each bind writes the precipitation percent, a day/month date, truncated Celsius
 * minimum and maximum, and an icon picked through two switches, weather code to group number and
 * then group to drawable. When useFahrenheit is set, both temperature texts are then overwritten
 * with rounded Fahrenheit values from toFahrenheit. The list is kept by reference, so getItemCount
 * follows its current size.
 */
package com.elnorix.dara.weather.forecast.daily;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnorix.dara.weather.R;
import com.elnorix.dara.weather.WeatherCondition;

import java.util.List;

public class WeeklyAdapter extends RecyclerView.Adapter<WeeklyAdapter.WeeklyViewHolder> {
    /**
     * Read by position on every bind; an empty list yields no rows.
     */
    private final List<DailyForecast> forecasts;
    /**
     * Used only to get the LayoutInflater for new rows.
     */
    private final Context context;
    private final boolean useFahrenheit;

    public WeeklyAdapter(List<DailyForecast> forecasts, Context context, boolean useFahrenheit) {
        this.forecasts = forecasts;
        this.context = context;
        this.useFahrenheit = useFahrenheit;
    }

    @Override
    @SuppressLint({"SetTextI18n", "SimpleDateFormat"})
    public void onBindViewHolder(WeeklyViewHolder holder, int position) {
        // Math.round on the double gives the nearest whole percent, e.g. 37.5 becomes 38 and 12.4
        // becomes 12.
        String percent = String.valueOf(Math.round(forecasts.get(position).precipitationChance));
        holder.precipitationText.setText(percent + "%");
        // "yyyy-MM-dd" shown as "dd/MM"
        String[] words = forecasts.get(position).dateTime.split("-");
        // dateTime needs at least two hyphens or words[2] throws; anything after the day, such as
        // a time part, stays in words[2] and is shown too.
        String date = words[2] + "/" + words[1];
        holder.dateText.setText(date);
        // Cutting the float's text at the dot truncates toward zero rather than rounding: 21.9
        // shows as 21 and -3.7 as -3.
        StringBuilder builder = new StringBuilder(String.valueOf(forecasts.get(position).minTemp));
        // Keep only the integer part of the temperature
        int dot = builder.indexOf(".");
        if (dot >= 0) {
            builder.setLength(dot);
        }
        // The ºC text is set even in Fahrenheit mode and is replaced at the end of this method.
        holder.minTempText.setText(builder + "ºC");
        builder = new StringBuilder(String.valueOf(forecasts.get(position).maxTemp));
        dot = builder.indexOf(".");
        if (dot >= 0) {
            builder.setLength(dot);
        }
        holder.maxTempText.setText(builder + "ºC");
        // weather and its code must be non-null here, since a switch on a null String throws
        // NullPointerException.
        WeatherCondition weatherCondition = forecasts.get(position).weather;
        String codeIcon = weatherCondition.code;
        int icon = -1;
        // Map the weather code to an icon group
        switch (codeIcon) {
            // Several codes can share a group, e.g. "233" and "202" both give 19, and several
            // groups share one drawable in the next switch.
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
            // Any code not listed keeps -1, which the next switch shows as the clear-day image.
            default:
                icon = -1;
                break;
        }
        // For example code "804" gives group 4 and iv_cloudy, while "801" to "803" give groups 1
        // to 3 and all show iv_cloudy_sun.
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
        // Runs after the Celsius texts so its values win, and it rounds rather than truncates:
        // 21.5 ºC shows as 21 in Celsius but 71 (from 70.7) in Fahrenheit.
        if(useFahrenheit){
            String curMaxTemp = toFahrenheit(String.valueOf(forecasts.get(position).maxTemp));
            holder.maxTempText.setText(curMaxTemp + "ºF");
            String curMinTemp = toFahrenheit(String.valueOf(forecasts.get(position).minTemp));
            holder.minTempText.setText(curMinTemp + "ºF");
        }
    }

    @Override
    public WeeklyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // still supplies the layout params.
        return new WeeklyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_weather_weekly, parent, false));
    }

    @Override
    public int getItemCount() {
        return forecasts.size();
    }



    /**
     * Inner (non-static) class, so each holder also keeps a reference to its adapter; it looks up
     * the row views once so binds need no findViewById.
     */
    class WeeklyViewHolder extends RecyclerView.ViewHolder {
        private WeeklyViewHolder(View itemView) {
            super(itemView);
            dateText = itemView.findViewById(R.id.tvTime);
            icon = itemView.findViewById(R.id.imvSummary);
            minTempText = itemView.findViewById(R.id.tvMinTemp);
            maxTempText = itemView.findViewById(R.id.tvMaxTemp);
            // All five IDs must exist in item_weather_weekly, otherwise findViewById gives null
            // and binding fails.
            precipitationText = itemView.findViewById(R.id.tvWet);
        }

        final TextView dateText;
        final ImageView icon;
        final TextView minTempText;
        final TextView maxTempText;
        final TextView precipitationText;
    }
    /**
     * Parses the decimal text back to a double, applies F = C × 9/5 + 32 and rounds to the nearest
     * whole degree: 0 gives 32, and -3.7 gives 25 (from 25.34).
     */
    private String toFahrenheit(String celsius){
        double c = Double.parseDouble(celsius);
        c = (c*9)/5 + 32;
        return String.valueOf(Math.round(c));
    }
}
