package com.ralnezo.sdk.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralnezo.sdk.repo.GadRepository;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public class BindingAdapters {
    /**
     * 이미지 로딩
     *
     * @param iv 이미지 뷰
     * @param url 이미지 URL
     */
    public static void loadImage(ImageView iv, String url) {
        // A null or empty URL clears the view, so a reused view does not keep its previous
        // picture.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(iv.getContext())
                    .load(url)
                    .into(iv);
        } else {
            iv.setImageDrawable(null);
        }
    }

    /**
     * 나의 포인트 출력.
     *
     * @param tv text view
     * @param point point
     */
    public static void setPointText(TextView tv, int point) {
        String unit = GadRepository.getInstance().getPointUnit();
        // A null unit leaves an empty suffix, e.g. point 1500 with a null unit shows "1500 " with
        // a trailing space.
        tv.setText(String.format(Locale.getDefault(), "%d %s", point, unit == null ? "" : unit));
    }

    /**
     * 날짜/시간 출력.
     * @param tv 텍스트 뷰
     * @param input 날자/시간 문자열 (yyyy-MM-dd'T'HH:mm:ss.SSS'Z')
     */
    public static void setDateText(TextView tv, String input) {
        if (TextUtils.isEmpty(input)) {
            tv.setText("");
        } else {
            // The input is read as UTC and shown in the device time zone, in the short locale
            // format.
            DateFormat formatter = SimpleDateFormat.getDateTimeInstance(
                    SimpleDateFormat.SHORT,
                    SimpleDateFormat.SHORT,
                    Locale.getDefault()
            );

            try {
                SimpleDateFormat fmt;
                fmt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
                // The trailing 'Z' is only a literal in the pattern, so UTC has to be set
                // explicitly.
                fmt.setTimeZone(TimeZone.getTimeZone("UTC"));
                tv.setText(formatter.format(fmt.parse(input)));
            } catch (ParseException e) {
                e.printStackTrace();
                tv.setText("");
            }
        }
    }

    /**
     * 짧은 시간에 중복 클릭을 막기 위함.
     *
     * @param v 클릭된 뷰
     */
    public static void debounceClick(View v) {
        if (null == v) {
            return;
        }
        // The view ignores taps for 500 ms, then enables itself again.
        v.setEnabled(false);
        v.postDelayed(() -> v.setEnabled(true), 500);
    }

}
