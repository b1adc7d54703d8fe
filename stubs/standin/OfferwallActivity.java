/*
 * The screen that the offerwall stand-ins (IVE, NAS) open in place of their vendors' offerwalls, which are ad
 * services and are not rebuilt: it shows which offerwall was asked for and the user data it was handed.
 */
package standin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

public class OfferwallActivity extends Activity {
    public static final String EXTRA_TEXT = "offerwall";

    public static void open(Context context, String text) {
        context.startActivity(new Intent(context, OfferwallActivity.class).putExtra(EXTRA_TEXT, text));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setPadding(48, 48, 48, 48);
        text.setText(getIntent().getStringExtra(EXTRA_TEXT));
        setContentView(text);
    }
}
