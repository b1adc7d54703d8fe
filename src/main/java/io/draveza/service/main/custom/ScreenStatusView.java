/*
 * Overlay panel of two stacked rows that shows the current screen name and whether that screen is
 * collected, built in code and placed at the top-left by its own WindowManager.LayoutParams. The
 * constructor creates the two badge backgrounds, then builds the first row and then the second.
 * The first row holds a label, the name text, and a star CustomView on the right. The second row
 * holds a label and a status badge. setScreenName posts its change to the Handler created in the
 * constructor, while setConsoleCheck and setIsScreenCollection change their views directly. Setup
 * failures go to ErrorReporter and can leave the panel partly built.
 */
package io.draveza.service.main.custom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.draveza.service.main.capture.ErrorReporter;
import io.draveza.service.main.helper.CommonUtils;
import io.draveza.service.main.helper.ViewUtils;

public class ScreenStatusView extends LinearLayout {

    /**
     * Window placement for this panel. Whoever adds the panel to the WindowManager takes it from
     * getParams.
     */
    private WindowManager.LayoutParams params;

    private RelativeLayout firstLine;
    private RelativeLayout secondLine;

    private TextView screenNameView;
    private TextView collectionStatusView;

    private CustomView iconView;

    /**
     * Badge backgrounds created once and swapped by setIsScreenCollection: blue with 20 px rounded
     * corners for collected, and gray for not collected.
     */
    private GradientDrawable activeBackground;
    private GradientDrawable inactiveBackground;

    private DisplayMetrics displayMetrics;
    private Handler handler;

    public ScreenStatusView(Context c) {
        super(c);
        handler = new Handler();
        initLayout(c);
    }

    private void initLayout(Context c) {
        try {
            params = ViewUtils.makeLayoutParams(CommonUtils.STATE_UNKNOWN, CommonUtils.STATE_INVALID);

            params.gravity = Gravity.TOP | Gravity.LEFT;
            this.setOrientation(VERTICAL);

            params.x = 0;
            params.y = 0;

            displayMetrics = c.getResources().getDisplayMetrics();

            activeBackground = new GradientDrawable();
            activeBackground.setColor(Color.parseColor("#30A0ff"));
            activeBackground.setCornerRadius(20f);
            activeBackground.setStroke(2, Color.parseColor("#30A0ff"));

            inactiveBackground = new GradientDrawable();
            inactiveBackground.setColor(Color.GRAY);
            inactiveBackground.setCornerRadius(20f);
            inactiveBackground.setStroke(2, Color.GRAY);

            // Both builders read displayMetrics and the backgrounds, so they must run after those
            // are set. The second row is added after the first, so it appears below it in this
            // vertical layout.
            initFirstLine();
            initSecondLine();
        } catch (Exception e) {
            ErrorReporter.reportException("DebugTextSpace init", e);
        }
    }


    public void initFirstLine() {

        try {
            firstLine = new RelativeLayout(getContext());

            screenNameView = new TextView(getContext());
            iconView = new CustomView(getContext());

            TextView screenNameLabel = new TextView(getContext());
            TextView collectionStatusLabel = new TextView(getContext());


            // Shape 0 draws a star, and setSize(30) makes it 30 dp square, converted with the
            // density that CustomView reads.
            iconView.setShapeType(0);
            iconView.setSize(30);

            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params1.gravity = Gravity.CENTER_VERTICAL|Gravity.CENTER;

            iconView.setLayoutParams(params1);

            screenNameLabel.setText("\ud654\uba74\uc774\ub984");


            screenNameLabel.setTextColor(Color.WHITE);
            screenNameView.setTextColor(Color.parseColor("#30A0ff"));
            screenNameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);



            collectionStatusLabel.setText("\uc218\uc9d1\ud560 \ud654\uba74");

            firstLine.setBackgroundColor(Color.parseColor("#000000"));
            // Must run after iconView is created above, because setConsoleCheck dereferences it.
            setConsoleCheck(true);

            RelativeLayout.LayoutParams params0 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

            // The row is 50 dp tall, which is 150 px at density 3.
            params0.height = (int) (50*displayMetrics.density);
            firstLine.setLayoutParams(params0);


            LinearLayout layout0 = new LinearLayout(getContext());

            LinearLayout layout1 = new LinearLayout(getContext());
            // generateViewId exists only from API 17. Below that, layout1 has no id for the
            // LEFT_OF rule to anchor on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            {
                layout1.setId(View.generateViewId());
            }

            layout0.setOrientation( LinearLayout.HORIZONTAL);
            layout1.setOrientation( LinearLayout.HORIZONTAL);


            layout0.setGravity(Gravity.CENTER_VERTICAL);

            RelativeLayout.LayoutParams params01;
            params01 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);

            params01.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            params01.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
            // Keeps the left block from extending under the right block, which depends on the id
            // assigned to layout1 above.
            params01.addRule(RelativeLayout.LEFT_OF,layout1.getId());
            params01.leftMargin = (int)(20*displayMetrics.density);

            layout0.setLayoutParams(params01);

            RelativeLayout.LayoutParams params0111 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The right block holds the collection label and the star icon, pinned to the row's
            // right edge.
            params0111.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params0111.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
            params0111.leftMargin = (int)(20*displayMetrics.density);
            layout1.setLayoutParams(params0111);


            LinearLayout.LayoutParams params02 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params02.rightMargin =(int)(10*displayMetrics.density);
            screenNameLabel.setLayoutParams(params02);

            LinearLayout.LayoutParams params03 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params03.gravity = Gravity.CENTER_VERTICAL;
            collectionStatusLabel.setLayoutParams(params03);

            layout0.addView(screenNameLabel);
            layout0.addView(screenNameView);
            layout1.addView(collectionStatusLabel);
            layout1.addView(iconView);

            firstLine.addView(layout0);
            firstLine.addView(layout1);
            addView(firstLine);
        } catch (Exception e) {
            ErrorReporter.reportException("initFirstLine", e);
        }
    }

    /**
     * The text is set on the handler's thread, so callers on other threads can update the name. If
     * screenNameView does not exist yet, the call does nothing.
     */
    public void setScreenName(final String screenName) {
        try {
            if (screenNameView != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        screenNameView.setText(screenName);
                    }
                });
            }
        } catch (Exception e) {
            ErrorReporter.reportException("writeScreenName", e);
        }
    }

    public void initSecondLine() {

        try {

            secondLine = new RelativeLayout(getContext());
            collectionStatusView = new TextView(getContext());

            TextView scrollCollectionStatusLabel = new TextView(getContext());

            scrollCollectionStatusLabel.setText("\uc77c\ubc18 \ud654\uba74");
            scrollCollectionStatusLabel.setTextColor(Color.WHITE);

            // Each side is 4 dp rounded to the nearest pixel, so at density 2.625 the value 10.5 +
            // 0.5 gives 11 px.
            int left = (int) (4*displayMetrics.density+0.5f);
            int top = (int)(4*displayMetrics.density+0.5f);
            int right = (int)(4*displayMetrics.density+0.5f);
            int bottom = (int)(4*displayMetrics.density+0.5f);

            collectionStatusView.setPadding(left, top, right, bottom);


            // The second row's black background is partly transparent, while the first row's is
            // opaque.
            secondLine.setBackgroundColor(Color.parseColor("#B3000000"));

            RelativeLayout.LayoutParams params0 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params0.height = (int) (40 * displayMetrics.density);
            secondLine.setLayoutParams(params0);

            // Puts the badge in the collected state so it has text and a background before the row
            // is shown. collectionStatusView and both backgrounds must already exist here.
            setIsScreenCollection(true);
            setIsScrollCollection("\ud574\ub2f9\uc5c6\uc74c");


            LinearLayout layout0 = new LinearLayout(getContext());
            LinearLayout layout1 = new LinearLayout(getContext());

            layout0.setOrientation( LinearLayout.HORIZONTAL);
            layout1.setOrientation( LinearLayout.HORIZONTAL);

            RelativeLayout.LayoutParams params01;
            params01 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params01.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            params01.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
            params01.leftMargin = (int)(20*displayMetrics.density);
            layout0.setLayoutParams(params01);

            RelativeLayout.LayoutParams params011 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params011.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params011.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
            params011.rightMargin = (int)(20*displayMetrics.density);

            layout1.setLayoutParams(params011);


            LinearLayout.LayoutParams params02 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params02.rightMargin =(int)(20*displayMetrics.density);
            scrollCollectionStatusLabel.setLayoutParams(params02);

            LinearLayout.LayoutParams params03 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params03.gravity = Gravity.CENTER_VERTICAL;
            params03.rightMargin = (int)(20*displayMetrics.density);


            layout0.addView(scrollCollectionStatusLabel);
            layout0.addView(collectionStatusView);

            secondLine.addView(layout0);
            secondLine.addView(layout1);


            addView(secondLine);
        } catch (Exception e) {
            ErrorReporter.reportException("initSecondLine", e);
        }
    }

    public WindowManager.LayoutParams getParams() {
        return params;
    }


    /**
     * Blue when true and white when false. The colour only changes the icon's paint, so it shows
     * the next time the icon is drawn.
     */
    public void setConsoleCheck(boolean exist) {
        try {
            int color = exist ?  Color.parseColor("#30A0ff") : Color.parseColor("#ffffff");
            iconView.setColor(color);
        } catch (Exception e) {
            ErrorReporter.reportException("setConsoleCheck", e);
        }
    }


    public void setIsScreenCollection(boolean exist) {
        try {
            // Text and background are chosen from the same flag, so the badge's text and colour
            // always describe one state.
            GradientDrawable activeView = exist ? activeBackground : inactiveBackground;
            collectionStatusView.setText(exist ? "\uc218\uc9d1\ub428" : "\uc218\uc9d1\uc548\ub428");

            // Backwards compatible block.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                collectionStatusView.setBackground(activeView);
            } else {
                collectionStatusView.setBackgroundDrawable(activeView);
            }
        } catch (Exception e) {
            ErrorReporter.reportException("setIsScreenCollection", e);
        }
    }

    /**
     * A null argument throws inside the try and is reported to ErrorReporter instead of reaching
     * the caller.
     */
    public void setIsScrollCollection(String collectionType) {
        try {
            boolean  status = collectionType.equals("\uc218\uc9d1\ub428");
        } catch (Exception e) {
            ErrorReporter.reportException("setIsScrollCollection", e);

        }
    }



}
