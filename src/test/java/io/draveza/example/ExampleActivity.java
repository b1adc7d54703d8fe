package io.draveza.example;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import io.draveza.service.Draveza;
import io.draveza.service.UserInfo;
import io.draveza.service.main.interfaces.DravezaNetworkCallback;

/**
 * The example's one screen, built in code: buttons that log an event, take a screen shot, open a
 * dialog, switch the screen's tag and close the session; a card-number field kept out of what the
 * SDK sends, and an e-mail field; a scroll view, a two-page pager and a web view, each handed to
 * the SDK.
 */
public class ExampleActivity extends Activity {
    public Button log, shot, dialog, details, close;
    public EditText card, mail;
    public ScrollView scroll;
    public ViewPager pager;
    public WebView web;
    public AlertDialog confirm;
    /** What the session close reported: null until it did. */
    public Boolean closed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout buttons = new LinearLayout(this);
        root.addView(buttons);
        // framework ids: the example has no resources of its own, and the SDK names views by their id
        log = button(buttons, android.R.id.button1, "Add", v -> {
            Draveza.addEventLog("cart", "add");
            Draveza.setContent("product", "42");
        });
        shot = button(buttons, android.R.id.button2, "Shot", v -> Draveza.takeScreenshot(true));
        dialog = button(buttons, android.R.id.button3, "Buy", v -> {
            confirm = new AlertDialog.Builder(this).setMessage("Buy?").setPositiveButton("OK", null).show();
            Draveza.setScreen(confirm, "confirm");
        });
        details = button(buttons, android.R.id.summary, "Info", v -> Draveza.setScreen(this, "details"));
        close = button(buttons, android.R.id.closeButton, "Close", v -> Draveza.sessionClose(new DravezaNetworkCallback() {
            @Override
            public void complete(boolean success) {
                closed = success;
            }
        }, 5000));
        LinearLayout fields = new LinearLayout(this);
        root.addView(fields);
        card = field(fields, android.R.id.edit, "Card number");
        mail = field(fields, android.R.id.input, "E-mail");

        scroll = new ScrollView(this);
        TextView text = new TextView(this);
        text.setHeight(3000);
        text.setText("Terms");
        scroll.addView(text);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200));

        pager = new ViewPager(this);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                TextView page = new TextView(ExampleActivity.this);
                page.setText(position == 0 ? "News" : "Shop");
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        root.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 150));

        web = new WebView(this);
        web.getSettings().setJavaScriptEnabled(true);
        root.addView(web, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 150));
        setContentView(root);

        Draveza.setUserInfo(new UserInfo("example-user", 2, 34, 1));
        Draveza.addScrollView(scroll);
        Draveza.setViewPager(pager, new String[]{"news", "shop"});
        Draveza.addWebView(web, new WebViewClient());
        Draveza.addSecretView(card);
        web.loadData("<html><body><button id=\"buy\">Buy</button></body></html>", "text/html", "UTF-8");
    }

    private EditText field(LinearLayout row, int id, String hint) {
        EditText field = new EditText(this);
        field.setId(id);
        field.setHint(hint);
        row.addView(field, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return field;
    }

    private Button button(LinearLayout row, int id, String label, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setId(id);
        button.setText(label);
        button.setOnClickListener(listener);
        row.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return button;
    }
}
