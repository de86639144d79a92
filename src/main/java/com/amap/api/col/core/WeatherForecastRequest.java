/*
 * Builds and parses a weather forecast query: the URL is the base URL plus /weather/weatherInfo?,
 * the parameters ask for JSON output with extensions=all, the query's city and the API key, and
 * the response JSON becomes a LocalWeatherForecast. Only the first entry of the forecasts array is
 * read, and its casts become one LocalDayWeatherForecast per day. The parsed result is also stored
 * in the forecast field. JSON errors are rethrown as the exception built by
 * ViewUtils.wrapJsonError.
 */
package com.amap.api.col.core;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.weather.LocalDayWeatherForecast;
import com.amap.api.services.weather.LocalWeatherForecast;
import com.amap.api.services.weather.WeatherSearchQuery;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.compat.ViewUtils;

public class WeatherForecastRequest extends ContextBoundTask {
    /**
     * Starts as an empty forecast, is replaced by every parse, and becomes null when a response
     * has no forecasts key.
     */
    private LocalWeatherForecast forecast;
    
    public WeatherForecastRequest(Context context, WeatherSearchQuery query) {
        super(context, query);
        this.forecast = new LocalWeatherForecast();
    }
    
    @Override
    public String getURL() {
        return UrlBuilder.getBaseUrl(context) + "/weather/weatherInfo?";
    }
    
    @Override
    public Object parseResponse(String responseStr) throws AMapException {
        // Without a forecasts key the method returns null; with an empty array, or a first element
        // that is not an object, it returns a forecast with no fields set.
        LocalWeatherForecast weather = null;
        try {
            JSONObject jsonResponse = new JSONObject(responseStr);
            if (jsonResponse.has("forecasts")) {
                weather = new LocalWeatherForecast();
                // getJSONArray throws JSONException when forecasts is not an array, which ends in
                // the wrapped error below.
                JSONArray requestArray = jsonResponse.getJSONArray("forecasts");
                if (requestArray != null && requestArray.length() > 0) {
                    JSONObject forecastObj = requestArray.optJSONObject(0);
                    if (forecastObj != null) {
                        weather.setCity(JsonUtil.getString(forecastObj, "city"));
                        weather.setAdCode(JsonUtil.getString(forecastObj, "adcode"));
                        weather.setProvince(JsonUtil.getString(forecastObj, "province"));
                        weather.setReportTime(JsonUtil.getString(forecastObj, "reporttime"));
                        
                        // If casts is absent the day list is never set; if it is present but empty
                        // or not an array, an empty list is set.
                        if (forecastObj.has("casts")) {
                            ArrayList<LocalDayWeatherForecast> dayForecasts = new ArrayList<>();
                            JSONArray castsArray = forecastObj.optJSONArray("casts");
                            if (castsArray != null && castsArray.length() > 0) {
                                for (int i = 0; i < castsArray.length(); i++) {
                                    LocalDayWeatherForecast dayForecast = new LocalDayWeatherForecast();
                                    JSONObject dayObj = castsArray.optJSONObject(i);
                                    // Entries that are not objects are skipped, so four casts with
                                    // one null entry give three days.
                                    if (dayObj != null) {
                                        dayForecast.setDate(JsonUtil.getString(dayObj, "date"));
                                        dayForecast.setWeek(JsonUtil.getString(dayObj, "week"));
                                        dayForecast.setDayWeather(JsonUtil.getString(dayObj, "dayweather"));
                                        dayForecast.setNightWeather(JsonUtil.getString(dayObj, "nightweather"));
                                        dayForecast.setDayTemp(JsonUtil.getString(dayObj, "daytemp"));
                                        dayForecast.setNightTemp(JsonUtil.getString(dayObj, "nighttemp"));
                                        dayForecast.setDayWindDirection(JsonUtil.getString(dayObj, "daywind"));
                                        dayForecast.setNightWindDirection(JsonUtil.getString(dayObj, "nightwind"));
                                        dayForecast.setDayWindPower(JsonUtil.getString(dayObj, "daypower"));
                                        dayForecast.setNightWindPower(JsonUtil.getString(dayObj, "nightpower"));
                                        dayForecasts.add(dayForecast);
                                    }
                                }
                                weather.setWeatherForecast(dayForecasts);
                            } else {
                                weather.setWeatherForecast(dayForecasts);
                            }
                        }
                    }
                }
            }
            this.forecast = weather;
            return this.forecast;
        } catch (JSONException e) {
            throw ViewUtils.wrapJsonError(e, "JSONHelper", "WeatherForecastResult",
                    "协议解析错误 - ProtocolException");
        }
    }
    
    @Override
    public String getParams() {
        StringBuffer sb = new StringBuffer();
        sb.append("output=json");
        // The query stored by ContextBoundTask is read as a WeatherSearchQuery here.
        String city = ((WeatherSearchQuery) query).getCity();
        // The city parameter is left out when JsonUtil.isEmpty reports it empty, giving
        // output=json&extensions=all&key= followed by the key.
        if (!JsonUtil.isEmpty(city)) {
            // The city goes through the inherited encodeParam before it is appended.
            String encodedCity = encodeParam(city);
            sb.append("&city=").append(encodedCity);
        }
        sb.append("&extensions=all");
        sb.append("&key=" + ApiKeys.getKey(context));
        return sb.toString();
    }
    
    public Object getQuery() {
        return query;
    }
}
